/*
 * Fills ActivityVideoplayBinding from the inflated video player layout. The public constructor has
 * mapBindings collect the root and the views whose ids appear in VIEW_IDS into a six-slot array.
 * The private constructor casts each slot, passes the views to the base class, clears the root's
 * tag, registers the binding on the root and calls invalidateAll. mDirtyFlags is the only mutable
 * state: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each
 * under the lock on this. With no layout variables, a binding pass does nothing but reset the
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlefen.kb_project.R;

public class ActivityVideoplayBindingImpl extends ActivityVideoplayBinding {
  /**
   * Maps a layout view id to its slot in the bindings array; slot 0 is the root, so ids start at
   * 1.
   */
  @Nullable private static final SparseIntArray VIEW_IDS;

  /**
   * Kept here because the base class has no field for the root; it is the same view as slot 0.
   */
  @NonNull private final RelativeLayout mRoot;

  /**
   * Starts at -1, all bits set, so hasPendingBindings() reports pending work even before the constructor's own
   * reset runs.
   */
  private long mDirtyFlags = -1L;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.player_view, 1);
    VIEW_IDS.put(R.id.progress, 2);
    VIEW_IDS.put(R.id.iv_download, 3);
    VIEW_IDS.put(R.id.progress_down, 4);
    VIEW_IDS.put(R.id.iv_close, 5);
  }

  public ActivityVideoplayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 6 is the array size: root at slot 0 plus the five ids in VIEW_IDS. Adding an id to the
    // map needs this count raised too.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }

  /**
   * Sets a single dirty bit under the lock, then calls requestRebind() outside it so the lock is not held
   * during that call.
   */
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Clears all flags, so a following hasPendingBindings() returns false until the next reset.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        // Any non-zero value counts, so both the initial -1 and the 1 from invalidateAll report
        // pending work.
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
    // localFieldCount is 0, so no observable is registered, and returning false never marks the
    // binding dirty.
    return false;
  }

  private ActivityVideoplayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast index must match the slot given in VIEW_IDS; a mismatch fails only at runtime with
    // a ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.ProgressBar) bindings[4]
        );
    // Slot 0 holds the root RelativeLayout, and its tag is cleared before setRootTag(root) and the first
    // rebind.
    this.mRoot = (android.widget.RelativeLayout) bindings[0];
    this.mRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
