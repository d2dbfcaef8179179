/*
 * Scales each child's starting translationY by the animated value, so with values from 1 to 0 a
 * 150 px offset is 75 px when the value reaches 0.5.
 */
package com.zenlefen.kb_project.ui

import android.animation.ValueAnimator
import android.view.View

internal class StackFromEndAnimatorUpdateListener(
    private val initialTranslations: Map<View, Float>
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val factor = animation.animatedValue as Float
        initialTranslations.forEach { (child, startingTranslation) ->
            child.translationY = startingTranslation * factor
        }
    }
}
