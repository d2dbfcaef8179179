package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lihang.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlefen.kb_common.widget.SlideRecyclerView;
import com.zhpan.bannerview.BannerViewPager;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

/**
 * Typed view references for the chat home screen, with a banner pager, a blurred bottom bar and a
 * sliding recycler.
 */
public abstract class ChatHomeBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final BlurTarget blurTarget;

  @NonNull
  public final BlurView bottomBlurView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundedImageView ivBg;

  @NonNull
  public final ImageView ivFive;

  @NonNull
  public final ImageView ivFour;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final ImageView ivSix;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBottomLeft;

  @NonNull
  public final LinearLayout llInputContainer;

  @NonNull
  public final LinearLayout llInputField;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SlideRecyclerView rechomeslid;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * Typed as FrameLayout despite the rl prefix used by the relative layouts; the same holds for
   * rlCenterContainer.
   */
  @NonNull
  public final FrameLayout rlBottomContainer;

  @NonNull
  public final RelativeLayout rlCenter;

  @NonNull
  public final FrameLayout rlCenterContainer;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvSix;

  @NonNull
  public final TextView tvSlidetitle;

  @NonNull
  public final TextView tvSlidetitleabout;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvUik;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final View lineView;

  @NonNull
  public final ShadowLayout viewBottomLayout;

  /**
   * ivHead is the last parameter although it is declared mid-list; positional callers must pass it
   * last.
   */
  protected ChatHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerViewPager, FrameLayout rlBottomContainer, ImageView ivBack,
      RoundedImageView ivBg, LinearLayout llBottom, ImageView ivFive, ImageView ivFour,
      ImageView ivSix, LinearLayout llBottomLeft, LinearLayout llInputContainer,
      LottieAnimationView lottieAnimation, NestedScrollView nestedScrollView,
      BlurTarget blurTarget, BlurView bottomBlurView, SmartRefreshLayout refresh,
      RelativeLayout rlBottom, LinearLayout llInputField, RelativeLayout rlCenter,
      FrameLayout rlCenterContainer, RelativeLayout rlContainer, FrameLayout frameContainer,
      SlideRecyclerView rechomeslid, TextView tvCenterTitle, TextView tvDescription,
      TextView tvFive, TextView tvFour, TextView tvSix, TextView tvSlidetitle,
      TextView tvSlidetitleabout, ShadowLayout viewBottomLayout, TextView tvThree, TextView tvUik,
      TextView tvLabel, View lineView, RoundedImageView ivHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerViewPager = bannerViewPager;
    this.blurTarget = blurTarget;
    this.bottomBlurView = bottomBlurView;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivFive = ivFive;
    this.ivFour = ivFour;
    this.ivHead = ivHead;
    this.ivSix = ivSix;
    this.lottieAnimation = lottieAnimation;
    this.llBottom = llBottom;
    this.llBottomLeft = llBottomLeft;
    this.llInputContainer = llInputContainer;
    this.llInputField = llInputField;
    this.nestedScrollView = nestedScrollView;
    this.rechomeslid = rechomeslid;
    this.refresh = refresh;
    this.rlBottom = rlBottom;
    this.rlBottomContainer = rlBottomContainer;
    this.rlCenter = rlCenter;
    this.rlCenterContainer = rlCenterContainer;
    this.rlContainer = rlContainer;
    this.frameContainer = frameContainer;
    this.tvCenterTitle = tvCenterTitle;
    this.tvDescription = tvDescription;
    this.tvFive = tvFive;
    this.tvFour = tvFour;
    this.tvSix = tvSix;
    this.tvSlidetitle = tvSlidetitle;
    this.tvSlidetitleabout = tvSlidetitleabout;
    this.tvThree = tvThree;
    this.tvUik = tvUik;
    this.tvLabel = tvLabel;
    this.lineView = lineView;
    this.viewBottomLayout = viewBottomLayout;
  }
}
