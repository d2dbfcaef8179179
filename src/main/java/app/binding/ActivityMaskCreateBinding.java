/*
 * Declares the 23 views of a create form as public final fields on an abstract data-binding base,
 * so callers can reach each view without looking it up. A subclass resolves the views from its
 * layout and passes them in through the single protected constructor. That constructor first hands
 * the binding component, root and local field count to ViewDataBinding, then stores each view. The
 * fields are final and set once, so the same view objects stay on the binding for its whole life.
 * Nothing in this class reads or changes them afterwards.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * 基类Binding
 */
public abstract class ActivityMaskCreateBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Shared fields for the create-profile form. Subclasses provide all 23 views, resolved and
     * cast from the layout.
     */
    @NonNull
    public final EditText etAge;

    @NonNull
    public final EditText etDescription;

    @NonNull
    public final EditText etInformation;

    @NonNull
    public final EditText etName;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivGod;

    @NonNull
    public final LinearLayout llCreate;

    @NonNull
    public final NestedScrollView nsvContent;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvCreate;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvDescriptionNum;

    @NonNull
    public final TextView tvFemale;

    @NonNull
    public final TextView tvGender;

    @NonNull
    public final TextView tvInformation;

    @NonNull
    public final TextView tvInformationNum;

    @NonNull
    public final TextView tvMale;

    @NonNull
    public final TextView tvMemory;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvNameNum;

    @NonNull
    public final TextView tvNon;

    @NonNull
    public final TextView tvTitle;

    /**
     * The parameters are in alphabetical order by type and then by name, not in layout order. A
     * subclass must pass its bindings entries in exactly this sequence, because adjacent TextViews
     * swapped by mistake still compile.
     */
    protected ActivityMaskCreateBinding(Object bindingComponent,
                                       android.view.View root,
                                       int localFieldCount,
                                       EditText etAge,
                                       EditText etDescription,
                                       EditText etInformation,
                                       EditText etName,
                                       ImageView ivClose,
                                       ImageView ivGod,
                                       LinearLayout llCreate,
                                       NestedScrollView nsvContent,
                                       RelativeLayout rlTop,
                                       TextView tvAge,
                                       TextView tvCreate,
                                       TextView tvDescription,
                                       TextView tvDescriptionNum,
                                       TextView tvFemale,
                                       TextView tvGender,
                                       TextView tvInformation,
                                       TextView tvInformationNum,
                                       TextView tvMale,
                                       TextView tvMemory,
                                       TextView tvMessage,
                                       TextView tvNameNum,
                                       TextView tvNon,
                                       TextView tvTitle) {
        // The super constructor runs first, and then every view field is assigned before the
        // subclass touches any of them.
        super(bindingComponent, root, localFieldCount);
        // Each assignment copies the argument in the same position. The four EditTexts etAge to
        // etName share one type, so only their position ties each one to its field.
        this.etAge = etAge;
        this.etDescription = etDescription;
        this.etInformation = etInformation;
        this.etName = etName;
        this.ivClose = ivClose;
        this.ivGod = ivGod;
        this.llCreate = llCreate;
        this.nsvContent = nsvContent;
        this.rlTop = rlTop;
        // From tvAge to tvTitle there are fourteen TextView arguments in a row. That makes this
        // the longest stretch where the compiler cannot catch a misplaced view.
        this.tvAge = tvAge;
        this.tvCreate = tvCreate;
        this.tvDescription = tvDescription;
        this.tvDescriptionNum = tvDescriptionNum;
        this.tvFemale = tvFemale;
        this.tvGender = tvGender;
        this.tvInformation = tvInformation;
        this.tvInformationNum = tvInformationNum;
        this.tvMale = tvMale;
        this.tvMemory = tvMemory;
        this.tvMessage = tvMessage;
        this.tvNameNum = tvNameNum;
        this.tvNon = tvNon;
        // After this last assignment every field is set, and nothing else in the class reassigns
        // or inspects them.
        this.tvTitle = tvTitle;
    }
}
