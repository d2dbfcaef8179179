/*
 * Holds three nullable strings: background, male background and button tag.
 */
package com.zenlefen.kb_common.bean

data class SubscriptionBean(
    val background: String?,
    val malebackground: String?,
    val buttonTag: String?
)
