// Stand-in for ktoken (com.aallam.ktoken, not served): token counts from the served jtokkit, which implements cl100k.
package com.aallam.ktoken

import com.knuddels.jtokkit.Encodings
import com.knuddels.jtokkit.api.EncodingType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Only cl100k is offered in this stub; ktoken's Encoding also lists other encodings, such as r50k
 * and p50k.
 */
enum class Encoding(internal val type: EncodingType) {
    CL100K_BASE(EncodingType.CL100K_BASE),
}

interface Tokenizer {
    /** The token ids of [text]; special-token markers in it count as plain text. */
    fun encode(text: String): List<Int>

    companion object {
        /** Loads the encoding's merge table off the main thread. */
        suspend fun of(encoding: Encoding): Tokenizer = withContext(Dispatchers.IO) {
            val bpe = Encodings.newLazyEncodingRegistry().getEncoding(encoding.type)
            object : Tokenizer {
                override fun encode(text: String): List<Int> = bpe.encodeOrdinary(text).boxed()
            }
        }
    }
}
