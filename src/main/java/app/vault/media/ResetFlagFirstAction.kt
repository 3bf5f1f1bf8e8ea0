package app.vault.media

/**
 * Clears resetFlag in the fragment's preferences. The fragment stays referenced while this
 * callback is held.
 */
class ResetFlagFirstAction(private val f: VideosFragment) : () -> Unit {
    override fun invoke() {
        f.getPreferences().resetFlag = false
    }
}
