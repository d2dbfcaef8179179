package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Base binding for a character video list item; the fields are final and set only in the constructor.
 */
public abstract class ItemBotVideoBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final ImageView endImage;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView labelText;
    /**
     * Subclasses must pass views in this order: avatar, end image, icon, container, label.
     */
    protected ItemBotVideoBinding(Object bindingComponent, View root, int localFieldCount
        , com.makeramen.roundedimageview.RoundedImageView avatarImage, android.widget.ImageView endImage,
                                android.widget.ImageView iconImage, android.widget.LinearLayout container
        , android.widget.TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.endImage = endImage;
        this.iconImage = iconImage;
        this.container = container;
        this.labelText = labelText;
    }
}
