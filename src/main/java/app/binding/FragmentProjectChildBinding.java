/*
 * Abstract binding base that exposes a list and its swipe-to-refresh container as public final
 * fields. A subclass constructor fills them after resolving the views from the layout.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlefen.kb_common.widget.MySwipeRefreshLayout;

/**
 * 基类Binding
 */
public abstract class FragmentProjectChildBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final RecyclerView rvPro;

    @NonNull
    public final MySwipeRefreshLayout srlPro;

    /**
     * Holds a RecyclerView and its MySwipeRefreshLayout. Both are set once from views the subclass
     * resolves.
     */
    protected FragmentProjectChildBinding(Object bindingComponent,
                                  android.view.View root,
                                  int localFieldCount,
                                  RecyclerView rvPro,
                                  MySwipeRefreshLayout srlPro) {
        // Fields are assigned only after the ViewDataBinding constructor returns. @NonNull is not
        // checked, so a null view is stored as is.
        super(bindingComponent, root, localFieldCount);
        this.rvPro = rvPro;
        this.srlPro = srlPro;
    }
}
