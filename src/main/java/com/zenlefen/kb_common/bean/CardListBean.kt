/*
 * Serializable wrapper around a list of CardBean items.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

data class CardListBean(
    val items: List<CardBean>
): Serializable
