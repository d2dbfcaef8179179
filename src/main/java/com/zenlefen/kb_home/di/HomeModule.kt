/*
 * Declares the Koin module for the home feature: an app-wide API service and repository, plus view
 * models scoped to their owners. Constructor arguments come from get(), which Koin matches by
 * type.
 */
package com.zenlefen.kb_home.di

import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_home.api.HomeApi
import com.zenlefen.kb_home.repo.HomeRepo
import com.zenlefen.kb_home.viewmodel.FilterViewModel
import com.zenlefen.kb_home.viewmodel.HomeBotViewModel
import com.zenlefen.kb_home.viewmodel.HomeViewModel
import com.zenlefen.kb_home.viewmodel.ProSubscriptionViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val homeModule = module {
    // Created once on first request, then shared.
    single { RetrofitManager.getService(HomeApi::class.java) }
    single { HomeRepo(get()) }
    viewModel { HomeViewModel(get()) }
    viewModel { HomeBotViewModel(get()) }
    viewModel { FilterViewModel() }
    viewModel { ProSubscriptionViewModel() }
}
