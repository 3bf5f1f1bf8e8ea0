package app.support

import app.billing.subscription.SubscriptionFragment
import app.dialogs.withFragmentActivity
import com.example.applocker.ui.settings.FeedbackNavigator
import com.example.applocker.ui.settings.MainSettingFragment

/**
 * kind picks the action: 2 sets up the subscription dialog, 5 opens the feedback form from the
 * settings screen.
 */
class LifecycleActionRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
	override fun run() {
		when (kind) {
			2 -> {
				val dialog = target as SubscriptionFragment
				// The dialog is passed to its own callback, which then runs against the dialog's
				// activity.
				dialog.withFragmentActivity(SubscriptionFragment.ActivityCallback(dialog))
			}
			5 -> {
				val fragment = target as MainSettingFragment
				fragment.withFragmentActivity(FeedbackNavigator(fragment))
			}
		}
	}
}
