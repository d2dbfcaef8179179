/*
 * Supplies the LoginViewModel lazily: each invoke resolves it through Koin in the activity's
 * ViewModelStore and scope, so it lives as long as that store.
 */
package com.zenlefen.kb_user.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenlefen.kb_user.viewmodel.LoginViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

private class LoginViewModelProducer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> LoginViewModel {
    /**
     * The activity must already be attached; its viewModelStore cannot be read earlier.
     */
    override fun invoke(): LoginViewModel = resolveViewModel(
        LoginViewModel::class,
        activity.viewModelStore,
        extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = activity.getKoinScope(),
        parameters = parameters
    )
}
