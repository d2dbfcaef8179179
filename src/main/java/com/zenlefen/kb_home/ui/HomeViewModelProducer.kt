package com.zenlefen.kb_home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenlefen.kb_home.viewmodel.HomeViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Resolves the [HomeViewModel] through Koin from the owner's view model store, falling back to
 * the fragment's default creation extras when no extras producer is given.
 */
class HomeViewModelProducer(
    private val thisViewModel: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    /**
     * The store comes from ownerProducer, not necessarily this fragment, so passing a parent owner
     * shares one HomeViewModel; Koin scope and default extras still come from this fragment.
     */
    override fun invoke(): ViewModel = resolveViewModel(
        HomeViewModel::class,
        ownerProducer().viewModelStore,
        null,
        extrasProducer?.invoke() ?: thisViewModel.defaultViewModelCreationExtras,
        qualifier,
        thisViewModel.getKoinScope(),
        parameters
    )
}
