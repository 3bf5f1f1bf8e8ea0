package app.animation

import android.animation.Animator

/**
 * Custom Animator Listener for handling animator end events
 */
class AnimatorEndListener(private val endCallback: () -> Unit) : Animator.AnimatorListener {
    /**
     * Called when an animation ends.
     * Invokes the provided callback function.
     *
     * @param animator The animator that has ended
     */
    override fun onAnimationEnd(animator: Animator) = endCallback()

    /**
     * Called when an animation starts. Does nothing.
     *
     * @param animator The animator that has started
     */
    override fun onAnimationStart(animator: Animator) = Unit

    /**
     * Called when an animation is canceled. Does nothing.
     *
     * @param animator The animator that has been canceled
     */
    override fun onAnimationCancel(animator: Animator) = Unit

    /**
     * Called when an animation is repeated. Does nothing.
     *
     * @param animator The animator that is repeating
     */
    override fun onAnimationRepeat(animator: Animator) = Unit
}
