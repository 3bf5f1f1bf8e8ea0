/*
 * Listens to ExoPlayer for the player fragment. When playback ends it moves to the next item in
 * mediaList, wrapping to the start, and calls PlayerSetupAction with that item's path. On the
 * first video-size report after a setup, it locks the fragment and posts a 230 ms delayed task
 * that clears isDelayPosted.
 */
package app.vault.preview

import app.dialogs.withFragmentActivity
import logging.AppLogger
import com.example.applocker.ui.vault.preview.PlayerFragment
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize

internal class PlayerStateListener(private val fragment: PlayerFragment) :
    Player.Listener {

    override fun onPlaybackStateChanged(state: Int) {
        AppLogger.logger.log("AppFBD PlayerActivity : stateChanges $state")

        if (state == Player.STATE_ENDED) {
            AppLogger.logger.log("AppFBD PlayerActivity : State end")
        }

        when (state) {
            Player.STATE_IDLE -> {
                AppLogger.logger.log("AppFBD PlayerActivity :STATE_IDLE")
            }
            Player.STATE_READY -> {
                AppLogger.logger.log("AppFBD PlayerActivity : STATE_READY")
            }
            Player.STATE_ENDED -> {
                // With 3 items, index 2 wraps to 0 and index 0 goes to 1. A null mediaList throws
                // here.
                if (fragment.currentIndex < fragment.mediaList?.size!! - 1) {
                    fragment.currentIndex++
                } else {
                    fragment.currentIndex = 0
                }

                // A null entry or path becomes the string "null".
                fragment.currentPath =
                    fragment.mediaList?.get(fragment.currentIndex)?.destinationPath.toString()

                fragment.withFragmentActivity(PlayerSetupAction(fragment, fragment.currentPath))
            }
        }
    }

    override fun onVideoSizeChanged(event: VideoSize) {
        // isLocked stays true until PlayerSetupAction resets it, so later size changes are
        // ignored.
        if (!fragment.isLocked) {
            fragment.isLocked = true
            // Post the follow-up only once until it has run
            if (!fragment.isDelayPosted) {
                fragment.isDelayPosted = true
                val runnable = Runnable { fragment.isDelayPosted = false }
                // The runnable is kept on the fragment, and the fragment's handler runs it after
                // 230 ms.
                fragment.delayedRunnable = runnable
                fragment.handler.postDelayed(runnable, 230L)
            }
        }
    }
}
