/*
 * Wraps the single suspend call api.getUmpConfig() in getConfig, which always yields a
 * FantasiaUmpConfig and logs every non-success path under one tag.
 */
package com.zenlefen.kb_iaa

import android.util.Log
import java.util.concurrent.CancellationException

/**
 * UMP 控制接口门面：本地只做“拿服务端配置即返回 / 出错即 disabled”。
 *
 * 语义：
 * - 请求失败、返回空、状态码异常：返回 [FantasiaUmpConfig.Disabled]；
 * - 成功拿到配置仅透传，不做额外降级覆写。
 */
internal class FantasiaIaaUmpConfigGateway(
    private val api: FantasiaIaaApi,
) {
    suspend fun getConfig(): FantasiaUmpConfig =
        try {
            val resp = api.getUmpConfig()
            val config = resp.result
            // Success needs both code equal to HTTP_SUCCESS_CODE and a non-null result.
            if (resp.code == HTTP_SUCCESS_CODE && config != null) {
                FantasiaUmpConfig(
                    canShowAds = config.canShowAds != false,
                    needShowUmp = config.needShowUmp == true,
                )
            } else {
                // Logging runs inside runCatching so that an exception from Log cannot replace the
                // Disabled result.
                runCatching {
                    Log.w(
                        TAG,
                        "umpConfig unavailable. code=${resp.code}, message=${resp.message}",
                    )
                }
                FantasiaUmpConfig.Disabled
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            runCatching {
                Log.e(TAG, "umpConfig request failed", e)
            }
            FantasiaUmpConfig.Disabled
        }

    private companion object {
        const val HTTP_SUCCESS_CODE = 0
        const val TAG = "FantasiaIaaUmp"
    }
}
