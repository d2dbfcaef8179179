/*
 * A process-wide singleton whose mutable fields screens set and read to pass flags, user data and
 * navigation requests to each other; the fields go back to their initial values only when the
 * process restarts. The A/B flags are not stored here but read on every access from an
 * AbTestConfigManager backed by MMKV and keyed by the logged-in user id, so they follow each
 * refresh or restore. A saved home page override, once initializeHomePageVariantOverride has
 * loaded it, takes precedence over the experiment's variant.
 */
package com.zenlefen.kb_common.util

import com.zenlefen.kb_common.bean.AbTestBean
import com.zenlefen.kb_common.bean.AbTestTiming
import com.zenlefen.kb_common.bean.ChatAbConfigState
import com.zenlefen.kb_common.bean.DayGood
import com.zenlefen.kb_common.bean.GroupBotBean
import com.zenlefen.kb_common.bean.ProGoods
import com.zenlefen.kb_common.network.BaseResp
import kotlinx.coroutines.flow.StateFlow

/**
 * In-memory state shared by the screens for one run of the app, plus the A/B experiment flags
 * (kept per user in MMKV by AbTestConfigManager).
 */
object GlobalState {
    private const val COLD_START_AB_KEY = "ab_cold_start_config_"
    private const val HOME_PAGE_VARIANT_OVERRIDE_KEY = "home_page_variant_override"

    /**
     * The lambdas give the manager its storage. Token and owner are read from MMKV at call time.
     * Cold-start flags are saved per owner under the prefix plus the user id, so a null id gives
     * the bare prefix as key. When nothing is saved, loading yields ColdStartAbConfig.CONTROL.
     */
    private val abTestConfigManager = AbTestConfigManager(
        readToken = { MmkvStore.getInstance().getString("user_token") },
        readOwner = { MmkvStore.getInstance().getString("user_id") },
        loadColdStart = { owner ->
            MmkvStore.getInstance().getObject(COLD_START_AB_KEY + owner.orEmpty(), ColdStartAbConfig::class.java)
                ?: ColdStartAbConfig.CONTROL
        },
        saveColdStart = { config, owner -> MmkvStore.getInstance().putObject(COLD_START_AB_KEY + owner.orEmpty(), config) }
    )
    /**
     * Null means no override; only initializeHomePageVariantOverride sets it.
     */
    private var homePageVariantOverride: HomePageVariant? = null

    // A/B experiment flags
    val ab_pro_data: Boolean get() = abTestConfigManager.coldStartConfig.newSubscriptionPage
    val ab_home_sex_update: Boolean get() = abTestConfigManager.coldStartConfig.newLandingFlow
    /**
     * With the override TREATMENT_2 the result is TREATMENT_2 whatever the experiment says; with
     * no override the cold-start config decides.
     */
    val homePageVariant: HomePageVariant
        get() = homePageVariantOverride ?: abTestConfigManager.coldStartConfig.homePageVariant
    /**
     * True for TREATMENT_1 and TREATMENT_2, false for CONTROL.
     */
    val ab_home_data: Boolean get() = homePageVariant.usesExperimentLayout
    @JvmField var ab_skins_tab_data = false
    val chatAbConfig: StateFlow<ChatAbConfigState> get() = abTestConfigManager.chatConfig
    @JvmField var toNewGood: Boolean? = null

    // Session and user
    @JvmField var launchId = ""
    @JvmField var vip = false
    /**
     * A read-only view of vip, so setCurrentVip and direct writes to vip both show up here.
     */
    val currentVip: Boolean get() = vip
    @JvmField var currentCountry = ""
    @JvmField var proSwitchOn = false
    @JvmField var linkBotId: String? = null
    @JvmField var confirmedLanguageSwitch: String? = null
    @JvmField var refreshBotForLanguage: Boolean? = false

    // Pro and offers
    /** End of the back-pro offer in epoch seconds; 0 = none. */
    @JvmField var backProTime = 0L
    @JvmField var upProPageShow = false
    @JvmField var lifeGood: DayGood? = null
    @JvmField var mLandingGood: ProGoods? = null
    @JvmField var cmSwitch = false
    @JvmField var hasCmSwitch = false
    @JvmField var haveCm = false

    // Navigation requests between screens
    @JvmField var homeToPro = false
    @JvmField var homeToCreate = false
    @JvmField var meToPro = false
    @JvmField var mainToChat = false
    @JvmField var mainToLand = false
    @JvmField var mainToCreateBot = false
    @JvmField var mainToCreateGroup = false
    @JvmField var taskTab = false
    @JvmField var needCheckAuto = true
    @JvmField var currentBotTab = 0L
    @JvmField var showLandingBg = false
    @JvmField var showLandingType = 0L
    @JvmField var showHandEnd = false
    @JvmField var openRecommend = false

    // Chat
    @JvmField var chatIn = false
    var isChatIn: Boolean
        get() = chatIn
        set(value) { chatIn = value }
    @JvmField var canSendContinue = false
    @JvmField var currentDialogId = ""
    @JvmField var lastDialogId = ""
    @JvmField var mGroupChooseList: MutableList<GroupBotBean> = mutableListOf()
    @JvmField var upImageError = 0

    fun isVip(): Boolean = vip

    fun setCurrentVip(value: Boolean) {
        vip = value
    }

    fun getCurrentCountry(): String = currentCountry

    fun setCurrentCountry(country: String?) {
        // A null country is kept as the empty string, so currentCountry is never null.
        currentCountry = country.orEmpty()
    }

    fun setLinkBotId(botId: String?) {
        linkBotId = botId
    }

    fun setBackProTime(time: Long) {
        backProTime = time
    }

    fun setConfirmedLanguageSwitch(language: String?) {
        confirmedLanguageSwitch = language
    }

    fun setUpProPageShow(show: Boolean) {
        upProPageShow = show
    }

    /**
     * With [enabled], a home page variant saved under home_page_variant_override wins over the
     * experiment's; otherwise the experiment decides.
     */
    fun initializeHomePageVariantOverride(enabled: Boolean) {
        homePageVariantOverride = if (enabled) {
            // An unknown saved name still becomes CONTROL through fromRemote and so overrides the
            // experiment; only a null read leaves no override.
            MmkvStore.getInstance().getString(HOME_PAGE_VARIANT_OVERRIDE_KEY)?.let { HomePageVariant.fromRemote(it) }
        } else null
    }

    /** Puts back the cold-start flags saved for the logged-in user. */
    fun restoreHomePageVariant() {
        abTestConfigManager.restoreColdStart(MmkvStore.getInstance().getString("user_id"))
    }

    suspend fun refreshAbConfig(timing: AbTestTiming, fetch: suspend (AbTestTiming) -> BaseResp<AbTestBean>?) {
        // A null response from fetch is replaced by an empty BaseResp, so the manager always
        // receives a response object.
        abTestConfigManager.refresh(timing) { fetch(it) ?: BaseResp() }
    }

    fun invalidateAbTestConfig() {
        abTestConfigManager.invalidateSession()
    }
}
