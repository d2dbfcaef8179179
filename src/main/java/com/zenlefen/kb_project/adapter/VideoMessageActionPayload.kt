/*
 * Names the payload that makes a video row refresh only its time visibility.
 */
package com.zenlefen.kb_project.adapter

object VideoMessageActionPayload {
    const val UPDATE_MSG_TIME = "update_msg_time"
}
