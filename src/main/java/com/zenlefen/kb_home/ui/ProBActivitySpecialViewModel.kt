/*
 * Resolves HomeViewModel through Koin in the owner's ViewModelStore, so lookups on the same store
 * share one instance for as long as the owner keeps that store.
 */
package com.zenlefen.kb_home.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenlefen.kb_home.viewmodel.HomeViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

private fun ProBActivity.resolveHomeViewModel(
    qualifier: Qualifier?,
    owner: ComponentActivity,
    extras: (() -> CreationExtras)?,
    parameters: (() -> ParametersHolder)?,
): HomeViewModel {
    // When extras is null, the owner's default creation extras are used, and the Koin scope is
    // taken from the owner.
    return resolveViewModel(
        HomeViewModel::class,
        owner.viewModelStore,
        extras = extras?.invoke() ?: owner.defaultViewModelCreationExtras,
        key = null,
        qualifier = qualifier,
        scope = owner.getKoinScope(),
        parameters = parameters
    )
}
