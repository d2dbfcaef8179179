/*
 * Binds the pictures of one scene group. An unlocked picture (remainingCount 0) loads sharp with
 * the lock hidden. A locked picture loads through the blur loader and shows its remaining count.
 * Each row click goes to the listener with the scene name and id given at construction, so the
 * receiver knows which group the picture came from.
 */
package com.zenlefen.kb_navigation.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.R
import com.zenlefen.kb_common.util.ClickUtil
import com.zenlefen.kb_common.util.GlideUtil
import com.zenlefen.kb_common.util.StringUtil
import com.zenlefen.kb_navigation.bean.Gallery

class SkinsAdapter (scene: String, sceneId: Int, data: MutableList<Gallery>?,private val onItemClickListener: OnItemClickListener) :
    BaseQuickAdapter<Gallery, BaseViewHolder>(R.layout.item_skins, data) {

    /**
     * These stay fixed for the adapter's lifetime; SkinsListAdapter builds a new instance for each
     * bind, passing the group's name and id.
     */
    private var mScene = scene
    private var mSceneId = sceneId


    @SuppressLint("DefaultLocale")
    override fun convert(holder: BaseViewHolder, item: Gallery) {
        if(item.remainingCount==0){//已解锁
            //解锁
            holder.setVisible(R.id.iv_lock,false)
            // The image loads only when the url is present and passes isValidString; otherwise the
            // view keeps whatever it last showed.
            item.gallery?.imageUrl?.let {
                if(StringUtil.isValidString(it)){
                    GlideUtil.loadImage(it,holder.getView<ImageView>(R.id.iv_pic),R.drawable.ic_img_default)
                }
            }
            // Name and price text are set in both branches, so a recycled view shows this item's text.
            holder.setText(R.id.tv_name,item.gallery?.botName)
            holder.setText(R.id.tv_price,context.getString(R.string.txt_times_space_count_format,item.remainingPrice))
            holder.setVisible(R.id.tv_pics,false)
        }else {
            //加锁
            holder.setVisible(R.id.iv_lock,true)
            item.gallery?.imageUrl?.let {
                if(StringUtil.isValidString(it)){
                    // The locked branch passes 5 to loadBlurImage, with the default drawable as a
                    // placeholder.
                    GlideUtil.loadBlurImage(it,holder.getView<ImageView>(R.id.iv_pic),5,R.drawable.ic_img_default)
                }
            }
            holder.setText(R.id.tv_name,item.gallery?.botName)
            holder.setText(R.id.tv_price,context.getString(R.string.txt_times_space_count_format,item.remainingPrice))
            holder.setText(R.id.tv_pics,context.getString(R.string.txt_pics_count,item.remainingCount))
        }

        //点击事件
        ClickUtil.setNoDoubleClick(holder.itemView) {
            onItemClickListener.onItemClick(mScene,mSceneId,item)
        }


    }

    /**
     * Receives the group's scene name and id along with the tapped picture.
     */
    interface OnItemClickListener {
        fun onItemClick(scene: String, sceneId: Int,item:Gallery)
    }
}
