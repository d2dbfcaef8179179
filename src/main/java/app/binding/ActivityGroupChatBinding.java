/*
 * Declares the group chat screen's 42 view references as public final fields, covering an input
 * row, avatar images, animation views, a refresh container, two recycler lists and blur
 * containers. A subclass finds these views in the inflated layout and passes them through the
 * protected constructor, which hands the root and field count to ViewDataBinding first and then
 * stores each reference by name. Fields are never reassigned, and no variables or listeners are
 * set up here.
 */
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
  /**
   * Typed as SafeChatEditText from the common widget module, not a framework EditText, so the view
   * at this id must be that class.
   */
  @NonNull
  public final SafeChatEditText etInput;

  /**
   * blurTarget, blurView and blurView1 come from the blurview package; they are stored as three
   * unrelated references, and any wiring between them is done outside this class.
   */
  @NonNull
  public final BlurTarget blurTarget;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final BlurView blurView1;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing; holding it gives code a way to
   * read or change its position at run time.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivTip;

  /**
   * ivAvatar to ivAvatar4 share one type and sit next to each other in the constructor, so swapped
   * arguments compile but bind the wrong view.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final RoundedImageView ivAvatar2;

  @NonNull
  public final RoundedImageView ivAvatar3;

  @NonNull
  public final RoundedImageView ivAvatar4;

  @NonNull
  public final RoundedImageView ivBigImage;

  @NonNull
  public final RoundedImageView ivLeft;

  @NonNull
  public final LinearLayout llA;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llMask;

  @NonNull
  public final LinearLayout llPloRight;

  @NonNull
  public final LinearLayout llReset;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Declared only as View, so callers can rely only on View methods here.
   */
  @NonNull
  public final View giftBg;

  @NonNull
  public final LottieAnimationView lottieNumber;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LottieAnimationView lottieViewGift;

  /**
   * Spelled refreshlayout in lower case here, unlike refreshLayout in the chat history binding.
   */
  @NonNull
  public final SmartRefreshLayout refreshlayout;

  /**
   * Comes first among the constructor parameters, although it is declared with the other
   * RelativeLayout fields further down.
   */
  @NonNull
  public final RelativeLayout avatarContainer;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final RelativeLayout rlPlo;

  /**
   * The subclass passes the layout root here, so this is the same view as getRoot.
   */
  @NonNull
  public final RelativeLayout rlXakkOverlay;

  /**
   * A plain RecyclerView, unlike the NonScrollableRecyclerView held in rvMsg.
   */
  @NonNull
  public final RecyclerView rvBot;

  /**
   * The message list uses a recycler type that does not scroll on its own.
   */
  @NonNull
  public final NonScrollableRecyclerView rvMsg;

  @NonNull
  public final TextView tvGem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPloLeft;

  @NonNull
  public final TextView tvTip;

  /**
   * Despite the ll prefix this is a FrameLayout, and llBg below is a plain View; neither is typed
   * as LinearLayout.
   */
  @NonNull
  public final FrameLayout llBottomContainer;

  @NonNull
  public final View llBg;

  @NonNull
  public final View viewPloBg;

  /**
   * Parameter order differs from the field order; a subclass must follow the parameters exactly,
   * as several neighbours share the same view type.
   */
  protected ActivityGroupChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout avatarContainer, BlurTarget blurTarget, BlurView blurView, BlurView blurView1,
      SafeChatEditText etInput, View giftBg, Guideline guideline,
      RoundedImageView ivAvatar, RoundedImageView ivAvatar2,
      RoundedImageView ivAvatar3, RoundedImageView ivAvatar4, ImageView ivBack,
      RoundedImageView ivBigImage, RoundedImageView ivLeft, ImageView ivSend,
      ImageView ivTip, LinearLayout llA, LinearLayout llAdd,
      LinearLayout llAvatar, View llBg, FrameLayout llBottomContainer,
      LinearLayout llInput, LinearLayout llMask,
      LinearLayout llPloRight, LinearLayout llReset,
      LinearLayout llTop, LottieAnimationView lottieNumber,
      LottieAnimationView lottieView, LottieAnimationView lottieViewGift,
      SmartRefreshLayout refreshlayout, RelativeLayout rlBottom,
      RelativeLayout rlImage, RelativeLayout rlInput,
      RelativeLayout rlPlo, RelativeLayout rlXakkOverlay,
      RecyclerView rvBot, NonScrollableRecyclerView rvMsg,
      TextView tvGem, TextView tvName, TextView tvPloLeft,
      TextView tvTip, View viewPloBg) {
    // The NonNull marks are not checked here, so a null argument is stored as is and fails only
    // when the field is used.
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.blurTarget = blurTarget;
    this.blurView = blurView;
    this.blurView1 = blurView1;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivSend = ivSend;
    this.ivTip = ivTip;
    this.ivAvatar = ivAvatar;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivAvatar4 = ivAvatar4;
    this.ivBigImage = ivBigImage;
    this.ivLeft = ivLeft;
    this.llA = llA;
    this.llAdd = llAdd;
    this.llAvatar = llAvatar;
    this.llInput = llInput;
    this.llMask = llMask;
    this.llPloRight = llPloRight;
    this.llReset = llReset;
    this.llTop = llTop;
    this.giftBg = giftBg;
    this.lottieNumber = lottieNumber;
    this.lottieView = lottieView;
    this.lottieViewGift = lottieViewGift;
    this.refreshlayout = refreshlayout;
    this.avatarContainer = avatarContainer;
    this.rlBottom = rlBottom;
    this.rlImage = rlImage;
    this.rlInput = rlInput;
    this.rlPlo = rlPlo;
    this.rlXakkOverlay = rlXakkOverlay;
    this.rvBot = rvBot;
    this.rvMsg = rvMsg;
    this.tvGem = tvGem;
    this.tvName = tvName;
    this.tvPloLeft = tvPloLeft;
    this.tvTip = tvTip;
    this.llBottomContainer = llBottomContainer;
    this.llBg = llBg;
    this.viewPloBg = viewPloBg;
  }
}
