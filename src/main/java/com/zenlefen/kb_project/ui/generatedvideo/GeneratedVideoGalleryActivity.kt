/*
 * Shows a full-screen pager that plays the generated-video versions of one chat message, switches
 * versions through the server and downloads the current version. init() rebuilds the version list
 * and current selection from the saved bundle or the launch intent, normalizes the page indices,
 * builds one ExoPlayer and starts the selected version. Page requests from the screen go to
 * requestVersion, and a valid server snapshot is applied by applyVersionSnapshot, which replays
 * the video and rewrites the activity result. Compose state fields drive the screen, while
 * playingTaskId and recoveredCacheKeys track what the player has loaded and which cache entries
 * were already purged.
 */
package com.zenlefen.kb_project.ui.generatedvideo

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.zenlefen.kb_common.base.BaseComposeActivity
import com.zenlefen.kb_common.bean.ChatReport
import com.zenlefen.kb_common.bean.GeneratedVideoSelection
import com.zenlefen.kb_common.bean.GeneratedVideoVersion
import com.zenlefen.kb_common.bean.GeneratedVideoVersionDirection
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.util.DownloadUtils
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.VideoCacheManager
import com.zenlefen.kb_project.adapter.generatedVideoVersionFromSnapshot
import com.zenlefen.kb_project.bean.RequestChooseMsg
import com.zenlefen.kb_project.repo.ChatRepo
import com.zenlefen.kb_project.video.ChatVideoGrowthReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import android.graphics.Color as AndroidColor

/**
 * Saved-state keys. onSaveInstanceState writes the same strings as literals, so both spellings
 * must stay identical or restoring silently finds nothing.
 */
private const val STATE_SELECTION = "generated_video_gallery_selection"

private const val STATE_TASK_IDS = "generated_video_gallery_task_ids"

private const val STATE_URLS = "generated_video_gallery_urls"

private const val STATE_COVERS = "generated_video_gallery_covers"

private const val STATE_CACHE_KEYS = "generated_video_gallery_cache_keys"

private const val STATE_INDICES = "generated_video_gallery_indices"

/**
 * Reads the selection that createIntent stores under the same key; it returns null when the extra
 * is absent or has another type.
 */
fun generatedVideoSelectionFromIntent(intent: Intent): GeneratedVideoSelection? {
    return intent.getSerializableExtra("ar_generated_video_selection") as? GeneratedVideoSelection
}

/**
 * Same lookup on the saved bundle; a null bundle yields null, and init then falls back to the
 * intent.
 */
internal fun generatedVideoSelectionFromSavedState(savedInstanceState: Bundle?): GeneratedVideoSelection? {
    return savedInstanceState?.getSerializable(STATE_SELECTION) as? GeneratedVideoSelection
}

/**
 * Rebuilds versions from the five parallel lists that createIntent writes; a missing list counts
 * as empty, so without a URL list the result is empty.
 */
fun generatedVideoVersionsFromIntent(intent: Intent): List<GeneratedVideoVersion> {
    return generatedVideoVersionsFromValues(
        taskIds = intent.getStringArrayListExtra("ar_generated_video_task_ids").orEmpty(),
        urls = intent.getStringArrayListExtra("ar_generated_video_urls").orEmpty(),
        covers = intent.getStringArrayListExtra("ar_generated_video_covers").orEmpty(),
        cacheKeys = intent.getStringArrayListExtra("ar_generated_video_cache_keys").orEmpty(),
        indices = intent.getIntegerArrayListExtra("ar_generated_video_indices").orEmpty()
    )
}

/**
 * Bundle counterpart of generatedVideoVersionsFromIntent; a null bundle gives an empty list, which
 * init takes as the signal to read the intent instead.
 */
