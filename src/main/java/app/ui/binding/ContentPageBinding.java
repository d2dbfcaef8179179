package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.f_2;
import androidx.databinding.o;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlefen.kb_user.R;

/**
 * Maps the content page ids onto the base class fields; the root stays private.
 */
public class ContentPageBinding extends ContentPageBaseBinding {
    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    // View ids and their index in the mapped views array
    static {
        // Slot 0 is kept for the root, so ids take slots 1 to 4.
        viewIndexMap.put(R.id.tv_title, 1);
        viewIndexMap.put(R.id.tv_content, 2);
        viewIndexMap.put(R.id.recycler, 3);
        viewIndexMap.put(R.id.tv_continue, 4);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ContentPageBinding(@Nullable f_2 bindingComponent, @NonNull View root) {
        // The count of 5 is the root plus four mapped ids.
        this(bindingComponent, root, o.p(bindingComponent, root, 5, null, viewIndexMap));
    }

    @Override
    protected void h() {
        synchronized (this) {
            // Clears all pending bits, so m() reports nothing to do.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean m() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean q(int localFieldId, Object observable, int fieldId) {
        // Always false: nothing in this layout is observed.
        return false;
    }

    private ContentPageBinding(f_2 bindingComponent, View root, Object[] view) {
        // The order is recycler 3, content 2, continue 4, title 1, matching the superclass
        // parameters.
        super(bindingComponent, root,
                0,
                (RecyclerView) view[3],
                (TextView) view[2],
                (TextView) view[4],
                (TextView) view[1]
        );
        // Slot 0 must be a RelativeLayout, or the cast throws.
        this.rootLayout = (RelativeLayout) view[0];
        this.rootLayout.setTag(null);
        w(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with one bit, so m() is true afterwards.
            mDirtyFlags = 1L;
        }
        u();
    }
}
