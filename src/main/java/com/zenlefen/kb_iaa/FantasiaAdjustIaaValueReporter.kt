/*
 * Receives each value action the tracker gets from the processor, one call per action.
 */
package com.zenlefen.kb_iaa

interface FantasiaAdjustIaaValueReporter {
    fun report(action: FantasiaIaaValueAction)
}
