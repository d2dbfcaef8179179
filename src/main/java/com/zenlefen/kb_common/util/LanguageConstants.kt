package com.zenlefen.kb_common.util

/**
 * Constants for model names and premium-trial texts.
 * These texts are NOT localized - they remain the same in all languages
 */
class LanguageConstants {
    companion object {
        // Model names - same across all languages
        const val DEFAULT_FREE_MODEL_NAME = "Lemonade"
        const val DEFAULT_PREMIUM_MODEL_NAME = "Premium Model"

        // Premium-trial banner.
        // %d is the number of free chats.
        const val PREMIUM_TRIAL_BANNER = "%d Free Chats with premium models!"
        const val PREMIUM_TRIAL_SUBSCRIBE = "Subscribe VIP · Unlock All Models"
        /**
         * %s is the free model name.
         */
        const val PREMIUM_TRIAL_USE_FREE_MODEL = "Use Free Model (%s)"

        // Premium-trial "trial ended" texts.
        const val PREMIUM_TRIAL_ENDED_TITLE = "Free Trial Ended"
        // %s = model name
        const val PREMIUM_TRIAL_ENDED_CONTENT = "You've used all 10 free messages with %s. Subscribe to VIP to unlock all Premium models with unlimited chats."
    }
}
