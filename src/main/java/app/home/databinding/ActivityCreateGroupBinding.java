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
public abstract class ActivityCreateGroupBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final View blurView;


    @NonNull
    public final EditText etGroupName;


    @NonNull
    public final NoAutoScrollEditText etPrompt;


    @NonNull
    public final ImageView closeButton;


    @NonNull
    public final ImageView vipIcon;


    @NonNull
    public final LinearLayout llCreate;


    @NonNull
    public final RelativeLayout rlTop;


    @NonNull
    public final RecyclerView botRecycler;


    @NonNull
    public final TextView botPromptText;


    @NonNull
    public final TextView buddyText;


    @NonNull
    public final TextView tvCreate;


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
    protected ActivityCreateGroupBinding(Object bindingComponent, View root, int localFieldCount
            , View blurView
            , EditText etGroupName
            , NoAutoScrollEditText etPrompt
            , ImageView closeButton
            , ImageView vipIcon
            , LinearLayout llCreate
            , RelativeLayout rlTop
            , RecyclerView botRecycler
            , TextView botPromptText
            , TextView buddyText
            , TextView tvCreate
            , TextView messageText
            , TextView groupNumText
            , TextView titleText
            , TextView tokenNumText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.blurView = blurView;
        this.etGroupName = etGroupName;
        this.etPrompt = etPrompt;
        this.closeButton = closeButton;
        this.vipIcon = vipIcon;
        this.llCreate = llCreate;
        this.rlTop = rlTop;
        this.botRecycler = botRecycler;
        this.botPromptText = botPromptText;
        this.buddyText = buddyText;
        this.tvCreate = tvCreate;
        this.messageText = messageText;
        this.groupNumText = groupNumText;
        this.titleText = titleText;
        this.tokenNumText = tokenNumText;
    }

}
