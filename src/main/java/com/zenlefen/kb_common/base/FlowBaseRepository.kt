/*
 * Empty open base class for repositories; it adds no behaviour.
 */
package com.zenlefen.kb_common.base

open class FlowBaseRepository {
}
