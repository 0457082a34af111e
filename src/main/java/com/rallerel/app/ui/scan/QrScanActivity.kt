/*
 * Screen that runs a continuous QR scanner and hands each decoded code to QrScanCallback, which
 * receives this activity. The CaptureManager drives the DecoratedBarcodeView, so every lifecycle
 * callback is forwarded to it. The nested data classes describe the JSON of the scanned payload
 * and of the PC's bind reply. bindPc uses postStatus and restartScanDelayed to report an outcome
 * and to resume scanning. Both helpers post to the main looper, so they can be called from any
 * thread.
 */
package com.rallerel.app.ui.scan

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import callback.QrScanCallback
import com.google.gson.annotations.SerializedName
import com.rallerel.app.R
import com.rallerel.app.util.PreferenceManager
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView

class QrScanActivity : AppCompatActivity() {

    lateinit var barcodeView: DecoratedBarcodeView
    lateinit var captureManager: CaptureManager
    lateinit var prefs: PreferenceManager
    var bindInProgress = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = PreferenceManager(this)

        barcodeView = DecoratedBarcodeView(this)
        setContentView(barcodeView)
        barcodeView.setStatusText(getString(R.string.hint_scan_qr))
        captureManager = CaptureManager(this, barcodeView)
        // Must run before decode() so the manager picks up intent options and saved state.
        captureManager.initializeFromIntent(intent, savedInstanceState)
        captureManager.decode()
        // Continuous mode keeps delivering results to the callback until the view is paused.
        barcodeView.decodeContinuous(QrScanCallback(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The capture manager is released after the activity's own teardown.
        captureManager.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        captureManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        captureManager.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureManager.onSaveInstanceState(outState)
    }

    /**
     * Gson fills these fields from the scanned JSON through the listed keys; absent keys keep the
     * defaults shown.
     */
    data class QrBindData(
        @SerializedName("type") val type: String = "",
        @SerializedName("pc_id") val pc_id: String? = null,
        @SerializedName("token") val token: String? = null,
        @SerializedName("ip") val ip: String? = null
    )

    /**
     * bindPc treats result "ok" as success and shows reason, or result when reason is missing,
     * otherwise.
     */
    data class BindResponse(
        @SerializedName("result") val result: String = "",
        @SerializedName("reason") val reason: String? = null,
        @SerializedName("bound") val bound: Boolean = false
    )

    /**
     * The barcode view resumes 2000 ms later on the main thread, not at once.
     */
    fun restartScanDelayed() {
        Handler(Looper.getMainLooper()).postDelayed({
            barcodeView.resume()
        }, 2000L)
    }

    fun postStatus(msg: String) {
        // The text change is posted so it runs on the main thread whatever thread calls this.
        Handler(Looper.getMainLooper()).post { barcodeView.setStatusText(msg) }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
