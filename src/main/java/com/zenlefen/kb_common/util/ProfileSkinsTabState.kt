/*
 * App-wide visibility flag for the profile skins tab, observable through LiveData or read
 * directly; starts false.
 */
package com.zenlefen.kb_common.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object ProfileSkinsTabState {
    private val _visible = MutableLiveData(false)

    val visible: LiveData<Boolean>
        get() = _visible
    val isVisible: Boolean
        get() = _visible.value == true

    fun updateVisible(visible: Boolean) {
        // Uses setValue, so this must be called on the main thread.
        _visible.value = visible
    }
}
