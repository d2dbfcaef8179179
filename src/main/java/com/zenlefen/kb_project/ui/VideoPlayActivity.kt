/*
 * Plays one looping video from a routed URL through ExoPlayer, shows a cover, and lets the user
 * save the file. init builds the load control, player and media source factory, then calls
 * prepareCurrentVideo; onResume and onPause start and pause playback, and onDestroy releases the
 * player. A playback error that VideoCacheManager classes as bad cached media triggers one cache
 * purge and re-prepare, guarded by hasRecoveredInvalidCache. Saving checks for an existing file,
 * then storage permission through EasyPermissions, and enqueues the download on the IO dispatcher,
 * restoring the button in its callback.
 */
package com.zenlefen.kb_project.ui

import android.Manifest
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityVideoplayBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.cache.Cache
import com.zenlefen.kb_common.base.BaseActivity
import com.zenlefen.kb_common.util.DownloadUtils
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.VideoCacheManager
import com.zenlefen.kb_project.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * 视频播放界面
 */
@Route(path = "/kb_chat/ui/VideoPlayActivity")
class VideoPlayActivity : BaseActivity<ActivityVideoplayBinding>(), EasyPermissions.PermissionCallbacks {

    /**
     * The request code links requestPermissions to the permission callbacks; the buffer values are
     * in milliseconds.
     */
    private companion object {
        const val STORAGE_PERMISSION_REQUEST_CODE = 123
        const val BUFFER_FOR_PLAYBACK_MS = 1500
        const val BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 2000
    }

    //创建视频加载实例
    private lateinit var player:SimpleExoPlayer
    private var cache: Cache? = null
    /**
     * Null until init and again after onDestroy; prepareCurrentVideo does nothing while it is
     * null.
     */
    private var mediaSourceFactory: DefaultMediaSourceFactory? = null
    /**
     * mUrl with null mapped to empty; it is both the played URI and the cache key, and a blank
     * value means there is nothing to play.
     */
    private var resolvedVideoUrl = ""
    /**
     * Allows only one purge-and-retry per activity instance, so a cached file that keeps failing
     * cannot loop stop, purge, prepare.
     */
    private var hasRecoveredInvalidCache = false

    /**
     * Also used for the download and for the already-exists check.
     */
    @Autowired(name = "ar_videourl")
    @JvmField
    var mUrl: String? = ""

    @Autowired(name = "ar_videourl_cover")
    @JvmField
    var mCover: String? = ""

    @Autowired(name = "ar_video_cache_key")
    @JvmField
    var mCacheKey = ""

    @Autowired(name = "ar_botid")
    @JvmField
    var mDialog = ""

    override fun getLayoutID() = R.layout.activity_videoplay

    override fun init() {
        window.statusBarColor = resources.getColor(R.color.chat_secondary_surface_page)
        window.navigationBarColor = resources.getColor(R.color.chat_secondary_surface_page)
        mBind.ivClose.applyStatusBarTopMargin()
        mBind.ivDownload.applyStatusBarTopMargin()
        mBind.progressDown.applyStatusBarTopMargin()

        //初始化视频加载配置
        val builder: DefaultLoadControl.Builder = DefaultLoadControl.Builder()
        // Min and max buffer are both 50000 ms, so the player buffers up to 50 s ahead; playback
        // starts after 1500 ms is buffered, or 2000 ms after a stall.
        builder.setBufferDurationsMs(
            50000,
            50000,
            BUFFER_FOR_PLAYBACK_MS,
            BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
        )
        cache = VideoCacheManager.getCache()

        player = SimpleExoPlayer.Builder(this)
            .setLoadControl(builder.build())
            .build()
        mBind.playerView.player = player
        (mBind.playerView.findViewById<View?>(com.google.android.exoplayer2.ui.R.id.exo_controller)
            ?: mBind.playerView).applyNavigationBarBottomPadding()
        mBind.playerView.setShowFastForwardButton(false)
        mBind.playerView.setShowRewindButton(false)
        mBind.playerView.setShowNextButton(false)
        mBind.playerView.setShowPreviousButton(false)
        // The loaded cover becomes the player view's default artwork; onLoadCleared does nothing,
        // so a set drawable stays in place.
        Glide.with(this).load(mCover.toString()).into(object : CustomTarget<Drawable>(){
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                mBind.playerView.defaultArtwork=resource
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }
        })

