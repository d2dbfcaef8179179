/*
 * Data class with a single reassignable, nullable systemLanguage string.
 */
package com.zenlefen.kb_common.bean

data class DeviceRelationBean(
    var systemLanguage :String?
)
