/*
 * Concrete binding for the tabbed header layout. Nine ids map to slots 1 to 9, and the public
 * constructor has mapBindings fill a ten-entry array. The private constructor casts the slots into
 * the superclass's parameters, passing slot 0, the root, as tabContainer. The binding is then
 * tagged on the root and marked dirty; because no variables exist, each rebind only resets the
 * flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlefen.kb_navigation.R;

/**
 * Binds a layout that has no variables, so executeBindings only clears the dirty flag and sets no
 * view properties.
 */
public class FragmentLandBindingImpl extends FragmentLandBinding {

    /**
     * Always assigned in the static block, despite the Nullable annotation.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot in the bindings array that mapBindings fills; slot 0 is the root,
        // so the numbers start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_land_header, 1);
        sViewsWithIds.put(R.id.rl_god, 2);
        sViewsWithIds.put(R.id.tv_god, 3);
        sViewsWithIds.put(R.id.iv_god, 4);
        sViewsWithIds.put(R.id.iv_tips, 5);
        sViewsWithIds.put(R.id.view_land_header_divider, 6);
        sViewsWithIds.put(R.id.rl_content, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
        sViewsWithIds.put(R.id.tabLayout, 9);
    }

    /**
     * Starts as -1, with all bits set; the constructor's invalidateAll sets it to 0x1 before any
     * read.
     */
    private long mDirtyFlags = -1L;

    public FragmentLandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 10 must be one more than the highest slot here (9); a larger slot would
        // fall outside the array.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    /**
     * Takes the filled bindings array. Slot 0 is the root LinearLayout, which becomes tabContainer
     * through the superclass.
     */
    private FragmentLandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots by number, so their order must follow the superclass constructor's
        // parameters, not the table order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.angcyo.tablayout.DslTabLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        // Clears the tag on the root so it is not read as a binding tag before setRootTag stores
        // this binding on the view.
        this.tabContainer.setTag(null);
        // Attaches this binding to the root view so it can be recovered from that view later.
        setRootTag(root);
        // Queues the first rebind; until executeBindings runs, hasPendingBindings returns true.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Any value other than zero means a rebind is pending; this layout uses only bit 0x1.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark the binding dirty.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The queued rebind has no expressions to apply, so clearing the flag is its only
            // effect.
            mDirtyFlags = 0;
        }
    }
}
