/*
 * Holds final, typed references to the five views of the video player layout, so screen code
 * reaches them without view lookups. A concrete subclass finds the views and hands them up through
 * the protected constructor. That constructor first passes the binding component, root and local
 * field count to ViewDataBinding, then stores each reference once.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Base binding for the video player layout, exposing the cover, thumb, player and two progress
 * bars.
 */
public abstract class ActivityVideoplayBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ProgressBar progressDown;
    @NonNull
    public final ImageView ivDownload;
    /**
     * PlayerView is only stored here; nothing in this class attaches a player to it.
     */
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final ProgressBar progress;
    /**
     * The parameter order differs from the field declaration order; progressDown comes last, so
     * subclasses must pass it there.
     */
    protected ActivityVideoplayBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView ivClose, ImageView ivDownload, PlayerView playerView, ProgressBar progress
        , ProgressBar progressDown) {
        super(bindingComponent, root, localFieldCount);
        this.ivClose = ivClose;
        this.progressDown = progressDown;
        this.ivDownload = ivDownload;
        this.playerView = playerView;
        this.progress = progress;
    }
}