internal fun generatedVideoVersionsFromSavedState(savedInstanceState: Bundle?): List<GeneratedVideoVersion> {
    return generatedVideoVersionsFromValues(
        taskIds = savedInstanceState?.getStringArrayList(STATE_TASK_IDS).orEmpty(),
        urls = savedInstanceState?.getStringArrayList(STATE_URLS).orEmpty(),
        covers = savedInstanceState?.getStringArrayList(STATE_COVERS).orEmpty(),
        cacheKeys = savedInstanceState?.getStringArrayList(STATE_CACHE_KEYS).orEmpty(),
        indices = savedInstanceState?.getIntegerArrayList(STATE_INDICES).orEmpty()
    )
}

/**
 * Joins the lists by position, driven by urls: a blank URL drops that position, and shorter lists
 * give "" or index 0 for the rest. A blank task id becomes "legacy-" plus the URL's hash, and when
 * task ids repeat the first entry wins.
 */
private fun generatedVideoVersionsFromValues(
    taskIds: List<String>,
    urls: List<String>,
    covers: List<String>,
    cacheKeys: List<String>,
    indices: List<Int>
): List<GeneratedVideoVersion> {
    // Example: urls [u1, "", u2], taskIds [t1], indices [2] gives (t1, u1, index 2) and ("legacy-"
    // + hash of u2, u2, index 0), because the indices list has no value at position 2.
    return urls.mapIndexedNotNull { index, videoUrl ->
        if (videoUrl.isBlank()) {
            null
        } else {
            val taskId = taskIds.getOrNull(index).orEmpty()
            GeneratedVideoVersion(
                taskId = taskId.ifBlank { "legacy-${videoUrl.hashCode()}" },
                videoUrl = videoUrl,
                coverUrl = covers.getOrNull(index).orEmpty(),
                cacheKey = cacheKeys.getOrNull(index).orEmpty(),
                index = indices.getOrNull(index) ?: 0
            )
        }
    }.distinctBy { it.taskId }
}

/**
 * Inserts or replaces one version and keeps the list ordered by page index, with non-positive
 * indices last and ties broken by taskId. Example: [A@1, B@2] merged with C@2 gives [A@1, C@2],
 * while merged with D@0 it gives [A@1, B@2, D@0].
 */
fun mergeGeneratedVideoVersion(
    versions: List<GeneratedVideoVersion>,
    version: GeneratedVideoVersion
): List<GeneratedVideoVersion> {
    return (
        versions.filterNot {
            // An entry is dropped for the same task, or for holding the same slot when the new
            // index is positive; index 0 means unplaced and never evicts anything.
            it.taskId == version.taskId ||
                (version.index > 0 && it.index == version.index)
        } + version
    ).sortedWith(
        compareBy<GeneratedVideoVersion> { if (it.index > 0) it.index else Int.MAX_VALUE }.thenBy { it.taskId }
    )
}

/**
 * Gives each version a page index in 1..versionCount. An index already in range is kept, and the
 * selected task takes selectedIndex. If the list length equals versionCount, position + 1 is used;
 * otherwise 0 (unplaced). Example: versionCount 3, versions X, Y, Z all at 0, selected Y at 2
 * gives X 1, Y 2, Z 3.
 */
fun normalizeGeneratedVideoVersionIndices(
    versions: List<GeneratedVideoVersion>,
    selectedTaskId: String,
    selectedIndex: Int,
    versionCount: Int
): List<GeneratedVideoVersion> {
    val allHaveValidIndex = versions.all { it.index in 1..versionCount }
    return versions.mapIndexed { pageIndex, version ->
        val normalizedIndex = when {
            version.index in 1..versionCount -> version.index
            version.taskId == selectedTaskId -> selectedIndex
            allHaveValidIndex -> version.index
            versions.size == versionCount -> pageIndex + 1
            else -> 0
        }
        GeneratedVideoVersion(
            version.taskId,
            version.videoUrl,
            version.coverUrl,
            version.cacheKey,
            normalizedIndex
        )
    }
}

/**
 * Implements PermissionCallbacks so that EasyPermissions reports the storage permission result
 * back to this activity.
 */
