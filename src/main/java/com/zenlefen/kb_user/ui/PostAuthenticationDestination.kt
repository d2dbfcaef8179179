/*
 * The two results returned by resolvePostAuthenticationDestination.
 */
package com.zenlefen.kb_user.ui

internal enum class PostAuthenticationDestination {
    MAIN,
    LEGACY_LANDING
}
