// Stand-in for androidx.emoji2.text.EmojiCompat, whose library is not in this build: emoji2 1.0.0 (the oldest) brings
// lifecycle-process 2.4.0, which pins lifecycle-runtime to [2.4.0] against this build's lifecycle 2.5.1. Only the two
// nested types that app.scan.MediaAnalyzer implements (MetadataRepoLoader.load) and takes (MetadataRepoLoaderCallback).
package androidx.emoji2.text;

public class EmojiCompat {
    private EmojiCompat() {
    }

    public interface MetadataRepoLoader {
        void load(MetadataRepoLoaderCallback loaderCallback);
    }

    public abstract static class MetadataRepoLoaderCallback {
    }
}
