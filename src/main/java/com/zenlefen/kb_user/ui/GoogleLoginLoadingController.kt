/*
 * Tracks a Google sign-in through idle, OAuth, authenticating and navigating phases. It calls the
 * visibility callback only when leaving or returning to idle. Rejected transitions return false.
 * After navigationRequested, loading stays visible until onHostStopped finishes it.
 */
package com.zenlefen.kb_user.ui

/**
 * 统一管理 Google 登录 loading 展示条件。
 */
class GoogleLoginLoadingController(
    private val setLoadingVisible: (Boolean) -> Unit
) {
    private enum class Phase {
        IDLE,
        OAUTH,
        AUTHENTICATING,
        NAVIGATING
    }

    private var phase = Phase.IDLE

    fun beginOAuth(): Boolean {
        if (phase != Phase.IDLE) return false
        phase = Phase.OAUTH
        setLoadingVisible(true)
        return true
    }

    /**
     * Accepted from IDLE or OAUTH. Loading is shown only when coming from IDLE, because OAUTH
     * already shows it.
     */
    fun oauthSucceeded(): Boolean {
        if (phase == Phase.AUTHENTICATING || phase == Phase.NAVIGATING) return false
        val shouldShow = phase == Phase.IDLE
        phase = Phase.AUTHENTICATING
        if (shouldShow) setLoadingVisible(true)
        return true
    }

    /**
     * 首页跳转请求已发出；保持 loading 直到登录页 onStop。
     */
    fun navigationRequested() {
        if (phase == Phase.AUTHENTICATING) {
            phase = Phase.NAVIGATING
        }
    }

    fun onHostStopped() {
        if (phase == Phase.NAVIGATING) {
            finish()
        }
    }

    fun finish(): Unit {
        // Hides the loading only if some phase was active, so repeated calls hide it once.
        val shouldHide = phase != Phase.IDLE
        phase = Phase.IDLE
        if (shouldHide) setLoadingVisible(false)
    }
}
