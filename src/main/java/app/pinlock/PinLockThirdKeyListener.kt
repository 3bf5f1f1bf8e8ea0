/*
 * Forwards every click to pinLockView.handleKeyClick with its thirdKey value, ignoring the clicked
 * view argument.
 */
package app.pinlock

import android.view.View
import com.example.applocker.ui.locker.utils.pinlockView.PinLockView2

class PinLockThirdKeyListener(@JvmField val pinLockView: PinLockView2) : View.OnClickListener {
    
    override fun onClick (view: View) {
        pinLockView.handleKeyClick(pinLockView.thirdKey)
    }
}
