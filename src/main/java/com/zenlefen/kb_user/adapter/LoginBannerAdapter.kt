/*
 * Supplies login banner images to a RecyclerView that seems endless, because it reports
 * Int.MAX_VALUE items and maps each position back onto the images list with modulo.
 */
package com.zenlefen.kb_user.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenlefen.kb_user.R

class LoginBannerAdapter(private val images: List<Int>) : RecyclerView.Adapter<LoginBannerAdapter.ViewHolder>() {

    // 设置一个很大的循环数，模拟无限滚动
    private val loopCount = Int.MAX_VALUE

    override fun getItemCount(): Int = loopCount

    /**
     * Rounds the midpoint down to a multiple of the image count, so paging starts on the first
     * image; with four images, 1073741823 becomes 1073741820.
     */
    fun getStartPosition(): Int {
        // 从中间位置开始，保证向前滑动一定距离后依然有图片显示
        return loopCount / 2 - (loopCount / 2 % images.size)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // images must not be empty, since its size is the divisor here and in getStartPosition.
        val realPosition = position % images.size
        holder.ivBanner.setImageResource(images[realPosition])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_login_banner, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        val ivBanner: ImageView = root.findViewById(R.id.iv_banner)
    }
}
