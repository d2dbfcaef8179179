/*
 * Base holder for one tab's indicator image and title text. Both are assigned once and exposed as
 * final public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one tab: its indicator image and title.
 */
public abstract class TabCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tabIndicator;

  @NonNull
  public final TextView tabTitle;

  protected TabCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView tabIndicator, TextView tabTitle) {
    // The local field count passes through unchanged. The subclass supplies 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabIndicator = tabIndicator;
    this.tabTitle = tabTitle;
  }
}
