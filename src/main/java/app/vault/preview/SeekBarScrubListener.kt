/*
 * Connects time-bar dragging to the player: dragging pauses playback, each move seeks to the new
 * position, and releasing resumes.
 */
package app.vault.preview

import android.util.Log
import app.dialogs.withFragmentActivity
import com.example.applocker.ui.vault.preview.PlayerFragment
import com.google.android.exoplayer2.ui.TimeBar

class SeekBarScrubListener(private val fragment: PlayerFragment) : TimeBar.OnScrubListener {
    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        Log.e("seekBarFeature", "onScrubStarttttttt: ")
        // Pausing also switches the button icon to play, as PausePlaybackAction does.
        fragment.apply { withFragmentActivity(this, PausePlaybackAction(this)) }
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        Log.e("seekBarFeature", "onScrubMove: position $position ")
        // Seeks on every move, so the frame follows the drag.
        fragment.player?.seekTo(position)
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        Log.e("seekBarFeature", "onScrubStoppppppp: ")
        // Resumes even when the scrub was cancelled, and only if the fragment reports it is not
        // already playing.
        if (!fragment.isPlaying) {
            fragment.startPlayback()
        }
    }

}
