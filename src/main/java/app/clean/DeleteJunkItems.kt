/*
 * Deletes each junk item according to its category. For every item reported deleted, it adds the
 * item's size to the caller's freed-bytes counter and records its path in the caller's set. App
 * caches go through a reflective package-manager call, with a directory fallback; empty
 * directories are removed as directories and everything else as files.
 */
package app.clean

import android.app.Application
import android.os.Environment
import com.rallerel.app.model.JunkCategory
import com.rallerel.app.model.JunkItem
import com.rallerel.app.util.PermissionUtils
import java.io.File
import java.lang.reflect.Proxy
import kotlin.jvm.internal.Ref

class DeleteJunkItems(
    private val junkItems: List<JunkItem>,
    private val viewModel: CleanViewModel,
    private val freedBytesRef: Ref.LongRef,
    private val deletedPaths: MutableSet<String>,
) {
    operator fun invoke() {
        for (item in junkItems) {
            val success = when (item.category) {
                JunkCategory.APP_CACHE -> {
                    // Cache items with a null or empty package name are skipped and count as
                    // neither freed nor deleted.
                    val pkg = item.packageName ?: continue
                    if (pkg.isEmpty()) continue
                    try {
                        val pm = viewModel.getApplication<Application>().packageManager
                        // Success here means only that the reflective call returned without
                        // throwing; the observer is a proxy whose calls are handled by
                        // AsBinderHandler, and no callback result is waited for.
                        val observerClass = Class.forName("android.content.pm.IPackageDataObserver")
                        val observer = Proxy.newProxyInstance(
                            observerClass.classLoader,
                            arrayOf(observerClass),
                            AsBinderHandler()
                        )
                        val method = pm.javaClass.getMethod(
                            "deleteApplicationCacheFiles",
                            String::class.java,
                            observerClass
                        )
                        method.invoke(pm, pkg, observer)
                        true
                    } catch (e: Exception) {
                        if (pkg.isEmpty()) continue
                        // Any exception from the lookup or the call falls back to deleting
                        // Android/data/<pkg>/cache and Android/data/<pkg>/files/cache on external
                        // storage; the item succeeds if at least one of them was deleted.
                        val extRoot = Environment.getExternalStorageDirectory()
                        var deleted = false
                        for (dir in listOf(
                            File(extRoot, "Android/data/$pkg/cache"),
                            File(extRoot, "Android/data/$pkg/files/cache")
                        )) {
                            if (dir.exists() && dir.isDirectory) {
                                if (PermissionUtils.safeDeleteDir(dir.absolutePath)) deleted = true
                            }
                        }
                        deleted
                    }
                }
                JunkCategory.EMPTY_DIRS -> PermissionUtils.safeDeleteDir(item.filePath)
                else -> PermissionUtils.safeDelete(item.filePath)
            }
            // Failed items add nothing, so the freed total counts only sizes of items reported
            // deleted.
            if (success) {
                freedBytesRef.element += item.sizeBytes
                deletedPaths.add(item.filePath)
            }
        }
    }
}
