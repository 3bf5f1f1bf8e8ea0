/*
 * Whatever Boolean it gets, hands LockInterstitialLambda to withFragmentActivity; that lambda
 * checks whether to show an ad.
 */
package app.dashboard

import app.dialogs.withFragmentActivity

class InterstitialToggleLambda(private val unlockedApps: UnlockedAppsFragment) : (Boolean) -> Unit {
    override fun invoke(showInterstitial: Boolean) { unlockedApps.withFragmentActivity(LockInterstitialLambda(unlockedApps)) }
}
