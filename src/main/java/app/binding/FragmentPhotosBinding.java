/*
 * Abstract data binding base for a list page with a pull-to-refresh container, a RecyclerView, an
 * empty-state block and a bottom view. A subclass resolves the views from the inflated layout and
 * passes them up through the constructor. The constructor stores them in public final fields that
 * callers reach directly. No binding logic lives here, and nothing is observed.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 基类Binding
 */
public abstract class FragmentPhotosBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Shared fields for list-page bindings. A subclass passes views resolved by mapBindings, and
     * each field is set once in the constructor.
     */
    @NonNull
    public final android.view.View bottomView;
    
    @NonNull
    public final LinearLayout llEmpty;
    
    @NonNull
    public final NestedScrollView nestedScrollView;
    
    @NonNull
    public final RecyclerView recycler;
    
    @NonNull
    public final SmartRefreshLayout refreshlayout;
    
    @NonNull
    public final TextView tvEmpty;
    
    /**
     * The views must already be resolved and cast by the subclass. This class only stores them and
     * forwards localFieldCount to ViewDataBinding.
     */
    protected FragmentPhotosBinding(Object bindingComponent,
            android.view.View root,
            int localFieldCount,
            android.view.View bottomView,
            LinearLayout llEmpty,
            NestedScrollView nestedScrollView,
            RecyclerView recycler,
            SmartRefreshLayout refreshlayout,
            TextView tvEmpty) {
        // ViewDataBinding must be built before any field is assigned. localFieldCount is the
        // number of observable fields the subclass tracks, and FragmentPhotosBindingImpl passes 0.
        super(bindingComponent, root, localFieldCount);
        // @NonNull is not enforced here, so a null argument is stored as given and fails only when
        // a caller uses the field.
        this.bottomView = bottomView;
        this.llEmpty = llEmpty;
        this.nestedScrollView = nestedScrollView;
        this.recycler = recycler;
        this.refreshlayout = refreshlayout;
        this.tvEmpty = tvEmpty;
    }
}
