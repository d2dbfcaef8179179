package com.zenlefen.kb_common.util

import com.zenlefen.kb_common.bean.VikingBehaviorConfigBean

fun VikingBehaviorConfigBean.toReporterConfig(): VikingReporterConfig? {
    // Disabled config produces no reporter; missing fields become empty strings.
    if (!enable) return null
    return VikingReporterConfig.create(
        apiKey = apiKey.orEmpty(),
        behaviorId = behaviorId.orEmpty(),
        endpoint = endpoint.orEmpty(),
    )
}
