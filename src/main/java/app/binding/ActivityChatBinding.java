package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlefen.kb_common.widget.ChatProgressBar;
import com.zenlefen.kb_common.widget.ChatTaskProgressBar;
import com.zenlefen.kb_common.widget.FlowLayout;
import com.zenlefen.kb_common.widget.GradientProgressTextView;
import com.zenlefen.kb_common.widget.GradientTextView;
import com.zenlefen.kb_common.widget.MaxHeightFrameLayout;
import com.zenlefen.kb_common.widget.NonScrollableRecyclerView;
import com.zenlefen.kb_common.widget.SafeChatEditText;
import com.zenlefen.kb_common.widget.VerticalGradientTextView;
import com.zenlefen.kb_project.widget.ChatModelTipView;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

/**
 * Holds one final, non-null reference per view of the activity_chat layout. Field names do not always
 * match the constructor parameter they come from, so look up a view by the assignment in the
 * constructor rather than by the parameter name.
 */
public abstract class ActivityChatBinding extends ViewDataBinding {

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final BlurTarget blurTarget;

    @NonNull
    public final SafeChatEditText chatEditText;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final FrameLayout bottomFrameLayout;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ChatModelTipView chatModelTipView;

    @NonNull
    public final VerticalGradientTextView verticalGradientText;

    @NonNull
    public final FrameLayout statusBar;

    @NonNull
    public final FrameLayout giftStatusBar;

    @NonNull
    public final View playerView;

    /**
     * This is a Guideline, not a pager, despite the name; it only positions other views.
     */
    @NonNull
    public final Guideline viewpager;

    @NonNull
    public final ImageView giftStatusEffect;

    @NonNull
    public final View giftStatusAvatar;

    @NonNull
    public final BlurTarget viewLiveStatusBar;

    @NonNull
    public final BlurView vote;

    @NonNull
    public final View viewModelsView;

    @NonNull
    public final RoundedImageView question;

    @NonNull
    public final ImageView answer;

    @NonNull
    public final ImageView redPacket;

    @NonNull
    public final ImageView gift;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final RoundedImageView cover;

    @NonNull
    public final ImageView onlineStatus;

    @NonNull
    public final ImageView bottomStatus;

    @NonNull
    public final ImageView picStatus;

    @NonNull
    public final ImageView swapStatus;

    @NonNull
    public final RoundedImageView picHead;

    @NonNull
    public final ImageView picHeadClose;

    @NonNull
    public final ImageView applyStatus;

    @NonNull
    public final ImageView applySuccessStatus;

    @NonNull
    public final ImageView applyFailStatus;

    @NonNull
    public final ImageView subPkStatus;

    @NonNull
    public final RoundedImageView girlStatus;

    @NonNull
    public final ImageView boyStatus;

    @NonNull
    public final ImageView agreementStatus;

    @NonNull
    public final ImageView closeAgreementStatus;

    @NonNull
    public final ImageView pkStatus;

    @NonNull
    public final ImageView inviteBvcStatus;

    @NonNull
    public final ImageView likeStatus;

    @NonNull
    public final ImageView dislikeStatus;

    @NonNull
    public final ImageView redPointStatus;

    @NonNull
    public final ImageView reconnectStatus;

    @NonNull
    public final ImageView pkTimeStatus;

    @NonNull
    public final ImageView pkVoiceStatus;

    @NonNull
    public final FrameLayout imageVideoView;

    @NonNull
    public final ImageView pkVoiceLeftStatus;

    @NonNull
    public final ImageView pkVoiceRightStatus;

    @NonNull
    public final ImageView pkCloseStatus;

    @NonNull
    public final ImageView pkCloseConfirmStatus;

    @NonNull
    public final ImageView agreeStatus;

    @NonNull
    public final ImageView refuseStatus;

    @NonNull
    public final ImageView hotInfo;

    @NonNull
    public final FlowLayout flowLayout;

    @NonNull
    public final LinearLayout tabBottomLayout;

    @NonNull
    public final View tabBottom;

    @NonNull
    public final FrameLayout subStatusBar;

    @NonNull
    public final LinearLayout pkStatusBar;

    @NonNull
    public final MaxHeightFrameLayout fansRankStatus;

    @NonNull
    public final HorizontalScrollView privatePrice;

    @NonNull
    public final LinearLayout rating;

    @NonNull
    public final LinearLayout commentFake;

    @NonNull
    public final ConstraintLayout mission;

    @NonNull
    public final LinearLayout jackpotLayout;

    @NonNull
    public final LinearLayout auditionLayout;

    @NonNull
    public final LinearLayout subViewModels;

    @NonNull
    public final LinearLayout todo;

    @NonNull
    public final LinearLayout controlBar;

    @NonNull
    public final LinearLayout mimicryStatusBar;

