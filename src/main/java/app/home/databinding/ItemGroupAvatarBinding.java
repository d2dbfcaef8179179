package app.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Abstract holder for the avatar item views; the concrete subclass supplies the views from the
 * inflated layout.
 */
public abstract class ItemGroupAvatarBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final RoundedImageView avatarView;


    @NonNull
    public final ImageView removeView;


    @NonNull
    public final TextView nameView;


    protected ItemGroupAvatarBinding(Object bindingComponent, View root, int localFieldCount
            , RoundedImageView avatarView
            , ImageView removeView
            , TextView nameView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.removeView = removeView;
        this.nameView = nameView;
    }

}
