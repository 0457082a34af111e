/*
 * File filter that accepts regular files whose extension, lower-cased with Locale.ROOT, is in
 * mediaExtensions. type selects a branch of the switch, but both branches run the same test, so
 * the result does not depend on type. Directories, and paths that are not files, are rejected
 * before the extension is read.
 */
package app.upload;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;
import java.util.Set;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

public final class MediaFileFilter implements FileFilter {
    public final int type;
    public final Set mediaExtensions;

    public MediaFileFilter(Set mediaExtensions, int type) {
        this.type = type;
        this.mediaExtensions = mediaExtensions;
    }

    @Override
    public final boolean accept(File pathname) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(this.mediaExtensions, "$mediaExtensions");
                if (pathname.isFile()) {
                    Set<String> extensions = this.mediaExtensions;
                    String extension = FilesKt.getExtension(pathname);
                    // Only the file's extension is lower-cased, so set entries must be lower-case
                    // to match. photo.JPG matches a set holding "jpg" but not one holding only
                    // "JPG". Locale.ROOT keeps the case mapping the same under every device
                    // locale.
                    String lowerExtension = extension.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerExtension, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    if (extensions.contains(lowerExtension)) {
                        return true;
                    }
                }
                return false;
            default:
                Intrinsics.checkNotNullParameter(this.mediaExtensions, "$mediaExtensions");
                if (pathname.isFile()) {
                    Set<String> customExtensions = this.mediaExtensions;
                    String customExtension = FilesKt.getExtension(pathname);
                    String lowerCustomExtension = customExtension.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCustomExtension, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    if (customExtensions.contains(lowerCustomExtension)) {
                        return true;
                    }
                }
                return false;
        }
    }
}
