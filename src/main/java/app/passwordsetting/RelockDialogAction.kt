/*
 * Shows the relock delay dialog and saves the chosen delay. Three rows (after exiting, after
 * screen off, custom time) and a six-tick seekbar all write a choice code into settings.seekValue
 * and raise a shared change flag. Apply maps that code to a "lockDelay" string in tinyDb and to
 * the subtitle text on the settings screen. Cancel and Apply both reset seekValue to 0 and close
 * the dialog. Apply saves nothing unless the flag was raised while the dialog was open.
 */
package app.passwordsetting

import android.app.Activity
import android.app.AlertDialog
import app.dialogs.logMarketEvent
import app.dialogs.logP01MarketEvent
import app.dialogs.setOnClickAction
import app.dialogs.showView
import app.ui.binding.RelockLimitDialogBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.manager.service.ForegroundService
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings
import com.warkiz.widget.IndicatorSeekBar
import androidx.core.content.ContextCompat as ContextColors
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import logging.AppLogger
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

/**
 * The class implements (Activity) -> Unit, so it can be passed wherever a callback that takes an
 * activity is expected; settings is its only state.
 */
class RelockDialogAction(private val settings: PasswordSettings) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        try {
            // This mutable flag is shared by the row click handlers, the two Select…RelockAction
            // objects and the seek listener. Apply reads it to decide whether anything is written.
            val dialogChangeFlag = Ref.BooleanRef()
            val mBuilder = AlertDialog.Builder(activity)
            val layoutInflater = settings.layoutInflater
            val dialogBinding = RelockLimitDialogBinding
                .inflate(layoutInflater)

            val dialog: AlertDialog
            mBuilder.setView(dialogBinding.root)
            dialog = mBuilder.create()
            // With a transparent window background, only the inflated layout's own drawing shows
            // around its content.
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog?.show()

            val seekbar = dialogBinding.seekbarIndicator

            // This runs before any click handler is attached, so whatever it sets on the binding
            // is the starting state the user sees.
            PasswordSettings.applyLockDelay(settings, dialogBinding)
            // The after-exiting and after-screen-off rows get the same activity, binding,
            // settings, seekbar and change flag as the custom-time row below, so all three share
            // one state.
            setOnClickAction(dialogBinding.clAfterExiting, SelectPinRelockAction(activity, dialogBinding, settings, seekbar, dialogChangeFlag))

            setOnClickAction(dialogBinding.clAfterScreenOff, SelectPatternRelockAction(activity, dialogBinding, settings, seekbar, dialogChangeFlag))

            // Choosing custom time checks only this row, highlights only its label, and turns the
            // seekbar's current position into a choice code. The user does not have to drag the
            // seekbar for a delay to be picked.
            setOnClickAction(dialogBinding.clCustomizeTime) {
                dialogChangeFlag.element = true
                dialogBinding.apply {
                    ivAfterExit.isChecked = false
                    ivAfterScreenOff.isChecked = false
                    ivCustomizeTime.isChecked = true
                    tvAfterExit.setTextColor(ContextColors.getColor(activity, R.color.Txt_Body_Text))
                    tvAfterScreenOff.setTextColor(ContextColors.getColor(activity, R.color.Txt_Body_Text))
                    tvCustomizeTime.setTextColor(ContextColors.getColor(activity, R.color.Txt_Heading))
                }
                AppLogger.instance.log("CheckSeekValue: seekParams seekbar.progress " + seekbar.progress)
                // Integer division drops partial ticks: progress 40 gives 40 / 20 + 1 = 3,
                // progress 39 gives 2, and progress 100 gives 6.
                // Every 20 progress units is one tick; ticks map to delay options 1..6
                settings.seekValue = seekbar.progress / 20 + 1
                // The seekbar is enabled and shown only once custom time is picked.
                seekbar.isEnabled = true
                showView(seekbar)
            }

