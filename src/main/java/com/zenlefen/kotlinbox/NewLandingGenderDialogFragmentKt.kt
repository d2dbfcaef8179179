package com.zenlefen.kotlinbox

// Gender codes: 1 = non-binary, 2 = male, 3 = female.
fun resolveNewLandingGenderAnalyticsValue(gender: Int): String? = when (gender) {
    2 -> "male"
    3 -> "female"
    1 -> "non_binary"
    else -> null
}
