/*
 * Two-state outcome of an image load: success or failure.
 */
package com.zenlefen.kb_common.util

/**
 * 加载结果枚举
 */
enum class GlideImageLoadResult {
    SUCCESS,
    FAILURE
}
