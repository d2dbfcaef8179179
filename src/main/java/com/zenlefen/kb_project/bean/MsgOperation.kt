/*
 * Holds one mutable bundle of chat message state: switches, counters, gem costs, the ids of
 * messages being acted on, and cached message and gift beans. Every property has a default, so a
 * no-argument instance starts with no ids set and counters at zero, apart from a task maximum of
 * 45 and a maximum round count of 3.
 */
package com.zenlefen.kb_project.bean

import com.zenlefen.kb_common.bean.MessageBean

/**
 * As a data class, equals, hashCode and copy cover every property listed here, so mutating any var
 * changes the instance's hashCode. Copy is shallow, so the MessageBean, GiftBean and list
 * properties are shared with the copy.
 */
data class MsgOperation(
    var memorySwitch: Boolean = false,
    var isNumberBot:Boolean=false,
    var isDoneNumberTask:Boolean=false,
    var isWaitMsg:Boolean=false,
    var sendImageType:Int=0,
    var canReset:Boolean=false,
    var mUserGems:Long=0,
    var mTaskMaxNum:Int=45,
    var mCurrentDayTalkNum:Int=0,
    var mReachRound:Int=0,
    var mMaxTaskRound: Int=3,
    var mCurrentTaskRound:Int=0,
    var inputStage:Int=0,
    var mGenerateStage:Int=0,
    var mLastGenerateMsgId:String="",
    var mGenerateTxt:String="",
    var mDeleteId:String="",
    var mUnlockId:String="",
    var mUnlockVideoId:String="",
    var mPinId:String="",
    var mEditId:String="",
    var mRefreshId:String="",
    var mGreetingId:String="",
    var mGreetingMsg:MessageBean=MessageBean(),
    var mChangeId:String="",
    var mLikeId:String="",
    var mLikeType:Int=0,
    var mLikeVideoTaskId:String="",
    var mPloId:String="",
    var mImageMsg3Id:String="",
    var mAutoImageId:Int=0,
    var mRefreshMsg:MessageBean=MessageBean(),
    var mChoosePosition:Int=0,
    var mEditPosition:Int=-1,
    var mEditContent:String="",
    var mUnlockImageGems:Int=0,
    var allowSend:Boolean=false,
    var checkAllImage:Boolean=false,
    var postImage:Boolean=false,
    var semanticImage:Boolean=false,
    var countdownInSeconds:Int=0,
    var normalTurns:Int=0,
    var vipTurns:Int=0,
    var ploCost:Int=0,
    var postCost:Int=0,
    var storyCost:Int=0,
    var frozenType:Int=0,
    var postCategoryId:Int=0,
    var mGiftList: List<GiftBean> = listOf(),
    var mVideoBean:GiftBean=GiftBean(0, "", 0, 0),

    )
