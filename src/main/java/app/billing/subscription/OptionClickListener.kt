/*
 * Routes a click by an integer kind: kind 0 selects the monthly subscription plan and refreshes
 * the plan cards. Any other kind opens the device's biometric or security enrollment screen from
 * PasswordSettings, then dismisses a dialog. What fragment and target must be follows from the
 * kind, and both are cast unchecked, so a mismatched pair throws ClassCastException. The
 * subscription path mirrors the other plan listeners, with the monthly card's views passed first.
 */
package app.billing.subscription

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Build
import android.provider.Settings
import android.view.View
import kotlin.jvm.internal.Ref
import androidx.fragment.app.Fragment
import app.passwordsetting.OpenSettingsAction
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings
import app.billing.subscription.databinding.SubscriptionBinding
import app.dialogs.withFragmentActivity as withActivity
import logging.AppLogger

class OptionClickListener(
    private val fragment: Fragment,
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = fragment as SubscriptionFragment
                val binding = target as SubscriptionBinding
                fragment.selectedPlan = "monthly"
                SubscriptionFragment.scrollToLayout(fragment, binding.layoutMonthly)
                SubscriptionFragment.showShimmers(
                    fragment, binding.monthly.shimmer, binding.yearly.shimmer, binding.lifetime.shimmer
                )
                // CardSizeUpdater gets monthly first, then lifetime, then yearly.
                fragment.withActivity(CardSizeUpdater(
                    binding.layoutMonthly,
                    binding.layoutLifetime,
                    binding.layoutYearly,
                    fragment
                ))

                SubscriptionFragment.bindPriceViews(
                    binding.monthly.priceMonthly, binding.yearly.priceMonthly, binding.lifetime.priceMonthly,
                    binding.monthly.subtitleMonthly, binding.yearly.subtitleMonthly, binding.lifetime.subtitleMonthly,
                    fragment
                )
                SubscriptionFragment.bindOfferViews(
                    fragment,
                    binding.monthly.offerMonthly, binding.yearly.offerMonthly, binding.lifetime.offerMonthly
                )


                SubscriptionFragment.applyTextSizes(
                    fragment,
                    binding.monthly.subtitleMonthly,
                    binding.yearly.subtitleMonthly,
                    binding.lifetime.subtitleMonthly,
                    binding.monthly.titleMonthly,
                    binding.yearly.titleMonthly,
                    binding.lifetime.titleMonthly,
                    binding.monthly.validityMonthly,
                    binding.yearly.validityMonthly,
                    binding.lifetime.validityMonthly,
                    binding.monthly.offerMonthly,
                    binding.yearly.offerMonthly
                )
                SubscriptionFragment.updateOfferText(fragment)
            }

            else -> {
                val settings = fragment as PasswordSettings
                try {
                    val intent =
                        when {

                            // API 30 and later can open biometric enrollment directly; the extra
                            // passes the OR of two literal flags with BIOMETRIC_STRONG as the
                            // allowed authenticators.
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                                Intent("android.settings.BIOMETRIC_ENROLL")
                                    .putExtra("android.provider.extra.BIOMETRIC_AUTHENTICATORS_ALLOWED", 0x1 or 0x2 or BiometricManager.Authenticators.BIOMETRIC_STRONG)
                            }

                            // API 28 and 29 fall back to fingerprint enrollment, and older
                            // versions fall back to the general security settings screen.
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                                Intent(Settings.ACTION_FINGERPRINT_ENROLL)
                            }

                            else -> {
                                Intent(Settings.ACTION_SECURITY_SETTINGS)
                            }
                        }

                    val action = OpenSettingsAction(
                        intent,
                        settings
                    )
                    // If the fragment has no context, nothing is launched, but the dialog below is
                    // still dismissed.
                    settings.context?.let { ctx ->
                        action.invoke(ctx)
                    }

                } catch (e: ActivityNotFoundException) {
                    // A missing settings screen is only logged, and the click still ends by
                    // dismissing the dialog.
                    AppLogger.w("fingerprint settings dialog -> ${e.message}")

                } catch (e: Exception) {
                    // Any other failure while building or launching the intent is logged the same
                    // way.
                    AppLogger.w("fingerprint settings dialog -> ${e.message}")
                }

                // The caller may hand in the reference that holds its dialog.
                (((target as? Ref.ObjectRef<*>)?.element ?: target) as Dialog).dismiss()
            }
        }
    }
}
