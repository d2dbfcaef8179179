/*
 * Declares the Retrofit endpoints for user update, created and favourite bot lists, bot and
 * account deletion, gallery count, and reading and updating push preferences. Every method is
 * suspend, so callers must run it in a coroutine, and each reply arrives wrapped in BaseResp.
 */
package com.zenlefen.kb_me.api

import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.bean.RecordsBean
import com.zenlefen.kb_common.bean.RequestUpdateUser
import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_me.bean.PushPreferencePageBean
import com.zenlefen.kb_me.bean.PushPreferenceUpdateBean
import com.zenlefen.kb_me.bean.PushPreferenceUpdateRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MeApi {


    @POST("user/update")
    suspend fun userUpdate(@Body requestBody: RequestUpdateUser?): BaseResp<Boolean>

    /**
     * Paging here takes page and pageSize, while the favourites call below takes page, limit and a
     * filter flag.
     */
    @GET("userBot/selfCreate")
    suspend fun getMyBots(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResp<RecordsBean>

    @GET("userBot/favorites")
    suspend fun getLikes(
        @Query("page") page: Int,
        @Query("limit") limit:Int,
        @Query("isFilter") isFilter:Boolean
    ): BaseResp<List<BotBean>>



    /**
     * The given bot id is placed into the path segment.
     */
    @DELETE("userBot/{botId}")
    suspend fun deleteBot(@Path("botId") botId: String): BaseResp<Boolean>


    @GET("gallery/quantities")
    suspend fun getUnlockedCount(): BaseResp<Int>

    @GET("push/preferences")
    suspend fun getPushPreferences(): BaseResp<PushPreferencePageBean>

    /**
     * Posting one change returns a PushPreferenceUpdateBean rather than the whole preference page.
     */
    @POST("push/preferences")
    suspend fun updatePushPreference(
        @Body requestBody: PushPreferenceUpdateRequest,
    ): BaseResp<PushPreferenceUpdateBean>

    @DELETE("user")
    suspend fun deleteAccount(): BaseResp<Boolean>

}
