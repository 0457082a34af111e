package app.clean

/** Result of a media clean: how many files were deleted and how many bytes that freed. */
data class MediaCleanResult(val deletedCount: Int, val freedBytes: Long)
