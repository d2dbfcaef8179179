/*
 * An abstract holder that only stores the view references a subclass hands it. The subclass
 * decides which inflated view fills each parameter, and this class passes the binding component,
 * root and local field count straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Shared typed view fields for the activity_chat_frozen layout. All seven are final and set once by the
 * subclass constructor.
 */
public abstract class ActivityChatFrozenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final ImageView ivBg;
  /**
   * ivImage is the only RoundedImageView. The other two images are plain ImageView.
   */
  @NonNull
  public final RoundedImageView ivImage;
  @NonNull
  public final RelativeLayout rlTime;
  @NonNull
  public final TextView tvTalking;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final TextView tvTip;

  /**
   * There are several ImageView and TextView parameters next to each other, so a reordered call
   * compiles but mixes up the views. Keep the order the same as the subclass casts.
   */
  protected ActivityChatFrozenBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivBack, ImageView ivBg, RoundedImageView ivImage, RelativeLayout rlTime, TextView tvTalking, TextView tvTime, TextView tvTip) {
    // The base constructor runs first, so all seven view fields are still unset while it runs.
    super(bindingComponent, root, localFieldCount);
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivImage = ivImage;
    this.rlTime = rlTime;
    this.tvTalking = tvTalking;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }
}
