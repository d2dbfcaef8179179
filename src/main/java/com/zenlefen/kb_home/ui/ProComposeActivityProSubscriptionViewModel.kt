/*
 * Resolves the ProSubscriptionViewModel through Koin for a ComponentActivity, keeping it in that
 * activity's ViewModelStore so it shares the activity's lifetime.
 */
package com.zenlefen.kb_home.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenlefen.kb_home.viewmodel.ProSubscriptionViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

private fun ComponentActivity.resolveProSubscriptionViewModel(
    qualifier: Qualifier? = null,
    extrasProducer: (() -> CreationExtras)? = null,
    parameters: ParametersDefinition? = null
): ProSubscriptionViewModel {
    // Extras from the caller take precedence; otherwise the activity's default creation extras,
    // including saved-state owner and intent arguments, are used.
    val extras = extrasProducer?.invoke() ?: defaultViewModelCreationExtras
    return resolveViewModel(
        ProSubscriptionViewModel::class,
        viewModelStore,
        extras = extras,
        qualifier = qualifier,
        scope = getKoinScope(),
        parameters = parameters
    )
}
