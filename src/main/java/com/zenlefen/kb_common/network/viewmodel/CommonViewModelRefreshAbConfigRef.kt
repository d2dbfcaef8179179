/*
 * Wraps LoginAbConfigSource.refresh as a bound suspend function returning Boolean, matching
 * refreshStartupAbConfig's refreshLoginVariant parameter.
 */
package com.zenlefen.kb_common.network.viewmodel

import com.zenlefen.kb_common.util.LoginAbConfigSource
import kotlin.jvm.internal.FunctionReferenceImpl

private class CommonViewModelRefreshAbConfigRef(
    receiver: LoginAbConfigSource,
) : FunctionReferenceImpl(
    1,
    receiver,
    LoginAbConfigSource::class.java,
    "refresh",
    "refresh(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0,
), suspend () -> Boolean {
    /**
     * Casts the receiver back and returns refresh's Boolean unchanged.
     */
    override suspend fun invoke(): Boolean =
        (receiver as LoginAbConfigSource).refresh()
}
