/*
 * Fills DialogGroupTipBinding from the inflated dialog_group_tip layout. The public constructor
 * has mapBindings gather the root and the four mapped ids into five slots. The private constructor
 * casts them and passes the root as rootLayout instead of keeping a separate root field.
 * Construction then clears the root's tag, registers the binding with setRootTag and calls
 * invalidateAll. mDirtyFlags goes from -1 to 1 on invalidateAll and to 0 on executeBindings, and
 * hasPendingBindings only checks for non-zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.zenlefen.kb_project.R;

/**
 * dialog_group_tip layout binding. Slots 1 to 4 come from ids and slot 0 is the root RelativeLayout.
 */
public class DialogGroupTipBindingImpl extends DialogGroupTipBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These slot numbers must match the casts in the constructor. The highest is 4, so mapBindings
    // needs 5 slots.
    sViewsWithIds.put(R.id.iv_close, 1);
    sViewsWithIds.put(R.id.ll_bg, 2);
    sViewsWithIds.put(R.id.lottie_view, 3);
    sViewsWithIds.put(R.id.tv_go, 4);
  }
  /**
   * Every bit is set, so the binding is dirty until its first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public DialogGroupTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  /**
   * Slot 0 is passed as rootLayout, and slot 2, the ll_bg id, is cast to RelativeLayout. A change
   * of view type in the layout makes this cast fail.
   */
  private DialogGroupTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (ImageView) bindings[1]
      , (RelativeLayout) bindings[2]
      , (LottieAnimationView) bindings[3]
      , (RelativeLayout) bindings[0]
      , (TextView) bindings[4]
    );
    // Clears the tag that mapBindings used to find the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last, once every view field is set, so the first requested rebind sees a complete
    // binding.
    invalidateAll();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so there is nothing to set.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    // No observable fields are registered, so there is never a change to react to and false is
    // returned.
    return false;
  }
  /**
   * The lock guards mDirtyFlags against executeBindings running at the same time. requestRebind is
   * called outside the lock.
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            // True right after construction too, since the -1 initializer and the 1 from
            // invalidateAll are both non-zero.
            return true;
        }
    }
    return false;
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0x0L;
    }
  }
}
