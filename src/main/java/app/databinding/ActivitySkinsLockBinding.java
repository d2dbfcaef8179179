/*
 * Declares the twenty-two typed view fields of the unlock screen, which a subclass fills once
 * through the protected constructor. The subclass looks the views up in the inflated tree and
 * passes them as arguments; this class only stores them. Screen code can then reach each view
 * through a public final field without looking it up by id. The local field count is forwarded to
 * the parent unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zenlefen.kb_common.widget.RCRelativeLayout;

/**
 * Holds every view of the skin unlock layout as non-null fields for callers to use directly.
 */
public abstract class ActivitySkinsLockBinding extends ViewDataBinding {
  /**
   * Typed as RoundedImageView rather than ImageView, so callers get that class's own methods
   * without a cast.
   */
  @NonNull
  public final RoundedImageView ivPic;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final ImageView ivUnlock;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContinueUnlock;

  /**
   * llEnough, llTopOneunlock, llContent and llBuy are all LinearLayouts, so only their position in
   * the constructor call tells them apart.
   */
  @NonNull
  public final LinearLayout llEnough;

  @NonNull
  public final LinearLayout llTopOneunlock;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llBuy;

  /**
   * Typed as LottieAnimationView, so callers can drive the animation through it directly.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Typed as RCRelativeLayout, not the platform RelativeLayout, so its own methods are reachable
   * without a cast.
   */
  @NonNull
  public final RCRelativeLayout rlBg;

  @NonNull
  public final RelativeLayout rlSuccess;

  /**
   * Holds a RelativeLayout, so casting it to ImageView would fail at run time.
   */
  @NonNull
  public final RelativeLayout ivLock;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Only the view is stored here; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvSkins;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvGetit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPics;

  @NonNull
  public final TextView tvTaskNow;

  @NonNull
  public final TextView tvContinue;

  /**
   * Parameters are taken in layout order rather than field order; a subclass must pass views in
   * exactly this order, since several share a type and a swap would compile but bind the wrong
   * view.
   */
  protected ActivitySkinsLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivContinueUnlock, RelativeLayout ivLock, RoundedImageView ivPic,
      ImageView ivSuccess, ImageView ivUnlock, LinearLayout llBuy, LinearLayout llContent,
      LinearLayout llEnough, LinearLayout llTopOneunlock, LottieAnimationView lottieView,
      RCRelativeLayout rlBg, RelativeLayout rlSuccess, RelativeLayout rlTop,
      RecyclerView rvSkins, TextView tvContinue, TextView tvGetit, TextView tvName, TextView tvPics,
      TextView tvPrice, TextView tvTaskNow, TextView tvTips) {
    // Every field is final, so each must be assigned here exactly once; a view missing from the
    // layout arrives here as the value the subclass passes, with nothing checking the @NonNull
    // marks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivContinueUnlock = ivContinueUnlock;
    this.ivLock = ivLock;
    this.ivPic = ivPic;
    this.ivSuccess = ivSuccess;
    this.ivUnlock = ivUnlock;
    this.llBuy = llBuy;
    this.llContent = llContent;
    this.llEnough = llEnough;
    this.llTopOneunlock = llTopOneunlock;
    this.lottieView = lottieView;
    this.rlBg = rlBg;
    this.rlSuccess = rlSuccess;
    this.rlTop = rlTop;
    this.rvSkins = rvSkins;
    this.tvContinue = tvContinue;
    this.tvGetit = tvGetit;
    this.tvName = tvName;
    this.tvPics = tvPics;
    this.tvPrice = tvPrice;
    this.tvTaskNow = tvTaskNow;
    this.tvTips = tvTips;
  }
}
