/*
 * Checks the three permissions the app asks for and opens the matching settings screen, falling
 * back to the app's details page when a screen can't start. It also deletes single files or whole
 * folders, reporting failure as false instead of throwing. Folder deletion refuses the filesystem
 * root, the storage root and the listed public folders directly under it.
 */
package com.rallerel.app.util

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.io.File

/**
 * 权限检查、系统设置页跳转，以及清理时使用的安全删除。
 */
object PermissionUtils {

    /** 系统公共目录：清理空文件夹时绝不删除它们（以及存储根目录） */
    private val PROTECTED_DIRS = listOf("DCIM", "Pictures", "Download", "Movies", "Music", "Documents", "Android")

    fun hasStoragePermission(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11 and up only all-files access counts; the older read/write grant is not
            // consulted.
            Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }

    @Suppress("DEPRECATION")
    fun hasUsageStatsPermission(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Only MODE_ALLOWED counts, so MODE_DEFAULT, which defers to the runtime permission, is
        // treated as not granted.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName) ==
            AppOpsManager.MODE_ALLOWED
    }

    fun isAccessibilityServiceEnabled(context: Context): Boolean {
        val enabled = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
        // A plain substring test on the enabled-services setting; a null setting counts as not
        // enabled.
        return enabled?.contains(context.packageName) == true
    }

    /** Android 11+：“所有文件访问权限”设置页；更低版本直接申请读写存储权限 */
    fun openStoragePermissionSettings(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val appPage = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.packageName))
            // If the app-specific all-files page can't start, the general list is tried, then the
            // app details page.
            if (!start(activity, appPage)) openSettings(activity, Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
        } else {
            // On older versions this is a runtime request whose answer arrives in the activity's
            // onRequestPermissionsResult under request code 1.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
        }
    }

    fun openUsageAccessSettings(activity: Activity) {
        // Tries usage access with a package URI first, then the same action without data, then the
        // app details page.
        val appPage = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS, Uri.parse("package:" + activity.packageName))
        if (!start(activity, appPage)) openSettings(activity, Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
    }

    fun openAccessibilitySettings(activity: Activity) {
        openSettings(activity, Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
    }

    /** 打不开时退回到本应用的详情页 */
    private fun openSettings(activity: Activity, intent: Intent) {
        if (!start(activity, intent)) {
            // A failure of this fallback is ignored, so a device without any of these pages opens
            // nothing.
            start(activity, Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName)))
        }
    }

    private fun start(activity: Activity, intent: Intent): Boolean =
        try {
            activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }

    /** 删除一个普通文件；仅当文件存在且删除成功时返回 true，从不抛出异常 */
    fun safeDelete(path: String): Boolean =
        try {
            val file = File(path)
            // An empty path is rejected before the file is touched, and isFile keeps directories
            // out, so a directory path returns false.
            path.isNotEmpty() && file.isFile && file.delete()
        } catch (e: SecurityException) {
            false
        }

    /** 递归删除目录；拒绝根目录、存储根目录和系统公共目录，从不抛出异常 */
    fun safeDeleteDir(path: String): Boolean =
        try {
            val dir = File(path)
            // Rejects empty paths, anything that is not an existing directory, and protected
            // directories before any deletion.
            if (path.isEmpty() || !dir.isDirectory || isProtected(dir)) {
                false
            } else {
                // deleteRecursively can stop partway. Success is judged by whether the directory
                // is gone, so a partial delete returns false but leaves the already-removed
                // children removed.
                dir.deleteRecursively()
                !dir.exists()
            }
        } catch (e: Exception) {
            false
        }

    private fun isProtected(dir: File): Boolean {
        // Canonical paths resolve symlinks and "..", so another path form of a protected folder is
        // still caught. canonicalFile can throw IOException, which the catch in safeDeleteDir
        // turns into false.
        val target = dir.canonicalFile
        val root = Environment.getExternalStorageDirectory().canonicalFile
        // With root /storage/emulated/0, the target /storage/emulated/0/download is refused by the
        // case-insensitive match. /storage/emulated/0/Download/old is allowed because its parent
        // is not the root.
        return target.parentFile == null || target == root ||
            (target.parentFile == root && PROTECTED_DIRS.any { it.equals(target.name, ignoreCase = true) })
    }
}
