/*
 * Builds and shows the ringtone picker dialog on the fragment's activity. It wires three callbacks
 * that share the URI and name refs. Picking a row previews the ringtone and fills the refs. Cancel
 * or dismissing the dialog stops the preview, and Apply saves the refs and closes the dialog. A
 * position ref, starting at the alert's selectedIndex, is handed to both the row selection and the
 * Apply actions.
 */
package app.melverex.callbacks

import ui.dialog.DialogAdapter
import android.app.AlertDialog
import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.GenericDialogRvBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.audibleAlert.MelveRex
import com.example.applocker.ui.model.RingtonesModel
import com.example.applocker.ui.fragments.dashboard.model.GenericDialogModel
import app.dialogs.CallbackDismissAction
import app.dialogs.CancelListener
import app.dialogs.IndexCallbackDismissAction
import app.dialogs.ItemSelectAction
import app.dialogs.hideView
import app.dialogs.setOnClickAction
import app.dialogs.withFragmentActivity
import kotlin.jvm.internal.Ref

class ShowRingtoneDialogTask(private val context: Context,private val alert: MelveRex,private val arrayList: ArrayList<GenericDialogModel>,private val alarmUri: Ref.ObjectRef<String>,private val alarmName: Ref.ObjectRef<String>,private val ringtones: Array<RingtonesModel?>) : Runnable{

    override fun run() {
        alert.withFragmentActivity{ activity ->
            val selectedIndex = alert.selectedIndex


            val itemSelected = RingtonePlaybackHandler(this.ringtones, this.alarmUri, this.alarmName, this.alert, this.context)
            val cancelAction = CancelPlaybackAction(this.alert)
            val saveAction = ApplyRingtoneAction(this.alert, this.alarmUri, this.alarmName)
            try {
                val builder = AlertDialog.Builder(activity)
                val inflater = activity.layoutInflater
                val root = GenericDialogRvBinding.inflate(inflater)
                builder.setView(root.rootLayout)
                // The dialog is shown before its content is filled in, so the views below are set
                // on the live dialog.
                val dialog = builder.create()
                dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialog?.show()
                // A mutable holder, so the row action and the Apply action see the same position.
                val selectedPos = Ref.IntRef()
                selectedPos.element = selectedIndex
                // Long lists get a fixed 410dp height, short ones wrap their content
                val needSpecialHeight = arrayList.size > 10
                val heightParams = root.dataContainer.layoutParams
                heightParams.height =
                    if (needSpecialHeight) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        410f,
                        activity.resources.displayMetrics
                    )
                        .toInt() else ViewGroup.LayoutParams.WRAP_CONTENT
                root.dataContainer.layoutParams = heightParams

                root.titleText.text = activity.resources.getString(R.string.select_alarm)
                val descriptionText = root.descriptionText
                // The description row is not used in this dialog.
                hideView(descriptionText)
                val dataList = root.dataList
                dataList.layoutManager = LinearLayoutManager(activity)
                val dialogAdapter = DialogAdapter(arrayList, ItemSelectAction(selectedPos, itemSelected, arrayList))
                dataList.adapter = dialogAdapter
                val cancelButton = root.cancelButton
                cancelButton.setOnClickAction(CallbackDismissAction(cancelAction, dialog))
                val applyButton = root.applyButton
                applyButton.setOnClickAction(IndexCallbackDismissAction(saveAction, selectedPos, dialog))
                // Cancelling by back or by touching outside also stops the preview, the same as
                // the Cancel button.
                dialog.setOnCancelListener(CancelListener(cancelAction))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

}
