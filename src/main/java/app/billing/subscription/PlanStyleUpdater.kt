/*
 * Restyles one plan card's text views when run with an Activity: the title gets 20sp, and the
 * subtitle and price get 15sp. Colors resolved from the activity's resources are then applied to
 * all six views. Sizes are set unconditionally, but each color step runs only while
 * fragment.binding is non-null. Once the binding is cleared, the sizes still change and the colors
 * stay as they were.
 */
package app.billing.subscription

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.applocker.applock.apps.lock.fingerprint.locker.R

class PlanStyleUpdater(
    private val titleView: TextView,
    private val subtitleView: TextView,
    private val priceView: TextView,
    private val badgeView: TextView,
    private val hintView1: TextView,
    private val hintView2: TextView,
    private val fragment: SubscriptionFragment
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {

        titleView.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        }

        subtitleView.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }

        priceView.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }

        val textSelectorColor =
            ContextCompat.getColor(activity, R.color.text_selector_color)

        fragment.binding?.let {
            titleView.setTextColor(textSelectorColor)
        }

        val white = ContextCompat.getColor(activity, R.color.white)
        fragment.binding?.let {
            subtitleView.setTextColor(white)
            priceView.setTextColor(white)
        }

        val badgeBg = ContextCompat.getColor(activity, R.color.OnPrimary)

        fragment.binding?.let {
            badgeView.setTextColor(
                badgeBg
            )
        }

        fragment.binding?.let {
            // Both hint views share one fixed literal color rather than a resource.
            hintView1.setTextColor(Color.parseColor("#8C8C94"))
            hintView2.setTextColor(Color.parseColor("#8C8C94"))
        }
    }
}
