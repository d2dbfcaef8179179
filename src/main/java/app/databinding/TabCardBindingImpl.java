/*
 * Builds a TabCardBinding from an inflated tab view. mapBindings fills three slots from the id
 * table, the constructor casts slot 2 to the indicator and slot 1 to the title, keeps slot 0 as
 * the root FrameLayout and marks the binding dirty. invalidateAll sets a lock-guarded flag,
 * hasPendingBindings reads it and executeBindings clears it; a rebind never updates a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlefen.kb_navigation.R;

/**
 * Binds one tab item layout; without variables, only the initial full rebind applies.
 */
public class TabCardBindingImpl extends TabCardBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final FrameLayout rootLayout;

  /**
   * -1 sets every bit, so the binding counts as pending before invalidateAll narrows the value to
   * 1.
   */
  private long mDirtyFlags = -1L;

  static {
    // Slot 0 is the root FrameLayout, so the ids take 1 and 2 and three entries are needed.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tabTitle, 1);
    sViewsWithIds.put(R.id.tabIndicator, 2);
  }

  public TabCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private TabCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // tabTitle is slot 1 and tabIndicator is slot 2, so the base's image-first parameter order
    // takes bindings[2] before bindings[1].
    super(bindingComponent, root, 0,
        (ImageView) bindings[2], (TextView) bindings[1]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    // The tag is cleared so it is not taken for a binding tag.
    this.rootLayout.setTag(null);
    // Stores this binding on the root so that it can be retrieved from the view.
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
    // Reads under the lock that guards every write, so writes from other threads are seen.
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
