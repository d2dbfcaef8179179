/*
 * Three non-null strings: a banner plus separate Android and general links.
 */
package com.zenlefen.kb_common.bean

data class Banner(
    val banner: String,
    val androidBannerLink: String,
    val bannerLink: String,
)
