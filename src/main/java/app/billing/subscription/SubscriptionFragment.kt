/*
 * Shows a full-screen dialog offering yearly, monthly and lifetime plans, fills the three plan
 * cards from BillingViewModel product details, and reports the outcome through the shared
 * companion callback. onCreateView builds the SubscriptionBinding; onViewCreated picks the window
 * animation and posts a LifecycleActionRunnable. ActivityCallback.invoke then logs the shown
 * event, passes the styling, sizing and click-binding helpers to withActivity, launches three
 * lifecycle-scoped coroutines for observers, subscriptions and in-app purchases, and routes
 * dismissal to onDialogDismiss. The view binding, selectedPlan and the companion flags are the
 * state these pieces share. Most companion helpers return early while binding is still null.
 */
package app.billing.subscription

import android.app.Activity
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import app.billing.subscription.databinding.PlanItemBinding
import app.billing.subscription.databinding.SubscriptionBinding
import app.billing.BillingViewModel
import app.billing2.SubscriptionState
import app.billing2.enableFullscreen
import app.billing2.format2
import app.billing2.parsePeriodDays
import app.dialogs.withFragmentActivity as withActivity
import app.support.LifecycleActionRunnable
import logging.AppLogger

import com.android.billingclient.api.Purchase
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.facebook.shimmer.ShimmerFrameLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.Locale

class SubscriptionFragment : DialogFragment() {

    /**
     * Set only in onCreateView; until then, most helpers below do nothing because they return
     * early on null.
     */
    var binding: SubscriptionBinding? = null
    var purchases: List<Purchase>? = null
    val viewModel: BillingViewModel by viewModels()
    /**
     * Plan whose offer text updateOfferText shows and which is passed to the callback on dismiss;
     * defaults to "yearly", and a value other than "monthly", "lifetime" or "yearly" leaves the
     * offer text unchanged.
     */
    var selectedPlan: String = "yearly"

    /**
     * Callable taking an Activity that does the one-time setup of the paywall screen once a host
     * Activity is available; each helper it calls reads the fragment's binding, so the view must
     * already be created.
     */
    class ActivityCallback(private val fragment: SubscriptionFragment) : (Activity) -> Unit {