@Route(path = "/kb_chat/ui/GeneratedVideoGalleryActivity")
class GeneratedVideoGalleryActivity : BaseComposeActivity(), EasyPermissions.PermissionCallbacks {
    /**
     * Compose state read by Content(), so every assignment recomposes the screen. selectedIndex is
     * 1-based, and versionCount is the page count, which is the external count + 1.
     */
    private var versions by mutableStateOf<List<GeneratedVideoVersion>>(emptyList())
    private var selectedTaskId by mutableStateOf("")
    private var selectedIndex by mutableIntStateOf(1)
    private var versionCount by mutableIntStateOf(1)
    private var showPrevious by mutableStateOf(false)
    private var showNext by mutableStateOf(false)
    private var isVersionSwitching by mutableStateOf(false)
    private var isBuffering by mutableStateOf(true)
    private var isPlaying by mutableStateOf(false)
    private var isDownloading by mutableStateOf(false)
    /**
     * Both are created in init and cleared in onDestroy. While player is null, Content draws
     * nothing and playVersion does nothing.
     */
    private var player: ExoPlayer? = null
    private var mediaSourceFactory: DefaultMediaSourceFactory? = null
    /**
     * Task id whose media is currently loaded in the player. Setting it to "" forces the next
     * playVersion to rebuild the media source instead of only resuming.
     */
    private var playingTaskId = ""
    private var restoredInstanceState: Bundle? = null
    /**
     * Cache keys already purged after a playback error. Each key is purged at most once per
     * activity instance, so a repeatedly failing video does not loop through purge and reload.
     */
    private val recoveredCacheKeys = linkedSetOf<String>()

    /**
     * Both are required by requestVersion, which refuses to switch while either is blank;
     * messageId is also echoed in the result intent.
     */
    private var messageId: String = ""
    private var dialogueId: String = ""

    /** 从API返回的版本状态，不需要本地计算 */
    private var selectedScore: Int = 0
    /**
     * Like selectedScore, these are copied unchanged into every selection written to the result
     * and to the saved state.
     */
    private var selectedFeedbackType: Int = 0
    private var selectedReportItems: ArrayList<ChatReport> = arrayListOf()
    private var selectedIsWarning: Int = 0

    /** 获取Koin实例 */
    private val chatRepo by inject<ChatRepo>()
    /**
     * Used only to report the download click together with messageId.
     */
    private val chatVideoGrowthReporter by inject<ChatVideoGrowthReporter>()

    @Composable
    override fun Content() {
        // Returns without drawing until init has built the player, which includes the case where
        // init finished early on an empty list.
        val exoPlayer = player ?: return
        // initialPage converts the 1-based selectedIndex to a 0-based page, clamped so that it is
        // never negative.
        GeneratedVideoGalleryScreen(
            versions = versions,
            initialPage = (selectedIndex - 1).coerceAtLeast(0),
            pageCount = versionCount,
            canNavigatePrevious = showPrevious,
            canNavigateNext = showNext,
            isVersionSwitching = isVersionSwitching,
            player = exoPlayer,
            isLoading = isBuffering,
            isPlaying = isPlaying,
            isDownloading = isDownloading,
            onPageRequested = ::requestVersion,
            onTogglePlayback = ::togglePlayback,
            onBack = ::finish,
            onDownload = ::requestDownload,
        )
    }

