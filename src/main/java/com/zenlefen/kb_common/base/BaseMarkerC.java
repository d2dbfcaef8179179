/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.zenlefen.kb_common.base;

public final class BaseMarkerC {
}
