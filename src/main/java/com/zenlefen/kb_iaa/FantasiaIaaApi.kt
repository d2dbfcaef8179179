/*
 * Declares the suspend network calls behind the in-app ad flow, and each returns its payload
 * wrapped in BaseResp. Calls that create or report data take typed request objects, while the UMP
 * configuration fetch takes no arguments.
 */
package com.zenlefen.kb_iaa

import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.network.model.iaa.IaaCanWatchAdRequest
import com.zenlefen.kb_common.network.model.iaa.IaaCanWatchAdVO
import com.zenlefen.kb_common.network.model.iaa.IaaGenerateIdRequest
import com.zenlefen.kb_common.network.model.iaa.IaaGenerateIdVO
import com.zenlefen.kb_common.network.model.iaa.IaaReportWatchedRequest
import com.zenlefen.kb_common.network.model.iaa.IaaReportWatchedVO
import com.zenlefen.kb_common.network.model.iaa.IaaUmpConfigVO
import com.zenlefen.kb_common.network.model.iaa.IaaWatchStatusVO

internal interface FantasiaIaaApi {
    suspend fun generateIaaId(request: IaaGenerateIdRequest): BaseResp<IaaGenerateIdVO>

    suspend fun reportWatched(request: IaaReportWatchedRequest): BaseResp<IaaReportWatchedVO>

    /**
     * Unlike the other calls, this takes a bare id string rather than a request object.
     */
    suspend fun getIaaWatchStatus(iaaId: String): BaseResp<IaaWatchStatusVO>

    suspend fun canWatchIaaAd(request: IaaCanWatchAdRequest): BaseResp<IaaCanWatchAdVO>

    suspend fun getUmpConfig(): BaseResp<IaaUmpConfigVO>
}
