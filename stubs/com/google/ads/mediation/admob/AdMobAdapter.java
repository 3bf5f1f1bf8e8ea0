// Stand-in for the AdMob mediation adapter of Google Mobile Ads (play-services-ads), which no registry here serves.
package com.google.ads.mediation.admob;

/** Only its class is used, as the key of an ad request's network extras. */
public final class AdMobAdapter {
}
