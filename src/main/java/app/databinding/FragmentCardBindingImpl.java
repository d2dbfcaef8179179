/*
 * Concrete binding for the card draw layout. A static table maps twenty-seven view ids to slots 1
 * to 27. The public constructor has mapBindings fill a 28-entry array from the inflated tree, and
 * the private one casts each slot to its field type in the superclass's parameter order. The root
 * ConstraintLayout in slot 0 is kept privately, tagged with this binding and marked dirty so one
 * rebind is queued; since no expressions exist, that rebind only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zenlefen.kb_navigation.R;

/**
 * Binds the gacha draw layout; its root ConstraintLayout is kept privately, apart from
 * clContent at slot 1.
 */
public class FragmentCardBindingImpl extends FragmentCardBinding {

    /**
     * Ids fill slots 1 to 27; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Initialised to all bits set, but the constructor's invalidateAll replaces the value with 0x1
     * before anything reads it.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Each put pairs a layout id with its slot in the bindings array. Slots must stay unique
        // and below the array size of 28 passed in the constructor.
        VIEW_IDS.put(R.id.cl_content, 1);
        VIEW_IDS.put(R.id.playerView, 2);
        VIEW_IDS.put(R.id.rl_one, 3);
        VIEW_IDS.put(R.id.rl_one_price, 4);
        VIEW_IDS.put(R.id.tv_one_price, 5);
        VIEW_IDS.put(R.id.tv_one_gacha, 6);
        VIEW_IDS.put(R.id.tv_one_x, 7);
        VIEW_IDS.put(R.id.tv_one, 8);
        VIEW_IDS.put(R.id.rl_ten, 9);
        VIEW_IDS.put(R.id.rl_ten_price, 10);
        VIEW_IDS.put(R.id.tv_ten_price, 11);
        VIEW_IDS.put(R.id.tv_ten_gacha, 12);
        VIEW_IDS.put(R.id.tv_ten_x, 13);
        VIEW_IDS.put(R.id.tv_ten, 14);
        VIEW_IDS.put(R.id.iv_limited, 15);
        VIEW_IDS.put(R.id.iv_sale, 16);
        VIEW_IDS.put(R.id.iv_sale_number, 17);
        VIEW_IDS.put(R.id.iv_free_tip, 18);
        VIEW_IDS.put(R.id.iv_skins, 19);
        VIEW_IDS.put(R.id.iv_one_free, 20);
        VIEW_IDS.put(R.id.iv_ten_must, 21);
        VIEW_IDS.put(R.id.iv_ten_flash, 22);
        VIEW_IDS.put(R.id.rl_chat, 23);
        VIEW_IDS.put(R.id.iv_image, 24);
        VIEW_IDS.put(R.id.tv_chat, 25);
        VIEW_IDS.put(R.id.iv_skins_chat, 26);
        // lottie_view takes the highest slot, 27, which is why the array is sized 28.
        VIEW_IDS.put(R.id.lottie_view, 27);
    }

    public FragmentCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots is the root plus 27 mapped ids; raise it when adding ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, VIEW_IDS));
    }

    private FragmentCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows FragmentCardBinding's parameters, not slots: e.g. the image at slot 24 comes
        // third.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[16]
                , (com.zenlefen.kb_common.widget.GradientTagTextView) bindings[17]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[21]
                , (com.airbnb.lottie.LottieAnimationView) bindings[27]
                , (com.google.android.exoplayer2.ui.PlayerView) bindings[2]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
        );
        // Slot 0 is filled from the root itself, not from the id table, so this cast needs the
        // layout's top element to be a ConstraintLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag is cleared on the root only; child tags are left as mapBindings leaves them.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, which lets it be looked up from that view later.
        setRootTag(root);
        // Marks the binding dirty and queues the first rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single dirty bit, since the layout declares no variables.
            dirtyFlags = 0x1L;
        }
        // Called outside the lock; it only schedules executeBindings and does not run it here.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no bound expressions, the rebind has nothing to apply, so resetting the flag to
            // zero is all it does.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending. After construction, only invalidateAll sets the
            // flag and only executeBindings clears it.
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
        // No observable fields, so this never reports a change.
        return false;
    }

}
