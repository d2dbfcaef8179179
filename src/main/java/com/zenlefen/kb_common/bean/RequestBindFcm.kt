/*
 * Holds clientId, type and recordId, each nullable yet still required as a constructor argument.
 */
package com.zenlefen.kb_common.bean

data class RequestBindFcm(val clientId: String?,val type: String?,val recordId: String?)
