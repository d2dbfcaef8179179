/*
 * Supplies a lazy view-model producer that resolves a CommonViewModel through Koin. The store
 * owner, creation extras and Koin scope are read each time it is invoked, not when it is
 * constructed.
 */
package com.zenlefen.kb_home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenlefen.kb_common.network.viewmodel.CommonViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Implements () -> ViewModel so it can be passed wherever a view-model producer function is
 * expected. The fragment supplies the default extras and the Koin scope.
 */
class CommonViewModelProducer(
    private val thisViewModel: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * Extras from extrasProducer take priority, and the fragment's default creation extras are
     * used only when it is null. The null argument is the view model key.
     */
    override fun invoke(): ViewModel =
        resolveViewModel(
            CommonViewModel::class,
            ownerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: thisViewModel.defaultViewModelCreationExtras,
            qualifier,
            thisViewModel.getKoinScope(),
            parameters
        )
}
