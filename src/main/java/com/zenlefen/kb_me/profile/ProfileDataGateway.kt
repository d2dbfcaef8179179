/*
 * Declares the suspending calls the profile feature uses to read the user, membership, gem balance
 * and paged asset lists, and to rename the user, delete a bot or open a dialogue. Every method
 * suspends, so callers must run them from a coroutine; how failures surface is left to the
 * implementation.
 */
package com.zenlefen.kb_me.profile

import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.bean.BotUnLockListBean
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.MySkinsBean
import com.zenlefen.kb_common.bean.MyVideoBean
import com.zenlefen.kb_common.bean.RecordsBean
import com.zenlefen.kb_common.bean.RequestUpdateUser
import com.zenlefen.kb_common.bean.UnLockPicBean
import com.zenlefen.kb_common.bean.UserBean
import com.zenlefen.kb_common.bean.VipBean

interface ProfileDataGateway {
    suspend fun fetchUser(): UserBean
    /**
     * Nullable, unlike the other reads; with no VipBean there is no snapshot, and
     * resolveProfileMembershipCardState treats a null snapshot as GetPro.
     */
    suspend fun fetchMembership(): VipBean?
    suspend fun fetchGems(): Long
    suspend fun fetchCharacters(page: Int, size: Int): RecordsBean
    suspend fun fetchPics(page: Int, size: Int): UnLockPicBean
    suspend fun fetchVideos(page: Int, size: Int): MyVideoBean
    suspend fun fetchSkins(page: Int, size: Int): MySkinsBean
    suspend fun fetchLikes(page: Int, size: Int): List<BotBean>
    suspend fun fetchBotPics(botId: String?, page: Int, size: Int): BotUnLockListBean
    suspend fun updateUser(request: RequestUpdateUser): Boolean
    suspend fun deleteBot(botId: String): Boolean
    suspend fun enterDialogue(botId: String, entrance: Int): DialogUeBean
}
