/*
 * Adapts a plain Kotlin function to a LiveData Observer, passing each value straight to it.
 */
package com.zenlefen.kb_home.ui

import androidx.lifecycle.Observer

private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
