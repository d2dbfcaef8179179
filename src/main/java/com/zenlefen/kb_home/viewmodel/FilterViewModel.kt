/*
 * Holds the gender and tag id lists chosen in a filter dialog. Whenever either list changes, it
 * republishes both as one pair, and a missing list counts as empty.
 */
package com.zenlefen.kb_home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/*
* 构造筛选弹窗参数viewModel
* */
class FilterViewModel : ViewModel() {

    private val _genderList = MutableLiveData<List<Int>>()
    private val _tagList = MutableLiveData<List<Int>>()

    // 创建MediatorLiveData来合并两个列表的数据
    private val _combinedFilter = MediatorLiveData<Pair<List<Int>, List<Int>>>().apply {
        addSource(_genderList) {     // 当genderList变化时
            value = Pair(it, _tagList.value ?: emptyList())
        }
        addSource(_tagList) {    // 当tagList变化时
            value = Pair(_genderList.value ?: emptyList(), it)
        }
    }

    val combinedFilter: LiveData<Pair<List<Int>, List<Int>>> = _combinedFilter
    val genderList: LiveData<List<Int>> = _genderList
    val tagList: LiveData<List<Int>> = _tagList

    /**
     * 更新genderList和tagList的值
     */
    fun updateFilterLists(genderList: List<Int>, tagList: List<Int>) {
        // Gender is set first. An active observer of combinedFilter therefore first sees a pair
        // with the new gender list and the previous tag list, then the final pair.
        _genderList.value = genderList
        _tagList.value = tagList
    }
}
