/*
 * Supplies one zoomable PhotoView page per URL in the given list for a RecyclerView-based pager,
 * loading each with Glide and a default placeholder. Taps and long presses on a page are forwarded
 * to the listener, with the long press passing the page's URL.
 */
package com.zenlefen.kb_project.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.zenlefen.kb_common.R.drawable
import com.zenlefen.kb_project.R

class ImagePagerAdapter(
    private val imageUrls: List<String>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<ImagePagerAdapter.ViewHolder>() {

    // Click events interface
    interface OnItemClickListener {
        fun onItemClick()
        fun onItemLongClick(url: String)
    }

    override fun getItemCount(): Int = imageUrls.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val imageUrl = imageUrls[position]
        Glide.with(holder.itemView.context)
            .load(imageUrl)
            .placeholder(drawable.ic_img_default)
            .into(holder.photoView)

        // Handling short click events
        holder.photoView.setOnClickListener {
            listener.onItemClick()
        }

        // Handling long press events
        holder.photoView.setOnLongClickListener {
            listener.onItemLongClick(imageUrl)
            // Returning false reports the long press as not consumed to the view system.
            false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_big_image, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photoView: PhotoView = itemView.findViewById(R.id.photo_view)
    }
}
