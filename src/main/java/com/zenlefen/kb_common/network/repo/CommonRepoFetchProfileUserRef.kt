/*
 * Wraps CommonRepo.fetchLatestUserResponse as a bound suspend function value, so the repository's
 * latest-user fetch can be passed around as a no-argument lambda.
 */
package com.zenlefen.kb_common.network.repo

import com.zenlefen.kb_common.bean.UserBean
import com.zenlefen.kb_common.network.BaseResp
import kotlin.jvm.internal.FunctionReferenceImpl

private class CommonRepoFetchProfileUserRef(
    receiver: CommonRepo,
) : FunctionReferenceImpl(
    1,
    receiver,
    CommonRepo::class.java,
    "fetchLatestUserResponse",
    "fetchLatestUserResponse(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0,
), suspend () -> BaseResp<UserBean> {
    /**
     * Casts the stored receiver back to CommonRepo and calls the fetch on it.
     */
    override suspend fun invoke(): BaseResp<UserBean> =
        (receiver as CommonRepo).fetchLatestUserResponse()
}
