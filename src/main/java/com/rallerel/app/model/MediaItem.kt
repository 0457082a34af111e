package com.rallerel.app.model

/**
 * 媒体文件信息
 *
 * [daysSinceAccess] 和 [frequencyScore] 是计算属性，基于 [lastAccessed] 实时计算，
 * 用于判断文件的"冷热"程度。
 *
 * @property id 唯一 ID
 * @property filePath 文件路径
 * @property fileName 文件名
 * @property mimeType MIME 类型，如 image/jpeg、video/mp4
 * @property sizeBytes 文件大小（字节）
 * @property dateAdded 添加时间
 * @property dateModified 最后修改时间
 * @property lastAccessed 最后访问时间（毫秒时间戳），判断"冷热"的核心依据
 * @property width 宽度（像素）
 * @property height 高度（像素）
 * @property duration 时长
 * @property bucketName 所属文件夹名称（相册名）
 */
data class MediaItem(
    val id: Long,
    val filePath: String,
    val fileName: String,
    val mimeType: String,
    val sizeBytes: Long,
    val dateAdded: Long,
    val dateModified: Long,
    val lastAccessed: Long,
    val width: Int = 0,
    val height: Int = 0,
    val duration: Long = 0L,
    val bucketName: String = "未知文件夹"
) {
    /** 是否为视频文件 */
    val isVideo: Boolean get() = mimeType.startsWith("video/")

    /** 距离最后访问的天数，用于冷热度判断 */
    val daysSinceAccess: Long get() {
        val msPerDay = 24 * 60 * 60 * 1000L
        // Integer division truncates: 47 hours ago counts as 1 day. A future lastAccessed gives a
        // negative count, which scores as hot.
        return (System.currentTimeMillis() - lastAccessed) / msPerDay
    }

    /**
     * 访问频率分值（0-1）：
     * - 越接近 0 说明越冷（长时间没访问）。
     * - 越接近 1 说明越热（最近刚访问过）。
     */
    val frequencyScore: Float get() {
        val days = daysSinceAccess
        // Checked in order, each branch covers up to its bound: day 30 scores 0.5, day 31 scores
        // 0.2 and is recommended for cleanup.
        return when {
            days <= 1 -> 1.0f
            days <= 7 -> 0.8f
            days <= 30 -> 0.5f
            days <= 90 -> 0.2f
            days <= 180 -> 0.05f
            else -> 0f
        }
    }

    /**
     * 是否推荐清理：超过 30 天未访问（分值不高于 0.2）的文件。
     */
    val isRecommendedForCleanup: Boolean get() = frequencyScore <= 0.2f
}
