/*
 * Builds the unlock screen binding from an inflated view tree. The public constructor has
 * mapBindings walk the tree under root and place each view whose id is in VIEW_IDS into a 23-slot
 * array. The private constructor casts those slots into the parent's twenty-two view parameters
 * and keeps slot 0 as the private root. The layout binds no data, so the only state is dirtyFlags,
 * guarded by this object's lock: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is nonzero. Construction ends with
 * invalidateAll, so a fresh binding always reports pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenlefen.kb_navigation.R;

/**
 * Binds the skin unlock layout; holds no variables, so there is never anything to bind beyond
 * clearing the dirty flag.
 */
public class ActivitySkinsLockBindingImpl extends ActivitySkinsLockBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root and is not listed
     * here.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at -1 rather than 0, so even the span before the constructor's invalidateAll counts
     * as pending.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // Each slot number must be unique, lie between 1 and 22, and match the cast the private
        // constructor applies at that index; for example, slot 8 must hold a RoundedImageView.
        VIEW_IDS.put(R.id.ll_content, 1);
        VIEW_IDS.put(R.id.rl_top, 2);
        VIEW_IDS.put(R.id.ll_top_oneunlock, 3);
        VIEW_IDS.put(R.id.tv_price, 4);
        VIEW_IDS.put(R.id.ll_enough, 5);
        VIEW_IDS.put(R.id.tv_tips, 6);
        VIEW_IDS.put(R.id.rl_bg, 7);
        VIEW_IDS.put(R.id.iv_pic, 8);
        VIEW_IDS.put(R.id.iv_lock, 9);
        VIEW_IDS.put(R.id.tv_pics, 10);
        VIEW_IDS.put(R.id.tv_name, 11);
        VIEW_IDS.put(R.id.rl_success, 12);
        VIEW_IDS.put(R.id.iv_success, 13);
        VIEW_IDS.put(R.id.rv_skins, 14);
        VIEW_IDS.put(R.id.iv_unlock, 15);
        VIEW_IDS.put(R.id.tv_task_now, 16);
        VIEW_IDS.put(R.id.ll_buy, 17);
        VIEW_IDS.put(R.id.iv_continue_unlock, 18);
        VIEW_IDS.put(R.id.tv_continue, 19);
        VIEW_IDS.put(R.id.tv_getit, 20);
        VIEW_IDS.put(R.id.iv_close, 21);
        VIEW_IDS.put(R.id.lottie_view, 22);
    }

    public ActivitySkinsLockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 23 is the root slot plus the 22 listed ids; adding an id without raising it
        // would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, VIEW_IDS));
    }

    private ActivitySkinsLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must follow the parent constructor's parameter order, not slot order; the order
        // differs, e.g. the first argument is slot 21.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.RelativeLayout) bindings[9]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[8]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[3]
                , (com.airbnb.lottie.LottieAnimationView) bindings[22]
                , (com.zenlefen.kb_common.widget.RCRelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[14]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[6]
        );
        // Slot 0 is the root view, which mapBindings fills without an entry in VIEW_IDS.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root tag drops the layout tag the binding used to find the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with everything dirty so the first frame runs executeBindings once.
        invalidateAll();
    }

    /**
     * Public so screen code can force a fresh rebind; here that only resets the flag, since
     * nothing is bound.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is ever used, since this layout has no bound variables.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read is inside the lock to match the writes in invalidateAll and executeBindings.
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
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

}
