package app.vault.media

/**
 * Clears the video preview interstitial's loading flag. The fragment stays referenced while this
 * callback is held.
 */
class ResetFlagFirstAction(private val f: VideosFragment) : () -> Unit {
    override fun invoke() {
        f.preferences.isVideoPreviewInterLoading = false
    }
}
