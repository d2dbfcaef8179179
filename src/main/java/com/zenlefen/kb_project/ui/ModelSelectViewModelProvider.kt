/*
 * Builds or reuses a ModelSelectViewModel via Koin's resolveViewModel, held in the activity's
 * ViewModelStore, so each later invoke on that activity returns the stored instance rather than a
 * new one.
 */
package com.zenlefen.kb_project.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenlefen.kb_project.viewmodel.ModelSelectViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/** Resolves [ModelSelectViewModel] for [activity] through its Koin scope. */
internal class ModelSelectViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ModelSelectViewModel {
    override fun invoke(): ModelSelectViewModel {
        // The viewModelStore getter throws before the activity is attached to its Application, so
        // do not invoke earlier than that.
        val storeOwner: ViewModelStoreOwner = activity
        // Extras from the producer take priority, and the activity's default creation extras fill
        // in when it is null.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        return resolveViewModel(
            vmClass = ModelSelectViewModel::class,
            viewModelStore = storeOwner.viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
