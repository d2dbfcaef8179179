/*
 * Logs an integer at debug level under the startTimer tag.
 */
package com.zenlefen.kb_project.ui

import android.util.Log

fun Int.timerLogger() {
    Log.d("startTimer", this.toString())
}
