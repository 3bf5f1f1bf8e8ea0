/*
 * Shows a cancelable dialog with no title that holds the HTML-formatted subscription description.
 * A single shared instance is passed around as a function of an Activity. Each call inflates a
 * fresh layout, checks that its views exist, binds the text and button, and shows the dialog. When
 * the dialog closes, the UnitAction callback runs.
 */
package app.billing.subscription

import android.app.Activity
import android.app.Dialog
import android.text.Html
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import app.billing.binding.CardDetailsBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R

class SubscriptionDetailsDialog : Function1<Activity, Unit> {

    companion object {

        @JvmField
        val INSTANCE = SubscriptionDetailsDialog()
    }

    override fun invoke(activity: Activity) {
        val callback = UnitAction
        val dialog = android.app.Dialog(activity, R.style.ThemeDialog)
        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
        }

        val itemView: View = LayoutInflater.from(activity)
            .inflate(R.layout.layout_details_dialog, null as ViewGroup?, false)
        val nsDescription = itemView.findViewById<NestedScrollView>(R.id.ns_description)
        val tvDescription = itemView.findViewById<AppCompatTextView>(R.id.tv_description)
        val tvPositive = itemView.findViewById<AppCompatTextView>(R.id.tv_positive)
        val tvTitle = itemView.findViewById<AppCompatTextView>(R.id.tv_title)
        // All four views must be present. The first missing one, checked in the order scroll view,
        // description, positive button and title, is named in the thrown NullPointerException, so
        // a mismatched layout fails at once.
        if (nsDescription == null || tvDescription == null || tvPositive == null || tvTitle == null) {
            // Report the first view that is missing
            val missingId = when {
                nsDescription == null -> R.id.ns_description
                tvDescription == null -> R.id.tv_description
                tvPositive == null -> R.id.tv_positive
                else -> R.id.tv_title
            }
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The cast requires the layout's root to be a CardView; any other root throws
        // ClassCastException.
        val binding = CardDetailsBinding(itemView as CardView, tvDescription, tvPositive)
        dialog.setContentView(itemView)

        val description: String? = activity.getString(R.string.subscription_details_description)
        // Html.fromHtml with flag 0 is the legacy parsing mode, so tags in the string resource
        // render as styled text rather than showing literally.
        binding.tvDescription.text =
            if (description == null) SpannableString("") else Html.fromHtml(description, 0)

        binding.tvPositive.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
        // The listener is attached after show(), but it still covers every way of closing: the
        // positive button, and back presses allowed by setCancelable(true).
        dialog.setOnDismissListener {
            callback.invoke()
        }
        // The transparent window background leaves only the inflated card visible behind the
        // content.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
