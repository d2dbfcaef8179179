/*
 * Holds five views of the notify screen, one ImageView and four TextViews, as public final fields
 * that a generated subclass fills. The constructor passes the binding component, root and local
 * field count to ViewDataBinding, then stores each view. Because four parameters share the
 * TextView type, only their names tie each argument to its field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Common fields for the activity_landing_notify screen; the subclass fills them from the views array.
 */
public abstract class ActivityLandingNotifyBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAllow;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvLater;
    @NonNull
    public final ImageView ivTop;
    @NonNull
    public final TextView tvTitle;

    /**
     * The arguments are views in alphabetical field order, not layout order, so callers must pass
     * them by name.
     */
    protected ActivityLandingNotifyBinding(Object component, View view, int localFieldCount,
                                      ImageView ivTop,
                                      TextView tvAllow,
                                      TextView tvContent,
                                      TextView tvLater,
                                      TextView tvTitle) {
        super(component, view, localFieldCount);
        this.ivTop = ivTop;
        this.tvAllow = tvAllow;
        this.tvContent = tvContent;
        this.tvLater = tvLater;
        this.tvTitle = tvTitle;
    }
}
