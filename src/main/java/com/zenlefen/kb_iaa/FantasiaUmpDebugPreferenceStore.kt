/*
 * Persists the debug geography as its enum name through injected read and write functions. An
 * absent value, or one matching no entry name, reads back as Disabled.
 */
package com.zenlefen.kb_iaa

class FantasiaUmpDebugPreferenceStore(
    private val readValue: () -> String?,
    private val writeValue: (String) -> Unit,
) {
    fun readGeography(): IaaUmpDebugGeography {
        return readValue()
            ?.let { value -> IaaUmpDebugGeography.entries.firstOrNull { it.name == value } }
            ?: IaaUmpDebugGeography.Disabled
    }

    fun writeGeography(geography: IaaUmpDebugGeography) {
        writeValue(geography.name)
    }
}
