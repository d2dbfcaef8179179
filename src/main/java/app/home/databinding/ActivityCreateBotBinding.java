/*
 * Gathers every view of the character form into public final fields: text inputs, counter
 * TextViews, three gender options, a scroll container, a progress indicator and a create action. A
 * subclass finds all 34 views and passes them through the single constructor, which assigns each
 * field once. The class holds no other state and never reads or writes the views itself, so any
 * text, counters or selection state must be driven by whoever holds the binding.
 */
package app.home.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.zenlefen.kb_common.widget.NoAutoScrollEditText;

/**
 * Base binding for the character edit form. It exposes the name, bio, prompt, first message and
 * scenario inputs, the gender choices, the character counters and the create action.
 */
public abstract class ActivityCreateBotBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAge;
    /**
     * Typed as a plain View, so callers get no subclass-specific methods without casting.
     */
    @NonNull
    public final View blurView;
    /**
     * Nothing in this class connects the Num TextViews to any EditText. Counter text has to be set
     * from outside.
     */
    @NonNull
    public final TextView tvBioNum;
    @NonNull
    public final EditText etBio;
    @NonNull
    public final TextView tvBotPrompt;
    @NonNull
    public final TextView tvCreate;
    @NonNull
    public final LinearLayout llCreate;
    @NonNull
    public final ImageView ivClose;
    /**
     * Uses NoAutoScrollEditText rather than EditText, so the layout must declare that class for
     * this id.
     */
    @NonNull
    public final NoAutoScrollEditText etPrompt;
    /**
     * The female, male and non options each use a LinearLayout, an ImageView and a TextView held
     * as three separate fields. Changing how one option looks means updating all three references.
     */
    @NonNull
    public final ImageView ivFemale;
    @NonNull
    public final TextView tvFemale;
    @NonNull
    public final LinearLayout llFemale;
    @NonNull
    public final EditText etFirstMsg;
    @NonNull
    public final TextView tvFirstMsg;
    @NonNull
    public final TextView tvFirstMsgNum;
    @NonNull
    public final TextView tvGender;
    @NonNull
    public final ImageView ivMale;
    @NonNull
    public final TextView tvMale;
    @NonNull
    public final LinearLayout llMale;
    @NonNull
    public final TextView tvMessage;
    /**
     * etName, etBio, etFirstMsg and etScenario are plain EditText. etPrompt is the only input of
     * the NoAutoScrollEditText type, so code written for one input type may not fit the other.
     */
    @NonNull
    public final EditText etName;
    @NonNull
    public final TextView tvNameNum;
    @NonNull
    public final NestedScrollView nsvContent;
    @NonNull
    public final ImageView ivNon;
    @NonNull
    public final TextView tvNon;
    @NonNull
    public final LinearLayout llNon;
    @NonNull
    public final TextView tvPublicbio;
    @NonNull
    public final EditText etScenario;
    /**
     * This is a ProgressBar even though the subclass resolves it from the iv_progress id.
     */
    @NonNull
    public final ProgressBar ivProgress;
    @NonNull
    public final RelativeLayout rlSup;
    @NonNull
    public final ImageView ivSurprise;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final RelativeLayout rlTop;
    /**
     * The subclass gives this field slot 25, between tv_bot_prompt and et_prompt. The slot numbers
     * and the cast order decide which view it receives, not the order of these field declarations.
     */
    @NonNull
    public final TextView tvTokenNum;

    /**
     * The 34 view arguments are grouped by type, not listed in field order. The subclass passes
     * its casts in exactly this order, and swapping two same-typed views compiles but wires the
     * wrong widget.
     */
    protected ActivityCreateBotBinding(Object _bindingComponent, View _root, int _localFieldCount, View blurView, EditText etBio, EditText etFirstMsg, EditText etName, NoAutoScrollEditText etPrompt, EditText etScenario, ImageView ivClose, ImageView ivFemale, ImageView ivMale, ImageView ivNon, ProgressBar ivProgress, ImageView ivSurprise, LinearLayout llCreate, LinearLayout llFemale, LinearLayout llMale, LinearLayout llNon, NestedScrollView nsvContent, RelativeLayout rlSup, RelativeLayout rlTop, TextView tvAge, TextView tvBioNum, TextView tvBotPrompt, TextView tvCreate, TextView tvFemale, TextView tvFirstMsg, TextView tvFirstMsgNum, TextView tvGender, TextView tvMale, TextView tvMessage, TextView tvNameNum, TextView tvNon, TextView tvPublicbio, TextView tvTitle, TextView tvTokenNum) {
        // ViewDataBinding receives the component, root and local field count first. Every final
        // field must then be assigned here, because Java allows no later assignment to them.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAge = tvAge;
        this.blurView = blurView;
        this.tvBioNum = tvBioNum;
        this.etBio = etBio;
        this.tvBotPrompt = tvBotPrompt;
        this.tvCreate = tvCreate;
        this.llCreate = llCreate;
        this.ivClose = ivClose;
        this.etPrompt = etPrompt;
        this.ivFemale = ivFemale;
        this.tvFemale = tvFemale;
        this.llFemale = llFemale;
        this.etFirstMsg = etFirstMsg;
        this.tvFirstMsg = tvFirstMsg;
        this.tvFirstMsgNum = tvFirstMsgNum;
        this.tvGender = tvGender;
        this.ivMale = ivMale;
        this.tvMale = tvMale;
        this.llMale = llMale;
        this.tvMessage = tvMessage;
        this.etName = etName;
        this.tvNameNum = tvNameNum;
        this.nsvContent = nsvContent;
        this.ivNon = ivNon;
        this.tvNon = tvNon;
        this.llNon = llNon;
        this.tvPublicbio = tvPublicbio;
        this.etScenario = etScenario;
        this.ivProgress = ivProgress;
        this.rlSup = rlSup;
        this.ivSurprise = ivSurprise;
        this.tvTitle = tvTitle;
        this.rlTop = rlTop;
        this.tvTokenNum = tvTokenNum;
    }
}
