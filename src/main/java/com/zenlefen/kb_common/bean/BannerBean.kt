/*
 * Non-null list of Banner items paired with an integer position.
 */
package com.zenlefen.kb_common.bean

data class BannerBean(
    val banners: List<Banner>,
    val position: Int,
)
