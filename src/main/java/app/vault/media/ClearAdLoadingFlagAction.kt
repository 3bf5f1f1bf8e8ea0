/*
 * Callback that sets the fragment's interstitialLoading preference back to false.
 */
package app.vault.media

class ClearAdLoadingFlagAction(private val fragment: PhotosFragment) : () -> Unit {
    override fun invoke() { fragment.preferences.interstitialLoading = false }
}
