package com.zenlefen.kb_user.ui

/**
 * Google login loading renderer.
 *
 * Delegates to [LoginActivity.renderGoogleLoginLoading] on the bound activity.
 */
internal class RenderGoogleLoginLoading(
    private val receiver: LoginActivity
) : (Boolean) -> Unit {
    /**
     * Called with true to show the loading state and false to hide it; the activity decides how
     * that is drawn.
     */
    override fun invoke(show: Boolean) {
        receiver.renderGoogleLoginLoading(show)
    }
}
