package app.scan;

import static org.junit.Assert.*;

import com.rallerel.app.model.MediaItem;
import com.rallerel.app.model.MediaSuggestGroup;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The thresholds of MediaAnalyzer.generateMediaSuggestions. */
@RunWith(RobolectricTestRunner.class)
public class MediaSuggestionsTest {
    private final MediaAnalyzer analyzer = new MediaAnalyzer(RuntimeEnvironment.getApplication(), 1);

    private static MediaItem item(String path, long size, int daysAgo, String bucket) {
        long seen = System.currentTimeMillis() - daysAgo * 86400000L - 3600000L;
        return new MediaItem(0, path, path, "image/jpeg", size, 0, 0, seen, 0, 0, 0, bucket);
    }

    /** Names of the groups, each with the paths it holds in its order. */
    private String groups(MediaItem... items) {
        StringBuilder out = new StringBuilder();
        for (MediaSuggestGroup g : analyzer.generateMediaSuggestions(new ArrayList<>(Arrays.asList(items)))) {
            ArrayList<String> paths = new ArrayList<>();
            for (MediaItem m : g.getItems()) paths.add(m.getFilePath());
            out.append(g.getCategoryName()).append(paths).append(g.getTotalSizeBytes()).append(';');
        }
        return out.toString();
    }

    @Test
    public void ageSizeAndScreenshotThresholds() {
        assertEquals("", groups());
        // Rarely used is strictly over 30 days, very old strictly over 180 days; each group lists its biggest file first.
        assertEquals("不常用的照片和视频[d190, d181, d180, d31]10;很久以前的文件[d190, d181]7;",
            groups(item("d30", 1, 30, "a"), item("d31", 1, 31, "a"), item("d180", 2, 180, "a"), item("d181", 3, 181, "a"),
                item("d190", 4, 190, "a")));
        // Very old is left out when it holds as many files as rarely used.
        assertEquals("不常用的照片和视频[d200]5;", groups(item("d200", 5, 200, "a")));
        // Large: over 50 MB (strictly) and a frequency score of at most 0.2 (over 30 days).
        long mb50 = 50L << 20;
        assertEquals("不常用的照片和视频[big40, big31, edge]" + (3 * mb50 + 3) + ";低频大文件[big40, big31]" + (2 * mb50 + 3) + ";",
            groups(item("big31", mb50 + 1, 31, "a"), item("edge", mb50, 60, "a"), item("big30", mb50 + 1, 30, "a"),
                item("big40", mb50 + 2, 40, "a")));
        // Screenshots by path or folder name, any case, strictly over 14 days.
        assertEquals("旧截图[b, /x/SCREENSHOTS/a]3;",
            groups(item("/x/SCREENSHOTS/a", 1, 15, "x"), item("b", 2, 20, "my screenshot"), item("c", 1, 14, "Screenshots")));
    }
}
