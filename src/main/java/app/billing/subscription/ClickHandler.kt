/*
 * A click listener whose kind picks the behaviour: kind 0 runs a callback and then closes a
 * dialog, and any other kind forwards the click to an ad listener.
 */
package app.billing.subscription

import android.app.Dialog
import android.view.View

import app.nativeads.AdClickListener
import app.nativeads.NativeAdLayout

class ClickHandler(
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Both arguments are cast unchecked, so a mismatched pair throws
                // ClassCastException on click.
                val fn = arg1 as () -> Unit
                val dlg = arg2 as Dialog
                fn()
                dlg.dismiss()
            }
            else -> {
                val view = arg1 as NativeAdLayout
                val slot = arg2 as AdClickListener
                // 2 marks a click on the call-to-action view, 1 any other view
                val code = if (v === view.callToActionView) 2 else 1
                slot.onAdClick(code, v)
            }
        }
    }
}