        override fun invoke(activity: Activity) {
            logFirebaseEvent(
                "M_home_screen_premium_shown",
                "M_home_screen_premium_shown"
            )

            withActivity(fragment, PlanTextUpdater(fragment))

            // Returns before any view setup when the fragment has no view yet; only the
            // shown-event log and the PlanTextUpdater hand-off above have run by then.
            val celebBinding = fragment.binding ?: return

            showShimmers(
                fragment,
                celebBinding.yearly.shimmer,
                celebBinding.monthly.shimmer,
                celebBinding.lifetime.shimmer
            )

            withActivity(
                fragment,
                CardSizeUpdater(
                    celebBinding.layoutYearly,
                    celebBinding.layoutLifetime,
                    celebBinding.layoutMonthly,
                    fragment
                )
            )

            bindPriceViews(
                celebBinding.yearly.priceMonthly,
                celebBinding.monthly.priceMonthly,
                celebBinding.lifetime.priceMonthly,
                celebBinding.yearly.subtitleMonthly,
                celebBinding.monthly.subtitleMonthly,
                celebBinding.lifetime.subtitleMonthly,
                fragment
            )

            bindOfferViews(
                fragment,
                celebBinding.yearly.offerMonthly,
                celebBinding.monthly.offerMonthly,
                celebBinding.lifetime.offerMonthly
            )

            // Argument order sets which size each view gets: the yearly card gets the larger
            // subtitle, validity and offer sizes, and the lifetime offer view is not resized.
            applyTextSizes(
                fragment,
                celebBinding.yearly.subtitleMonthly,
                celebBinding.monthly.subtitleMonthly,
                celebBinding.lifetime.subtitleMonthly,
                celebBinding.yearly.titleMonthly,
                celebBinding.monthly.titleMonthly,
                celebBinding.lifetime.titleMonthly,
                celebBinding.yearly.validityMonthly,
                celebBinding.monthly.validityMonthly,
                celebBinding.lifetime.validityMonthly,
                celebBinding.yearly.offerMonthly,
                celebBinding.monthly.offerMonthly
            )

            // All three coroutines use lifecycleScope, so they are cancelled when the fragment is
            // destroyed; the first two are started on Dispatchers.Main, and the third uses the
            // scope's default, which for lifecycleScope is the main thread too.
            fragment.lifecycleScope.launch(
                Dispatchers.Main,
                block = { BindObserversCoroutine(fragment).invokeSuspend() }
            )
            fragment.lifecycleScope.launch(
                Dispatchers.Main,
                block = { fragment.collectSubscriptions() }
            )
            fragment.lifecycleScope.launch(
                block = { fragment.collectInAppPurchases() }
            )

            // Replaces the dialog's dismiss listener, which is why onDialogDismiss calls
            // super.onDismiss itself.
            fragment.dialog?.setOnDismissListener { dialog ->
                fragment.onDialogDismiss(dialog)
            }

            celebBinding.btnExit.setOnClickListener { fragment.dialog?.dismiss() }

            celebBinding.btnSubscribe.setOnClickListener { withActivity(fragment, SubscriptionContinueLambda(fragment)) }

            withActivity(fragment, ButtonClickBinder(fragment))

            // Runs after the price and style helpers above, hiding the monthly price line of all
            // three cards before the privacy text is set.
            fragment.binding?.let { currentBinding ->
                with(currentBinding) {
                    monthly.priceMonthly.visibility = View.GONE
                    yearly.priceMonthly.visibility = View.GONE
                    lifetime.priceMonthly.visibility = View.GONE

                    withActivity(fragment, PrivacyLinkSetter(currentBinding, fragment))
                }
            }
        }
    }

