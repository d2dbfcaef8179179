/*
 * Builds or reuses a CommonViewModel through Koin's resolveViewModel, storing it in the activity's
 * ViewModelStore, so later invokes on the same activity and qualifier return that stored instance.
 */
package com.zenlefen.kb_project.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/** Resolves [CommonViewModel] for [activity] through its Koin scope. */
internal class CommonViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CommonViewModel {
    override fun invoke(): CommonViewModel {
        // Reading viewModelStore throws if the activity is not yet attached to its Application, so
        // invoke only after that point.
        val storeOwner: ViewModelStoreOwner = activity
        // The producer's extras are used when one is passed, otherwise the activity's default
        // creation extras.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        return resolveViewModel(
            vmClass = CommonViewModel::class,
            viewModelStore = storeOwner.viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
