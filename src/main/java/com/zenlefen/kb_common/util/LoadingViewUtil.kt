/*
 * Shows and hides one shared loading dialog playing a Lottie animation. The dialog is built lazily
 * on the given Activity's UI thread, reused while it exists, and dropped on cancel, failed show or
 * dismiss, so the next call builds a new one. Contexts that are not activities, and finishing or
 * destroyed activities, are ignored.
 */
package com.zenlefen.kb_common.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.airbnb.lottie.LottieAnimationView
import com.zenlefen.kb_common.R

object LoadingViewUtil {

    private var dialog: AlertDialog? = null

    fun showLoadingDialog(context: Context, isCancel: Boolean) {
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed) return
            context.runOnUiThread {
                // isCancel takes effect only when a new dialog is built; a reused one keeps its
                // earlier setting.
                if (dialog == null) {
                    val builder = AlertDialog.Builder(context)
                    val view = LayoutInflater.from(context).inflate(R.layout.common_loading_dialog, null)
                    builder.setView(view)
                    builder.setCancelable(isCancel)
                    dialog = builder.create()
                    // The identity check keeps a cancel of an older dialog from clearing a newer
                    // one.
                    dialog?.setOnCancelListener { d -> if (dialog === d) dialog = null }
                    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    val lv: LottieAnimationView? = view.findViewById(R.id.lottieAnimationView)
                    lv?.setAnimation("loading.json")
                    lv?.playAnimation()
                }
                // Avoids showing the same dialog twice.
                if (dialog?.isShowing == true) return@runOnUiThread
                try {
                    dialog?.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failed show drops the dialog so the next call rebuilds it.
                    dialog = null
                }
            }
        }
    }

    fun dismissLoadingDialog() {
        // A dialog that exists but is not showing stays stored and is reused by the next show.
        if (dialog?.isShowing == true) {
            try {
                dialog?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Cleared even when dismiss throws.
                dialog = null
            }
        }
    }
}
