/*
 * Shows short toasts, either through the shared ToastUtils maker or from a custom layout inflated
 * with the Application stored by init. showMsg and showMsgWithGemIcon go through dispatchToast,
 * which drops empty messages and moves to the main thread. showToastInternal then inflates the
 * layout, toggles the gold image and places the toast; until init has run, that path shows
 * nothing. In the gem variant, each gem marker in the text becomes a drawable span drawn centred
 * on the text's middle.
 */
package com.zenlefen.kb_common.util

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ReplacementSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.zenlefen.kb_common.R

object ToastUtil {

    /**
     * The marker is one emoji outside the Basic Multilingual Plane, so it occupies two UTF-16
     * chars and each span covers both.
     */
    private const val GEM_MARKER = "💎"

    /**
     * Set by init; showMsg and showMsgWithGemIcon show nothing until it is set, while showToast
     * does not use it.
     */
    lateinit var mContext: Application
    fun init(context: Application) {
        mContext = context
    }

    fun showMsg(message: String, showIcon: Boolean = false) {
        dispatchToast(message, showIcon, false)
    }

    fun showMsgWithGemIcon(message: String) {
        dispatchToast(message, false, true)
    }

    /**
     * Reconfigures the shared ToastUtils default maker on every call, so these settings also carry
     * over to other toasts shown through that maker; empty messages are ignored.
     */
    fun showToast(message: String) {
        if (message.isNotEmpty()) {
            // Top gravity with a y offset of half the screen height puts the toast's top edge near
            // the middle of the screen.
            ToastUtils.getDefaultMaker().setGravity(Gravity.TOP, 0, (ScreenUtils.getScreenHeight() / 2))
            ToastUtils.getDefaultMaker().setBgColor(Color.parseColor("#f5f5f5"))
            ToastUtils.getDefaultMaker().setBgResource(R.drawable.shape_bg_toast)
            ToastUtils.getDefaultMaker().setTextSize(18)
            ToastUtils.showShort(message)
        }
    }

    private fun dispatchToast(
        msg: String,
        showIcon: Boolean,
        replaceGemIcon: Boolean
    ) {
        if (msg.isNotEmpty()) {
            // Posting to the main looper lets callers on any thread use these methods, because the
            // view and toast are built on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                showToastInternal(msg, showIcon, replaceGemIcon)
            } else {
                Handler(Looper.getMainLooper()).post {
                    showToastInternal(msg, showIcon, replaceGemIcon)
                }
            }
        }
    }

    @SuppressLint("MissingInflatedId")
    private fun showToastInternal(
        msg: String,
        showIcon: Boolean,
        replaceGemIcon: Boolean
    ) {
        if (!this::mContext.isInitialized) {
            return
        }
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_toast, null as ViewGroup?)
        val textView = view.findViewById<TextView>(R.id.tv_toast_message)
        val imageView = view.findViewById<ImageView>(R.id.iv_gold)
        // Only showMsg with showIcon true shows the gold image; the gem variant hides it and puts
        // the icon inline in the text instead.
        imageView.visibility = if (showIcon) View.VISIBLE else View.GONE
        val message = if (replaceGemIcon) msg.withInlineGemIcon() else msg
        textView.text = message
        val toast = Toast(mContext)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = view
        toast.setGravity(Gravity.TOP, 0, (ScreenUtils.getScreenHeight() / 2))
        // A BadTokenException from the window manager is swallowed, so in that case the toast is
        // simply not shown.
        try {
            toast.show()
        } catch (ignored: WindowManager.BadTokenException) {
        }
    }

    /**
     * Returns the string unchanged when it has no marker or the drawable cannot be loaded.
     * Otherwise each marker is covered by a span drawing the same drawable instance, sized once to
     * a square of sw_14sp pixels.
     */
    private fun String.withInlineGemIcon(): CharSequence {
        if (!contains(GEM_MARKER)) {
            return this
        }
        val drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_land_god)
            ?: return this
        val size = mContext.resources.getDimensionPixelSize(R.dimen.sw_14sp)
        val spacing = mContext.resources.getDimensionPixelSize(R.dimen.sw_2dp)
        drawable.setBounds(0, 0, size, size)
        val builder = SpannableString(this)
        var startIndex = indexOf(GEM_MARKER)
        while (startIndex >= 0) {
            builder.setSpan(
                VerticallyCenteredDrawableSpan(drawable, spacing),
                startIndex,
                startIndex + GEM_MARKER.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            startIndex = indexOf(GEM_MARKER, startIndex + GEM_MARKER.length)
        }
        return builder
    }

    /**
     * Replaces its range with the drawable plus horizontalSpacing on each side. getSize leaves fm
     * untouched, so the line height still comes from the text.
     */
    private class VerticallyCenteredDrawableSpan(
        private val drawable: Drawable,
        private val horizontalSpacing: Int
    ) : ReplacementSpan() {

        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            return drawable.bounds.width() + horizontalSpacing * 2
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val metrics = paint.fontMetricsInt
            val drawableHeight = drawable.bounds.height()
            // Centres the drawable on the text's middle rather than its baseline. With baseline y
            // 100, ascent -40, descent 10 and height 28, (-40 + 10 - 28) / 2 = -29 puts the top at
            // 71 and the centre at 85.
            val translateY = y + (metrics.ascent + metrics.descent - drawableHeight) / 2
            // Saving and restoring the canvas keeps the translation from shifting anything drawn
            // after the span.
            val saveCount = canvas.save()
            canvas.translate(x + horizontalSpacing, translateY.toFloat())
            drawable.draw(canvas)
            canvas.restoreToCount(saveCount)
        }
    }

}
