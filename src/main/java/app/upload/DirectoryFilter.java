/*
 * File filter that accepts a path only when it is an existing directory; regular files and missing
 * paths are rejected.
 */
package app.upload;

import java.io.File;
import java.io.FileFilter;

public final class DirectoryFilter implements FileFilter {
    public DirectoryFilter() {
        super();
    }

    @Override // java.io.FileFilter
    public final boolean accept(File pathname) {
        return pathname.isDirectory();
    }
}
