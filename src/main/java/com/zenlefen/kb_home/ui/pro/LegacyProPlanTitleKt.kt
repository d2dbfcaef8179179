/*
 * Splits a plan name such as "3 months" into number "3" and label "months"; lifetime plans, names
 * without leading digits, and digits not followed by a letter keep the whole name as label with no
 * number.
 */
@file:JvmName("LegacyProPlanTitleKt")

package com.zenlefen.kb_home.ui.pro

internal fun legacyProPlanTitle(
    name: String,
    isLifetime: Boolean,
): LegacyProPlanTitle {
    if (isLifetime) return LegacyProPlanTitle(number = null, label = name)

    var numberEnd = 0
    while (numberEnd < name.length) {
        val codePoint = name.codePointAt(numberEnd)
        if (!Character.isDigit(codePoint)) break
        numberEnd += Character.charCount(codePoint)
    }
    if (numberEnd == 0) return LegacyProPlanTitle(number = null, label = name)

    var labelStart = numberEnd
    // Spaces are optional: "12Months" gives number "12", label "Months".
    while (labelStart < name.length && name[labelStart].isWhitespace()) labelStart++
    if (labelStart == name.length || !Character.isLetter(name.codePointAt(labelStart))) {
        return LegacyProPlanTitle(number = null, label = name)
    }

    return LegacyProPlanTitle(
        number = name.substring(0, numberEnd),
        label = name.substring(labelStart),
    )
}
