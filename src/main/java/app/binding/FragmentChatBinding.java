/*
 * Holds final, typed references to thirty-five views of the chat screen layout, from a banner
 * pager and refresh layout down to a group of push permission banner views that includes a
 * BlurTarget and BlurView pair. A subclass finds each view and passes it through the protected
 * constructor. That constructor forwards the binding component, root and local field count to
 * ViewDataBinding and then stores every reference once. The constructor's parameters are in
 * alphabetical order of field name, while the fields are declared in a different order, so callers
 * must follow the parameter list. Several field types do not match their name prefixes, and
 * callers must use the declared types.
 */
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
  /**
   * Stored as given; nothing in this class sets an adapter or pages on it.
   */
  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final BlurTarget pushPermissionBannerBlurTarget;

  @NonNull
  public final BlurView pushPermissionBannerBlurView;

  @NonNull
  public final ImageView flPushPermissionBannerIcon;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivDayProBg;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * A RoundedImageView, not a plain View, despite the view prefix it shares with viewBg.
   */
  @NonNull
  public final RoundedImageView viewDot;

  @NonNull
  public final ImageView ivPushPermissionBannerClose;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * A LinearLayout, although its name has the iv prefix of the image views.
   */
  @NonNull
  public final LinearLayout ivCreate;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llLogin;

  /**
   * A LinearLayout, not a RelativeLayout.
   */
  @NonNull
  public final LinearLayout rlContent;

  @NonNull
  public final NestedScrollView nestedscrollview;

  /**
   * Typed as SlideRecyclerView from the kb_common widget package rather than the androidx
   * RecyclerView.
   */
  @NonNull
  public final SlideRecyclerView rvChat;

  /**
   * Stored as given; no refresh listener is set here.
   */
  @NonNull
  public final SmartRefreshLayout refreshlayout;

  @NonNull
  public final RelativeLayout rlCenter;

  /**
   * Typed as FrameLayout despite the rl prefix used by the relative layouts; the same holds for
   * rlGroup.
   */
  @NonNull
  public final FrameLayout flPushPermissionBannerContainer;

  @NonNull
  public final RelativeLayout rlDayPro;

  @NonNull
  public final FrameLayout rlGroup;

  @NonNull
  public final RelativeLayout rlPushPermissionBanner;

  /**
   * Also a FrameLayout, despite the rl prefix.
   */
  @NonNull
  public final FrameLayout rlTop;

  @NonNull
  public final TextView tvChatDayProTip;

  @NonNull
  public final TextView tvDayName;

  @NonNull
  public final TextView tvDayTitle;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPushPermissionBannerEnable;

  @NonNull
  public final TextView tvPushPermissionBannerTip;

  @NonNull
  public final TextView tvTime;

  /**
   * A plain View, the only field without a more specific type.
   */
  @NonNull
  public final View viewBg;

  /**
   * Typed as ShadowLayout, although its name carries the tv prefix of the text views.
   */
  @NonNull
  public final ShadowLayout tvPay;

  /**
   * viewDot is the last parameter although it is declared mid-list; positional callers must pass it
   * last.
   */
  protected FragmentChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager banner, FrameLayout flPushPermissionBannerContainer, ImageView flPushPermissionBannerIcon,
      RoundedImageView ivAvatar, LinearLayout ivCreate, ImageView ivDayProBg, ImageView ivEmpty,
      ImageView ivPushPermissionBannerClose, LinearLayout llEmpty, LinearLayout llLogin,
      LottieAnimationView lottieView, NestedScrollView nestedscrollview,
      BlurTarget pushPermissionBannerBlurTarget, BlurView pushPermissionBannerBlurView, SmartRefreshLayout refreshlayout,
      RelativeLayout rlCenter, LinearLayout rlContent, RelativeLayout rlDayPro,
      FrameLayout rlGroup, RelativeLayout rlPushPermissionBanner, FrameLayout rlTop,
      SlideRecyclerView rvChat, TextView tvChatDayProTip, TextView tvDayName,
      TextView tvDayTitle, TextView tvEmptyTitle, TextView tvLogin, TextView tvMsg,
      TextView tvName, ShadowLayout tvPay, TextView tvPushPermissionBannerEnable, TextView tvPushPermissionBannerTip,
      TextView tvTime, View viewBg, RoundedImageView viewDot) {
    // The parent constructor runs before any field is assigned, so nothing in ViewDataBinding's
    // setup can see these references.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.pushPermissionBannerBlurTarget = pushPermissionBannerBlurTarget;
    this.pushPermissionBannerBlurView = pushPermissionBannerBlurView;
    this.flPushPermissionBannerIcon = flPushPermissionBannerIcon;
    this.ivAvatar = ivAvatar;
    this.ivDayProBg = ivDayProBg;
    this.ivEmpty = ivEmpty;
    // Assignment order does not matter; each field gets the parameter of the same name, whatever
    // its position.
    this.viewDot = viewDot;
    this.ivPushPermissionBannerClose = ivPushPermissionBannerClose;
    this.lottieView = lottieView;
    this.ivCreate = ivCreate;
    this.llEmpty = llEmpty;
    this.llLogin = llLogin;
    this.rlContent = rlContent;
    this.nestedscrollview = nestedscrollview;
    this.rvChat = rvChat;
    this.refreshlayout = refreshlayout;
    this.rlCenter = rlCenter;
    this.flPushPermissionBannerContainer = flPushPermissionBannerContainer;
    this.rlDayPro = rlDayPro;
    this.rlGroup = rlGroup;
    this.rlPushPermissionBanner = rlPushPermissionBanner;
    this.rlTop = rlTop;
    this.tvChatDayProTip = tvChatDayProTip;
    this.tvDayName = tvDayName;
    this.tvDayTitle = tvDayTitle;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvLogin = tvLogin;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
    this.tvPushPermissionBannerEnable = tvPushPermissionBannerEnable;
    this.tvPushPermissionBannerTip = tvPushPermissionBannerTip;
    this.tvTime = tvTime;
    this.viewBg = viewBg;
    this.tvPay = tvPay;
  }
}
