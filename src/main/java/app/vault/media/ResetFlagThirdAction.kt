package app.vault.media

/**
 * Clears the video preview interstitial's loading flag. The fragment stays referenced while this
 * callback is held.
 */
class ResetFlagThirdAction(private val fragment: VideosFragment) : () -> Unit {
    override fun invoke() {
        fragment.preferences.isVideoPreviewInterLoading = false
    }
}
