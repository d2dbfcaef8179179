/*
 * Collects user behaviour events, keeps only valid ones that belong to the logged-in user, adds
 * profile fields and turns them into upload field maps. The maps go into one of two bounded
 * channels, chosen by each event type's upload policy. Each channel has its own coroutine that
 * joins reports into batches of at most 20 fields, waits for a config of the matching generation
 * and then uploads. configState pairs the config with a generation counter that clearConfig
 * increments, so reports queued before a clear are dropped rather than sent with a later config.
 * Events reported while no config is set are discarded, not buffered.
 */
package com.zenlefen.kb_common.util

import com.blankj.utilcode.util.LogUtils
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select

object AiSearchEventReporter {

    private const val TAG = "AiSearchEventReporter"
    private const val NANOS_PER_MILLISECOND = 1_000_000L

    /**
     * SupervisorJob keeps a failure in one queue loop from cancelling the other loop.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val uploader = VikingBehaviorDirectUploader()
    /**
     * Guards the read-then-write of configState, so a concurrent configure and clearConfig cannot
     * lose a generation increment.
     */
    private val configLock = Any()
    /**
     * Every PendingReport is stamped with the generation current at enqueue time, and consumers
     * compare against it.
     */
    private val configState = MutableStateFlow(ReporterConfigState())
    /**
     * trySend fails once 100 reports are pending; at up to 20 fields each, that is at most 2000
     * queued fields per channel.
     */
    private val cardShowQueue = Channel<PendingReport>(100)
    private val retryableQueue = Channel<PendingReport>(100)

    /**
     * Both consumer loops start on first access to the object and run for the life of the scope.
     */
    init {
        scope.launch { processReportQueue(cardShowQueue, VikingBehaviorUploadPolicy.BEST_EFFORT) }
        scope.launch { processReportQueue(retryableQueue, VikingBehaviorUploadPolicy.RETRYABLE) }
    }

    data class AiSearchBehaviorEvent(
        val itemId: String,
        val eventType: String,
        val eventScene: String,
        val eventTimestamp: Long = System.currentTimeMillis(),
        val userId: String = runCatching { UserUtil.getUserId() ?: "" }.getOrDefault(""),
        val extraParams: Map<String, String> = emptyMap()
    ) {
        // All four identifiers must pass StringUtil.isValidString; extraParams is not checked.
        fun isValid(): Boolean {
            return StringUtil.isValidString(userId) &&
                    StringUtil.isValidString(itemId) &&
                    StringUtil.isValidString(eventType) &&
                    StringUtil.isValidString(eventScene)
        }

        fun toVikingField(userProfileFields: Map<String, Any?> = emptyMap()): Map<String, Any?> {
            return VikingBehaviorPayloadBuilder.buildField(
                userId = userId,
                botId = itemId,
                eventType = eventType,
                eventTimestamp = eventTimestamp,
                eventScene = eventScene,
                extraParams = VikingBehaviorProfileFields.merge(extraParams, userProfileFields)
            )
        }
    }

    /**
     * fields holds at most 20 maps, because enqueueFields chunks before sending.
     */
    private data class PendingReport(
        val generation: Long,
        val fields: List<Map<String, Any?>>
    )

    private data class ReporterConfigState(
        val generation: Long = 0,
        val config: VikingReporterConfig? = null
    )

    /**
     * A failed VikingReporterConfig.create also clears any existing config, which advances the
     * generation and empties both queues.
     */
    fun configure(apiKey: String, datasetId: String, endpoint: String): Boolean {
        val config = VikingReporterConfig.create(apiKey, datasetId, endpoint)
        if (config == null) {
            clearConfig()
            return false
        }
        configure(config)
        return true
    }

    /**
     * The generation is kept, so reports already queued under it, and loops waiting in
     * awaitConfig, pick up this new config.
     */
    internal fun configure(config: VikingReporterConfig) {
        synchronized(configLock) {
            val current = configState.value
            configState.value = current.copy(config = config)
        }
    }

    fun isConfigured(): Boolean = configState.value.config != null

    /**
     * Bumping the generation makes every awaitConfig call for an older generation return null, so
     * in-flight batches are dropped.
     */
    fun clearConfig() {
        synchronized(configLock) {
            val current = configState.value
            configState.value = ReporterConfigState(
                generation = current.generation + 1,
                config = null
            )
        }
        // Draining happens after the lock is released; a report enqueued concurrently with the old
        // generation may survive the drain, but its consumer still discards it through
        // awaitConfig.
        drainQueue(cardShowQueue)
        drainQueue(retryableQueue)
    }

