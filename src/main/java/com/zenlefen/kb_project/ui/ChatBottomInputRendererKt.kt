/*
 * Maps input state flags to bottom bar decisions without touching views.
 */
@file:JvmName("ChatBottomInputRendererKt")

package com.zenlefen.kb_project.ui

/**
 * Maps chat input text to the bottom action mode.
 */
internal fun chatBottomAction(text: CharSequence?): ChatBottomAction =
    if (text.isNullOrBlank()) ChatBottomAction.CONTINUE else ChatBottomAction.SEND

/**
 * A pending send collapses the input unless the keyboard is open, or the recommend panel is open
 * with the bottom enabled; otherwise the keyboard, the panel or any text expands it.
 */
internal fun shouldExpandChatInput(
    isKeyboardOpen: Boolean,
    isRecommendPanelOpen: Boolean,
    hasInputText: Boolean,
    hasPendingSend: Boolean,
    isChatBottomEnabled: Boolean
): Boolean =
    (!hasPendingSend || isKeyboardOpen || (isChatBottomEnabled && isRecommendPanelOpen)) &&
        (isKeyboardOpen || isRecommendPanelOpen || hasInputText)

/**
 * True while animating, or when enabled text is expanded with no prompt panel shown.
 */
internal fun needsChatInputSettlementBeforeSend(
    isAnimating: Boolean,
    isTextEnabled: Boolean,
    isExpanded: Boolean,
    isPromptPanelVisible: Boolean
): Boolean =
    isAnimating || (isTextEnabled && isExpanded && !isPromptPanelVisible)
