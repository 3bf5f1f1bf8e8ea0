// Stand-in for Google UMP consent (user-messaging-platform), which no registry here serves: consent cannot be collected here.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {}

    /** One consent state per process; its status stays UNKNOWN because no update ever succeeds. */
    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation() {
                @Override
                public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                        OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
                    FormError error = new FormError(FormError.ErrorCode.INTERNET_ERROR, "Consent service unreachable");
                    new Handler(Looper.getMainLooper()).post(() -> onFailure.onConsentInfoUpdateFailure(error));
                }

                @Override
                public int getConsentStatus() {
                    return ConsentStatus.UNKNOWN;
                }

                @Override
                public boolean canRequestAds() {
                    int status = getConsentStatus();
                    return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
                }
            };
        }
        return consentInformation;
    }

    /** A form is shown only when consent is REQUIRED, which never happens here: the listener is told at once. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
