/*
 * Recolors the weekly plan texts when invoked. The price gets the selected text color, and the
 * title and detail get the unselected color.
 */
package app.billing.subscription

import android.app.Activity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.applocker.applock.apps.lock.fingerprint.locker.R

class TextColorUpdater(
  private val subscriptionFragment: SubscriptionFragment,
  private val tvWeeklyPrice: TextView,
  private val tvWeeklyTitle: TextView,
  private val tvWeeklyDetail: TextView,
) : Function1<Activity, Unit> {
  override fun invoke(mAct: Activity) {

    val selectedColor = ContextCompat.getColor(mAct, R.color.text_selector_color)
    // Each recoloring step runs only while the fragment's binding is non-null, even though the
    // TextViews are held directly.
    if (subscriptionFragment.binding != null) {
      tvWeeklyPrice.setTextColor(selectedColor)

    }

    val unselectedColor =  ContextCompat.getColor(mAct, R.color.text_unselector_color)
    if (subscriptionFragment.binding != null) {

      tvWeeklyTitle.setTextColor(unselectedColor)
      tvWeeklyDetail.setTextColor(unselectedColor)
    }

  }
}
