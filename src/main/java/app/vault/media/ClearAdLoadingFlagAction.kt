package app.vault.media

class ClearAdLoadingFlagAction(private val f: PhotosFragment) : () -> Unit {
    /**
     * Clears the loading flag, so a later preview can start a new load.
     */
    override fun invoke() { f.preferences.interstitialLoading = false }
}
