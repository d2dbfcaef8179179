/*
 * Concrete binding for a layout that holds a MySwipeRefreshLayout and a RecyclerView under a
 * ConstraintLayout root. mapBindings fills a three-slot array, and the private constructor passes
 * slots 1 and 2 up to the base class and keeps slot 0 as rootLayout. It then calls invalidateAll
 * to mark the binding dirty. No variables or observables exist, so the dirty flag is the only
 * state, and executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlefen.kb_common.widget.MySwipeRefreshLayout;
import com.zenlefen.kb_project.R;

/**
 * Binds the fragment_project_child layout; the swipe layout and list are handed to the base class, the root
 * is kept here.
 */
public class FragmentProjectChildBindingImpl extends FragmentProjectChildBinding {

  
  @Nullable
  private static final SparseIntArray idIndexMap;
  static {
      idIndexMap = new SparseIntArray();
          // Slot 0 is the root, so tagged views start at 1; each index must match the bindings
          // array cast below.
          idIndexMap.put(R.id.srl_pro, 1);
          idIndexMap.put(R.id.rv_pro, 2);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The constructor's invalidateAll replaces this -1 with 1, and the first executeBindings brings
   * it to 0.
   */
  private long dirtyFlags = -1L;

  public FragmentProjectChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Three slots: root plus the two ids mapped above.
      this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, idIndexMap));
  }

  private FragmentProjectChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 2 goes first because the base constructor takes the list before the swipe layout.
      // Swapping the indexes would make the casts throw ClassCastException.
      super(bindingComponent, root, 0
              , (RecyclerView) bindings[2]
              , (MySwipeRefreshLayout) bindings[1]
              );
      // If the layout's root is not a ConstraintLayout, this cast throws during construction.
      this.rootLayout = (ConstraintLayout) bindings[0];
      // Clears the root's tag so it is not taken for a binding tag.
      this.rootLayout.setTag(null);

      setRootTag(root);

      // Marks the binding dirty so the first pass runs and clears the flag.
      invalidateAll();
  }

  @Override
  protected void executeBindings() {
      synchronized(this) {
          dirtyFlags = 0;
      }
  }

  public void invalidateAll() {
      synchronized(this) {
        dirtyFlags = 0x1L;
      }
      requestRebind();
  }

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
