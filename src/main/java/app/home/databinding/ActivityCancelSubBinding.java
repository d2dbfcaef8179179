/*
 * Holds final references to the seven views of one dialog-style layout: two RelativeLayout
 * containers, a close ImageView, three TextViews and a ShadowLayout. A subclass finds the views
 * and passes them through the only constructor, which stores each one. The class keeps no other
 * state and never reads or changes the views after that.
 */
package app.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

/**
 * Base binding for the activity_cancel_sub layout. Its fields are set once in the constructor from views
 * resolved by the subclass.
 */
public abstract class ActivityCancelSubBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout llBg;
    @NonNull
    public final RelativeLayout rlCenter;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvMaybe;
    @NonNull
    public final TextView tvName;
    /**
     * Typed as ShadowLayout rather than TextView despite its prefix, so the view behind the tv_pay
     * id must be that class.
     */
    @NonNull
    public final ShadowLayout tvPay;

    /**
     * The parameter order differs from the field declaration order. Callers must follow this
     * signature, since same-typed views can be swapped silently.
     */
    protected ActivityCancelSubBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, RelativeLayout llBg, RelativeLayout rlCenter, TextView tvContent, TextView tvMaybe, TextView tvName, ShadowLayout tvPay) {
        // ViewDataBinding receives the component, root and local field count before any view field
        // is assigned. The subclass passes 0 for the count because no observable fields are
        // tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.llBg = llBg;
        this.rlCenter = rlCenter;
        this.tvContent = tvContent;
        this.tvMaybe = tvMaybe;
        this.tvName = tvName;
        this.tvPay = tvPay;
    }
}
