/*
 * A second bound suspend reference to CommonRepo.fetchLatestUserResponse, with the same target as
 * CommonRepoFetchProfileUserRef, so the latest-user fetch can be passed as a no-argument lambda.
 */
package com.zenlefen.kb_common.network.repo

import com.zenlefen.kb_common.bean.UserBean
import com.zenlefen.kb_common.network.BaseResp
import kotlin.jvm.internal.FunctionReferenceImpl

private class CommonRepoUserInfoRef(
    receiver: CommonRepo,
) : FunctionReferenceImpl(
    1,
    receiver,
    CommonRepo::class.java,
    "fetchLatestUserResponse",
    "fetchLatestUserResponse(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0,
), suspend () -> BaseResp<UserBean> {
    override suspend fun invoke(): BaseResp<UserBean> =
        (receiver as CommonRepo).fetchLatestUserResponse()
}