    companion object {
        /**
         * Shared by every instance: read in onViewCreated to choose the bottom-sheet window
         * animation and reset to false on each dismiss, so it applies only to the next dialog
         * shown.
         */
        var useBottomSheetAnimation = false
        var hasCallback = false
        /**
         * Shared across instances; receives SUBSCRIBED / NOT_SUBSCRIBED from the purchases and
         * DISMISSED, each with the plan that was selected.
         */
        var callback: ((SubscriptionState, String) -> Unit)? = null

        /**
         * Passes the three offer views to TextColorUpdater through withActivity; skipped entirely
         * before the view exists.
         */
        fun bindOfferViews(
            fragment: SubscriptionFragment,
            valuePackTitle: TextView,
            proPackTitle: TextView,
            propack: TextView
        ) {
            if (fragment.binding == null) return
            withActivity(fragment, TextColorUpdater(fragment, valuePackTitle, proPackTitle, propack))
        }

        /**
         * Passes the three price views and three subtitle views to PlanStyleUpdater through
         * withActivity, in the order yearly, monthly, lifetime for each group.
         */
        fun bindPriceViews(
            plan1valuePack: TextView,
            plan1ProPack: TextView,
            plan1propack: TextView,
            plan2valuePackTitle: TextView,
            plan2ProPackTitle: TextView,
            plan2propack: TextView,
            fragment: SubscriptionFragment
        ) {
            if (fragment.binding == null) return
            withActivity(
                fragment,
                PlanStyleUpdater(
                    plan1valuePack,
                    plan1ProPack,
                    plan1propack,
                    plan2valuePackTitle,
                    plan2ProPackTitle,
                    plan2propack,
                    fragment
                )
            )
        }

        /**
         * Sends a screen name and an event name to AppLogger and echoes them to Logcat; the screen
         * name only has spaces turned into underscores, while the event is also lowercased with
         * Locale.ROOT, so "Premium Shown" becomes "premium_shown". Any exception is swallowed so
         * logging cannot break the screen.
         */
        fun logFirebaseEvent(mTag: String, msg: String) {
            try {
                val screenName = mTag.replace(" ", "_")
                Log.e(
                    "firebaseNewEvent: ",
                    "firebaseMarketEvent " + screenName + " msg: " + msg.lowercase(Locale.ROOT).replace(" ", "_")
                )
                AppLogger.screen(mTag.replace(" ", "_"))
                AppLogger.event(msg.lowercase(Locale.ROOT).replace(" ", "_"))
            } catch (_: Exception) {
            }
        }

        /**
         * Sets fixed sizes in the unit given by 2, which is TypedValue.COMPLEX_UNIT_SP, so text
         * still scales with the user's font setting. The positions map to sizes, not to names: tv1
         * 11, tv2 and tv3 9, tv4 18, tv5 and tv6 14, tv7 11, tv8 and tv9 9, tv10 10, tv11 9.
         */
        fun applyTextSizes(
            fragment: SubscriptionFragment,
            tv1: TextView,
            tv2: TextView,
            tv3: TextView,
            tv4: TextView,
            tv5: TextView,
            tv6: TextView,
            tv7: TextView,
            tv8: TextView,
            tv9: TextView,
            tv10: TextView,
            tv11: TextView
        ) {
            if (fragment.binding == null) return

            tv1.setTextSize(2, 11.0f)
            tv2.setTextSize(2, 9.0f)
            tv3.setTextSize(2, 9.0f)
            tv4.setTextSize(2, 18.0f)
            tv5.setTextSize(2, 14.0f)
            tv6.setTextSize(2, 14.0f)
            tv7.setTextSize(2, 11.0f)
            tv8.setTextSize(2, 9.0f)
            tv9.setTextSize(2, 9.0f)
            tv10.setTextSize(2, 10.0f)
            tv11.setTextSize(2, 9.0f)
        }

        // Shows the free-trial text of the selected plan when its product has an offer
        fun updateOfferText(fragment: SubscriptionFragment) {
            if (fragment.binding == null) return

            when (fragment.selectedPlan) {
                "monthly" -> {
                    val monthlyPlan = fragment.viewModel.monthlyDetails
                    // True only when at least one offer carries a non-null offerId; missing
                    // details or a missing offer list give false. Example: a base offer with a
                    // null offerId plus one trial offer counts 1, so the text is shown.
                    val hasOffer = monthlyPlan?.subscriptionOfferDetails?.count { it.offerId != null }
                        ?.let { it > 0 } ?: false

                    if (hasOffer) {
                        AppLogger.log("subscription: Monthly has offer true")
                        val template = fragment.getString(R.string.free_trail_text_month)
                        // Trial length comes from the first phase of the first offer, converted by
                        // parsePeriodDays, and the price from the first phase of the second offer;
                        // any null along either chain falls back to the literal default beside it.
                        val offerTextShow = format2(
                            template,
                            monthlyPlan?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.billingPeriod?.parsePeriodDays()?.toString()
                                    ?: "3",
                            monthlyPlan?.subscriptionOfferDetails?.get(1)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                            ?: "Rs 2,00",
                            fragment.getString(R.string.per_month)
                        )
                        AppLogger.log("subscription:monthly offerText $offerTextShow")
                        fragment.binding?.tvPrivacyPolicy1?.text = offerTextShow.toString()
                    }
                }

                "lifetime" -> {
                    val lifetimePlan = fragment.viewModel.lifetimeDetails
                    // Clears the offer text only once lifetime details are loaded; while they are
                    // null the previous plan's text stays visible.
                    if (lifetimePlan != null) {
                        fragment.binding?.tvPrivacyPolicy1?.text = ""
                    }
                }

                "yearly" -> {
                    val yearlyPlan = fragment.viewModel.yearlyDetails
                    // Same offer test as the monthly branch, applied to the yearly product
                    // details.
                    val hasOffer = yearlyPlan?.subscriptionOfferDetails?.count { it.offerId != null }
                        ?.let { it > 0 } ?: false
                    if (hasOffer) {
                        AppLogger.log("subscription: hasOffer true")
                        val template = fragment.getString(R.string.free_trail_text_year)
                        // Built like the monthly text but from the yearly template and per-year
                        // suffix, with 7 as the trial-length fallback.
                        val offerText = format2(
                            template,
                            yearlyPlan?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.billingPeriod?.parsePeriodDays()?.toString()
                                ?: "7",
                            yearlyPlan?.subscriptionOfferDetails?.get(1)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                                ?: "Rs 1,150",
                            fragment.getString(R.string.per_year)
                        )

                        fragment.binding?.tvPrivacyPolicy1?.text = offerText.toString()
                    }
                }
            }
        }

        /**
         * Hands the three card shimmers and the binding to ShimmerVisibilityUpdater through
         * withActivity; nothing happens before the view exists.
         */
        fun showShimmers(
            fragment: SubscriptionFragment,
            yearlyShimmer: ShimmerFrameLayout,
            monthlyShimmer: ShimmerFrameLayout,
            lifetimeShimmer: ShimmerFrameLayout
        ) {
            val currentBinding = fragment.binding ?: return
            withActivity(
                fragment,
                ShimmerVisibilityUpdater(yearlyShimmer, currentBinding, monthlyShimmer, lifetimeShimmer)
            )
        }

        /**
         * Scrolls the plan strip horizontally so its left edge lines up with the given card, using
         * the card's left offset inside its parent as the x target. Any exception is ignored, and
         * it returns when there is no binding.
         */
        fun scrollToLayout(fragment: SubscriptionFragment, layout: ConstraintLayout) {
            try {
                val scrollX = layout.left
                val targetScrollView = fragment.binding?.hsPackages ?: return
                targetScrollView.smoothScrollTo(scrollX, 0)
            } catch (_: Exception) {
            }
        }

        /**
         * Unit 1 is TypedValue.COMPLEX_UNIT_DIP; the system display metrics are used rather than
         * the fragment's, and toInt truncates, so 10.3 dp at density 2.0 gives 20.6, which becomes
         * 20.
         */
        fun dpToPx(dp: Float): Int {
            return TypedValue.applyDimension(
                1,
                dp,
                Resources.getSystem().displayMetrics
            ).toInt()
        }
    }

