package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

fun BaseViewHolder.withSafeClick(onSafe: (position: Int) -> Unit) {
    // NO_POSITION while the holder is unbound or pending layout; the callback is then skipped.
    val pos = bindingAdapterPosition
    if (pos != RecyclerView.NO_POSITION) {
        onSafe(pos)
    }
}

/** The same check in the form the message providers call it: withSafeClick(helper) { position -> }. */
@JvmName("withSafeClickOn")
fun withSafeClick(holder: BaseViewHolder, onSafe: (position: Int) -> Unit) = holder.withSafeClick(onSafe)
