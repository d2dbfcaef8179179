/*
 * Config wrapper whose optional FirstNRoundsModelToast defaults to null when it is not supplied.
 */
package com.zenlefen.kb_common.bean

data class DialogConfigBean(
    val firstNRoundsModelToast: FirstNRoundsModelToast? = null
)
