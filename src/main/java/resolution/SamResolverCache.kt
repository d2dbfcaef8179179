/*
 * Holds a b_2 cache keyed by class descriptor with SimpleType values, created through the storage
 * manager's h(), and keeps the resolvers as given.
 */
package resolution

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.storage.b_2
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class SamResolverCache(storageManager: StorageManager, samWithReceiverResolvers: Iterable<Any>) :
    SamWithReceiverResolver {
    private val cache: b_2<ClassDescriptor, SimpleType> = storageManager.h()
    private val items = samWithReceiverResolvers
}
