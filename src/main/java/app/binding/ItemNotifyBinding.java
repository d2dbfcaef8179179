/*
 * Abstract holder of the seven child views of a notification item: an arrow icon, two
 * LinearLayouts and four text views. The concrete subclass resolves each view and passes them
 * through the protected constructor, which keeps them in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view references for one notification item: one icon, two rows and four text views.
 */
public abstract class ItemNotifyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llSee;

  @NonNull
  public final LinearLayout rlBg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSee;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The text views are passed in alphabetical order, four, one, three, two, not in numeric order.
   */
  protected ItemNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, LinearLayout llSee, LinearLayout rlBg, TextView tvContent,
      TextView tvSee, TextView tvTime, TextView tvTitle) {
    // The local field count goes to ViewDataBinding unchanged; the fields are assigned only after
    // that super call returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.llSee = llSee;
    this.rlBg = rlBg;
    this.tvContent = tvContent;
    this.tvSee = tvSee;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }
}
