package com.rallerel.app.model

/**
 * 垃圾数据项
 */
data class JunkItem(
    val id: Long = 0,
    val fileName: String,
    val filePath: String,
    val sizeBytes: Long,
    val category: JunkCategory,
    val packageName: String? = null,
    val isRecommended: Boolean = true,
    var isChecked: Boolean = true
)
