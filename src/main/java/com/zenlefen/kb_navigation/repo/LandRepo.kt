/*
 * Wraps LandApi calls as suspend functions for card lists and card pools, outfits, sign-in, the
 * archive room, membership and dialogues. No method builds a result itself. Each one passes its
 * LandApi call as a lambda, with the caller's RespStateData holder, to a helper inherited from
 * BaseRepository. The request therefore runs only when that helper invokes the lambda, and the
 * caller sees the outcome only through the holder. The first three methods use dealRespForCode and
 * forward a requestPath integer; all the others use dealResp without one.
 */
package com.zenlefen.kb_navigation.repo

import com.zenlefen.kb_common.base.BaseRepository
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
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_navigation.api.LandApi
import com.zenlefen.kb_navigation.bean.Gallery
import com.zenlefen.kb_navigation.bean.GalleryX
import com.zenlefen.kb_navigation.bean.RequestUnlockSkins
import com.zenlefen.kb_navigation.bean.SkinsBean

/**
 * LandApi is the only state and comes in through the constructor, so concurrent calls share
 * nothing here beyond that api instance.
 */
class LandRepo(private val api: LandApi) : BaseRepository() {
    suspend fun getSNumber(
        id: String,
        data: RespStateData<CardNumberBean>,
        requestPath: Int
    ) {
        // requestPath is never read in this class; it is forwarded unchanged to dealRespForCode.
        dealRespForCode({ api.getSNumber(id) }, data, requestPath)
    }

    suspend fun getSCardList(
        offset: String?,
        id: String,
        page: Int,
        size: Int,
        data: RespStateData<SCardListBean>,
        requestPath: Int
    ) {
        // A null offset is forwarded as is, and page and size are not range-checked here.
        dealRespForCode({ api.getSCardList(offset, id, page, size) }, data, requestPath)
    }

    suspend fun getSrList(
        themeId: String,
        data: RespStateData<CardListBean>,
        requestPath: Int
    ) {
        // Uses the same dealRespForCode path as the two methods above, keyed by requestPath.
        dealRespForCode({ api.getSrList(themeId) }, data, requestPath)
    }

    /**
     * 换装列表
     * @param page 分页页数
     * @param size 分页每页的数量大小
     */
    suspend fun getSkinsList(page: Int, size: Int, data: RespStateData<List<SkinsBean>>) {
        // Goes through dealResp, which takes no requestPath, so only the holder ties this result
        // to its caller.
        dealResp({ api.getSkinsList(page, size) }, data)
    }

    /**
     * 换装-换装列表
     * @param scene 搜索的场景类型
     * @param page 分页页数
     * @param size 分页每页的数量大小
     */
    suspend fun getSkinsListMore(
        scene: Int,
        page: Int,
        size: Int,
        data: RespStateData<List<Gallery>>
    ) {
        dealResp({ api.getSkinsListMore(scene, page, size) }, data)
    }

    /**
     * 主页签到
     */
    suspend fun toSign(code: Int, data: RespStateData<Int>) {
        dealResp({ api.toSign(code) }, data)
    }

    /**
     * 获取卡池列表
     */
    suspend fun getDrawCardThemeList(
        offset: String?, status: Int?, page: Int, size: Int, data: RespStateData<CardThemeListBean>
    ) {
        // Both nullable filters are sent unchanged; a null status gets no default here.
        dealResp({ api.getDrawCardThemeList(offset, status, page, size) }, data)
    }

    /**
     * 获取卡池详情
     */
    suspend fun getCardThemeDetail(id: String, data: RespStateData<CardThemeDetailBean>) {
        dealResp({ api.getCardThemeDetail(id) }, data)
    }

    /**
     * 抽单卡
     */
    suspend fun drawCardOne(
        requestBody: RequestDrawCard,
        data: RespStateData<CardListBean>
    ) {
        // drawCardOne and drawCardTen take the same request type and fill the same holder type;
        // only the LandApi endpoint differs.
        dealResp({ api.drawCardOne(requestBody) }, data)
    }

    /**
     * 抽十卡
     */
    suspend fun drawCardTen(
        requestBody: RequestDrawCard,
        data: RespStateData<CardListBean>
    ) {
        dealResp({ api.drawCardTen(requestBody) }, data)
    }

    /**
     * 信息室列表
     */
    suspend fun getArchiveData(data: RespStateData<List<ArchiveDataBean>>) {
        dealResp({ api.getArchiveData() }, data)
    }

    /**
     * 信息室-解锁皮肤
     */
    suspend fun toUnlockSkins(
        requestBody: RequestUnlockSkins, data: RespStateData<List<GalleryX>>
    ) {
        dealResp({ api.toUnlockSkins(requestBody) }, data)
    }

    /**
     * 信息室-判断是否已解锁
     */
    suspend fun hasUnlock(requestFrom: String, scene: String, data: RespStateData<Boolean>) {
        // Both string arguments are sent unvalidated, and the Boolean answer arrives through the
        // holder.
        dealResp({ api.hasUnlock(requestFrom, scene) }, data)
    }

    /**
     * 判断用户是否是会员
     */
    suspend fun isVip(data: RespStateData<VipBean>) {
        dealResp({ api.isVip() }, data)
    }

    suspend fun enterDialogue(requestEnterDialogue: RequestEnterDialogue, data: RespStateData<DialogUeBean>) {
        dealResp({ api.enterDialogue(requestEnterDialogue) }, data)
    }

    suspend fun enterDialogueForCard(
        requestEnterDialogue: RequestEnterDialogueForCard,
        data: RespStateData<DialogUeBean>
    ) {
        // Mirrors enterDialogue with RequestEnterDialogueForCard; both fill a DialogUeBean holder.
        dealResp({ api.enterDialogueForCard(requestEnterDialogue) }, data)
    }
}
