/*
 * Holds final, typed references to seven views: two images, a nested scroll view, an ExoPlayer
 * PlayerView, a progress bar, a RelativeLayout and a RecyclerView. A subclass resolves them and
 * passes them in. The constructor calls ViewDataBinding first, as Java requires, and then stores
 * each reference once.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the character live show page: player, cover, lock and tags.
 */
public abstract class FragmentBotLiveshowBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivCover;
    @NonNull
    public final android.widget.ImageView ivLock;
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedscrollview;
    /**
     * Only stored; nothing in this class attaches a player to the view.
     */
    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView playerView;
    @NonNull
    public final android.widget.ProgressBar progressVideo;
    @NonNull
    public final android.widget.RelativeLayout rlPlayer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTag;

    /**
     * Views are passed in field-name order.
     */
    protected FragmentBotLiveshowBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView ivCover
            , android.widget.ImageView ivLock
            , androidx.core.widget.NestedScrollView nestedscrollview
            , com.google.android.exoplayer2.ui.PlayerView playerView
            , android.widget.ProgressBar progressVideo
            , android.widget.RelativeLayout rlPlayer
            , androidx.recyclerview.widget.RecyclerView rvTag) {
        // localFieldCount is forwarded unchanged; FragmentBotLiveshowBindingImpl passes 0.
        super(bindingComponent, root, localFieldCount);
        this.ivCover = ivCover;
        this.ivLock = ivLock;
        this.nestedscrollview = nestedscrollview;
        this.playerView = playerView;
        this.progressVideo = progressVideo;
        this.rlPlayer = rlPlayer;
        this.rvTag = rvTag;
    }
}
