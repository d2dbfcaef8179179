/*
 * Holds the views of the email verification screen as public final fields, so screen code can
 * reach them without looking them up by id. The protected constructor passes the binding
 * component, the root view and the local field count to ViewDataBinding. It then stores the
 * fourteen views exactly as given and does not check them. Which inflated view goes to which
 * parameter is left entirely to the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zenlefen.kb_common.widget.MobileVerifyView;

/**
 * Binding for the email verification screen. Every view field is set once in the constructor and
 * is never null.
 */
public abstract class ActivityEmailVerifyBinding extends ViewDataBinding {

    /**
     * Like every field here, ivBack is final, so the view it refers to cannot be replaced after
     * construction.
     */
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivTop;
    @NonNull
    public final LinearLayout llHelp;
    @NonNull
    public final MobileVerifyView mobview;
    @NonNull
    public final RelativeLayout rlMob;
    @NonNull
    public final RelativeLayout topbar;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvMyemail;
    @NonNull
    public final TextView tvResend;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTip2;
    @NonNull
    public final TextView tvTopTitle;
    @NonNull
    public final TextView tvWrong;
    @NonNull
    public final TextView tvWrongTip;

    /**
     * The parameters are in alphabetical field order, not layout order. The subclass must pass its
     * views in this exact sequence.
     */
    protected ActivityEmailVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBack, ImageView ivTop, LinearLayout llHelp, MobileVerifyView mobview,
        RelativeLayout rlMob, RelativeLayout topbar, TextView tvEmail, TextView tvMyemail,
        TextView tvResend, TextView tvTip, TextView tvTip2, TextView tvTopTitle, TextView tvWrong,
        TextView tvWrongTip) {
        // _localFieldCount is passed straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        // Each parameter is copied to the field of the same name, so any mistake in the subclass's
        // argument order goes straight into these fields.
        this.ivBack = ivBack;
        this.ivTop = ivTop;
        this.llHelp = llHelp;
        this.mobview = mobview;
        this.rlMob = rlMob;
        this.topbar = topbar;
        this.tvEmail = tvEmail;
        this.tvMyemail = tvMyemail;
        this.tvResend = tvResend;
        this.tvTip = tvTip;
        this.tvTip2 = tvTip2;
        this.tvTopTitle = tvTopTitle;
        this.tvWrong = tvWrong;
        this.tvWrongTip = tvWrongTip;
    }

}
