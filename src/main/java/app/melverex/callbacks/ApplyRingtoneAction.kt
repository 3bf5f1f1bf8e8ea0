/*
 * Commits the ringtone picked in the dialog: it stops any preview, stores the URI and name held in
 * the shared refs, and shows that name as the title.
 */
package app.melverex.callbacks

import com.example.applocker.ui.features.audibleAlert.MelveRex
import app.dialogs.hideView
import kotlin.jvm.internal.Ref

class ApplyRingtoneAction(private val alert: MelveRex,private val uriRef: Ref.ObjectRef<String>,private val nameRef: Ref.ObjectRef<String>) : Function1<Any, Unit> {
    override fun invoke(obj: Any) {
        (obj as Number).toInt()
        hideView(this.alert.binding.progressBarLayout)
        this.alert.mediaPlayer?.stop()
        this.alert.tinyDB.putString("ringtoneUri", this.uriRef.element)
        this.alert.tinyDB.putString("ringtoneName", this.nameRef.element)
        this.alert.binding.titleText.text = this.nameRef.element
    }
}
