package com.zenlefen.kb_common.event

/**
 * description: 标记 Adjust 网络已就绪
 */
class AdjustNetworkReadyEvent
