/*
 * Abstract binding base for a row with a RoundedImageView, a TextView and a RelativeLayout
 * background. A subclass resolves the views and keeps them in public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Shared typed view fields for the avatar-and-name layout, which subclasses fill once in the
 * constructor.
 */
public abstract class ItemChatGroupAtBotBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivAvatar;
  @NonNull
  public final RelativeLayout rlBg;
  @NonNull
  public final TextView tvName;

  /**
   * Subclasses pass the root RelativeLayout as rlBg. They clear its tag after this call
   * returns.
   */
  protected ItemChatGroupAtBotBinding(Object bindingComponent, View root, int localFieldCount, RoundedImageView ivAvatar, RelativeLayout rlBg, TextView tvName) {
    // The base ViewDataBinding is built first, and the three views are then stored as given,
    // without null checks.
    super(bindingComponent, root, localFieldCount);
    this.ivAvatar = ivAvatar;
    this.rlBg = rlBg;
    this.tvName = tvName;
  }
}
