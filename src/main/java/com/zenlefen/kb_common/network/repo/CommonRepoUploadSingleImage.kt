/*
 * Uploads the image at a path through CommonRepo's api as one multipart part, and throws
 * IOException before building any request when the file is missing.
 */
package com.zenlefen.kb_common.network.repo

import com.zenlefen.kb_common.network.BaseResp
import com.zenlefen.kb_common.util.FileUtil
import java.io.File
import java.io.IOException

internal suspend fun CommonRepo.uploadSingleImageBody(imagePath: String): BaseResp<String> {
    val file = File(imagePath)
    if (!file.exists()) {
        throw IOException("File does not exist")
    }

    val part = FileUtil.createMultipartBodyPart(imagePath)
    return api.uploadImage(part)
}
