/*
 * Abstract data-binding base that stores eight views of a list screen as public final fields,
 * including a pull-to-refresh layout and a RecyclerView. The protected constructor passes the
 * binding component, root and local field count to ViewDataBinding. It then assigns each view
 * exactly once from its argument, so a subclass fixes every view at construction.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of a screen with a top bar, a refresh layout and a list, plus a create section.
 */
public abstract class ActivityMaskListBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final ImageView ivAdd;
  @NonNull
  public final ImageView ivClose;
  @NonNull
  public final LinearLayout llCreate;
  @NonNull
  public final SmartRefreshLayout refreshlayout;
  @NonNull
  public final RelativeLayout rlTop;
  @NonNull
  public final RecyclerView rvMask;
  @NonNull
  public final TextView tvCreate;
  @NonNull
  public final TextView tvTitle;


    /**
     * Field order here sets the order subclasses must pass views in.
     */
    protected ActivityMaskListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAdd
        , ImageView ivClose
        , LinearLayout llCreate
        , SmartRefreshLayout refreshlayout
        , RelativeLayout rlTop
        , RecyclerView rvMask
        , TextView tvCreate
        , TextView tvTitle
    ) {
        // Views are assigned by position only. ivAdd and ivClose share a type, as do tvCreate and
        // tvTitle, so swapped arguments still compile.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdd = ivAdd;
        this.ivClose = ivClose;
        this.llCreate = llCreate;
        this.refreshlayout = refreshlayout;
        this.rlTop = rlTop;
        this.rvMask = rvMask;
        this.tvCreate = tvCreate;
        this.tvTitle = tvTitle;
    }

}
