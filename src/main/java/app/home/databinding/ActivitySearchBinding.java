/*
 * Declares the abstract binding for the search screen layout. It holds fourteen final view
 * references that a concrete subclass resolves from the inflated tree and passes to the one
 * protected constructor. The constructor forwards the component, root and local field count to
 * ViewDataBinding and then stores each view, so all fields are set before any caller can read
 * them.
 */
package app.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the search screen: search bar, hot and recent searches, results and the create entry.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etSearch;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivClearWone;
    @NonNull
    public final android.widget.ImageView ivDelete;
    @NonNull
    public final android.widget.LinearLayout llNoSearch;
    @NonNull
    public final android.widget.LinearLayout llSearchHot;
    @NonNull
    public final android.widget.LinearLayout llSearchInitial;
    @NonNull
    public final android.widget.LinearLayout llSearchIp;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSearch;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSearchHistory;
    @NonNull
    public final android.widget.LinearLayout searchTopBar;
    @NonNull
    public final android.widget.TextView tvCreate;
    @NonNull
    public final android.widget.TextView tvHot;
    @NonNull
    public final android.widget.TextView tvIp;

    /**
     * Views are passed in field-name order.
     */
    protected ActivitySearchBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.EditText etSearch
            , android.widget.ImageView ivBack
            , android.widget.ImageView ivClearWone
            , android.widget.ImageView ivDelete
            , android.widget.LinearLayout llNoSearch
            , android.widget.LinearLayout llSearchHot
            , android.widget.LinearLayout llSearchInitial
            , android.widget.LinearLayout llSearchIp
            , androidx.recyclerview.widget.RecyclerView rvSearch
            , androidx.recyclerview.widget.RecyclerView rvSearchHistory
            , android.widget.LinearLayout searchTopBar
            , android.widget.TextView tvCreate
            , android.widget.TextView tvHot
            , android.widget.TextView tvIp) {
        // The subclass passes 0 here, since this layout observes no fields.
        super(bindingComponent, root, localFieldCount);
        // One assignment per parameter. Five parameters are LinearLayout, three are ImageView, and
        // two each are RecyclerView and TextView. A swapped argument in the subclass still
        // compiles and only shows up as the wrong view on a field.
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivClearWone = ivClearWone;
        this.ivDelete = ivDelete;
        this.llNoSearch = llNoSearch;
        this.llSearchHot = llSearchHot;
        this.llSearchInitial = llSearchInitial;
        this.llSearchIp = llSearchIp;
        this.rvSearch = rvSearch;
        this.rvSearchHistory = rvSearchHistory;
        this.searchTopBar = searchTopBar;
        this.tvCreate = tvCreate;
        this.tvHot = tvHot;
        this.tvIp = tvIp;
    }
}
