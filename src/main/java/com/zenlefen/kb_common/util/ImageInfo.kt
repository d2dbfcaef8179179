/*
 * Holds an image's pixel width and height and a MIME type that may be null.
 */
package com.zenlefen.kb_common.util

data class ImageInfo(val width: Int, val height: Int, val mime: String?)
