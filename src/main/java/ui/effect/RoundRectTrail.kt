/*
 * Draws a rounded rectangle centred on the touch point that grows from nothing to the full width
 * and height as progress goes from 0 to 1, with fixed 30-unit corners and a 500 ms decelerating
 * timing.
 */
package ui.effect

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.view.animation.DecelerateInterpolator
import java.util.concurrent.TimeUnit

/**
 * The constructor takes height before width.
 */
class RoundRectTrail(private val height: Float, private val width: Float) : TrailEffect {
    private val cornerRadius = 30f
    override val duration = defaultDuration
    override val interpolator: TimeInterpolator = defaultInterpolator

    override fun draw(canvas: Canvas, point: PointF, progress: Float, paint: Paint) {
        // With width 200 and progress 0.25, halfWidth is 25, so the rectangle spans 50 units
        // across, centred on point.x.
        val halfWidth = (width / 2f) * progress
        val halfHeight = (height / 2f) * progress
        canvas.drawRoundRect(RectF(point.x - halfWidth, point.y - halfHeight,
            point.x + halfWidth, point.y + halfHeight), cornerRadius, cornerRadius, paint)
    }

    companion object {
        private val defaultDuration = TimeUnit.MILLISECONDS.toMillis(500)
        private val defaultInterpolator = DecelerateInterpolator(2f)
    }
}
