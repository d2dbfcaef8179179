/*
 * Debug consent geographies, each carrying a label for display.
 */
package com.zenlefen.kb_iaa

enum class IaaUmpDebugGeography(val label: String) {
    Disabled("Disabled"),
    Eea("EEA"),
    RegulatedUsState("Regulated US State"),
    Other("Other")
}
