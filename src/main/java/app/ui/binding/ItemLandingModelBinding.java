/*
 * Exposes the five views of a labelled seek bar row as public final fields: a LandingSeekBar and
 * four TextViews. A subclass passes them already found and cast, and the constructor forwards the
 * component, root and local field count to ViewDataBinding before assigning them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zenlefen.kb_common.widget.LandingSeekBar;

/**
 * Binding for a labelled seek bar row. Its fields are set once and are never null.
 */
public abstract class ItemLandingModelBinding extends ViewDataBinding {

    @NonNull
    public final LandingSeekBar seekbar;
    @NonNull
    public final TextView tvCenter;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRight;

    /**
     * The views come in alphabetical field order, and subclasses must pass them in that sequence.
     */
    protected ItemLandingModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LandingSeekBar seekbar, TextView tvCenter, TextView tvLeft, TextView tvName,
        TextView tvRight) {
        super(_bindingComponent, _root, _localFieldCount);
        // The four TextView parameters share a type, so only their position ties each one to its
        // field.
        this.seekbar = seekbar;
        this.tvCenter = tvCenter;
        this.tvLeft = tvLeft;
        this.tvName = tvName;
        this.tvRight = tvRight;
    }

}
