/*
 * Builds the popup binding from an inflated view with a RelativeLayout root. mapBindings fills a
 * three-slot array using the id table. The private constructor passes slot 2 as the list and slot
 * 1 as the message, clears the root tag, stores the binding on the root and marks it dirty. One
 * dirty flag under the instance lock is all the state; with no variables, executeBindings only
 * clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlefen.kb_project.R;

/**
 * Binds the pop_group_bot_at layout: a message text and a list, with a RelativeLayout root.
 */
public class PopGroupBotAtBindingImpl extends PopGroupBotAtBinding {

  
  @Nullable
  private static final SparseIntArray idIndexMap;
  static {
      idIndexMap = new SparseIntArray();
          idIndexMap.put(R.id.tv_msg, 1);
          // Indexes must match the bindings casts; index 0 is the root.
          idIndexMap.put(R.id.rv_group_bot, 2);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Holds -1 at construction, 1 after invalidateAll and 0 after executeBindings.
   */
  private long dirtyFlags = -1L;

  public PopGroupBotAtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Array size 3 covers the root and two mapped ids.
      this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, idIndexMap));
  }

  private PopGroupBotAtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 2 is passed first because the base constructor takes the RecyclerView before the
      // TextView; swapping the casts would throw ClassCastException.
      super(bindingComponent, root, 0
              , (RecyclerView) bindings[2]
              , (TextView) bindings[1]
              );
      this.rootLayout = (RelativeLayout) bindings[0];
      this.rootLayout.setTag(null);

      setRootTag(root);

      // Starts dirty so hasPendingBindings is true until the first executeBindings.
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
      // Reads under the same lock as the writers, so the latest flag is seen.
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
