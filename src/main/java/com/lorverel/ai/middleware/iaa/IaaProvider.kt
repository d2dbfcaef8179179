/*
 * Supported ad networks, each with the name used on the wire.
 */
package com.lorverel.ai.middleware.iaa

enum class IaaProvider(val wireName: String) {
    Admob("ADMOB"),
    AppLovinMax("APPLOVIN"),
    ;

    companion object {
        /**
         * Matches case-insensitively on either the wire name or the enum name. For example,
         * "applovin" and "AppLovinMax" both give AppLovinMax, and unknown text gives null.
         */
        fun fromWireName(value: String): IaaProvider? =
            value
                .uppercase()
                .let { normalized ->
                    entries.firstOrNull { it.wireName == normalized || it.name.uppercase() == normalized }
                }
    }
}
