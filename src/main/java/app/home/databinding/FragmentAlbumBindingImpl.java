/*
 * Concrete binding for fragment_album. The static map gives six ids slots 1 to 6, the public
 * constructor has mapBindings fill a 7-slot array from the inflated tree, and the private
 * constructor casts those slots into the base fields and keeps the NestedScrollView root. The
 * layout binds no variables, so mDirtyFlags is the only state: invalidateAll sets it to 1 and
 * requests a pass, executeBindings clears it, and hasPendingBindings reads it, each access holding
 * the instance lock.
 */
package app.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenlefen.kb_home.R;

/**
 * Binding for the fragment_album layout. The root is a NestedScrollView held in slot 0.
 */
public class FragmentAlbumBindingImpl extends FragmentAlbumBinding {
    /**
     * Shared by all instances and filled once in the static block below. It is read only when the
     * public constructor calls mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    /**
     * Starts at -1, so the binding counts as pending even before the constructor's invalidateAll
     * sets it to 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final NestedScrollView rootLayout;

    static {
        // Ids take slots 1 to 6. The count of 7 in the constructor must stay one above the highest
        // slot.
        sViewIdMap.put(R.id.tv_message, 1);
        sViewIdMap.put(R.id.iv_avatar, 2);
        sViewIdMap.put(R.id.iv_add, 3);
        sViewIdMap.put(R.id.ll_clear, 4);
        sViewIdMap.put(R.id.ll_create, 5);
        sViewIdMap.put(R.id.tv_create, 6);
    }

    public FragmentAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // 7 is the highest slot (6) plus one. Adding an id without raising this count breaks the
        // slot lookup.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, sViewIdMap));
    }

    private FragmentAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast reads the slot number from the static map. For example, slot 3 is iv_add and
        // becomes ivAdd.
        super(bindingComponent, view, 0, (ImageView) bindings[3], (RoundedImageView) bindings[2], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[6], (TextView) bindings[1]);
        this.rootLayout = (NestedScrollView) bindings[0];
        // Removes the root's layout tag, and setRootTag then attaches this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Starts dirty so the initial rebind is requested.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Requests a rebind after the flag is set outside the lock.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing to 0 makes hasPendingBindings() return false.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, such as the initial -1 or the 1 set by invalidateAll, means a
            // pass is still owed.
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
        // No observable fields exist here, so changes never cause a rebind.
        return false;
    }
}
