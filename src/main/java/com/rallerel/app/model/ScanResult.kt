package com.rallerel.app.model

/**
 * 垃圾扫描结果
 *
 * @property totalBytes 所有条目的大小之和
 * @property items 扫描到的垃圾条目
 * @property categoryBreakdown 每个类别的大小之和
 */
data class ScanResult(
    val totalBytes: Long,
    val items: List<JunkItem>,
    val categoryBreakdown: Map<JunkCategory, Long>
)
