/*
 * Maps each version-paging direction to the string value it carries.
 */
package com.zenlefen.kb_common.bean

enum class GeneratedVideoVersionDirection(val wireValue: String) {
    PREVIOUS("PRVEV"),
    NEXT("NEXT"),
}
