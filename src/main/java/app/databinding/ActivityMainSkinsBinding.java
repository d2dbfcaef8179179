/*
 * Abstract holder of four screen views: a top RelativeLayout, a close ImageView, a title TextView
 * and a FrameLayout container. A concrete subclass resolves the four views and passes them to the
 * protected constructor, which stores each once in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the title bar views and the frame that hosts content below it.
 */
public abstract class ActivityMainSkinsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvTitle;

  protected ActivityMainSkinsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView ivClose, RelativeLayout rlTop, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivClose = ivClose;
    this.rlTop = rlTop;
    this.tvTitle = tvTitle;
  }
}
