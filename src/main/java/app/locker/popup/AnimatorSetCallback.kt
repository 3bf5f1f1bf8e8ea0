/*
 * Callback taking an animator set that returns at once without touching it.
 */
package app.locker.popup

import android.animation.AnimatorSet

object AnimatorSetCallback : (AnimatorSet) -> Unit {
    override fun invoke(animatorSet: AnimatorSet) = Unit
}
