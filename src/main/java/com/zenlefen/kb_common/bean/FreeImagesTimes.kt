/*
 * Four nullable counters, each zero when omitted, and the class is Java-serializable.
 */
package com.zenlefen.kb_common.bean

import java.io.Serializable

data class FreeImagesTimes(
    val selfie: Int? = 0,
    val greeting: Int? = 0,
    val post: Int? = 0,
    val plotpix: Int? = 0,
) : Serializable
