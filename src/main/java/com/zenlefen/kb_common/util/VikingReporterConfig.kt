/*
 * Trims the key, dataset id and endpoint, and rejects any that `isMissingRemoteConfig` flags. It
 * then checks the endpoint against a strict URL shape and builds the dataset write URL. Any
 * rejected input makes `create` return null rather than throw.
 */
package com.zenlefen.kb_common.util

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

data class VikingReporterConfig(
    val apiKey: String,
    val datasetId: String,
    val writeUrl: HttpUrl
) {
    companion object {
        /**
         * `matches()` needs the whole host to fit: `aisearch.`, then one label of lowercase
         * letters, digits or hyphens, then one of the two listed domains.
         */
        private val endpointHostRegex = Regex(
            "aisearch\\.[a-z0-9-]+\\.(bytepluses|volces)\\.com"
        )

        fun create(apiKey: String, datasetId: String, endpoint: String): VikingReporterConfig? {
            val normalizedApiKey = apiKey.trim()
            val normalizedDatasetId = datasetId.trim()
            val normalizedEndpoint = endpoint.trim().trimEnd('/')
            if (
                normalizedApiKey.isMissingRemoteConfig() ||
                normalizedDatasetId.isMissingRemoteConfig() ||
                normalizedEndpoint.isMissingRemoteConfig()
            ) {
                return null
            }

            val endpointUrl = normalizedEndpoint.toHttpUrlOrNull()
                ?.takeIf {
                    // HttpUrl reports 443 for https when no port is written, so both an omitted
                    // port and an explicit `:443` pass; any other port is rejected.
                    it.isHttps &&
                        it.port == 443 &&
                        it.username.isEmpty() &&
                        it.password.isEmpty() &&
                        it.encodedPath == "/api/v1" &&
                        it.query == null &&
                        it.fragment == null &&
                        it.host.matches(endpointHostRegex)
                }
                ?: return null
            // `addPathSegment` encodes the id as one segment, so `/api/v1` with id `abc` becomes
            // `/api/v1/dataset/abc/write`.
            return VikingReporterConfig(
                apiKey = normalizedApiKey,
                datasetId = normalizedDatasetId,
                writeUrl = endpointUrl.newBuilder()
                    .addPathSegment("dataset")
                    .addPathSegment(normalizedDatasetId)
                    .addPathSegment("write")
                    .build()
            )
        }
    }
}
