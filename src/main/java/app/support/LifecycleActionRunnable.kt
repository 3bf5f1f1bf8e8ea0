package app.support

import android.content.Context
import app.billing.subscription.SubscriptionDialog
import app.billing2.withActivity
import app.dialogs.withFragmentActivity
import com.example.applocker.ui.settings.FeedbackNavigator
import com.example.applocker.ui.settings.MainSettingFragment
import database.TrackerHolder

/**
 * kind picks the action, and kinds 0 to 5 each cast target to their own type. Any other kind
 * treats target as a nullable Context.
 */
class LifecycleActionRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
	override fun run() {
		when (kind) {
			0 -> { (target as IncludedLayoutBinding).update() }
			1 -> {
				target as TrackerHolder
				emptyList<Any>()
				throw NullPointerException()
			}
			2 -> {
				val dialog = target as SubscriptionDialog
				// The dialog is passed to its own callback, which then runs against the dialog's
				// activity.
				dialog.withActivity(SubscriptionDialog.ActivityCallback(dialog))
			}
			3 -> { com.applovin.impl.adview.a_2.l(target as com.applovin.impl.adview.a_2?) }
			4 -> { com.applovin.impl.sdk.b_2.a(target as com.applovin.impl.sdk.b_2?) }
			5 -> {
				val fragment = target as MainSettingFragment
				fragment.withFragmentActivity(FeedbackNavigator(fragment))
			}
			else -> { com.my.tracker.obfuscated.g0_2.e(target as Context?) }
		}
	}
}
