package app.billing2

import android.app.Dialog
import android.view.ViewGroup
import java.time.Period

/** Fills the three placeholders of an offer template (trial days, price, period). */
fun format2(template: String, a: String, b: String, c: String): String = String.format(template, a, b, c)

/** Days in an ISO-8601 billing period such as "P3D", "P1W", "P1M" or "P1Y" (a month counts 30 days, a year 365). */
fun String.parsePeriodDays(): Int = Period.parse(this).let { it.years * 365 + it.months * 30 + it.days }

/** Lets the dialog's window fill the screen. */
fun Dialog.enableFullscreen() {
    window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}
