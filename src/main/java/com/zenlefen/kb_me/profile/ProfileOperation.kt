/*
 * Identifies which profile action an Error effect reports as failed.
 */
package com.zenlefen.kb_me.profile

enum class ProfileOperation {
    LoadHeader,
    LoadAsset,
    OpenChat,
    UpdateUserName,
    DeleteBot
}
