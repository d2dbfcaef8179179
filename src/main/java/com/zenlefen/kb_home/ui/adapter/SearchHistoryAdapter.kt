/*
 * Shows each search history entry's character name and registers the clear icon for child clicks,
 * so the owner can remove entries through the adapter's child click listener.
 */
package com.zenlefen.kb_home.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlefen.kb_common.bean.SearchHistoryBean
import com.zenlefen.kb_home.R

class SearchHistoryAdapter(data: MutableList<SearchHistoryBean>?) :
    BaseQuickAdapter<SearchHistoryBean, BaseViewHolder>(R.layout.item_search_history, data) {
    init {
        addChildClickViewIds(R.id.iv_clear)
    }
    override fun convert(holder: BaseViewHolder, item: SearchHistoryBean) {
        holder.setText(R.id.tv_name,item.characterName)
    }
}
