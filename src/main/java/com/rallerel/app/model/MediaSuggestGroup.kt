/*
 * Holds one named group of suggested media items with their byte total, and turns that total into
 * display text through a shared formatter.
 */
package com.rallerel.app.model

/**
 * 智能建议分组
 */
data class MediaSuggestGroup(
    /** 分组名称 */
    val categoryName: String,
    /** 分组描述 */
    val description: String,
    /** 该组内的文件 */
    val items: List<MediaItem>,
    /** 总大小 */
    val totalSizeBytes: Long
) {
    val totalSizeFormatted: String get() = formatBytes(totalSizeBytes)

    companion object {
        /** 格式化字节为人类可读字符串 */
        fun formatBytes(bytes: Long): String = when {
            // Counts below 1024 print as whole bytes with no decimals; 1536 bytes reaches the next
            // branch and prints "1.5 KB".
            bytes < 1024 -> "$bytes B"
            bytes < 1024 * 1024 -> String.format("%.1f KB", bytes / 1024.0)
            bytes < 1024 * 1024 * 1024 -> String.format("%.1f MB", bytes / (1024.0 * 1024))
            else -> String.format("%.2f GB", bytes / (1024.0 * 1024 * 1024))
        }
    }
}
