package app.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one final reference per view in the activity_pro layout, filled positionally by the subclass
 * from one view tree.
 */
public abstract class ActivityProBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final LinearLayout buyLayout;
    @NonNull
    public final RecyclerView goodsRecycler;
    @NonNull
    public final RecyclerView tipsRecycler;
    @NonNull
    public final View topOverlay;
    @NonNull
    public final TextView buyText;
    @NonNull
    public final TextView buyTagText;
    @NonNull
    public final TextView privacyText;
    @NonNull
    public final TextView restoreText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView titleText;

    /**
     * Keep this order in step with the subclass call; six parameters are TextView, so a swap still
     * compiles.
     */
    protected ActivityProBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView closeImage, LinearLayout buyLayout, RecyclerView goodsRecycler,
        RecyclerView tipsRecycler, View topOverlay, TextView buyText, TextView buyTagText,
        TextView privacyText, TextView restoreText, TextView tipText, TextView titleText) {
        // Forwards a local field count of 0 from the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.buyLayout = buyLayout;
        this.goodsRecycler = goodsRecycler;
        this.tipsRecycler = tipsRecycler;
        this.topOverlay = topOverlay;
        this.buyText = buyText;
        this.buyTagText = buyTagText;
        this.privacyText = privacyText;
        this.restoreText = restoreText;
        this.tipText = tipText;
        this.titleText = titleText;
    }
}
