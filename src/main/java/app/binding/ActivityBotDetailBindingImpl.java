/*
 * Builds the binding from an already inflated root. mapBindings fills a twenty-two slot array from
 * sViewsWithIds, and the private constructor casts slots 1 to 21 into the base class's view fields
 * and slot 0 into rootLayout. It then clears the root's tag, attaches itself with setRootTag and
 * calls invalidateAll. With no variables or observed fields, its only state is dirtyFlags under
 * synchronized(this): invalidateAll sets 1 and requests a rebind, executeBindings sets 0, and
 * hasPendingBindings reports a nonzero value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlefen.kb_project.R;

/**
 * Binding for the activity_bot_detail layout; it has no variables, so executeBindings only clears the
 * dirty flag.
 */
public class ActivityBotDetailBindingImpl extends ActivityBotDetailBinding  {

    /**
     * Each of indexes 1 to 21 appears exactly once; slot 0 is not listed because it holds the
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.view_bg, 2);
        sViewsWithIds.put(R.id.top_bar, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
        sViewsWithIds.put(R.id.lottie_view, 6);
        sViewsWithIds.put(R.id.coordinatorLayout, 7);
        sViewsWithIds.put(R.id.appbar, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.tv_chater_name, 10);
        sViewsWithIds.put(R.id.tv_desc, 11);
        sViewsWithIds.put(R.id.flowlayout, 12);
        sViewsWithIds.put(R.id.ll_uid, 13);
        sViewsWithIds.put(R.id.tv_uid_label, 14);
        sViewsWithIds.put(R.id.tv_uid, 15);
        sViewsWithIds.put(R.id.iv_uid_copy, 16);
        sViewsWithIds.put(R.id.rl_shard, 17);
        sViewsWithIds.put(R.id.tv_shard, 18);
        sViewsWithIds.put(R.id.iv_up, 19);
        sViewsWithIds.put(R.id.tablayout, 20);
        sViewsWithIds.put(R.id.viewpager, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityBotDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 22 covers the root at index 0 plus the ids mapped to 1 through 21; adding an id
        // means raising this count too.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    /**
     * Takes the array from the public constructor; for example R.id.appbar was put at 8, so
     * bindings[8] must be an AppBarLayout, and it is passed first as the appbar parameter.
     */
    private ActivityBotDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are listed in the base constructor's parameter order; each index must point at
        // the view whose id maps to it, or a cast fails or a field gets the wrong view.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (com.zenlefen.kb_common.widget.FlowLayout) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[21]
            );
        // The root must be a RelativeLayout; any other root type makes this cast throw
        // ClassCastException.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, which the layout inflater left on it, before setRootTag stores
        // this binding on the root.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Comes after every field is set; it replaces the all-ones start value of dirtyFlags with
        // 1 and requests a rebind.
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
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock invalidateAll uses. An invalidateAll that writes before
            // this line is cleared here, and one that writes after leaves 1 for the next pass.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still pending; the flag goes back to 0 only inside
            // executeBindings.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 nothing is observed, so false is returned and no field change
        // asks for a rebind.
        return false;
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
