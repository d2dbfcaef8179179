/*
 * Decides and applies the Plotpix media state of a chat message row. bindPloMessageState sizes
 * both image views and asks resolvePloMediaUiState which side shows a loading card or an image. It
 * binds the bot loader directly and the user loader through bindUserPloLoading, which inflates a
 * ViewStub only when shouldInflateUserPloLoading agrees. Finally it feeds the message flags to
 * shouldShowPloAction to set the action row. The resolver and both predicates take plain values
 * and touch no views.
 */
package com.zenlefen.kb_project.adapter

import android.view.View
import android.view.ViewStub
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.zenlefen.kb_common.bean.MessageBean
import com.zenlefen.kb_common.bean.MessageType
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_project.R
import com.zenlefen.kb_project.widget.ImageGenerationLoadingView
import com.zenlefen.kb_project.widget.isImageGenerationCompleting

/**
 * Every view it touches gets a value in both the shown and the hidden case, click listeners
 * included. This way a recycled row keeps nothing from the message it showed before.
 */
internal fun bindPloMessageState(
    helper: BaseViewHolder,
    item: MessageBean,
    canPhoto: Boolean,
    enableGenGreetingImage: Boolean
) {
    val context = helper.itemView.context
    val botImage = helper.getView<RoundedImageView>(R.id.iv_image)
    val userImage = helper.getView<RoundedImageView>(R.id.iv_user_image)

    val imageLoading = helper.getView<ImageGenerationLoadingView>(R.id.iv_plo_image_loading)

    // Plotpix messages and items still generating use the larger chat image / video card size;
    // all other item types use the regular thumbnail size.
    val usePloCardSize = item.msgType == MessageType.PLO_MESSAGE.value || item.isPloPixIng
    val cardW = context.resources.getDimensionPixelSize(if (usePloCardSize) R.dimen.chat_video_card_width else R.dimen.sw_74dp)
    val cardH = context.resources.getDimensionPixelSize(if (usePloCardSize) R.dimen.chat_video_card_height else R.dimen.sw_94dp)
    val cornerR = context.resources.getDimension(if (usePloCardSize) R.dimen.chat_video_card_corner_radius else R.dimen.sw_6dp)
    // Both views are resized even though at most one is shown, so whichever one becomes visible
    // already has this item's size.
    listOf(botImage, userImage).forEach { image ->
        val layoutParams = image.layoutParams
        layoutParams.width = cardW
        layoutParams.height = cardH
        // Assigning layoutParams back requests a new layout, which mutating the object alone would
        // not do.
        image.layoutParams = layoutParams
        image.cornerRadius = cornerR
    }

    val mediaState = resolvePloMediaUiState(
        speakerType = item.speakerType,
        messageType = item.msgType,
        isGenerating = item.isPloPixIng,
        isCompleting = item.isImageGenerationCompleting(),
        hasValidImage = StringUtil.isValidString(item.imgContent)
    )
    // Zero means not yet stamped, so the start time is recorded once and kept across rebinds.
    // Dividing nanoTime by 1,000,000 gives monotonic milliseconds, unaffected by wall-clock
    // changes. For example, 5,000,000,000 ns becomes 5,000 ms.
    if (mediaState.showCardLoading && item.imageGenerationStartedAtMonotonicMillis == 0L) {
        item.imageGenerationStartedAtMonotonicMillis = System.nanoTime() / 1_000_000L
    }
    // The resolver never sets both showCardLoading and showImage, and each flag here also needs a
    // matching side. As a result, at most one of these four is true.
    val showBotLoading = mediaState.side == PloMediaSide.BOT && mediaState.showCardLoading
    val showUserLoading = mediaState.side == PloMediaSide.USER && mediaState.showCardLoading
    val showBotImage = mediaState.side == PloMediaSide.BOT && mediaState.showImage
    val showUserImage = mediaState.side == PloMediaSide.USER && mediaState.showImage
    imageLoading.bind(item, showBotLoading)
    bindUserPloLoading(helper, item, mediaState, showUserLoading)
    helper.setGone(R.id.iv_image, !showBotImage)
    helper.setGone(R.id.iv_user_image, !showUserImage)
    helper.setGone(R.id.fl_plo_image_loading, !showBotLoading)

    // Load the image into the visible side's view and open it full screen on tap.
    val currentImageUrl = if (showBotImage) botImage else if (showUserImage) userImage else null
    currentImageUrl?.let { image ->
        GlideUtil.loadImage(item.imgContent, image, com.zenlefen.kb_common.R.drawable.ic_img_default)
        image.setOnClickListener {
            // The viewer receives a one-element list holding this image and opens it at position
            // 0.
            ARouter.getInstance().build("/kb_chat/ui/BotBigImageActivity")
                .withStringArrayList("ar_imagelist", arrayListOf(item.imgContent))
                .withInt("ar_position", 0)
                .navigation()
        }
    }
    // A hidden view loses its listener so that a recycled view cannot open a previous message's
    // image.
    if (!showBotImage) {
        botImage.setOnClickListener(null)
    }
    if (!showUserImage) {
        userImage.setOnClickListener(null)
    }

    // Source of truth for whether the Plotpix action row should render.
    val greetingImage = item.mediaContent?.greetingImage
    val greetingImageExists = StringUtil.isValidString(greetingImage)
    // Loading counts as in progress whether the item is generating or completing, so the row hides
    // during either.
    val shouldShowPloAction = shouldShowPloAction(
        speakerType = item.speakerType,
        messageType = item.msgType,
        isRealLast = item.isRealLast,
        isPloPixInProgress = mediaState.showCardLoading,
        isGreeting = item.isGreeting,
        isStreaming = item.isStreaming,
        isFirst = item.isFirst,
        canPhoto = canPhoto,
        enableGenGreetingImage = enableGenGreetingImage,
        greetingImageExists = greetingImageExists
    )

    // Corner spinner stays hidden; the main image card shows the Plotpix loading state.
    helper.setGone(R.id.iv_plo_loading, true)
    helper.setVisible(R.id.iv_plo, true)
    helper.setGone(R.id.ll_plo, !shouldShowPloAction)
}

