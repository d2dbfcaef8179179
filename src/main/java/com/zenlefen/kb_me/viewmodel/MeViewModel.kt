/*
 * Exposes account, bot and push-preference operations as fire-and-forget calls for the UI. Each
 * public method starts a coroutine through the base class's launch and hands its arguments, plus
 * one dedicated RespStateData holder, to MeRepo, so the repository can publish the outcome into
 * that holder. Callers observe the holders rather than reading return values, and no call order is
 * required.
 */
package com.zenlefen.kb_me.viewmodel

import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.BotBean
import com.zenlefen.kb_common.bean.RecordsBean
import com.zenlefen.kb_common.bean.RequestUpdateUser
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_me.bean.PushPreferencePageBean
import com.zenlefen.kb_me.bean.PushPreferenceUpdateBean
import com.zenlefen.kb_me.repo.MeRepo

class MeViewModel(private val repo: MeRepo) : BaseViewModel() {

    /**
     * Each holder is created once per view model, so repeated calls report into the same instance
     * observers already hold.
     */
    val mBots = RespStateData<RecordsBean>()
    val mLikeBots = RespStateData<List<BotBean>>()
    val mUnLockCount = RespStateData<Int>()
    val mBooleanUpdateUser = RespStateData<Boolean>()
    val mPushPreferences = RespStateData<PushPreferencePageBean>()
    val mBooleanUpdatePushPreference = RespStateData<PushPreferenceUpdateBean>()
    val mBooleanDelete = RespStateData<Boolean>()
    val mBooleanDeleteBot = RespStateData<Boolean>()

    /**
     * page and pageSize are forwarded unchecked, so any bounds are left to the repository.
     */
    fun getMyBots(page: Int, pageSize: Int) {
        launch { repo.getMyBots(page, pageSize, mBots) }
    }

    fun getLikes(page: Int, pageSize: Int, isFilter: Boolean) {
        launch { repo.getLikes(page, pageSize, isFilter, mLikeBots) }
    }

    fun getUnlockedCount() {
        launch { repo.getUnlockedCount(mUnLockCount) }
    }

    fun getPushPreferences() {
        launch { repo.getPushPreferences(mPushPreferences) }
    }

    /**
     * code and enabled are forwarded as given; the outcome arrives in
     * mBooleanUpdatePushPreference.
     */
    fun updatePushPreference(code: Int, enabled: Boolean) {
        launch { repo.updatePushPreference(code, enabled, mBooleanUpdatePushPreference) }
    }

    fun userUpdate(user: RequestUpdateUser) {
        launch { repo.userUpdate(user, mBooleanUpdateUser) }
    }

    fun deleteAccount() {
        launch { repo.deleteAccount(mBooleanDelete) }
    }

    /**
     * Removing a bot reports separately from deleting the account, so observers can tell the two
     * apart.
     */
    fun deleteBot(botId: String) {
        launch { repo.deleteBot(botId, mBooleanDeleteBot) }
    }

}
