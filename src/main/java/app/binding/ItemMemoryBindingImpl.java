/*
 * Builds the memory row binding from an inflated view with a RelativeLayout root. The public
 * constructor has mapBindings gather the four id'd children into slots by the id table. The
 * private constructor passes them to ItemMemoryBinding, clears the root's tag, stores the binding
 * on the root and marks everything dirty. One dirty flag, read and written under the instance
 * lock, is the only state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenlefen.kb_project.R;

/**
 * Concrete binding for one memory row with a RelativeLayout root and four mapped children.
 */
public class ItemMemoryBindingImpl extends ItemMemoryBinding {
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  // maps each view id to its slot in the bindings array
  static {
    viewIdMap.put(R.id.iv_avatar, 1);
    viewIdMap.put(R.id.tv_time, 2);
    viewIdMap.put(R.id.iv_clear, 3);
    viewIdMap.put(R.id.tv_content, 4);
  }

  /**
   * Holds -1 until the constructor's invalidateAll sets 1; executeBindings then sets 0.
   */
  private long mDirtyFlags = -1;

  @NonNull
  private final RelativeLayout mboundView0;

  public ItemMemoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: the root plus four ids; slot numbers must stay below this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
  }

  private ItemMemoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from the parameter order: 1 avatar, 3 clear, 4 content, 2 time.
    super(bindingComponent, root, 0, (com.makeramen.roundedimageview.RoundedImageView) bindings[1], (android.widget.ImageView) bindings[3], (com.zenlefen.kb_common.widget.TypewriterTextView) bindings[4], (android.widget.TextView) bindings[2]);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, after the root's layout tag is cleared.
    setRootTag(root);
    // Requests an initial rebind so the pending state is set from construction.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the same lock the writers use, so a flag set by invalidateAll on another thread
    // is seen.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, since the local field count passed up is 0, so no field
    // change asks for a rebind.
    return false;
  }

  /**
   * Clears the dirty flag only; the row sets its views elsewhere.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
