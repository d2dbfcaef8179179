/*
 * Sends card draws, dialogue entry, theme-detail and VIP-status requests to the repository, each
 * inside a launched coroutine that writes its result into a RespStateData holder owned here. The
 * single draw, ten draw, dialogue and VIP requests each have one shared holder, so repeated calls
 * fill the same instance. Theme details get one holder per id.
 */
package com.zenlefen.kb_navigation.viewmodel

import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.CardListBean
import com.zenlefen.kb_common.bean.CardThemeDetailBean
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.RequestDrawCard
import com.zenlefen.kb_common.bean.RequestEnterDialogueForCard
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_navigation.repo.LandRepo

class CardViewModel(private val repo: LandRepo) : BaseViewModel() {
    /**
     * Holders are kept per theme id for the view model's lifetime, and no code here removes
     * entries.
     */
    private val themeDetailMap = mutableMapOf<String,RespStateData<CardThemeDetailBean>>()
    var mDrawCardOne = RespStateData<CardListBean>()
    var mDrawCardTen = RespStateData<CardListBean>()
    var mVipBean = RespStateData<VipBean>()
    var mDialogueForCard = RespStateData<DialogUeBean>()

    fun drawCardOne(requestBody: RequestDrawCard) {
        launch {
            repo.drawCardOne(requestBody, mDrawCardOne)
        }
    }

    fun drawCardTen(requestBody: RequestDrawCard) {
        launch {
            repo.drawCardTen(requestBody, mDrawCardTen)
        }
    }

    fun enterDialogueForCard(requestEnterDialogue: RequestEnterDialogueForCard) {
        launch {
            repo.enterDialogueForCard(requestEnterDialogue, mDialogueForCard)
        }
    }


    fun getCardThemeDetail(id: String) {
        // The holder is resolved before launching, so the repository fills the same instance that
        // getCardThemeDetailState gives observers for this id.
        val state = getCardThemeDetailState(id)
        launch {
            repo.getCardThemeDetail(id, state)
        }
    }

    /**
     * Returns the stored holder for the id, or creates and stores an empty one first. Repeated
     * calls with the same id share one holder.
     */
    fun getCardThemeDetailState(id: String):RespStateData<CardThemeDetailBean>{
        return if (themeDetailMap[id]==null){
            themeDetailMap[id] = RespStateData()
            themeDetailMap[id]!!
        }else{
            themeDetailMap[id]!!
        }
    }

    // 是否是vip
    fun isVip() {
        launch {
            repo.isVip(mVipBean)
        }
    }
}
