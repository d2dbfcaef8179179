/*
 * Koin module for the navigation feature: a Retrofit-created LandApi, a LandRepo built on it, and
 * three view models, each taking one injected dependency.
 */
package com.zenlefen.kb_navigation.di

import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_navigation.api.LandApi
import com.zenlefen.kb_navigation.repo.LandRepo
import com.zenlefen.kb_navigation.viewmodel.ArchiveViewModel
import com.zenlefen.kb_navigation.viewmodel.CardViewModel
import com.zenlefen.kb_navigation.viewmodel.LandViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val naviModule = module {
    // A single definition, so one LandApi instance is shared by every resolver.
    single<LandApi> {
        RetrofitManager.getService(LandApi::class.java)
    }
    single<LandRepo> { LandRepo(get()) }
    viewModel { LandViewModel(get()) }
    viewModel { CardViewModel(get()) }
    viewModel {
        ArchiveViewModel(get())
    }

}
