package app.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Base binding for the fragment_album layout. It holds final references to the views the concrete
 * binding resolves from its slot array.
 */
public abstract class FragmentAlbumBinding extends ViewDataBinding {
    @NonNull
    public final ImageView addImage;
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final LinearLayout clearLayout;
    @NonNull
    public final LinearLayout createLayout;
    @NonNull
    public final TextView createText;
    @NonNull
    public final TextView messageText;

    /**
     * The argument order must match the casts in the subclass call. Two arguments of the same view
     * type can be swapped without any compile error.
     */
    protected FragmentAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView addImage, RoundedImageView avatarImage, LinearLayout clearLayout, LinearLayout createLayout, TextView createText, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addImage = addImage;
        this.avatarImage = avatarImage;
        this.clearLayout = clearLayout;
        this.createLayout = createLayout;
        this.createText = createText;
        this.messageText = messageText;
    }
}
