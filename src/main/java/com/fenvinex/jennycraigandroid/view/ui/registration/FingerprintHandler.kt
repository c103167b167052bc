package com.fenvinex.jennycraigandroid.view.ui.registration

import android.annotation.TargetApi
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal

/**
 * Listens for one fingerprint and reports each outcome to messageHandler as text. A match is
 * reported as "Fingerprint Authentication succeeded.", the text LoginFragment waits for.
 */
@TargetApi(23)
class FingerprintHandler(
    private val context: Context,
    private val messageHandler: (String) -> Unit
) : FingerprintManager.AuthenticationCallback() {

    /**
     * The caller checks the USE_FINGERPRINT permission before this is called.
     */
    fun startIdentifying(fingerprintManager: FingerprintManager) {
        fingerprintManager.authenticate(null, CancellationSignal(), 0, this, null)
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        messageHandler("Fingerprint Authentication error\n$errString")
    }

    override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence) {
        messageHandler("Fingerprint Authentication help\n$helpString")
    }

    override fun onAuthenticationFailed() {
        messageHandler("Fingerprint Authentication failed.")
    }

    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
        messageHandler("Fingerprint Authentication succeeded.")
    }
}
