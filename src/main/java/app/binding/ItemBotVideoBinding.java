/*
 * Abstract binding base for a video list item. It holds a RoundedImageView, the ivPlay and ivLock
 * images and the llPrice container with its tvPrice text as public final fields. A subclass
 * resolves the views from its layout and passes them once through the constructor.
 */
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
    public final RoundedImageView ivImage;
    @NonNull
    public final ImageView ivLock;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final LinearLayout llPrice;
    @NonNull
    public final TextView tvPrice;
    /**
     * Subclasses must pass views in this order: avatar, end image, icon, container, label.
     */
    protected ItemBotVideoBinding(Object bindingComponent, View root, int localFieldCount
        , com.makeramen.roundedimageview.RoundedImageView ivImage, android.widget.ImageView ivLock,
                                android.widget.ImageView ivPlay, android.widget.LinearLayout llPrice
        , android.widget.TextView tvPrice) {
        // The ViewDataBinding constructor runs before any field is set, and the views are stored
        // as given, with no null check.
        super(bindingComponent, root, localFieldCount);
        this.ivImage = ivImage;
        this.ivLock = ivLock;
        this.ivPlay = ivPlay;
        this.llPrice = llPrice;
        this.tvPrice = tvPrice;
    }
}