/**
 * The stub is inflated only the first time this row needs the user loader. After that, the
 * inflated container replaces the stub and later binds find it by its own id.
 */
private fun bindUserPloLoading(
    helper: BaseViewHolder,
    item: MessageBean,
    mediaState: PloMediaUiState,
    showUserLoading: Boolean
) {
    val view = helper.itemView
    var userImageLoading = view.findViewById<View?>(R.id.fl_user_plo_image_loading)
    if (shouldInflateUserPloLoading(mediaState, userImageLoading != null)) {
        val stub = view.findViewById<View?>(R.id.stub_user_plo_image_loading)
            ?: error("User Plotpix loading ViewStub is missing from item_msg_text")
        userImageLoading = (stub as ViewStub).inflate()
    }

    // Never inflated means the user loader was never needed in this row, so there is nothing to
    // bind or hide.
    if (userImageLoading == null) return

    val loadingView = userImageLoading.findViewById<View?>(R.id.iv_user_plo_image_loading)
        ?: error("Inflated user Plotpix loading view is missing its content")
    (loadingView as ImageGenerationLoadingView).bind(item, showUserLoading)
    userImageLoading.visibility = if (showUserLoading) View.VISIBLE else View.GONE
}

/**
 * A non-null ploMessageRenderType overrides msgType. For example, a null render type with msgType
 * 3 gives 3.
 */
internal fun MessageBean.chatItemViewType(): Int {
    return ploMessageRenderType ?: msgType
}

/**
 * Any speakerType other than 1 maps to USER. For example, speakerType 1 while completing gives BOT
 * with loading and no image. SpeakerType 2 with an idle PLO_MESSAGE and a valid image gives USER
 * with the image shown and no loading.
 */
internal fun resolvePloMediaUiState(
    speakerType: Int,
    messageType: Int,
    isGenerating: Boolean,
    isCompleting: Boolean,
    hasValidImage: Boolean
): PloMediaUiState {
    val isBusy = isGenerating || isCompleting
    return PloMediaUiState(
        side = if (speakerType == 1) PloMediaSide.BOT else PloMediaSide.USER,
        showCardLoading = isBusy,
        showImage = !isBusy && messageType == MessageType.PLO_MESSAGE.value && hasValidImage
    )
}

/**
 * Bot-side loading never triggers inflation, because its loader is looked up directly in
 * bindPloMessageState.
 */
internal fun shouldInflateUserPloLoading(
    mediaState: PloMediaUiState,
    isInflated: Boolean
): Boolean {
    return mediaState.side == PloMediaSide.USER &&
        mediaState.showCardLoading &&
        !isInflated
}

/**
 * Pure predicate that decides whether the Plotpix action row should be
 * visible for a bot message.
 *
 * Greeting messages depend on the greeting-image flags; other messages show
 * the row only when they are the latest message (`isRealLast`) and either
 * photos are allowed or the message is already a PLO_MESSAGE.
 */
internal fun shouldShowPloAction(
    speakerType: Int,
    messageType: Int,
    isRealLast: Boolean,
    isPloPixInProgress: Boolean,
    isGreeting: Boolean,
    isStreaming: Boolean,
    isFirst: Boolean,
    canPhoto: Boolean,
    enableGenGreetingImage: Boolean,
    greetingImageExists: Boolean
): Boolean {
    // These rejections run before the greeting check, so a greeting that is streaming, first or
    // busy stays hidden even when every greeting-image flag allows it.
    if (speakerType != 1) return false
    if (isPloPixInProgress) return false
    if (isStreaming || isFirst) return false
    // Greetings return here regardless of isRealLast. For example, with canPhoto and
    // enableGenGreetingImage both true, no greeting image gives true and an existing one gives
    // false.
    if (isGreeting) return canPhoto && enableGenGreetingImage && !greetingImageExists
    // For example, the latest non-greeting PLO_MESSAGE still shows the row when canPhoto is false.
    if (isRealLast &&
        (canPhoto || messageType == MessageType.PLO_MESSAGE.value)
    ) return true
    return false
}
