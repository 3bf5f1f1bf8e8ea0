// Stand-in for Google UMP consent (user-messaging-platform), which no registry here serves: consent cannot be collected here.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
