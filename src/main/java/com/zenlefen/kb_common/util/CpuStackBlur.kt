/*
 * Two separable passes share one scratch line. Each row is copied out, and every pixel in it is
 * rewritten from the copy; then the same is done for each column. The cost is
 * width×height×(2×radius+1) steps per pass.
 */
package com.zenlefen.kb_common.util

/**
 * Stack blur on ARGB pixels, in place: each channel becomes the triangle-weighted mean of the
 * pixels within [radius], first along rows, then along columns.
 */
internal object CpuStackBlur {
    fun blur(pixels: IntArray, width: Int, height: Int, radius: Int) {
        if (radius < 1 || width <= 0 || height <= 0) return
        // Sized for the longer side so rows and columns reuse one buffer; copying first keeps
        // values already blurred from feeding back into the same pass.
        val line = IntArray(maxOf(width, height))
        for (y in 0 until height) pass(pixels, y * width, 1, width, radius, line)
        for (x in 0 until width) pass(pixels, x, width, height, radius, line)
    }

    private fun pass(pixels: IntArray, start: Int, step: Int, count: Int, radius: Int, line: IntArray) {
        for (i in 0 until count) line[i] = pixels[start + i * step]
        for (i in 0 until count) {
            var a = 0L; var r = 0L; var g = 0L; var b = 0L; var weights = 0L
            for (k in -radius..radius) {
                // Edges are clamped, so near the border the end pixel is counted several times.
                val p = line[(i + k).coerceIn(0, count - 1)]
                // With radius 2 the weights are 1, 2, 3, 2, 1, which sum to 9.
                val w = (radius + 1 - kotlin.math.abs(k)).toLong()
                a += (p ushr 24 and 0xFF) * w
                r += (p shr 16 and 0xFF) * w
                g += (p shr 8 and 0xFF) * w
                b += (p and 0xFF) * w
                weights += w
            }
            // Integer division rounds each channel down.
            pixels[start + i * step] = ((a / weights).toInt() shl 24) or ((r / weights).toInt() shl 16) or
                ((g / weights).toInt() shl 8) or (b / weights).toInt()
        }
    }
}
