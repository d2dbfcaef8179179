/*
 * Groups a nullable BackgroundItemBean list with effective type, avatar URL and isVip flag.
 */
package com.zenlefen.kb_common.bean

data class BackgroundOptionsBean(
    val effectiveType: String?,
    val avatarUrl: String?,
    val isVip: Boolean = false,
    val backgrounds: List<BackgroundItemBean>?,
)
