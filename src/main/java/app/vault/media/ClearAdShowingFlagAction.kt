package app.vault.media

class ClearAdShowingFlagAction(private val f: PhotosFragment) : () -> Unit {
    /**
     * Clears interstitialLoading, the same flag that ClearAdLoadingFlagAction clears.
     */
    override fun invoke() { f.preferences.interstitialLoading = false }
}
