/*
 * Bundles the main, IO and work coroutine dispatchers into one injectable value.
 */
package com.lorverel.ai.common.coroutine

import kotlinx.coroutines.CoroutineDispatcher

class AppDispatchers(
    val main: CoroutineDispatcher,
    val io: CoroutineDispatcher,
    val work: CoroutineDispatcher,
)
