/*
 * Holds one folder offered for upload, with its path, display name, file count, total byte size
 * and a mutable selection flag that starts false. Equality and hashing cover all five fields,
 * selection included.
 */
package app.clean;

import kotlin.jvm.internal.Intrinsics;

public final class UploadFolder {
    public final String path;
    public final String name;
    public final int fileCount;
    public final long totalSize;
    public boolean isSelected;

    public UploadFolder(String path, String name, int fileCount, long totalSize) {
        this.path = path;
        this.name = name;
        this.fileCount = fileCount;
        this.totalSize = totalSize;
        this.isSelected = false;
    }

    /**
     * Because isSelected takes part here and in hashCode, toggling it on an instance held in a
     * hash set or as a map key changes its hash, and the collection can no longer find it.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UploadFolder)) return false;
        UploadFolder other = (UploadFolder) o;
        return Intrinsics.areEqual(this.path, other.path) &&
                Intrinsics.areEqual(this.name, other.name) &&
                this.fileCount == other.fileCount &&
                this.totalSize == other.totalSize &&
                this.isSelected == other.isSelected;
    }

    @Override
    public final int hashCode() {
        // path and name must be non-null here; the constructor does not check them.
        int result = path.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + Integer.hashCode(fileCount);
        result = 31 * result + Long.hashCode(totalSize);
        result = 31 * result + Boolean.hashCode(isSelected);
        return result;
    }

    @Override
    public final String toString() {
        return "UploadFolder(path=" + path + ", name=" + name + ", fileCount=" + fileCount + ", totalSize=" + totalSize + ", isSelected=" + isSelected + ")";
    }
}
