/*
 * Returns the wrapped fragment unchanged each time it is invoked.
 */
package com.zenlefen.kb_home.ui

import androidx.fragment.app.Fragment

class FragmentProducer(
    private val thisViewModel: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment =  thisViewModel
}
