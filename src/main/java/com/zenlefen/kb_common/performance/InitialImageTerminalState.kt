/*
 * Lists the three final outcomes a single tracked image can reach.
 */
package com.zenlefen.kb_common.performance

enum class InitialImageTerminalState {
    SUCCESS,
    FAILURE,
    TIMEOUT
}
