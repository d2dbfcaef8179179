/*
 * Pairs a scene and trace id with extra string parameters, empty by default.
 */
package com.lorverel.ai.middleware.iaa

data class IaaAdSessionRequest(
    /** 业务场景。 */
    val scene: IaaScene,
    val clientTraceId: String,
    val extraParams: Map<String, String> = emptyMap(),
)
