/*
 * Holds final, typed references to the five views of the dialog_group_tip layout, among them a
 * Lottie animation view and two RelativeLayouts. A subclass resolves the views and passes them up.
 * The constructor hands the binding component, root and field count to ViewDataBinding first, then
 * stores each view under its parameter name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Shared typed view fields for the dialog_group_tip layout. Subclasses pass views in constructor order.
 * Each field is final and expected non-null.
 */
public abstract class DialogGroupTipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;
  @NonNull
  public final RelativeLayout llBg;
  @NonNull
  public final LottieAnimationView lottieView;
  /**
   * DialogGroupTipBindingImpl passes slot 0, the layout root, into this field, so it is the root
   * view itself.
   */
  @NonNull
  public final RelativeLayout rootLayout;
  @NonNull
  public final TextView tvGo;

  /**
   * The parameter order is the contract for subclass super calls. Two arguments of the same type
   * swapped would still compile but bind the wrong view.
   */
  protected DialogGroupTipBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivClose, RelativeLayout llBg, LottieAnimationView lottieView, RelativeLayout rootLayout, TextView tvGo) {
    super(bindingComponent, root, localFieldCount);
    this.ivClose = ivClose;
    this.llBg = llBg;
    this.lottieView = lottieView;
    this.rootLayout = rootLayout;
    this.tvGo = tvGo;
  }
}
