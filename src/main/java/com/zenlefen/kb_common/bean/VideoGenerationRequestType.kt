/*
 * Names the two kinds of video generation request: create or regenerate.
 */
package com.zenlefen.kb_common.bean

enum class VideoGenerationRequestType {
    CREATE,
    REGENERATE
}
