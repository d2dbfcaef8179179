package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Common fields for the update dialog; the subclass fills them from the views array.
 */
public abstract class UpdateDialogBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView allowButton;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView laterButton;
    @NonNull
    public final ImageView topImage;
    @NonNull
    public final TextView titleText;

    /**
     * The arguments are views in alphabetical field order, not layout order, so callers must pass
     * them by name.
     */
    protected UpdateDialogBaseBinding(Object component, View view, int localFieldCount,
                                      ImageView topImage,
                                      TextView allowButton,
                                      TextView contentText,
                                      TextView laterButton,
                                      TextView titleText) {
        super(component, view, localFieldCount);
        this.topImage = topImage;
        this.allowButton = allowButton;
        this.contentText = contentText;
        this.laterButton = laterButton;
        this.titleText = titleText;
    }
}
