/*
 * Builds or fetches the shared CommonViewModel from the activity's ViewModelStore through Koin's
 * resolveViewModel, so repeated calls on one store reuse the instance kept there. The optional
 * extrasProducer overrides the activity's default creation extras. The qualifier and parameters
 * are forwarded to Koin as given, with the activity's Koin scope.
 */
package com.zenlefen.kb_project.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * 从 Activity 的 ViewModelStore 创建/取 CommonViewModel
 */
private class CommonViewModelProducer(
    private val activity: ComponentActivity,
    qualifier: org.koin.core.qualifier.Qualifier?,
    extrasProducer: (() -> CreationExtras)?,
    parameters: ParametersDefinition?
) : () -> CommonViewModel {
    private val qualifier = qualifier
    private val extrasProducer = extrasProducer
    private val parameters = parameters
    override fun invoke(): CommonViewModel {
        // Because the key is null, Koin derives the store key, and each invoke calls
        // extrasProducer afresh.
        return resolveViewModel(
            CommonViewModel::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters
        )
    }
}
