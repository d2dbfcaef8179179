/*
 * Abstract binding base for a story item. It holds a GradientMaskImageView, the tvTitle, tvContent
 * and tvGem text and the llChat and llUnlock containers. A subclass resolves these from the
 * inflated layout and passes them up once. The class holds no state beyond the final view fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenlefen.kb_common.widget.GradientMaskImageView;

/**
 * Base binding for the item_bot_story layout; its public fields are set once in the constructor and
 * never change.
 */
public abstract class ItemBotStoryBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final GradientMaskImageView ivImage;
    @NonNull
    public final LinearLayout llChat;
    @NonNull
    public final LinearLayout llUnlock;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvGem;
    @NonNull
    public final TextView tvTitle;
    protected ItemBotStoryBinding(Object bindingComponent, View root, int localFieldCount
        , GradientMaskImageView ivImage, LinearLayout llChat, LinearLayout llUnlock, TextView tvContent
        , TextView tvGem, TextView tvTitle) {
        // Fields are assigned from constructor arguments, so a subclass must pass each view in the
        // declared parameter order.
        super(bindingComponent, root, localFieldCount);
        // Assignment happens after ViewDataBinding is built, and a null view is stored without a
        // check.
        this.ivImage = ivImage;
        this.llChat = llChat;
        this.llUnlock = llUnlock;
        this.tvContent = tvContent;
        this.tvGem = tvGem;
        this.tvTitle = tvTitle;
    }
}
