package app.scan;

import android.os.Environment;

import app.layout.SortComparator;

import java.io.File;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * One junk scanner of JunkScan, by mode: 0 apk files, 1 temp files, 2 log files, any other value
 * empty folders. Each walks the external storage root and returns its items, largest first.
 */
public final class ScanCallback extends Lambda implements Function0 {
    public final MediaAnalyzer analyzer;
    public final int mode;

    public ScanCallback(MediaAnalyzer analyzer, int mode) {
        super(0);
        this.analyzer = analyzer;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        File root = Environment.getExternalStorageDirectory();
        ArrayList list = new ArrayList<>();
        switch (this.mode) {
            case 0:
                MediaAnalyzer.collectApkFiles(root, list, 4);
                return CollectionsKt.sortedWith(list, new SortComparator(4));
            case 1:
                MediaAnalyzer.collectTempFiles(root, list, 4);
                return CollectionsKt.sortedWith(list, new SortComparator(6));
            case 2:
                MediaAnalyzer.collectLogFiles(root, list, 4);
                return CollectionsKt.sortedWith(list, new SortComparator(7));
            default:
                // Walked from the root's folders, so the root itself is never offered. Empty
                // folders are all 0 bytes and stay unsorted.
                File[] children = root.listFiles();
                if (children != null) {
                    for (File child : children) {
                        MediaAnalyzer.collectEmptyDirs(child, list, 3);
                    }
                }
                return list;
        }
    }
}
