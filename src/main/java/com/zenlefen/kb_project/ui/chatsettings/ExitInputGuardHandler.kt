package com.zenlefen.kb_project.ui.chatsettings

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// Consumes every pointer event in the initial pass so nothing underneath receives it.
internal object ExitInputGuardHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            // Loops until the pointer input scope is cancelled, so the guard holds for its whole
            // lifetime.
            while (true) {
                // Initial pass runs parent-to-child before Main, so consuming here stops children
                // from ever seeing the press.
                val event = awaitPointerEvent(PointerEventPass.Initial)
                event.changes.forEach { it.consume() }
            }
        }
    }
}
