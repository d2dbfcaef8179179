/*
 * Hosts the profile screen as a Compose view inside a fragment, with ProfileViewModel owning the
 * state and loading, and this class turning the view model's one-off effects into navigation and
 * toasts. Lifecycle callbacks run a visibility session: showing or resuming bumps
 * visibilitySessionKey and refreshes, while hiding or pausing clears the exposure flags, so each
 * analytics event fires at most once per session and page exposure waits for the first frame.
 * EventBus subscriptions, live between onStart and onStop, invalidate or refresh parts of the
 * profile when bots, likes or the profile change elsewhere. Screenshot context comes from the
 * selected asset tab and the bot ids last reported visible for it.
 */
package com.zenlefen.kb_me.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.event.ChangeMainTabEvent
import com.zenlefen.kb_common.event.FinishBotEvent
import com.zenlefen.kb_common.event.LikeChangeEvent
import com.zenlefen.kb_common.screenshot.ScreenshotContext
import com.zenlefen.kb_common.screenshot.ScreenshotContextProvider
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.BlurUtil
import com.zenlefen.kb_common.util.ProfileSkinsTabState
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.UserUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.widget.DialogConfirmClickBack
import com.zenlefen.kb_common.widget.DialogStringConfirmClickBack
import com.zenlefen.kb_common.widget.showChangeNameDialog
import com.zenlefen.kb_common.widget.showDeleteBotDialog
import com.zenlefen.kb_common.widget.showEditMyBotDialog
import com.zenlefen.kb_iaa.FanIaa
import com.zenlefen.kb_me.profile.ProfileAssetType
import com.zenlefen.kb_me.profile.ProfileEffect
import com.zenlefen.kb_me.profile.ProfileOperation
import com.zenlefen.kb_me.profile.ProfileViewModel
import com.zenlefen.kb_me.profile.profileAssetHostConfigForSkinsTab
import com.zenlefen.kb_me.profile.subscriptionEntry
import com.zenlefen.kb_me.ui.compose.ProfileAssetCallbacks
import com.zenlefen.kb_me.ui.compose.ProfileScreen
import com.zenlefen.kb_me.ui.compose.ProfileScreenCallbacks
import com.zenlefen.kb_common.event.ProfileRefreshEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Besides hosting the screen, it answers provideScreenshotContext for the
 * ScreenshotContextProvider contract.
 */
class MeFragment : Fragment(), ScreenshotContextProvider {

    private val profileViewModel by viewModel<ProfileViewModel>()

