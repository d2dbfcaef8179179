/*
 * Adapts a plain function to a LiveData Observer and forwards each value. Equality follows the
 * wrapped function, so wrappers around the same function match.
 */
package com.zenlefen.kotlinbox

import androidx.lifecycle.Observer

internal class FunctionObserver(private val function: (Any?) -> Unit): Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean =
        other is FunctionObserver && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
