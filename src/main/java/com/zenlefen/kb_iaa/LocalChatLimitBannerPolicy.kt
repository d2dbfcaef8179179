/*
 * Decides, per owner key, whether a chat-limit banner may appear, from how many interstitial
 * completions were recorded on the current day, and persists everything as JSON through the store.
 * recordInterstitialCompleted counts distinct session ids per day; queryBanner opens a banner
 * cycle once the count reaches the threshold; bannerShown and bannerClosed then advance that
 * cycle. Every load-and-save pair runs under one mutex on the IO dispatcher, so calls on one
 * instance are serialized for all owners. A cycle is meant to be queried, marked shown, then
 * closed; out-of-order calls or a stale cycle id leave the state unchanged.
 */
package com.zenlefen.kb_iaa

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Days are compared only by string equality, so dayKey alone decides where one day ends and the
 * next begins.
 */
class LocalChatLimitBannerPolicy(
    private val store: LocalChatLimitBannerStore,
    private val dayKey: (Long) -> String,
    private val nowMs: () -> Long = System::currentTimeMillis,
    private val newCycleId: () -> String = { UUID.randomUUID().toString() },
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    private companion object {
        /**
         * Six completions with the same day key are needed; any count above six also qualifies.
         */
        const val REQUIRED_COMPLETIONS = 6
        /**
         * 24 hours, 86,400,000 ms, measured from a cycle's shownAt.
         */
        const val COOLDOWN_MS = 24 * 60 * 60 * 1_000L
        /**
         * 48 hours, 172,800,000 ms; a session id completed within this window is counted once.
         */
        const val DEDUPLICATION_MS = 2 * 24 * 60 * 60 * 1_000L
    }

    // Kotlin's Mutex is not reentrant, so update must never be called from inside a locked block.
    private val mutex = Mutex()

    suspend fun queryBanner(ownerKey: String): IaaChatLimitBannerResult {
        return try {
            val now = nowMs()
            // The day is taken before waiting for the lock, so a call that waits past midnight
            // still uses the day on which it was made.
            val currentDay = dayKey(now)
            mutex.withLock {
                withContext<IaaChatLimitBannerResult>(ioDispatcher) {
                    val state = load(ownerKey)
                    val cycle = state.cycle
                    // A shown but not yet closed banner is restored as is.
                    if (cycle?.shownAt != null && !cycle.closed) {
                        return@withContext visible(cycle, IaaChatLimitBannerDisplay.Restore)
                    }
                    // For example, five completions today, or six recorded under yesterday's key,
                    // give Hidden.
                    if (state.day != currentDay || state.count < REQUIRED_COMPLETIONS) {
                        return@withContext IaaChatLimitBannerResult.Hidden
                    }
                    // With shownAt = 1,000 and now = 86,401,000 the gap equals the cooldown and
                    // the result is Hidden; one ms later a new cycle opens. A clock earlier than
                    // shownAt also counts as cooling down.
                    if (cycle?.shownAt != null && (now <= cycle.shownAt || now - cycle.shownAt <= COOLDOWN_MS)) {
                        return@withContext IaaChatLimitBannerResult.Hidden
                    }
                    // A cycle created today but not yet reported shown is offered again with the
                    // same id, so repeated queries do not mint new ids.
                    if (cycle != null && cycle.shownAt == null && cycle.day == currentDay) {
                        return@withContext visible(cycle, IaaChatLimitBannerDisplay.NewCycle)
                    }
                    // Reached with no cycle, a closed cycle past its cooldown, or an unshown cycle
                    // from another day; a blank id fails the require and ends as Failed.
                    val newCycle = Cycle(newCycleId().also { require(it.isNotBlank()) }, currentDay)
                    save(ownerKey, state.copy(cycle = newCycle))
                    visible(newCycle, IaaChatLimitBannerDisplay.NewCycle)
                }
            }
        } catch (cause: CancellationException) {
            // Cancellation is rethrown so it reaches the caller's coroutine instead of becoming
            // Failed.
            throw cause
        } catch (_: Exception) {
            // Parse, validation and store errors all end here; the other public methods do not
            // catch, so their errors reach the caller.
            IaaChatLimitBannerResult.Failed("Local banner policy unavailable")
        }
    }

    suspend fun bannerShown(ownerKey: String, banner: IaaChatLimitBanner) {
        val shownAt = nowMs()
        val currentDay = dayKey(shownAt)
        update(ownerKey) { state ->
            val cycle = state.cycle
            // shownAt is set once, only for the current, open, not-yet-shown cycle.
            if (cycle == null || cycle.id != banner.cycleId || cycle.closed || cycle.shownAt != null) {
                return@update state
            }
            // A show reported after the day changed is ignored, so the cycle keeps shownAt null.
            if (cycle.day != currentDay ||
                state.day != currentDay ||
                state.count < REQUIRED_COMPLETIONS
            ) {
                return@update state
            }
            state.copy(cycle = cycle.copy(shownAt = shownAt))
        }
    }

    suspend fun bannerClosed(ownerKey: String, banner: IaaChatLimitBanner) {
        update(ownerKey) { state ->
            val cycle = state.cycle
            // A close before any recorded show is ignored, so the next query offers the same cycle
            // again.
            if (cycle == null || cycle.id != banner.cycleId || cycle.closed || cycle.shownAt == null) {
                return@update state
            }
            // Once closed, queries stop restoring it and the cooldown from shownAt applies.
            state.copy(cycle = cycle.copy(closed = true))
        }
    }

    suspend fun recordInterstitialCompleted(ownerKey: String, sessionId: String) {
        val now = nowMs()
        val currentDay = dayKey(now)
        // A blank id throws here, before the lock, and is not caught.
        require(sessionId.isNotBlank())
        update(ownerKey) { state ->
            // Drop completions older than the deduplication window.
            val retained = LinkedHashMap<String, Long>()
            for ((key, completedAt) in state.completedSessions) {
                // An entry exactly 172,800,000 ms old is kept and one ms older is dropped; future
                // timestamps are kept.
                if (now <= completedAt || now - completedAt <= DEDUPLICATION_MS) {
                    retained[key] = completedAt
                }
            }
            if (retained.containsKey(sessionId)) {
                // The count stays unchanged; update writes only if pruning removed entries.
                return@update state.copy(completedSessions = retained)
            }
            // Map.plus keeps insertion order, so entries are saved oldest first.
            val completedSessions = retained + (sessionId to now)
            if (state.day == currentDay) {
                // addExact throws on overflow instead of wrapping.
                state.copy(
                    count = Math.addExact(state.count, 1),
                    completedSessions = completedSessions
                )
            } else {
                // The count restarts at 1, but recent sessions are kept, so a session counted late
                // yesterday is not counted again today.
                state.copy(
                    day = currentDay,
                    count = 1,
                    completedSessions = completedSessions
                )
            }
        }
    }

    // Loads, transforms and stores the owner's state under the mutex; unchanged state is not written.
    private suspend fun update(
        ownerKey: String,
        transform: (State) -> State
    ) {
        mutex.withLock {
            withContext(ioDispatcher) {
                val current = load(ownerKey)
                val next = transform(current)
                if (next != current) save(ownerKey, next)
            }
        }
    }

    private fun visible(cycle: Cycle, display: IaaChatLimitBannerDisplay): IaaChatLimitBannerResult.Visible =
        IaaChatLimitBannerResult.Visible(IaaChatLimitBanner(cycle.id, display))

    private fun load(ownerKey: String): State {
        // A missing entry yields the default state; only version 1 is accepted and anything
        // malformed throws.
        val serialized = store.read(ownerKey) ?: return State()
        val root = JsonParser.parseString(serialized).asJsonObject
        require(root.readLong("version") == 1L)
        val day = root.readString("day")
        val completedElements = root.getAsJsonArray("completedSessions")
        val completedEntries = completedElements.map { element ->
            val item = element.asJsonObject
            item.readString("id") to item.readLong("completedAt")
        }
        val completedSessions = completedEntries.toMap()
        // toMap would merge duplicate ids, so a size change means the stored array repeated an id.
        require(completedSessions.size == completedEntries.size)
        val count = root.readLong("count")
        // The count must be non-negative and fit in an Int before toInt.
        require(count in 0..Int.MAX_VALUE.toLong())
        val cycle = root.get("cycle").let { element -> when {
            // The cycle key must be present; JSON null means no cycle.
            element.isJsonNull -> null
            else -> {
                val cycleObject = element.asJsonObject
                val shownAt = cycleObject.get("shownAt").let { value ->
                    if (value.isJsonNull) null else cycleObject.readLong("shownAt")
                }
                val closed = cycleObject.get("closed").let { value ->
                    require(value.isJsonPrimitive && value.asJsonPrimitive.isBoolean)
                    value.asBoolean
                }
                // Matches bannerClosed, which never closes an unshown cycle.
                require(!(closed && shownAt == null))
                Cycle(
                    id = cycleObject.readString("id"),
                    day = cycleObject.readString("day"),
                    shownAt = shownAt,
                    closed = closed
                )
            }
        } }
        return State(day, count.toInt(), completedSessions, cycle)
    }

    // Writes exactly the fields load reads; a null shownAt or cycle is written as JSON null.
    private fun save(ownerKey: String, state: State) {
        val root = JsonObject().apply {
            addProperty("version", 1)
            addProperty("day", state.day)
            addProperty("count", state.count)
            add("completedSessions", JsonArray().also { entries ->
                state.completedSessions.forEach { (sessionId, completedAt) ->
                    entries.add(JsonObject().apply {
                        addProperty("id", sessionId)
                        addProperty("completedAt", completedAt)
                    })
                }
            })
            add("cycle", state.cycle?.let { cycle ->
                JsonObject().apply {
                    addProperty("id", cycle.id)
                    addProperty("day", cycle.day)
                    addProperty("shownAt", cycle.shownAt)
                    addProperty("closed", cycle.closed)
                }
            })
        }
        store.write(ownerKey, root.toString())
    }

    private fun JsonObject.readString(name: String): String {
        val value = get(name)
        require(value.isJsonPrimitive && value.asJsonPrimitive.isString)
        // Every string field, including ids and days, must be a non-blank JSON string.
        return value.asString.also { require(!it.isBlank()) }
    }

    private fun JsonObject.readLong(name: String): Long {
        val value = get(name)
        require(value.isJsonPrimitive && value.asJsonPrimitive.isNumber)
        // longValueExact rejects fractions and values outside Long, such as 1.5.
        return value.asBigDecimal.longValueExact()
    }

    private data class Cycle(
        val id: String,
        val day: String,
        val shownAt: Long? = null,
        val closed: Boolean = false
    )

    // count belongs to day; completedSessions maps session id to completion time in ms.
    private data class State(
        val day: String = "",
        val count: Int = 0,
        val completedSessions: Map<String, Long> = emptyMap(),
        val cycle: Cycle? = null
    )
}
