/*
 * Builds a fresh ExoPlayer for one media path on the player fragment. It releases the previous
 * player and resets the shared speed and track selector. It then prepares the media, attaches
 * PlayerStateListener, binds a new LoudnessEnhancer to the new audio session, and hooks the player
 * to the view. It finally seeks to the fragment's saved position. PlayerStateListener calls this
 * again at the end of each item, so each item gets its own player.
 */
package app.vault.preview

import android.app.Activity
import android.media.audiofx.LoudnessEnhancer
import app.dialogs.withFragmentActivity
import logging.AppLogger
import com.example.applocker.ui.vault.preview.PlayerFragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

internal class PlayerSetupAction(
    private val fragment: PlayerFragment,
    private val path: String
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        try {
            // Unlocking lets onVideoSizeChanged take its first-size branch again for the new
            // video.
            fragment.isLocked = false
            fragment.player?.release()
            fragment.currentPath = path

            // Speed and track selector are static on PlayerFragment, so they are shared across
            // instances and reset on each setup.
            PlayerFragment.playbackSpeed = 1.0f
            PlayerFragment.trackSelector = DefaultTrackSelector(activity)
            fragment.videoTitle.isSelected = true

            fragment.player = ExoPlayer.Builder(activity)
                .setTrackSelector(PlayerFragment.trackSelector!!)
                .build()

            fragment.player?.setMediaItem(MediaItem.fromUri(path))
            fragment.player?.setPlaybackSpeed(PlayerFragment.playbackSpeed)
            fragment.player?.prepare()
            fragment.player?.setSeekParameters(SeekParameters.CLOSEST_SYNC)

            fragment.player?.repeatMode = Player.REPEAT_MODE_OFF
            fragment.player?.addListener(PlayerStateListener(fragment))

            PlayerFragment.configureAudio(fragment)

            fragment.player?.let {
                // The old enhancer is tied to the released player's audio session, so it is
                // released and rebuilt.
                PlayerFragment.loudnessEnhancer?.release()
                PlayerFragment.loudnessEnhancer = LoudnessEnhancer(it.audioSessionId)
            }

            PlayerFragment.loudnessEnhancer?.enabled = true
            fragment.withFragmentActivity(AttachScrubListenerAction(fragment))

            fragment.binding?.playerView?.player = fragment.player
            fragment.refreshUi()
            // The seek happens after the view is attached. Any exception is only logged and can
            // leave setup half done.
            fragment.player?.seekTo(fragment.seekPosition)
        } catch (e: Exception) {
            AppLogger.logger.log("AppFBD PlayerActivity : Exception")
        }
    }
}
