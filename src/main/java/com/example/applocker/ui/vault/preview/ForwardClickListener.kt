/*
 * Click handler that moves the fragment's player 5000 ms past its current position, for example
 * from 12000 ms to 17000 ms.
 */
package com.example.applocker.ui.vault.preview

import android.view.View

class ForwardClickListener(private val fragment: PlayerFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {

        // When no player is set, the click does nothing.
        fragment.player?.let {
            val position: Long? = fragment.player?.currentPosition?.plus(5000)
            position?.let {
                fragment.player?.seekTo(it)
            }
        }
    }
}
