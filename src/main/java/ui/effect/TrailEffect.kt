package ui.effect

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

/**
 * A shape drawn around a touch point whose size scales with progress. The duration and
 * interpolator say how progress should advance.
 */
interface TrailEffect {
    /**
     * Draw the trail effect on the given canvas, around the given touch point, with given
     * progression, using the given paint.
     */
    fun draw(canvas: Canvas, point: PointF, progress: Float, paint: Paint)

    /**
     * The duration of the effect.
     */
    val duration: Long

    /**
     * The interpolator for the effect.
     */
    val interpolator: TimeInterpolator
}
