/*
 * Builds the AI and album binding in three steps: it maps view ids in the inflated tree to array
 * slots, casts those slots into the base fields, and keeps one dirty flag for rebind scheduling.
 * Construction runs mapBindings, then the base constructor, then root tag handling, and finally
 * invalidateAll, which sets the flag and queues a rebind. executeBindings does no view work. It
 * only resets the flag so that hasPendingBindings returns false. Every access to the flag is
 * guarded by synchronized on this.
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.zenlefen.kb_home.R;

/**
 * Binding for the AI and album layout. Slot 0 is the root RelativeLayout.
 */
public class ActivityCreateAvatarBindingImpl extends ActivityCreateAvatarBinding {
    /**
     * Static and shared by every instance. It is filled once when the class loads and only read
     * after that.
     */
    @Nullable
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    /**
     * Starts at -1, which hasPendingBindings already treats as pending. The constructor's
     * invalidateAll then replaces it with 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // Slots 1 to 9. The count of 10 in the constructor is the highest slot plus one.
        sViewIdMap.put(R.id.ll_top, 1);
        sViewIdMap.put(R.id.iv_close, 2);
        sViewIdMap.put(R.id.ll_ai, 3);
        sViewIdMap.put(R.id.iv_ai, 4);
        sViewIdMap.put(R.id.tv_ai, 5);
        sViewIdMap.put(R.id.ll_album, 6);
        sViewIdMap.put(R.id.iv_album, 7);
        sViewIdMap.put(R.id.tv_album, 8);
        sViewIdMap.put(R.id.viewpager, 9);
    }

    public ActivityCreateAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // 10 must stay greater than every slot number in the static map.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, null, sViewIdMap));
    }

    private ActivityCreateAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // For example, slot 4 (iv_ai) becomes ivAi and slot 7 (iv_album) becomes ivAlbum.
        // The order matches the base constructor signature.
        super(bindingComponent, view, 0, (ImageView) bindings[4], (ImageView) bindings[7], (ImageView) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[6], (RelativeLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[8], (ViewPager2) bindings[9]);
        // Slot 0 is not in the id map. It holds the root, which must be a RelativeLayout or this
        // cast throws ClassCastException.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the plain tag on the root. setRootTag then links this binding to the view that
        // was passed in.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Marks the binding dirty so a first rebind is queued.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Queues a rebind after the flag is set.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zero means clean, and hasPendingBindings() reports false.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields, so changes never trigger a rebind.
        return false;
    }
}
