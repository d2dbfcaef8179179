/*
 * Function object that returns the fragment it was built with on every call.
 */
package com.zenlefen.kb_home.ui

import androidx.fragment.app.Fragment

private class CommonOwnerProvider(private val thisViewModel: Fragment) : () -> Fragment {
    override fun invoke(): Fragment =
        thisViewModel
}
