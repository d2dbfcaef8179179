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
public abstract class VideoPlayerBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ProgressBar bufferingBar;
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final ProgressBar loadingBar;
    /**
     * The parameter order differs from the field declaration order; bufferingBar comes last, so
     * subclasses must pass it there.
     */
    protected VideoPlayerBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView coverImage, ImageView thumbImage, PlayerView playerView, ProgressBar loadingBar
        , ProgressBar bufferingBar) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.bufferingBar = bufferingBar;
        this.thumbImage = thumbImage;
        this.playerView = playerView;
        this.loadingBar = loadingBar;
    }
}
