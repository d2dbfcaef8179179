package app.home.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlefen.kb_common.widget.NoAutoScrollEditText;

/**
 * Abstract holder for the create group layout views; fields are final and set once from the
 * subclass constructor.
 */
public abstract class BaseCreateGroupBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final View blurOverlay;


    @NonNull
    public final EditText groupNameInput;


    @NonNull
    public final NoAutoScrollEditText promptInput;


    @NonNull
    public final ImageView closeButton;


    @NonNull
    public final ImageView vipIcon;


    @NonNull
    public final LinearLayout createLayout;


    @NonNull
    public final RelativeLayout topLayout;


    @NonNull
    public final RecyclerView botRecycler;


    @NonNull
    public final TextView botPromptText;


    @NonNull
    public final TextView buddyText;


    @NonNull
    public final TextView createText;


    @NonNull
    public final TextView messageText;


    @NonNull
    public final TextView groupNumText;


    @NonNull
    public final TextView titleText;


    @NonNull
    public final TextView tokenNumText;


    /**
     * Parameters arrive in a fixed order that the subclass must follow when casting entries of its
     * bindings array.
     */
    protected BaseCreateGroupBinding(Object bindingComponent, View root, int localFieldCount
            , View blurOverlay
            , EditText groupNameInput
            , NoAutoScrollEditText promptInput
            , ImageView closeButton
            , ImageView vipIcon
            , LinearLayout createLayout
            , RelativeLayout topLayout
            , RecyclerView botRecycler
            , TextView botPromptText
            , TextView buddyText
            , TextView createText
            , TextView messageText
            , TextView groupNumText
            , TextView titleText
            , TextView tokenNumText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.blurOverlay = blurOverlay;
        this.groupNameInput = groupNameInput;
        this.promptInput = promptInput;
        this.closeButton = closeButton;
        this.vipIcon = vipIcon;
        this.createLayout = createLayout;
        this.topLayout = topLayout;
        this.botRecycler = botRecycler;
        this.botPromptText = botPromptText;
        this.buddyText = buddyText;
        this.createText = createText;
        this.messageText = messageText;
        this.groupNumText = groupNumText;
        this.titleText = titleText;
        this.tokenNumText = tokenNumText;
    }

}
