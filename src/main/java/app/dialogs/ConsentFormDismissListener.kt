package app.dialogs

import logging.AppLogger
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/**
 * Logs the consent state after the form is dismissed and reports success
 * (no error message) to [callBack].
 */
class ConsentFormDismissListener(
    private val consentInformation: ConsentInformation,
    private val callBack: (Boolean) -> Unit
) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(e: FormError?) {
        AppLogger.logger.log("ConsentApp : consentInformation : "+consentInformation.canRequestAds())
        AppLogger.logger.log("ConsentApp : Error : "+e?.message)
        // Success means no message, so a null error and an error with a null message both report
        // true.
        callBack.invoke(e?.message == null)
    }
}
