package app.clean

import com.rallerel.app.model.MediaItem
import com.rallerel.app.util.PermissionUtils
import kotlin.jvm.internal.Ref

/** Deletes the selected media files for CleanAllTask, counting only the files actually deleted. */
class DeleteMediaFiles(
    private val items: List<MediaItem>,
    private val deletedRef: Ref.IntRef,
    private val freedBytesRef: Ref.LongRef,
) {
    operator fun invoke() {
        // One file can be listed in two groups; it is deleted and counted once.
        for (item in items.distinctBy { it.filePath }) {
            if (PermissionUtils.safeDelete(item.filePath)) {
                deletedRef.element++
                freedBytesRef.element += item.sizeBytes
            }
        }
    }
}
