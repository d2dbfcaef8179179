package com.zenlefen.kb_home.ui

import com.zenlefen.kb_home.bean.Gender

/**
 * Forwards a gender picked in the gender filter popup to [HomeFragment.selectHomeGender].
 */
class HomeGenderSelector(
    private val fragment: HomeFragment
) : (Gender) -> Unit {

    /**
     * Adds no logic of its own; the gender is passed through unchanged.
     */
    override fun invoke(gender: Gender) {
        fragment.selectHomeGender(gender)
    }
}
