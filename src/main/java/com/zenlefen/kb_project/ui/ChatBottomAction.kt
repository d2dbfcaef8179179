/*
 * Two modes of the chat bottom button, chosen by chatBottomAction from the input text.
 */
package com.zenlefen.kb_project.ui

enum class ChatBottomAction {
    CONTINUE,
    SEND
}
