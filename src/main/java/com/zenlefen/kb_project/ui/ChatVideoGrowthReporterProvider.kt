/*
 * Each invoke resolves ChatVideoGrowthReporter from the Koin scope of the stored callbacks,
 * forwarding the nullable qualifier and parameter factory without change.
 */
package com.zenlefen.kb_project.ui

import android.content.ComponentCallbacks
import com.zenlefen.kb_project.video.ChatVideoGrowthReporter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves [ChatVideoGrowthReporter] from the host activity's Koin [android.content.ComponentCallbacks] scope at delegate use time. */
internal class ChatVideoGrowthReporterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ChatVideoGrowthReporter {
    /**
     * No instance is kept here, so each call goes back to the scope, and Koin throws if nothing is
     * defined for this type.
     */
    override fun invoke(): ChatVideoGrowthReporter =
        callbacks.getKoinScope().get(
            clazz = ChatVideoGrowthReporter::class,
            qualifier = qualifier,
            parameters = parameters
        )
}
