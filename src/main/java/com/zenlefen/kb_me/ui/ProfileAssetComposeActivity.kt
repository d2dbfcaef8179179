/*
 * Hosts one profile asset screen in Compose; each subclass only picks the LegacyAssetRoute that
 * produces the host config. init styles the system bars, shows the cached user, starts
 * ProfileViewModel with that config and begins collecting its one-off effects. Content draws
 * ProfileAssetHost from the view model's state and sends user actions back through
 * ProfileAssetCallbacks, which map to view model calls, ARouter navigation or dialogs here.
 * EventBus events and later resumes invalidate or refresh the view model. The bot ids reported as
 * visible for the selected tab feed the screenshot context.
 */
package com.zenlefen.kb_me.ui

import android.graphics.Color
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.base.BaseComposeActivity
import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.event.ChangeMainTabEvent
import com.zenlefen.kb_common.event.FinishBotEvent
import com.zenlefen.kb_common.event.LikeChangeEvent
import com.zenlefen.kb_common.event.ProfileRefreshEvent
import com.zenlefen.kb_common.screenshot.ScreenshotContext
import com.zenlefen.kb_common.screenshot.ScreenshotContextProvider
import com.zenlefen.kb_common.util.ARouterUtil
import com.zenlefen.kb_common.util.BlurUtil
import com.zenlefen.kb_common.util.ToastUtil
import com.zenlefen.kb_common.util.UserUtil
import com.zenlefen.kb_common.util.adjustTrackEvent
import com.zenlefen.kb_common.util.nineSdp
import com.zenlefen.kb_common.util.nineSsp
import com.zenlefen.kb_common.widget.DialogConfirmClickBack
import com.zenlefen.kb_common.widget.showDeleteBotDialog
import com.zenlefen.kb_common.widget.showEditMyBotDialog
import com.zenlefen.kb_me.profile.LegacyAssetRoute
import com.zenlefen.kb_me.profile.ProfileAssetType
import com.zenlefen.kb_me.profile.ProfileEffect
import com.zenlefen.kb_me.profile.ProfileViewModel
import com.zenlefen.kb_me.profile.legacyAssetRouteHostConfig
import com.zenlefen.kb_me.ui.compose.ProfileAssetCallbacks
import com.zenlefen.kb_me.ui.compose.ProfileAssetHost
import com.zenlefen.kb_me.ui.compose.labelResource
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class ProfileAssetComposeActivity : BaseComposeActivity(), ScreenshotContextProvider {
    internal val profileViewModel: ProfileViewModel by viewModel()
    /**
     * Lazy so that legacyRoute is read only after the subclass has set it. An eager read in this
     * class's initializer would run before the subclass property exists.
     */
    private val hostConfig by lazy { legacyAssetRouteHostConfig(legacyRoute) }
    /**
     * Holds the tab and the bot ids last reported as visible. They are kept together so that ids
     * reported for another tab are never used in a screenshot.
     */
    private var visibleBotAssetType: ProfileAssetType? = null
    private var visibleBotIds: List<String> = emptyList()
    /**
     * Stays false until the first onResume, so the first resume does not call refreshSession.
     */
    private var hasResumed = false

    @Composable
    override fun Content() {
        // Recomposes whenever uiState emits a new value.
        val state by profileViewModel.uiState.collectAsState()
        ProfileAssetHost(
            state = state,
            hostConfig = hostConfig,
            onAssetSelected = profileViewModel::selectAsset,
            onRefresh = profileViewModel::refresh,
            onLoadMore = profileViewModel::loadMore,
            callbacks = buildAssetCallbacks(),
            modifier = Modifier.navigationBarsPadding(),
            header = { RouteTopBar(stringResource(state.selectedAsset.labelResource()), onBack = ::finish) },
            onVisibleBotIdsChanged = { type: ProfileAssetType, botIds: List<String> ->
                // Only remember the bots reported for the asset tab that is currently selected
                if (type == profileViewModel.uiState.value.selectedAsset) {
                    visibleBotAssetType = type
                    visibleBotIds = botIds
                }
            }
        )
    }

    override fun provideScreenshotContext(): ScreenshotContext? {
        // Screens whose host config has no screenshot scene provide no context. After a tab
        // switch, the bot list stays empty until the host reports ids for the new tab.
        val scene = hostConfig.screenshotScene ?: return null
        val isCurrentAssetVisible = visibleBotAssetType == profileViewModel.uiState.value.selectedAsset
        return ScreenshotContext(
            pageName = "mine",
            scene = scene,
            botIdList = if (isCurrentAssetVisible) visibleBotIds else emptyList()
        )
    }

    /**
     * Called from Content, so each recomposition builds a fresh callbacks object. The image and
     * video routes receive their data as named extras.
     */
    private fun buildAssetCallbacks() = ProfileAssetCallbacks(
        onChat = profileViewModel::openChat,
        onCreateCharacter = ::openCreateCharacter,
        onEditCharacter = ::requestEditCharacter,
        onDeleteCharacter = ::confirmDeleteCharacter,
        onOpenImages = { urls, index ->
            ARouter.getInstance().build("/kb_chat/ui/BotBigImageActivity")
                .withStringArrayList("ar_imagelist", ArrayList(urls))
                .withInt("ar_position", index)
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
        onOpenSkinsCenter = { ARouter.getInstance().build("/kb_land/ui/MainSkinsActivity").navigation() },
        onLoadMore = profileViewModel::loadMore,
        onEmptyAction = ::handleEmptyAction,
        onRetry = profileViewModel::refresh
    )

    private fun collectEffects() {
        lifecycleScope.launch {
            // Effects are collected only while the activity is at least STARTED, so no navigation
            // or toast fires in the background. Collection restarts on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                profileViewModel.effects.collect { effect ->
                    when (effect) {
                        is ProfileEffect.ChatReady -> {
                            try {
                                ARouterUtil.toChat(effect.intent.botId, effect.dialogue, effect.routeSource)
                            } finally {
                                profileViewModel.onChatNavigationHandled(effect.intent)
                            }
                        }
                        ProfileEffect.BotDeleted -> ToastUtil.showMsg(getString(R.string.txt_have_deleted_successful))
                        ProfileEffect.UserNameUpdated -> Unit
                        is ProfileEffect.Error -> ToastUtil.showMsg(getString(R.string.profile_load_failed))
                    }
                }
            }
        }
    }

    /**
     * Tracks that the dialog was shown; on confirm it tracks again and asks the view model to
     * delete. The toast comes later from the BotDeleted effect.
     */
    internal fun confirmDeleteCharacter(bot: BotBean) {
        adjustTrackEvent(StringUtils.getString(R.string.bot_delete_show), mapOf("bot_id" to bot.id))
        val dialog = showDeleteBotDialog(this, object : DialogConfirmClickBack() {
            override fun onConfirmBack() {
                adjustTrackEvent(StringUtils.getString(R.string.bot_delete_click), mapOf("bot_id" to bot.id))
                profileViewModel.deleteBot(bot.id)
            }
        })
        // Blur stays on while the dialog is open and is removed by its dismiss listener.
        showBlur(true)
        dialog.setOnDismissListener { showBlur(false) }
    }

    /**
     * Handles the empty-state button for each tab. Characters opens the create screen and keeps
     * this one open. Every other tab finishes this screen first, then opens the skins center or
     * posts ChangeMainTabEvent(0).
     */
    internal fun handleEmptyAction(type: ProfileAssetType) {
        when (type) {
            ProfileAssetType.Characters -> openCreateCharacter()
            ProfileAssetType.Skins -> {
                finish()
                adjustTrackEvent(StringUtils.getString(R.string.skins_unlock_more))
                ARouter.getInstance().build("/kb_land/ui/MainSkinsActivity").navigation()
            }

            ProfileAssetType.Pics -> {
                finish()
                adjustTrackEvent(StringUtils.getString(R.string.photo_unlock_more))
                EventBus.getDefault().post(ChangeMainTabEvent(0))
            }

            ProfileAssetType.Videos -> {
                finish()
                adjustTrackEvent(StringUtils.getString(R.string.videos_unlock_more))
                EventBus.getDefault().post(ChangeMainTabEvent(0))
            }

            // Unlike the other tabs, Likes sends no tracking event.
            ProfileAssetType.Likes -> {
                finish()
                EventBus.getDefault().post(ChangeMainTabEvent(0))
            }
        }
    }

    internal fun openCreateCharacter() {
        adjustTrackEvent(StringUtils.getString(R.string.bot_create_more))
        ARouter.getInstance().build("/kb_home/ui/CreateBotActivity").navigation()
    }

    /**
     * Uses the same route as openCreateCharacter but adds the bot id and ar_from = true.
     */
    private fun openEditCharacter(bot: BotBean) {
        adjustTrackEvent(StringUtils.getString(R.string.bot_edit), mapOf("bot_id" to bot.id))
        ARouter.getInstance().build("/kb_home/ui/CreateBotActivity")
            .withString("ar_botid", bot.id)
            .withBoolean("ar_from", true)
            .navigation()
    }

    internal fun requestEditCharacter(bot: BotBean) {
        // Bots with visibility 1 and adminAuditType 1 need a confirm dialog before editing; any
        // other combination opens the editor directly.
        if (bot.visibility == 1 && bot.adminAuditType == 1) {
            val dialog = showEditMyBotDialog(this, object : DialogConfirmClickBack() {
                override fun onConfirmBack() = openEditCharacter(bot)
            })
            showBlur(true)
            dialog.setOnDismissListener { showBlur(false) }
        } else {
            openEditCharacter(bot)
        }
    }

    private fun showBlur(visible: Boolean) {
        // Blur is applied only on API 31 (S) and later; on older versions the dialogs open without
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BlurUtil.applyActivityBlur(this, visible)
        }
    }

    override fun init() {
        // The status bar is transparent and the decor no longer fits system windows. RouteTopBar
        // and navigationBarsPadding in Content supply the insets instead. The cached user is
        // pushed before start, and effect collection begins last.
        window.navigationBarColor = getColor(R.color.profile_background)
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, false)
        profileViewModel.showCachedUser(UserUtil.getUserInfo())
        profileViewModel.start(hostConfig)
        collectEffects()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCharacterChanged(event: FinishBotEvent) {
        // Only screens whose config includes the Characters tab invalidate it; other screens
        // ignore the event.
        if (hostConfig.assets.contains(ProfileAssetType.Characters)) {
            profileViewModel.invalidate(ProfileAssetType.Characters)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeChanged(event: LikeChangeEvent) {
        // Same rule for Likes: screens without that tab ignore the event.
        if (hostConfig.assets.contains(ProfileAssetType.Likes)) {
            profileViewModel.invalidate(ProfileAssetType.Likes)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileRefresh(event: ProfileRefreshEvent) = profileViewModel.refresh()

    override fun onResume() {
        super.onResume()
        // Every resume after the first, such as returning from a chat or the editor, refreshes the
        // session.
        if (hasResumed) {
            profileViewModel.refreshSession()
        } else {
            hasResumed = true
        }
    }

    /**
     * The route decides the host config, and through it the tabs, the screenshot scene and which
     * events have an effect.
     */
    protected abstract val legacyRoute: LegacyAssetRoute
}

/**
 * The background is applied before statusBarsPadding, so the color fills behind the transparent
 * status bar while the row's content sits below it.
 */
@Composable
internal fun RouteTopBar(title: String, onBack: () -> Unit) {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .background(colorResource(R.color.profile_background))
      .statusBarsPadding()
      .padding(horizontal = nineSdp(12), vertical = nineSdp(10))
      .testTag("profile_route_top_bar"),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The 32-unit box is clickable before the 6-unit padding is added, so the whole box takes taps
    // while the icon draws in the inner 20 units.
    Image(
      painter = painterResource(R.drawable.ic_back_white),
      contentDescription = stringResource(R.string.profile_back_content_description),
      modifier = Modifier
        .size(nineSdp(32))
        .clickable(onClick = onBack)
        .padding(nineSdp(6))
        .testTag("profile_route_back"),
    )
    Text(
      text = title,
      modifier = Modifier.padding(start = nineSdp(8)),
      color = colorResource(R.color.profile_text_primary),
      fontSize = nineSsp(18),
      fontWeight = FontWeight.Bold,
    )
  }
}
