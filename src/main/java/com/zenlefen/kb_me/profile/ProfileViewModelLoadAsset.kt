package com.zenlefen.kb_me.profile

/** Loads one page of the given asset type; on failure marks the page failed and emits an error effect. */
@Suppress("CyclomaticComplexMethod")
internal suspend fun ProfileViewModel.loadAsset(type: ProfileAssetType, request: ProfileViewModel.AssetRequest) {
    // A Throwable from any branch lands here, so failures of every asset type share one path.
    try {
        when (type) {
            ProfileAssetType.Characters -> loadCharacters(request)
            ProfileAssetType.Pics -> loadPics(request)
            ProfileAssetType.Skins -> loadSkins(request)
            ProfileAssetType.Videos -> loadVideos(request)
            ProfileAssetType.Likes -> loadLikes(request)
        }
    } catch (throwable: Throwable) {
        // Failure is recorded and reported only when finishAssetRequest returns true for this
        // request.
        if (finishAssetRequest(type, request)) {
            updatePageFailure(type, request.page)
            // trySend does not suspend; if the channel refuses the effect, it is dropped.
            effectChannel.trySend(ProfileEffect.Error(ProfileOperation.LoadAsset))
        }
    }
}
