/*
 * Implements ProfileDataGateway by forwarding each call to either the shared CommonRepo or this
 * module's MeRepo, with no caching, retries or error handling of its own, so repo exceptions reach
 * callers unchanged. User, gems, membership, video, skin, pic, bot-pic and dialogue calls go to
 * CommonRepo. Character, like, bot deletion and user update calls go to MeRepo. Paged methods pass
 * page and size through untouched, so any paging rules live in the repos.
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
import com.zenlefen.kb_common.network.repo.CommonRepo
import com.zenlefen.kb_me.repo.MeRepo

class NetworkProfileDataGateway(
    private val commonRepo: CommonRepo,
    private val meRepo: MeRepo
) : ProfileDataGateway {
    override suspend fun fetchUser(): UserBean = commonRepo.fetchProfileUser()

    override suspend fun fetchGems(): Long = commonRepo.fetchProfileGems()

    override suspend fun fetchCharacters(page: Int, size: Int): RecordsBean =
        meRepo.fetchProfileCharacters(page, size)

    override suspend fun fetchLikes(page: Int, size: Int): List<BotBean> =
        meRepo.fetchProfileLikes(page, size)

    /**
     * This is the only fetch declared nullable, and a null result passes straight through to the
     * caller.
     */
    override suspend fun fetchMembership(): VipBean? = commonRepo.fetchProfileVip()

    override suspend fun fetchVideos(page: Int, size: Int): MyVideoBean =
        commonRepo.fetchProfileVideos(page, size)

    override suspend fun fetchSkins(page: Int, size: Int): MySkinsBean =
        commonRepo.fetchProfileSkins(page, size)

    override suspend fun fetchPics(page: Int, size: Int): UnLockPicBean =
        commonRepo.fetchProfilePics(page, size)

    /**
     * A null botId becomes an empty string here, so the repo never receives null.
     */
    override suspend fun fetchBotPics(botId: String?, page: Int, size: Int): BotUnLockListBean =
        commonRepo.fetchProfileBotPics(botId.orEmpty(), page, size)

    override suspend fun deleteBot(botId: String): Boolean =
        meRepo.deleteProfileBot(botId)

    override suspend fun enterDialogue(botId: String, entrance: Int): DialogUeBean =
        commonRepo.enterProfileDialogue(botId, entrance)

    override suspend fun updateUser(request: RequestUpdateUser): Boolean =
        meRepo.updateProfileUser(request)
}
