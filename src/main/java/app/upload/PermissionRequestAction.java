/*
 * Action run by the permission dialogs. It either opens one of three system settings screens
 * through PermissionUtils or has MainActivity show the next permission dialog.
 */
package app.upload;

import com.rallerel.app.ui.main.MainActivity;
import com.rallerel.app.util.PermissionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PermissionRequestAction extends Lambda implements Function0 {
    public final int variant;
    public final MainActivity activity;

    public PermissionRequestAction(MainActivity mainActivity, int variant) {
        // Arity 0 matches the no-argument invoke.
        super(0);
        this.variant = variant;
        this.activity = mainActivity;
    }

    // Even variants open a settings screen, odd ones move on to the next permission dialog.
    public final void perform() {
        // Only 0, 2 and 4 open settings screens, for storage, usage access and accessibility.
        // Variants 1, 3 and every other value, including larger even ones, show the next dialog.
        switch (this.variant) {
            case 0:
                PermissionUtils.INSTANCE.openStoragePermissionSettings(this.activity);
                break;
            case 1:
                this.activity.showNextPermissionDialog();
                break;
            case 2:
                PermissionUtils.INSTANCE.openUsageAccessSettings(this.activity);
                break;
            case 3:
                this.activity.showNextPermissionDialog();
                break;
            case 4:
                PermissionUtils.INSTANCE.openAccessibilitySettings(this.activity);
                break;
            default:
                this.activity.showNextPermissionDialog();
                break;
        }
    }

    @Override
    public final Object invoke() {
        perform();
        return Unit.INSTANCE;
    }
}
