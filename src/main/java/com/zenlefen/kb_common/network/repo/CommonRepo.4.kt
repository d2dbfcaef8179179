package com.zenlefen.kb_common.network.repo

import com.zenlefen.kb_common.base.BaseRepository
import com.zenlefen.kb_common.bean.BackProPop
import com.zenlefen.kb_common.bean.BannerBean
import com.zenlefen.kb_common.bean.BotStoryBean
import com.zenlefen.kb_common.bean.BotUnLockListBean
import com.zenlefen.kb_common.bean.GalleryBean
import com.zenlefen.kb_common.bean.GalleryItemsBean
import com.zenlefen.kb_common.bean.MySkinsBean
import com.zenlefen.kb_common.bean.MyVideoBean
import com.zenlefen.kb_common.bean.UserBean
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.api.CommonApi
import com.zenlefen.kb_common.profile.optionalProfileResult
import com.zenlefen.kb_common.profile.profileResultOrElse
import com.zenlefen.kb_common.profile.requireProfileResult
import okhttp3.RequestBody

/**
 * Repository for common endpoints. The paged and list calls route through dealResp, which reports
 * outcome into the caller's RespStateData. The profile fetches return values directly and differ
 * only in how a failed request is handled.
 */
class CommonRepo(private val api: CommonApi) : BaseRepository() {

    suspend fun getBanner(position: Int, data: RespStateData<BannerBean>) =
        dealResp({ api.getBanner(position) }, data)

    suspend fun getBotMyPic(botId: String, page: Int, pages: Int, data: RespStateData<BotUnLockListBean>) =
        dealResp({ api.getBotMyPic(botId, page, pages) }, data)

    suspend fun getBotPic(botId: String, page: Int, pages: Int, data: RespStateData<BotUnLockListBean>) =
        dealResp({ api.getBotPic(botId, page, pages) }, data)

    /**
     * Unlike the picture calls, page is passed as a String here.
     */
    suspend fun getBotStory(botId: String, page: String, pages: Int, data: RespStateData<BotStoryBean>) =
        dealResp({ api.getBotStory(botId, page, pages) }, data)

    suspend fun galleryList(data: RespStateData<List<GalleryItemsBean>>) =
        dealResp({ api.galleryList() }, data)

    suspend fun galleryListItem(array: RequestBody, data: RespStateData<List<GalleryBean>>) =
        dealResp({ api.galleryListItem(array) }, data)

    /**
     * The user is mandatory for the profile, so a failure here goes through requireProfileResult
     * rather than falling back to a default.
     */
    suspend fun fetchProfileUser(): UserBean = requireProfileResult(
        warningMessage = "Profile user request failed",
    ) { api.getUserInfo() }

    /**
     * Membership is optional: a failed request yields null, and callers must treat null as
     * "unknown", not as "not a member".
     */
    suspend fun fetchProfileVip(): VipBean? = optionalProfileResult(
        warningMessage = "Profile membership request failed",
    ) { api.isMeVip() }

    suspend fun fetchProfileSkins(page: Int, size: Int): MySkinsBean = profileResultOrElse(
        default = { MySkinsBean(emptyList(), "") },
        warningMessage = "Profile skins request failed",
    ) { api.mySkins(page, size) }

    /**
     * The fallback echoes the requested page and size with an empty list, so paging state stays
     * consistent when the request fails.
     */
    suspend fun fetchProfileVideos(page: Int, size: Int): MyVideoBean = profileResultOrElse(
        default = { MyVideoBean(emptyList(), page, size) },
        warningMessage = "Profile videos request failed",
    ) { api.myVideo(page, size) }

    suspend fun getBackProPop(type: Int, data: RespStateData<BackProPop>) =
        dealResp({ api.getBackProPop(type) }, data)

}
