/*
 * Shows a screen for defining a time-window lock: a start and end time with AM/PM labels plus
 * seven day-of-week buttons. onCreateView inflates the binding, optionally prefills times and days
 * from the arguments, then wires each button to a navigation action or a toggle method. Each day's
 * selected state lives in its own boolean field, and only that day's toggle method flips it,
 * recoloring the button in the same step. Because the toggles touch the binding, they can only run
 * after inflation. The all-day button overwrites the stored time strings and labels, while back,
 * cancel and save each pop this screen off the navigation stack.
 */
package com.example.applocker.ui.fragments.settings.smart_lock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.applocker.applock.apps.lock.fingerprint.locker.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import databinding.FragmentTimeLockBinding
import vb.b_2
import base.BaseFragment
import viewmodel.AppSettingsViewModel

class TimeLock : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException, which includes any toggle method called too early.
     */
    lateinit var binding: FragmentTimeLockBinding

    /**
     * Each flag mirrors whether its day button is drawn as selected. All start false, which the
     * argument prefill relies on so that a single toggle call selects a day.
     */
    private var sundaySelected = false
    private var mondaySelected = false
    private var tuesdaySelected = false
    private var wednesdaySelected = false
    private var thursdaySelected = false
    private var fridaySelected = false
    private var saturdaySelected = false

    private var startDate = Date()
    private var endDate = Date()
    /**
     * Unpadded hour:minute strings; only the all-day button changes them. The prefill block
     * declares locals with the same names, so prefilled times reach the labels but never these
     * fields.
     */
    private var startTime = "9:0"
    private var endTime = "18:0"

    private val viewModel by lazy { b_2.a(this, AppSettingsViewModel::class) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework attaches the returned root view
        // itself.
        binding = FragmentTimeLockBinding.inflate(inflater, container, false)
        val args = arguments

        // Editing an existing smart lock: prefill its times and days
        if (args?.getString("fragmentAction") == "update_smart_lock") {
            // The pattern uses the default locale and time zone, and parse reads only a leading
            // HH:mm and ignores trailing text, so "21:30 pm" parses as 21:30. A null or
            // unparseable startTime or endTime argument makes parse throw, so both must be present
            // whenever the action is update_smart_lock.
            val sdf = SimpleDateFormat("HH:mm")
            val startTime = arguments?.getString("startTime")
            val endTime = arguments?.getString("endTime")
            val startDate = sdf.parse(startTime)
            val endDate = sdf.parse(endTime)

            // The label shows PM for a lowercase "pm" anywhere in the raw argument or a parsed
            // hour of 12 or later. Otherwise it shows AM.
            if (startTime != null && (startTime.contains("pm") ||
                        Calendar.getInstance().apply { time = startDate }.get(Calendar.HOUR_OF_DAY) >= 12)) {
                binding.startAmpm.text = "PM"
            } else {
                binding.startAmpm.text = "AM"
            }

            // Evaluated separately from the start label, so a start of "08:00" and an end of
            // "17:30" show AM and PM respectively.
            if (endTime != null && (endTime.contains("pm") ||
                        Calendar.getInstance().apply { time = endDate }.get(Calendar.HOUR_OF_DAY) >= 12)) {
                binding.endAmpm.text = "PM"
            } else {
                binding.endAmpm.text = "AM"
            }

            // "K" is the 0–11 hour field, so "14:05" displays as "2:05", "00:15" as "0:15", and
            // noon "12:00" as "0:00" next to the PM label set above.
            binding.startTime.text = SimpleDateFormat("K:mm").format(startDate)
            binding.endTime.text = SimpleDateFormat("K:mm").format(endDate)
            // getBoolean returns false for an absent key, so only days explicitly passed as true
            // are toggled. Since every flag starts false, each call here selects its day rather
            // than clearing it.
            if (arguments?.getBoolean("sunday") == true)
                toggleSunday()
            if (arguments?.getBoolean("monday") == true)
                toggleMonday()
            if (arguments?.getBoolean("tuesday") == true)
                toggleTuesday()
            if (arguments?.getBoolean("wednesday") == true)
                toggleWednesday()
            if (arguments?.getBoolean("thursday") == true)
                toggleThursday()
            if (arguments?.getBoolean("friday") == true)
                toggleFriday()
            if (arguments?.getBoolean("saturday") == true)
                toggleSaturday()
        }

        // The time and repeat buttons only navigate to their destinations. No result from those
        // screens is read in this method.
        binding.repeatWeeklyBtn.setOnClickListener {
            findNavController().navigate(R.id.action_timeLock_to_schedule_set_dialog)
        }

        binding.startTime.setOnClickListener {
            findNavController().navigate(R.id.action_timeLock_to_startTimeFragment)
        }

        binding.endTime.setOnClickListener {
            findNavController().navigate(R.id.action_timeLock_to_EndTimeFragment)
        }

        // Listener registration order does not matter. Each listener flips just its own day, so
        // repeated taps alternate between selected and cleared.
        binding.monday.setOnClickListener {
            toggleMonday()
        }

        binding.wednesday.setOnClickListener {
            toggleWednesday()
        }

        binding.tuesday.setOnClickListener {
            toggleTuesday()
        }

        binding.thursday.setOnClickListener {
            toggleThursday()
        }

        binding.friday.setOnClickListener {
            toggleFriday()
        }

        binding.sunday.setOnClickListener {
            toggleSunday()
        }

        binding.saturday.setOnClickListener {
            toggleSaturday()
        }

        binding.backBtn.setOnClickListener {
            findNavController().navigateUp()
        }

        // Covers 12:00 AM through 11:59 PM. The fields get the unpadded string form used by the
        // defaults, while the labels get zero-padded display text. Day selections are left
        // untouched.
        binding.setAllDay.setOnClickListener {
            startTime = "12:0"
            endTime = "11:59"

            binding.startTime.text = "12:00"
            binding.startAmpm.text = "AM"

            binding.endTime.text = "11:59"
            binding.endAmpm.text = "PM"
        }

        // Cancel and save both just navigate up; the day flags and time strings go out of scope
        // with the fragment.
        binding.cancelBtn.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.saveBtn.setOnClickListener {
            findNavController().navigateUp()
        }

        return binding.root
    }

    /**
     * Flips Sunday between two states. Selecting sets blue text on a very light blue background
     * and the flag to true; deselecting restores light grey text on off-white and the flag to
     * false. requireContext throws if the fragment is not attached, so call it only while the view
     * exists.
     */
    private fun toggleSunday() {

        if (sundaySelected.not()) {
            binding.sunday.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blue
                )
            )
            binding.sunday.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.very_light_blue
                )
            )
            sundaySelected = true
        } else {
            binding.sunday.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.light_grey_2
                )
            )
            binding.sunday.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.off_white
                )
            )
            sundaySelected = false
        }
    }

    /**
     * Same two-state switch as toggleSunday, applied to the Wednesday button and
     * wednesdaySelected; calling it twice returns the button to its starting colors.
     */
    private fun toggleWednesday() {

        if (wednesdaySelected.not()) {
            binding.wednesday.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blue
                )
            )
            binding.wednesday.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.very_light_blue
                )
            )
            wednesdaySelected = true
        } else {
            binding.wednesday.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.light_grey_2
                )
            )
            binding.wednesday.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.off_white
                )
            )
            wednesdaySelected = false
        }
    }

    /**
     * Thursday version of the toggle. The color change and the flag update happen together, so the
     * flag always matches what the button shows.
     */
    private fun toggleThursday() {

        if (thursdaySelected.not()) {
            binding.thursday.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blue
                )
            )
            binding.thursday.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.very_light_blue
                )
            )
            thursdaySelected = true
        } else {
            binding.thursday.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.light_grey_2
                )
            )
            binding.thursday.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.off_white
                )
            )
            thursdaySelected = false
        }
    }

    /**
     * Friday version of the toggle, driven by fridaySelected and called both from the prefill and
     * from the Friday button's listener.
     */
    private fun toggleFriday() {

        if (fridaySelected.not()) {
            binding.friday.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blue
                )
            )
            binding.friday.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.very_light_blue
                )
            )
            fridaySelected = true
        } else {
            binding.friday.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.light_grey_2
                )
            )
            binding.friday.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.off_white
                )
            )
            fridaySelected = false
        }
    }

    /**
     * Saturday version of the toggle. A true "saturday" argument makes its first call select the
     * day.
     */
    private fun toggleSaturday() {

        if (saturdaySelected.not()) {
            binding.saturday.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blue
                )
            )
            binding.saturday.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.very_light_blue
                )
            )
            saturdaySelected = true
        } else {
            binding.saturday.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.light_grey_2
                )
            )
            binding.saturday.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.off_white
                )
            )
            saturdaySelected = false
        }
    }

    /**
     * Tuesday version of the toggle, using the same selected (blue on very light blue) and cleared
     * (light grey on off-white) color pairs as the other days.
     */
    private fun toggleTuesday() {

        if (tuesdaySelected.not()) {
            binding.tuesday.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blue
                )
            )
            binding.tuesday.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.very_light_blue
                )
            )
            tuesdaySelected = true
        } else {
            binding.tuesday.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.light_grey_2
                )
            )
            binding.tuesday.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.off_white
                )
            )
            tuesdaySelected = false
        }
    }

    /**
     * Monday version of the toggle, updating mondaySelected last, after both colors have been
     * applied.
     */
    private fun toggleMonday() {

        if (mondaySelected.not()) {
            binding.monday.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blue
                )
            )
            binding.monday.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.very_light_blue
                )
            )
            mondaySelected = true
        } else {
            binding.monday.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.light_grey_2
                )
            )
            binding.monday.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.off_white
                )
            )
            mondaySelected = false
        }
    }

    companion object{

        /**
         * Compile-time constant reachable as TimeLock.ZERO without a fragment instance.
         */
        const val ZERO = 0
    }
}
