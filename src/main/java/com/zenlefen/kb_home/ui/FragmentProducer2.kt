package com.zenlefen.kb_home.ui

import androidx.fragment.app.Fragment

/**
 * Returns the fragment itself, used as the view model store owner when resolving a view model.
 */
class FragmentProducer2(
    private val thisViewModel: Fragment
) : () -> Fragment {
    /**
     * Always hands back the fragment passed in, never a new instance.
     */
    override fun invoke(): Fragment = thisViewModel
}
