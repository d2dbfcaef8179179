/*
 * Abstract data-binding base for a layout pairing a LinearLayout container with a TextView label,
 * both held as public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseLinearTextBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final TextView label;

  /**
   * The views are marked non-null and are set once here, after the superclass is initialised.
   */
  protected BaseLinearTextBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, TextView label) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.label = label;
  }
}
