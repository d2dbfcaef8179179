/*
 * When invoked, looks up the LandViewModel for the activity via Koin, so the view model is stored
 * in the activity's ViewModelStore under the activity's Koin scope.
 */
package com.zenlefen.kotlinbox

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenlefen.kb_navigation.viewmodel.LandViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class LandViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        // The producer's extras are used when one exists; otherwise the activity's default
        // creation extras apply.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // The key argument is null; the qualifier and parameters pass unchanged to Koin.
        return resolveViewModel(
            LandViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
