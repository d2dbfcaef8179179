/*
 * Backs a profile screen with one immutable UI state flow holding header data (user, gem balance,
 * membership card, task summary) and five independently paged asset lists, plus a buffered channel
 * of one-shot effects. Asset loads pass through beginAssetRequest and finishAssetRequest, which
 * pair each request with a per-type generation number under a lock so that a response arriving
 * after a refresh or invalidation is dropped. Pics rows also page their images one bot at a time
 * through ProfilePicsPageCoordinator. start must run before refreshSession has any effect, and the
 * EventBus registration made in init is undone in onCleared.
 */
package com.zenlefen.kb_me.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenlefen.kb_common.bean.ImageBean
import com.zenlefen.kb_common.bean.RequestUpdateUser
import com.zenlefen.kb_common.bean.UserBean
import com.zenlefen.kb_common.bean.safeSkinItems
import com.zenlefen.kb_common.event.TaskClaimSummaryEvent
import com.zenlefen.kb_common.task.TaskClaimSummaryGateway
import com.zenlefen.kb_common.util.GemBalanceStore
import com.zenlefen.kb_common.util.UserUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileViewModel(
    private val dataGateway: ProfileDataGateway,
    private val taskGateway: TaskClaimSummaryGateway,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val nowEpochSeconds: () -> Long = { System.currentTimeMillis() / MILLIS_PER_SECOND },
) : ViewModel() {
    // Last config passed to start; equal configs make start a no-op, and while null refreshSession
    // returns early.
    private var activeHostConfig: ProfileAssetHostConfig? = null
    private val mutableUiState = MutableStateFlow(ProfileUiState())
    val uiState = mutableUiState.asStateFlow()
    // Effects are sent with trySend from IO coroutines, which never suspends; with a buffered
    // channel a send fails and the effect is lost only when the buffer is full, and receiveAsFlow
    // hands each effect to a single collector.
    private val effectChannel = Channel<ProfileEffect>(Channel.BUFFERED)
    val effects = effectChannel.receiveAsFlow()
    private val chatGate = AssetChatNavigationGate()
    private val picsPageCoordinator = ProfilePicsPageCoordinator<ImageBean>()
    private val assetRequestLock = Any()
    // Per-type counters bumped by every begun request and every invalidate; a response is kept
    // only if its generation still matches. Guarded by assetRequestLock together with
    // activeAssetRequests.
    private val assetGenerations = mutableMapOf<ProfileAssetType, Long>()
    // At most one outstanding request per type; a non-refresh load is refused while an entry
    // exists.
    private val activeAssetRequests = mutableMapOf<ProfileAssetType, AssetRequest>()

    init {
        // Needed so onTaskClaimSummary receives posted events; the matching unregister is in
        // onCleared.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskClaimSummary(event: TaskClaimSummaryEvent) {
        // Delivered on the main thread, so this can overwrite a summary written by the fetch in
        // start, whichever arrives last.
        mutableUiState.update { it.copy(taskClaimSummary = event.summary) }
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        chatGate.clear()
        // Marks pending inner pics requests so their later results are not committed after the
        // ViewModel is gone.
        picsPageCoordinator.invalidateAll()
        super.onCleared()
    }

    fun start(hostConfig: ProfileAssetHostConfig) {
        if (activeHostConfig == hostConfig) return
        activeHostConfig = hostConfig
        mutableUiState.update {
            // Keeps the user's current tab when the new config still offers it; otherwise falls
            // back to the config's initial asset.
            val selected = if (hostConfig.assets.contains(it.selectedAsset)) {
                it.selectedAsset
            } else {
                hostConfig.initialAsset
            }
            it.copy(availableAssets = hostConfig.assets, selectedAsset = selected)
        }
        refreshHeader()
        // With no cached summary in the gateway, fetches one; a failed refresh is ignored through
        // getOrNull and leaves the summary unchanged.
        if (taskGateway.summaryFlow.value == null) {
            viewModelScope.launch(ioDispatcher) {
                taskGateway.refresh().getOrNull()?.let { summary ->
                    mutableUiState.update { it.copy(taskClaimSummary = summary) }
                }
            }
        } else {
            taskGateway.summaryFlow.value?.let { summary ->
                mutableUiState.update { it.copy(taskClaimSummary = summary) }
            }
        }
        val selected = uiState.value.selectedAsset
        // A page that has loaded before (start called again with a different config) is reloaded
        // from page 1; an Unloaded page loads from its stored nextPage.
        val shouldRefresh = pageState(selected).loadState != ProfileLoadState.Unloaded
        load(selected, shouldRefresh)
    }

    fun refreshSession() {
        if (activeHostConfig == null) return
        val selected = uiState.value.selectedAsset
        // Other tabs are marked Unloaded with a bumped generation so they reload on next
        // selection; the selected tab is refreshed directly below.
        uiState.value.availableAssets.filter { it != selected }.forEach(::invalidate)
        refreshHeader()
        viewModelScope.launch(ioDispatcher) {
            // The result is discarded; this only asks the gateway to refresh its own summary.
            taskGateway.refresh()
        }
        refresh(selected)
    }

    fun selectAsset(type: ProfileAssetType) {
        if (type !in uiState.value.availableAssets) return
        mutableUiState.update { it.copy(selectedAsset = type) }
        val page = pageState(type)
        // Only Unloaded pages load on selection. A page with items was invalidated earlier, so it
        // restarts at page 1 and replaces them; an empty one loads its nextPage.
        if (page.loadState == ProfileLoadState.Unloaded) {
            load(type, refresh = page.items.isNotEmpty())
        }
    }

    fun showCachedUser(user: UserBean?) {
        // Fills in a cached user only before any user is present, so it never overwrites a fetched
        // one.
        if (user == null || uiState.value.user != null) return
        mutableUiState.update { it.copy(user = user) }
    }

    fun loadMore(type: ProfileAssetType = uiState.value.selectedAsset) {
        val page = pageState(type)
        // Skips when the end is reached or any load for this type is already running.
        if (!page.hasMore || page.isLoadingMore || page.isRefreshing) return
        load(type, refresh = false)
    }

    fun refresh(type: ProfileAssetType = uiState.value.selectedAsset) {
        load(type, refresh = true)
    }

    fun invalidate(type: ProfileAssetType) {
        synchronized(assetRequestLock) {
            // Bumping the generation makes any in-flight response for this type fail the check in
            // finishAssetRequest, so it is discarded.
            assetGenerations[type] = (assetGenerations[type] ?: 0L) + 1L
            activeAssetRequests.remove(type)
        }
        // The visible tab is reloaded at once; other tabs only get marked Unloaded and keep their
        // items until reloaded.
        if (type == uiState.value.selectedAsset) {
            refresh(type)
            return
        }
        mutableUiState.update {
            when (type) {
                // Items stay visible; resetting nextPage to 1 makes the next selectAsset load with
                // refresh set, replacing them.
                ProfileAssetType.Characters -> it.copy(characters = it.characters.copy(loadState = ProfileLoadState.Unloaded, nextPage = 1))
                ProfileAssetType.Pics -> it.copy(pics = it.pics.copy(loadState = ProfileLoadState.Unloaded, nextPage = 1))
                ProfileAssetType.Skins -> it.copy(skins = it.skins.copy(loadState = ProfileLoadState.Unloaded, nextPage = 1))
                ProfileAssetType.Videos -> it.copy(videos = it.videos.copy(loadState = ProfileLoadState.Unloaded, nextPage = 1))
                ProfileAssetType.Likes -> it.copy(likes = it.likes.copy(loadState = ProfileLoadState.Unloaded, nextPage = 1))
            }
        }
    }

    fun deleteBot(botId: String) {
        if (botId.isBlank()) return
        viewModelScope.launch(ioDispatcher) {
            runCatching { dataGateway.deleteBot(botId) }
                .onSuccess {
                    // deleteBot reports success as a Boolean; the bot is removed locally instead
                    // of reloading, and removing the last one switches the page to Empty.
                    if (it) {
                        mutableUiState.update { state ->
                            val characters = state.characters.items.filterNot { item -> item.id == botId }
                            state.copy(
                                characters = state.characters.copy(
                                    items = characters,
                                    loadState = if (characters.isEmpty()) ProfileLoadState.Empty else ProfileLoadState.Content,
                                ),
                            )
                        }
                        effectChannel.trySend(ProfileEffect.BotDeleted)
                    } else {
                        effectChannel.trySend(ProfileEffect.Error(ProfileOperation.DeleteBot))
                    }
                }
                .onFailure {
                    effectChannel.trySend(ProfileEffect.Error(ProfileOperation.DeleteBot))
                }
        }
    }

    fun loadMorePics(botId: String) {
        // Unknown bot ids, finished rows and rows already loading are ignored.
        val row = uiState.value.pics.items.firstOrNull { it.botId == botId } ?: return
        if (!row.hasMore || row.isLoadingMore) return
        // The coordinator may refuse to start a request for this bot and page, in which case
        // nothing changes.
        val request = picsPageCoordinator.begin(botId, row.nextPage) ?: return
        updatePicsRow(botId) { it.copy(isLoadingMore = true, loadMoreFailed = false) }
        viewModelScope.launch(ioDispatcher) {
            val result = runCatching {
                dataGateway.fetchBotPics(request.botId, request.page, PICS_INNER_PAGE_SIZE)
            }
            result.onSuccess { page ->
                val commit = picsPageCoordinator.succeed(request, page.records)
                if (commit.accepted) {
                    updatePicsRow(commit.botId) {
                        it.copy(
                            images = it.images + commit.committableItems,
                            nextPage = request.page + 1,
                            hasMore = page.hasNext,
                            isLoadingMore = false,
                            loadMoreFailed = false,
                        )
                    }
                }
            }
            // The row is marked failed only if the coordinator still counts this request as
            // current.
            if (result.isFailure && picsPageCoordinator.fail(request)) {
                updatePicsRow(request.botId) { it.copy(isLoadingMore = false, loadMoreFailed = true) }
            }
        }
    }

    fun openChat(botId: String, type: ProfileAssetType) {
        if (botId.isBlank()) return
        val intent = AssetChatNavigationIntent(botId, type.chatRouteSource())
        // While the gate is held for this intent a second tap does nothing.
        if (!chatGate.tryAcquire(intent)) return
        viewModelScope.launch(ioDispatcher) {
            runCatching { dataGateway.enterDialogue(intent.botId, CHAT_ENTRANCE) }
                .onSuccess { they ->
                    effectChannel.trySend(
                        ProfileEffect.ChatReady(intent, they, intent.source),
                    )
                }.onFailure {
                    // Released on failure so the user can retry; on success the gate stays held
                    // until the screen calls onChatNavigationHandled.
                    chatGate.release(intent)
                    effectChannel.trySend(ProfileEffect.Error(ProfileOperation.OpenChat))
                }
        }
    }

    fun onChatNavigationHandled(intent: AssetChatNavigationIntent) {
        chatGate.release(intent)
    }

    fun updateUserName(userName: String) {
        val trimmed = userName.trim()
        // Compares the trimmed input with the shown name, so "  Ann " against "Ann" sends no
        // request.
        if (trimmed.isBlank() || trimmed == uiState.value.displayUserName) return
        viewModelScope.launch(ioDispatcher) {
            runCatching {
                dataGateway.updateUser(RequestUpdateUser(trimmed))
            }.onSuccess { updated ->
                if (updated) {
                    // The override is stored instead of refetching the user, so the new name shows
                    // at once.
                    mutableUiState.update { it.copy(userNameOverride = trimmed) }
                    effectChannel.trySend(ProfileEffect.UserNameUpdated)
                } else {
                    effectChannel.trySend(ProfileEffect.Error(ProfileOperation.UpdateUserName))
                }
            }.onFailure {
                effectChannel.trySend(ProfileEffect.Error(ProfileOperation.UpdateUserName))
            }
        }
    }

    fun refreshHeader() {
        // The three header fetches run in parallel and fail independently, so one refresh can emit
        // up to three LoadHeader errors.
        viewModelScope.launch(ioDispatcher) {
            runCatching { dataGateway.fetchUser() }
                .onSuccess { user -> mutableUiState.update { it.copy(user = user) } }
                .onFailure { effectChannel.trySend(ProfileEffect.Error(ProfileOperation.LoadHeader)) }
        }
        viewModelScope.launch(ioDispatcher) {
            runCatching { dataGateway.fetchGems() }
                .onSuccess { gems ->
                    runCatching { GemBalanceStore.set(UserUtil.getUserId(), gems) }
                    mutableUiState.update { it.copy(gemBalance = gems) }
                }
                .onFailure { effectChannel.trySend(ProfileEffect.Error(ProfileOperation.LoadHeader)) }
        }
        viewModelScope.launch(ioDispatcher) {
            runCatching { dataGateway.fetchMembership() }
                .onSuccess { user ->
                    mutableUiState.update {
                        // A null membership user passes a null snapshot to the resolver together
                        // with the current second.
                        it.copy(
                            membershipCardState = resolveProfileMembershipCardState(
                                user?.toProfileEntitlementSnapshot(),
                                nowEpochSeconds(),
                            ),
                            membershipLoading = false,
                        )
                    }
                }
                .onFailure {
                    // Cleared on failure as well, so the card never stays in a loading state.
                    mutableUiState.update { it.copy(membershipLoading = false) }
                    effectChannel.trySend(ProfileEffect.Error(ProfileOperation.LoadHeader))
                }
        }
    }

    private fun load(type: ProfileAssetType, refresh: Boolean) {
        val page = pageState(type)
        // Refresh always restarts at page 1; otherwise the stored nextPage is used.
        val nextPage = if (refresh) 1 else page.nextPage
        // Null when a non-refresh load for this type is already outstanding, which makes the call
        // a no-op.
        val request = beginAssetRequest(type, nextPage, refresh) ?: return
        // A fresh first page of pics rebuilds every row, so pending inner image requests are
        // invalidated first.
        if (type == ProfileAssetType.Pics && nextPage == 1) {
            picsPageCoordinator.invalidateAll()
        }
        updatePageLoading(type, refresh)
        viewModelScope.launch(ioDispatcher) {
            runCatching {
                when (type) {
                    ProfileAssetType.Characters -> loadCharacters(request)
                    ProfileAssetType.Pics -> loadPics(request)
                    ProfileAssetType.Skins -> loadSkins(request)
                    ProfileAssetType.Videos -> loadVideos(request)
                    ProfileAssetType.Likes -> loadLikes(request)
                }
            }.onFailure {
                // Only the still-current request may mark the page as failed.
                if (finishAssetRequest(type, request)) {
                    // The failed page number goes to the page state.
                    updatePageFailure(type, request.page)
                }
            }
        }
    }

    private suspend fun loadCharacters(request: AssetRequest) {
        val result = dataGateway.fetchCharacters(request.page, DEFAULT_PAGE_SIZE)
        // Stale responses stop here before touching state; the same check opens every load
        // function below.
        if (!finishAssetRequest(ProfileAssetType.Characters, request)) return
        mutableUiState.update {
            // More pages exist while the requested page is below the server's page count: page 2
            // of 3 gives true, page 3 of 3 gives false.
            it.copy(characters = it.characters.succeed(request.page, result.records, request.page < result.pages))
        }
    }

    private suspend fun loadPics(request: AssetRequest) {
        val result = dataGateway.fetchPics(request.page, SMALL_PAGE_SIZE)
        if (!finishAssetRequest(ProfileAssetType.Pics, request)) return
        val rows = result.records.map { card ->
            val nextImagePage = card.images.size / PICS_INNER_PAGE_SIZE + 1
            // Registers each row's starting inner page with the coordinator so loadMorePics can
            // begin from it.
            picsPageCoordinator.seed(card.botId, nextImagePage)
            ProfilePicsRow(
                botId = card.botId,
                characterName = card.characterName,
                botAvatar = card.botAvatar,
                images = card.images,
                nextPage = nextImagePage,
                hasMore = card.images.isNotEmpty() && card.images.size % PICS_INNER_PAGE_SIZE == 0,
            )
        }
        mutableUiState.update {
            it.copy(pics = it.pics.succeed(request.page, rows, result.hasNext))
        }
    }

    private suspend fun loadVideos(request: AssetRequest) {
        val result = dataGateway.fetchVideos(request.page, DEFAULT_PAGE_SIZE)
        if (!finishAssetRequest(ProfileAssetType.Videos, request)) return
        mutableUiState.update {
            it.copy(
                videos = it.videos.succeed(
                    request.page,
                    result.records,
                    request.page < result.pages,
                ),
            )
        }
    }

    private suspend fun loadSkins(request: AssetRequest) {
        val result = dataGateway.fetchSkins(request.page, SMALL_PAGE_SIZE)
        if (!finishAssetRequest(ProfileAssetType.Skins, request)) return
        val items = result.safeSkinItems()
        mutableUiState.update {
            // A full page is taken to mean more exist: 5 items give true, 3 give false; an exactly
            // full last page costs one extra empty request.
            it.copy(skins = it.skins.succeed(request.page, items, items.size >= SMALL_PAGE_SIZE))
        }
    }

    private suspend fun loadLikes(request: AssetRequest) {
        val result = dataGateway.fetchLikes(request.page, DEFAULT_PAGE_SIZE)
        // Likes come back as a plain list, so hasMore is again judged by whether the page was
        // full.
        if (!finishAssetRequest(ProfileAssetType.Likes, request)) return
        mutableUiState.update {
            it.copy(
                likes = it.likes.succeed(
                    request.page,
                    result,
                    result.size >= DEFAULT_PAGE_SIZE,
                ),
            )
        }
    }

    // Star-projected because only type-independent fields such as loadState, items, hasMore and
    // the loading flags are read.
    private fun pageState(type: ProfileAssetType): ProfilePageState<*> {
        val state = uiState.value
        return when (type) {
            ProfileAssetType.Characters -> state.characters
            ProfileAssetType.Pics -> state.pics
            ProfileAssetType.Skins -> state.skins
            ProfileAssetType.Videos -> state.videos
            ProfileAssetType.Likes -> state.likes
        }
    }

    private fun beginAssetRequest(
        type: ProfileAssetType,
        page: Int,
        refresh: Boolean,
    ): AssetRequest? {
        synchronized(assetRequestLock) {
            // Refresh skips this check: it bumps the generation and replaces the active entry, so
            // the older request's response is dropped.
            if (!refresh && activeAssetRequests[type] != null) return null
            val generation = (assetGenerations[type] ?: 0L) + 1L
            assetGenerations[type] = generation
            return AssetRequest(page, generation).also {
                activeAssetRequests[type] = it
            }
        }
    }

    private fun finishAssetRequest(
        type: ProfileAssetType,
        request: AssetRequest,
    ): Boolean {
        synchronized(assetRequestLock) {
            val current = assetGenerations[type] ?: return false
            // Both the generation and the stored request must match; clearing the entry here
            // allows the next loadMore to start.
            if (current != request.generation || activeAssetRequests[type] != request) return false
            activeAssetRequests.remove(type)
            return true
        }
    }

    private fun updatePageLoading(type: ProfileAssetType, refresh: Boolean) {
        mutableUiState.update {
            when (type) {
                ProfileAssetType.Characters -> it.copy(characters = it.characters.start(refresh))
                ProfileAssetType.Pics -> it.copy(pics = it.pics.start(refresh))
                ProfileAssetType.Skins -> it.copy(skins = it.skins.start(refresh))
                ProfileAssetType.Videos -> it.copy(videos = it.videos.start(refresh))
                ProfileAssetType.Likes -> it.copy(likes = it.likes.start(refresh))
            }
        }
    }

    private fun updatePageFailure(type: ProfileAssetType, page: Int) {
        mutableUiState.update {
            when (type) {
                ProfileAssetType.Characters -> it.copy(characters = it.characters.fail(page))
                ProfileAssetType.Pics -> it.copy(pics = it.pics.fail(page))
                ProfileAssetType.Skins -> it.copy(skins = it.skins.fail(page))
                ProfileAssetType.Videos -> it.copy(videos = it.videos.fail(page))
                ProfileAssetType.Likes -> it.copy(likes = it.likes.fail(page))
            }
        }
    }

    // Applies the transform to the matching bot's row only, inside an atomic state update; an
    // unknown botId leaves the state unchanged.
    private fun updatePicsRow(botId: String, transform: (ProfilePicsRow) -> ProfilePicsRow) {
        mutableUiState.update { state ->
            state.copy(
                pics = state.pics.copy(
                    items = state.pics.items.map { row ->
                        if (row.botId == botId) transform(row) else row
                    },
                ),
            )
        }
    }

    // Equality over page and generation is what finishAssetRequest compares against the active
    // entry.
    private data class AssetRequest(
        val page: Int,
        val generation: Long,
    )

    companion object {
        private const val DEFAULT_PAGE_SIZE = 20
        private const val SMALL_PAGE_SIZE = 5
        private const val PICS_OUTER_PAGE_SIZE = 5
        private const val PICS_INNER_PAGE_SIZE = 10
        /**
         * Passed unchanged to enterDialogue when opening a chat.
         */
        private const val CHAT_ENTRANCE = 1
        private const val MILLIS_PER_SECOND = 1000L
    }
}
