/*
 * Declares the network calls for dialogues, skin galleries, VIP status, sign-in and card draws as
 * one Retrofit service. Each method is a suspend function, so it must be called from a coroutine,
 * and its decoded result comes back wrapped in BaseResp. The paths have no leading slash, so
 * Retrofit resolves them relative to the base URL's path. Query parameters typed as nullable are
 * left out of the URL when null. The paging calls take page and size, and the card list calls also
 * take an offset string.
 */
package com.zenlefen.kb_navigation.api

import com.zenlefen.kb_common.bean.ArchiveDataBean
import com.zenlefen.kb_common.bean.CardListBean
import com.zenlefen.kb_common.bean.CardNumberBean
import com.zenlefen.kb_common.bean.CardThemeDetailBean
import com.zenlefen.kb_common.bean.CardThemeListBean
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.RequestDrawCard
import com.zenlefen.kb_common.bean.RequestEnterDialogue
import com.zenlefen.kb_common.bean.RequestEnterDialogueForCard
import com.zenlefen.kb_common.bean.SCardListBean
import com.zenlefen.kb_common.bean.VipBean
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_navigation.bean.Gallery
import com.zenlefen.kb_navigation.bean.GalleryX
import com.zenlefen.kb_navigation.bean.RequestUnlockSkins
import com.zenlefen.kb_navigation.bean.SkinsBean
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime from these annotations, so each path, query, field
 * and body annotation is the whole request definition. With suspend functions that return a body
 * type, a non-2xx HTTP status is thrown as an exception rather than returned inside BaseResp.
 */
interface LandApi {

    //进入对话
    @POST("v1/chat/enterDialogueV2")
    suspend fun enterDialogue(@Body requestBody: RequestEnterDialogue): BaseResp<DialogUeBean>

    //进入对话（卡牌）
    @POST("dialogues/draw-card")
    suspend fun enterDialogueForCard(@Body requestBody: RequestEnterDialogueForCard): BaseResp<DialogUeBean>

    //皮肤取图
    @GET("gallery/scene/page")
    suspend fun getSkinsList(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): BaseResp<List<SkinsBean>>

    //皮肤取图-更多
    @GET("gallery/page")
    suspend fun getSkinsListMore(
        @Query("sceneId") sceneId: Int,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): BaseResp<List<Gallery>>

    //检查是否解锁
    @GET("panel/hasUnlockGallery")
    suspend fun hasUnlock(
        @Query("requestFrom") requestFrom: String,
        @Query("scene") scene: String
    ): BaseResp<Boolean>

    //会员信息
    @GET("user/vip")
    suspend fun isVip(): BaseResp<VipBean>

    //签到任务
    @FormUrlEncoded
    @POST("mission")
    suspend fun toSign(@Field("code") code: Int): BaseResp<Int>

    //解锁皮肤
    @POST("gallery/user/scene")
    suspend fun toUnlockSkins(
        @Body requestBody: RequestUnlockSkins
    ): BaseResp<List<GalleryX>>

    //抽卡相关
    //抽卡，一次
    @POST("draw-card/one")
    suspend fun drawCardOne(
        @Body requestBody: RequestDrawCard
    ): BaseResp<CardListBean>

    //抽卡，10次
    @POST("draw-card/ten")
    suspend fun drawCardTen(
        @Body requestBody: RequestDrawCard
    ): BaseResp<CardListBean>

    //抽卡主题
    @GET("draw-card/scene/page")
    suspend fun getDrawCardThemeList(
        @Query("offset") offset: String?,
        @Query("status") status: Int?,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): BaseResp<CardThemeListBean>

    //抽卡主题详情
    @GET("draw-card/scene/{sceneId}")
    suspend fun getCardThemeDetail(
        @Path("sceneId") sceneId: String,
    ): BaseResp<CardThemeDetailBean>

    //抽卡集合
    @GET("draw-card/r/page")
    suspend fun getSCardList(
        @Query("offset") offset: String?,
        @Query("sceneId") sceneId: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): BaseResp<SCardListBean>

    //获取自己的卡片数量
    @GET("draw-card/r/quantities")
    suspend fun getSNumber(
        @Query("sceneId") sceneId: String,
    ): BaseResp<CardNumberBean>

    //获取SR卡片列表
    @GET("draw-card/sr")
    suspend fun getSrList(
        @Query("sceneId") sceneId: String,
    ): BaseResp<CardListBean>

    /**
     * Takes no parameters, so every call requests the same templates path and receives the full
     * list at once, wrapped in BaseResp like the other endpoints.
     */
    @GET("draw-card/scene/templates")
    suspend fun getArchiveData(): BaseResp<List<ArchiveDataBean>>

}
