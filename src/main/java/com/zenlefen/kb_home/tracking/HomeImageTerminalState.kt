/*
 * Final load state of one image, recorded per key by the tracker.
 */
package com.zenlefen.kb_home.tracking

enum class HomeImageTerminalState {
    SUCCESS,
    FAILURE,
    TIMEOUT,
}
