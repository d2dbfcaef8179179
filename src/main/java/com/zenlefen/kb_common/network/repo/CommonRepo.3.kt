package com.zenlefen.kb_common.network.repo

import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.bean.BotUnLockListBean
import com.zenlefen.kb_common.bean.DeviceRelationBean
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.GroupDialogUeBean
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.bean.RequestEnterDialogueForCard
import com.zenlefen.kb_common.bean.RequestEnterGroupDialogue
import com.zenlefen.kb_common.bean.RequestEnterStory
import com.zenlefen.kb_common.bean.UnLockPicBean
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.api.CommonApi
import com.zenlefen.kb_common.profile.profileResultOrElse
import com.zenlefen.kb_common.profile.requireProfileResult

class CommonRepo(
    private val api: CommonApi
) : BaseRepository() {

    /**
     * These methods push the outcome into the given RespStateData via dealResp and return nothing.
     */
    suspend fun deviceRelations(data: RespStateData<DeviceRelationBean>) {
        dealResp({ api.deviceRelations() }, data)
    }

    suspend fun doneTask(code: Int, data: RespStateData<Int>) {
        dealResp({ api.doneTask(code) }, data)
    }

    suspend fun enterDialogue(requestEnterDialogue: RequestEnterDialogue, data: RespStateData<DialogUeBean>) {
        dealResp({ api.enterDialogue(requestEnterDialogue) }, data)
    }

    suspend fun enterDialogueForCard(requestEnterDialogue: RequestEnterDialogueForCard, data: RespStateData<DialogUeBean>) {
        dealResp({ api.enterDialogueForCard(requestEnterDialogue) }, data)
    }

    suspend fun enterGroupDialogue(requestEnterDialogue: RequestEnterGroupDialogue, data: RespStateData<GroupDialogUeBean>) {
        dealResp({ api.enterGroupDialogue(requestEnterDialogue) }, data)
    }

    /**
     * Unlike the dealResp methods, this returns the bean directly and a failed request surfaces
     * through requireProfileResult with the given message instead of a RespStateData update.
     */
    suspend fun enterProfileDialogue(botId: String, entrance: Int): DialogUeBean {
        return requireProfileResult("Profile dialogue request failed") {
            // The second field of RequestEnterDialogue is passed as an empty string, so only botId
            // and entrance vary here.
            api.enterDialogue(RequestEnterDialogue(botId, "", entrance))
        }
    }

    suspend fun enterStory(requestEnterDialogue: RequestEnterStory, data: RespStateData<DialogUeBean>) {
        dealResp({ api.enterStory(requestEnterDialogue) }, data)
    }

    /**
     * Any failure comes from requireProfileResult rather than a default balance, so callers must
     * handle it.
     */
    suspend fun fetchProfileGems(): Long {
        return requireProfileResult("Profile gem balance request failed") {
            api.getGems()
        }
    }

    suspend fun fetchProfileBotPics(
        botId: String,
        page: Int,
        size: Int,
    ): BotUnLockListBean {
        // Falls back to an empty page when the request does not succeed
        return profileResultOrElse(
            "Profile bot pics request failed",
            {
                // The fallback reports total = 1 and totalPage = 1 even though pics is empty,
                // echoing the requested page and size; a pager reading totalPage stops after this
                // page rather than retrying.
                BotUnLockListBean(
                    pageNo = page,
                    pageSize = size,
                    pics = emptyList(),
                    total = 1,
                    totalPage = 1,
                )
            },
        ) {
            api.getBotMyPic(botId, page, size)
        }
    }

    suspend fun fetchProfilePics(page: Int, size: Int): UnLockPicBean {
        // Falls back to an empty page when the request does not succeed
        return profileResultOrElse(
            "Profile pics request failed",
            {
                // The fallback pins allPics to 1 and unlockPics to 0 while pics stays empty, so
                // the counters do not match the list; screens must not derive counts from
                // pics.size.
                UnLockPicBean(
                    allPics = 1,
                    pageNo = page,
                    pageSize = size,
                    pics = emptyList(),
                    totalPage = 1,
                    unlockPics = 0,
                )
            },
        ) {
            api.myPics(page, size)
        }
    }

}
