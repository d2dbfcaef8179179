/*
 * Declares the pager screen's three views as public final fields, which a generated subclass fills
 * once it has found the views. The subclass looks up and casts the views and passes them to the
 * constructor. This class only forwards the binding component, root and local field count to
 * ViewDataBinding, then stores each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zenlefen.kb_common.widget.RoundedProgressBar;

/**
 * Binding for the pager screen with a back button and a progress bar. Its fields are set once and
 * are never null.
 */
public abstract class ActivityLandingBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RoundedProgressBar progressBar;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The views must be passed in this order: back button, progress bar, pager.
     */
    protected ActivityLandingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBack, RoundedProgressBar progressBar, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.progressBar = progressBar;
        this.viewPager = viewPager;
    }

}
