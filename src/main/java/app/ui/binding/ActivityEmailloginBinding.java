/*
 * Keeps thirteen views of a screen with email and password inputs as public final fields. These
 * include two EditTexts, their error text views, an eye image view, a forget text view, a login
 * container and two plain Views. The protected constructor passes the binding component, root and
 * local field count to ViewDataBinding. It then copies each view parameter into the field of the
 * same name, so the subclass alone decides which inflated view fills which field.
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
 * Binding for the password login screen. Its fields are set once and are never null.
 */
public abstract class ActivityEmailloginBinding extends ViewDataBinding {

    @NonNull
    public final EditText etEmail;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final ImageView ivBack;
    /**
     * ivBack and ivEye are both ImageViews, so swapping them in a subclass call compiles but puts
     * the wrong image view in each field.
     */
    @NonNull
    public final ImageView ivEye;
    @NonNull
    public final LinearLayout llLogin;
    @NonNull
    public final RelativeLayout topbar;
    @NonNull
    public final TextView tvEmailErr;
    @NonNull
    public final TextView tvForget;
    @NonNull
    public final TextView tvPsdErr;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTopTitle;
    @NonNull
    public final View view1;
    @NonNull
    public final View view2;

    /**
     * The parameters are in alphabetical field order, and subclasses must pass the views in this
     * exact sequence.
     */
    protected ActivityEmailloginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etEmail, EditText etPassword, ImageView ivBack, ImageView ivEye,
        LinearLayout llLogin, RelativeLayout topbar, TextView tvEmailErr, TextView tvForget,
        TextView tvPsdErr, TextView tvTip, TextView tvTopTitle, View view1, View view2) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are filled in parameter order; etEmail and etPassword share a type, so their
        // order is not checked by the compiler.
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.ivBack = ivBack;
        this.ivEye = ivEye;
        this.llLogin = llLogin;
        this.topbar = topbar;
        this.tvEmailErr = tvEmailErr;
        this.tvForget = tvForget;
        this.tvPsdErr = tvPsdErr;
        this.tvTip = tvTip;
        this.tvTopTitle = tvTopTitle;
        this.view1 = view1;
        this.view2 = view2;
    }

}
