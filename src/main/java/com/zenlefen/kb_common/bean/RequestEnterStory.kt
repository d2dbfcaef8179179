/*
 * Holds one required storyId string, fixed once the object is built.
 */
package com.zenlefen.kb_common.bean

data class RequestEnterStory(
    val storyId:String
)
