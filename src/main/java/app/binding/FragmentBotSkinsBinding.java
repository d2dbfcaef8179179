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
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView nestedscrollview;

  @NonNull
  public final TextView textEmpty;

  /**
   * The scroll view comes before the recyclerView in the parameters but after it in the field list;
   * callers must match the parameter order, not the field order.
   */
  protected FragmentBotSkinsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutContent, LinearLayout layoutTop, NestedScrollView nestedscrollview,
      RecyclerView recyclerView, TextView textEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContent = layoutContent;
    this.layoutTop = layoutTop;
    this.recyclerView = recyclerView;
    this.nestedscrollview = nestedscrollview;
    this.textEmpty = textEmpty;
  }
}
