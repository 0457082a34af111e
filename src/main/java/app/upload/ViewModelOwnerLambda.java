package app.upload;

import androidx.lifecycle.ViewModelStoreOwner;

import com.rallerel.app.ui.suggest.SuggestCleanActivity;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function0 lambdas grouped by kind. 2 gives the view model store of the lazily resolved owner
 * held in target, 3 gives target itself (the fragment as its own owner). Any other kind is the
 * selection callback of SuggestCleanActivity, which refreshes its clean button.
 */
public final class ViewModelOwnerLambda extends Lambda implements Function0 {
    public final int kind;
    public final Object target;

    public ViewModelOwnerLambda(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2:
                return ((ViewModelStoreOwner) ((Lazy) this.target).getValue()).getViewModelStore();
            case 3:
                return this.target;
            default:
                ((SuggestCleanActivity) this.target).updateCleanButton();
                return Unit.INSTANCE;
        }
    }
}
