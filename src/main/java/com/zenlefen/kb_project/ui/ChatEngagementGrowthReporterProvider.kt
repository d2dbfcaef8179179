/*
 * Each invoke looks up ChatEngagementGrowthReporter in the Koin scope of the stored callbacks,
 * passing the optional qualifier and parameter factory through unchanged.
 */
package com.zenlefen.kb_project.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves [ChatEngagementGrowthReporter] from the host activity's Koin [android.content.ComponentCallbacks] scope at delegate use time. */
internal class ChatEngagementGrowthReporterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ChatEngagementGrowthReporter {
    /**
     * The lookup repeats on every call, and Koin throws here if the scope has no matching
     * definition.
     */
    override fun invoke(): ChatEngagementGrowthReporter =
        callbacks.getKoinScope().get(
            clazz = ChatEngagementGrowthReporter::class,
            qualifier = qualifier,
            parameters = parameters
        )
}
