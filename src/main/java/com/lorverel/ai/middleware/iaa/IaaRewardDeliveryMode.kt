/*
 * How a reward is delivered, with the name used on the wire. BusinessClaimRequired goes over the
 * wire as MANUAL_CLAIM.
 */
package com.lorverel.ai.middleware.iaa

enum class IaaRewardDeliveryMode(val wireName: String) {
    Auto("AUTO"),
    BusinessClaimRequired("MANUAL_CLAIM"),
    ;

    companion object {
        /**
         * Matches case-insensitively on either the wire name or the enum name. For example,
         * "manual_claim" and "businessclaimrequired" both give BusinessClaimRequired, and anything
         * else gives null.
         */
        fun fromWireName(value: String): IaaRewardDeliveryMode? =
            value
                .uppercase()
                .let { normalized ->
                    IaaRewardDeliveryMode.entries.firstOrNull {
                        it.wireName == normalized || it.name.uppercase() == normalized
                    }
                }
    }
}
