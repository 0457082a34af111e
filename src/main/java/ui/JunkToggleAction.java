package ui;

import com.rallerel.app.model.JunkItem;
import com.rallerel.app.ui.scan.ScanActivity;

import functions.TwoArgFunction;

/**
 * Stores a junk row's new checked state on its item, then lets the scan screen recount the
 * selection.
 */
public final class JunkToggleAction extends e6.i_2 implements TwoArgFunction {
    public final ScanActivity activity;

    public JunkToggleAction(ScanActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object item, Object isChecked) {
        ((JunkItem) item).setChecked(((Boolean) isChecked).booleanValue());
        this.activity.updateSelection();
        return s5.i_2.a;
    }
}
