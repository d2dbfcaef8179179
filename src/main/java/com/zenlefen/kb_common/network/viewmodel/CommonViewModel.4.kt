package com.zenlefen.kb_common.network.viewmodel

import com.zenlefen.kb_common.base.BaseViewModel
import com.zenlefen.kb_common.bean.BackProPop
import com.zenlefen.kb_common.bean.BannerBean
import com.zenlefen.kb_common.bean.BotStoryBean
import com.zenlefen.kb_common.bean.BotUnLockListBean
import com.zenlefen.kb_common.bean.DayProGoodBean
import com.zenlefen.kb_common.bean.DialogUeBean
import com.zenlefen.kb_common.bean.GalleryBean
import com.zenlefen.kb_common.bean.GalleryItemsBean
import com.zenlefen.kb_common.bean.GroupDialogUeBean
import com.zenlefen.kb_common.bean.RequestEnterGroupDialogue
import com.zenlefen.kb_common.bean.RequestEnterStory
import com.zenlefen.kb_common.network.RespStateData
import com.zenlefen.kb_common.network.SingleRespStateData
import com.zenlefen.kb_common.network.repo.CommonRepo
import okhttp3.RequestBody

/**
 * Each request method launches a coroutine on the base class's scope and passes one of the holders
 * below to the repo, which writes the result into it. Observers read that holder, not a return
 * value.
 */
class CommonViewModel : BaseViewModel() {

    /**
     * One repo per view model, so every request from this screen shares it.
     */
    private val repo = CommonRepo()

    //banner
    var mBanner = RespStateData<BannerBean>()

    //进入群聊
    var mGroupDialogue = RespStateData<GroupDialogUeBean>()

    //进入故事
    var mStoryDialogue = RespStateData<DialogUeBean>()

    //Bot的gallery
    var myBotUnlockBean = RespStateData<BotUnLockListBean>()

    //Bot的my-pic
    var myPicBotUnlockBean = RespStateData<BotUnLockListBean>()

    //BotStory
    var myBotStoryBean = RespStateData<BotStoryBean>()

    //进入Gallery
    var mGalleryItemsBean = RespStateData<List<GalleryItemsBean>>()

    //获取Gallery的详情数据
    var mGalleryBean = RespStateData<List<GalleryBean>>()

    //DayProGood数据
    var mBackLifeTimeGood = SingleRespStateData<DayProGoodBean>()

    //内容弹窗
    var mBackProPop = RespStateData<BackProPop>()

    /**
     * 进入群聊
     */
    fun enterGroupDialogue(requestEnterDialogue: RequestEnterGroupDialogue) {
        // Calls are not deduplicated: two quick calls start two requests that both write to
        // mGroupDialogue, so the later reply wins.
        launch {
            repo.enterGroupDialogue(requestEnterDialogue, mGroupDialogue)
        }
    }

    /**
     * 进入故事
     */
    fun enterStory(requestEnterDialogue: RequestEnterStory) {
        launch {
            repo.enterStory(requestEnterDialogue, mStoryDialogue)
        }
    }

    /**
     * 获取Gallery列表
     */
    fun galleryList() {
        launch {
            repo.galleryList(mGalleryItemsBean)
        }
    }

    /**
     * 获取Gallery的每一个列表数据
     */
    fun galleryListItem(arrayRequest: RequestBody) {
        launch {
            repo.galleryListItem(arrayRequest, mGalleryBean)
        }
    }

    /**
     * 获取DayProGood数据
     */
    fun getBackLifetime(type: Int) {
        launch {
            // Unlike the other holders, mBackLifeTimeGood is a SingleRespStateData, and the result
            // still lands in it even though the method name says lifetime and the repo call says
            // day.
            repo.getDayProGood(type, mBackLifeTimeGood)
        }
    }

    /**
     * 获取内容弹窗
     */
    fun getBackProPop(type: Int) {
        launch {
            repo.getBackProPop(type, mBackProPop)
        }
    }

    /**
     * 获取Bot的gallery列表数据
     * @param botId
     * @param page 页码
     * @param pages 每页数量
     */
    fun getBotPic(botId: String, page: Int, pages: Int) {
        launch {
            // Gallery and my-pic pages go to separate holders, so loading one tab does not
            // overwrite the other.
            repo.getBotPic(botId, page, pages, myBotUnlockBean)
        }
    }

    /**
     * 获取Bot的my-pic列表数据
     * @param botId
     * @param page 页码
     * @param pages 每页数量
     */
    fun getBotMyPic(botId: String, page: Int, pages: Int) {
        launch {
            repo.getBotMyPic(botId, page, pages, myPicBotUnlockBean)
        }
    }

    /**
     * 获取Bot story 列表
     * @param botId
     * @param offset 从哪条数据开始
     * @param pages 每页数量
     */
    fun getBotStory(botId: String, offset: String, pages: Int) {
        launch {
            // Story paging takes a string offset instead of a page number, so callers pass along
            // whatever position the previous page gave back.
            repo.getBotStory(botId, offset, pages, myBotStoryBean)
        }
    }

    /**
     * 获取banner
     */
    fun getBanner(type: Int) {
        launch {
            repo.getBanner(type, mBanner)
        }

    }
}
