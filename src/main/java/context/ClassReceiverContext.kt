/*
 * A receiver context tied to a class descriptor with an optional name; its receiver type and
 * parent context are passed straight up to AbstractReceiverContext.
 */
package context

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ClassReceiverContext(
    private val classDescriptor: ClassDescriptor,
    receiverType: KotlinType,
    private val name: Name?,
    parent: ReceiverContext?
) : AbstractReceiverContext(
    receiverType, parent
), NamedReceiverContext {
    override fun getName() = name
    /**
     * Prints the receiver type first, then the descriptor.
     */
    override fun toString() = "${getType()}: Ctx { $classDescriptor }"
}
