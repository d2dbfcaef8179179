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
  public final ImageView ivPushPermissionBannerClose;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final LinearLayout ivCreate;

  @NonNull
  public final LinearLayout llBottomLeft;

  @NonNull
  public final LinearLayout llInputContainer;

  @NonNull
  public final LinearLayout llInputField;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SlideRecyclerView rvChat;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * Typed as FrameLayout despite the rl prefix used by the relative layouts; the same holds for
   * rlGroup.
   */
  @NonNull
  public final FrameLayout rlBottomContainer;

  @NonNull
  public final RelativeLayout rlDayPro;

  @NonNull
  public final FrameLayout rlGroup;

  @NonNull
  public final RelativeLayout rlPushPermissionBanner;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvDayName;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSlidetitle;

  @NonNull
  public final TextView tvSlidetitleabout;

  @NonNull
  public final TextView tvPushPermissionBannerEnable;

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
      RoundedImageView ivBg, LinearLayout ivCreate, ImageView ivFive, ImageView ivFour,
      ImageView ivPushPermissionBannerClose, LinearLayout llBottomLeft, LinearLayout llInputContainer,
      LottieAnimationView lottieAnimation, NestedScrollView nestedScrollView,
      BlurTarget blurTarget, BlurView bottomBlurView, SmartRefreshLayout refresh,
      RelativeLayout rlBottom, LinearLayout llInputField, RelativeLayout rlDayPro,
      FrameLayout rlGroup, RelativeLayout rlPushPermissionBanner, FrameLayout frameContainer,
      SlideRecyclerView rvChat, TextView tvCenterTitle, TextView tvDayName,
      TextView tvFive, TextView tvFour, TextView tvLogin, TextView tvSlidetitle,
      TextView tvSlidetitleabout, ShadowLayout viewBottomLayout, TextView tvPushPermissionBannerEnable, TextView tvUik,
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
    this.ivPushPermissionBannerClose = ivPushPermissionBannerClose;
    this.lottieAnimation = lottieAnimation;
    this.ivCreate = ivCreate;
    this.llBottomLeft = llBottomLeft;
    this.llInputContainer = llInputContainer;
    this.llInputField = llInputField;
    this.nestedScrollView = nestedScrollView;
    this.rvChat = rvChat;
    this.refresh = refresh;
    this.rlBottom = rlBottom;
    this.rlBottomContainer = rlBottomContainer;
    this.rlDayPro = rlDayPro;
    this.rlGroup = rlGroup;
    this.rlPushPermissionBanner = rlPushPermissionBanner;
    this.frameContainer = frameContainer;
    this.tvCenterTitle = tvCenterTitle;
    this.tvDayName = tvDayName;
    this.tvFive = tvFive;
    this.tvFour = tvFour;
    this.tvLogin = tvLogin;
    this.tvSlidetitle = tvSlidetitle;
    this.tvSlidetitleabout = tvSlidetitleabout;
    this.tvPushPermissionBannerEnable = tvPushPermissionBannerEnable;
    this.tvUik = tvUik;
    this.tvLabel = tvLabel;
    this.lineView = lineView;
    this.viewBottomLayout = viewBottomLayout;
  }
}
