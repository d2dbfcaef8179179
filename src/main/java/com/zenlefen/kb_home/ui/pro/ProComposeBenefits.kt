/*
 * Picks the upgrade screen's title and benefit list for the route code that opened it. The route
 * code maps to a benefit key through benefitKeyFor. That key selects a built-in title pair and an
 * index into the built-in benefit list. Server rights are filtered into ProBenefitConfig lists.
 * mapProComposeBenefits then chooses server or built-in entries, fills gem labels through
 * resolveLabel, and moves the leading benefit to the front.
 */
package com.zenlefen.kb_home.ui.pro

import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.LanguageConfig
import com.zenlefen.kb_common.bean.SubscriptionRight
import com.zenlefen.kb_common.util.StringUtil

/** The "%s" in a benefit label stands for the plan's gem amount, shown with a gems icon. */
private const val GEMS_PLACEHOLDER = "%s"

/** The benefit that each route code leads with: the feature that sent the user here. */
private fun benefitKeyFor(from: Int): String? = when (from) {
    // For example, codes 4 and 36 both lead with memory, so their built-in priority index is 2.
    4, 23, 24, 29, 36 -> "memory"
    5 -> "reply_length"
    15, 30, 45, 46 -> "models"
    54 -> "backgrounds"
    3, 42, 48 -> "gems"
    19, 47, 58, 59 -> "unlimited"
    else -> null
}

/** Index in the built-in benefit list (see ProComposeActivity.fallbackBenefitLabels). */
private val FALLBACK_INDEX = mapOf(
    "unlimited" to 0, "memory" to 2, "models" to 4, "gems" to 6, "reply_length" to 7, "backgrounds" to 10
)

/**
 * A code with no key, such as 1, gets the default title and subtitle.
 */
fun getProComposeTitleFallback(from: Int): ProComposeTitleFallback = when (benefitKeyFor(from)) {
    "memory" -> ProComposeTitleFallback(R.string.pro_compose_title_memory, R.string.pro_compose_subtitle_memory)
    "reply_length" -> ProComposeTitleFallback(R.string.pro_compose_title_reply_length, R.string.pro_compose_subtitle_reply_length)
    "models" -> ProComposeTitleFallback(R.string.pro_compose_title_models, null)
    "backgrounds" -> ProComposeTitleFallback(R.string.pro_compose_title_backgrounds, R.string.pro_compose_subtitle_backgrounds)
    "gems" -> ProComposeTitleFallback(R.string.pro_compose_title_gems, R.string.pro_compose_subtitle_gems)
    "unlimited" -> ProComposeTitleFallback(R.string.pro_compose_title_unlimited, R.string.pro_compose_subtitle_unlimited)
    else -> ProComposeTitleFallback(R.string.pro_compose_title_default, R.string.pro_compose_subtitle_default)
}

/** The server's title for this entrance (the route's analytics source), or null. */
fun getProComposeTitle(from: Int, language: LanguageConfig): ProComposeTitle? {
    // Takes the first non-blank title whose entrance matches, and returns null when none does.
    val entrance = StringUtil.getProFrom(from)
    val titles = language.subscriptionV2?.title.orEmpty()
    val title = titles.firstOrNull { it.entrance == entrance && it.title.isNotBlank() } ?: return null
    return ProComposeTitle(title.title, title.subTitle, title.highlightedRightKey)
}

/**
 * Returns null when the code has no key, because FALLBACK_INDEX holds no null key.
 */
fun getProComposeBenefitPriorityIndex(from: Int): Int? = FALLBACK_INDEX[benefitKeyFor(from)]

/**
 * A code with no key falls back to index 0, the "unlimited" entry.
 */
fun getProComposeFallbackBenefitPriorityIndex(from: Int): Int = FALLBACK_INDEX[benefitKeyFor(from)] ?: 0

fun mapProComposeRightConfigs(rights: List<SubscriptionRight>): List<ProBenefitConfig> =
    rights.filter { it.text.isNotBlank() }.map {
        // A blank key becomes null, so the benefit's id later falls back to its position.
        ProBenefitConfig(key = it.key.ifBlank { null }, label = it.text, lifetimeLabel = it.lifetimeText, iconUrl = it.iconUrl)
    }

