// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: ads never serve.
package com.google.android.gms.ads.initialization;

/** Result handed to {@link OnInitializationCompleteListener}; the stand-in has no adapters to report. */
public interface InitializationStatus {
}
