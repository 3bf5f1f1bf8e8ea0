package com.example.applocker.utility.ratingView

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * Five-star rating bar set by tapping or dragging (half-star steps); every change made by the user
 * is reported to the [RatingCallback].
 */
class DragRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.ratingBarStyle
) : AppCompatRatingBar(context, attrs, defStyleAttr) {

    interface RatingCallback {
        fun onRatingChanged(rating: Float)
    }

    private var callback: RatingCallback? = null

    init {
        numStars = 5
        stepSize = 0.5f
        setIsIndicator(false)
        setOnRatingBarChangeListener { _, rating, fromUser -> if (fromUser) callback?.onRatingChanged(rating) }
    }

    fun setCallback(callback: RatingCallback?) {
        this.callback = callback
    }
}
