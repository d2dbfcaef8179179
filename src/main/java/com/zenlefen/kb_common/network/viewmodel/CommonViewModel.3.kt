package com.zenlefen.kb_common.network.viewmodel

import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.DeviceRelationBean
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.RequestCreateGroup
import com.zenlefen.kb_common.bean.RequestDeleteChat
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.bean.RequestEnterDialogueForCard
import com.zenlefen.kb_common.bean.StringIdBean
import com.zenlefen.kb_common.bean.UpdateBean
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.SingleRespStateData
import com.zenlefen.kb_common.network.repo.CommonRepo

/**
 * All result holders are lateinit, so reading one or starting a request before it has been
 * assigned throws UninitializedPropertyAccessException.
 */
class CommonViewModel : BaseViewModel() {
    private val repo = CommonRepo()

    lateinit var mDialogue : RespStateData<DialogUeBean>
        private set
    lateinit var mDialogueForCard : RespStateData<DialogUeBean>
        private set
    lateinit var mChatDialogue : RespStateData<DialogUeBean>
        private set
    lateinit var mBooleanDeleteChat : RespStateData<Boolean>
        private set
    lateinit var mCheckVipBean : RespStateData<VipBean>
        private set

    /**
     * This is the only holder typed SingleRespStateData; the other results use RespStateData.
     */
    lateinit var mUpdateBean : SingleRespStateData<UpdateBean>
        private set
    lateinit var mGroupId : RespStateData<StringIdBean>
        private set

    /**
     * The three task holders are kept apart so that results for different task kinds never land in
     * the same observer.
     */
    lateinit var mDoneSTTask : RespStateData<Int>
        private set
    lateinit var mDoneRoundTask : RespStateData<Int>
        private set
    lateinit var mDoneNumTask : RespStateData<Int>
        private set


    /**
     * 判断角色是否完成特定任务
     */
    fun doneTask(code: Int){
        launch {
            // This is the same repo call as doneRoundTask and doneNumTask; only the target holder
            // differs.
            repo.doneTask(code, mDoneSTTask)
        }
    }

    /**
     * 判断角色是否完成特定任务
     */
    fun doneRoundTask(code: Int){
        launch {
            repo.doneTask(code, mDoneRoundTask)
        }
    }

    /**
     * 判断角色是否完成特定任务
     */
    fun doneNumTask(code: Int){
        launch {
            repo.doneTask(code, mDoneNumTask)
        }
    }

    /**
     * 进入卡片对话，结果写入 mDialogueForCard
     */
    fun enterDialogueForCard(requestEnterDialogue: RequestEnterDialogueForCard
    ) {
        launch {
            repo.enterDialogueForCard(requestEnterDialogue, mDialogueForCard)
        }
    }

    /**
     * 创建群聊对话，结果写入 mGroupId
     */
    fun createGroupDialogue(buyConfirm: RequestCreateGroup
    ) {
        launch {
            repo.createGroupDialogue(buyConfirm, mGroupId)
        }
    }

    /**
     * 生成conversation chat id。
     */
    fun enterDialogue(
        requestEnterDialogue: RequestEnterDialogue
    ) {
        launch {
            // The same repo call also serves enterDialogueChat, which writes to mChatDialogue, so
            // the two screens do not receive each other's chat id.
            repo.enterDialogue(requestEnterDialogue, mDialogue )
        }
    }

    /**
     * 生成conversation chat id。
     */
    fun enterDialogueChat(
        requestEnterDialogue: RequestEnterDialogue
    ) {
        launch {
            repo.enterDialogue(requestEnterDialogue,  mChatDialogue )
        }
    }

    /**
     * delete chat。
     */
    fun deleteChat(
        requestDeleteChat: RequestDeleteChat
    ) {
        launch {
            repo.deleteChat(requestDeleteChat ,  mBooleanDeleteChat )
        }
    }

    /**
     * @param response 接收设备关系结果
     */
    fun deviceRelations(
        response: RespStateData<DeviceRelationBean>,
    ) {
        launch {
                // The caller owns the result holder here, so each caller observes only its own
                // device relation response.
                repo.deviceRelations(response)
        }
    }

    /**
     * @param code 传入更新版本信息
     */
    fun checkUpdate(
        code: Int,
    ) {
        launch {
            repo.checkUpdate(code, mUpdateBean)
        }
    }

    /**
     * 查询vip信息
     */
    fun checkVip(
    ) {
        launch {
            // No request argument is passed; the query covers the current user only.
            repo.isVip(mCheckVipBean)
        }
    }

}
