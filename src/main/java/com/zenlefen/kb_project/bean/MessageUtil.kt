/*
 * Builds every kind of chat MessageBean (auto photo, gift placeholder, greeting, image, scenario,
 * system, text, welcome) and the request bodies for editing and sending messages. Each add
 * function creates a MessageBean, usually stamped with the current time from DateTimeUtils, fills
 * the fields for its kind inside apply and returns it. Nothing is kept here, so the caller owns
 * each result. There are two addSystemMsg overloads: one takes a raw msgType, and the other always
 * uses SYSTEM_MESSAGE and sets content.
 */
package com.zenlefen.kb_project.bean

import com.zenlefen.kb_common.bean.AutoMessageBean
import com.zenlefen.kb_common.bean.ChatReport
import com.zenlefen.kb_common.bean.MediaBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.bean.PostItem
import com.zenlefen.kb_common.util.DateTimeUtils

object MessageUtil {
    /**
     * 添加自动发图消息
     */
    fun addAutoMeg(categoryId: Int, it: AutoMessageBean): MessageBean {
        return MessageBean(createdAt = DateTimeUtils.getCurrentTime()).apply {
            msgType = MessageType.AUTO_PHOTO_MESSAGE.value
            // A blank or non-numeric id becomes 0 instead of throwing, so "12" gives 12 and "abc"
            // gives 0.
            imageId = it.id.toIntOrNull() ?: 0
            content = it.message
            imgContent = it.url
            imageUnlock = it.unlocked
            // The post item combines the theme and cost from the auto message with the categoryId
            // passed in by the caller.
            postImage = PostItem(it.themeId, it.cost, categoryId)
            // Every auto photo message gets this same fixed id, so the id alone cannot tell two of
            // them apart.
            id = "0013"
            speakerType = 1
        }
    }

    fun addGiftEmptyMsg(mSpeakerType: Int): MessageBean {
        return MessageBean(createdAt = DateTimeUtils.getCurrentTime()).apply {
            msgType = MessageType.GIFT_MESSAGE.value
            // The image content starts empty, and the gift message is built without an id.
            imgContent = ""
            speakerType = mSpeakerType
        }
    }

    /**
     * Default arguments are evaluated on each call. An omitted time is therefore the moment of the
     * call, and an omitted reportBean is a new list that no other message shares.
     */
    fun addGreetMsg(
        id: String,
        bean: MediaBean,
        reportBean: MutableList<ChatReport> = mutableListOf(),
        time: String = DateTimeUtils.getCurrentTime(),
        isLoading: Boolean = false
    ): MessageBean {
        return MessageBean(createdAt = time).apply {
            msgType = MessageType.GREET_MESSAGE.value
            this.id = id
            speakerType = 1
            mediaContent = bean
            isGreetLoading = isLoading
            reportItems = reportBean
        }
    }

    /**
     * 创建空图片
     */
    fun addImageEmptyMsg(
        id: String,
        imageUrl: String,
        imageUnlock: Boolean,
        reportBean: MutableList<ChatReport> = mutableListOf(),
        time: String = DateTimeUtils.getCurrentTime(),
        isgen: Boolean = true
    ): MessageBean {
        // isgen defaults to true and is passed to the constructor, not set in apply.
        return MessageBean(createdAt = time, isGenStatus = isgen).apply {
            msgType = MessageType.IMAGE_MESSAGE.value
            this.id = id
            this.imageUnlock = imageUnlock
            imgContent = imageUrl
            speakerType = 1
            reportItems = reportBean
        }
    }

    fun addScenarioMsg(
        backgroundIntro: String,
        reportBean: MutableList<ChatReport> = mutableListOf(),
        indexType: Int =0
    ): MessageBean {
        // No createdAt is passed here or in addWelcomeMsg, so MessageBean's own default applies,
        // and the id is the fixed "000".
        return MessageBean().apply {
            msgType = MessageType.SCENARIO_MESSAGE.value
            scenario = backgroundIntro
            id = "000"
            index = indexType
            speakerType = 1
            reportItems = reportBean
        }
    }

    /**
     * 创建系统消息
     */
    fun addSystemMsg(msgType: Int, type: Int): MessageBean {
        // This overload keeps whatever msgType the caller gives, marks the message as first and
        // sets no content.
        return MessageBean(systemType = type).apply {
            this.msgType = msgType
            isFirst = true
        }
    }

    /**
     * 添加空消息
     */
    fun addTextEmptyMsg(
        id: String,
        content: String,
        mSpeakerType: Int,
        reportBean: MutableList<ChatReport> = mutableListOf(),
        time: String = DateTimeUtils.getCurrentTime(),
        first: Boolean = false,
        from3: Boolean = false
    ): MessageBean {
        // isFrom3 and isFirst default to false, so plain text messages only set them when asked.
        return MessageBean(createdAt = time).apply {
            msgType = MessageType.TEXT_MESSAGE.value
            this.content = content
            speakerType = mSpeakerType
            this.id = id
            isFirst = first
            isFrom3 = from3
            reportItems = reportBean
        }
    }

    fun addWelcomeMsg(msg:String,reportBean: MutableList<ChatReport> = mutableListOf()):MessageBean{
        return MessageBean().apply {
            msgType = MessageType.WELCOME_MESSAGE.value
            content=msg
            reportItems = reportBean
        }
    }

     fun createRequestEditMsg(
        content: String,
        messageId: String
    ): RequestEditMsg {
        // checkWords is always true here. The positional 0 and false fill the third and fourth
        // constructor parameters, so they depend on RequestEditMsg's parameter order.
        return RequestEditMsg(
            checkWords = true,
            editedMsg = content,
            0,
            false,
            messageId = messageId
        )
    }

    fun createRequestSendGroupMsg(content: String, dialogueId: String,speakId:String): RequestSendGroupMsg {
        return RequestSendGroupMsg(
            inputMessage = content,
            speakerId = speakId,
            dialogueId = dialogueId
        )
    }

    fun createRequestSendMsg(
        content: String,
        dialogueId: String,
        messageType: String,
        msgType: String,
        wantImageIntention: Boolean,
        auto:Int = 0,
        chatRecommended:Boolean = false
    ): RequestSendMsg {
        // The unnamed true fills the second constructor parameter. auto defaults to 0 and
        // chatRecommended defaults to false.
        return RequestSendMsg(
            chatRecommended = chatRecommended,
            true,
            dialogueId = dialogueId,
            messageType = messageType,
            msgType = msgType,
            textMsg = content,
            wantImageIntention = wantImageIntention,
            autoMessage = auto
        )
    }

    /**
     * msgId defaults to an empty string, and the message type is always SYSTEM_MESSAGE whatever
     * mSyType is.
     */
    fun addSystemMsg(mContent: String,mSyType:Int,msgId:String=""): MessageBean {
        return MessageBean(systemType = mSyType).apply {
            msgType = MessageType.SYSTEM_MESSAGE.value
            content = mContent
            id = msgId
        }
    }

}
