/*
 * Holds a user's profile fields and derives home-page gender codes from favoriteTypeCode. Both
 * derived properties call the companion mapping functions on every read, and the list mapping
 * reuses the all-code check and the single-code mapping.
 */
package com.zenlefen.kb_common.bean

/**
 * Only gender, ageCode, discordEntryVisible and discordEntryUrl have defaults, so the other
 * nullable fields must still be passed, even as null.
 */
data class UserBean(
    val avatar: String,
    val email: String,
    val language: String?,
    val gender: Int? = null,
    val ageCode: Int? = null,
    val favoriteTypeCode: Int?,
    val id: String,
    val ids: List<Id>,
    val isNewUser: Boolean?,
    val needValidEmail: Boolean,
    val botPostImage: Boolean?,
    val originalId: Int,
    val token: String?,
    val registerTimestamp: String?,
    val userName: String,
    val discordEntryVisible: Boolean? = null,
    val discordEntryUrl: String? = null
) {
    /**
     * Computed in a getter rather than the constructor, so it is not part of equals, hashCode,
     * copy or toString.
     */
    val homeGenderTypeCode: Int?
        get() = mapFavoriteTypeCodeToHomeGenderTypeCode(favoriteTypeCode)

    /**
     * 由 [favoriteTypeCode] 得出的首页 gender code 列表。
     */
    val homeGenderTypeCodes: List<Int>
        get() = mapFavoriteTypeCodeToHomeGenderTypeCodes(favoriteTypeCode)

    companion object {
        /**
         * 首选类型 `favoriteTypeCode`：0 = 全部。
         */
        private const val FAVORITE_TYPE_ALL_CODE = 0

        /** 与 [favoriteTypeCode] 其它取值：1=女性,2=男性,3=非二元 */
        private const val FAVORITE_TYPE_FEMALE_CODE = 1
        private const val FAVORITE_TYPE_MALE_CODE = 2
        private const val FAVORITE_TYPE_NON_BINARY_CODE = 3

        fun isFavoriteTypeAll(favoriteTypeCode: Int?): Boolean =
            favoriteTypeCode != null && favoriteTypeCode == FAVORITE_TYPE_ALL_CODE

        /**
         * 把 favoriteTypeCode 映射为首页 gender code（1→3，2→2，3→1）；
         * 其它取值（含全部 0）返回 null。列表形式见 [homeGenderTypeCodes]。
         */
        fun mapFavoriteTypeCodeToHomeGenderTypeCode(favoriteTypeCode: Int?): Int? =
            when (favoriteTypeCode) {
                FAVORITE_TYPE_MALE_CODE -> 2
                FAVORITE_TYPE_NON_BINARY_CODE -> 1
                FAVORITE_TYPE_FEMALE_CODE -> 3
                else -> null
            }

        /**
         * 首页 gender code 列表。
         * - 0=全部 → [1, 2, 3]
         * - 指定性别 → 仅 [当前性别对应的 code]
         * - 其它 → 空列表
         */
        fun mapFavoriteTypeCodeToHomeGenderTypeCodes(favoriteTypeCode: Int?): List<Int> {
            // Checked first because the single-code mapping returns null for 0, which would give
            // an empty list instead of [1, 2, 3].
            if (isFavoriteTypeAll(favoriteTypeCode)) {
                return listOf(1, 2, 3)
            }
            // For example, 1 gives [3], while null or 5 gives [].
            return mapFavoriteTypeCodeToHomeGenderTypeCode(favoriteTypeCode)?.let { listOf(it) } ?: emptyList()
        }
    }
}
