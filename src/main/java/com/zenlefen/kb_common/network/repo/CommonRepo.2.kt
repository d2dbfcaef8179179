package com.zenlefen.kb_common.network.repo

import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.bean.ChatedBotBean
import com.zenlefen.kb_common.bean.CheckBotBean
import com.zenlefen.kb_common.bean.CheckCountryBean
import com.zenlefen.kb_common.bean.RequestCreateGroup
import com.zenlefen.kb_common.bean.RequestDeleteChat
import com.zenlefen.kb_common.bean.StringIdBean
import com.zenlefen.kb_common.bean.TaskDoneBean
import com.zenlefen.kb_common.bean.UpdateBean
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.api.CommonApi

/**
 * Repository for common endpoints. Each method hands its call to dealResp with the caller's
 * RespStateData, so the result is delivered through that holder rather than returned.
 */
class CommonRepo : BaseRepository() {
    /**
     * Built once per repository instance; every method shares this one CommonApi client.
     */
    private val api = ApiManager.api(CommonApi::class.java)

    suspend fun changeBackGround(id:String, data: RespStateData<Boolean>){
        // The API call is passed as a lambda, so it runs inside dealResp, not before it.
        dealResp({api.changeBackGround(id)},data)
    }


    suspend fun chatBotList(page:Int,size:Int,offset:String, data: RespStateData<ChatedBotBean>){
        dealResp({api.chatBotList(page,size,offset)}, data)
    }

    suspend fun checkBot(data: RespStateData<CheckBotBean>){
        dealResp({api.checkBot()}, data)
    }
    suspend fun checkCm(data: RespStateData<Boolean>){
        dealResp({api.checkCm()}, data)
    }
    suspend fun checkCountry(data: RespStateData<CheckCountryBean>){
        dealResp({api.checkCountry()}, data)
    }
    suspend fun checkNewTaskDone(code:Int, data: RespStateData<TaskDoneBean>){
        dealResp({api.checkNewTaskDone(code)}, data)
    }
    suspend fun checkTaskDone(code:Int, data: RespStateData<TaskDoneBean>){
        dealResp({api.checkTaskDone(code)}, data)
    }
    suspend fun checkUpdate(coed:Int, data: RespStateData<UpdateBean>){
        dealResp({api.checkUpdate(coed)}, data)
    }

    /**
     * Only this method and deleteChat take nullable result types, so their holders may receive a
     * null payload.
     */
    suspend fun createGroupDialogue(requestBuyConfirm: RequestCreateGroup, data: RespStateData<StringIdBean?>){
        dealResp({api.createGroupDialogue(requestBuyConfirm)}, data)
    }

    suspend fun deleteChat(request: RequestDeleteChat, data: RespStateData<Boolean?>) {
        dealResp({api.deleteChat(request)}, data)
    }

}
