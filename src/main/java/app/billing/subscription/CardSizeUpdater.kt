package app.billing.subscription

import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.applocker.applock.apps.lock.fingerprint.locker.R

/**
 * Resizes the three subscription cards and gives the first one the selected background.
 * @param lifeSubLayout The card shown as selected.
 * @param annualSubLayout A card shown as unselected.
 * @param weeklyLayout1 A card shown as unselected.
 */
class CardSizeUpdater(
  private val lifeSubLayout: ConstraintLayout,
  private val annualSubLayout: ConstraintLayout,
  private val weeklyLayout1: ConstraintLayout,
  private val subscriptionFragment: SubscriptionFragment
) : Function1<Activity, Unit> {

  /**
   * The selected card grows to 126x170 dp and the other two shrink to 105x130 dp. dpToPx scales
   * these sizes to screen density.
   */
  override fun invoke(mAct: Activity) {

    val layoutParams = lifeSubLayout.layoutParams as ConstraintLayout.LayoutParams
    layoutParams.height = SubscriptionFragment.dpToPx(170.0f)
    layoutParams.width = SubscriptionFragment.dpToPx(126.0f)
    // Reassigning layoutParams requests a new layout pass; changing the fields alone does not.
    lifeSubLayout.layoutParams = layoutParams


    val layoutParams2 = weeklyLayout1.layoutParams as ConstraintLayout.LayoutParams
    layoutParams2.height = SubscriptionFragment.dpToPx(130.0f)
    layoutParams2.width = SubscriptionFragment.dpToPx(105.0f)
    weeklyLayout1.layoutParams = layoutParams2

    val layoutParams3 = annualSubLayout.layoutParams as ConstraintLayout.LayoutParams
    layoutParams3.height = SubscriptionFragment.dpToPx(130.0f)
    layoutParams3.width = SubscriptionFragment.dpToPx(105.0f)
    annualSubLayout.layoutParams = layoutParams3

    // The drawables are resolved against the activity, so theme attributes inside them use its
    // theme.
    val drawable = ContextCompat.getDrawable(mAct, R.drawable.bg_selected)
    lifeSubLayout.background = drawable

    val drawable1 = ContextCompat.getDrawable(mAct, R.drawable.bg_unselected)
    weeklyLayout1.background = drawable1
    annualSubLayout.background =  weeklyLayout1.background


  }
}
