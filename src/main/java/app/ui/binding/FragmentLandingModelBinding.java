package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Common fields for a content page: a recycler and three text views.
 */
public abstract class FragmentLandingModelBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView continueText;
    @NonNull
    public final TextView titleText;

    /**
     * The TextView arguments share a type, so swapped arguments still compile.
     */
    protected FragmentLandingModelBinding(Object component, View view, int localFieldCount,
                                     RecyclerView recyclerView,
                                     TextView contentText,
                                     TextView continueText,
                                     TextView titleText) {
        // The superclass must be constructed before any field is assigned.
        super(component, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.contentText = contentText;
        this.continueText = continueText;
        this.titleText = titleText;
    }
}
