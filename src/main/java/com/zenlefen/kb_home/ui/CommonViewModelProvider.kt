package com.zenlefen.kb_home.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Resolves CommonViewModel through Koin in the activity's scope, stored in its ViewModelStore. As
 * a function type, an instance can be handed straight to lazy to create the view model on first
 * use; it serves where a ViewModel is expected too. The fragment form is CommonViewModelProducer.
 */
class CommonViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CommonViewModel {

    override fun invoke(): CommonViewModel {
        val viewModelStore = activity.viewModelStore
        // Extras from the caller win; the activity's defaults are used only when no producer is
        // given or it returns null.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val koinScope = activity.getKoinScope()
        // Resolved against the activity's own store and Koin scope, so repeated calls return the
        // same instance.
        return resolveViewModel(
            CommonViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            koinScope,
            parameters
        )
    }
}
