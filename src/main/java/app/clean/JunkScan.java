package app.clean;

import app.progress.JunkProgressReporter;
import app.scan.MediaAnalyzer;
import app.scan.ScanCallback;
import app.upload.LazyViewModelLambda;

import com.rallerel.app.model.JunkCategory;
import com.rallerel.app.model.JunkItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;

public final class JunkScan extends x5.i_2 implements d6.p_2 {
    public final Set $whitelist;
    public final CleanViewModel this$0;

    public JunkScan(CleanViewModel owner, Set set, v5.e_2 completion) {
        super(completion);
        this.this$0 = owner;
        this.$whitelist = set;
    }

    public JunkScan(CleanViewModel owner, Set set) {
        this(owner, set, null);
    }

    public final List<JunkItem> invoke() {
        return (List<JunkItem>) g(s5.i_2.a);
    }

    @Override
    public final Object c(Object scope, Object completion) {
        return ((JunkScan) e((l6.t_2) scope, (v5.e_2) completion)).g(s5.i_2.a);
    }

    @Override
    public final v5.e_2 e(Object value, v5.e_2 completion) {
        return new JunkScan(this.this$0, this.$whitelist, completion);
    }

    @Override
    public final Object g(Object result) {
        w5.a_2 suspended = w5.a_2.COROUTINE_SUSPENDED;
        t5.p_2.C1(result);
        // Each step pairs a progress weight with a category and a scanner. The weights 45, 30, 10,
        // 9 and 6 add up to 100.
        Triple[] steps = new Triple[5];
        CleanViewModel owner = this.this$0;
        MediaAnalyzer analyzer = owner.analyzer;
        JunkProgressReporter progress = new JunkProgressReporter(2, owner);
        Set whitelist = this.$whitelist;
        ArrayList list = new ArrayList<>();
        steps[0] = new Triple(45, JunkCategory.APP_CACHE, new LazyViewModelLambda(analyzer, 2, whitelist));
        int progressSum = 0;
        steps[1] = new Triple(30, JunkCategory.APK_FILES, new ScanCallback(analyzer, 0));
        steps[2] = new Triple(10, JunkCategory.TEMP_FILES, new ScanCallback(analyzer, 1));
        steps[3] = new Triple(9, JunkCategory.LOG_FILES, new ScanCallback(analyzer, 2));
        steps[4] = new Triple(6, JunkCategory.EMPTY_DIRS, new ScanCallback(analyzer, 3));
        List stepList = CollectionsKt.listOf(steps);
        // Progress starts at 0 before the first scanner runs.
        progress.c(JunkCategory.APP_CACHE, 0);
        for (Triple step : (List<Triple>) stepList) {
            int weight = ((Number) step.getFirst()).intValue();
            JunkCategory category = (JunkCategory) step.getSecond();
            d6.a_2 scanner = (d6.a_2) step.getThird();
            try {
                // A scanner that throws is skipped with its results lost. Its weight still counts,
                // and the later steps still run.
                list.addAll((Collection) scanner.invoke());
            } catch (Exception ignored) {}
            progressSum += weight;
            // Progress stays below 100 until every step has run.
            int percent = 99;
            // Cumulative progress runs 45, 75, 85, 94, and then 100 is capped to 99.
            if (progressSum <= 99) {
                percent = progressSum;
            }
            progress.c(category, percent);
        }
        // 100 is reported only after every step has run, labelled with APP_CACHE.
        progress.c(JunkCategory.APP_CACHE, 100);
        // The result holds the items from all scanners in step order.
        return list;
    }
}
