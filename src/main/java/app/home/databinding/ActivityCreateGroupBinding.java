/*
 * Exposes fifteen views of the create group layout to callers as public fields: two text inputs, a
 * RecyclerView, two ImageViews, a LinearLayout, a RelativeLayout, a plain View and eight
 * TextViews. The class only stores what the subclass passes in and keeps no other state.
 */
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


    /**
     * Typed as NoAutoScrollEditText rather than EditText, so the view behind et_prompt must be
     * that class or the subclass cast throws.
     */
    @NonNull
    public final NoAutoScrollEditText etPrompt;


    @NonNull
    public final ImageView ivClose;


    @NonNull
    public final ImageView ivVip;


    @NonNull
    public final LinearLayout llCreate;


    @NonNull
    public final RelativeLayout rlTop;


    /**
     * The only list widget among these views. Nothing in this class sets its adapter or layout
     * manager.
     */
    @NonNull
    public final RecyclerView rvBot;


    @NonNull
    public final TextView tvBotPrompt;


    @NonNull
    public final TextView tvBuddy;


    @NonNull
    public final TextView tvCreate;


    @NonNull
    public final TextView tvMessage;


    /**
     * This TextView is kept separate from etGroupName, and nothing here links the two.
     */
    @NonNull
    public final TextView tvNameGroupNum;


    @NonNull
    public final TextView tvTitle;


    @NonNull
    public final TextView tvTokenNum;


    /**
     * Parameters arrive in a fixed order that the subclass must follow when casting entries of its
     * bindings array.
     */
    protected ActivityCreateGroupBinding(Object bindingComponent, View root, int localFieldCount
            , View blurView
            , EditText etGroupName
            , NoAutoScrollEditText etPrompt
            , ImageView ivClose
            , ImageView ivVip
            , LinearLayout llCreate
            , RelativeLayout rlTop
            , RecyclerView rvBot
            , TextView tvBotPrompt
            , TextView tvBuddy
            , TextView tvCreate
            , TextView tvMessage
            , TextView tvNameGroupNum
            , TextView tvTitle
            , TextView tvTokenNum
    ) {
        // The subclass passes 0 as the local field count because this binding observes no fields.
        super(bindingComponent, root, localFieldCount);
        this.blurView = blurView;
        this.etGroupName = etGroupName;
        this.etPrompt = etPrompt;
        this.ivClose = ivClose;
        this.ivVip = ivVip;
        this.llCreate = llCreate;
        this.rlTop = rlTop;
        this.rvBot = rvBot;
        this.tvBotPrompt = tvBotPrompt;
        this.tvBuddy = tvBuddy;
        this.tvCreate = tvCreate;
        this.tvMessage = tvMessage;
        this.tvNameGroupNum = tvNameGroupNum;
        this.tvTitle = tvTitle;
        this.tvTokenNum = tvTokenNum;
    }

}
