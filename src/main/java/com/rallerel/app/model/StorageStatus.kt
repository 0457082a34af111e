/*
 * Storage totals in bytes; ScanActivity formats freed and selected sizes through the companion's
 * formatBytes.
 */
package com.rallerel.app.model

/**
 * 存储空间状态（字节）
 */
data class StorageStatus(
    val totalBytes: Long,
    val usedBytes: Long,
    val freeBytes: Long
) {
    companion object {
        /** 与媒体建议使用同一种格式 */
        fun formatBytes(bytes: Long): String = MediaSuggestGroup.formatBytes(bytes)
    }
}
