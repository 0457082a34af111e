package androidx.fragment.app;

import androidx.lifecycle.ViewModelStoreOwner;

import com.rallerel.app.ui.suggest.SuggestCleanActivity;

import functions.SelectionCallback;

/**
 * Function0 lambdas grouped by kind. 2 gives the view model store of the lazily resolved owner
 * held in target, 3 gives target itself (the fragment as its own owner). Any other kind is the
 * selection callback of SuggestCleanActivity, which refreshes its clean button.
 */
public final class h1_2 extends e6.i_2 implements d6.a_2, SelectionCallback {
    public final int kind;
    public final Object target;

    public h1_2(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2:
                return ((ViewModelStoreOwner) ((s5.a_2) this.target).getValue()).getViewModelStore();
            case 3:
                return this.target;
            default:
                ((SuggestCleanActivity) this.target).updateCleanButton();
                return s5.i_2.a;
        }
    }
}
