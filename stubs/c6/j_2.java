// Shim: kotlin.io.FilesKt (File.extension) under the obfuscated name c6.j_2.
package c6;

import java.io.File;

import kotlin.io.FilesKt;

public final class j_2 {
    public static String P1(File file) {
        return FilesKt.getExtension(file);
    }
}
