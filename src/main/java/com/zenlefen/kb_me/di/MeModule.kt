/*
 * Koin module for the me feature: the Retrofit service feeds a singleton MeRepo, and the network
 * profile gateway takes two singletons resolved by type from the container. Each view model
 * declaration gives every owner its own instance.
 */
package com.zenlefen.kb_me.di

import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_me.api.MeApi
import com.zenlefen.kb_me.profile.NetworkProfileDataGateway
import com.zenlefen.kb_me.profile.ProfileDataGateway
import com.zenlefen.kb_me.profile.ProfileViewModel
import com.zenlefen.kb_me.repo.MeRepo
import com.zenlefen.kb_me.viewmodel.MeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val meModule = module {
    single<MeApi> {
        RetrofitManager.getService(MeApi::class.java)
    }

    single<MeRepo> {
        MeRepo(get())
    }

    single<ProfileDataGateway> {
        NetworkProfileDataGateway(get(), get())
    }

    viewModel { MeViewModel(get()) }
    viewModel { ProfileViewModel(get(), get()) }
}
