/*
 * Lets a receiver context expose the class descriptor behind it.
 */
package context

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

interface ClassDescriptorOwner : ReceiverContext {
    fun getClassDescriptor(): ClassDescriptor
}
