/*
 * A named receiver context that keeps the a_2 declaration descriptor it was built from and returns
 * it as given; the receiver type and parent go to AbstractReceiverContext.
 */
package context

import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class DeclarationReceiverContext(
    private val declarationDescriptor: a_2,
    receiverType: KotlinType,
    private val name: Name?,
    parent: ReceiverContext?
) : AbstractReceiverContext(receiverType, parent), NamedReceiverContext {
    override fun getName() = name
    fun getDeclarationDescriptor() = declarationDescriptor
    /**
     * Unlike the class context, this text shows neither type nor name.
     */
    override fun toString() = "Cxt { $declarationDescriptor }"
}
