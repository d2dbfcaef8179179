/*
 * Lists the four lifecycle states a generated video can be in.
 */
package com.zenlefen.kb_common.bean

enum class GeneratedVideoState {
    GENERATING,
    COMPLETING,
    SUCCESS,
    FAILED,
}
