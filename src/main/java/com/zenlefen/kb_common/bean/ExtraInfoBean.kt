/*
 * One mutable flag, false unless set, and the class is Java-serializable.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

data class ExtraInfoBean(
    var hasAutoMessage: Boolean = false
) : Serializable
