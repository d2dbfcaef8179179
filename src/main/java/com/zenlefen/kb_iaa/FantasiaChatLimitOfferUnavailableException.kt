package com.zenlefen.kb_iaa

// 广告位不可用。
class FantasiaChatLimitOfferUnavailableException(
) : RuntimeException("CHAT offer is unavailable.")
