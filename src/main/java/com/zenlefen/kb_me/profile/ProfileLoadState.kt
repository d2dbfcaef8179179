/*
 * States a profile data load can be in, including empty and failed results.
 */
package com.zenlefen.kb_me.profile

enum class ProfileLoadState {
    Unloaded,
    Loading,
    Content,
    Empty,
    Error
}