fun mapProComposeLegacyRightConfigs(rights: List<String>): List<ProBenefitConfig> =
    rights.filter { it.isNotBlank() }.map { ProBenefitConfig(label = it) }

/**
 * Server rights win over the built-in ones. The leading benefit is the one named by
 * highlightedRightKey, else the one at the priority index; it is moved first and highlighted.
 * A label holding "%s" shows the plan's gems with the period word, and is left out without gems.
 */
fun mapProComposeBenefits(
    rights: List<ProBenefitConfig>,
    fallbackRights: List<ProBenefitConfig>,
    rightsGems: String?,
    highlightedRightKey: String?,
    prioritizedBenefitIndex: Int?,
    fallbackPrioritizedBenefitIndex: Int,
    period: ProPlanPeriod?,
    periodLabels: ProBenefitPeriodLabels
): List<ProBenefitUi> {
    // Only an empty server list switches to the built-in list, and then to the built-in priority
    // index as well.
    val useServer = rights.isNotEmpty()
    val source = if (useServer) rights else fallbackRights
    // Entries whose label resolves to null are dropped, but sourceIndex keeps their position in
    // the source list. The priority index therefore still points into the unfiltered list.
    val mapped = source.mapIndexedNotNull { index, config ->
        val label = resolveLabel(config, rightsGems, period, periodLabels) ?: return@mapIndexedNotNull null
        MappedBenefit(index, config.copy(label = label.label), label.inlineGemsIconIndex)
    }
    // A key that matches no entry falls through to the index. If the index also matches nothing,
    // priority is null and no benefit is highlighted.
    val priority = highlightedRightKey?.let { key -> mapped.firstOrNull { it.config.key == key } }
        ?: (if (useServer) prioritizedBenefitIndex else fallbackPrioritizedBenefitIndex)
            ?.let { index -> mapped.firstOrNull { it.sourceIndex == index } }
    // Identity comparison removes exactly the chosen entry, even if another entry is equal to it.
    val ordered = listOfNotNull(priority) + mapped.filter { it !== priority }
    return ordered.map {
        ProBenefitUi(
            id = it.config.key ?: "benefit_${it.sourceIndex}",
            label = it.config.label,
            isHighlighted = it === priority,
            iconUrl = it.config.iconUrl,
            inlineGemsIconIndex = it.inlineGemsIconIndex
        )
    }
}

private fun resolveLabel(
    config: ProBenefitConfig,
    rightsGems: String?,
    period: ProPlanPeriod?,
    periodLabels: ProBenefitPeriodLabels
): ResolvedBenefitLabel? {
    // For a lifetime plan a non-blank lifetimeLabel replaces the normal label.
    val text = if (period == ProPlanPeriod.LIFETIME) config.lifetimeLabel?.takeIf { it.isNotBlank() } ?: config.label
    else config.label
    // The placeholder's position is also returned as inlineGemsIconIndex.
    val marker = text.indexOf(GEMS_PLACEHOLDER)
    if (marker < 0) return ResolvedBenefitLabel(text)
    // A gems label with no gem amount is dropped from the list.
    if (rightsGems.isNullOrBlank()) return null
    val periodWord = when (period) {
        ProPlanPeriod.WEEK -> periodLabels.week
        ProPlanPeriod.MONTH -> periodLabels.month
        ProPlanPeriod.QUARTER -> periodLabels.quarter
        ProPlanPeriod.YEAR -> periodLabels.year
        ProPlanPeriod.LIFETIME, null -> periodLabels.instantly
    }
    // With gems "500" and a MONTH plan this gives "500/" plus the month word. A lifetime or null
    // period joins the amount and the instantly word with a space.
    val gems = "$rightsGems/$periodWord".takeUnless { period == ProPlanPeriod.LIFETIME || period == null } ?: "$rightsGems $periodWord"
    // Only the first "%s" is replaced.
    return ResolvedBenefitLabel(text.replaceFirst(GEMS_PLACEHOLDER, gems), marker)
}
