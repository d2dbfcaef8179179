package com.zenlefen.kb_project.ui.modelselect

class RetiringModelItemContentType(
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Only checks the index; every item uses the default content type.
        items[index]
        return null
    }
}
