/*
 * Abstract data-binding base holding eleven views of a detail screen as public final fields. A
 * subclass resolves the views from its layout and passes them to the one protected constructor.
 * That constructor hands the binding component, root and local field count to ViewDataBinding
 * before storing each view once. Nothing here reads the fields afterwards.
 */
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
    public final ImageView ivClose;

    /**
     * ivClose and ivGender share a type, so they too depend on argument order alone.
     */
    @NonNull
    public final ImageView ivGender;

    @NonNull
    public final LinearLayout llDes;

    @NonNull
    public final LinearLayout llOther;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final NestedScrollView scrollContent;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvInformation;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTitle;

    /**
     * The parameters are grouped by type and not by layout order. A subclass must match this exact
     * sequence, especially among the five TextViews, where a swap still compiles.
     */
    protected ActivityMaskDetailBinding(Object bindingComponent,
                                 android.view.View root,
                                 int localFieldCount,
                                 ImageView ivClose,
                                 ImageView ivGender,
                                 LinearLayout llDes,
                                 LinearLayout llOther,
                                 RelativeLayout rlTop,
                                 NestedScrollView scrollContent,
                                 TextView tvAge,
                                 TextView tvDescription,
                                 TextView tvInformation,
                                 TextView tvName,
                                 TextView tvTitle) {
        // Java requires this call to come before any field is set. The assignments below copy
        // references in parameter order, with no null check and no type check beyond the declared
        // types.
        super(bindingComponent, root, localFieldCount);
        this.ivClose = ivClose;
        this.ivGender = ivGender;
        this.llDes = llDes;
        this.llOther = llOther;
        this.rlTop = rlTop;
        this.scrollContent = scrollContent;
        this.tvAge = tvAge;
        this.tvDescription = tvDescription;
        this.tvInformation = tvInformation;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
    }
}
