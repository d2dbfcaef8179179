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
  @NonNull
  public final RoundedImageView ivPic;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final RCRelativeLayout rcContainer;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlOverlay;

  @NonNull
  public final RecyclerView rvSkins;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are taken in layout order rather than field order; a subclass must pass views in
   * exactly this order, since several share a type and a swap would compile but bind the wrong
   * view.
   */
  protected ActivitySkinsLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeft, ImageView ivRight, RelativeLayout rlHeader, RoundedImageView ivPic,
      ImageView ivBadge, ImageView ivBanner, LinearLayout llTop, LinearLayout llContent,
      LinearLayout llBottom, LinearLayout llFooter, LottieAnimationView lottieView,
      RCRelativeLayout rcContainer, RelativeLayout rlContent, RelativeLayout rlOverlay,
      RecyclerView rvSkins, TextView tvTitle, TextView tvName, TextView tvSubtitle, TextView tvTag,
      TextView tvDesc, TextView tvTime, TextView tvCount) {
    // Every field is final, so each must be assigned here exactly once; a view missing from the
    // layout arrives here as the value the subclass passes, with nothing checking the @NonNull
    // marks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rlHeader = rlHeader;
    this.ivPic = ivPic;
    this.ivBadge = ivBadge;
    this.ivBanner = ivBanner;
    this.llTop = llTop;
    this.llContent = llContent;
    this.llBottom = llBottom;
    this.llFooter = llFooter;
    this.lottieView = lottieView;
    this.rcContainer = rcContainer;
    this.rlContent = rlContent;
    this.rlOverlay = rlOverlay;
    this.rvSkins = rvSkins;
    this.tvTitle = tvTitle;
    this.tvName = tvName;
    this.tvSubtitle = tvSubtitle;
    this.tvTag = tvTag;
    this.tvDesc = tvDesc;
    this.tvTime = tvTime;
    this.tvCount = tvCount;
  }
}
