/*
 * Keeps thirteen views of a screen with email and code inputs as public final fields. These are
 * two EditTexts with their error text views, a send text view, a login container and two plain
 * Views. The protected constructor passes the binding component, root and local field count to
 * ViewDataBinding. It then stores each view parameter in the field of the same name, so the
 * subclass alone decides which inflated view fills which field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the verification-code login screen. Its fields are set once and are never null.
 */
public abstract class ActivityEmailforgetBinding extends ViewDataBinding {

    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llLogin;
    @NonNull
    public final RelativeLayout topbar;
    @NonNull
    public final TextView tvEmailErr;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvPsdErr;
    @NonNull
    public final TextView tvSend;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTopTitle;
    /**
     * view1 and view2 are typed only as View, so the constructor accepts any view class for them.
     */
    @NonNull
    public final View view1;
    @NonNull
    public final View view2;

    /**
     * The parameters are in alphabetical field order, and subclasses must pass the views in this
     * sequence.
     */
    protected ActivityEmailforgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etCode, EditText etEmail, ImageView ivBack, LinearLayout llLogin,
        RelativeLayout topbar, TextView tvEmailErr, TextView tvLogin, TextView tvPsdErr,
        TextView tvSend, TextView tvTip, TextView tvTopTitle, View view1, View view2) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are filled in parameter order; a subclass that swapped etCode and etEmail, both
        // EditTexts, would leave each field holding the other input.
        this.etCode = etCode;
        this.etEmail = etEmail;
        this.ivBack = ivBack;
        this.llLogin = llLogin;
        this.topbar = topbar;
        this.tvEmailErr = tvEmailErr;
        this.tvLogin = tvLogin;
        this.tvPsdErr = tvPsdErr;
        this.tvSend = tvSend;
        this.tvTip = tvTip;
        this.tvTopTitle = tvTopTitle;
        this.view1 = view1;
        this.view2 = view2;
    }

}
