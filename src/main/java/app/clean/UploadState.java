/*
 * An immutable snapshot of an upload run: the totals, the file in progress, per-outcome counters,
 * end flags and elapsed time. Changes are made by building a new instance, and value equality lets
 * observers tell whether anything changed. The masked constructor fills chosen arguments with
 * defaults of zero, false, an empty string or 0.0.
 */
package app.clean;

import kotlin.jvm.internal.Intrinsics;

public final class UploadState {
    public final int total;
    public final int current;
    public final String currentFile;
    public final boolean isUploading;
    public final int successCount;
    public final int skipCount;
    public final int failCount;
    public final boolean completed;
    public final boolean cancelled;
    public final double elapsed;

    public UploadState(int total, int current, String currentFile, boolean isUploading,
                       int successCount, int skipCount, int failCount, boolean completed,
                       boolean cancelled, double elapsed) {
        // A null currentFile is rejected here; through the masked constructor, bit 4 swaps a null
        // for "" before this check runs.
        Intrinsics.checkNotNullParameter(currentFile, "currentFile");
        this.total = total;
        this.current = current;
        this.currentFile = currentFile;
        this.isUploading = isUploading;
        this.successCount = successCount;
        this.skipCount = skipCount;
        this.failCount = failCount;
        this.completed = completed;
        this.cancelled = cancelled;
        this.elapsed = elapsed;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UploadState)) return false;
        UploadState other = (UploadState) o;
        return this.total == other.total &&
                this.current == other.current &&
                Intrinsics.areEqual(this.currentFile, other.currentFile) &&
                this.isUploading == other.isUploading &&
                this.successCount == other.successCount &&
                this.skipCount == other.skipCount &&
                this.failCount == other.failCount &&
                this.completed == other.completed &&
                this.cancelled == other.cancelled &&
                Double.compare(this.elapsed, other.elapsed) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(total);
        result = 31 * result + Integer.hashCode(current);
        result = 31 * result + currentFile.hashCode();
        result = 31 * result + Boolean.hashCode(isUploading);
        result = 31 * result + Integer.hashCode(successCount);
        result = 31 * result + Integer.hashCode(skipCount);
        result = 31 * result + Integer.hashCode(failCount);
        result = 31 * result + Boolean.hashCode(completed);
        result = 31 * result + Boolean.hashCode(cancelled);
        result = 31 * result + Double.hashCode(elapsed);
        return result;
    }

    @Override
    public final String toString() {
        return "UploadState(total=" + total + ", current=" + current + ", currentFile=" + currentFile +
                ", isUploading=" + isUploading + ", successCount=" + successCount +
                ", skipCount=" + skipCount + ", failCount=" + failCount + ", completed=" + completed +
                ", cancelled=" + cancelled + ", elapsed=" + elapsed + ")";
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public UploadState(int total, int current, String currentFile, boolean isUploading,
                       int successCount, int skipCount, int failCount, boolean completed,
                       boolean cancelled, double elapsed, int mask) {
        // Bits map in argument order, from 1 for total up to 0x200 for elapsed. Example: mask
        // 0x204 keeps every argument except currentFile and elapsed, which become "" and 0.0,
        // while mask 0x3FF gives an all-default state of zeros, false and "".
        this((mask & 1) != 0 ? 0 : total, (mask & 2) != 0 ? 0 : current,
                (mask & 4) != 0 ? "" : currentFile, (mask & 8) != 0 ? false : isUploading,
                (mask & 0x10) != 0 ? 0 : successCount, (mask & 0x20) != 0 ? 0 : skipCount,
                (mask & 0x40) != 0 ? 0 : failCount, (mask & 0x80) != 0 ? false : completed,
                (mask & 0x100) == 0 ? cancelled : false, (mask & 0x200) != 0 ? 0.0 : elapsed);
    }
}