    fun reportEvent(
        eventType: String,
        itemId: String,
        eventScene: String = "homepage",
        extraParams: Map<String, String> = emptyMap(),
        eventTimestamp: Long = System.currentTimeMillis()
    ) {
        reportEvents(
            listOf(
                AiSearchBehaviorEvent(
                    itemId = itemId,
                    eventType = eventType,
                    eventScene = eventScene,
                    eventTimestamp = eventTimestamp,
                    extraParams = extraParams
                )
            )
        )
    }

    /**
     * Blank showId, type or tab are omitted, not sent as empty strings.
     */
    fun reportCardShow(
        botId: String,
        eventScene: String = "homepage",
        showId: String = "",
        type: String = "",
        tab: String = "",
        extraParams: Map<String, String> = emptyMap()
    ) {
        reportEvent(
            eventType = "exposure",
            itemId = botId,
            eventScene = eventScene,
            extraParams = buildExtraParams(
                source = extraParams,
                "bot_id" to botId,
                "show_id" to showId,
                "type" to type,
                "tab" to tab
            )
        )
    }

    fun reportCardClick(
        botId: String,
        eventScene: String = "homepage",
        showId: String = "",
        clickId: String = "",
        type: String = "",
        tab: String = "",
        extraParams: Map<String, String> = emptyMap()
    ) {
        reportEvent(
            eventType = "click",
            itemId = botId,
            eventScene = eventScene,
            extraParams = buildExtraParams(
                source = extraParams,
                "bot_id" to botId,
                "show_id" to showId,
                "click_id" to clickId,
                "type" to type,
                "tab" to tab
            )
        )
    }

    fun reportChatStart(
        botId: String,
        dialogueId: String = "",
        clickId: String = "",
        chatEventId: String = "",
        eventScene: String = "homepage",
        extraParams: Map<String, String> = emptyMap()
    ) {
        reportEvent(
            eventType = "chat_start",
            itemId = botId,
            eventScene = eventScene,
            extraParams = buildChatExtraParams(
                botId = botId,
                dialogueId = dialogueId,
                clickId = clickId,
                chatEventId = chatEventId,
                extraParams = extraParams
            )
        )
    }

    fun reportChatRound(
        botId: String,
        round: Int,
        dialogueId: String = "",
        clickId: String = "",
        chatEventId: String = "",
        eventScene: String = "homepage",
        extraParams: Map<String, String> = emptyMap()
    ) {
        // A round that chatRound maps to null produces no event and no log.
        val eventType = VikingBehaviorConstants.EventType.chatRound(round) ?: return
        reportEvent(
            eventType = eventType,
            itemId = botId,
            eventScene = eventScene,
            extraParams = buildChatExtraParams(
                botId = botId,
                dialogueId = dialogueId,
                clickId = clickId,
                chatEventId = chatEventId,
                extraParams = extraParams
            )
        )
    }

    fun reportPaymentSuccess(
        botId: String,
        dialogueId: String = "",
        eventScene: String = "homepage",
        extraParams: Map<String, String> = emptyMap()
    ) {
        // Unlike the other report methods, this one logs the skip; a blank botId elsewhere is
        // dropped silently by isValid.
        if (!StringUtil.isValidString(botId)) {
            LogUtils.i(TAG, "skip payment success report, bot id is empty")
            return
        }

        reportEvent(
            eventType = "purchase",
            itemId = botId,
            eventScene = eventScene,
            extraParams = buildExtraParams(
                source = extraParams,
                "bot_id" to botId,
                "dialogue_id" to dialogueId
            )
        )
    }

    fun reportEvents(events: List<AiSearchBehaviorEvent>) {
        reportEventsInternal(events)
    }

    /**
     * Example: itemId "" with adjustParams {bot_id=b1, scene="", x=y} gives item b1, scene
     * "homepage" and extras {bot_id=b1, x=y}; "scene" is always removed from the extras, even when
     * blank.
     */
    fun reportFromAdjustParams(
        eventType: String,
        adjustParams: Map<String, String>,
        itemId: String = "",
        defaultScene: String = "homepage"
    ) {
        val resolvedItemId = itemId.ifBlank { adjustParams["bot_id"].orEmpty() }
        val resolvedScene = adjustParams["scene"].orEmpty().ifBlank { defaultScene }
        val extraParams = adjustParams.filterKeys { it != "scene" }
        reportEvent(
            eventType = eventType,
            itemId = resolvedItemId,
            eventScene = resolvedScene,
            extraParams = extraParams
        )
    }

