/*
 * Shows a single-choice list of named options, binding each GenericDialogModel to a row with a
 * checkbox and two copies of the name label, only one of which is visible depending on isSelected.
 * Tapping a row clears isSelected on every model, marks the tapped one, reports its position
 * through itemClicked and then rebinds the whole list. The model list is mutated in place, so
 * whoever passed it in sees the new selection.
 */
package ui.dialog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DialogItemBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.fragments.dashboard.model.GenericDialogModel
import app.dialogs.hideView
import app.dialogs.setOnClickAction
import app.dialogs.showView

class DialogAdapter(
    private var dialogItems: ArrayList<GenericDialogModel>,
    val itemClicked: (Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return dialogItems.size
    }

    /**
     * Binds the inflated root a second time so the row's child views can be reached through
     * binding.
     */
    inner class DialogViewHolder(view: ConstraintLayout) : RecyclerView.ViewHolder(view) {
        val binding = DialogItemBinding.bind(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only DialogViewHolder instances.
        val viewHolder = holder as DialogViewHolder
        val item = dialogItems[viewHolder.adapterPosition]
        viewHolder.binding.tvGenericItemName.text = item.itemName
        // Both labels carry the same text, so the selected look comes from swapping which label is
        // visible, not from restyling one label.
        viewHolder.binding.tvGenericItemNameSelected.text = item.itemName
        if (item.isSelected) {
            viewHolder.binding.checkBox.isChecked = true
            viewHolder.binding.tvGenericItemName.hideView()
            viewHolder.binding.tvGenericItemNameSelected.showView()
        } else {
            viewHolder.binding.checkBox.isChecked = false
            viewHolder.binding.tvGenericItemName.showView()
            viewHolder.binding.tvGenericItemNameSelected.hideView()
        }


        // Only the last row drops its bottom border; with 3 items, position 2 hides it while
        // positions 0 and 1 show it.
        if (position == dialogItems.size - 1) {
            viewHolder.binding.borderItem.hideView()
        } else {
            viewHolder.binding.borderItem.showView()
        }
        viewHolder.itemView.setOnClickAction {
            // Clearing every flag first leaves exactly one item selected after a tap.
            for (dialog in dialogItems) {
                dialog.isSelected = false
            }
            dialogItems[position].isSelected = true
            itemClicked.invoke(position)
            // A full refresh is needed because the previously selected row, anywhere in the list,
            // must also be rebound to clear its checkbox.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dialog, parent, false)
        val rootView = DialogItemBinding.bind(view).root
        return DialogViewHolder(rootView)
    }
}
