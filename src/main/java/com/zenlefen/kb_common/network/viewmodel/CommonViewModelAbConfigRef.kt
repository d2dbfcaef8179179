/*
 * Wraps CommonRepo.abConfig as a bound suspend function value that takes an AbTestTiming and
 * returns the repository's A/B test response.
 */
package com.zenlefen.kb_common.network.viewmodel

import com.zenlefen.kb_common.bean.AbTestBean
import com.zenlefen.kb_common.bean.AbTestTiming
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.repo.CommonRepo
import kotlin.jvm.internal.FunctionReferenceImpl

private class CommonViewModelAbConfigRef(
    receiver: CommonRepo,
) : FunctionReferenceImpl(
    2,
    receiver,
    CommonRepo::class.java,
    "abConfig",
    "abConfig(Lcom/zenlefen/kb_common/bean/AbTestTiming;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0,
), suspend (AbTestTiming) -> BaseResp<AbTestBean> {
    /**
     * Forwards the timing unchanged to abConfig on the receiver.
     */
    override suspend fun invoke(timing: AbTestTiming): BaseResp<AbTestBean> =
        (receiver as CommonRepo).abConfig(timing)
}
