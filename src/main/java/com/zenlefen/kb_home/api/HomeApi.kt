/*
 * Declares the home feature's HTTP endpoints as a Retrofit interface: banners, article lists,
 * bookmarking, home filters, search history, bot listing, creation and editing, avatar generation,
 * goods lists and purchases. Every method is a suspend function whose response body is parsed into
 * BaseResp wrapping the named payload type. The avatar update, publishing and generation endpoints
 * take the bot id as a path segment, while the stash and editing-completion endpoints carry no id
 * in the path. getHomeSearch and getSearchHistory call the same path but parse the reply into
 * different bean types. Clearing search records goes through GET, not a delete method.
 */
package com.zenlefen.kb_home.api

import com.zenlefen.kb_common.bean.AddBotBean
import com.zenlefen.kb_common.bean.BaseInfoBean
import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.bean.BotCategoryBean
import com.zenlefen.kb_common.bean.BuyGodBean
import com.zenlefen.kb_common.bean.BuyLifetimeGodBean
import com.zenlefen.kb_common.bean.EditUpdateAvatarBean
import com.zenlefen.kb_common.bean.GenerateAvatarBean
import com.zenlefen.kb_common.bean.GodBean
import com.zenlefen.kb_common.bean.PopSearchBean
import com.zenlefen.kb_common.bean.RecordsBean
import com.zenlefen.kb_common.bean.RequestAddBot
import com.zenlefen.kb_common.bean.RequestAddBots
import com.zenlefen.kb_common.bean.RequestAvPrompt
import com.zenlefen.kb_common.bean.RequestBots
import com.zenlefen.kb_common.bean.RequestBuyConfirm
import com.zenlefen.kb_common.bean.RequestBuyGods
import com.zenlefen.kb_common.bean.RequestBuyLifetimeGods
import com.zenlefen.kb_common.bean.RequestEditBot
import com.zenlefen.kb_common.bean.RequestGenerateAvatar
import com.zenlefen.kb_common.bean.RequestPublishBot
import com.zenlefen.kb_common.bean.RequestSearchBot
import com.zenlefen.kb_common.bean.SearchHistoryBean
import com.zenlefen.kb_common.bean.TagBean
import com.zenlefen.kb_common.bean.UpdateAvatarBean
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_home.bean.Article
import com.zenlefen.kb_home.bean.Banner
import com.zenlefen.kb_home.bean.FilterBean
import com.zenlefen.kb_home.bean.SearchBean

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface HomeApi {


    /**
     * 首页banner
     */
    @GET("banner/json")
    suspend fun getBanner(): BaseResp<List<Banner>>

    /**
     * 列表
     */
    @GET("article/list/{page}/json")
    suspend fun getArticleList(@Path("page") page: Int, @Query("page_size") page_size: Int): BaseResp<Article>

    /**
     * 收藏
     */
    @POST("lg/collect/{id}/json")
    suspend fun collect(@Path("id") id: Int): BaseResp<String>

    /**
     * 取消收藏
     */
    @POST("lg/uncollect_originId/{id}/json")
    suspend fun unCollect(@Path("id") id: Int): BaseResp<String>

    /**
     * 首页
     */
    @GET("home/filter/items")
    suspend fun getFilters(): BaseResp<FilterBean>

    /**
     * 点击搜索框弹窗
     */
    @GET("ai/roleInfo/search/entry")
    suspend fun getPopList(): BaseResp<PopSearchBean>

    /**
     * 首页搜索记录
     */
    @GET("ai/roleInfo/recent/search")
    suspend fun getHomeSearch(): BaseResp<List<SearchBean>>

    /**
     * 清空搜索记录
     */
    @GET("ai/roleInfo/clearAll/recent/search")
    suspend fun clearSearchAll(): BaseResp<Boolean>

    /**
     * 删除指定搜索记录
     */
    @GET("ai/roleInfo/clear/recent/search")
    suspend fun clearSearchId(@Query("recordId") recordId: Int): BaseResp<Boolean>

    // 首页bot列表
    @POST("ai/roleInfo/queryBotInfoV2")
    suspend fun getBots(@Body request: RequestBots): BaseResp<RecordsBean>

    // 首页tag列表
    @GET("ai/roleInfo/role/tag")
    suspend fun getTags(): BaseResp<List<TagBean>>

    // 添加bot所需要的基础信息
    @GET("ai/roleInfo/gen/baseInfo/v2")
    suspend fun baseInfo(): BaseResp<BaseInfoBean>

    // 头像提示词
    @POST("ai/roleInfo/img/promptV2")
    suspend fun avatarPrompt(@Body request: RequestAvPrompt): BaseResp<BaseInfoBean>

    // 创建bot
    @POST("ai/roleInfo/addBotV2")
    suspend fun addBot(@Body request: RequestAddBot): BaseResp<AddBotBean>

    /**
     * Create bot（创建 bot）
     */
    @POST("bots")
    suspend fun addBot(@Body request: RequestAddBots): BaseResp<AddBotBean>

    /**
     * Update avatar（更新 bot 头像）
     */
    @PUT("bots/{botId}/avatar")
    suspend fun updateAvatar(
        @Path("botId") botId: String,
        @Body request: UpdateAvatarBean,
    ): BaseResp<Boolean>

    /**
     * Publish bot（发布 bot）
     */
    @PUT("bots/{botId}/completion")
    suspend fun publishBot(
        @Path("botId") botId: String,
        @Body request: RequestPublishBot,
    ): BaseResp<Boolean>

    // 修改bot信息
    @POST("ai/roleInfo/modifyBotInfoV2")
    suspend fun createBot(@Body request: RequestAddBot): BaseResp<AddBotBean>

    // 根据名字去搜索bot
    @POST("ai/roleInfo/queryBotByNameV3")
    suspend fun searchBot(@Body request: RequestSearchBot): BaseResp<List<BotBean>>

    // 获取bot分类
    @GET("ai/roleInfo/getBotCategory")
    suspend fun getBotCategory(): BaseResp<List<BotCategoryBean>>

    // 获取添加bot时的分类
    @GET("ai/roleInfo/getAddBotCategory")
    suspend fun getAddBotCategory(): BaseResp<List<BotCategoryBean>>

    // 购买商品列表
    @GET("goods/list")
    suspend fun getGodList(
        @Query("type") type: Int,
    ): BaseResp<List<GodBean>>

    /**
     * 获取商品列表
     */
    @GET("goods/list/v2")
    suspend fun getGodListV2(
        @Query("type") type: Int,
        @Query("scene") scene: Int,
    ): BaseResp<List<GodBean>>

    // 查询搜索历史记录
    @GET("ai/roleInfo/recent/search")
    suspend fun getSearchHistory(): BaseResp<List<SearchHistoryBean>>

    // 购买商品
    @POST("purchase")
    suspend fun buyGods(@Body request: RequestBuyGods): BaseResp<BuyGodBean>

    // 年卡升级终身
    @POST("purchase/year-upgrade-lifetime")
    suspend fun buyLifetimeGods(@Body request: RequestBuyLifetimeGods): BaseResp<BuyLifetimeGodBean>

    /**
     * 购买确认
     */
    @POST("purchase/confirm")
    suspend fun buyConfirm(@Body request: RequestBuyConfirm): BaseResp<Boolean>

    /**
     * 订阅升级终身
     */
    @POST("purchase/subscription-upgrade-lifetime")
    suspend fun buyBackLifetimeGods(@Body request: RequestBuyLifetimeGods): BaseResp<BuyLifetimeGodBean>

    /**
     * Reuses the RequestPublishBot body of publishBot but has no botId path segment, so the bot is
     * not named in the URL. The Boolean payload is the server's own result flag, separate from the
     * HTTP status.
     */
    @PUT("bots/editing-completion")
    suspend fun editFinishBot(@Body request: RequestPublishBot): BaseResp<Boolean>

    /**
     * Unlike updateAvatar, no bot id appears in the path and the body type is
     * EditUpdateAvatarBean, so the two methods are not interchangeable.
     */
    @PUT("bots/avatar/stash")
    suspend fun editUpdateAvatar(@Body request: EditUpdateAvatarBean): BaseResp<Boolean>

    /**
     * Returns AddBotBean, the same payload type as both addBot overloads, so its result can be
     * read the same way as a newly created bot.
     */
    @POST("bots/stash")
    suspend fun editBotStash(@Body request: RequestEditBot): BaseResp<AddBotBean>

    // AI生成头像
    @POST("bots/{botId}/avatar")
    suspend fun generateAvatar(
        @Path("botId") botId: String,
        @Body request: RequestGenerateAvatar,
    ): BaseResp<List<GenerateAvatarBean>>

}
