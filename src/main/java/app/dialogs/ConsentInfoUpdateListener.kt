package app.dialogs

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * Shared listener: after a consent info update it loads and shows the consent
 * form if required.
 */
class ConsentInfoUpdateListener(
    private val activity: Any,
    private val consentInformation: Any,
    private val callBack: Any
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun onConsentInfoUpdateSuccess() {

        // The fields must be an Activity, a ConsentInformation and a (Boolean) -> Unit, or the
        // casts throw.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            activity as Activity,
            ConsentFormDismissListener(
                consentInformation = consentInformation as ConsentInformation,
                callBack = callBack as ((Boolean) -> Unit)
            )
        )
        }
}
