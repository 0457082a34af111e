package app.progress;

import app.clean.CleanViewModel;

import com.rallerel.app.model.JunkCategory;

/**
 * Kind 2 publishes the scan's category and percent to the CleanViewModel target. It is called on
 * the scan's IO thread, so it posts.
 */
public final class JunkProgressReporter extends e6.i_2 implements d6.p_2 {
    public final int kind;
    public final Object target;

    public JunkProgressReporter(int kind, Object target) {
        super(2);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object c(Object category, Object percent) {
        CleanViewModel owner = (CleanViewModel) this.target;
        owner.scanCategory.postValue((JunkCategory) category);
        owner.scanProgress.postValue((Integer) percent);
        return s5.i_2.a;
    }
}
