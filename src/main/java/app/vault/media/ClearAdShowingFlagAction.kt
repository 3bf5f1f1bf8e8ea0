/*
 * Callback that resets interstitialLoading to false in the fragment's preferences.
 */
package app.vault.media

class ClearAdShowingFlagAction(private val fragment: PhotosFragment) : () -> Unit {
    override fun invoke() { fragment.preferences.interstitialLoading = false }
}
