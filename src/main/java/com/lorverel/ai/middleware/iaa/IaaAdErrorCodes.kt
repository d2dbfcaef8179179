/*
 * Declares a single negative ad error code constant, DISMISSED_BEFORE_REWARD.
 */
package com.lorverel.ai.middleware.iaa

internal object IaaAdErrorCodes {
    const val DISMISSED_BEFORE_REWARD = -10004
}
