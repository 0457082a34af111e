package com.rallerel.app.model

/** App 存储占用信息 */
data class AppStorageInfo(
    val packageName: String,
    val appName: String,
    val cacheBytes: Long,
    val dataBytes: Long,
    val totalBytes: Long
)
