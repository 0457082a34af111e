/*
 * The junk kinds that a scan result groups its items and byte totals by.
 */
package com.rallerel.app.model

/**
 * 垃圾类别（顺序与列表适配器的 switch 一致）
 */
enum class JunkCategory {
    APP_CACHE,
    RESIDUAL_FILES,
    APK_FILES,
    LOG_FILES,
    TEMP_FILES,
    EMPTY_DIRS
}
