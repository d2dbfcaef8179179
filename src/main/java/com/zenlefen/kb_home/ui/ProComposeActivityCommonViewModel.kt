/*
 * Resolves a CommonViewModel through Koin for a ComponentActivity, keeping it in the activity's
 * own ViewModelStore so it lives as long as that store.
 */
package com.zenlefen.kb_home.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

private fun ComponentActivity.resolveCommonViewModel(
    qualifier: Qualifier? = null,
    extrasProducer: (() -> CreationExtras)? = null,
    parameters: ParametersDefinition? = null
): CommonViewModel {
    // Extras from the caller win; otherwise the activity's default creation extras, including its
    // saved-state owner and intent arguments, are used.
    val extras = extrasProducer?.invoke() ?: defaultViewModelCreationExtras
    return resolveViewModel(
        CommonViewModel::class,
        viewModelStore,
        extras = extras,
        qualifier = qualifier,
        scope = getKoinScope(),
        parameters = parameters
    )
}
