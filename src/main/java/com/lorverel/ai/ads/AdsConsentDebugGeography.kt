/*
 * Debug consent geographies, each carrying a human-readable label.
 */
package com.lorverel.ai.ads

enum class AdsConsentDebugGeography(val label: String) {
    Disabled("Disabled"),
    Eea("EEA"),
    RegulatedUsState("Regulated US State"),
    Other("Other")
}
