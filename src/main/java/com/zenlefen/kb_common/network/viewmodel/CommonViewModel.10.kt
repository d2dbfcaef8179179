package com.zenlefen.kb_common.network.viewmodel

import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.ActiveListBean
import com.zenlefen.kb_common.bean.AvatarCostBean
import com.zenlefen.kb_common.bean.BackProPop
import com.zenlefen.kb_common.bean.BannerBean
import com.zenlefen.kb_common.bean.BotCategoryBean
import com.zenlefen.kb_common.bean.BotDetailUnlockBean
import com.zenlefen.kb_common.bean.BotGalleryBean
import com.zenlefen.kb_common.bean.BuyGodBean
import com.zenlefen.kb_common.bean.ChatedBotBean
import com.zenlefen.kb_common.bean.CheckBotBean
import com.zenlefen.kb_common.bean.CheckCountryBean
import com.zenlefen.kb_common.bean.ConfigPageBean
import com.zenlefen.kb_common.bean.DayProGoodBean
import com.zenlefen.kb_common.bean.DeviceRelationBean
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.EditBotDetailBean
import com.zenlefen.kb_common.bean.FreeImagesTimes
import com.zenlefen.kb_common.bean.GalleryBean
import com.zenlefen.kb_common.bean.GalleryItemsBean
import com.zenlefen.kb_common.bean.GemsBean
import com.zenlefen.kb_common.bean.GroupDialogUeBean
import com.zenlefen.kb_common.bean.LandingData
import com.zenlefen.kb_common.bean.LanguageConfig
import com.zenlefen.kb_common.bean.LanguageConfigBean
import com.zenlefen.kb_common.bean.LaunchConfigData
import com.zenlefen.kb_common.bean.ProConfigBean
import com.zenlefen.kb_common.bean.RecordsBean
import com.zenlefen.kb_common.bean.RequestSetBackGround
import com.zenlefen.kb_common.bean.StringIdBean
import com.zenlefen.kb_common.bean.UnlockBean
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.SingleRespStateData
import com.zenlefen.kb_common.network.repo.CommonRepo

/**
 * Holds one response holder per request kind, and each call writes only into its own holder.
 * Screens observe the holder that matches the call they trigger, so two calls that share a holder
 * would overwrite each other's result.
 */
