/*
 * Callback types that the dialog functions in CommonDialogs call from button clicks; the confirm
 * and input types are abstract classes, so callers subclass them rather than pass lambdas.
 */
package com.zenlefen.kb_common.widget

/** The two buttons of a choice dialog: left (usually the main action) and right. */
interface DialogClickBack {
    fun onLeftBack()

    fun onRightBack()
}

/** The confirm button of a confirm dialog; cancelling only closes it. */
abstract class DialogConfirmClickBack {
    abstract fun onConfirmBack()
}

/** The confirm button of an input dialog, with the text entered. */
abstract class DialogStringConfirmClickBack {
    abstract fun onConfirmBack(content: String)
}
