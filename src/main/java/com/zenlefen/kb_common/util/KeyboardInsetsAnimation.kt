/*
 * Moves a set of views and a message viewport in step with the keyboard during a window insets
 * animation, then puts translations, layout height and clipping back. onPrepare records the start
 * inset and the anchor's screen bottom, stretches the viewport and turns off clipping up each
 * moving view's parent chain. onStart measures how far layout jumped once final insets applied,
 * and onProgress turns each frame's inset into one offset applied through applyImeOffset. onEnd or
 * finishStaleAnimationIfImeHidden calls finishAnimation, and the pre-draw listener keeps
 * re-pinning the viewport until the restored height is laid out before onFinished is posted.
 */
package com.zenlefen.kb_common.util

import android.graphics.Rect
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.PathInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import kotlin.math.roundToInt

/**
 * Keeps the moving views pinned to the IME position throughout an insets animation
 * and slides the message viewport along with them.
 */
class KeyboardInsetsAnimation(
    private val root: View,
    private val anchor: View,
    movingViews: List<View>,
    private val messageViewport: View,
    private val messageBottomAnchor: View,
    private val onVisibilityTargetChanged: (Boolean) -> Unit,
    private val onFrame: () -> Unit = {},
    private val onFinished: () -> Unit,
) : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
    // Captured once at construction; every offset is added to these, so each view moves relative
    // to its own starting translationY.
    private val baseTranslations = movingViews.associateWith { it.translationY }
    private val additionalTranslations = mutableMapOf<View, Float>()
    // Linked map of each touched parent's original clip flags; a parent shared by several moving
    // views is recorded only once, so the first, unmodified state is what gets restored.
    private val clippedParents = linkedMapOf<ViewGroup, ClipState>()
    // Viewport translation at construction, the base for extraPush and the value restored
    // afterwards.
    private val messageTranslation = messageViewport.translationY
    private val location = intArrayOf(0, 0)
    private var activeAnimation: WindowInsetsAnimationCompat? = null
    private var animationTargetVisibility: Boolean? = null
    private var startInset = 0
    private var currentInset = 0
    private var endInset = 0
    private var layoutOffset = 0f
    private var imeOffset = 0f
    private var startBottom = 0f
    // Null means nothing saved; set only when null, so an animation interrupting another keeps the
    // original height rather than the stretched one, and cleared in restoreMessageClipping.
    private var messageLayoutHeight: Int? = null
    private var messageClipBounds: Rect? = null
    private var restoringMessageLayout = false
    private var finishCallbackPending = false
    // Uptime of the last onPrepare or onProgress for the active animation, compared by
    // finishStaleAnimationIfImeHidden; zero when idle.
    private var lastAnimationProgressUptimeMillis = 0L

    /**
     * Invokes [onFinished] once; posted so the final layout is done before the caller is notified.
     */
    private val finishCallbackRunnable = Runnable {
        if (finishCallbackPending) {
            finishCallbackPending = false
            onFinished()
        }
    }

    // Layout changes messageViewport.bottom, so the viewport is re-pinned before every draw while
    // running or restoring; once not running and no layout is pending, the restored height has
    // been laid out, so translation and clip are reset and onFinished is posted. Returns true so
    // drawing proceeds.
    private val messagePreDrawListener = ViewTreeObserver.OnPreDrawListener {
        if (isRunning || restoringMessageLayout) {
            updateMessagePosition()
            if (!isRunning && !messageViewport.isLayoutRequested) {
                restoreMessageClipping()
                scheduleFinishCallback()
            }
        }
        true
    }

    init {
        ViewCompat.setWindowInsetsAnimationCallback(root, this)
        root.viewTreeObserver.addOnPreDrawListener(messagePreDrawListener)
    }

    val currentAnimationDurationMillis: Long?
        get() = activeAnimation?.durationMillis?.takeIf { it > 0L }

    val targetVisibility: Boolean?
        get() = animationTargetVisibility

    /**
     * True while animating, while the message layout is being restored,
     * or while the finish callback is still pending.
     */
    val isSettling: Boolean
        get() = isRunning || restoringMessageLayout || finishCallbackPending

    val isRunning: Boolean
        get() = activeAnimation != null

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        // Animations without the IME type are ignored entirely.
        if (animation.typeMask and WindowInsetsCompat.Type.ime() == 0) return
        // A new animation cancels the finish notification still pending from the previous one.
        root.removeCallbacks(finishCallbackRunnable)
        finishCallbackPending = false
        // When interrupting a running animation, start from the last inset seen in onProgress so
        // the views continue from where they are.
        startInset = if (isRunning) {
            currentInset
        } else {
            ViewCompat.getRootWindowInsets(root)?.let(::bottomInset) ?: 0
        }
        currentInset = startInset
        activeAnimation = animation
        animationTargetVisibility = null
        lastAnimationProgressUptimeMillis = SystemClock.uptimeMillis()
        // Anchor bottom in screen coordinates before layout reacts; onStart compares against it.
        anchor.getLocationOnScreen(location)
        startBottom = location[1] + anchor.height.toFloat()
        if (messageLayoutHeight == null) {
            messageLayoutHeight = messageViewport.layoutParams.height
            messageClipBounds = messageViewport.clipBounds
        }
        restoringMessageLayout = false
        // Stretch the viewport down to its parent's bottom (or the root's) while the keyboard moves.
        val viewportParent = (messageViewport.parent as? View) ?: root
        // Never shrinks: with parent height 2000 and top 500 the height becomes 1500, unless the
        // viewport is already taller.
        messageViewport.updateLayoutParams<ViewGroup.LayoutParams> {
            height = (viewportParent.height - messageViewport.top).coerceAtLeast(messageViewport.height)
        }
        // Walks from each moving view's parent up to root, or until a parent is not a ViewGroup,
        // so views translated past their parents' bounds are not cut off.
        baseTranslations.keys.forEach { view ->
            var parent = (view.parent as? ViewGroup) ?: return@forEach
            while (true) {
                if (!clippedParents.containsKey(parent)) {
                    clippedParents[parent] = ClipState(
                        children = parent.clipChildren,
                        padding = parent.clipToPadding,
                    )
                    parent.clipChildren = false
                    parent.clipToPadding = false
                }
                if (parent === root) break
                parent = (parent.parent as? ViewGroup) ?: break
            }
        }
    }

    /**
     * Measures how far the layout moved once the final insets were applied and
     * reports the target IME visibility.
     */
    override fun onStart(
        animation: WindowInsetsAnimationCompat,
        bounds: WindowInsetsAnimationCompat.BoundsCompat,
    ): WindowInsetsAnimationCompat.BoundsCompat {
        // Only the animation adopted in onPrepare is handled.
        if (animation === activeAnimation) {
            // Offset is reset first so the anchor location reflects layout alone; e.g. startBottom
            // 1800 and a new bottom 1000 give layoutShift 800.
            applyImeOffset(0f)
            anchor.getLocationOnScreen(location)
            val layoutShift = startBottom - (location[1] + anchor.height)
            endInset = ViewCompat.getRootWindowInsets(root)?.let(::bottomInset) ?: startInset
            // The part of the shift not explained by the inset change: start 100, end 900 and
            // shift 800 give 0; shift 850 gives 50.
            layoutOffset = layoutShift - (endInset - startInset)
            // Applying the whole shift puts the views back where they were before layout, so the
            // first frame does not jump.
            applyImeOffset(layoutShift)
            val targetVisible = ViewCompat.getRootWindowInsets(root)?.isVisible(WindowInsetsCompat.Type.ime())
            if (targetVisible != null) {
                animationTargetVisibility = targetVisible
                onVisibilityTargetChanged(targetVisible)
            }
        }
        return bounds
    }

    /**
     * Per-frame update to slide the moving views alongside the keyboard:
     * imeOffset = endInset - currentInset + layoutOffset * (1 - fraction).
     *
     * Progress is ignored unless [runningAnimations] contains [activeAnimation].
     */
    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>,
    ): WindowInsetsCompat {
        val animation = activeAnimation ?: return insets
        if (runningAnimations.isEmpty()) return insets
        if (runningAnimations.none { it === animation }) return insets
        lastAnimationProgressUptimeMillis = SystemClock.uptimeMillis()
        currentInset = bottomInset(insets)
        // With end 900, layoutOffset 0: at fraction 0 and inset 100 the offset is 800, matching
        // onStart; at fraction 1 and inset 900 it is 0.
        applyImeOffset(endInset - currentInset + layoutOffset * (1f - animation.interpolatedFraction))
        return insets
    }

    private fun applyImeOffset(offset: Float) {
        imeOffset = offset
        // translationY = base + ime offset + additional translation for each moving view.
        baseTranslations.forEach { (view, baseTranslation) ->
            view.translationY = baseTranslation + offset + (additionalTranslations[view] ?: 0f)
        }
        if (isRunning || restoringMessageLayout) updateMessagePosition()
        onFrame()
    }

    // The combined mask yields the larger bottom of keyboard and navigation bar, so a hidden
    // keyboard still reports the bar's height.
    private fun bottomInset(insets: WindowInsetsCompat): Int {
        return insets
            .getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.navigationBars())
            .bottom
    }

    /**
     * Resets the ime offset and restores clipping. If the message layout height was
     * changed, it is restored first and [onFinished] is scheduled from the pre-draw
     * listener once that layout is done.
     */
    private fun finishAnimation() {
        // State is cleared before applyImeOffset so isRunning is already false and the viewport is
        // not re-pinned from here.
        activeAnimation = null
        animationTargetVisibility = null
        lastAnimationProgressUptimeMillis = 0L
        finishCallbackPending = true
        applyImeOffset(0f)
        val restoreLayoutHeight = messageLayoutHeight
        if (restoreLayoutHeight != null) {
            // Keeps the pre-draw listener re-pinning the viewport until the restored height has
            // been laid out.
            restoringMessageLayout = true
            messageViewport.updateLayoutParams<ViewGroup.LayoutParams> {
                height = restoreLayoutHeight
            }
        }
        restoreClipping()
        // Nothing to wait for without a saved height, so onFinished is posted directly.
        if (restoreLayoutHeight == null) {
            scheduleFinishCallback()
        }
    }

    /**
     * Ends a running animation that has not reported progress for [staleForMillis]
     * once the IME is no longer visible.
     */
    fun finishStaleAnimationIfImeHidden(staleForMillis: Long): Boolean {
        if (!isRunning) return false
        // Negative thresholds count as zero; returns false while the last progress is more recent
        // than the threshold.
        if (SystemClock.uptimeMillis() - lastAnimationProgressUptimeMillis <
            staleForMillis.coerceAtLeast(0L)
        ) {
            return false
        }
        val insets = ViewCompat.getRootWindowInsets(root) ?: return false
        if (insets.isVisible(WindowInsetsCompat.Type.ime())) return false

        finishAnimation()
        return true
    }

    /**
     * Restores clipChildren/clipToPadding of every parent changed in onPrepare().
     */
    private fun restoreClipping() {
        clippedParents.forEach { (parent, state) ->
            parent.clipChildren = state.children
            parent.clipToPadding = state.padding
        }
        clippedParents.clear()
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        // Ignores callbacks for animations superseded by a later onPrepare.
        if (animation !== activeAnimation) return
        finishAnimation()
    }

    /**
     * Moves the message viewport so its bottom (plus bottom margin) sits on the
     * message bottom anchor, or on [anchor] when that one is hidden or empty, and
     * clips off the part pushed above the viewport's top.
     */
    private fun updateMessagePosition() {
        // Example: anchor y 1200, margin 16, viewport bottom 1500 give extraPush -316, so the
        // viewport moves up 316 px and its top 316 px are clipped.
        val bottomMargin = (messageViewport.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        // Falls back to anchor when the message anchor is hidden or has zero height.
        val anchorY = if (messageBottomAnchor.visibility == View.VISIBLE && messageBottomAnchor.height > 0) {
            messageBottomAnchor.y
        } else {
            anchor.y
        }
        val extraPush = anchorY - bottomMargin - messageViewport.bottom
        messageViewport.translationY = messageTranslation + extraPush
        messageViewport.clipBounds = Rect(
            0,
            (-extraPush).roundToInt().coerceAtLeast(0),
            messageViewport.width,
            messageViewport.height,
        )
    }

    /**
     * Adds an extra translation on top of the base and ime offsets of a moving view.
     */
    fun setAdditionalTranslation(view: View, offset: Float) {
        // Views not given at construction are ignored.
        if (baseTranslations.containsKey(view)) {
            additionalTranslations[view] = offset
            // Same formula as applyImeOffset, keeping the current ime offset.
            view.translationY = baseTranslations.getValue(view) + imeOffset + offset
            if (isRunning || restoringMessageLayout) updateMessagePosition()
        }
    }

    // Unregisters both callbacks and puts every view back, without posting onFinished.
    fun dispose() {
        ViewCompat.setWindowInsetsAnimationCallback(root, null)
        // Removing a listener from a dead ViewTreeObserver throws, hence the check.
        if (root.viewTreeObserver.isAlive) {
            root.viewTreeObserver.removeOnPreDrawListener(messagePreDrawListener)
        }
        activeAnimation = null
        animationTargetVisibility = null
        lastAnimationProgressUptimeMillis = 0L
        finishCallbackPending = false
        root.removeCallbacks(finishCallbackRunnable)
        // Cleared before applyImeOffset(0f) so moving views land exactly on their base
        // translations.
        additionalTranslations.clear()
        applyImeOffset(0f)
        messageLayoutHeight?.let { height ->
            messageViewport.updateLayoutParams<ViewGroup.LayoutParams> { this.height = height }
        }
        restoreMessageClipping()
        restoreClipping()
    }

    // Also clears the saved height and clip so the next onPrepare captures fresh values.
    private fun restoreMessageClipping() {
        messageViewport.translationY = messageTranslation
        messageViewport.clipBounds = messageClipBounds
        messageLayoutHeight = null
        messageClipBounds = null
        restoringMessageLayout = false
    }

    private fun scheduleFinishCallback() {
        if (!finishCallbackPending) return
        // Removing before posting leaves at most one pending finish runnable.
        root.removeCallbacks(finishCallbackRunnable)
        root.post(finishCallbackRunnable)
    }

    private data class ClipState(
        val children: Boolean,
        val padding: Boolean,
    )

    companion object {
        const val DURATION_MILLIS = 400L
        fun motionInterpolator() = PathInterpolator(0.2f, 0f, 0.2f, 1f)
    }
}
