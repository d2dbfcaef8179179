/*
 * Marks a receiver context that can carry a name, possibly null.
 */
package context

import kotlin.reflect.jvm.internal.impl.name.Name

interface NamedReceiverContext : ReceiverContext {
    fun getName(): Name?
}
