/*
 * Wraps one non-null id string, with equals and copy generated as a data class.
 */
package com.zenlefen.kb_project.bean

data class RequestDialogId(
    val id: String
)
