package app.billing.subscription

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import app.billing.subscription.databinding.SubscriptionBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R

/**
 * Sets the subscription detail text and the clickable Google Play account settings link.
 */
class PrivacyLinkSetter(
  private val subscriptionBinding: SubscriptionBinding,
  private val subscriptionFragment: SubscriptionFragment
) : Function1<Activity, Unit> {

  /**
   * Invoked to set the subscription texts and link.
   *
   * @param mAct The activity in which this listener is invoked.
   */
  override fun invoke(mAct: Activity) {

    // Set the subscription detail text.
    subscriptionBinding.tvSubDetail.text = subscriptionFragment.getString(R.string.subscription_detail)

    // Set the subscription text with the Google Play link.
    val tvConditions = subscriptionBinding.tvPrivacyPolicy11
    val fullText = subscriptionFragment.getString(R.string.subscription_play)
    // If anything throws, tvSub is already set but the conditions text is left unchanged.
    try {
      val spannableString = SpannableString(fullText)
      val highlightedText = "Google Play account settings"
      // indexOf is case-sensitive and finds only the first match. If the resource lacks this exact
      // phrase, the result is -1 and the text is shown without a link.
      val startIndex = fullText.indexOf(highlightedText)
      // If the highlighted text is found, set the clickable span.
      if (startIndex != -1) {
        // The end index is exclusive, so start plus length covers exactly the phrase.
        applyLinkSpans(spannableString, startIndex, startIndex + highlightedText.length)
      }
      // Set the text with the clickable span to the text view.
      tvConditions.text = spannableString
      // Taps reach the link span only through this movement method.
      tvConditions.movementMethod = LinkMovementMethod.getInstance()
    } catch (e: Exception) {
    }
  }

  private fun applyLinkSpans(spannableString: SpannableString, startIndex: Int, endIndex: Int) {
    // EXCLUSIVE_EXCLUSIVE stops both spans from growing over text inserted at either edge.
    spannableString.setSpan(ForegroundColorSpan(Color.BLUE), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    spannableString.setSpan(SubscriptionLinkSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

  }
}
