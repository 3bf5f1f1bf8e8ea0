package app.ui.listeners

import android.app.Dialog
import android.view.View
import com.example.applocker.ui.locker.utils.permissionOverlay.AppUsageOverlay
import kotlin.jvm.internal.Ref

class ViewClickListener(@JvmField val target: Any, kind: Int) : View.OnClickListener {
    
    // Selects which click action this listener performs on the target.
    @JvmField
    val kind: Int = kind
    
    override fun onClick(view: View) {
        // Kind 1 expects AppUsageOverlay, and any other kind expects a Ref holding a Dialog. A
        // wrong target type throws ClassCastException on click.
        when(kind) {
            1 -> {
                (target as AppUsageOverlay).finish()
            }
            else -> {
                ((target as Ref.ObjectRef<*>).element as Dialog).dismiss()
            }
        }
    }
}
