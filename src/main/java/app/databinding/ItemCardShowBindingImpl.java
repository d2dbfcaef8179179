/*
 * Builds an ItemCardShowBinding from an inflated root. mapBindings fills a six-slot array from the
 * id table, and the private constructor casts slots 1 to 5 into the base fields and keeps slot 0
 * as the root. A dirty flag guarded by the instance lock records whether the pending rebind has
 * run yet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenlefen.kb_navigation.R;

/**
 * Binds the item_card_show layout; it has no variables, so only an initial full rebind ever
 * applies.
 */
public class ItemCardShowBindingImpl extends ItemCardShowBinding {
  /**
   * Table from id to slot. Slot numbers run from 1 to 5, and slot 0 holds the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * -1 sets every bit, so hasPendingBindings reports true before invalidateAll narrows the value
   * to 1.
   */
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_bg, 1);
    sViewsWithIds.put(R.id.view_normal, 2);
    sViewsWithIds.put(R.id.iv_image, 3);
    sViewsWithIds.put(R.id.view_sel, 4);
    sViewsWithIds.put(R.id.iv_sr, 5);
  }

  public ItemCardShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 6 here must cover the highest index below plus one.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ItemCardShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the slot table. For example, iv_image is slot 3, so bindings[3] is cast
    // to RoundedImageView; a mismatch throws ClassCastException during construction.
    super(bindingComponent, root, 0,
        (RoundedImageView) bindings[3], (ImageView) bindings[5], (View) bindings[1], (View) bindings[2], (View) bindings[4]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // The tag is cleared so it is not taken for a binding tag.
    this.mboundView0.setTag(null);
    // setRootTag stores this binding on the root view so that the binding can later be looked up
    // from that view.
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // 1 marks the single full rebind; 0 means bound.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the lock shared with invalidateAll and executeBindings, so a write from another
    // thread is visible.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }


  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so there is nothing to set.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    // No observable fields exist, so changes never trigger a rebind.
    return false;
  }
}