    /**
     * Makes the window edge-to-edge with black system bars and light icons (light-appearance flags
     * off), then rebuilds state before the player exists.
     */
    override fun init() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = AndroidColor.BLACK
        window.navigationBarColor = AndroidColor.BLACK
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }

        messageId = intent.getStringExtra("ar_generated_video_message_id") ?: ""
        dialogueId = intent.getStringExtra("ar_generated_video_dialogue_id") ?: ""

        // 优先从 savedInstanceState 恢复，否则从 intent 恢复
        val savedSelection = generatedVideoSelectionFromSavedState(restoredInstanceState)
            ?: generatedVideoSelectionFromIntent(intent)

        // Saved versions are used only when non-empty; otherwise the intent lists are used.
        val intentVersions = generatedVideoVersionsFromSavedState(restoredInstanceState)
            .ifEmpty { generatedVideoVersionsFromIntent(intent) }

        versions = intentVersions
        // The saved selection's task id wins over the intent's selected id, but only if that id
        // exists in the list; otherwise the first version's id is used, or "" for an empty list.
        val requestedTaskId = savedSelection?.version?.taskId.orEmpty()
            .ifBlank { intent.getStringExtra("ar_generated_video_selected_task_id").orEmpty() }
        selectedTaskId = requestedTaskId.takeIf { taskId ->
            intentVersions.any { it.taskId == taskId }
        } ?: intentVersions.firstOrNull()?.taskId.orEmpty()

        // Takes the first positive value among the saved index, the intent index and the selected
        // version's own index, falling back to 1.
        selectedIndex = savedSelection?.index?.takeIf { it > 0 }
            ?: intent.getIntExtra("ar_generated_video_selected_index", 0).takeIf { it > 0 }
            ?: intentVersions.firstOrNull { it.taskId == selectedTaskId }?.index?.takeIf { it > 0 }
            ?: 1

        // The external count excludes the current version, so pages = count + 1, raised to at
        // least selectedIndex and at least 1. Example: count 2 with index 2 gives 3 pages, and
        // count 0 with index 4 gives 4.
        versionCount = (savedSelection?.count
            ?: intent.getIntExtra("ar_generated_video_count", 0)
            )
            .plus(1).coerceAtLeast(selectedIndex).coerceAtLeast(1)
        // Runs only after selectedIndex and versionCount are final, because normalization depends
        // on both.
        versions = normalizeGeneratedVideoVersionIndices(
            versions = intentVersions,
            selectedTaskId = selectedTaskId,
            selectedIndex = selectedIndex,
            versionCount = versionCount,
        )

        // Saved flags win. Otherwise the intent is used, defaulting to whether a page exists
        // before or after the current one.
        showPrevious = savedSelection?.showPrevious
            ?: intent.getBooleanExtra("ar_generated_video_show_previous", selectedIndex > 1)
        showNext = savedSelection?.showNext
            ?: intent.getBooleanExtra("ar_generated_video_show_next", selectedIndex < versionCount)

        selectedScore = savedSelection?.score ?: 0
        selectedFeedbackType = savedSelection?.feedbackType ?: 0
        selectedReportItems = savedSelection?.reportItems ?: arrayListOf()
        selectedIsWarning = savedSelection?.isWarning ?: 0

        // With nothing to play, the activity closes before any player is built.
        if (versions.isEmpty()) {
            finish()
            return
        }
        // Sets the result at once, so leaving without switching still returns the current
        // selection.
        versions.firstOrNull { it.taskId == selectedTaskId }
            ?.let(::updateSelectionResult)

        // Buffers between 50 s minimum and 50 s maximum, but starts playback after 1.5 s and
        // resumes after a rebuffer at 2 s.
        val loadControl =
            DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    50_000,
                    50_000,
                    BUFFER_FOR_PLAYBACK_MS,
                    BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS,
                ).build()
        // Media is read through the app's video cache data source; playVersion adds a custom cache
        // key so the cache entry matches resolvedCacheKey.
        val playbackMediaSourceFactory =
            DefaultMediaSourceFactory(
                VideoCacheManager.createPlaybackDataSourceFactory(this),
            )
        mediaSourceFactory = playbackMediaSourceFactory

        player =
            ExoPlayer
                .Builder(this)
                .setLoadControl(loadControl)
                .build()
                .apply {
                    // Loops the single loaded video.
                    repeatMode = Player.REPEAT_MODE_ALL
                    addListener(
                        object : Player.Listener {
                            override fun onIsPlayingChanged(playingState: Boolean) {
                                this@GeneratedVideoGalleryActivity.isPlaying = playingState
                            }

                            // isBuffering is true only in STATE_BUFFERING, which drives the
                            // loading indicator.
                            override fun onPlaybackStateChanged(playbackState: Int) {
                                isBuffering = playbackState == Player.STATE_BUFFERING
                            }

                            // Every error goes to cache recovery, which also clears isBuffering
                            // when it cannot recover.
                            override fun onPlayerError(error: PlaybackException) {
                                recoverFromInvalidCachedMedia(error)
                            }
                        },
                    )
                }

        // Starts playback only now, because playVersion returns early while mediaSourceFactory is
        // null.
        versions.firstOrNull { it.taskId == selectedTaskId }?.let(::playVersion)
    }

    /**
     * The bundle is kept in a field only for the length of super.onCreate; init reads
     * restoredInstanceState, so it sees saved state only if it runs within that call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        restoredInstanceState = savedInstanceState
        super.onCreate(savedInstanceState)
        restoredInstanceState = null
    }

    /**
     * The selection is written only when selectedTaskId matches a version, with count stored as
     * versionCount - 1 to match the external convention init adds 1 back to. The versions are
     * saved as five parallel lists in the same shape createIntent uses, with resolved cache keys,
     * so a restore reloads under the same keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        versions
            .firstOrNull { it.taskId == selectedTaskId }
            ?.let { version ->
                GeneratedVideoSelection(
                    version = version,
                    index = selectedIndex,
                    count = versionCount - 1,
                    showPrevious = showPrevious,
                    showNext = showNext,
                    score = selectedScore,
                    feedbackType = selectedFeedbackType,
                    reportItems = ArrayList(selectedReportItems),
                    isWarning = selectedIsWarning,
                ).also { selection ->
                    outState.putSerializable(
                        "generated_video_gallery_selection",
                        selection,
                    )
                }
            }
        outState.putStringArrayList(
            "generated_video_gallery_task_ids",
            ArrayList(versions.map { it.taskId }),
        )
        outState.putStringArrayList(
            "generated_video_gallery_urls",
            ArrayList(versions.map { it.videoUrl }),
        )
        outState.putStringArrayList(
            "generated_video_gallery_covers",
            ArrayList(versions.map { it.coverUrl }),
        )
        outState.putStringArrayList(
            "generated_video_gallery_cache_keys",
            ArrayList(versions.map { it.resolvedCacheKey() }),
        )
        outState.putIntegerArrayList(
            "generated_video_gallery_indices",
            ArrayList(versions.map { it.index }),
        )
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // Playback follows the foreground: resume plays, and pause pauses.
        player?.play()
    }

    override fun onPause() {
        player?.pause()
        super.onPause()
    }

    /**
     * Cancels an in-flight switch, then releases the player. Nulling player and mediaSourceFactory
     * makes any later playVersion call return or do nothing.
     */
    override fun onDestroy() {
        switchJob?.cancel()
        switchJob = null
        player?.release()
        player = null
        mediaSourceFactory = null
        super.onDestroy()
    }

    /**
     * Reports the click, then shows a toast and stops if the file already exists. It downloads
     * directly when no public-media write permission is needed, otherwise it checks or requests
     * WRITE_EXTERNAL_STORAGE; a later grant reaches onPermissionsGranted, which downloads the
     * version selected at that time.
     */
    private fun requestDownload() {
        val version = versions.firstOrNull { it.taskId == selectedTaskId } ?: return
        chatVideoGrowthReporter.report("video_download_click", messageId)
        if (DownloadUtils.isFileExists(version.videoUrl)) {
            val string = com.zenlefen.kb_project.R.string.txt_file_already_exist
            ToastUtil.showMsg(getString(string))
            return
        }
        if (!DownloadUtils.requiresPublicMediaWritePermission()) {
            downloadVersion(version)
            return
        }
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(this, *permissions)) {
            downloadVersion(version)
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(com.zenlefen.kb_common.R.string.txt_storage_permission_save),
                STORAGE_PERMISSION_REQUEST_CODE,
                *permissions,
            )
        }
    }

    /**
     * 根据用户选择的版本重新初始化结果（更新选中版本信息）
     */
    private fun updateSelectionResult(version: GeneratedVideoVersion) {
        // Builds the same selection shape as onSaveInstanceState, with count as versionCount - 1.
        val selection = GeneratedVideoSelection(
            version = version,
            index = selectedIndex,
            count = versionCount - 1,
            showPrevious = showPrevious,
            showNext = showNext,
            score = selectedScore,
            feedbackType = selectedFeedbackType,
            reportItems = ArrayList(selectedReportItems),
            isWarning = selectedIsWarning,
        )
        // The result carries both the serialized selection and flat extras under the keys
        // createIntent uses, so the caller can read either form. The last call before finish wins.
        setResult(
            RESULT_OK,
            Intent()
                .putExtra("ar_generated_video_message_id", messageId)
                .putExtra("ar_generated_video_selection", selection)
                .putExtra("ar_generated_video_selected_task_id", version.taskId)
                .putExtra("ar_generated_video_selected_url", version.videoUrl)
                .putExtra("ar_generated_video_selected_cover", version.coverUrl)
                .putExtra(
                    "ar_generated_video_selected_cache_key",
                    version.resolvedCacheKey(),
                ).putExtra("ar_generated_video_selected_index", selectedIndex)
                .putExtra("ar_generated_video_count", versionCount - 1)
                .putExtra("ar_generated_video_show_previous", showPrevious)
                .putExtra("ar_generated_video_show_next", showNext),
        )
    }

    /**
     * Running version request, cancelled in onDestroy.
     */
    private var switchJob: Job? = null

    /**
     * Returns true only when a request was launched. The target page itself is not sent: only the
     * direction, found by comparing target and current index, and the current task id are sent;
     * the resulting page comes from the snapshot. Example: selectedIndex 3 and targetPage 0 give
     * target 1, so PREVIOUS, which needs showPrevious.
     */
    private fun requestVersion(targetPage: Int): Boolean {
        if (isVersionSwitching) return false
        if (targetPage !in 0 until versionCount) return false
        val targetIndex = targetPage + 1
        // Requesting the page already shown starts nothing.
        if (targetIndex == selectedIndex) return false
        val action =
            if (targetIndex < selectedIndex) GeneratedVideoVersionDirection.PREVIOUS else GeneratedVideoVersionDirection.NEXT
        val isActionAvailable =
            when (action) {
                GeneratedVideoVersionDirection.PREVIOUS -> showPrevious
                GeneratedVideoVersionDirection.NEXT -> showNext
            }
        if (!isActionAvailable || selectedTaskId.isBlank() || messageId.isBlank() || dialogueId.isBlank()) return false

        // Set before launching and cleared in finally, so further requests are refused until this
        // one completes, fails or is cancelled.
        isVersionSwitching = true
        switchJob =
            lifecycleScope.launch {
                try {
                    val req = RequestChooseMsg(
                        chatActionEnum = action.wireValue,
                        dialogueId = dialogueId,
                        id = messageId,
                        videoGenerateRecordId = selectedTaskId
                    )
                    val response = chatRepo.chooseGeneratedVideoVersion(req)
                    val snapshot = response.result
                    val selectedVersion = snapshot?.let { generatedVideoVersionFromSnapshot(it) }
                    // The snapshot is applied only on success, when it belongs to this message and
                    // converts to a version. A success with unusable data shows a data-error
                    // toast, and other response states show nothing here.
                    if (response.responseState == BaseResp.ResponseState.REQUEST_SUCCESS && snapshot != null && snapshot.id == messageId && selectedVersion != null) {
                        applyVersionSnapshot(snapshot, selectedVersion)
                    } else if (response.responseState == BaseResp.ResponseState.REQUEST_SUCCESS) {
                        ToastUtil.showMsg(getString(com.zenlefen.kb_common.R.string.txt_data_error))
                    }
                } finally {
                    isVersionSwitching = false
                }
            }
        return true
    }

    /**
     * The merge replaces the entry with the same task or slot. The snapshot then overwrites all
     * selection state before playing and rewriting the result, so the result reflects the new
     * version.
     */
    private fun applyVersionSnapshot(snapshot: MessageBean, selectedVersion: GeneratedVideoVersion) {
        versions = mergeGeneratedVideoVersion(versions, selectedVersion)

        // 从API返回自己更新所有状态
        selectedTaskId = selectedVersion.taskId
        // Clamps into 1..count + 1. Example: count 2 with index 5 gives selectedIndex 3 and
        // versionCount 3, and count -1 with index 0 gives 1 and 1.
        selectedIndex = snapshot.index.coerceIn(1, maxOf(snapshot.count + 1, 1))
        versionCount = maxOf(snapshot.count + 1, selectedIndex, 1)
        showPrevious = snapshot.showPrevBtn
        showNext = snapshot.showNextBtn
        selectedScore = snapshot.score
        selectedFeedbackType = snapshot.mediaContent?.feedbackType ?: 0
        selectedReportItems = ArrayList(snapshot.reportItems.orEmpty())
        selectedIsWarning = snapshot.isWarning

        playVersion(selectedVersion)
        updateSelectionResult(selectedVersion)
    }

    private fun downloadVersion(version: GeneratedVideoVersion) {
        // The callback given to enqueueDownload clears the flag on the main thread, because
        // Compose state is changed there.
        isDownloading = true
        lifecycleScope.launch(Dispatchers.IO) {
            DownloadUtils.enqueueDownload(
                this@GeneratedVideoGalleryActivity,
                version.videoUrl,
                getString(com.zenlefen.kb_common.R.string.chat_video_saved_to_my_videos),
            ) {
                runOnUiThread { isDownloading = false }
            }
        }
    }

    /**
     * Always marks the version as selected. If its media is already loaded it only resumes;
     * otherwise it loads a new source keyed by resolvedCacheKey, the same key
     * recoverFromInvalidCachedMedia purges.
     */
    private fun playVersion(version: GeneratedVideoVersion) {
        selectedTaskId = version.taskId
        if (playingTaskId == version.taskId) {
            player?.play()
            return
        }
        val factory = mediaSourceFactory ?: return
        val mediaItem =
            MediaItem
                .Builder()
                .setUri(Uri.parse(version.videoUrl))
                .setCustomCacheKey(version.resolvedCacheKey())
                .build()
        // Set before preparing, so an error raised during loading finds this version through
        // playingTaskId.
        playingTaskId = version.taskId
        isBuffering = true
        player?.run {
            setMediaSource(factory.createMediaSource(mediaItem))
            prepare()
            play()
        }
    }

    /**
     * Only errors that VideoCacheManager classifies as invalid cached media are handled; any other
     * error just stops the spinner. The failing version is found by playingTaskId (what is
     * loaded), not by the selection.
     */
    private fun recoverFromInvalidCachedMedia(error: PlaybackException) {
        if (!VideoCacheManager.isInvalidCachedMediaError(error)) {
            isBuffering = false
            return
        }

        val version = versions.firstOrNull { it.taskId == playingTaskId } ?: run {
            isBuffering = false
            return
        }
        val cacheKey = version.resolvedCacheKey()
        // add returns false when the key was already purged once, so the second failure of the
        // same key is not retried.
        if (!recoveredCacheKeys.add(cacheKey)) {
            isBuffering = false
            return
        }

        player?.stop()
        lifecycleScope.launch {
            val removed = VideoCacheManager.removeCachedResource(cacheKey)
            // If the user switched versions while removal ran, the removed entry's version is not
            // replayed.
            if (selectedTaskId != version.taskId) return@launch
            if (!removed) {
                isBuffering = false
                return@launch
            }
            // Clearing playingTaskId makes playVersion rebuild the source instead of only calling
            // play on the stopped player.
            playingTaskId = ""
            playVersion(version)
        }
    }

    private fun retryCurrentVersion() {
        val version = versions.firstOrNull { it.taskId == selectedTaskId } ?: return
        // Same reload trick, used when the user taps play after an error.
        playingTaskId = ""
        playVersion(version)
    }

    private fun togglePlayback() {
        player?.run {
            // Inside run, isPlaying and playerError resolve to the player's own properties, not to
            // the activity's state field.
            if (isPlaying) {
                pause()
            } else if (playerError != null) {
                retryCurrentVersion()
            } else {
                play()
            }
        }
    }

    override fun onPermissionsDenied(
        requestCode: Int,
        perms: List<String>,
    ) {
        // Only the storage request is handled. A permanent denial opens the app settings dialog,
        // and any other denial shows a toast.
        if (requestCode != STORAGE_PERMISSION_REQUEST_CODE) return
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog
                .Builder(this)
                .setTitle(getString(com.zenlefen.kb_project.R.string.txt_permission_required))
                .setRationale(getString(com.zenlefen.kb_project.R.string.txt_app_needs_storage))
                .setPositiveButton(getString(com.zenlefen.kb_project.R.string.txt_settings))
                .setNegativeButton(getString(com.zenlefen.kb_project.R.string.txt_cancel))
                .build()
                .show()
        } else {
            ToastUtil.showMsg(getString(com.zenlefen.kb_project.R.string.txt_you_denied_the_storage_permission))
        }
    }

    override fun onPermissionsGranted(
        requestCode: Int,
        perms: List<String>,
    ) {
        if (requestCode != STORAGE_PERMISSION_REQUEST_CODE) return
        // Downloads whichever version is selected when the grant arrives.
        versions
            .firstOrNull { it.taskId == selectedTaskId }
            ?.let(::downloadVersion)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which dispatches to the two callbacks above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    companion object {
        /**
         * Request code shared by requestDownload and both permission callbacks.
         */
        private const val STORAGE_PERMISSION_REQUEST_CODE = 124
        private const val BUFFER_FOR_PLAYBACK_MS = 1_500
        private const val BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 2_000

        /**
         * Writes exactly the extras that the FromIntent readers and init parse: the selection,
         * five parallel version lists with resolved cache keys, and flat copies of the selection
         * fields. selection.count is the external count (pages minus one), and init adds one back.
         */
        fun createIntent(
            context: Context,
            messageId: String,
            dialogueId: String,
            versions: List<GeneratedVideoVersion>,
            selection: GeneratedVideoSelection,
        ): Intent {
            val version = selection.version
            return Intent(context, GeneratedVideoGalleryActivity::class.java)
                .putExtra("ar_generated_video_message_id", messageId)
                .putExtra("ar_generated_video_dialogue_id", dialogueId)
                .putExtra("ar_generated_video_selection", selection)
                .putStringArrayListExtra(
                    "ar_generated_video_task_ids",
                    ArrayList(versions.map { it.taskId }),
                ).putStringArrayListExtra(
                    "ar_generated_video_urls",
                    ArrayList(versions.map { it.videoUrl }),
                ).putStringArrayListExtra(
                    "ar_generated_video_covers",
                    ArrayList(versions.map { it.coverUrl }),
                ).putStringArrayListExtra(
                    "ar_generated_video_cache_keys",
                    ArrayList(versions.map { it.resolvedCacheKey() }),
                ).putIntegerArrayListExtra(
                    "ar_generated_video_indices",
                    ArrayList(versions.map { it.index }),
                ).putExtra("ar_generated_video_selected_task_id", version.taskId)
                .putExtra("ar_generated_video_selected_index", selection.index)
                .putExtra("ar_generated_video_count", selection.count)
                .putExtra(
                    "ar_generated_video_show_previous",
                    selection.showPrevious,
                ).putExtra(
                    "ar_generated_video_show_next",
                    selection.showNext,
                )
        }
    }
}
