/*
 * Holds one chat message as a single mutable record: message data fields come first, then view
 * flags used while rendering the list, then transient fields that track the timing and state of
 * video and image generation. Every constructor parameter has a default, so Kotlin also emits a
 * no-argument JVM constructor, and an instance can be built empty and filled in field by field.
 */
package com.zenlefen.kb_common.bean

data class MessageBean(
    var imageId: Int = 0,
    val canGenImage: Boolean = false,
    var content: String = "",
    var botid: String = "",
    var count: Int = 0,
    val createdAt: String = "",
    val requestId: String? = "",
    val dialogueId: String = "",
    var hasPined: Boolean = false,
    var showMemoryGuide: Boolean? = false,
    var id: String = "",
    var imageUnlock: Boolean = false,
    var imgContent: String = "",
    val imgScoreId: Int = 0,
    var index: Int = 0,
    val isGenStatus: Boolean = false,
    val isGenSuccess: Boolean = false,
    val isMutiMsg: Boolean = false,
    var msgType: Int = 0,
    val mutiContext: List<String> = emptyList(),
    val questionId: String = "",
    val scoreId: Int = 0,
    var score: Int = 0,
    val send: Boolean = false,
    val shuzhiScore: Int? = null,
    val shuzhiValue: Int = 0,
    var speakerId: String = "",
    val speakerName: String = "",
    var speakerType: Int = 0,
    val systemType: Int = 1,
    val tag: String = "",
    //--- view
    var isClick: Boolean = false,
    var isEdit: Boolean = false,
    var isLast: Boolean = false,
    var isRealLast: Boolean = false,
    var isErr: Boolean = false,
    var isFirst: Boolean = false,
    var isFrom3: Boolean = false,
    var isExpanded: Boolean = false,
    var isAllUnlock: Boolean = false,
    var isGreeting: Boolean = false,  //开场白
    var isPloPixIng: Boolean = false,
    var isGreetLoading: Boolean = false, //开场白loading
    var videoPrice: String = "",
    var findIndexId:Int =0,
    var stop: Boolean = false,
    var scenario:String ="",
    var streamPosition: Int  = 0,
    var userMessageSexScore:Double? = 0.0,
    var themeId: Int? = 0,
    var postImage: PostItem? = PostItem(0, 0, 0),
    var cost: Int? = 0,
    var isStreaming: Boolean = false,
    var isStreamComplete: Boolean = false,
    var isUpStart: Boolean = false,
    var isUpRefreshStart: Boolean = false,
    @Transient var hasGeneratedVideoCard: Boolean = false,
    @Transient var generatedVideoSourceMessageId: String = "",
    @Transient var generatedVideoVersions: List<GeneratedVideoVersion>? = null,
    @Transient var selectedGeneratedVideoTaskId: String = "",
    @Transient var generatedVideoState: GeneratedVideoState? = null,
    @Transient var generatedVideoPendingTaskId: String = "",
    @Transient var generatedVideoStartedAtMillis: Long = 0L,
    @Transient var generatedVideoProgressBaseElapsedMillis: Long = 0L,
    @Transient var generatedVideoProgressAnchorRealtimeMillis: Long = 0L,
    @Transient var generatedVideoCompletionStartedAtMillis: Long = 0L,
    @Transient var generatedVideoCompletionStartPercent: Float = 0f,
    @Transient var generatedVideoEstimatedDurationSeconds: Int = 0,
    @Transient var imageGenerationStartedAtMonotonicMillis: Long = 0L,
    @Transient var imageGenerationCompletionStartedAtMonotonicMillis: Long = 0L,
    @Transient var imageGenerationCompletionStartPercent: Float = 0f,
    @Transient var isGeneratedVideoVersionSwitching: Boolean = false,
    var mediaContent: MediaBean =  MediaBean("", "", 0, false, ""),
    var reportItems: MutableList<ChatReport> = ArrayList(),
    val canGenVideo: Boolean? = null,
    val mediaContentType: Int = 0,
    var showPrevBtn: Boolean = false,
    var showNextBtn: Boolean = false,
    var regenerated: Boolean = false,
    var isWarning: Int = 0
) {
    // Declared in the body rather than the constructor, so this and the two properties below are
    // left out of equals, hashCode, toString and copy(). A copied message starts with false here
    // and must have it set again.
    @Transient
    var isGeneratedVideoInProgress: Boolean = false

    // Null means no origin type has been recorded, and every copy() starts back at null.
    @Transient
    var ploGenerationOriginMessageType: Int? = null

    // Also null until assigned and never compared, so two messages that differ only in this value
    // are still equal.
    @Transient
    var ploMessageRenderType: Int? = null
}
