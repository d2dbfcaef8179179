/*
 * Declares the Koin module for the user feature, where each get() resolves a dependency by type
 * from these definitions.
 */
package com.zenlefen.kb_user.di

import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_user.api.UserApi
import com.zenlefen.kb_user.repo.LoginRepo
import com.zenlefen.kb_user.viewmodel.EmailForgetViewModel
import com.zenlefen.kb_user.viewmodel.EmailLoginViewModel
import com.zenlefen.kb_user.viewmodel.EmailVerifyViewModel
import com.zenlefen.kb_user.viewmodel.LoginViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val userModule = module {
    single {
        // Inside single, Koin builds the Retrofit UserApi once and every later get() reuses it.
        RetrofitManager.getService(UserApi::class.java)
    }

    // get() here resolves the UserApi singleton above.
    single { LoginRepo(get()) }

    // viewModel ties each instance to its Android owner instead of sharing one app-wide.
    viewModel { LoginViewModel(get()) }
    viewModel { EmailLoginViewModel(get()) }
    viewModel { EmailVerifyViewModel(get()) }
    viewModel { EmailForgetViewModel(get()) }
}
