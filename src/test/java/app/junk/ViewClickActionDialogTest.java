package app.junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import dialogs.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ViewClickActionDialogTest {
    @Test
    public void builtDialogShowsItsPartsAndCloseActionDismissesIt() {
        d.o_2 activity = Robolectric.buildActivity(d.o_2.class).setup().get();
        TextView body = new TextView(activity);
        d.k_2 builder = new d.k_2(activity).g("标题").c("内容").f("确定", null).e("取消", null);
        ((d.g_2) builder.b).o = body;
        ConfirmDialog dialog = builder.a();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("标题", ((TextView) shown.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("内容", ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
        assertEquals("确定", shown.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("取消", shown.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertTrue(body.isAttachedToWindow());
        new ViewClickAction(1, dialog).onClick(null);
        assertFalse(dialog.isShowing());
    }
}
