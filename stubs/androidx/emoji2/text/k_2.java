// Shim: androidx.emoji2.text.EmojiCompat.MetadataRepoLoader under the obfuscated name k_2 (a = load).
package androidx.emoji2.text;

public interface k_2 {
    void a(t5.p_2 callback);
}
