/*
 * Gathers the wire names, gender codes and upload limits shared by the payload builder, the
 * profile-field helpers and the uploader, so keys and limits are kept in one place. EventType also
 * maps chat round counts to event names, and Upload sets the batching, retry, size and HTTP
 * timeout limits.
 */
package com.zenlefen.kb_common.util

object VikingBehaviorConstants {

    const val LOG_TAG = "AiSearchEventReporter"

    object EventType {
        const val CARD_SHOW = "exposure"
        const val CARD_CLICK = "click"
        const val CHAT_START = "chat_start"
        const val CHAT_ROUND_2 = "chat_two"
        const val CHAT_ROUND_5 = "chat_five"
        const val CHAT_ROUND_10 = "chat_ten"
        const val CHAT_ROUND_20 = "chat_twenty"
        const val CHAT_ROUND_30 = "chat_thirty"
        const val CHAT_ROUND_50 = "chat_fifty"
        const val PAYMENT_SUCCESS = "purchase"

        /**
         * Only the milestone rounds 2, 5, 10, 20, 30 and 50 have an event name; any other round,
         * such as 3 or 0, gives null.
         */
        fun chatRound(round: Int): String? = when (round) {
            2 -> CHAT_ROUND_2
            5 -> CHAT_ROUND_5
            10 -> CHAT_ROUND_10
            20 -> CHAT_ROUND_20
            30 -> CHAT_ROUND_30
            50 -> CHAT_ROUND_50
            else -> null
        }
    }

    object EventScene {
        const val HOME = "home"
        const val CHAT = "chat"
        const val PAYMENT = "payment"
    }

    /**
     * Top-level keys of each event map built by VikingBehaviorPayloadBuilder.buildField; FIELDS
     * holds the list of those maps in the request body.
     */
    object PayloadKey {
        const val FIELDS = "fields"
        const val USER_ID = "user_id"
        const val BOT_ID = "bot_id"
        const val EVENT_TYPE = "event_type"
        const val EVENT_TIMESTAMP = "event_timestamp"
        const val EVENT_SCENE = "event_scene"
        const val REQUEST_ID = "request_id"
    }

    /**
     * buildField keeps only TAB, COUNTRY, GENDER and AGE, so MESSAGE_INDEX and MESSAGE_COUNT do
     * not appear in a built field.
     */
    object ExtraParam {
        const val TAB = "tab"
        const val COUNTRY = "country"
        const val AGE = "age"
        const val GENDER = "gender"
        const val MESSAGE_INDEX = "message_index"
        const val MESSAGE_COUNT = "message_count"
    }

    /**
     * Codes 1, 2 and 3 map to the matching _VALUE strings in VikingBehaviorProfileFields; any
     * other code gives no gender.
     */
    object UserProfile {
        const val FANTASIA_ID_TYPE = 2
        const val GENDER_NON_BINARY_CODE = 1
        const val GENDER_MALE_CODE = 2
        const val GENDER_FEMALE_CODE = 3
        const val GENDER_NON_BINARY_VALUE = "non_binary"
        const val GENDER_MALE_VALUE = "male"
        const val GENDER_FEMALE_VALUE = "female"
    }

    object Upload {
        const val WRITE_API_SUFFIX = "write"
        const val WRITE_DATASET_PATH = "dataset"
        const val FLUSH_DELAY_MS = 500L
        const val INITIAL_BACKOFF_MS = 500L
        const val MAX_ATTEMPTS = 3
        const val MAX_BATCH_SIZE = 20
        const val MAX_PENDING_REPORTS = 100
        /**
         * 10 × 1024 × 1024 = 10,485,760 bytes; the uploader rejects a larger body as not
         * retryable.
         */
        const val MAX_REQUEST_BYTES = 10L * 1024L * 1024L
        /**
         * The uploader clamps a Retry-After value to 0..60 seconds before turning it into
         * milliseconds.
         */
        const val MAX_RETRY_AFTER_SECONDS = 60L
        const val CONNECT_TIMEOUT_SECONDS = 15L
        const val READ_TIMEOUT_SECONDS = 15L
        const val WRITE_TIMEOUT_SECONDS = 15L
    }

    /**
     * Separator between the segments of a round report key.
     */
    const val ROUND_REPORT_KEY_SEPARATOR = ":"
}
