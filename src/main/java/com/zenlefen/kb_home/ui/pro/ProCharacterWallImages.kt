/*
 * Supplies drawable resource ids for the Pro character wall as three columns of four images each.
 * resolveProCharacterWallColumns picks the female, male or mixed set from a favorite-type code.
 * Null or any unrecognised code falls back to the mixed set, which defaultProCharacterWallColumns
 * also returns. The sets are module-level read-only lists, so every call hands back the same list
 * instances.
 */
package com.zenlefen.kb_home.ui.pro

import com.zenlefen.kb_common.R

/** Pro character wall images, per column. */
fun defaultProCharacterWallColumns(): List<List<Int>> = PRO_CHARACTER_WALL_MIXED_COLUMNS

/**
 * Example: code 1 gives the female columns, 2 the male columns, and null or 0 the mixed columns.
 */
fun resolveProCharacterWallColumns(favoriteTypeCode: Int?): List<List<Int>> {
    return when (favoriteTypeCode) {
        FAVORITE_TYPE_MALE -> PRO_CHARACTER_WALL_MALE_COLUMNS
        FAVORITE_TYPE_FEMALE -> PRO_CHARACTER_WALL_FEMALE_COLUMNS
        else -> PRO_CHARACTER_WALL_MIXED_COLUMNS
    }
}

/**
 * Only 1 and 2 select a gendered set; callers pass raw ints because these constants are private.
 */
private const val FAVORITE_TYPE_FEMALE = 1
private const val FAVORITE_TYPE_MALE = 2

/**
 * Each inner list is one column of drawable ids, kept in the order listed.
 */
private val PRO_CHARACTER_WALL_FEMALE_COLUMNS = listOf(
    listOf(
        R.drawable.ic_pro_wall_female_11,
        R.drawable.ic_pro_wall_female_05,
        R.drawable.ic_pro_wall_female_08,
        R.drawable.ic_pro_wall_female_04
    ),
    listOf(
        R.drawable.ic_pro_wall_female_03,
        R.drawable.ic_pro_wall_female_02,
        R.drawable.ic_pro_wall_female_09,
        R.drawable.ic_pro_wall_female_10
    ),
    listOf(
        R.drawable.ic_pro_wall_female_12,
        R.drawable.ic_pro_wall_female_07,
        R.drawable.ic_pro_wall_female_06,
        R.drawable.ic_pro_wall_female_01
    )
)

/**
 * Same three-by-four shape as the female set.
 */
private val PRO_CHARACTER_WALL_MALE_COLUMNS = listOf(
    listOf(
        R.drawable.ic_pro_wall_male_08,
        R.drawable.ic_pro_wall_male_11,
        R.drawable.ic_pro_wall_male_01,
        R.drawable.ic_pro_wall_male_06
    ),
    listOf(
        R.drawable.ic_pro_wall_male_10,
        R.drawable.ic_pro_wall_male_04,
        R.drawable.ic_pro_wall_male_05,
        R.drawable.ic_pro_wall_male_07
    ),
    listOf(
        R.drawable.ic_pro_wall_male_12,
        R.drawable.ic_pro_wall_male_03,
        R.drawable.ic_pro_wall_male_02,
        R.drawable.ic_pro_wall_male_09
    )
)

/**
 * Same three-by-four shape; this set is also the fallback.
 */
private val PRO_CHARACTER_WALL_MIXED_COLUMNS = listOf(
    listOf(
        R.drawable.ic_pro_wall_mixed_06,
        R.drawable.ic_pro_wall_mixed_07,
        R.drawable.ic_pro_wall_mixed_10,
        R.drawable.ic_pro_wall_mixed_04
    ),
    listOf(
        R.drawable.ic_pro_wall_mixed_08,
        R.drawable.ic_pro_wall_mixed_03,
        R.drawable.ic_pro_wall_mixed_09,
        R.drawable.ic_pro_wall_mixed_01
    ),
    listOf(
        R.drawable.ic_pro_wall_mixed_02,
        R.drawable.ic_pro_wall_mixed_05,
        R.drawable.ic_pro_wall_mixed_12,
        R.drawable.ic_pro_wall_mixed_11
    )
)
