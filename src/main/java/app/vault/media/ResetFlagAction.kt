package app.vault.media

/**
 * Clears isPhotoInterLoading; usable wherever a no-argument callback is expected.
 */
class ResetFlagAction(private val fragment: PhotosFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.preferences.isPhotoInterLoading = false
    }
}
