/*
 * Looks up CommonRepo from Koin on first use and caches it; Koin must already be started by then.
 */
package com.zenlefen.kb_common.network

import com.zenlefen.kb_common.network.repo.CommonRepo
import org.koin.java.KoinJavaComponent

/**
 * Gives code outside Koin's reach (utils, base activities) the CommonRepo that Koin holds.
 */
object RepoHelper {
    val commonRepo: CommonRepo by lazy { KoinJavaComponent.get(CommonRepo::class.java) }

    @JvmName("commonRepoOf")
    fun getCommonRepo(): CommonRepo = commonRepo
}