    private fun reportEventsInternal(events: List<AiSearchBehaviorEvent>) {
        // Events reported without a config are discarded immediately rather than waiting for
        // configure.
        if (!isConfigured()) return

        // Any failure reading login state or user id counts as logged out, which drops the whole
        // list.
        val isLogin = runCatching { CheckUtil.isLogin() }.getOrDefault(false)
        val currentUserId = runCatching { UserUtil.getUserId() ?: "" }.getOrDefault("")
        val validEvents = if (isLogin && StringUtil.isValidString(currentUserId)) {
            // An event built for a different user id than the current one is dropped, even if
            // otherwise valid.
            events.filter { it.isValid() && it.userId == currentUserId }
        } else {
            emptyList()
        }
        if (validEvents.isEmpty()) {
            LogUtils.i(TAG, "skip report, valid events is empty")
            return
        }

        val currentCountry = GlobalState.currentCountry
        val currentUserResult = runCatching { UserUtil.getUserInfo() }
        currentUserResult.exceptionOrNull()?.let {
            LogUtils.e(TAG, "read current user profile failed: ${it.javaClass.simpleName}")
        }
        val currentUser = currentUserResult.getOrNull()
        // Gender is attached only when the user has a valid id whose idType is 2; country goes to
        // VikingBehaviorProfileFields.build either way.
        val currentSuperId = currentUser?.ids?.firstOrNull { it.idType == 2 }?.id
        val currentGender = currentUser?.gender.takeIf { StringUtil.isValidString(currentSuperId) }
        val currentUserProfileFields = VikingBehaviorProfileFields.build(
            country = currentCountry,
            genderCode = currentGender
        )

        // Each policy group goes to its own queue, so one list of events can be split across both
        // consumers.
        validEvents.groupBy { event ->
            VikingBehaviorUploadPolicy.fromEventType(event.eventType)
        }.forEach { (policy, groupedEvents) ->
            val fields = groupedEvents.map { event ->
                val userProfileFields = if (event.userId == currentSuperId) {
                    currentUserProfileFields
                } else {
                    emptyMap()
                }
                event.toVikingField(userProfileFields)
            }
            enqueueFields(
                queue = queueFor(policy),
                policy = policy,
                fields = fields
            )
        }
    }

    private suspend fun processReportQueue(
        queue: Channel<PendingReport>,
        policy: VikingBehaviorUploadPolicy
    ) {
        // Holds a report that did not fit the previous batch, so it starts the next batch instead
        // of being lost.
        var carry: PendingReport? = null
        while (coroutineContext.isActive) {
            val first = carry ?: queue.receive()
            carry = null
            val batch = mutableListOf(first)
            var fieldCount = first.fields.size
            // The 500 ms window is measured from the first report of the batch, not from the
            // latest one.
            val deadline = System.nanoTime() + 500_000_000L

            // Batch reports of the same generation for up to 500 ms or 20 fields.
            while (fieldCount < 20) {
                val remainingNanos = deadline - System.nanoTime()
                if (remainingNanos <= 0) break
                // Rounds up to whole milliseconds: 1_500_001 ns left gives 2 ms, so a
                // sub-millisecond remainder still waits rather than timing out at 0.
                val timeoutMillis = (remainingNanos + NANOS_PER_MILLISECOND - 1) /
                    NANOS_PER_MILLISECOND
                val next = select<PendingReport?> {
                    // A closed channel yields null here, which ends the batch like a timeout.
                    queue.onReceiveCatching { it.getOrNull() }
                    onTimeout(timeoutMillis) { null }
                } ?: break

                // Example: 15 fields collected and a report of 8 arrives; 23 exceeds 20, so it
                // becomes the carry. A generation change likewise starts a new batch, so one
                // upload never mixes generations.
                if (next.generation != first.generation ||
                    fieldCount + next.fields.size > 20
                ) {
                    carry = next
                    break
                }

                batch += next
                fieldCount += next.fields.size
            }

            val fields = batch.flatMap { it.fields }
            // Suspends until this generation has a config; null means the generation was cleared
            // and the batch is dropped, while carry is kept for the next loop.
            val config = awaitConfig(first.generation) ?: continue
            when (policy) {
                VikingBehaviorUploadPolicy.BEST_EFFORT -> runBestEffortUpload {
                    uploader.upload(config = config, fields = fields)
                }

                VikingBehaviorUploadPolicy.RETRYABLE -> uploadWithRetry(
                    config = config,
                    fields = fields
                )
            }
        }
    }

