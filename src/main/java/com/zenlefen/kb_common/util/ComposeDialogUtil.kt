/*
 * Has two overloads: the first requires a context and passes the dialog itself to the content, and
 * the second builds the dialog around a ComposeView. The window gets a transparent background, a
 * dim amount, and the context's lifecycle and saved-state owners, which the ComposeView needs to
 * compose inside a dialog window.
 */
package com.zenlefen.kb_common.util

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * Shows Compose content as a dialog over the activity: transparent window, dimmed behind, with the
 * activity's lifecycle driving the composition.
 */
object ComposeDialogUtil {

    fun showComposeDialog(
        context: Context?,
        cancelable: Boolean = true,
        dismissOnTouchOutside: Boolean = true,
        content: @Composable (AlertDialog) -> Unit,
    ): AlertDialog {
        // lateinit lets the content lambda refer to the dialog it belongs to; the dialog must not
        // be read before this assignment finishes.
        lateinit var dialog: AlertDialog
        // requireNotNull throws on a null context, so the inner overload never returns null here
        // and the !! holds.
        dialog = showComposeDialog(
            activity = requireNotNull(context),
            canDismissManually = cancelable,
            outsideCanceled = dismissOnTouchOutside,
        ) { content(dialog) }!!
        return dialog
    }

    fun showComposeDialog(
        activity: Context?,
        canDismissManually: Boolean = true,
        outsideCanceled: Boolean = true,
        dimAmount: Float = 0.5f,
        content: @Composable () -> Unit,
    ): AlertDialog? {
        // A null context shows nothing and returns null.
        val context = activity ?: return null
        val composeView = ComposeView(context).apply { setContent(content) }
        val dialog = AlertDialog.Builder(context)
            .setView(composeView)
            .setCancelable(canDismissManually)
            .create()
        dialog.setCanceledOnTouchOutside(outsideCanceled)
        // The owners are set only when the context itself is the owner, as an activity is; a
        // wrapped context skips them.
        dialog.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setDimAmount(dimAmount)
            (context as? LifecycleOwner)?.let { window.decorView.setViewTreeLifecycleOwner(it) }
            (context as? SavedStateRegistryOwner)?.let { window.decorView.setViewTreeSavedStateRegistryOwner(it) }
        }
        // Shown before it is returned, so callers always get a dialog that is already visible.
        dialog.show()
        return dialog
    }
}
