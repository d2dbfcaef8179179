package com.zenlefen.kb_home.bean

// 列表数据
data class Article(
    val articles: List<Articles?>,
    val items: List<Items?>
)
