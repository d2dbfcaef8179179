/*
 * Supplies the shared CommonViewModel lazily: each invoke asks Koin to resolve it against the
 * given activity's ViewModelStore, so the instance lives as long as that store.
 */
package com.zenlefen.kb_user.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

private class CommonViewModelProducer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CommonViewModel {
    /**
     * Call only after the activity is attached, since its viewModelStore is not available earlier.
     */
    override fun invoke(): CommonViewModel = resolveViewModel(
        CommonViewModel::class,
        activity.viewModelStore,
        extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = activity.getKoinScope(),
        parameters = parameters
    )
}
