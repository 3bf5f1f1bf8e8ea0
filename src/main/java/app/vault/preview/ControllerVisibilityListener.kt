/*
 * Follows the ExoPlayer controller's visibility and passes it to the player fragment through
 * PlayerFragment.showView.
 */
package app.vault.preview

import android.util.Log
import android.view.View
import com.example.applocker.ui.vault.preview.PlayerFragment
import com.google.android.exoplayer2.ui.PlayerControlView

internal class ControllerVisibilityListener(private val fragment: PlayerFragment) :
    PlayerControlView.VisibilityListener {
    override fun onVisibilityChange(visible: Int) {
        Log.e("onScroll", "onScroll: setControllerVisibilityListener $visible ")

        // Only GONE counts as hidden; INVISIBLE and VISIBLE both call showView with true.
        if (visible == View.GONE) {
            PlayerFragment.showView(fragment, false)
        } else {
            PlayerFragment.showView(fragment, true)
        }
    }
}
