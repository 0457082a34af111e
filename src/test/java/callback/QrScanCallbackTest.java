/*
 * Drives PC binding from the profile tab through QrScanActivity and QrScanCallback against a
 * PcCompanion on port 19527. The first test answers the bind button's dialog both ways, then feeds
 * the companion's QR payload straight to the callback. It checks that preferences and the
 * companion both record the binding and that the profile and home tabs show it, then confirms the
 * button again to unbind. The second test feeds malformed and wrong-token codes and checks the
 * scanner's status text each time, then shows that a correct code still binds. Each test resets
 * the view-model factory and starts a new companion in its own temporary folder.
 */
package callback;

import static com.rallerel.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.rallerel.app.R;
import com.rallerel.app.TestSupport;
import com.rallerel.app.ui.main.MainActivity;
import com.rallerel.app.ui.scan.QrScanActivity;
import com.rallerel.app.util.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;

import androidx.appcompat.app.AlertDialog;
import app.upload.HomeFragment;
import app.upload.ProfileFragment;
import pccompanion.PcCompanion;

@RunWith(RobolectricTestRunner.class)
public class QrScanCallbackTest {
    /**
     * Started in a new temporary folder for each test and stopped after it.
     */
    private PcCompanion pc;

    @Before
    public void startPc() throws Exception {
        TestSupport.freshViewModelFactory();
        pc = PcCompanion.start(19527, Files.createTempDirectory("pc").toFile());
    }

    @After
    public void stopPc() {
        pc.stop();
    }

    /**
     * A ZXing Result holding only the text and the QR_CODE format, with no raw bytes, points or
     * source image, wrapped as the callback's input.
     */
    private static BarcodeResult scanned(String text) {
        return new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
    }

    /**
     * Idles once so the dialog opened by the bind button is showing, then again after pressing the
     * given button so the work it posts (starting an activity, clearing the binding) runs.
     */
    private static void answerBindButton(ProfileFragment profile, int button) {
        profile.binding.btnPcBindAction.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The scanner reports rejected codes and bind failures through this status view.
     */
    private static String status(QrScanActivity qr) {
        return qr.barcodeView.getStatusView().getText().toString();
    }

    @Test
    public void scannedQrBindsThePhoneAndUnbindingClearsProfileAndHome() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        BottomNavigationView nav = main.get().findViewById(R.id.bottom_nav);
        nav.setSelectedItemId(R.id.nav_profile);
        shadowOf(Looper.getMainLooper()).idle();
        ProfileFragment profile = (ProfileFragment) main.get().getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.nav_profile));
        // Unbound: "not installed" opens the PC client download page, "installed" the scanner.
        answerBindButton(profile, DialogInterface.BUTTON_NEGATIVE);
        // The negative answer ("not installed") starts the download page in the browser.
        assertEquals("http://download.example/", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        answerBindButton(profile, DialogInterface.BUTTON_POSITIVE);
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QrScanActivity.class.getName(), scan.getComponent().getClassName());

        // The main activity is paused while the scanner is in front and resumed before the tabs
        // are checked.
        main.pause();
        QrScanActivity qr = Robolectric.buildActivity(QrScanActivity.class, scan).setup().get();
        // The callback is built on the scanner activity and fed a result directly, so no camera is
        // involved.
        new QrScanCallback(qr).barcodeResult(scanned(pc.qrPayload()));
        // A successful bind finishes the scanner; binding runs off the main thread, so this is
        // waited for.
        waitFor(qr::isFinishing);
        PreferenceManager prefs = new PreferenceManager(qr);
        assertEquals(pc.pcId(), prefs.getBoundPcId());
        // The user id was not set by this test, so whatever id the app holds is the one that must
        // reach the companion.
        assertEquals(prefs.getUserId(), pc.boundPhoneId());
        main.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Once bound, the profile's PC status shows the PC id itself.
        assertEquals(pc.pcId(), profile.binding.tvPcStatus.getText().toString());
        assertEquals(qr.getString(R.string.label_online), profile.binding.tvPcOnlineIndicator.getText().toString());
        TextView homePcStatus = ((HomeFragment) main.get().getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.nav_home))).binding.pcStatusText;
        // The home tab updates its PC line asynchronously, so it is polled instead of read once.
        waitFor(() -> qr.getString(R.string.label_pc_online_prefix).equals(homePcStatus.getText().toString()));

        // Now that the phone is bound, the same button's positive answer unbinds it.
        answerBindButton(profile, DialogInterface.BUTTON_POSITIVE);
        assertTrue(TextUtils.isEmpty(prefs.getBoundPcId()));
        // Both the PC id and its address are cleared, not just the id.
        assertTrue(TextUtils.isEmpty(prefs.getPcIp()));
        assertEquals(qr.getString(R.string.label_unbound), profile.binding.tvPcStatus.getText().toString());
        assertEquals(qr.getString(R.string.btn_bind_pc), profile.binding.btnPcBindAction.getText().toString());
        nav.setSelectedItemId(R.id.nav_home);
        // Home shows the unbound line once it is selected again.
        waitFor(() -> qr.getString(R.string.label_pc_unbound_prefix).equals(homePcStatus.getText().toString()));
    }

    @Test
    public void invalidCodeOrWrongTokenShowsWhyAndScanningGoesOn() throws Exception {
        // A user id is stored first so the scanner has a phone id to send.
        new PreferenceManager(RuntimeEnvironment.getApplication()).setUserId("123456789");
        QrScanActivity qr = Robolectric.buildActivity(QrScanActivity.class).setup().get();
        QrScanCallback callback = new QrScanCallback(qr);
        // Three rejected inputs: not JSON, a type other than bind, and a bind payload with no ip;
        // each shows toast_invalid_qr after one idle.
        for (String text : new String[] {"hello", "{\"type\":\"wifi\",\"token\":\"t\",\"ip\":\"127.0.0.1\"}", "{\"type\":\"bind\",\"token\":\"t\"}"}) {
            callback.barcodeResult(scanned(text));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(qr.getString(R.string.toast_invalid_qr), status(qr));
        }

        callback.barcodeResult(scanned(pc.qrPayload().replace(pc.token(), "wrong")));
        // Binding with the same wrong token directly gives the reason text the scanner must show
        // word for word.
        String reason = pc.bind("wrong", "123456789");
        // Waits for the bind to finish, since the status must not be read while the attempt is
        // still running.
        waitFor(() -> !qr.getBindInProgress() && reason.equals(status(qr)));
        // A failed bind leaves the scanner open and saves no PC id.
        assertFalse(qr.isFinishing());
        assertTrue(TextUtils.isEmpty(new PreferenceManager(qr).getBoundPcId()));

        // The next scan is taken up again and binds.
        callback.barcodeResult(scanned(pc.qrPayload()));
        waitFor(qr::isFinishing);
        // The phone id stored above is what the companion records.
        assertEquals("123456789", pc.boundPhoneId());
    }
}