    /**
     * Chunking to 20 keeps every report within the batch limit, so a single report never exceeds
     * it. When the queue is full, best-effort reports are dropped without a log.
     */
    private fun enqueueFields(
        queue: Channel<PendingReport>,
        policy: VikingBehaviorUploadPolicy,
        fields: List<Map<String, Any?>>
    ) {
        val state = configState.value
        // Reads the state once, so the null check and the generation stamp come from the same
        // snapshot.
        if (state.config == null) return
        fields.chunked(20).forEach { chunk ->
            val result = queue.trySend(PendingReport(state.generation, chunk))
            if (result.isFailure && policy == VikingBehaviorUploadPolicy.RETRYABLE) {
                LogUtils.e(TAG, "drop retryable report, pending queue is full")
            }
        }
    }

    private fun queueFor(policy: VikingBehaviorUploadPolicy) =
        when (policy) {
            VikingBehaviorUploadPolicy.BEST_EFFORT -> cardShowQueue
            VikingBehaviorUploadPolicy.RETRYABLE -> retryableQueue
        }

    /**
     * Example: waiting on generation 3 returns at once if generation 3 has a config; after
     * clearConfig moves to 4, first resumes and the generation mismatch yields null.
     */
    private suspend fun awaitConfig(generation: Long): VikingReporterConfig? {
        val state = configState.first {
            it.generation > generation || (it.generation == generation && it.config != null)
        }
        return state.config.takeIf { state.generation == generation }
    }

    private fun drainQueue(queue: Channel<PendingReport>) {
        // Stops at the first failed tryReceive, that is, once the channel is empty.
        while (queue.tryReceive().isSuccess) {
            // Items accepted before a clear are discarded with the new generation.
        }
    }

    /**
     * At most 3 attempts; waits default to 500 then 1000 ms, and no wait follows the last attempt
     * because shouldRetry is false there.
     */
    private suspend fun uploadWithRetry(
        config: VikingReporterConfig,
        fields: List<Map<String, Any?>>
    ) {
        var delayMillis = 500L
        repeat(3) { attempt ->
            var waitMillis = delayMillis
            try {
                val requestId = uploader.upload(config = config, fields = fields)
                LogUtils.i(TAG, "report success, size=${fields.size}, requestId=$requestId")
                return
            } catch (cancellation: CancellationException) {
                // Cancellation is rethrown so scope cancellation ends the loop instead of being
                // logged as an upload failure.
                throw cancellation
            } catch (upload: VikingUploadException) {
                val shouldRetry = upload.retryable && attempt < 2
                LogUtils.e(
                    TAG,
                    "report failed, attempt=${attempt + 1}, retry=$shouldRetry, reason=${upload.message}"
                )
                if (!shouldRetry) return
                // A server-supplied retryAfterMillis replaces the wait for this attempt only;
                // delayMillis still doubles for the next one.
                waitMillis = upload.retryAfterMillis ?: delayMillis
            } catch (io: IOException) {
                // Network errors retry only when isSafeToRetryBeforeRequest allows it; otherwise
                // the batch is dropped after logging.
                val shouldRetry = io.isSafeToRetryBeforeRequest() &&
                    attempt < 2
                LogUtils.e(
                    TAG,
                    "report network failed, attempt=${attempt + 1}, retry=$shouldRetry, reason=${io.message}"
                )
                if (!shouldRetry) return
            } catch (other: Exception) {
                LogUtils.e(TAG, "report failed: ${other.message}")
                return
            }

            delay(waitMillis)
            delayMillis *= 2
        }
    }

    private fun buildChatExtraParams(
        botId: String,
        dialogueId: String,
        clickId: String,
        chatEventId: String,
        extraParams: Map<String, String>
    ): Map<String, String> {
        return buildExtraParams(
            source = extraParams,
            "bot_id" to botId,
            "dialogue_id" to dialogueId,
            "click_id" to clickId,
            "chat_event_id" to chatEventId
        )
    }

    /**
     * Source entries with blank values are dropped; non-blank pairs then overwrite source keys.
     * Example: source {tab=x} with "tab" to "" keeps tab=x, while "tab" to "y" gives tab=y. The
     * linked map keeps insertion order.
     */
    private fun buildExtraParams(
        source: Map<String, String>,
        vararg pairs: Pair<String, String>
    ): Map<String, String> {
        return linkedMapOf<String, String>()
            .apply {
                putAll(source.filterValues { it.isNotBlank() })
                putAll(pairs.filter { it.first.isNotBlank() && it.second.isNotBlank() })
            }
    }
}
