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
    public final TextView ageText;
    /**
     * Typed as a plain View, so callers get no subclass-specific methods without casting.
     */
    @NonNull
    public final View blurView;
    @NonNull
    public final TextView bioNumText;
    @NonNull
    public final EditText bioEdit;
    @NonNull
    public final TextView botPromptText;
    @NonNull
    public final TextView createText;
    @NonNull
    public final LinearLayout createLayout;
    @NonNull
    public final ImageView closeImage;
    /**
     * Uses NoAutoScrollEditText rather than EditText, so the layout must declare that class for
     * this id.
     */
    @NonNull
    public final NoAutoScrollEditText promptEdit;
    @NonNull
    public final ImageView femaleImage;
    @NonNull
    public final TextView femaleText;
    @NonNull
    public final LinearLayout femaleLayout;
    @NonNull
    public final EditText firstMsgEdit;
    @NonNull
    public final TextView firstMsgText;
    @NonNull
    public final TextView firstMsgNumText;
    @NonNull
    public final TextView genderText;
    @NonNull
    public final ImageView maleImage;
    @NonNull
    public final TextView maleText;
    @NonNull
    public final LinearLayout maleLayout;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final TextView nameNumText;
    @NonNull
    public final NestedScrollView contentScrollView;
    @NonNull
    public final ImageView nonImage;
    @NonNull
    public final TextView nonText;
    @NonNull
    public final LinearLayout nonLayout;
    @NonNull
    public final TextView publicBioText;
    @NonNull
    public final EditText scenarioEdit;
    /**
     * This is a ProgressBar even though the subclass resolves it from the iv_progress id.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout supLayout;
    @NonNull
    public final ImageView surpriseImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final TextView tokenNumText;

    /**
     * The 34 view arguments are grouped by type, not listed in field order. The subclass passes
     * its casts in exactly this order, and swapping two same-typed views compiles but wires the
     * wrong widget.
     */
    protected ActivityCreateBotBinding(Object _bindingComponent, View _root, int _localFieldCount, View blurView, EditText bioEdit, EditText firstMsgEdit, EditText nameEdit, NoAutoScrollEditText promptEdit, EditText scenarioEdit, ImageView closeImage, ImageView femaleImage, ImageView maleImage, ImageView nonImage, ProgressBar progressBar, ImageView surpriseImage, LinearLayout createLayout, LinearLayout femaleLayout, LinearLayout maleLayout, LinearLayout nonLayout, NestedScrollView contentScrollView, RelativeLayout supLayout, RelativeLayout topLayout, TextView ageText, TextView bioNumText, TextView botPromptText, TextView createText, TextView femaleText, TextView firstMsgText, TextView firstMsgNumText, TextView genderText, TextView maleText, TextView messageText, TextView nameNumText, TextView nonText, TextView publicBioText, TextView titleText, TextView tokenNumText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ageText = ageText;
        this.blurView = blurView;
        this.bioNumText = bioNumText;
        this.bioEdit = bioEdit;
        this.botPromptText = botPromptText;
        this.createText = createText;
        this.createLayout = createLayout;
        this.closeImage = closeImage;
        this.promptEdit = promptEdit;
        this.femaleImage = femaleImage;
        this.femaleText = femaleText;
        this.femaleLayout = femaleLayout;
        this.firstMsgEdit = firstMsgEdit;
        this.firstMsgText = firstMsgText;
        this.firstMsgNumText = firstMsgNumText;
        this.genderText = genderText;
        this.maleImage = maleImage;
        this.maleText = maleText;
        this.maleLayout = maleLayout;
        this.messageText = messageText;
        this.nameEdit = nameEdit;
        this.nameNumText = nameNumText;
        this.contentScrollView = contentScrollView;
        this.nonImage = nonImage;
        this.nonText = nonText;
        this.nonLayout = nonLayout;
        this.publicBioText = publicBioText;
        this.scenarioEdit = scenarioEdit;
        this.progressBar = progressBar;
        this.supLayout = supLayout;
        this.surpriseImage = surpriseImage;
        this.titleText = titleText;
        this.topLayout = topLayout;
        this.tokenNumText = tokenNumText;
    }
}
