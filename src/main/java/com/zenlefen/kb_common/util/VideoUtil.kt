/*
 * Attaches a player listener that rescales a TextureView-backed PlayerView on each video size
 * change, so the video keeps its aspect at full view width and is aligned to the top.
 */
package com.zenlefen.kb_common.util

import android.graphics.Matrix
import android.view.TextureView

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.video.VideoSize

object VideoUtil {
    fun applyTopCrop(player: Player, playerView: PlayerView) {
        player.addListener(object : Player.Listener {
            override fun onVideoSizeChanged(videoSize: VideoSize) {
                (playerView.videoSurfaceView as? TextureView)?.let { textureView ->
                    val viewWidth = playerView.width.toFloat()
                    val viewHeight = playerView.height.toFloat()
                    // The view may not be laid out yet; in that case, this size event applies no
                    // transform.
                    if (viewWidth == 0f || viewHeight == 0f) return

                    val videoWidth = videoSize.width
                    val videoHeight = videoSize.height
                    if (videoWidth == 0 || videoHeight == 0) return

                    // 视图宽高比 / 视频宽高比
                    val scaleX = 1.0f
                    // The matrix scales from the origin, so content stays anchored at the top. For
                    // example, a 1080×1920 view with a 720×1600 video gives 1.25, and the bottom
                    // quarter is cut off.
                    val scaleY = viewWidth * videoHeight / (videoWidth * viewHeight)

                    val matrix = Matrix()
                    matrix.setScale(scaleX, scaleY)

                    textureView.setTransform(matrix)
                }
            }
        })
    }
}
