/*
 * Serializable wrapper around a reassignable list of Good items.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

data class LifetimeGoodBean(
    var list: List<Good>
) : Serializable
