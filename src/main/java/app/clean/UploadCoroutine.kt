package app.clean

import app.upload.MediaFileFilter
import app.upload.mediaExtensions
import com.google.gson.Gson
import com.rallerel.app.util.PermissionUtils
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.Socket
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * The upload job of the upload tab: sends the direct media files of the selected folders to the PC
 * at ip, one connection per file, and publishes an UploadState before each file and at the end.
 * The Java call passes a null completion, as for a compiled suspend lambda; launch hands the real
 * one to invoke.
 */
class UploadCoroutine(
    private val folders: ArrayList<UploadFolder>,
    private val viewModel: CleanViewModel,
    private val ip: String,
    private val userId: String,
    private val nickname: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The same files the folder list counts: each folder's direct media files.
        val files = folders.flatMap { folder ->
            (File(folder.path).listFiles(MediaFileFilter(mediaExtensions, 0)) ?: arrayOf()).sortedBy { it.name }.map { folder.name to it }
        }
        val total = files.size
        val start = System.nanoTime()
        var successCount = 0
        var skipCount = 0
        var failCount = 0
        publish(UploadState(total, 0, "", true, 0, 0, 0, false, false, 0.0))
        files.forEachIndexed { index, (folderName, file) ->
            scope.ensureActive()
            publish(UploadState(total, index + 1, file.name, true, successCount, skipCount, failCount, false, false,
                (System.nanoTime() - start) / 1e9))
            when (send(scope, folderName, file)) {
                "ok" -> {
                    successCount++
                    if (viewModel.preferences.isAutoDeleteAfterUploadEnabled) {
                        PermissionUtils.safeDelete(file.path)
                    }
                }
                "skip" -> skipCount++
                else -> failCount++
            }
        }
        publish(UploadState(total, total, "", false, successCount, skipCount, failCount, true, false,
            (System.nanoTime() - start) / 1e9))
    }

    /**
     * Published on the main thread, and not at all once the job is cancelled: the cancel button has
     * then already shown the cancelled state, and nothing may overwrite it.
     */
    private suspend fun publish(state: UploadState) = withContext(Dispatchers.Main) {
        viewModel.uploadState.value = state
    }

    /**
     * Sends one file: the 256-byte zero-padded JSON header, the file's bytes, then reads the PC's
     * reply up to its close. Returns the reply's result ("ok", "skip", ...), or null on any failure,
     * including a header over 256 bytes. Cancellation stops the transfer between two chunks.
     */
    private fun send(scope: CoroutineScope, folderName: String, file: File): String? {
        val size = file.length()
        val header = Gson().toJson(
            linkedMapOf(
                "action" to "upload",
                "phone_id" to userId,
                "nickname" to nickname,
                "folder" to folderName,
                "name" to file.name,
                "size" to size
            )
        ).toByteArray(Charsets.UTF_8)
        if (header.size > 256) return null
        return try {
            Socket(ip, 19527).use { socket ->
                socket.soTimeout = 30_000
                val output = socket.getOutputStream()
                output.write(header.copyOf(256))
                file.inputStream().use { input ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        scope.ensureActive()
                        val count = input.read(buffer)
                        if (count < 0) break
                        output.write(buffer, 0, count)
                    }
                }
                output.flush()
                val reply = BufferedReader(InputStreamReader(socket.getInputStream(), Charsets.UTF_8)).readText()
                Gson().fromJson(reply, Map::class.java)?.get("result") as? String
            }
        } catch (e: Exception) {
            scope.ensureActive()
            null
        }
    }
}
