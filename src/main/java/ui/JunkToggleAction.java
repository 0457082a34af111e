package ui;

import com.rallerel.app.model.JunkItem;
import com.rallerel.app.ui.scan.ScanActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Stores a junk row's new checked state on its item, then lets the scan screen recount the
 * selection.
 */
public final class JunkToggleAction extends Lambda implements Function2 {
    public final ScanActivity activity;

    public JunkToggleAction(ScanActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object item, Object isChecked) {
        ((JunkItem) item).setChecked(((Boolean) isChecked).booleanValue());
        this.activity.updateSelection();
        return Unit.INSTANCE;
    }
}
