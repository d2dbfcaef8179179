/*
 * Receives AppUtil Cm callbacks and ignores both failure messages and flow launches.
 */
package com.zenlefen.kb_home.ui

import com.zenlefen.kb_common.util.AppUtil

private class LeftBackCmCallback : AppUtil.CmCallback {
    override fun onCmFailed(errorMessage: String) {
    }

    override fun onCmFlowLaunched() {
    }
}
