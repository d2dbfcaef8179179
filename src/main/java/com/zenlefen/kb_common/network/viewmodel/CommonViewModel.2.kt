package com.zenlefen.kb_common.network.viewmodel

import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.AvatarCostBean
import com.zenlefen.kb_common.bean.BuyGodBean
import com.zenlefen.kb_common.bean.ChatedBotBean
import com.zenlefen.kb_common.bean.CheckBotBean
import com.zenlefen.kb_common.bean.CheckCountryBean
import com.zenlefen.kb_common.bean.EditBotDetailBean
import com.zenlefen.kb_common.bean.RequestBuyGods
import com.zenlefen.kb_common.bean.TaskDoneBean
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.repo.CommonRepo

/**
 * Each request method launches a coroutine via BaseViewModel.launch and hands one of these holders
 * to CommonRepo, which writes the result into it; observers watch the holder, not a return value.
 */
class CommonViewModel : BaseViewModel() {
    private val repo = CommonRepo()

    var mChatedBotBean = RespStateData<ChatedBotBean>()
    var buyGods = RespStateData<BuyGodBean>()
    var mBotDetail = RespStateData<EditBotDetailBean>()
    var mBooleanCanSendContinue = RespStateData<Boolean>()
    var mCheckBotBean = RespStateData<CheckBotBean>()
    var mCheckCm = RespStateData<Boolean>()
    var mCheckCountry = RespStateData<CheckCountryBean>()
    var mNewTaskDoneListBean = RespStateData<TaskDoneBean>()
    var mBooleanChangeBackground = RespStateData<Boolean>()

    /**
     * Result arrives in mBooleanCanSendContinue, not as a return value.
     */
    fun canAutoSendContinue() {
        launch {
            repo.canAutoSendContinue(mBooleanCanSendContinue)
        }
    }

    var mAvatarCostBean = RespStateData<AvatarCostBean>()
    /**
     * Kept apart from mAvatarCostBean so avatarCost and avatarCostFirst, which call the same repo
     * method, post to different holders and one screen's observer never receives the other's
     * result.
     */
    var mAvatarCostBeanFirst = RespStateData<AvatarCostBean>()

    /** 虚拟人价格评估 */
    fun avatarCost(botId: String) {
        launch {
            repo.avatarCost(botId, mAvatarCostBean)
        }
    }

    /** 虚拟人价格评估，结果单独写入 mAvatarCostBeanFirst */
    fun avatarCostFirst(botId: String) {
        launch {
            repo.avatarCost(botId, mAvatarCostBeanFirst)
        }
    }

    /** 虚拟人详情 */
    fun botDetail(botId: String) {
        launch {
            repo.botDetail(botId, mBotDetail)
        }
    }


    /**
     * Result goes to buyGods, the holder that shares this method's name.
     */
    fun buyGods(requestBuyGods: RequestBuyGods) {
        launch {
            repo.buyGods(requestBuyGods, buyGods)
        }
    }

    fun changeBackGround(id: String) {
        launch {
            repo.changeBackGround(id, mBooleanChangeBackground)
        }
    }

    fun checkBot() {
        launch {
            repo.checkBot(mCheckBotBean)
        }
    }

    fun checkCm() {
        launch {
            repo.checkCm(mCheckCm)
        }
    }

    /** 检查国家 */
    fun checkCountry() {
        launch {
            repo.checkCountry(mCheckCountry)
        }
    }


    /**
     * Every page is written to the same mChatedBotBean, so an observer sees one page at a time and
     * must merge pages itself.
     */
    fun chatBotList(page: Int, pages: Int, offset: String) {
        launch {
            repo.chatBotList(page, pages, offset, mChatedBotBean)
        }
    }

    /** 检查新人任务完成情况 */
    fun checkNewTaskDone(code: Int) {
        launch {
            repo.checkNewTaskDone(code, mNewTaskDoneListBean)
        }
    }

}