    @NonNull
    public final LinearLayout messages;

    @NonNull
    public final LinearLayout innerLayout;

    @NonNull
    public final ConstraintLayout messageLayout;

    @NonNull
    public final LottieAnimationView message;

    @NonNull
    public final LottieAnimationView moreMessage;

    @NonNull
    public final LottieAnimationView task;

    @NonNull
    public final LottieAnimationView payload;

    @NonNull
    public final View systemWindowInsets;

    @NonNull
    public final ChatTaskProgressBar tags;

    @NonNull
    public final ChatProgressBar flags;

    @NonNull
    public final SmartRefreshLayout languages;

    @NonNull
    public final RelativeLayout times;

    @NonNull
    public final RelativeLayout priority;

    @NonNull
    public final View category;

    @NonNull
    public final ImageView startTime;

    @NonNull
    public final ImageView endTime;

    @NonNull
    public final ImageView admin;

    @NonNull
    public final RelativeLayout announcement;

    @NonNull
    public final RelativeLayout secretly;

    @NonNull
    public final LinearLayout lineLayout;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final RelativeLayout templateRecall;

    @NonNull
    public final RelativeLayout linearLayoutStatus;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final ConstraintLayout relativeLayout;

    @NonNull
    public final RelativeLayout upcoming;

    @NonNull
    public final ImageView lighthouse;

    @NonNull
    public final ImageView ribbon;

    @NonNull
    public final LinearLayout languagePopup;

    @NonNull
    public final RelativeLayout completedTaskPopup;

    @NonNull
    public final RelativeLayout recentAnnouncementPopup;

    @NonNull
    public final ImageView visibility;

    @NonNull
    public final RelativeLayout paidLayout;

    @NonNull
    public final RecyclerView topicLayout;

    @NonNull
    public final NonScrollableRecyclerView timerStatus;

    @NonNull
    public final View anim;

    @NonNull
    public final ImageView swipeRefreshLayout;

    @NonNull
    public final TextView rootLayout;

    @NonNull
    public final TextView progressBar;

    @NonNull
    public final TextView refreshLayout;

    @NonNull
    public final TextView rewardPopup;

    @NonNull
    public final TextView taskPopup;

    @NonNull
    public final TextView progressLayout;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final GradientTextView statusEffect;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView birthday;

    @NonNull
    public final TextView fans;

    @NonNull
    public final TextView views;

    @NonNull
    public final GradientProgressTextView languageBar;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView likeCount;

    @NonNull
    public final TextView commentCount;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView photoEditPopup;

    @NonNull
    public final TextView agoraNetworkQualityInfoSubText;

    @NonNull
    public final View lineThree;

