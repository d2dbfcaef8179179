/*
 * Holds final, typed references to five views of the fragment_bot_skins layout: two LinearLayouts,
 * a RecyclerView, a NestedScrollView and a TextView. The subclass resolves them and passes them
 * in. The constructor hands the binding component, root and local field count to ViewDataBinding
 * and then stores the views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Typed view references for the fragment_bot_skins layout; the empty-state text lives beside the list
 * so callers can switch between them.
 */
public abstract class FragmentBotSkinsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final NestedScrollView nestedscrollview;

  @NonNull
  public final TextView tvEmpty;

  /**
   * The scroll view comes before the recycler in the parameters but after it in the field list;
   * callers must match the parameter order, not the field order.
   */
  protected FragmentBotSkinsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent, LinearLayout llEmpty, NestedScrollView nestedscrollview,
      RecyclerView recycler, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.llEmpty = llEmpty;
    // Assignment is by name, so the differing parameter and field orders have no effect on which
    // view each field holds.
    this.recycler = recycler;
    this.nestedscrollview = nestedscrollview;
    this.tvEmpty = tvEmpty;
  }
}
