/*
 * Builds the detail-screen binding from an inflated view tree. mapBindings fills a 12-slot array
 * using the id table. The private constructor casts slots 1 to 11 into the base fields and slot 0
 * into the root layout. It then clears the root's tag, registers the binding on the root and calls
 * invalidateAll, which sets dirtyFlags and requests a pass. With no variables or observables,
 * executeBindings only resets dirtyFlags, and hasPendingBindings just reports whether it is
 * nonzero.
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
import androidx.core.widget.NestedScrollView;

import com.zenlefen.kb_project.R;

/**
 * Binds the profile detail screen; eleven tagged views go to the base class in its parameter
 * order, not id order.
 */
public class ActivityMaskDetailBindingImpl extends ActivityMaskDetailBinding {

  
  /**
   * Filled once in the static block when the class loads, so both constructors always see the
   * complete table.
   */
  @Nullable
  private static final SparseIntArray idIndexMap;
  static {
      idIndexMap = new SparseIntArray();
          // Indexes 1 to 11 must match the casts in the private constructor; 0 is the root.
          idIndexMap.put(R.id.rl_top, 1);
          idIndexMap.put(R.id.iv_close, 2);
          idIndexMap.put(R.id.tv_title, 3);
          idIndexMap.put(R.id.scroll_content, 4);
          idIndexMap.put(R.id.tv_name, 5);
          idIndexMap.put(R.id.iv_gender, 6);
          idIndexMap.put(R.id.tv_age, 7);
          idIndexMap.put(R.id.ll_des, 8);
          idIndexMap.put(R.id.tv_description, 9);
          idIndexMap.put(R.id.ll_other, 10);
          idIndexMap.put(R.id.tv_information, 11);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * -1 sets every bit, so the binding counts as pending from field initialisation until the first
   * pass.
   */
  private long dirtyFlags = -1L;

  public ActivityMaskDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Size 12 is the root plus the eleven mapped ids; a new id needs a larger count and a new
      // index.
      this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, null, idIndexMap));
  }

  private ActivityMaskDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments follow the base constructor's parameter order, so array indexes are not
      // sequential here.
      super(bindingComponent, root, 0
              , (ImageView) bindings[2]
              , (ImageView) bindings[6]
              , (LinearLayout) bindings[8]
              , (LinearLayout) bindings[10]
              , (RelativeLayout) bindings[1]
              , (NestedScrollView) bindings[4]
              , (TextView) bindings[7]
              , (TextView) bindings[9]
              , (TextView) bindings[11]
              , (TextView) bindings[5]
              , (TextView) bindings[3]
              );
      // Slot 0 must be a RelativeLayout. Otherwise the cast throws and no binding is made.
      this.rootLayout = (RelativeLayout) bindings[0];
      this.rootLayout.setTag(null);

      // Attaches this binding to the root view so it can be looked up from that view.
      setRootTag(root);

      // Sets the only dirty bit and asks for a rebind; executeBindings just clears it, as there
      // are no variables to apply.
      invalidateAll();
  }

  @Override
  protected void executeBindings() {
      synchronized(this) {
          dirtyFlags = 0;
      }
  }

  /**
   * Only the write is done under the lock, and requestRebind runs after the lock is released.
   */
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
