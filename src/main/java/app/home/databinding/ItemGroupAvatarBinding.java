/*
 * Holds the three avatar item views as public final fields for callers, filled from the subclass's
 * constructor arguments after the base ViewDataBinding receives the component, root and local
 * field count.
 */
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
    public final RoundedImageView ivAvatar;


    @NonNull
    public final ImageView ivRemove;


    @NonNull
    public final TextView tvName;


    /**
     * The argument order is avatar, remove, then name; a subclass that passes matching types in
     * another order still compiles.
     */
    protected ItemGroupAvatarBinding(Object bindingComponent, View root, int localFieldCount
            , RoundedImageView ivAvatar
            , ImageView ivRemove
            , TextView tvName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivRemove = ivRemove;
        this.tvName = tvName;
    }

}
