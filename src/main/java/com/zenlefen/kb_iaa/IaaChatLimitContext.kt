/*
 * Three string identifiers passed as context to each IaaChatLimitPolicyGateway method.
 */
package com.zenlefen.kb_iaa

data class IaaChatLimitContext(
    val ownerKey: String,
    val botId: String,
    val dialogueId: String
)
