/*
 * Sends a bind request to a PC over a plain TCP socket and records the binding when the PC accepts
 * it. A JSON map built with Gson is written as one fixed 256-byte block. The whole reply is then
 * read and parsed as QrScanActivity.BindResponse. On "ok" the token, host, online flag and PC id
 * are saved and the activity finishes. Any other result, or any exception, shows a status message
 * and restarts scanning after a delay. The socket work runs on the caller's dispatcher; only the
 * UI steps switch to Dispatchers.Main.
 */
package com.rallerel.app.ui.scan

import com.google.gson.Gson
import com.rallerel.app.ui.scan.QrScanActivity.BindResponse
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun QrScanActivity.bindPc(host: String, port: Int, token: String, pcId: String) {
    try {
        Socket(host, port).use { socket ->
            socket.soTimeout = 10_000

            // 构造绑定请求包
            val bindRequestJson = Gson().toJson(
                mapOf(
                    "action" to "bind",
                    "token" to token,
                    "phone_id" to (prefs.getUserId() ?: "")
                )
            )

            // Pad to 256 bytes
            val requestBytes = bindRequestJson.toByteArray(Charsets.UTF_8)
            // Fixed-size frame: an 80-byte JSON is followed by 176 zero bytes, and bytes past 256
            // are dropped.
            val padded = ByteArray(256)
            System.arraycopy(requestBytes, 0, padded, 0, minOf(requestBytes.size, 256))

            socket.getOutputStream().write(padded)
            socket.getOutputStream().flush()

            // 读取响应
            val reader = BufferedReader(
                InputStreamReader(socket.getInputStream(), Charsets.UTF_8)
            )
            // Reads until the PC closes its side; each read waits at most the 10-second soTimeout,
            // and a timeout lands in the catch below.
            val responseJson = reader.readText()
            val response = Gson().fromJson(responseJson, BindResponse::class.java)

            if (response.result == "ok") {
                prefs.setPcBindToken(token)
                prefs.setPcIp(host)
                prefs.setPcOnline(true)
                // An empty pcId leaves any previously stored bound PC id unchanged.
                if (pcId.isNotEmpty()) {
                    prefs.setBoundPcId(pcId)
                }

                withContext(Dispatchers.Main) {
                    finish()
                }
            } else {
                withContext(Dispatchers.Main) {
                    // Falls back to the raw result text when the reply has no reason.
                    postStatus(response.reason ?: response.result)
                    restartScanDelayed()
                }
            }
        }
    } catch (e: Exception) {
        // Covers connect failures, timeouts and JSON parse errors alike.
        withContext(Dispatchers.Main) {
            postStatus(e.message ?: e.javaClass.simpleName)
            restartScanDelayed()
        }
    }
}
