/*
 * Abstract data-binding base for a layout with a rounded avatar image inside a relative layout,
 * exposing both views to callers as public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class BaseAvatarBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarImage;
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Subclasses pass in both views; the other three arguments go unchanged to ViewDataBinding.
   */
  protected BaseAvatarBinding(Object bindingComponent, View root, int localFieldCount, RoundedImageView avatarImage, RelativeLayout rootLayout) {
    super(bindingComponent, root, localFieldCount);
    this.avatarImage = avatarImage;
    this.rootLayout = rootLayout;
  }
}
