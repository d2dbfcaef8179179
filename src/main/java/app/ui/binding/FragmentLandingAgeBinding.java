/*
 * Exposes the four views of a page layout as public final fields: a RecyclerView and three
 * TextViews. A subclass finds and casts the views, and this constructor forwards the binding
 * component, root view and local field count to ViewDataBinding before storing them, so callers
 * use the fields without looking anything up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Common fields for a page made of a recycler and three text views.
 */
public abstract class FragmentLandingAgeBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvContinue;
    @NonNull
    public final TextView tvTitle;

    /**
     * The three TextView arguments have the same type, so their order is checked only by name.
     */
    protected FragmentLandingAgeBinding(Object component, View view, int localFieldCount,
                                      RecyclerView recycler,
                                      TextView tvContent,
                                      TextView tvContinue,
                                      TextView tvTitle) {
        // The superclass must be constructed before these fields are assigned.
        super(component, view, localFieldCount);
        // Being final, each field is set only here and cannot change after construction.
        this.recycler = recycler;
        this.tvContent = tvContent;
        this.tvContinue = tvContinue;
        this.tvTitle = tvTitle;
    }
}
