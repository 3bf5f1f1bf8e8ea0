/*
 * Plays one of several exit-style property animations on a View, chosen by an integer type, and
 * can put the view back afterwards. playTransition builds an AnimatorSet for the type and gives it
 * a shared duration and easing. It attaches an AnimatorEndListener so the caller's end callback
 * runs when the set finishes, starts the set, then passes the running set to the caller's start
 * callback. resetViewState restores the alpha, translation, rotation and pivot that these sets
 * change and makes the view visible again, so a transition can be replayed on the same view.
 */
package app.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import logging.AppLogger

/**
 * Plays an animation on a given view based on the specified animation type
 */
fun Context.playTransition(
    animationType: Int?,
    viewToAnimate: View,
    onAnimationStart: (AnimatorSet) -> Unit,
    onAnimationEnd: () -> Unit
) {
    // Each branch builds a fresh AnimatorSet. Every branch except 4 and 5 fades alpha from 1 to 0,
    // so the view ends fully transparent but still laid out. A null or unlisted type falls to
    // else, which is the same plain fade as type 3.
    val animatorSet = when (animationType) {
        // Slides left by a quarter of the width while fading. The division is on Ints before the
        // conversion to Float, so a 402-pixel-wide view ends at translationX -100 (402 / 4 = 100).
        0 -> AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(viewToAnimate, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(viewToAnimate, "translationX", 0f, (-viewToAnimate.width / 4).toFloat())
            )
        }

        // Mirror of type 0: slides right by width / 4 while fading.
        1 -> AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(viewToAnimate, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(viewToAnimate, "translationX", 0f, (viewToAnimate.width / 4).toFloat())
            )
        }

        // Slides up by a quarter of the height, so a 200-pixel-high view ends at translationY -50.
        2 -> AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(viewToAnimate, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(viewToAnimate, "translationY", 0f, (-viewToAnimate.height / 4).toFloat())
            )
        }

        // Plain fade out.
        3 -> AnimatorSet().apply { play(ObjectAnimator.ofFloat(viewToAnimate, "alpha", 1f, 0f)) }

        // scaleX and scaleY step through opposite keyframes, and both return to 1f, so the view
        // ends at its normal size.
        4 -> AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(viewToAnimate, "scaleX", 1f, 1.25f, 0.75f, 1.15f, 1f),
                ObjectAnimator.ofFloat(viewToAnimate, "scaleY", 1f, 0.75f, 1.25f, 0.85f, 1f)
            )
        }

        // Each property has ten keyframes spaced evenly in time, giving nine steps of about 111 ms
        // each within the 1000 ms duration, before easing is applied. Rotation swings between -3
        // and 3 degrees, and both scale and rotation end back at their start values.
        5 -> AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(
                    viewToAnimate,
                    "scaleX",
                    1f,
                    0.9f,
                    0.9f,
                    1.1f,
                    1.1f,
                    1.1f,
                    1.1f,
                    1.1f,
                    1.1f,
                    1f
                ),
                ObjectAnimator.ofFloat(
                    viewToAnimate,
                    "scaleY",
                    1f,
                    0.9f,
                    0.9f,
                    1.1f,
                    1.1f,
                    1.1f,
                    1.1f,
                    1.1f,
                    1.1f,
                    1f
                ),
                ObjectAnimator.ofFloat(
                    viewToAnimate,
                    "rotation",
                    0f,
                    -3f,
                    -3f,
                    3f,
                    -3f,
                    3f,
                    -3f,
                    3f,
                    -3f,
                    0f
                )
            )
        }

        // Rotates around the horizontal axis to 90 degrees, where the view is edge-on, while it
        // fades.
        6 -> AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(viewToAnimate, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(viewToAnimate, "rotationX", 0f, 90f)
            )
        }

        7 -> {
            val animatorSet = AnimatorSet().apply {
                // Logs the current pivot. This branch never sets the pivot, so the 200-degree turn
                // uses whatever pivot the view already has.
                AppLogger.logger.log("pivotX 2: " + viewToAnimate.pivotX)
                AppLogger.logger.log("pivotY 2: " + viewToAnimate.pivotY)


                playTogether(
                    ObjectAnimator.ofFloat(viewToAnimate, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(viewToAnimate, "rotation", 0f, 200f),
                )
            }
            animatorSet
        }

        // Pivot is the inner bottom-left corner: height 200 with paddingBottom 16 gives pivotY
        // 184. Start and end values are equal, so these animators only fix the pivot while the set
        // runs. The positive 90 degrees turns the view clockwise about that corner.
        8 -> {
            AnimatorSet().apply {
                val pivotX = viewToAnimate.paddingLeft.toFloat()
                val pivotY = (viewToAnimate.height - viewToAnimate.paddingBottom).toFloat()
                playTogether(
                    ObjectAnimator.ofFloat(viewToAnimate, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(viewToAnimate, "rotation", 0f, 90f),
                    ObjectAnimator.ofFloat(viewToAnimate, "pivotX", pivotX, pivotX),
                    ObjectAnimator.ofFloat(viewToAnimate, "pivotY", pivotY, pivotY)
                )
            }
        }

        // Mirror of type 8: pivot at the inner bottom-right corner, with a -90-degree
        // counterclockwise turn.
        9 -> {
            AnimatorSet().apply {
                val pivotX = (viewToAnimate.width - viewToAnimate.paddingRight).toFloat()
                val pivotY = (viewToAnimate.height - viewToAnimate.paddingBottom).toFloat()
                playTogether(
                    ObjectAnimator.ofFloat(viewToAnimate, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(viewToAnimate, "rotation", 0f, -90f),
                    ObjectAnimator.ofFloat(viewToAnimate, "pivotX", pivotX, pivotX),
                    ObjectAnimator.ofFloat(viewToAnimate, "pivotY", pivotY, pivotY)
                )

            }
        }

        else -> AnimatorSet().apply { play(ObjectAnimator.ofFloat(viewToAnimate, "alpha", 1f, 0f)) }
    }

    // Types 0 to 3 run for 300 ms. Every other value, null included, runs for 1000 ms.
    val duration = if (
        (animationType == 0) ||
        (animationType == 1) ||
        (animationType == 2) ||
        (animationType == 3)) 300L else 1000L

    animatorSet.apply {
        setDuration(duration)
        // An interpolator set on an AnimatorSet is applied to each of its child animators.
        interpolator = AccelerateDecelerateInterpolator()
    }

    // Registered before start(), so the end callback is in place before the set can finish.
    animatorSet.addListener(AnimatorEndListener(onAnimationEnd))
    animatorSet.start()
    // Runs after start(), so the callback gets a set that is already running. Any Exception it
    // throws is swallowed, and the animation keeps going.
    try {
        onAnimationStart(animatorSet)
    } catch (ex: Exception) {
        // Errors from the start callback are ignored
    }
}

/**
 * Resets the View to its original state
 */
fun View.resetViewState() {
    alpha = 1f
    rotation = 0f
    translationX = 0f
    translationY = 0f
    rotationX = 0f
    rotationY = 0f
    visibility = View.VISIBLE
    // Moves the pivot back to the centre, with Int halving (a 301-pixel width gives 150), which
    // undoes the pivot set by types 8 and 9. Scale is not reset here; types 4 and 5 already end at
    // 1f.
    pivotX = (width / 2).toFloat()
    pivotY = (height / 2).toFloat()
}
