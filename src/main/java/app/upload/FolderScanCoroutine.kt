/*
 * Scans the device's media folders off the main thread and hands the results to UploadFragment.
 * scanFolders looks one level down inside the DCIM, Pictures, Movies and Download roots, plus each
 * custom upload directory itself. It keeps only folders holding matching media and records their
 * file count and byte size. It then builds a summary, sorts the folders, caches the pair in
 * UploadFragment.pendingState and applies it on the main thread. FolderScanCoroutine wraps
 * scanFolders as the suspend block that launch runs.
 */
package app.upload

import android.os.Environment
import app.clean.UploadFolder
import app.layout.SortComparator
import com.rallerel.app.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** The media files the upload list counts and UploadCoroutine sends, by extension. */
internal val mediaExtensions = setOf(
    "jpg","jpeg","png","gif","webp","heic",
    "mp4","mkv","avi","mov"
)

/**
 * 在后台扫描媒体文件夹，缓存结果后切换到主线程更新界面。
 * 扫描 DCIM、Pictures、Movies 和 Download 下的子文件夹，
 * 以及自定义上传目录本身。
 */
internal suspend fun UploadFragment.scanFolders() {
    val mediaFolders = ArrayList<UploadFolder>()
    val mediaRoots = arrayOf(
        Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM
        ),
        Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        )
    )

    // Roots that are missing or not directories are dropped here, so later listing only meets real
    // directories.
    val rootsToScan = ArrayList<File>()
    rootsToScan.addAll(
        mediaRoots.toList().filter { it.exists() && it.isDirectory }
    )
    rootsToScan.addAll(
        arrayOf(
            Environment.getExternalStorageDirectory().resolve("Movies"),
            Environment.getExternalStorageDirectory().resolve("Download")
        ).toList().filter { it.exists() && it.isDirectory }
    )

    rootsToScan.forEach { root ->
        val files = root.listFiles(DirectoryFilter()) ?: return@forEach
        for (dir in files) {
            // listFiles reads only direct entries, so media in deeper subfolders is not counted
            // for this folder.
            val mediaFiles = dir.listFiles(
                MediaFileFilter(mediaExtensions, 0)
            ) ?: arrayOf<File>()
            if (mediaFiles.isNotEmpty()) {
                // Sizes are summed in bytes; files of 2 and 3 bytes give 5.
                var totalSize = 0L
                for (file in mediaFiles) {
                    totalSize += file.length()
                }
                mediaFolders.add(
                    UploadFolder(
                        dir.absolutePath, dir.name, mediaFiles.size, totalSize
                    )
                )
            }
        }
    }

    // preferenceManager 尚未初始化或读取失败时不扫描自定义目录
    val customDirs = try {
        preferenceManager.customUploadDirs.map(::File).filter {
            it.exists() && it.isDirectory
        }
    } catch (e: Exception) {
        // Any failure reading or mapping the custom paths leaves only the standard roots' folders.
        emptyList()
    }

    // Custom directories are listed themselves, not their subfolders as with the standard roots.
    customDirs.forEach { dir ->
        val mediaFiles = dir.listFiles(
            MediaFileFilter(mediaExtensions, 1)
        ) ?: arrayOf<File>()
        if (mediaFiles.isNotEmpty()) {
            var totalSize = 0L
            for (file in mediaFiles) {
                totalSize += file.length()
            }
            mediaFolders.add(
                UploadFolder(
                    dir.absolutePath, dir.name, mediaFiles.size, totalSize
                )
            )
        }
    }

    // Folders of 3 and 4 files give the arguments 2 and 7.
    val summary = getString(
        R.string.label_folder_summary,
        mediaFolders.size,
        mediaFolders.sumOf { it.fileCount }
    )
    val sorted = mediaFolders.sortedWith(SortComparator(3))
    val result = Pair(summary, sorted)
    // The cache is set before switching threads, so it holds the result even if applying it is
    // skipped.
    UploadFragment.pendingState = result
    withContext(Dispatchers.Main) {
        applyState(result)
    }
}

/**
 * The launch block of UploadFragment.onViewCreated: scans the folders for the fragment. The Java call passes a
 * null completion, as for a compiled suspend lambda; launch hands the real one to invoke.
 */
class FolderScanCoroutine(private val fragment: UploadFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.scanFolders()
}
