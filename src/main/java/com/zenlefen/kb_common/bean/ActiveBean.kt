/*
 * Groups chat-limit, post and subscription beans, any of which may be null.
 */
package com.zenlefen.kb_common.bean

data class ActiveBean(
    val chatLimited: ChatLimitedBean?,
    val post: PostBean?,
    val subscription: SubscriptionBean?,
)
