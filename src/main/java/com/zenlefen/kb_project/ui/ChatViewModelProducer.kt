/*
 * Supplies a ChatViewModel on demand through Koin's resolveViewModel, which looks it up in the
 * activity's ViewModelStore or creates it there. Later calls against the same store get the stored
 * instance back. Creation extras come from extrasProducer when one is given, otherwise from the
 * activity's default extras. The qualifier, Koin scope and parameters are passed along unchanged.
 */
package com.zenlefen.kb_project.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenlefen.kb_project.viewmodel.ChatViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * 从 Activity 的 ViewModelStore 创建/取 ChatViewModel
 */
private class ChatViewModelProducer(
    private val activity: ComponentActivity,
    qualifier: org.koin.core.qualifier.Qualifier?,
    extrasProducer: (() -> CreationExtras)?,
    parameters: ParametersDefinition?
) : () -> ChatViewModel {
    private val qualifier = qualifier
    private val extrasProducer = extrasProducer
    private val parameters = parameters
    override fun invoke(): ChatViewModel {
        // The key is null, so Koin picks the store key itself; extrasProducer runs again on every
        // invoke.
        return resolveViewModel(
            ChatViewModel::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters
        )
    }
}
