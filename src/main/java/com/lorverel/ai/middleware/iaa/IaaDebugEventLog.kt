/*
 * Keeps a capped, observable list of recent debug ad-event records, newest last, dropping the
 * oldest once the cap is passed.
 */
package com.lorverel.ai.middleware.iaa

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class IaaDebugEventLog(
    private val maxRecords: Int = DEFAULT_MAX_RECORDS,
) {
    private val _records = MutableStateFlow<List<IaaDebugEventRecord>>(emptyList())
    val records: StateFlow<List<IaaDebugEventRecord>> = _records.asStateFlow()

    fun append(record: IaaDebugEventRecord) {
        // A new list is assigned each time so collectors see the change; with the cap of 80, an
        // 81st append keeps records 2 through 81.
        _records.value = (_records.value + record).takeLast(maxRecords)
    }

    fun clear() {
        _records.value = emptyList()
    }

    private companion object {
        const val DEFAULT_MAX_RECORDS = 80
    }
}