    /**
     * Makes the dialog use the full-screen dialog style instead of the default dialog theme.
     */
    override fun getTheme(): Int {
        return R.style.FullScreenDialogTheme
    }

    /**
     * Inflates the layout and looks up every required view by id, throwing a NullPointerException
     * that names the missing resource if the layout lacks one, so renaming an id in the layout
     * breaks here. Each plan card is an included item wrapped in its own PlanItemBinding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(
            R.layout.layout_subscription,
            container,
            false
        )

        val bottomLayout = rootView.findViewById<ScrollView>(R.id.bottomLayout) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.bottomLayout)}")

        val btnExit = rootView.findViewById<AppCompatImageView>(R.id.btnExit) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btnExit)}")
        val btnInfo = rootView.findViewById<AppCompatImageView>(R.id.btnInfo) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btnInfo)}")
        val btnSubscribe = rootView.findViewById<AppCompatButton>(R.id.btnSubscribe) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btnSubscribe)}")
        val hsPackages = rootView.findViewById<HorizontalScrollView>(R.id.hsPackages) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.hsPackages)}")
        val imageView = rootView.findViewById<ImageView>(R.id.imageView) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.imageView)}")
        val imgArrow = rootView.findViewById<ImageView>(R.id.img_arrow) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.img_arrow)}")
        val ivBackground = rootView.findViewById<AppCompatImageView>(R.id.ivBackground) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ivBackground)}")

        val layoutLifetime = rootView.findViewById<ConstraintLayout>(R.id.layout_lifetime) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layout_lifetime)}")
        val layoutMonthly = rootView.findViewById<ConstraintLayout>(R.id.layout_monthly) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layout_monthly)}")
        val layoutYearly = rootView.findViewById<ConstraintLayout>(R.id.layout_yearly) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.layout_yearly)}")

        val lifetimeItem = rootView.findViewById<View>(R.id.lifetime) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.lifetime)}")
        val lifetimeBinding = PlanItemBinding.bind(lifetimeItem)

        val lnOne = rootView.findViewById<LinearLayout>(R.id.lnOne) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.lnOne)}")
        val lnThree = rootView.findViewById<LinearLayout>(R.id.lnThree) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.lnThree)}")
        val lnTwo = rootView.findViewById<LinearLayout>(R.id.lnTwo) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.lnTwo)}")

        val monthlyItem = rootView.findViewById<View>(R.id.monthly) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.monthly)}")
        val monthlyBinding = PlanItemBinding.bind(monthlyItem)

        val optionLayout = rootView.findViewById<ConstraintLayout>(R.id.option) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.option)}")
        val privacyPolicy = rootView.findViewById<ConstraintLayout>(R.id.privacy_policy) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.privacy_policy)}")

        val tvDescription = rootView.findViewById<TextView>(R.id.tvDescription) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvDescription)}")
        val tvPrivacyPolicy1 = rootView.findViewById<TextView>(R.id.tvPrivacyPolicy1) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvPrivacyPolicy1)}")
        val tvPrivacyPolicy11 = rootView.findViewById<TextView>(R.id.tvPrivacyPolicy11) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvPrivacyPolicy11)}")
        val tvSubDetail = rootView.findViewById<TextView>(R.id.tv_sub_detail) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_sub_detail)}")

        val tvTitle = rootView.findViewById<TextView>(R.id.tvTitle) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tvTitle)}")

        val viewOne = rootView.findViewById<View>(R.id.viewOne) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.viewOne)}")
        val viewTwo = rootView.findViewById<View>(R.id.viewTwo) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.viewTwo)}")

        val yearlyItem = rootView.findViewById<View>(R.id.yearly) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.yearly)}")
        val yearlyBinding = PlanItemBinding.bind(yearlyItem)

        // The layout root must be a ConstraintLayout or this cast throws; the binding is built
        // from only part of the views looked up above.
        return (rootView as ConstraintLayout).also {
            binding = SubscriptionBinding(
                it,
                btnExit,
                btnInfo,
                btnSubscribe,
                hsPackages,
                layoutLifetime,
                layoutMonthly,
                layoutYearly,
                lifetimeBinding,
                monthlyBinding,
                tvPrivacyPolicy1,
                tvPrivacyPolicy11,
                tvSubDetail,
                viewOne,
                viewTwo,
                yearlyBinding
            )
        }
    }

    /**
     * Calls enableFullscreen each time the fragment resumes, not only once, so returning from
     * another screen reapplies it.
     */
    override fun onResume() {
        super.onResume()
        dialog?.let { dialog ->
            dialog.enableFullscreen()
        }
    }

    /**
     * Invoked from the dialog's dismiss listener set in ActivityCallback; it resets the animation
     * flag first and then reports DISMISSED together with whichever plan was last selected.
     */
    fun onDialogDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        useBottomSheetAnimation = false
        callback?.invoke(SubscriptionState.DISMISSED, selectedPlan)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // windowAnimations is changed on the window's existing attributes object, so it only takes
        // effect when the flag was set before this view was created.
        if (useBottomSheetAnimation) {
            dialog?.window?.let { window ->
                val layoutParams = window.attributes
                layoutParams?.windowAnimations = R.style.BottomSheetDialogAnimation
            }
        }
        // Posted to the view so it runs after the current layout pass, with this fragment and the
        // argument 2.
        view.post(LifecycleActionRunnable(this, 2))
    }
}
