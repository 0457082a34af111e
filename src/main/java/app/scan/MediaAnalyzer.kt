/*
 * Turns MediaStore image and video rows into MediaItem objects, groups them into cleanup
 * suggestions, and walks directories to collect junk-file entries. queryImages and queryVideos run
 * the content queries and pass each row through readMediaItemSafely, which reads columns through
 * the reflective columnIndex lookup. The combined list can then be fed to
 * generateMediaSuggestions. The companion's collect functions are separate recursive walkers that
 * append to a list owned by the caller and limit how deep they go with a depth counter. The class
 * also serves as an EmojiCompat metadata loader and hands loading to a one-thread executor.
 */
package app.scan

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import android.util.Log
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.a_2
import androidx.emoji2.text.m_2
import app.layout.SortComparator
import com.rallerel.app.R
import com.rallerel.app.model.JunkCategory
import com.rallerel.app.model.JunkItem
import com.rallerel.app.model.MediaItem
import com.rallerel.app.model.MediaSuggestGroup
import java.io.File
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Reads photos and videos via MediaStore and suggests groups of media to clean up.
 * Also holds the directory walkers used to collect junk files.
 */
class MediaAnalyzer(
    val context: Context
) : EmojiCompat.MetadataRepoLoader {

    /**
     * With variant 1 the application context is kept instead of the given one, so the analyzer
     * does not hold on to a short-lived context such as an Activity; any other value keeps the
     * context as passed.
     */
    constructor(context: Context, variant: Int) : this(
        if (variant == 1) context.applicationContext else context
    )

    override fun load(callback: EmojiCompat.MetadataRepoLoaderCallback) {
        // Zero core threads, at most one thread and an unbounded deque mean queued tasks run one
        // at a time on a single worker, which ends after 15 idle seconds.
        val executor = ThreadPoolExecutor(
            0, 1, 15L, TimeUnit.SECONDS,
            LinkedBlockingDeque(),
            a_2("EmojiCompatInitializer")
        )
        executor.allowCoreThreadTimeOut(true)
        // This loader, the callback and the executor itself are all handed to the task, so load
        // returns at once and the work happens off the calling thread.
        executor.execute(m_2(this, callback, executor, 0))
    }

    /**
     * Turns any exception from reflection or the cursor into a logged null, so one bad row is
     * skipped instead of aborting the whole query loop.
     */
    fun readMediaItemSafely(cursor: Cursor, isVideo: Boolean): MediaItem? {
        return try {
            readMediaItem(cursor, isVideo)
        } catch (e: Exception) {
            Log.w("MediaAnalyzer", "Skipping malformed media row: ${e.message}")
            null
        }
    }

    /**
     * Returns null for rows with no file path or under 10 KB; otherwise every column is read from
     * the cursor's current row, so the caller must have moved the cursor to a valid position
     * first.
     */
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun readMediaItem(cursor: Cursor, isVideo: Boolean): MediaItem? {
        // Column names are looked up by field name on the matching MediaStore class
        val mediaClass: Class<*> = if (isVideo) {
            MediaStore.Video.Media::class.java
        } else {
            MediaStore.Images.Media::class.java
        }
        val id = cursor.getLong(columnIndex(cursor, mediaClass, "_ID"))
        // A missing DATA path drops the row entirely rather than creating an item with no file.
        val filePath = cursor.getString(columnIndex(cursor, mediaClass, "DATA")) ?: return null
        val sizeBytes = cursor.getLong(columnIndex(cursor, mediaClass, "SIZE"))
        // Files under 10 KB are ignored
        if (sizeBytes < 10240L) return null
        // Null name, MIME type and bucket fall back to defaults, so these MediaItem fields are
        // never null.
        val displayName = cursor.getString(columnIndex(cursor, mediaClass, "DISPLAY_NAME")) ?: "Unknown"
        val mimeType = cursor.getString(columnIndex(cursor, mediaClass, "MIME_TYPE"))
            ?: if (isVideo) "video/mp4" else "image/jpeg"
        val dateAdded = cursor.getLong(columnIndex(cursor, mediaClass, "DATE_ADDED"))
        val dateModified = cursor.getLong(columnIndex(cursor, mediaClass, "DATE_MODIFIED"))
        val dateTaken = cursor.getLong(columnIndex(cursor, mediaClass, "DATE_TAKEN"))
        val width = cursor.getInt(columnIndex(cursor, mediaClass, "WIDTH"))
        val height = cursor.getInt(columnIndex(cursor, mediaClass, "HEIGHT"))
        // DURATION is read only for videos because the image projection does not include it, and
        // getColumnIndexOrThrow would throw for images.
        val duration = if (isVideo) cursor.getLong(columnIndex(cursor, mediaClass, "DURATION")) else 0L
        val bucketName = cursor.getString(columnIndex(cursor, mediaClass, "BUCKET_DISPLAY_NAME"))
            ?: context.getString(R.string.label_unknown_folder)
        // DATE_MODIFIED is in seconds and DATE_TAKEN in milliseconds, so the first is multiplied
        // by 1000 and the later of the two is kept; for example, modified 1000 s and taken 0 give
        // 1,000,000 ms.
        return MediaItem(
            id, filePath, displayName, mimeType, sizeBytes, dateAdded, dateModified,
            maxOf(dateModified * 1000, dateTaken), width, height, duration, bucketName
        )
    }

    /**
     * Builds up to four groups in a fixed order and adds a group only when it is non-empty. An
     * item can fall into several groups, so the byte totals of different groups can overlap.
     */
    fun generateMediaSuggestions(allMedia: ArrayList<MediaItem>): ArrayList<MediaSuggestGroup> {
        val groups = ArrayList<MediaSuggestGroup>()

        val rarelyUsed = allMedia.filter { it.daysSinceAccess > 30L }
        if (rarelyUsed.isNotEmpty()) {
            val title = context.getString(R.string.label_rarely_used_media)
            val description = context.getString(R.string.desc_rarely_used_media, rarelyUsed.size)
            // Each group is sorted with its own SortComparator mode, while its total size is
            // summed over the unsorted list, which holds the same items.
            val sorted = rarelyUsed.sortedWith(SortComparator(8))
            groups.add(MediaSuggestGroup(title, description, sorted, rarelyUsed.sumOf { it.sizeBytes }))
        }

        val veryOld = allMedia.filter { it.daysSinceAccess > 180L }
        // Skip when it would repeat the rarely used group exactly
        if (veryOld.isNotEmpty() && veryOld.size != rarelyUsed.size) {
            val title = context.getString(R.string.label_very_old_files)
            val description = context.getString(R.string.desc_very_old_files, veryOld.size)
            val sorted = veryOld.sortedWith(SortComparator(9))
            groups.add(MediaSuggestGroup(title, description, sorted, veryOld.sumOf { it.sizeBytes }))
        }

        // 52428800 bytes is 50 × 1024 × 1024, so only files above 50 MiB with a frequency score of
        // at most 0.2 qualify.
        val largeLowFrequency = allMedia.filter { it.sizeBytes > 52428800L && it.frequencyScore <= 0.2f }
        if (largeLowFrequency.isNotEmpty()) {
            val title = context.getString(R.string.label_large_low_freq_files)
            val description = context.getString(R.string.desc_large_low_freq_files, largeLowFrequency.size)
            val sorted = largeLowFrequency.sortedWith(SortComparator(10))
            groups.add(MediaSuggestGroup(title, description, sorted, largeLowFrequency.sumOf { it.sizeBytes }))
        }

        // Matches, in any case, a path containing "Screenshot" or a bucket name containing it; a
        // path with "Screenshots" also contains "Screenshot".
        val screenshots = allMedia.filter {
            it.filePath.contains("Screenshots", ignoreCase = true) ||
                it.filePath.contains("Screenshot", ignoreCase = true) ||
                it.bucketName.contains("Screenshot", ignoreCase = true)
        }
        if (screenshots.isNotEmpty()) {
            // Screenshots use a shorter 14-day threshold than the other age-based groups.
            val oldScreenshots = screenshots.filter { it.daysSinceAccess > 14L }
            if (oldScreenshots.isNotEmpty()) {
                val title = context.getString(R.string.label_screenshots_clean)
                val description = context.getString(R.string.desc_screenshots_clean, oldScreenshots.size)
                val sorted = oldScreenshots.sortedWith(SortComparator(11))
                groups.add(MediaSuggestGroup(title, description, sorted, oldScreenshots.sumOf { it.sizeBytes }))
            }
        }

        return groups
    }

    /**
     * Returns images newest-modified first, in cursor order. A null cursor gives an empty list.
     */
    fun queryImages(): List<MediaItem> {
        val items = ArrayList<MediaItem>()
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        )
        val sortOrder = "${MediaStore.Images.Media.DATE_MODIFIED} DESC"

        try {
            // use closes the cursor even when reading throws.
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null, null, sortOrder
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val item = readMediaItemSafely(cursor, isVideo = false)
                    if (item != null) items.add(item)
                }
            }
        } catch (e: SecurityException) {
            Log.w("MediaAnalyzer", "Permission denied reading images: ${e.message}")
            // A SecurityException, as when media read permission is not granted, and any other
            // failure both return an empty list and discard rows already read.
            return emptyList()
        } catch (e: Exception) {
            Log.e("MediaAnalyzer", "Error querying images: ${e.message}", e)
            return emptyList()
        }

        return items
    }

    /**
     * Mirrors queryImages but also projects DURATION, which readMediaItem reads only when isVideo
     * is true.
     */
    fun queryVideos(): List<MediaItem> {
        val items = ArrayList<MediaItem>()
        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.DATE_TAKEN,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME
        )
        val sortOrder = "${MediaStore.Video.Media.DATE_MODIFIED} DESC"

        try {
            context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                null, null, sortOrder
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val item = readMediaItemSafely(cursor, isVideo = true)
                    if (item != null) items.add(item)
                }
            }
        } catch (e: SecurityException) {
            Log.w("MediaAnalyzer", "Permission denied reading videos: ${e.message}")
            return emptyList()
        } catch (e: Exception) {
            Log.e("MediaAnalyzer", "Error querying videos: ${e.message}", e)
            return emptyList()
        }

        return items
    }

    companion object {

        @JvmStatic
        @Throws(IllegalAccessException::class, NoSuchFieldException::class)
        fun columnIndex(cursor: Cursor, mediaClass: Class<*>, fieldName: String): Int {
            // getField also finds public constants inherited from superinterfaces, which is where
            // MediaStore's column names live. An unknown field name throws NoSuchFieldException,
            // and a column missing from the projection makes getColumnIndexOrThrow throw.
            val columnName = mediaClass.getField(fieldName).get(null) as String
            return cursor.getColumnIndexOrThrow(columnName)
        }

        @JvmStatic
        fun collectEmptyDirs(dir: File, result: ArrayList<JunkItem>, depth: Int) {
            // Called with depth 0, the directory itself is still checked, but its children get
            // depth -1 and return at once.
            if (depth < 0 || !dir.exists() || !dir.isDirectory) return
            try {
                // listFiles returns null when the directory cannot be listed, and the walk ends
                // quietly.
                val files = dir.listFiles() ?: return
                if (files.isEmpty()) {
                    result.add(
                        JunkItem(
                            fileName = dir.name,
                            filePath = dir.absolutePath,
                            sizeBytes = 0L,
                            category = JunkCategory.EMPTY_DIRS,
                            isChecked = false
                        )
                    )
                    return
                }
                for (child in files) {
                    if (child.isDirectory) {
                        collectEmptyDirs(child, result, depth - 1)
                    }
                }
            } catch (e: Exception) {
                // Unreadable directories are skipped
            }
        }

        @JvmStatic
        fun collectApkFiles(dir: File, result: ArrayList<JunkItem>, depth: Int) {
            if (depth < 0 || !dir.exists() || !dir.isDirectory) return
            val files = dir.listFiles() ?: return
            for (child in files) {
                // APK files are matched in any letter case and are not descended into; continue
                // skips the directory check.
                if (child.isFile && child.name.endsWith(".apk", ignoreCase = true)) {
                    result.add(
                        JunkItem(
                            fileName = child.name,
                            filePath = child.absolutePath,
                            sizeBytes = child.length(),
                            category = JunkCategory.APK_FILES
                        )
                    )
                    continue
                }
                if (child.isDirectory && depth > 0) {
                    collectApkFiles(child, result, depth - 1)
                }
            }
        }

        @JvmStatic
        fun collectLogFiles(dir: File, result: ArrayList<JunkItem>, depth: Int) {
            if (depth < 0 || !dir.exists() || !dir.isDirectory) return
            val files = dir.listFiles() ?: return
            for (child in files) {
                if (child.isFile && (child.name.endsWith(".log") || child.name.endsWith(".txt"))) {
                    if (child.length() > 0L) {
                        result.add(
                            JunkItem(
                                fileName = child.name,
                                filePath = child.absolutePath,
                                sizeBytes = child.length(),
                                category = JunkCategory.LOG_FILES
                            )
                        )
                    }
                    continue
                }
                if (child.isDirectory && depth > 0) {
                    collectLogFiles(child, result, depth - 1)
                }
            }
        }

        @JvmStatic
        fun collectTempFiles(dir: File, result: ArrayList<JunkItem>, depth: Int) {
            if (depth < 0 || !dir.exists() || !dir.isDirectory) return
            val files = dir.listFiles() ?: return
            for (child in files) {
                if (child.isFile && (child.name.endsWith(".tmp", ignoreCase = true) ||
                        child.name.endsWith(".temp", ignoreCase = true))) {
                    result.add(
                        JunkItem(
                            fileName = child.name,
                            filePath = child.absolutePath,
                            sizeBytes = child.length(),
                            category = JunkCategory.TEMP_FILES
                        )
                    )
                    continue
                }
                if (child.isDirectory && depth > 0) {
                    collectTempFiles(child, result, depth - 1)
                }
            }
        }
    }
}
