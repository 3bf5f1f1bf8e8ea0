/*
 * Reacts to a compound button's checked change in one of two ways, chosen by kind. It either
 * recolours a title in a shimmer recycler binding or relays the change to a Chip's two listeners.
 * The target is held as Any and cast on every call, so a kind that doesn't match the target's real
 * type fails with ClassCastException.
 */
package app.vault.unhide

import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.google.android.material.chip.Chip
import app.ui.binding.ShimmerRecyclerBinding

class CheckedChangeDispatcher(
    private val target: Any,
    private val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        // Only 0 (RADIO_OPTION) selects the title branch; any other kind is treated as a Chip.
        when (kind) {
            RADIO_OPTION -> (target as ShimmerRecyclerBinding).titleText.apply {
                // Checked option turns to Primary; unchecked uses Txt_On_Secondary.
                setTextColor(
                    ContextCompat.getColor(context, if (checked) R.color.Primary else R.color.Txt_On_Secondary)
                )
            }
            else -> {
                // Forwards the change to the chip's internal listener first, then to its public listener.
                val chip = target as Chip
                chip.onCheckedChangeListenerInternal?.onCheckedChanged(chip, checked)
                // The public listener receives the button that fired, while the internal listener
                // was given the chip itself.
                chip.onCheckedChangeListener?.onCheckedChanged(button, checked)
            }
        }
    }

    companion object {
        const val RADIO_OPTION = 0
    }
}
