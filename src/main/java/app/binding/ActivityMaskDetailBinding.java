package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * 基类Binding
 */
public abstract class ActivityMaskDetailBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Shared fields for profile-style layouts. All views come from the subclass and are assigned
     * once.
     */
    @NonNull
    public final ImageView ivIconLeft;

    @NonNull
    public final ImageView ivIconRight;

    @NonNull
    public final LinearLayout llFirst;

    @NonNull
    public final LinearLayout llSecond;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final NestedScrollView scrollContent;

    @NonNull
    public final TextView tvFirst;

    @NonNull
    public final TextView tvSecond;

    @NonNull
    public final TextView tvThird;

    @NonNull
    public final TextView tvFourth;

    @NonNull
    public final TextView tvFifth;

    /**
     * The parameters are grouped by type and not by layout order. A subclass must match this exact
     * sequence, especially among the five TextViews, where a swap still compiles.
     */
    protected ActivityMaskDetailBinding(Object bindingComponent,
                                 android.view.View root,
                                 int localFieldCount,
                                 ImageView ivIconLeft,
                                 ImageView ivIconRight,
                                 LinearLayout llFirst,
                                 LinearLayout llSecond,
                                 RelativeLayout rlTop,
                                 NestedScrollView scrollContent,
                                 TextView tvFirst,
                                 TextView tvSecond,
                                 TextView tvThird,
                                 TextView tvFourth,
                                 TextView tvFifth) {
        super(bindingComponent, root, localFieldCount);
        this.ivIconLeft = ivIconLeft;
        this.ivIconRight = ivIconRight;
        this.llFirst = llFirst;
        this.llSecond = llSecond;
        this.rlTop = rlTop;
        this.scrollContent = scrollContent;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvFourth = tvFourth;
        this.tvFifth = tvFifth;
    }
}
