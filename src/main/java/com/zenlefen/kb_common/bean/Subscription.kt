/*
 * Groups a component, string rights and title configs, each with a default.
 */
package com.zenlefen.kb_common.bean

data class Subscription(
    val component: Component = Component(),
    val rights: List<String> = emptyList(),
    val title: List<TitleConfig> = emptyList()
)
