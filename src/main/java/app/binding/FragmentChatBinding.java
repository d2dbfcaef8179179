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
public abstract class FragmentChatBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager bannerPager;

  @NonNull
  public final BlurTarget blurBackground;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundedImageView ivBg;

  @NonNull
  public final ImageView ivFive;

  @NonNull
  public final ImageView ivFour;

  @NonNull
  public final RoundedImageView viewUnread;

  @NonNull
  public final ImageView ivPushPermissionBannerClose;

  @NonNull
  public final LottieAnimationView lottieHeader;

  @NonNull
  public final LinearLayout ivCreate;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutLoginTip;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SlideRecyclerView rvChat;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout layoutNews;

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
  public final FrameLayout frameTop;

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
  public final TextView tvNewsTitle;

  @NonNull
  public final TextView tvSlidetitleabout;

  @NonNull
  public final TextView tvPushPermissionBannerEnable;

  @NonNull
  public final TextView tvUik;

  @NonNull
  public final TextView tvNewsTime;

  @NonNull
  public final View layoutChatBody;

  @NonNull
  public final ShadowLayout viewBottomLayout;

  /**
   * viewUnread is the last parameter although it is declared mid-list; positional callers must pass it
   * last.
   */
  protected FragmentChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerPager, FrameLayout rlBottomContainer, ImageView ivBack,
      RoundedImageView ivBg, LinearLayout ivCreate, ImageView ivFive, ImageView ivFour,
      ImageView ivPushPermissionBannerClose, LinearLayout layoutEmpty, LinearLayout layoutLoginTip,
      LottieAnimationView lottieHeader, NestedScrollView scrollView,
      BlurTarget blurBackground, BlurView blurView, SmartRefreshLayout refreshLayout,
      RelativeLayout layoutNews, LinearLayout layoutContent, RelativeLayout rlDayPro,
      FrameLayout rlGroup, RelativeLayout rlPushPermissionBanner, FrameLayout frameTop,
      SlideRecyclerView rvChat, TextView tvCenterTitle, TextView tvDayName,
      TextView tvFive, TextView tvFour, TextView tvLogin, TextView tvNewsTitle,
      TextView tvSlidetitleabout, ShadowLayout viewBottomLayout, TextView tvPushPermissionBannerEnable, TextView tvUik,
      TextView tvNewsTime, View layoutChatBody, RoundedImageView viewUnread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerPager = bannerPager;
    this.blurBackground = blurBackground;
    this.blurView = blurView;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivFive = ivFive;
    this.ivFour = ivFour;
    this.viewUnread = viewUnread;
    this.ivPushPermissionBannerClose = ivPushPermissionBannerClose;
    this.lottieHeader = lottieHeader;
    this.ivCreate = ivCreate;
    this.layoutEmpty = layoutEmpty;
    this.layoutLoginTip = layoutLoginTip;
    this.layoutContent = layoutContent;
    this.scrollView = scrollView;
    this.rvChat = rvChat;
    this.refreshLayout = refreshLayout;
    this.layoutNews = layoutNews;
    this.rlBottomContainer = rlBottomContainer;
    this.rlDayPro = rlDayPro;
    this.rlGroup = rlGroup;
    this.rlPushPermissionBanner = rlPushPermissionBanner;
    this.frameTop = frameTop;
    this.tvCenterTitle = tvCenterTitle;
    this.tvDayName = tvDayName;
    this.tvFive = tvFive;
    this.tvFour = tvFour;
    this.tvLogin = tvLogin;
    this.tvNewsTitle = tvNewsTitle;
    this.tvSlidetitleabout = tvSlidetitleabout;
    this.tvPushPermissionBannerEnable = tvPushPermissionBannerEnable;
    this.tvUik = tvUik;
    this.tvNewsTime = tvNewsTime;
    this.layoutChatBody = layoutChatBody;
    this.viewBottomLayout = viewBottomLayout;
  }
}
