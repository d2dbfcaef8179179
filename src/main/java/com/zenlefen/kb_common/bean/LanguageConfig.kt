/*
 * Groups per-feature text sections into one holder, with every field nullable so any section may
 * be missing or null.
 */
package com.zenlefen.kb_common.bean

/**
 * Every section defaults to an empty instance except subscriptionV2, which starts null.
 */
data class LanguageConfig(
    val `continue`: ContinueBean? = ContinueBean(),
    val landing: LoginLandingBean? = LoginLandingBean(),
    val languages: LanguagesConfig? = LanguagesConfig(),
    val loginWindow: LoginWindow? = LoginWindow(),
    val post: PostConfigBean? = PostConfigBean(),
    val subscription: Subscription? = Subscription(),
    val subscriptionV2: SubscriptionV2? = null,
    val chatToast: ChatToastBean? = ChatToastBean(),
    val liveShowToastVO: liveShowToastVO? = liveShowToastVO(),
    val loginWindowV2: loginWindowV2? = loginWindowV2()
)