    /**
     * Views arrive by position, not by name, so callers must pass them in exactly this order.
     * Several parameters share a type (many ImageView, TextView and LinearLayout in a row), so a
     * swapped argument still compiles and silently binds the wrong view. Parameter order also
     * differs from field declaration order, for example countdown sits near the end but fills the
     * early verticalGradientText field.
     */
    protected ActivityChatBinding(
            Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull BlurTarget viewModels,
            @NonNull BlurView networkError,
            @NonNull ChatModelTipView subGameInfo,
            @NonNull ComposeView composeView,
            @NonNull SafeChatEditText searchView,
            @NonNull LinearLayout tabLayout,
            @NonNull FrameLayout toolbar,
            @NonNull FrameLayout bottomFrameLayout,
            @NonNull FrameLayout statusBar,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull FrameLayout giftStatusBar,
            @NonNull View playerView,
            @NonNull Guideline viewpager,
            @NonNull ImageView giftStatusEffect,
            @NonNull View giftStatusAvatar,
            @NonNull BlurTarget viewLiveStatusBar,
            @NonNull BlurView vote,
            @NonNull View viewModelsView,
            @NonNull RoundedImageView question,
            @NonNull ImageView answer,
            @NonNull ImageView redPacket,
            @NonNull ImageView gift,
            @NonNull RoundedImageView avatar,
            @NonNull RoundedImageView cover,
            @NonNull ImageView onlineStatus,
            @NonNull ImageView bottomStatus,
            @NonNull ImageView picStatus,
            @NonNull ImageView swapStatus ,
            @NonNull RoundedImageView picHead,
            @NonNull ImageView picHeadClose,
            @NonNull ImageView applyStatus,
            @NonNull ImageView applySuccessStatus,
            @NonNull ImageView applyFailStatus,
            @NonNull ImageView subPkStatus,
            @NonNull RoundedImageView girlStatus,
            @NonNull ImageView boyStatus,
            @NonNull ImageView agreementStatus,
            @NonNull ImageView closeAgreementStatus,
            @NonNull ImageView pkStatus,
            @NonNull ImageView inviteBvcStatus,
            @NonNull ImageView likeStatus,
            @NonNull ImageView dislikeStatus,
            @NonNull ImageView redPointStatus,
            @NonNull ImageView reconnectStatus,
            @NonNull ImageView pkTimeStatus,
            @NonNull ImageView pkVoiceStatus,
            @NonNull FrameLayout imageVideoView ,
            @NonNull ImageView pkVoiceLeftStatus,
            @NonNull ImageView pkVoiceRightStatus ,
            @NonNull ImageView pkCloseStatus,
            @NonNull ImageView pkCloseConfirmStatus,
            @NonNull ImageView agreeStatus,
            @NonNull ImageView refuseStatus,
            @NonNull ImageView hotInfo,
            @NonNull FlowLayout flowLayout,
            @NonNull LinearLayout tabBottomLayout,
            @NonNull View tabBottom,
            @NonNull FrameLayout subStatusBar,
            @NonNull LinearLayout pkStatusBar,
            @NonNull MaxHeightFrameLayout fansRankStatus,
            @NonNull HorizontalScrollView privatePrice,
            @NonNull LinearLayout rating,
            @NonNull LinearLayout commentFake,
            @NonNull ConstraintLayout mission,
            @NonNull LinearLayout jackpotLayout,
            @NonNull LinearLayout auditionLayout,
            @NonNull LinearLayout subViewModels,
            @NonNull LinearLayout todo,
            @NonNull LinearLayout controlBar,
            @NonNull LinearLayout mimicryStatusBar,
            @NonNull LinearLayout messages,
            @NonNull LinearLayout innerLayout,
            @NonNull ConstraintLayout messageLayout,
            @NonNull LottieAnimationView message,
            @NonNull LottieAnimationView moreMessage,
            @NonNull LottieAnimationView task,
            @NonNull LottieAnimationView payload,
            @NonNull View systemWindowInsets,
            @NonNull ChatTaskProgressBar tags,
            @NonNull ChatProgressBar flags,
            @NonNull SmartRefreshLayout languages,
            @NonNull RelativeLayout times,
            @NonNull RelativeLayout priority,
            @NonNull View category,
            @NonNull ImageView startTime,
            @NonNull ImageView endTime,
            @NonNull ImageView admin,
            @NonNull RelativeLayout announcement,
            @NonNull RelativeLayout secretly,
            @NonNull LinearLayout lineLayout,
            @NonNull LinearLayout ll,
            @NonNull RelativeLayout templateRecall,
            @NonNull RelativeLayout linearLayoutStatus,
            @NonNull LinearLayout linear,
            @NonNull ConstraintLayout relativeLayout,
            @NonNull RelativeLayout upcoming,
            @NonNull ImageView lighthouse,
            @NonNull ImageView ribbon,
            @NonNull LinearLayout languagePopup,
            @NonNull RelativeLayout completedTaskPopup,
            @NonNull RelativeLayout recentAnnouncementPopup,
            @NonNull ImageView visibility,
            @NonNull RelativeLayout paidLayout,
            @NonNull RecyclerView topicLayout,
            @NonNull NonScrollableRecyclerView timerStatus,
            @NonNull View anim,
            @NonNull ImageView swipeRefreshLayout,
            @NonNull TextView rootLayout,
            @NonNull TextView progressBar,
            @NonNull TextView refreshLayout,
            @NonNull TextView rewardPopup,
            @NonNull TextView taskPopup,
            @NonNull VerticalGradientTextView countdown,
            @NonNull TextView progressLayout,
            @NonNull ImageView imageView1,
            @NonNull GradientTextView statusEffect,
            @NonNull TextView time,
            @NonNull TextView birthday,
            @NonNull TextView fans,
            @NonNull TextView views,
            @NonNull GradientProgressTextView languageBar,
            @NonNull TextView textView,
            @NonNull TextView likeCount,
            @NonNull TextView commentCount,
            @NonNull TextView timeText,
            @NonNull TextView photoEditPopup,
            @NonNull TextView agoraNetworkQualityInfoSubText,
            @NonNull View lineThree
    ) {
        // The super call must come first in a Java constructor; root and localFieldCount are
        // passed on unchanged before any field is set.
        super(bindingComponent, root, localFieldCount);
        // The first seven assignments rename: viewModels goes to blurTarget, networkError to
        // blurView, subGameInfo to chatModelTipView, searchView to chatEditText, tabLayout to
        // linearLayout and toolbar to frameLayout. Renaming a parameter here does not rename the
        // field.
        this.blurTarget = viewModels;
        this.blurView = networkError;
        this.chatModelTipView = subGameInfo;
        this.composeView = composeView;
        this.chatEditText = searchView;
        this.linearLayout = tabLayout;
        this.frameLayout = toolbar;
        this.bottomFrameLayout = bottomFrameLayout;
        this.statusBar = statusBar;
        this.constraintLayout = constraintLayout;
        this.giftStatusBar = giftStatusBar;
        this.playerView = playerView;
        this.viewpager = viewpager;
        this.giftStatusEffect = giftStatusEffect;
        this.giftStatusAvatar = giftStatusAvatar;
        this.viewLiveStatusBar = viewLiveStatusBar;
        this.vote = vote;
        this.viewModelsView = viewModelsView;
        this.question = question;
        this.answer = answer;
        this.redPacket = redPacket;
        this.gift = gift;
        this.avatar = avatar;
        this.cover = cover;
        this.onlineStatus = onlineStatus;
        this.bottomStatus = bottomStatus;
        this.picStatus = picStatus;
        this.swapStatus = swapStatus;
        this.picHead = picHead;
        this.picHeadClose = picHeadClose;
        this.applyStatus = applyStatus;
        this.applySuccessStatus = applySuccessStatus;
        this.applyFailStatus = applyFailStatus;
        this.subPkStatus = subPkStatus;
        this.girlStatus = girlStatus;
        this.boyStatus = boyStatus;
        this.agreementStatus = agreementStatus;
        this.closeAgreementStatus = closeAgreementStatus;
        this.pkStatus = pkStatus;
        this.inviteBvcStatus = inviteBvcStatus;
        this.likeStatus = likeStatus;
        this.dislikeStatus = dislikeStatus;
        this.redPointStatus = redPointStatus;
        this.reconnectStatus = reconnectStatus;
        this.pkTimeStatus = pkTimeStatus;
        this.pkVoiceStatus = pkVoiceStatus;
        this.imageVideoView = imageVideoView;
        this.pkVoiceLeftStatus = pkVoiceLeftStatus;
        this.pkVoiceRightStatus = pkVoiceRightStatus;
        this.pkCloseStatus = pkCloseStatus;
        this.pkCloseConfirmStatus = pkCloseConfirmStatus;
        this.agreeStatus = agreeStatus;
        this.refuseStatus = refuseStatus;
        this.hotInfo = hotInfo;
        this.flowLayout = flowLayout;
        this.tabBottomLayout = tabBottomLayout;
        this.tabBottom = tabBottom;
        this.subStatusBar = subStatusBar;
        this.pkStatusBar = pkStatusBar;
        this.fansRankStatus = fansRankStatus;
        this.privatePrice = privatePrice;
        this.rating = rating;
        this.commentFake = commentFake;
        this.mission = mission;
        this.jackpotLayout = jackpotLayout;
        this.auditionLayout = auditionLayout;
        this.subViewModels = subViewModels;
        this.todo = todo;
        this.controlBar = controlBar;
        this.mimicryStatusBar = mimicryStatusBar;
        this.messages = messages;
        this.innerLayout = innerLayout;
        this.messageLayout = messageLayout;
        this.message = message;
        this.moreMessage = moreMessage;
        this.task = task;
        this.payload = payload;
        this.systemWindowInsets = systemWindowInsets;
        this.tags = tags;
        this.flags = flags;
        this.languages = languages;
        this.times = times;
        this.priority = priority;
        this.category = category;
        this.startTime = startTime;
        this.endTime = endTime;
        this.admin = admin;
        this.announcement = announcement;
        this.secretly = secretly;
        this.lineLayout = lineLayout;
        this.ll = ll;
        this.templateRecall = templateRecall;
        this.linearLayoutStatus = linearLayoutStatus;
        this.linear = linear;
        this.relativeLayout = relativeLayout;
        this.upcoming = upcoming;
        this.lighthouse = lighthouse;
        this.ribbon = ribbon;
        this.languagePopup = languagePopup;
        this.completedTaskPopup = completedTaskPopup;
        this.recentAnnouncementPopup = recentAnnouncementPopup;
        this.visibility = visibility;
        this.paidLayout = paidLayout;
        this.topicLayout = topicLayout;
        this.timerStatus = timerStatus;
        this.anim = anim;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.rewardPopup = rewardPopup;
        this.taskPopup = taskPopup;
        // The countdown parameter is stored as verticalGradientText; no field named countdown
        // exists.
        this.verticalGradientText = countdown;
        this.progressLayout = progressLayout;
        this.imageView1 = imageView1;
        this.statusEffect = statusEffect;
        this.time = time;
        this.birthday = birthday;
        this.fans = fans;
        this.views = views;
        this.languageBar = languageBar;
        this.textView = textView;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.timeText = timeText;
        this.photoEditPopup = photoEditPopup;
        this.agoraNetworkQualityInfoSubText = agoraNetworkQualityInfoSubText;
        // Every field is final and assigned exactly once here, so this constructor is the only
        // place the view set can change.
        this.lineThree = lineThree;
    }
}
