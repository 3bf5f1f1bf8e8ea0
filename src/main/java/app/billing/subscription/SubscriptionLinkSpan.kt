package app.billing.subscription

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

/** The "Google Play account settings" link: opens the user's Play subscriptions. */
class SubscriptionLinkSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        widget.context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
