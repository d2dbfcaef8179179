/*
 * Fills FragmentBotSkinsBinding from the inflated layout. The public constructor asks mapBindings
 * for six slots: the root plus the five ids in viewIdMap. The private constructor casts them into
 * the base constructor's order; for example, nestedscrollview sits in slot 1 but is the third view
 * argument. The root RelativeLayout is kept in mboundView0, its tag is cleared and the binding is
 * recorded on it with setRootTag before invalidateAll. mDirtyFlags, guarded by the lock on this,
 * is set by invalidateAll, read by hasPendingBindings and cleared by executeBindings.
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
 * Concrete binding for the fragment_bot_skins layout; its root is a RelativeLayout kept privately as
 * mboundView0.
 */
public class FragmentBotSkinsBindingImpl extends FragmentBotSkinsBinding {
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  // maps each view id to its slot in the bindings array
  static {
    viewIdMap.put(R.id.nestedscrollview, 1);
    viewIdMap.put(R.id.ll_content, 2);
    viewIdMap.put(R.id.recycler, 3);
    viewIdMap.put(R.id.ll_empty, 4);
    viewIdMap.put(R.id.tv_empty, 5);
  }

  /**
   * -1 sets every bit, so the binding reports pending work from the moment it exists.
   */
  private long mDirtyFlags = -1;

  @NonNull
  private final RelativeLayout mboundView0;

  public FragmentBotSkinsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 slots: the root at index 0 plus the five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
  }

  private FragmentBotSkinsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // ll_empty in slot 4 is passed as llEmpty and ll_content in slot 2 as llContent; the
    // index, not the name, decides which view each field gets.
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[2], (android.widget.LinearLayout) bindings[4], (androidx.core.widget.NestedScrollView) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[3], (android.widget.TextView) bindings[5]);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // The root tag is cleared so setRootTag can store this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Flags a first rebind; hasPendingBindings reports true until executeBindings clears the flag.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Called after releasing the lock, so the lock is not held during the rebind request.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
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
    // Nothing is observed, so false is returned for every field.
    return false;
  }

  /**
   * No variables are bound, so this only resets the dirty flag.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
