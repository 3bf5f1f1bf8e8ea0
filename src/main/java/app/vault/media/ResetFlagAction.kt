package app.vault.media

/**
 * Clears the photo interstitial's loading flag; usable wherever a no-argument callback is expected.
 */
class ResetFlagAction(private val fragment: PhotosFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.preferences.interstitialLoading = false
    }
}
