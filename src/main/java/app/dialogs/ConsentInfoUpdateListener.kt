package app.dialogs

import android.app.Activity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient

/**
 * Shared listener: after a consent info update it loads and shows the consent
 * form if required; as a task continuation it forwards to [ConfigRealtimeHttpClient].
 */
class ConsentInfoUpdateListener(
    private val activity: Any,
    private val consentInformation: Any,
    private val callBack: Any
) : ConsentInformation.OnConsentInfoUpdateSuccessListener, Continuation<Any?, Any?> {

    override fun onConsentInfoUpdateSuccess() {

        // Fields are typed Any so one class can serve both roles. Here they must be an Activity, a
        // ConsentInformation and a (Boolean) -> Unit, or the casts throw.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            activity as Activity,
            ConsentFormDismissListener(
                consentInformation = consentInformation as ConsentInformation,
                callBack = callBack as ((Boolean) -> Unit)
            )
        )
        }

    override fun then(task: Task<Any?>): Any? {
        // In this role the same fields must be a ConfigRealtimeHttpClient and two Tasks.
        return ConfigRealtimeHttpClient.b(
            activity as ConfigRealtimeHttpClient,
            consentInformation as Task<*>,
            callBack as Task<*>,
            task
        )
    }
}
