/*
 * A receiver built from a class descriptor alone, whose type is that class's default type and
 * whose identity is the descriptor.
 */
package context

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

open class ClassTypeReceiver(
    private val classDescriptor: ClassDescriptor,
    root: ClassTypeReceiver?
) : ReceiverContext, ClassDescriptorOwner {
    /**
     * A null root means this receiver is the top of its chain and serves as its own root.
     */
    private val root = root ?: this
    private val descriptor = classDescriptor
    override fun getType(): SimpleType = classDescriptor.getDefaultType()

    /**
     * Only the descriptor is compared, so two receivers with different roots still count as equal.
     */
    override fun equals(other: Any?) = other is ClassTypeReceiver && classDescriptor == other.classDescriptor

    override fun hashCode() = classDescriptor.hashCode()
    final override fun getClassDescriptor() = classDescriptor
    override fun toString() = "Class{${getType()}}"
}
