/*
 * Creates an ItemSkSBinding. mapBindings fills a three-slot array from the id table, and the
 * private constructor passes slots 2 and 1 to the base in its parameter order, keeps slot 0 as the
 * root and marks the binding dirty. The lock-guarded dirty flag is the only state, and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenlefen.kb_navigation.R;

/**
 * Binds the item_sk_s layout; it has no variables, so only the initial full rebind applies.
 */
public class ItemSkSBindingImpl extends ItemSkSBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * The root RelativeLayout, which the base class exposes no field for.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * -1 keeps the binding pending until the constructor narrows the value to 1 and the first
   * executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root, so the two ids take 1 and 2 and the array needs 3 entries.
    sViewsWithIds.put(R.id.iv_image, 1);
    sViewsWithIds.put(R.id.iv_chat, 2);
  }

  public ItemSkSBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemSkSBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base takes the text first and the image second, the reverse of slot order: iv_chat is
    // slot 2 and iv_image is slot 1.
    super(bindingComponent, root, 0,
        (TextView) bindings[2], (RoundedImageView) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // The tag is cleared so it is not taken for a binding tag.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // 1 marks a pending rebind; executeBindings() clears it.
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
    // Uses the same lock as the writers, so a flag set on another thread is visible here.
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
    // No observable fields, so nothing here ever schedules a rebind.
    return false;
  }
}
