/*
 * Each invoke asks the Koin scope of the stored callbacks for a ChatLimitGrowthReporter,
 * forwarding the optional qualifier and the parameter factory as given.
 */
package com.zenlefen.kb_project.ui

import android.content.ComponentCallbacks
import com.zenlefen.kb_project.ui.chatlimit.ChatLimitGrowthReporter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves [ChatLimitGrowthReporter] from the host activity's Koin [android.content.ComponentCallbacks] scope at delegate use time. */
internal class ChatLimitGrowthReporterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ChatLimitGrowthReporter {
    /**
     * Nothing is cached in this class, so the scope is consulted on every call, and Koin throws if
     * no definition matches.
     */
    override fun invoke(): ChatLimitGrowthReporter =
        callbacks.getKoinScope().get(
            clazz = ChatLimitGrowthReporter::class,
            qualifier = qualifier,
            parameters = parameters
        )
}
