/*
 * Each invoke fetches ChatRepo from the Koin scope bound to the stored callbacks, with the
 * optional qualifier and parameter factory forwarded as given.
 */
package com.zenlefen.kb_project.ui

import android.content.ComponentCallbacks
import com.zenlefen.kb_project.repo.ChatRepo
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves [ChatRepo] from the host activity's Koin [android.content.ComponentCallbacks] scope at delegate use time. */
internal class ChatRepoProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ChatRepo {
    /**
     * Resolution happens on every call, and it throws when the scope has no matching definition.
     */
    override fun invoke(): ChatRepo =
        callbacks.getKoinScope().get(
            clazz = ChatRepo::class,
            qualifier = qualifier,
            parameters = parameters
        )
}
