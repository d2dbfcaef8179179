/*
 * Concrete binding for a notification list layout, built without a separate abstract base. It
 * declares its four views itself and fills them straight from the array that mapBindings builds.
 * The constructor clears the LinearLayout root's tag, attaches the binding to the root and calls
 * invalidateAll to request one pass. Because no variables or observables exist, executeBindings
 * only clears dirtyFlags, and hasPendingBindings reports whether it is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlefen.kb_project.R;

/**
 * Binding for the notification list screen.
 */
public class ActivityNotifyBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array; the root is index 0
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.refreshlayout, 3);
        sViewsWithIds.put(R.id.rv_notify, 4);
    }
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshlayout;
    @NonNull
    public final android.widget.RelativeLayout rlTop;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvNotify;

    /**
     * Five slots: the root at 0 and the four mapped ids at 1 to 4.
     */
    public ActivityNotifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityNotifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast throws ClassCastException if the view with that id has another type. A missing
        // id leaves its field null despite @NonNull.
        this.back = (android.widget.ImageView) bindings[2];
        this.refreshlayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3];
        this.rlTop = (android.widget.RelativeLayout) bindings[1];
        this.rvNotify = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The all-bits initialiser of dirtyFlags has already run, because field initialisers run
        // right after super returns, wherever they sit in the source. This call replaces that
        // value with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
