// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: ads never serve.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class LoadAdError extends AdError {
    static final String DOMAIN = "com.google.android.gms.ads";
    static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The answer to every request here: no ad, because none is served. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No ad to show: ads are not served in this build", DOMAIN);
    }

    /** Runs a failure callback on the main looper, as the real SDK delivers its callbacks. */
    public static void postFailure(Runnable failure) {
        new Handler(Looper.getMainLooper()).post(failure);
    }
}
