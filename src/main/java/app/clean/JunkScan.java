/*
 * Runs a junk scan over five categories in a fixed order, each step pairing a progress weight, the
 * category it reports and a scanner built on the owner's MediaAnalyzer. Results from all scanners
 * are merged into one list, which is the return value. Progress is pushed through a
 * JunkProgressReporter before the first step, after each step and once more at the end. Both
 * invoke overloads run the body at once with Unit, and create copies the owner and whitelist into
 * a fresh instance for the coroutine machinery.
 */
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

import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class JunkScan extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Set $whitelist;
    public final CleanViewModel this$0;

    public JunkScan(CleanViewModel owner, Set whitelist, Continuation completion) {
        super(2, completion);
        this.this$0 = owner;
        this.$whitelist = whitelist;
    }

    public JunkScan(CleanViewModel owner, Set whitelist) {
        this(owner, whitelist, null);
    }

    public final List<JunkItem> invoke() {
        return (List<JunkItem>) invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((JunkScan) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new JunkScan(this.this$0, this.$whitelist, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Triple[] steps = new Triple[5];
        CleanViewModel owner = this.this$0;
        MediaAnalyzer analyzer = owner.analyzer;
        JunkProgressReporter progress = new JunkProgressReporter(2, owner);
        Set whitelist = this.$whitelist;
        ArrayList list = new ArrayList<>();
        // Only the app-cache scanner receives the whitelist; the other four scanners get just the
        // analyzer and a selector number.
        steps[0] = new Triple(45, JunkCategory.APP_CACHE, new LazyViewModelLambda(analyzer, 2, whitelist));
        int progressSum = 0;
        // The weights 45, 30, 10, 9 and 6 sum to 100, so the running total ends exactly at 100.
        steps[1] = new Triple(30, JunkCategory.APK_FILES, new ScanCallback(analyzer, 0));
        steps[2] = new Triple(10, JunkCategory.TEMP_FILES, new ScanCallback(analyzer, 1));
        steps[3] = new Triple(9, JunkCategory.LOG_FILES, new ScanCallback(analyzer, 2));
        steps[4] = new Triple(6, JunkCategory.EMPTY_DIRS, new ScanCallback(analyzer, 3));
        List stepList = CollectionsKt.listOf(steps);
        progress.invoke(JunkCategory.APP_CACHE, 0);
        for (Triple step : (List<Triple>) stepList) {
            int weight = ((Number) step.getFirst()).intValue();
            JunkCategory category = (JunkCategory) step.getSecond();
            Function0 scanner = (Function0) step.getThird();
            try {
                // A scanner that throws adds no items, but its weight is still counted and the
                // loop carries on with the next step.
                list.addAll((Collection) scanner.invoke());
            } catch (Exception ignored) {}
            progressSum += weight;
            // Progress stays below 100 until every step has run.
            int percent = 99;
            // Traced: the totals 45, 75, 85 and 94 pass through unchanged; the last step brings
            // 100, which is reported as 99.
            if (progressSum <= 99) {
                percent = progressSum;
            }
            progress.invoke(category, percent);
        }
        // The closing 100 is tagged with APP_CACHE, as the opening 0 is, rather than with the last
        // category scanned.
        progress.invoke(JunkCategory.APP_CACHE, 100);
        return list;
    }
}
