/*
 * Relation of a paid event to staged material; only Different skips queuing.
 */
package com.lorverel.ai.middleware.iaa

internal enum class BannerPaidMaterialRelation {
    Same,
    Different,
    Unknown,
}
