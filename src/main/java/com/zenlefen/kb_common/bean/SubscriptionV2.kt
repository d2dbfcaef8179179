/*
 * Like Subscription, but holds SubscriptionRight objects and SubscriptionV2Title titles.
 */
package com.zenlefen.kb_common.bean

data class SubscriptionV2(
    val component: Component = Component(),
    val rights: List<SubscriptionRight> = emptyList(),
    val title: List<SubscriptionV2Title> = emptyList()
)
