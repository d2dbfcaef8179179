/*
 * Adapts CommonApi to the FantasiaIaaApi interface by forwarding each call with the same request
 * and returning its BaseResp unchanged. No caching, retrying or error mapping happens here, so
 * server failure codes and thrown exceptions from CommonApi reach the caller as they are. Each
 * function stays suspend, so the network call runs in the caller's coroutine.
 */
package com.zenlefen.kb_iaa

import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.api.CommonApi
import com.zenlefen.kb_common.network.model.iaa.IaaCanWatchAdRequest
import com.zenlefen.kb_common.network.model.iaa.IaaCanWatchAdVO
import com.zenlefen.kb_common.network.model.iaa.IaaGenerateIdRequest
import com.zenlefen.kb_common.network.model.iaa.IaaGenerateIdVO
import com.zenlefen.kb_common.network.model.iaa.IaaReportWatchedRequest
import com.zenlefen.kb_common.network.model.iaa.IaaReportWatchedVO
import com.zenlefen.kb_common.network.model.iaa.IaaUmpConfigVO
import com.zenlefen.kb_common.network.model.iaa.IaaWatchStatusVO

internal class CommonApiFantasiaIaaApi(private val commonApi: CommonApi) : FantasiaIaaApi {
    override suspend fun canWatchIaaAd(request: IaaCanWatchAdRequest): BaseResp<IaaCanWatchAdVO> =
        commonApi.canWatchIaaAd(request)

    override suspend fun generateIaaId(request: IaaGenerateIdRequest): BaseResp<IaaGenerateIdVO> =
        commonApi.generateIaaId(request)

    /**
     * The watch-status lookup takes the bare iaaId string rather than a request object.
     */
    override suspend fun getIaaWatchStatus(iaaId: String): BaseResp<IaaWatchStatusVO> =
        commonApi.getIaaWatchStatus(iaaId)

    override suspend fun reportWatched(request: IaaReportWatchedRequest): BaseResp<IaaReportWatchedVO> =
        commonApi.reportWatched(request)

    override suspend fun getUmpConfig(): BaseResp<IaaUmpConfigVO> =
        commonApi.getUmpConfig()
}
