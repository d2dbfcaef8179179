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
 * Typed view references for the group chat screen, including blur views, three Lottie animations
 * and two message lists.
 */
public abstract class ActivityGroupChatBinding extends ViewDataBinding {
  @NonNull
  public final SafeChatEditText etInput;

  @NonNull
  public final BlurTarget blurTarget;

  @NonNull
  public final BlurView blurTopView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSend;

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
  public final LinearLayout llA;

  @NonNull
  public final LinearLayout llDottedContainer;

  @NonNull
  public final LinearLayout llEditlayout;

  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final LinearLayout llMask;

  @NonNull
  public final LinearLayout llPloRight;

  @NonNull
  public final LinearLayout llReset;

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
  public final SmartRefreshLayout refreshlayout;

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
  public final NonScrollableRecyclerView rvMsg;

  @NonNull
  public final TextView tvDottedBorder;

  @NonNull
  public final TextView tvLeftBottomLabel;

  @NonNull
  public final TextView tvPloLeft;

  @NonNull
  public final TextView tvMiddleTopLabel;

  @NonNull
  public final FrameLayout llBottomContainer;

  @NonNull
  public final View viewMiddleBottom;

  @NonNull
  public final View viewPloBg;

  /**
   * Parameter order differs from the field order; a subclass must follow the parameters exactly,
   * as several neighbours share the same view type.
   */
  protected ActivityGroupChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlMainLayout, BlurTarget blurTarget, BlurView blurTopView, BlurView blurView,
      SafeChatEditText etInput, View lltTopContainer, Guideline guideline,
      RoundedImageView imageLeftBottom, RoundedImageView imageLeftTop,
      RoundedImageView imageRightBottom, RoundedImageView imageRightTop, ImageView ivBack,
      RoundedImageView imgLeftBottom, RoundedImageView imgRightBottom, ImageView ivSend,
      ImageView iconRightTop, LinearLayout llA, LinearLayout llDottedContainer,
      LinearLayout llEditlayout, View viewMiddleBottom, FrameLayout llBottomContainer,
      LinearLayout llMainLayout, LinearLayout llMask,
      LinearLayout llPloRight, LinearLayout llReset,
      LinearLayout lltRightContainer, LottieAnimationView lottieCenterAnimation,
      LottieAnimationView lottieLeftAnimation, LottieAnimationView lottieRightAnimation,
      SmartRefreshLayout refreshlayout, RelativeLayout rlMiddleView,
      RelativeLayout rlRightCenterLayout, RelativeLayout rlRightContainer,
      RelativeLayout rlRightLayout, RelativeLayout rlXakkOverlay,
      RecyclerView rvConversationList, NonScrollableRecyclerView rvMsg,
      TextView tvDottedBorder, TextView tvLeftBottomLabel, TextView tvPloLeft,
      TextView tvMiddleTopLabel, View viewPloBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.blurTarget = blurTarget;
    this.blurTopView = blurTopView;
    this.blurView = blurView;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivSend = ivSend;
    this.iconRightTop = iconRightTop;
    this.imageLeftBottom = imageLeftBottom;
    this.imageLeftTop = imageLeftTop;
    this.imageRightBottom = imageRightBottom;
    this.imageRightTop = imageRightTop;
    this.imgLeftBottom = imgLeftBottom;
    this.imgRightBottom = imgRightBottom;
    this.llA = llA;
    this.llDottedContainer = llDottedContainer;
    this.llEditlayout = llEditlayout;
    this.llMainLayout = llMainLayout;
    this.llMask = llMask;
    this.llPloRight = llPloRight;
    this.llReset = llReset;
    this.lltRightContainer = lltRightContainer;
    this.lltTopContainer = lltTopContainer;
    this.lottieCenterAnimation = lottieCenterAnimation;
    this.lottieLeftAnimation = lottieLeftAnimation;
    this.lottieRightAnimation = lottieRightAnimation;
    this.refreshlayout = refreshlayout;
    this.rlMainLayout = rlMainLayout;
    this.rlMiddleView = rlMiddleView;
    this.rlRightCenterLayout = rlRightCenterLayout;
    this.rlRightContainer = rlRightContainer;
    this.rlRightLayout = rlRightLayout;
    this.rlXakkOverlay = rlXakkOverlay;
    this.rvConversationList = rvConversationList;
    this.rvMsg = rvMsg;
    this.tvDottedBorder = tvDottedBorder;
    this.tvLeftBottomLabel = tvLeftBottomLabel;
    this.tvPloLeft = tvPloLeft;
    this.tvMiddleTopLabel = tvMiddleTopLabel;
    this.llBottomContainer = llBottomContainer;
    this.viewMiddleBottom = viewMiddleBottom;
    this.viewPloBg = viewPloBg;
  }
}
