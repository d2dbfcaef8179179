/*
 * Exposes card-archive and dialogue requests to the UI. Each public method calls BaseViewModel's
 * launch and hands its arguments, plus one RespStateData field, to LandRepo. Methods return
 * nothing, so the field passed along is the only link between a call and its result.
 */
package com.zenlefen.kb_navigation.viewmodel

import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.CardListBean
import com.zenlefen.kb_common.bean.CardNumberBean
import com.zenlefen.kb_common.bean.CardThemeDetailBean
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.bean.RequestEnterDialogueForCard
import com.zenlefen.kb_common.bean.SCardListBean
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_navigation.repo.LandRepo

class ArchiveViewModel(private val repo: LandRepo) : BaseViewModel() {

    //卡档
    var mCardThemeDetail = RespStateData<CardThemeDetailBean>() //卡档主题详情
    var mDrawCardOne = RespStateData<CardListBean>()
    var mDrawCardTen = RespStateData<CardListBean>() //十连
    var mVipBean = RespStateData<VipBean>() //VIP信息
    var mDialogueForCard = RespStateData<DialogUeBean>() //抽卡对话
    var mCardNumber = RespStateData<CardNumberBean>() //卡档数量
    var mSCardList = RespStateData<SCardListBean>() //卡档列表
    var mSrList = RespStateData<CardListBean>() //抽卡列表

    //对话
    var mDialogue = RespStateData<DialogUeBean>() //对话

    /**
     * @功能描述  : 对话
     */

    fun enterDialogue(requestEnterDialogue: RequestEnterDialogue) {
        // mDialogue is passed by enterDialogue alone, so no other method here shares this holder.
        launch {
            repo.enterDialogue(
                requestEnterDialogue,
                mDialogue
            )
        }
    }

    /**
     * @功能描述  : 抽卡对话
     */

    fun enterDialogueForCard(requestEnterDialogue: RequestEnterDialogueForCard) {
        // Card-draw dialogue gets its own holder, mDialogueForCard, which keeps it apart from the
        // plain dialogue state in mDialogue.
        launch {
            repo.enterDialogueForCard(
                requestEnterDialogue,
                mDialogueForCard
            )
        }
    }

    /**
     * @功能描述  : 卡档列表
     */

    fun getSCardList(
        offset: String?,
        id: String,
        page: Int,
        size: Int,
        requestPath: Int = 0
    ) {
        // offset may be null and is forwarded as-is with page and size; requestPath defaults to 0
        // and goes last.
        launch {
            repo.getSCardList(
                offset,
                id,
                page,
                size,
                mSCardList,
                requestPath
            )
        }
    }

    /**
     * @功能描述  : 卡档数量
     */

    fun getSNumber(id: String, requestPath: Int = 0) {
        // Same id and requestPath pattern as getSCardList, with mCardNumber as the holder.
        launch {
            repo.getSNumber(id, mCardNumber, requestPath)
        }
    }

    /**
     * @功能描述  : 抽卡列表
     */

    fun getSrList(themeId: String, requestPath: Int = 0) {
        // Keyed by theme id rather than card id, with mSrList as the holder.
        launch {
            repo.getSrList(themeId, mSrList, requestPath)
        }
    }

}
