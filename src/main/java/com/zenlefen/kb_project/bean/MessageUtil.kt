package com.zenlefen.kb_project.bean

import com.zenlefen.kb_common.bean.AutoMessageBean
import com.zenlefen.kb_common.bean.ChatReport
import com.zenlefen.kb_common.bean.MediaBean
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.bean.PostItem
import com.zenlefen.kb_common.util.DateTimeUtils

/**
 * Builders here only fill fields; callers add the result to their message list or send the
 * request.
 */
object MessageUtil {
    /**
     * 添加自动发图消息
     */
    fun addAutoMeg(categoryId: Int, it: AutoMessageBean): MessageBean {
        // Default time is read when the function is called, so a message built later gets a later
        // time unless the caller passes one.
        return MessageBean().apply {
            type = MessageType.AUTO_PHOTO_MESSAGE.value
            time = DateTimeUtils.getCurrentTime()
            autoMessageId = it.id
            content = it.message
            url = it.url
            hit = it.unlocked
            // PostItem takes themeId and cost from the auto message plus the caller's categoryId.
            postItem = PostItem(it.themeId, it.cost, categoryId)
            imageId = "0013"
            mediaType = 1
        }
    }

    /**
     * Gift placeholder with an empty url; mediaType follows the speaker type passed in, not a
     * fixed 1.
     */
    fun addGiftEmptyMsg(mSpeakerType: Int): MessageBean {
        return MessageBean().apply {
            type = MessageType.GIFT_MESSAGE.value
            time = DateTimeUtils.getCurrentTime()
            url = ""
            mediaType = mSpeakerType
        }
    }

    /**
     * reportBean defaults to a fresh list on each call, so messages never share one report list
     * unless the caller passes the same one.
     */
    fun addGreetMsg(
        id: String,
        bean: MediaBean,
        reportBean: MutableList<ChatReport> = mutableListOf(),
        time: String = DateTimeUtils.getCurrentTime(),
        isLoading: Boolean = false
    ): MessageBean {
        return MessageBean().apply {
            type = MessageType.GREET_MESSAGE.value
            this.time = time
            imageId = id
            mediaType = 1
            window = bean
            this.isLoading = isLoading
            report = reportBean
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
        return MessageBean().apply {
            type = MessageType.IMAGE_MESSAGE.value
            this.time = time
            imageId = id
            hit = imageUnlock
            url = imageUrl
            this.isgen = isgen
            mediaType = 1
            report = reportBean
        }
    }

    fun addScenarioMsg(
        backgroundIntro: String,
        reportBean: MutableList<ChatReport> = mutableListOf(),
        indexType: Int =0
    ): MessageBean {
        return MessageBean().apply {
            type = MessageType.SCENARIO_MESSAGE.value
            this.backgroundIntro = backgroundIntro
            imageId ="000"
            this.indexType=indexType
            mediaType = 1
            report = reportBean
        }
    }

    /**
     * 创建系统消息
     */
    fun addSystemMsg(msgType: Int, type: Int): MessageBean {
        // Here type is the caller's msgType, and the type parameter sets systemType instead;
        // isFirstMessage is always true.
        return MessageBean().apply {
            this.type =msgType
            systemType = type
            isFirstMessage = true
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
        return MessageBean().apply {
            type = MessageType.TEXT_MESSAGE.value
            this.time = time
            this.content = content
            mediaType = mSpeakerType
            imageId = id
            // Text placeholders always show the system tip and start with status 1.
            isShowSystemTip = true
            isFirstMessage = first
            from = from3
            status = 1
            report = reportBean
        }
    }

    fun addWelcomeMsg(msg:String,reportBean: MutableList<ChatReport> = mutableListOf()):MessageBean{
        return MessageBean().apply {
            type=MessageType.WELCOME_MESSAGE.value
            content=msg
            report=reportBean
        }
    }

     fun createRequestEditMsg(
        content: String,
        messageId: String
    ): RequestEditMsg {
        // The third and fourth arguments are positional, so their order must match the
        // RequestEditMsg constructor.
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
        // The second argument is positional and always true; it must stay in its constructor
        // position.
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
     * Overload of addSystemMsg: this one fixes type to SYSTEM_MESSAGE and carries text, while the
     * other takes the type as an argument.
     */
    fun addSystemMsg(mContent: String,mSyType:Int,msgId:String=""): MessageBean {
        return MessageBean().apply {
            type = MessageType.SYSTEM_MESSAGE.value
            content = mContent
            systemType = mSyType
            imageId = msgId
        }
    }

}
