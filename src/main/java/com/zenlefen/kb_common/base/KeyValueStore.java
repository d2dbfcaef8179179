/*
 * Declares an empty final class that holds no state and offers no methods.
 */
package com.zenlefen.kb_common.base;

public final class KeyValueStore {
}
