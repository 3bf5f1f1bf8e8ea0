/*
 * Draws a circle centred on the touch point whose radius grows linearly with progress, reaching
 * 100 canvas units at progress 1, so progress 0.5 gives radius 50. Each effect runs 500 ms with a
 * decelerating interpolator.
 */
package ui.effect

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.view.animation.DecelerateInterpolator
import java.util.concurrent.TimeUnit

class CircleTrail : TrailEffect {
    private val radiusFactor = 100f
    override val duration: Long = defaultDuration
    override val interpolator: TimeInterpolator = defaultInterpolator
    override fun draw(canvas: Canvas, point: PointF, progress: Float, paint: Paint) {
        canvas.drawCircle(point.x, point.y, progress * radiusFactor, paint)
    }

    companion object {
        private val defaultDuration = TimeUnit.MILLISECONDS.toMillis(500)
        private val defaultInterpolator = DecelerateInterpolator(2f)
    }
}
