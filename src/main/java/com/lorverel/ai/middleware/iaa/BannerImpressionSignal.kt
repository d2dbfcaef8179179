package com.lorverel.ai.middleware.iaa

/**
 * Lists four banner impression signals: pre-draw, paid, loaded and foreground.
 */
internal enum class BannerImpressionSignal {
    PreDraw,
    Paid,
    Loaded,
    Foreground
}
