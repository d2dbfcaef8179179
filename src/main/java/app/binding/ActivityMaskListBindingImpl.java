/*
 * Creates the list-screen binding from an inflated tree. mapBindings places the root and eight
 * id-mapped views into a nine-slot array, and the private constructor casts each slot to the type
 * its base parameter expects. It then clears the root's tag, attaches the binding to the root and
 * triggers one rebind. The layout has no variables, so the dirtyFlags bits are the only state,
 * guarded by the binding's own lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlefen.kb_project.R;

/**
 * Binds the activity_mask_list screen onto ActivityMaskListBinding.
 */
public class ActivityMaskListBindingImpl extends ActivityMaskListBinding {

  
  /**
   * Filled in the static block before any constructor can run, so mapBindings always sees the full
   * table.
   */
  @Nullable
  private static final SparseIntArray idIndexMap;
  static {
      idIndexMap = new SparseIntArray();
          // Indexes 1 to 8 match the bindings casts; slot 0 is the root layout.
          idIndexMap.put(R.id.rl_top, 1);
          idIndexMap.put(R.id.iv_close, 2);
          idIndexMap.put(R.id.tv_title, 3);
          idIndexMap.put(R.id.iv_add, 4);
          idIndexMap.put(R.id.refreshlayout, 5);
          idIndexMap.put(R.id.rv_mask, 6);
          idIndexMap.put(R.id.ll_create, 7);
          idIndexMap.put(R.id.tv_create, 8);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Starts with every bit set, which hasPendingBindings treats the same as the 1 written by
   * invalidateAll.
   */
  private long dirtyFlags = -1L;

  public ActivityMaskListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Nine slots: root plus eight ids; changing the map means changing this count.
      this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, null, idIndexMap));
  }

  private ActivityMaskListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The add icon is slot 4 and close icon slot 2; the order follows the base constructor, not
      // the map.
      super(bindingComponent, root, 0
              , (ImageView) bindings[4]
              , (ImageView) bindings[2]
              , (LinearLayout) bindings[7]
              , (SmartRefreshLayout) bindings[5]
              , (RelativeLayout) bindings[1]
              , (RecyclerView) bindings[6]
              , (TextView) bindings[8]
              , (TextView) bindings[3]
              );
      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      this.rootLayout = (RelativeLayout) bindings[0];
      this.rootLayout.setTag(null);

      setRootTag(root);

      // Leaves dirtyFlags at 1 until executeBindings runs, so pending bindings report true at
      // first.
      invalidateAll();
  }

  @Override
  protected void executeBindings() {
      synchronized(this) {
          dirtyFlags = 0;
      }
  }

  /**
   * The lock covers only the write. requestRebind runs after the lock is released.
   */
  public void invalidateAll() {
      synchronized(this) {
        dirtyFlags = 0x1L;
      }
      requestRebind();
  }

  /**
   * Nonzero means pending, so this is true from construction until a pass has run.
   */
  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
        if (dirtyFlags != 0) {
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

  
}
