/*
 * Resolves the HomeViewModel through Koin, keeping it in the calling activity's ViewModelStore and
 * using the activity's Koin scope.
 */
package com.zenlefen.kb_home.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenlefen.kb_home.viewmodel.HomeViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

private fun ComponentActivity.resolveHomeViewModel(
    qualifier: Qualifier? = null,
    extrasProducer: (() -> CreationExtras)? = null,
    parameters: ParametersDefinition? = null
): HomeViewModel {
    // Extras from the caller win; otherwise the activity's default creation extras, including
    // saved-state owner and intent arguments, are used.
    val extras = extrasProducer?.invoke() ?: defaultViewModelCreationExtras
    return resolveViewModel(
        HomeViewModel::class,
        viewModelStore,
        extras = extras,
        qualifier = qualifier,
        scope = getKoinScope(),
        parameters = parameters
    )
}
