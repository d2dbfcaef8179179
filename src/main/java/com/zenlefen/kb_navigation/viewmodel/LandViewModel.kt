/*
 * Exposes the land screen's requests as fire-and-forget calls that each return nothing. Each
 * public method wraps one LandRepo call in BaseViewModel's launch and hands the repo the matching
 * RespStateData field, so results arrive through those fields rather than as return values. No
 * call depends on another having run first.
 */
package com.zenlefen.kb_navigation.viewmodel

import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.ArchiveDataBean
import com.zenlefen.kb_common.bean.CardListBean
import com.zenlefen.kb_common.bean.CardThemeDetailBean
import com.zenlefen.kb_common.bean.CardThemeListBean
import com.zenlefen.kb_common.bean.RequestDrawCard
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_navigation.bean.Gallery
import com.zenlefen.kb_navigation.bean.GalleryX
import com.zenlefen.kb_navigation.bean.RequestUnlockSkins
import com.zenlefen.kb_navigation.bean.SkinsBean
import com.zenlefen.kb_navigation.repo.LandRepo

class LandViewModel(private val repo: LandRepo) : BaseViewModel() {
    /**
     * Each holder is reused on every call of its method, so a repeated request writes into the
     * same holder as the earlier one.
     */
    var skinsBeanList = RespStateData<List<SkinsBean>>()
    var galleryList = RespStateData<List<Gallery>>()
    var mCardThemeList = RespStateData<CardThemeListBean>()
    var mCardThemeDetail = RespStateData<CardThemeDetailBean>()
    var mArchiveDataBean = RespStateData<List<ArchiveDataBean>>()
    var mHasUnlock = RespStateData<Boolean>()
    var mUnlockSkinsList = RespStateData<List<GalleryX>>()
    var mDrawCardOne = RespStateData<CardListBean>()
    var mDrawCardTen = RespStateData<CardListBean>()
    var mAddGems = RespStateData<Int>()
    fun getSkinsList(page: Int, size: Int) {
        launch {
            repo.getSkinsList(page, size, skinsBeanList)
        }
    }
    /**
     * Although it is named like getSkinsList, it fills galleryList with Gallery items, not
     * skinsBeanList.
     */
    fun getSkinsListMore(scene: Int, page: Int, size: Int) {
        launch {
            repo.getSkinsListMore(scene, page, size, galleryList)
        }
    }
    /**
     * The nullable offset and status are passed to the repo as they are, with no default
     * substituted here.
     */
    fun getDrawCardThemeList(offset: String?, status: Int?, page: Int, size: Int) {
        launch {
            repo.getDrawCardThemeList(offset, status, page, size, mCardThemeList)
        }
    }
    fun getCardThemeDetail(id: String) {
        launch {
            repo.getCardThemeDetail(id, mCardThemeDetail)
        }
    }
    fun getArchiveData() {
        launch {
            repo.getArchiveData(mArchiveDataBean)
        }
    }
    fun hasUnlock( requestFrom: String,scene: String) {
        launch {
            repo.hasUnlock(requestFrom, scene, mHasUnlock)
        }
    }

    fun toUnlockSkins(requestBody: RequestUnlockSkins) {
        launch {
            repo.toUnlockSkins(requestBody, mUnlockSkinsList)
        }
    }

    /**
     * Single and ten-card draws write to separate holders, mDrawCardOne and mDrawCardTen, so their
     * results stay apart.
     */
    fun drawCardOne(requestBody: RequestDrawCard) {
        launch {
            repo.drawCardOne(requestBody, mDrawCardOne)
        }
    }
    fun drawCardTen(requestBody: RequestDrawCard) {
        launch {
            repo.drawCardTen(requestBody, mDrawCardTen)
        }
    }

    /**
     * The sign code's result is delivered as an Int through mAddGems.
     */
    fun toSign(code: Int) {
        launch {
            repo.toSign(code, mAddGems)
        }
    }
}
