/*
 * Declares the abstract binding for the AI avatar page layout. It holds seventeen final view
 * references, among them a NestedScrollView container, an EditText, two RecyclerViews, a
 * ProgressBar and several image, text and layout views, which a concrete subclass resolves and
 * passes to the single protected constructor. The constructor hands the component, root and local
 * field count to ViewDataBinding and then stores each view, so the fields are complete and fixed
 * once construction returns.
 */
package app.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the AI avatar page: prompt, styles, generated avatars and the create button.
 */
public abstract class FragmentAiBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView avatarList;
    @NonNull
    public final android.widget.LinearLayout clearLayout;
    @NonNull
    public final android.widget.LinearLayout createLayout;
    @NonNull
    public final android.widget.TextView createText;
    @NonNull
    public final android.widget.ImageView faceImage;
    @NonNull
    public final android.widget.ImageView godImage;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.EditText promptEdit;
    @NonNull
    public final android.widget.LinearLayout redrawLayout;
    @NonNull
    public final android.widget.RelativeLayout rlCreateLayout;
    /**
     * This field is typed as the androidx.core NestedScrollView, so the view cast into it must be
     * that class or a subclass of it.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final android.widget.LinearLayout selectLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView styleList;
    @NonNull
    public final android.widget.LinearLayout supLayout;
    @NonNull
    public final android.widget.ImageView surpriseImage;
    @NonNull
    public final android.widget.TextView tokenNumText;

    /**
     * Views are passed in field-name order.
     */
    protected FragmentAiBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.recyclerview.widget.RecyclerView avatarList
            , android.widget.LinearLayout clearLayout
            , android.widget.LinearLayout createLayout
            , android.widget.TextView createText
            , android.widget.ImageView faceImage
            , android.widget.ImageView godImage
            , android.widget.TextView priceText
            , android.widget.ProgressBar progressBar
            , android.widget.EditText promptEdit
            , android.widget.LinearLayout redrawLayout
            , android.widget.RelativeLayout rlCreateLayout
            , androidx.core.widget.NestedScrollView scrollView
            , android.widget.LinearLayout selectLayout
            , androidx.recyclerview.widget.RecyclerView styleList
            , android.widget.LinearLayout supLayout
            , android.widget.ImageView surpriseImage
            , android.widget.TextView tokenNumText) {
        // The local field count comes from the subclass, which passes 0 because nothing is
        // observed.
        super(bindingComponent, root, localFieldCount);
        // One assignment per parameter. Five LinearLayout, three ImageView, three TextView and two
        // RecyclerView parameters share types, so a swap in the subclass compiles and only appears
        // as a view on the wrong field.
        this.avatarList = avatarList;
        this.clearLayout = clearLayout;
        this.createLayout = createLayout;
        this.createText = createText;
        this.faceImage = faceImage;
        this.godImage = godImage;
        this.priceText = priceText;
        this.progressBar = progressBar;
        this.promptEdit = promptEdit;
        this.redrawLayout = redrawLayout;
        this.rlCreateLayout = rlCreateLayout;
        this.scrollView = scrollView;
        this.selectLayout = selectLayout;
        this.styleList = styleList;
        this.supLayout = supLayout;
        this.surpriseImage = surpriseImage;
        this.tokenNumText = tokenNumText;
    }
}
