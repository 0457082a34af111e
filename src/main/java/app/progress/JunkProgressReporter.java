package app.progress;

import app.clean.CleanViewModel;

import com.rallerel.app.model.JunkCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 2 publishes the scan's category and percent to the CleanViewModel target. It is called on
 * the scan's IO thread, so it posts.
 */
public final class JunkProgressReporter extends Lambda implements Function2 {
    public final int kind;
    public final Object target;

    public JunkProgressReporter(int kind, Object target) {
        super(2);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object category, Object percent) {
        CleanViewModel owner = (CleanViewModel) this.target;
        owner.scanCategory.postValue((JunkCategory) category);
        owner.scanProgress.postValue((Integer) percent);
        return Unit.INSTANCE;
    }
}