        resolvedVideoUrl = mUrl ?: ""
        mediaSourceFactory = DefaultMediaSourceFactory(
            VideoCacheManager.createPlaybackDataSourceFactory(this)
        )
        // With a single media item, REPEAT_MODE_ALL loops it endlessly.
        player.repeatMode = Player.REPEAT_MODE_ALL
        //播放状态监听
        player.addListener(object: Player.Listener {
            // Only BUFFERING and READY change the spinner; IDLE and ENDED leave it as is, and
            // errors hide it in recoverFromInvalidCachedMedia.
            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_BUFFERING) {
                    mBind.progress.visibility = View.VISIBLE
                }
                if (state == Player.STATE_READY) {
                    mBind.progress.visibility = View.GONE
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                recoverFromInvalidCachedMedia(error)
            }
        })
        // Called after the listener is added, so spinner updates and error recovery cover the
        // first load.
        prepareCurrentVideo()
        mBind.ivClose.setOnClickListener { finish() }
        mBind.ivDownload.setOnClickListener (View.OnClickListener {
            // A file that is already saved ends the flow with a toast before any permission
            // prompt.
            if (DownloadUtils.isFileExists(mUrl.toString())) {
                ToastUtil.showMsg(getString(R.string.txt_file_already_exist))
                return@OnClickListener
            }
            requestStoragePermissionAndDownload()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        //销毁播放的视频于内存
        player.release()
        mediaSourceFactory = null
    }

    override fun onResume() {
        super.onResume()
        // 重新开始播放
        player.play()
    }

    override fun onPause() {
        super.onPause()
        // 暂停播放
        player.pause()
    }

    /**
     * Other request codes are ignored, so unrelated grants never start a download.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
            downloadCurrentVideo()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode != STORAGE_PERMISSION_REQUEST_CODE) {
            return
        }

        // A permanent denial can only be reversed in system settings, so the dialog points there;
        // a plain denial only gets a toast.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this)
                .setTitle(getString(R.string.txt_permission_required))
                .setRationale(getString(R.string.txt_app_needs_storage))
                .setPositiveButton(getString(R.string.txt_settings))
                .setNegativeButton(getString(R.string.txt_cancel))
                .build()
                .show()
        } else {
            ToastUtil.showMsg(getString(R.string.txt_you_denied_the_storage_permission))
        }
    }

    private fun prepareCurrentVideo() {
        val safeMediaSourceFactory = mediaSourceFactory ?: return
        if (resolvedVideoUrl.isBlank()) {
            return
        }
        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(resolvedVideoUrl))
            .setCustomCacheKey(resolvedVideoUrl)
            .build()
        // Shown at once rather than waiting for STATE_BUFFERING; the listener hides it on READY.
        mBind.progress.visibility = View.VISIBLE
        player.setMediaSource(safeMediaSourceFactory.createMediaSource(mediaItem))
        player.prepare()
        player.play()
    }

    private fun recoverFromInvalidCachedMedia(error: PlaybackException) {
        // A repeat error, an error not classed as bad cached media, or a blank URL only hides the
        // spinner and leaves the player in its failed state.
        if (hasRecoveredInvalidCache
            || !VideoCacheManager.isInvalidCachedMediaError(error)
            || resolvedVideoUrl.isBlank()
        ) {
            mBind.progress.visibility = View.GONE
            return
        }

        // Set before the asynchronous purge, so an error arriving meanwhile cannot start a second
        // recovery.
        hasRecoveredInvalidCache = true
        player.stop()
        lifecycleScope.launch {
            val removed = VideoCacheManager.removeCachedResource(resolvedVideoUrl)
            // The activity may have closed while the purge ran; in that case, or if removal
            // failed, nothing is re-prepared and only the spinner is hidden.
            if (removed && !isFinishing && !isDestroyed) {
                prepareCurrentVideo()
            } else {
                mBind.progress.visibility = View.GONE
            }
        }
    }

    private fun requestStoragePermissionAndDownload() {
        // When public media writes need no permission, the download starts without asking.
        if (!DownloadUtils.requiresPublicMediaWritePermission()) {
            downloadCurrentVideo()
            return
        }

        val permission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(this, *permission)) {
            downloadCurrentVideo()
        } else {
            // The result comes back through onRequestPermissionsResult, which hands it to
            // EasyPermissions; that then calls onPermissionsGranted or onPermissionsDenied with
            // this code.
            EasyPermissions.requestPermissions(
                this,
                getString(com.zenlefen.kb_common.R.string.txt_storage_permission_save),
                STORAGE_PERMISSION_REQUEST_CODE,
                *permission
            )
        }
    }

    private fun downloadCurrentVideo() {
        // The button stays hidden until the completion callback swaps it back, which also blocks a
        // second tap during the download.
        mBind.ivDownload.visibility = View.GONE
        mBind.progressDown.visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.IO) {
            DownloadUtils.enqueueDownload(
                this@VideoPlayActivity,
                mUrl.toString(),
                getString(com.zenlefen.kb_common.R.string.chat_video_saved_to_my_videos)
            ) {
                // The completion callback may run off the main thread, so the view changes are
                // posted to the UI thread.
                runOnUiThread {
                    mBind.ivDownload.visibility = View.VISIBLE
                    mBind.progressDown.visibility = View.GONE
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

}
