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
  public final ImageView indicator;

  @NonNull
  public final TextView title;

  protected TabCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView indicator, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.title = title;
  }
}
