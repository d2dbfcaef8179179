/*
 * Concrete binding for a single notification's detail layout, declaring its six views itself
 * rather than through an abstract base. mapBindings fills a seven-slot array from the id table.
 * The constructor casts slots 1 to 6 into fields, clears the LinearLayout root's tag, attaches the
 * binding to the root and calls invalidateAll. The layout binds nothing, so dirtyFlags is all the
 * state it keeps: invalidateAll sets it to 1 and executeBindings sets it back to 0, both under the
 * object's lock.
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
 * Binding for one notification's detail screen.
 */
public class ActivityNotifyDetailBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array; the root is index 0
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.scroll_content, 3);
        sViewsWithIds.put(R.id.tv_notify_title, 4);
        sViewsWithIds.put(R.id.tv_notify_date, 5);
        sViewsWithIds.put(R.id.tv_notify_content, 6);
    }
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.RelativeLayout rlTop;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollContent;
    @NonNull
    public final android.widget.TextView tvNotifyContent;
    @NonNull
    public final android.widget.TextView tvNotifyDate;
    @NonNull
    public final android.widget.TextView tvNotifyTitle;

    public ActivityNotifyDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six mapped ids. Adding an id means a new index in the
        // table and a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityNotifyDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.back = (android.widget.ImageView) bindings[2];
        this.rlTop = (android.widget.RelativeLayout) bindings[1];
        this.scrollContent = (androidx.core.widget.NestedScrollView) bindings[3];
        // Content, date and title read slots 6, 5 and 4, in field order rather than slot order.
        // All three are TextViews, so a wrong index would still compile.
        this.tvNotifyContent = (android.widget.TextView) bindings[6];
        this.tvNotifyDate = (android.widget.TextView) bindings[5];
        this.tvNotifyTitle = (android.widget.TextView) bindings[4];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
            // True from field initialisation until the first executeBindings, since both -1 and 1
            // are nonzero.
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
