package app.upload;

import java.io.File;
import java.io.FileFilter;

import kotlin.Pair;

/**
 * Accepts directories only.
 */
public final class DirectoryFilter implements FileFilter {
    public DirectoryFilter() {
        super();
    }

    @Override // java.io.FileFilter
    public final boolean accept(File pathname) {
        Pair scanResult = UploadFragment.pendingState;
        return pathname.isDirectory();
    }
}
