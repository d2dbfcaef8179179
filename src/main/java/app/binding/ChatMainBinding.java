package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlefen.kb_common.widget.NonScrollableRecyclerView;
import com.zenlefen.kb_common.widget.SafeChatEditText;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

/**
 * Typed view references for the main chat screen, including blur views, three Lottie animations
 * and two message lists.
 */
public abstract class ChatMainBinding extends ViewDataBinding {
  @NonNull
  public final SafeChatEditText blurEditText;

  @NonNull
  public final BlurTarget blurTarget;

  @NonNull
  public final BlurView blurTopView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconLeftTop;

  @NonNull
  public final ImageView iconMiddleTop;

  @NonNull
  public final ImageView iconRightTop;

  @NonNull
  public final RoundedImageView imageLeftBottom;

  @NonNull
  public final RoundedImageView imageLeftTop;

  @NonNull
  public final RoundedImageView imageRightBottom;

  @NonNull
  public final RoundedImageView imageRightTop;

  @NonNull
  public final RoundedImageView imgLeftBottom;

  @NonNull
  public final RoundedImageView imgRightBottom;

  @NonNull
  public final LinearLayout llActionContainer;

  @NonNull
  public final LinearLayout llDottedContainer;

  @NonNull
  public final LinearLayout llEditlayout;

  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final LinearLayout llViewContainer;

  @NonNull
  public final LinearLayout llVoiceAndKeyboardContainer;

  @NonNull
  public final LinearLayout lltLeftContainer;

  @NonNull
  public final LinearLayout lltRightContainer;

  /**
   * Declared only as View, so callers can rely only on View methods here.
   */
  @NonNull
  public final View lltTopContainer;

  @NonNull
  public final LottieAnimationView lottieCenterAnimation;

  @NonNull
  public final LottieAnimationView lottieLeftAnimation;

  @NonNull
  public final LottieAnimationView lottieRightAnimation;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlMainLayout;

  @NonNull
  public final RelativeLayout rlMiddleView;

  @NonNull
  public final RelativeLayout rlRightCenterLayout;

  @NonNull
  public final RelativeLayout rlRightContainer;

  @NonNull
  public final RelativeLayout rlRightLayout;

  @NonNull
  public final RelativeLayout rlXakkOverlay;

  @NonNull
  public final RecyclerView rvConversationList;

  /**
   * The message list uses a recycler type that does not scroll on its own.
   */
  @NonNull
  public final NonScrollableRecyclerView rvMessageList;

  @NonNull
  public final TextView tvDottedBorder;

  @NonNull
  public final TextView tvLeftBottomLabel;

  @NonNull
  public final TextView tvLeftTopLabel;

  @NonNull
  public final TextView tvMiddleTopLabel;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final View viewMiddleBottom;

  @NonNull
  public final View viewRightBottom;

  /**
   * Parameter order differs from the field order; a subclass must follow the parameters exactly,
   * as several neighbours share the same view type.
   */
  protected ChatMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlMainLayout, BlurTarget blurTarget, BlurView blurTopView, BlurView blurView,
      SafeChatEditText blurEditText, View lltTopContainer, Guideline guideline,
      RoundedImageView imageLeftBottom, RoundedImageView imageLeftTop,
      RoundedImageView imageRightBottom, RoundedImageView imageRightTop, ImageView iconLeftTop,
      RoundedImageView imgLeftBottom, RoundedImageView imgRightBottom, ImageView iconMiddleTop,
      ImageView iconRightTop, LinearLayout llActionContainer, LinearLayout llDottedContainer,
      LinearLayout llEditlayout, View viewMiddleBottom, FrameLayout frameContainer,
      LinearLayout llMainLayout, LinearLayout llViewContainer,
      LinearLayout llVoiceAndKeyboardContainer, LinearLayout lltLeftContainer,
      LinearLayout lltRightContainer, LottieAnimationView lottieCenterAnimation,
      LottieAnimationView lottieLeftAnimation, LottieAnimationView lottieRightAnimation,
      SmartRefreshLayout refresh, RelativeLayout rlMiddleView,
      RelativeLayout rlRightCenterLayout, RelativeLayout rlRightContainer,
      RelativeLayout rlRightLayout, RelativeLayout rlXakkOverlay,
      RecyclerView rvConversationList, NonScrollableRecyclerView rvMessageList,
      TextView tvDottedBorder, TextView tvLeftBottomLabel, TextView tvLeftTopLabel,
      TextView tvMiddleTopLabel, View viewRightBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurEditText = blurEditText;
    this.blurTarget = blurTarget;
    this.blurTopView = blurTopView;
    this.blurView = blurView;
    this.guideline = guideline;
    this.iconLeftTop = iconLeftTop;
    this.iconMiddleTop = iconMiddleTop;
    this.iconRightTop = iconRightTop;
    this.imageLeftBottom = imageLeftBottom;
    this.imageLeftTop = imageLeftTop;
    this.imageRightBottom = imageRightBottom;
    this.imageRightTop = imageRightTop;
    this.imgLeftBottom = imgLeftBottom;
    this.imgRightBottom = imgRightBottom;
    this.llActionContainer = llActionContainer;
    this.llDottedContainer = llDottedContainer;
    this.llEditlayout = llEditlayout;
    this.llMainLayout = llMainLayout;
    this.llViewContainer = llViewContainer;
    this.llVoiceAndKeyboardContainer = llVoiceAndKeyboardContainer;
    this.lltLeftContainer = lltLeftContainer;
    this.lltRightContainer = lltRightContainer;
    this.lltTopContainer = lltTopContainer;
    this.lottieCenterAnimation = lottieCenterAnimation;
    this.lottieLeftAnimation = lottieLeftAnimation;
    this.lottieRightAnimation = lottieRightAnimation;
    this.refresh = refresh;
    this.rlMainLayout = rlMainLayout;
    this.rlMiddleView = rlMiddleView;
    this.rlRightCenterLayout = rlRightCenterLayout;
    this.rlRightContainer = rlRightContainer;
    this.rlRightLayout = rlRightLayout;
    this.rlXakkOverlay = rlXakkOverlay;
    this.rvConversationList = rvConversationList;
    this.rvMessageList = rvMessageList;
    this.tvDottedBorder = tvDottedBorder;
    this.tvLeftBottomLabel = tvLeftBottomLabel;
    this.tvLeftTopLabel = tvLeftTopLabel;
    this.tvMiddleTopLabel = tvMiddleTopLabel;
    this.frameContainer = frameContainer;
    this.viewMiddleBottom = viewMiddleBottom;
    this.viewRightBottom = viewRightBottom;
  }
}
