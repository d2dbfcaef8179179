/*
 * Immutable button record holding links, a name, an icon of any type, an integer order and a tag.
 */
package com.zenlefen.kb_common.bean

data class Display(
    val buttonLink: String,
    val androidButtonLink: String,
    val buttonName: String,
    val icon: Any,
    val order: Int,
    val tag: String
)
