/*
 * Extension helpers copy skin, scene and gallery lists with toList and return an empty list when
 * that throws; JvmName fixes the Java class name.
 */
@file:JvmName("MySkinsBeanKt")

package com.zenlefen.kb_common.bean

fun MySkinsBean.hasProfileSkins(): Boolean {
    // Goes through safeSkinItems, so a failed list read counts as no skins.
    return safeSkinItems().isNotEmpty()
}

fun SceneBean.safeGalleries(): List<MyGallery> {
    return runCatching {
        galleries.toList()
    }.getOrElse {
        emptyList()
    }
}

fun ItemBean.safeScenes(): List<SceneBean> {
    return runCatching {
        scenes.toList()
    }.getOrElse {
        emptyList()
    }
}

fun MySkinsBean.safeSkinItems(): List<ItemBean> {
    return runCatching {
        items.toList()
    }.getOrElse {
        emptyList()
    }
}
