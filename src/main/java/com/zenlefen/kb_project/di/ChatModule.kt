/*
 * Registers the chat feature's Koin dependencies: a Retrofit-built ChatApi feeds one shared
 * ChatRepo, which backs the video generation coordinator along with CommonRepo, which another
 * loaded Koin module must provide. One GrowthEventReporter built from the Android context is
 * shared by three growth reporters, each given UserUtil::getUserId as a function reference rather
 * than a fixed id.
 */
package com.zenlefen.kb_project.di

import com.zenlefen.kb_common.growth.GrowthEventReporter
import com.zenlefen.kb_common.network.RetrofitManager
import com.zenlefen.kb_common.network.repo.CommonRepo
import com.zenlefen.kb_common.util.UserUtil
import com.zenlefen.kb_project.api.ChatApi
import com.zenlefen.kb_project.repo.ChatRepo
import com.zenlefen.kb_project.ui.ChatEngagementGrowthReporter
import com.zenlefen.kb_project.ui.chatlimit.ChatLimitGrowthReporter
import com.zenlefen.kb_project.ui.pinned.PinnedMessagesViewModel
import com.zenlefen.kb_project.video.ChatVideoGrowthReporter
import com.zenlefen.kb_project.video.VideoGenerationCoordinator
import com.zenlefen.kb_project.viewmodel.ChatViewModel
import com.zenlefen.kb_project.viewmodel.ModelSelectViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 负责提供与聊天功能相关的 Koin 模块。
 *
 * @property chatModule 提供聊天功能所需依赖的模块，包括网络服务、视图模型和通用仓库。
 */
val chatModule: Module = module {
    // Declared as single, so the whole app shares one Retrofit service object.
    single<ChatApi> { RetrofitManager.getService(ChatApi::class.java) }
    single { ChatRepo(get()) }
    single { VideoGenerationCoordinator(get<ChatRepo>(), get<CommonRepo>()) }
    single<GrowthEventReporter> {
        // androidContext() only works if Koin was started with an Android context; otherwise
        // resolving this fails.
        GrowthEventReporter.create(context = androidContext())
    }
    single {
        ChatVideoGrowthReporter(
            get<GrowthEventReporter>(),
            UserUtil::getUserId
        )
    }
    single {
        ChatEngagementGrowthReporter(
            userIdProvider = UserUtil::getUserId,
            send = get<GrowthEventReporter>()::report
        )
    }
    single {
        ChatLimitGrowthReporter(
            userIdProvider = UserUtil::getUserId,
            send = get<GrowthEventReporter>()::report
        )
    }
    // Declared as factory, so each lookup builds a new view model.
    factory { ChatViewModel(get()) }
    factory { ModelSelectViewModel(get()) }
    factory { PinnedMessagesViewModel(get()) }
}