class CommonViewModel(
    private val repo: CommonRepo
) : BaseViewModel() {
    var mErrorUp: RespStateData<Boolean> = RespStateData()
    var mBanner: RespStateData<BannerBean> = RespStateData()
    var mDialogue: RespStateData<DialogUeBean> = RespStateData()
    var mDialogueForCard: RespStateData<DialogUeBean> = RespStateData()
    var mGroupDialogue: RespStateData<GroupDialogUeBean> = RespStateData()
    var mChatDialogue: RespStateData<DialogUeBean> = RespStateData()
    var mBooleanDeleteChat: RespStateData<Boolean> = RespStateData()
    var mBooleanUpdateReport: RespStateData<Boolean> = RespStateData()
    var mBooleanHasUnlock: RespStateData<Boolean> = RespStateData()
    var mChatedBotBean: RespStateData<ChatedBotBean> = RespStateData()
    var mGemConfig: RespStateData<GemsBean> = RespStateData()
    var mBooleanUnlockBot: RespStateData<BotDetailUnlockBean> = RespStateData()
    var mBooleanUnlock: RespStateData<Boolean> = RespStateData()
    var mBooleanUpSub: RespStateData<Boolean> = RespStateData()
    var mBooleanUpBot: RespStateData<Boolean> = RespStateData()
    var mBooleanReport: RespStateData<Long> = RespStateData()
    var mAddGems: RespStateData<Int> = RespStateData()
    var mCheckVipBean: RespStateData<VipBean> = RespStateData()
    var mGems: RespStateData<Long> = RespStateData()
    var mBooleanNotify: RespStateData<Boolean> = RespStateData()
    var mGalleryItemsBean: RespStateData<List<GalleryItemsBean>> = RespStateData()
    var mGalleryBean: RespStateData<List<GalleryBean>> = RespStateData()
    var configPageBean: RespStateData<ConfigPageBean> = RespStateData()
    var mLandingProGoods: RespStateData<ProConfigBean> = RespStateData()
    /**
     * Day and back-lifetime goods and the language update use SingleRespStateData rather than
     * RespStateData. Moving one of them to the other type changes how a screen sees the result, so
     * keep the type when editing these fields.
     */
    var mDayGood: SingleRespStateData<DayProGoodBean> = SingleRespStateData()
    var mBackLifeTimeGood: SingleRespStateData<DayProGoodBean> = SingleRespStateData()
    var mBackProPop: RespStateData<BackProPop> = RespStateData()
    /**
     * mBackProPop, mCmConfig and mLandingProConfig all carry BackProPop but are kept apart. A
     * landing-page observer then never receives a result meant for the back pop-up or the cm
     * config.
     */
    var mCmConfig: RespStateData<BackProPop> = RespStateData()
    var mLandingProConfig: RespStateData<BackProPop> = RespStateData()
    var buyGods: RespStateData<BuyGodBean> = RespStateData()
    var mBotDetail: RespStateData<EditBotDetailBean> = RespStateData()
    var mBooleanAddDeviceConfig: RespStateData<Boolean> = RespStateData()
    var mBooleanLanding: RespStateData<Boolean> = RespStateData()
    var mHomeBotCategoryList: RespStateData<List<BotCategoryBean>> = RespStateData()
    var mHomeFirstPageBots: RespStateData<RecordsBean> = RespStateData()
    var mGroupId: RespStateData<StringIdBean> = RespStateData()
    var mBooleanUpdateLanguageForSystem: RespStateData<Boolean> = RespStateData()
    var mBooleanUpdateLanguage: SingleRespStateData<Boolean> = SingleRespStateData()
    var mBooleanRestore: RespStateData<Boolean> = RespStateData()
    var mBooleanUnlockStory: RespStateData<UnlockBean> = RespStateData()
    var mDoneSTTask: RespStateData<Int> = RespStateData()
    var mDoneRoundTask: RespStateData<Int> = RespStateData()
    var mDoneNumTask: RespStateData<Int> = RespStateData()
    var mConfig: RespStateData<LaunchConfigData> = RespStateData()
    var mFreeImagesTimes: RespStateData<FreeImagesTimes> = RespStateData()
    var mBooleanCanSendContinue: RespStateData<Boolean> = RespStateData()
    var mCheckBotBean: RespStateData<CheckBotBean> = RespStateData()
    var mCheckCm: RespStateData<Boolean> = RespStateData()
    var mDeviceRelationBean: RespStateData<DeviceRelationBean> = RespStateData()
    var mActiveListBean: RespStateData<List<ActiveListBean>> = RespStateData()
    var mCheckCountry: RespStateData<CheckCountryBean> = RespStateData()
    var mLanguageConfigBean: RespStateData<LanguageConfigBean> = RespStateData()
    var mLandingData: RespStateData<LandingData> = RespStateData()
    var mLanguageConfigListBean: RespStateData<LanguageConfig> = RespStateData()
    /**
     * The login screen has its own language list holder, separate from mLanguageConfigListBean, so
     * it does not receive a list that another screen requested.
     */
    var mLanguageConfigListLoginBean: RespStateData<LanguageConfig> = RespStateData()
    var mContinueLanguageConfigBean: RespStateData<LanguageConfigBean> = RespStateData()
    var mBotGalleryBean: RespStateData<List<BotGalleryBean>> = RespStateData()
    var mBooleanChangeBackground: RespStateData<Boolean> = RespStateData()
    var mBooleanSetBackground: RespStateData<Boolean> = RespStateData()
    var mAvatarCostBean: RespStateData<AvatarCostBean> = RespStateData()
    /**
     * This second avatar-cost holder is separate from mAvatarCostBean, so the first fetch and
     * later fetches reach different observers.
     */
    var mAvatarCostBeanFirst: RespStateData<AvatarCostBean> = RespStateData()

    /**
     * Runs through the base class launch, and the repo posts the outcome into
     * mBooleanChangeBackground. The call itself returns nothing, so callers must observe that
     * holder for the result.
     */
    fun changeBackground() {
        launch {
            repo.changeBackground(mBooleanChangeBackground)

        }
    }

    /**
     * The request goes to the repo unchanged. The outcome lands in mBooleanSetBackground, which is
     * separate from mBooleanChangeBackground, so a set result is never mistaken for a change
     * result.
     */
    fun setBackGround(request: RequestSetBackGround) {
        launch {
            repo.setBackGround(request, mBooleanSetBackground)
        }
    }
}