            val customizeText = ArrayList<String>()
            customizeText.add("")
            // The six labels run from 5 seconds to 10 minutes. In that order they match choice
            // codes 1 to 6 and the Apply cases that store "5 seconds" through "10 minutes".
            seekbar.customTickTexts(
                arrayOf(
                    activity.resources.getString(R.string.s5a),
                    activity.resources.getString(R.string.s15a),
                    activity.resources.getString(R.string.s30a),
                    activity.resources.getString(R.string.m1a),
                    activity.resources.getString(R.string.m5a),
                    activity.resources.getString(R.string.m10a)
                )
            )

            seekbar.setOnSeekChangeListener(object :
                OnSeekChangeListener {
                // Each drag raises the change flag, even if the thumb stays on the same tick.
                override fun onSeeking(seekParams: SeekParams) {
                    dialogChangeFlag.element = true

                    AppLogger.instance.log("CheckSeekValue: seekParams.thumbPosition ${seekParams.thumbPosition}")
                    // The tick index runs one below the choice code. For example, thumb position 2
                    // gives seekValue 3, which Apply saves as "30 seconds". Any position outside
                    // 0..5 leaves seekValue as it was.
                    when (seekParams.thumbPosition) {
                        0 -> {
                            settings.seekValue = 1
                        }
                        1 -> {
                            settings.seekValue = 2
                        }
                        2 -> {
                            settings.seekValue = 3
                        }
                        3 -> {
                            settings.seekValue = 4
                        }
                        4 -> {
                            settings.seekValue = 5
                        }
                        5 -> {
                            settings.seekValue = 6
                        }
                    }
                }

                // Only onSeeking updates state; the touch start and stop callbacks do nothing.
                override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                }

            })

            // Cancel writes nothing to tinyDb and leaves the subtitle unchanged. It only clears
            // the pending choice code and closes the dialog.
            setOnClickAction(dialogBinding.tvCancelGeneric) {
                settings.seekValue = 0
                dialog?.dismiss()
            }

            setOnClickAction(dialogBinding.tvApplyGeneric) {
                AppLogger.instance.log("CheckSeekValue checkedItem : ${settings.seekValue} ")
                // If no row was tapped and the seekbar was never dragged, the when block is
                // skipped entirely, and Apply then acts like Cancel.
                if (dialogChangeFlag.element)
                    when (settings.seekValue) {
                        // Choice code 9 stores the "Until screen off" mode and shows its subtitle.
                        // Like every case that stores a value, it clears
                        // ForegroundService.isLockDelaySet.
                        9 -> {
                            settings.tinyDb.putString("lockDelay", "Until screen off")
                            settings.binding.lockDelaySubHead.text =
                                activity.resources.getString(R.string.until_screen_off)
                            ForegroundService.isLockDelaySet = false
                            logMarketEvent(
                                "M_setting_lock_delay_untill_screen_off",
                                "M_setting_lock_delay_untill_screen_off"
                            )
                            logP01MarketEvent(
                                "Pass_sett_relock_after_screen_off_apply_99",
                                "Pass_sett_relock_after_screen_off_apply_99"
                            )
                        }
                        // Choice code 0 stores "Always". Cancel and Apply also reset seekValue to
                        // 0, so if the flag is raised while the code is still 0, Apply saves
                        // "Always".
                        0 -> {
                            settings.tinyDb.putString("lockDelay", "Always")
                            settings.binding.lockDelaySubHead.text =
                                activity.getString(R.string.after_exiting_the_app)
                            ForegroundService.isLockDelaySet = false
                            logMarketEvent(
                                "M_setting_lock_delay_relock_always",
                                "M_setting_lock_delay_relock_always"
                            )
                            logP01MarketEvent(
                                "Pass_sett_relock_after_exiting_app_apply_99",
                                "Pass_sett_relock_after_exiting_app_apply_99"
                            )
                        }
                        // Codes 1 to 6 each store a fixed English duration string in tinyDb and
                        // show the localized subtitle. All six log the same pair of custom-time
                        // events.
                        1 -> {
                            settings.tinyDb.putString("lockDelay", "5 seconds")
                            settings.binding.lockDelaySubHead.text = activity.resources.getString(R.string.s5)
                            ForegroundService.isLockDelaySet = false
                            logMarketEvent(
                                "M_setting_lock_delay_time",
                                "M_setting_lock_delay_time"
                            )
                            logP01MarketEvent(
                                "Pass_sett_relock_customize_time_apply_99",
                                "Pass_sett_relock_customize_time_apply_99"
                            )
                        }
                        2 -> {
                            settings.tinyDb.putString("lockDelay", "15 seconds")
                            settings.binding.lockDelaySubHead.text = activity.resources.getString(R.string.s15)
                            ForegroundService.isLockDelaySet = false
                            logMarketEvent(
                                "M_setting_lock_delay_time",
                                "M_setting_lock_delay_time"
                            )
                            logP01MarketEvent(
                                "Pass_sett_relock_customize_time_apply_99",
                                "Pass_sett_relock_customize_time_apply_99"
                            )
                        }
                        3 -> {
                            settings.tinyDb.putString("lockDelay", "30 seconds")
                            settings.binding.lockDelaySubHead.text = activity.resources.getString(R.string.s30)
                            ForegroundService.isLockDelaySet = false
                            logMarketEvent(
                                "M_setting_lock_delay_time",
                                "M_setting_lock_delay_time"
                            )
                            logP01MarketEvent(
                                "Pass_sett_relock_customize_time_apply_99",
                                "Pass_sett_relock_customize_time_apply_99"
                            )
                        }
                        4 -> {
                            settings.tinyDb.putString("lockDelay", "1 minute")
                            settings.binding.lockDelaySubHead.text = activity.resources.getString(R.string.m1)
                            ForegroundService.isLockDelaySet = false
                            logMarketEvent(
                                "M_setting_lock_delay_time",
                                "M_setting_lock_delay_time"
                            )
                            logP01MarketEvent(
                                "Pass_sett_relock_customize_time_apply_99",
                                "Pass_sett_relock_customize_time_apply_99"
                            )
                        }
                        5 -> {
                            settings.tinyDb.putString("lockDelay", "5 minutes")
                            settings.binding.lockDelaySubHead.text = activity.resources.getString(R.string.m5)
                            ForegroundService.isLockDelaySet = false
                            logMarketEvent(
                                "M_setting_lock_delay_time",
                                "M_setting_lock_delay_time"
                            )
                            logP01MarketEvent(
                                "Pass_sett_relock_customize_time_apply_99",
                                "Pass_sett_relock_customize_time_apply_99"
                            )
                        }
                        6 -> {
                            settings.tinyDb.putString("lockDelay", "10 minutes")
                            settings.binding.lockDelaySubHead.text = activity.resources.getString(R.string.m10)
                            ForegroundService.isLockDelaySet = false
                            logMarketEvent(
                                "M_setting_lock_delay_time",
                                "M_setting_lock_delay_time"
                            )
                            logP01MarketEvent(
                                "Pass_sett_relock_customize_time_apply_99",
                                "Pass_sett_relock_customize_time_apply_99"
                            )
                        }
                        else -> {
                            // Any other code, such as 7 or 8, only logs the custom-time events.
                            // Nothing is stored and the subtitle keeps its old text.
                            logMarketEvent(
                                "M_setting_lock_delay_time",
                                "M_setting_lock_delay_time"
                            )
                            logP01MarketEvent(
                                "Pass_sett_relock_customize_time_apply_99",
                                "Pass_sett_relock_customize_time_apply_99"
                            )
                        }
                    }

                // seekValue is reset whether or not anything was saved, so a code chosen in this
                // dialog does not carry over to the next one.
                settings.seekValue = 0
                dialog?.dismiss()
            }


        } catch (e: Exception) {
            // A failure while building the dialog is only printed. The dialog may already be
            // showing, without some of its handlers.
            e.printStackTrace()
        }


    }
}
