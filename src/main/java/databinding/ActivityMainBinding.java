/*
 * Binds the main screen's layout. mapBindings walks the RelativeLayout root into an eleven-slot
 * array using the indices in sViewsWithIds. The private constructor casts each slot into a public
 * view field, then tags the root and marks the binding dirty. The fields include the content
 * frame, the custom MainBottomBarView and an ImageView for each tab. With no variables,
 * executeBindings only clears dirtyFlags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlefen.kotlinbox.R;

/**
 * Binding for the main screen: the tab content frame and the bottom bar with its tab icons.
 */
public class ActivityMainBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array; the root is index 0
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.f_content, 1);
        sViewsWithIds.put(R.id.bottom_bar_container, 2);
        sViewsWithIds.put(R.id.bottom_bar, 3);
        sViewsWithIds.put(R.id.main_tab_container, 4);
        sViewsWithIds.put(R.id.iv_home, 5);
        sViewsWithIds.put(R.id.iv_chat, 6);
        sViewsWithIds.put(R.id.iv_create, 7);
        sViewsWithIds.put(R.id.iv_land, 8);
        sViewsWithIds.put(R.id.iv_me, 9);
        sViewsWithIds.put(R.id.iv_experiment, 10);
    }
    @NonNull
    public final com.zenlefen.kotlinbox.MainBottomBarView bottomBar;
    @NonNull
    public final android.widget.FrameLayout bottomBarContainer;
    @NonNull
    public final android.widget.FrameLayout fContent;
    @NonNull
    public final android.widget.ImageView ivChat;
    @NonNull
    public final android.widget.ImageView ivCreate;
    @NonNull
    public final android.widget.ImageView ivExperiment;
    @NonNull
    public final android.widget.ImageView ivHome;
    @NonNull
    public final android.widget.ImageView ivLand;
    @NonNull
    public final android.widget.ImageView ivMe;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mainTabContainer;

    public ActivityMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one slot for the root plus the ten ids registered above, so adding an id to
        // sViewsWithIds needs this count raised with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast has to match the view type in the layout, or construction throws
        // ClassCastException; for example, slot 3 holds the bottom_bar view and must be a
        // MainBottomBarView.
        this.bottomBar = (com.zenlefen.kotlinbox.MainBottomBarView) bindings[3];
        this.bottomBarContainer = (android.widget.FrameLayout) bindings[2];
        this.fContent = (android.widget.FrameLayout) bindings[1];
        this.ivChat = (android.widget.ImageView) bindings[6];
        this.ivCreate = (android.widget.ImageView) bindings[7];
        this.ivExperiment = (android.widget.ImageView) bindings[10];
        this.ivHome = (android.widget.ImageView) bindings[5];
        this.ivLand = (android.widget.ImageView) bindings[8];
        this.ivMe = (android.widget.ImageView) bindings[9];
        this.mainTabContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones start value with 1, so the binding stays pending until
            // executeBindings runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because only invalidateAll
            // ever sets a bit again.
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
        // No observable fields are tracked, so a field change never triggers a rebind.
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
