package callback

import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.rallerel.app.R
import com.rallerel.app.ui.scan.QrScanActivity
import com.rallerel.app.ui.scan.bindPc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Reads the bind QR code shown by the PC and binds to that PC on port 19527 (the QR code does not carry the port).
class QrScanCallback(private val activity: QrScanActivity) : BarcodeCallback {

    override fun barcodeResult(result: BarcodeResult) {
        if (activity.bindInProgress) return
        val data = try {
            Gson().fromJson(result.text, QrScanActivity.QrBindData::class.java)
        } catch (e: Exception) {
            null
        }
        val token = data?.token
        val ip = data?.ip
        if (data == null || token.isNullOrEmpty() || ip.isNullOrEmpty() || (!data.type.isNullOrEmpty() && data.type != "bind")) {
            activity.postStatus(activity.getString(R.string.toast_invalid_qr))
            return
        }
        activity.bindInProgress = true
        activity.barcodeView.pause()
        activity.postStatus(activity.getString(R.string.label_binding))
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // bindPc resumes scanning itself after a failure; the flag is cleared here.
            try {
                activity.bindPc(ip, 19527, token, data.pc_id ?: "")
            } finally {
                activity.bindInProgress = false
            }
        }
    }
}