    /**
     * Tells the first visible resume apart from later ones: the first skips refreshSession, and
     * every later visible resume calls it.
     */
    private var hasResumed = false
    /**
     * Set when the page-show event is sent; endVisibleSession clears it so the next visible
     * session can send it again.
     */
    private var pageExposureReported = false
    /**
     * Guards the check-in exposure event the same way, once per visible session.
     */
    private var dailyTasksExposureReported = false
    /**
     * Set only by the screen's onFirstFrame callback and never cleared in this class, so page
     * exposure waits for the first composed frame.
     */
    private var firstFrameReady = false
    /**
     * The tab type and bot ids the screen last reported as visible, kept only while that tab was
     * the selected one; provideScreenshotContext reads them.
     */
    private var visibleBotAssetType: ProfileAssetType? = null
    private var visibleBotIds: List<String> = emptyList()
    /**
     * Starts from the current skins-tab visibility; observeSkinsTabState swaps it when that
     * visibility changes.
     */
    private var hostConfig = profileAssetHostConfigForSkinsTab(ProfileSkinsTabState.isVisible)
    /**
     * Compose state, so bumping it recomposes the content and hands the screen a new key through
     * buildScreenCallbacks, which the screen can treat as a new session.
     */
    private var visibilitySessionKey by mutableIntStateOf(0)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than the
            // fragment, so a recreated view gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Callbacks are rebuilt on every recomposition, and reading visibilitySessionKey here
            // is what makes its increments recompose.
            setContent {
                ProfileScreen(
                    state = profileViewModel.uiState.collectAsState().value,
                    hostConfig = hostConfig,
                    showCreate = true,
                    callbacks = buildScreenCallbacks(),
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cached user is pushed before start so the header has data before any load finishes.
        profileViewModel.showCachedUser(UserUtil.getUserInfo())
        // May be called again by the skins-tab observer with a different config.
        profileViewModel.start(hostConfig)
        observeSkinsTabState()
        collectEffects()
    }

    override fun onStart() {
        super.onStart()
        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering before super.onStop means events posted while the fragment is stopped are not
     * delivered here.
     */
    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCharacterChanged(event: FinishBotEvent) {
        // Only the Characters tab is invalidated; the other tabs keep their data.
        profileViewModel.invalidate(ProfileAssetType.Characters)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeChanged(event: LikeChangeEvent) {
        profileViewModel.invalidate(ProfileAssetType.Likes)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileRefresh(event: ProfileRefreshEvent) {
        // Header first, then the asset list.
        profileViewModel.refreshHeader()
        profileViewModel.refresh()
    }

    /**
     * Show and hide transactions do not call onResume or onPause, so sessions are started and
     * ended here as well.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            endVisibleSession()
        } else {
            // Unlike onResume, every show refreshes, because the view model was already started.
            visibilitySessionKey++
            profileViewModel.refreshSession()
            reportPageExposureIfNeeded()
        }
    }

    override fun onResume() {
        super.onResume()
        // A resume while hidden starts no session; the ad preload below still runs.
        if (!isHidden) {
            visibilitySessionKey++
            if (hasResumed) {
                profileViewModel.refreshSession()
            } else {
                hasResumed = true
            }
            reportPageExposureIfNeeded()
        }
        preloadDailyTaskAdIfNeeded()
    }

    /**
     * Ends the session even if it was already ended by hiding, which only resets the same fields
     * again.
     */
    override fun onPause() {
        endVisibleSession()
        super.onPause()
    }

    /**
     * Requires the fragment view to exist, because it reads the view lifecycle.
     */
    private fun isActuallyVisible(): Boolean =
        !isHidden && isResumed && viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /**
     * Does nothing without an activity. The preload runs in the view lifecycle scope, so
     * destroying the view cancels it, and runCatching discards any failure it throws.
     */
    private fun preloadDailyTaskAdIfNeeded() {
        val ownerActivity = activity ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching {
                FanIaa.dailyAdGateway(ownerActivity).preloadDailyTaskAd()
            }
        }
    }

    /**
     * LiveData hands the current value to a new observer, so the equality check stops a second
     * start with the config already used in onViewCreated; only a real change, say visible going
     * from false to true, restarts the view model.
     */
    private fun observeSkinsTabState() {
        ProfileSkinsTabState.visible.observe(viewLifecycleOwner) { visible ->
            val nextConfig = profileAssetHostConfigForSkinsTab(visible)
            if (nextConfig == hostConfig) return@observe
            hostConfig = nextConfig
            profileViewModel.start(nextConfig)
        }
    }

    /**
     * All three conditions must hold: if the first frame is not ready on resume, the event waits
     * for onFirstFrame to call this again, and a second visible call in the same session returns
     * early.
     */
    private fun reportPageExposureIfNeeded() {
        if (!firstFrameReady || pageExposureReported || !isActuallyVisible()) return
        pageExposureReported = true
        adjustTrackEvent(StringUtils.getString(R.string.mine_page_show))
    }

    /**
     * Also drops the visible bot ids, so a screenshot taken after the session ends gets an empty
     * list instead of stale ids.
     */
    private fun endVisibleSession() {
        pageExposureReported = false
        dailyTasksExposureReported = false
        visibleBotAssetType = null
        visibleBotIds = emptyList()
    }

    private fun buildScreenCallbacks(): ProfileScreenCallbacks =
        ProfileScreenCallbacks(
            onSettings = {
                ARouter.getInstance().build("/kb_me/ui/SetActivity").navigation()
            },
            onDiscord = ::openDiscord,
            onCopyUid = { uid ->
                ClipboardUtils.copyText(uid)
                ToastUtil.showMsg(getString(R.string.txt_copied))
            },
            onEditUserName = ::showEditName,
            onPro = { state ->
                val entry = state.subscriptionEntry()
                ARouterUtil.toPro(entry.routeCode)
            },
            onGems = {
                ARouterUtil.toGod(1)
                adjustTrackEvent(StringUtils.getString(R.string.fantagems_click), mapOf("from" to "personal"))
                adjustTrackEvent(StringUtils.getString(R.string.personal_coin_click))
            },
            onDailyTasks = {
                ARouter.getInstance().build("/kb_land/ui/TaskActivity").navigation()
            },
            onHeaderCreate = ::openCreateCharacter,
            onFloatingCreate = ::openFloatingCreateBot,
            onAssetSelected = profileViewModel::selectAsset,
            onRefresh = profileViewModel::refresh,
            onLoadMore = profileViewModel::loadMore,
            assetCallbacks = buildAssetCallbacks(),
            onFirstFrame = {
                firstFrameReady = true
                reportPageExposureIfNeeded()
            },
            onDailyTasksVisible = {
                if (!dailyTasksExposureReported && isActuallyVisible()) {
                    // Sent once per visible session, and only while the fragment is actually
                    // visible.
                    dailyTasksExposureReported = true
                    adjustTrackEvent(StringUtils.getString(R.string.check_in_show))
                }
            },
            visibilitySessionKey = visibilitySessionKey,
            onVisibleBotIdsChanged = { type, botIds ->
                if (type == profileViewModel.uiState.value.selectedAsset) {
                    visibleBotAssetType = type
                    visibleBotIds = botIds
                }
            },
        )

    /**
     * Per-item actions for the asset tabs; chat, more pictures, paging and retry go to the view
     * model, and the rest open screens or dialogs here.
     */
    private fun buildAssetCallbacks(): ProfileAssetCallbacks =
        ProfileAssetCallbacks(
            onChat = profileViewModel::openChat,
            onCreateCharacter = ::openCreateCharacter,
            onEditCharacter = ::requestEditCharacter,
            onDeleteCharacter = ::confirmDeleteCharacter,
            onOpenImages = { imageUrls, position ->
                ARouter.getInstance().build("/kb_chat/ui/BotBigImageActivity")
                    .withStringArrayList("ar_imagelist", ArrayList(imageUrls))
                    .withInt("ar_position", position)
                    .navigation()
            },
            onOpenVideo = { video ->
                ARouter.getInstance().build("/kb_chat/ui/VideoPlayActivity")
                    .withString("ar_videourl_cover", video.cover)
                    .withString("ar_botid", video.botId)
                    .withString("ar_videourl", video.video)
                    .navigation()
            },
            onLoadMorePics = profileViewModel::loadMorePics,
            onOpenSkinsCenter = {
                ARouter.getInstance().build("/kb_land/ui/MainSkinsActivity").navigation()
            },
            onLoadMore = profileViewModel::loadMore,
            onEmptyAction = ::handleEmptyAction,
            onRetry = profileViewModel::refresh,
        )

    /**
     * repeatOnLifecycle stops collecting when the view drops below STARTED and starts again when
     * it returns, so effects are never handled while the view is stopped.
     */
    private fun collectEffects() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                profileViewModel.effects.collect { effect ->
                    when (effect) {
                        is ProfileEffect.ChatReady -> {
                            // The finally block tells the view model the chat intent was handled
                            // even if navigation throws.
                            try {
                                ARouterUtil.toChat(
                                    effect.intent.botId,
                                    effect.dialogue,
                                    effect.routeSource,
                                )
                            } finally {
                                profileViewModel.onChatNavigationHandled(effect.intent)
                            }
                        }
                        ProfileEffect.UserNameUpdated ->
                            ToastUtil.showMsg(getString(R.string.txt_update_success))

                        ProfileEffect.BotDeleted ->
                            ToastUtil.showMsg(getString(R.string.txt_have_deleted_successful))

                        is ProfileEffect.Error -> {
                            // Errors from opening a chat show no toast; every other operation
                            // shows the generic load-failure message.
                            if (effect.operation == ProfileOperation.OpenChat) return@collect
                            ToastUtil.showMsg(getString(R.string.profile_load_failed))
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the same screen as openFloatingCreateBot; only the tracking event differs.
     */
    private fun openCreateCharacter() {
        adjustTrackEvent(StringUtils.getString(R.string.bot_create_more))
        ARouter.getInstance().build("/kb_home/ui/CreateBotActivity").navigation()
    }

    private fun openFloatingCreateBot() {
        adjustTrackEvent(StringUtils.getString(R.string.home_botcreate_click))
        ARouter.getInstance().build("/kb_home/ui/CreateBotActivity").navigation()
    }

    /**
     * The link opens in a new task; if no app can handle the URI, a toast appears instead of a
     * crash.
     */
    private fun openDiscord(url: String) {
        adjustTrackEvent(StringUtils.getString(R.string.discord_entry_click))
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtil.showMsg(getString(R.string.txt_browser_error_tips))
        }
    }

    private fun requestEditCharacter(bot: BotBean) {
        // Only a bot with visibility 1 and adminAuditType 1 asks for confirmation before editing;
        // any other bot opens the editor directly.
        if (bot.visibility == 1 && bot.adminAuditType == 1) {
            val dialog = showEditMyBotDialog(
                requireActivity(),
                object : DialogConfirmClickBack() {
                    override fun onConfirmBack() {
                        openEditCharacter(bot)
                    }
                },
            )
            // Blur goes on with the dialog and comes off on any dismissal, whether confirmed or
            // cancelled.
            showBlur(true)
            dialog.setOnDismissListener { showBlur(false) }
        } else {
            openEditCharacter(bot)
        }
    }

    /**
     * Reuses the create screen, passing the bot id and ar_from set to true.
     */
    private fun openEditCharacter(bot: BotBean) {
        adjustTrackEvent(StringUtils.getString(R.string.bot_edit), mapOf("bot_id" to bot.id))
        ARouter.getInstance().build("/kb_home/ui/CreateBotActivity")
            .withString("ar_botid", bot.id)
            .withBoolean("ar_from", true)
            .navigation()
    }

    /**
     * The show event is tracked when the dialog opens; the click event and the delete request
     * happen only on confirm, and the success toast comes later through the BotDeleted effect.
     */
    private fun confirmDeleteCharacter(bot: BotBean) {
        adjustTrackEvent(StringUtils.getString(R.string.bot_delete_show), mapOf("bot_id" to bot.id))
        val dialog = showDeleteBotDialog(
            requireActivity(),
            object : DialogConfirmClickBack() {
                override fun onConfirmBack() {
                    adjustTrackEvent(StringUtils.getString(R.string.bot_delete_click), mapOf("bot_id" to bot.id))
                    profileViewModel.deleteBot(bot.id)
                }
            },
        )
        showBlur(true)
        dialog.setOnDismissListener { showBlur(false) }
    }

    /**
     * The entered name goes to the view model, and the success toast arrives through the
     * UserNameUpdated effect.
     */
    private fun showEditName(currentName: String) {
        showChangeNameDialog(
            requireActivity(),
            currentName,
            object : DialogStringConfirmClickBack() {
                override fun onConfirmBack(content: String) {
                    profileViewModel.updateUserName(content)
                }
            },
        )
    }

    /**
     * Blur applies only on Android 12 (API 31) and above; on older versions this does nothing.
     */
    private fun showBlur(visible: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BlurUtil.applyActivityBlur(requireActivity(), visible)
        }
    }

    /**
     * Each empty tab gets its own action; Pics, Videos and Likes all ask the main screen to switch
     * to tab 0, and Likes sends no tracking event.
     */
    private fun handleEmptyAction(type: ProfileAssetType) {
        when (type) {
            ProfileAssetType.Characters -> openCreateCharacter()
            ProfileAssetType.Skins -> {
                adjustTrackEvent(StringUtils.getString(R.string.skins_unlock_more))
                ARouter.getInstance().build("/kb_land/ui/MainSkinsActivity").navigation()
            }
            ProfileAssetType.Pics -> {
                adjustTrackEvent(StringUtils.getString(R.string.photo_unlock_more))
                EventBus.getDefault().post(ChangeMainTabEvent(0))
            }
            ProfileAssetType.Videos -> {
                adjustTrackEvent(StringUtils.getString(R.string.videos_unlock_more))
                EventBus.getDefault().post(ChangeMainTabEvent(0))
            }
            ProfileAssetType.Likes -> {
                EventBus.getDefault().post(ChangeMainTabEvent(0))
            }
        }
    }

    override fun provideScreenshotContext(): ScreenshotContext? {
        val assetType = profileViewModel.uiState.value.selectedAsset
        // Pics returns early; the Pics branch in the when below only keeps it exhaustive.
        if (assetType == ProfileAssetType.Pics) return null
        val assetName = when (assetType) {
            ProfileAssetType.Characters -> "mine_characters"
            ProfileAssetType.Skins -> "mine_skins"
            ProfileAssetType.Pics -> return null
            ProfileAssetType.Videos -> "mine_videos"
            ProfileAssetType.Likes -> "mine_likes"
        }
        // Ids are used only if they were reported for the tab now selected: with Videos selected
        // and stored ids from Characters, the list is empty.
        val ids = if (visibleBotAssetType == assetType) visibleBotIds else emptyList()
        return ScreenshotContext(
            pageName = "mine",
            scene = assetName,
            botIdList = ids,
        )
    }
}
