/*
 * Builds the login screen binding from an inflated root. The static map gives twenty ids slots 1
 * to 20, and the public constructor lets mapBindings fill a twenty-one-slot array from the view
 * tree. The private constructor casts each slot to the type ActivityLoginBinding expects and
 * passes it in that class's parameter order, with slot 0 going to rootLayout. It then tags the
 * root and calls invalidateAll, so one pass is pending until executeBindings clears pendingFlags.
 * No view receives data, and every flag access locks on the binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zenlefen.kb_common.widget.OutlineFrameLayout;
import com.zenlefen.kb_user.R;

/**
 * Maps the login layout's twenty ids onto the slots the ActivityLoginBinding fields are filled from.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    /**
     * Static and filled once in the static block, so all instances share one table.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    // View ids and their index in the mapped views array
    static {
        // Slot 0 is the root, so numbering starts at 1. Each slot must be unique and below the
        // count passed to the constructor.
        viewIndexMap.put(R.id.v_legacy_top_background, 1);
        viewIndexMap.put(R.id.ab_player_view, 2);
        viewIndexMap.put(R.id.fl_banner_container, 3);
        viewIndexMap.put(R.id.vp_banner, 4);
        viewIndexMap.put(R.id.rl_full_banner_container, 5);
        viewIndexMap.put(R.id.iv_full_banner, 6);
        viewIndexMap.put(R.id.tv_title, 7);
        viewIndexMap.put(R.id.tv_subtitle, 8);
        viewIndexMap.put(R.id.ll_login_ab_copy, 9);
        viewIndexMap.put(R.id.tv_login_ab_title, 10);
        viewIndexMap.put(R.id.tv_login_ab_subtitle, 11);
        viewIndexMap.put(R.id.ll_bottom, 12);
        viewIndexMap.put(R.id.ll_google, 13);
        viewIndexMap.put(R.id.tv_google, 14);
        viewIndexMap.put(R.id.ll_email, 15);
        viewIndexMap.put(R.id.tv_email, 16);
        viewIndexMap.put(R.id.tv_argument, 17);
        viewIndexMap.put(R.id.lottie_view, 18);
        viewIndexMap.put(R.id.google_login_loading, 19);
        viewIndexMap.put(R.id.google_login_loading_animation, 20);
    }

    /**
     * Starts at -1, with every bit set, so the binding counts as pending before invalidateAll
     * runs.
     */
    private long pendingFlags = -1L;


    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 21 is the root plus twenty mapped ids; it must change whenever an id is
        // added or removed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, viewIndexMap));
    }

    /**
     * Runs when the scheduled pass executes. It binds nothing and only resets the flags.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears every pending bit, so hasPendingBindings() returns false.
            pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a pass is pending. Reading under the lock sees writes made
            // on other threads.
            return pendingFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Always false: no observables are bound in this layout.
        return false;
    }

    /**
     * For example, R.id.tv_email maps to slot 16, so view[16] is cast to TextView and passed
     * fourteenth among the views, becoming tvEmail.
     */
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] view) {
        // Arguments follow ActivityLoginBinding's parameter order. For example, slot 19 (loading
        // frame) and slot 20 (its animation) are passed third and fourth.
        super(bindingComponent, root,
                0,
                (PlayerView) view[2],
                (FrameLayout) view[3],
                (FrameLayout) view[19],
                (LottieAnimationView) view[20],
                (ImageView) view[6],
                (LinearLayout) view[12],
                (LinearLayout) view[15],
                (LinearLayout) view[13],
                (LinearLayout) view[9],
                (LottieAnimationView) view[18],
                (RelativeLayout) view[0],
                (OutlineFrameLayout) view[5],
                (TextView) view[17],
                (TextView) view[16],
                (TextView) view[14],
                (AppCompatTextView) view[11],
                (AppCompatTextView) view[10],
                (TextView) view[8],
                (TextView) view[7],
                (View) view[1],
                (ViewPager2) view[4]
        );
        // rootLayout is the superclass field already set from slot 0, so it must be assigned
        // before this line.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks the first pass as pending and asks for a rebind before the constructor returns.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets one bit, replacing whatever was pending.
            pendingFlags = 1L;
        }
        // Called outside the lock after the flag is set, so the scheduled pass finds work pending.
        requestRebind();
    }
}
