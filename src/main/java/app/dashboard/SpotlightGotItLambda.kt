/*
 * Got-it handler for the spotlight that logs two click events, dismisses the spotlight held in
 * SpotlightHolder if one exists, and clears the holder.
 */
package app.dashboard

import app.dialogs.logMarketEvent
import app.dialogs.logP01MarketEvent
import app.spotlight.SpotlightHolder

internal object SpotlightGotItLambda : () -> Unit {
    override fun invoke() {
        logMarketEvent("M_spotlight_got_it_btn_click", "M_spotlight_got_it_btn_click")
        logP01MarketEvent("First_highlight_got_it_click_99", "First_highlight_got_it_click_99")
        SpotlightHolder.spotlight?.dismiss()
        // Nulling the holder allows a later spotlight check to treat no spotlight as active.
        SpotlightHolder.spotlight = null
    }
}
