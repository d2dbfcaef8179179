/*
 * Concrete binding for the live show card layout under a RelativeLayout root. mapBindings gathers
 * the root and seven id-tagged views into an eight-slot array. The private constructor casts slots
 * 1 to 7 into the base class fields, keeps slot 0 as rootLayout and calls invalidateAll to
 * schedule a first pass. With no variables or observables, dirtyFlags is the only state:
 * invalidation sets it to 1, executeBindings clears it and hasPendingBindings reads it, each under
 * the instance lock.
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

import com.lihang.ShadowLayout;
import com.zenlefen.kb_common.widget.RightTopCornerView;
import com.zenlefen.kb_project.R;

/**
 * Binds the item_bot_liveshow card and feeds its seven views to ItemBotLiveshowBinding.
 */
public class ItemBotLiveshowBindingImpl extends ItemBotLiveshowBinding {

  
  @Nullable
  private static final SparseIntArray idIndexMap;
  static {
      idIndexMap = new SparseIntArray();
          // Index order follows the layout, not the base fields; the constructor casts by these
          // numbers.
          idIndexMap.put(R.id.sd_layout, 1);
          idIndexMap.put(R.id.ll_text, 2);
          idIndexMap.put(R.id.iv_lock, 3);
          idIndexMap.put(R.id.tv_name, 4);
          idIndexMap.put(R.id.iv_vip, 5);
          idIndexMap.put(R.id.tv_price, 6);
          idIndexMap.put(R.id.right_view, 7);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Starts with every bit set, and the constructor's invalidateAll narrows it to 1 before the
   * constructor returns.
   */
  private long dirtyFlags = -1L;

  public ItemBotLiveshowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Eight slots: the root at 0 plus seven mapped ids.
      this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, null, idIndexMap));
  }

  private ItemBotLiveshowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Lock icon is slot 3 and card slot 1, so a wrong index here gives a ClassCastException or
      // the wrong view.
      super(bindingComponent, root, 0
              , (ImageView) bindings[3]
              , (ImageView) bindings[5]
              , (LinearLayout) bindings[2]
              , (RightTopCornerView) bindings[7]
              , (ShadowLayout) bindings[1]
              , (TextView) bindings[4]
              , (TextView) bindings[6]
              );
      // Slot 0 is the inflated root, so if the layout's root is not a RelativeLayout this cast
      // throws during construction.
      this.rootLayout = (RelativeLayout) bindings[0];
      // The root's plain tag is cleared before setRootTag attaches this binding to the root.
      this.rootLayout.setTag(null);

      setRootTag(root);

      // Starts with one dirty bit so a first rebind is scheduled.
      invalidateAll();
  }

  @Override
  protected void executeBindings() {
      synchronized(this) {
          dirtyFlags = 0;
      }
  }

  /**
   * Any non-zero value counts as pending, so one bit is enough. requestRebind is called after the
   * lock is released.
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

    /**
     * No observable fields are bound, so a change never marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

  
}
