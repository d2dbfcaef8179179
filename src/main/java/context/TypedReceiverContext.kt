/*
 * Marks a receiver context that reports a receiver KotlinType.
 */
package context

import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface TypedReceiverContext : ReceiverContext {
    fun getReceiverType(): KotlinType
}
