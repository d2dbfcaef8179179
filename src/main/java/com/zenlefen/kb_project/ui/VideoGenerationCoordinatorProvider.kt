package com.zenlefen.kb_project.ui

import android.content.ComponentCallbacks
import com.zenlefen.kb_project.video.VideoGenerationCoordinator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves [VideoGenerationCoordinator] from the host activity's Koin [android.content.ComponentCallbacks] scope at delegate use time. */
internal class VideoGenerationCoordinatorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> VideoGenerationCoordinator {
    /**
     * The scope is looked up on each call, not cached, so every call goes back to the scope; a
     * missing definition fails here, not at construction.
     */
    override fun invoke(): VideoGenerationCoordinator =
        callbacks.getKoinScope().get(
            clazz = VideoGenerationCoordinator::class,
            qualifier = qualifier,
            parameters = parameters
        )
}
