/*
 * Shows a list of selectable camouflage icons and reports taps to a single listener. setItems
 * replaces the contents and installs the listener. Binding draws each IconModel as selected or
 * unselected and attaches a CamouflageItemClickListener to the row. That listener calls the
 * callback and moves the selection flag to the tapped row.
 */
package camouflage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.picker.IconModel
import app.ui.binding.ItemIconCamouflageBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R
import app.dialogs.hideView
import app.dialogs.showView

class CamouflageIconAdapter :
    RecyclerView.Adapter<CamouflageIconAdapter.IconViewHolder>() {
    /**
     * Receives the icon resource, alias, position and label, in that order. It stays null until
     * setItems runs.
     */
    var itemClickListener: ((Int, String, Int, String) -> Unit)? = null

    class IconViewHolder(val binding: ItemIconCamouflageBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * CamouflageItemClickListener mutates the isSelected flags in this list directly.
     */
    val items = arrayListOf<IconModel>()

    fun setItems(list: List<IconModel>, listener: (Int, String, Int, String) -> Unit) {
        items.clear()
        items.addAll(list)
        itemClickListener = listener
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) = with(holder) {
        binding.run {
            val item = items[position]
            iconImg.setImageResource(item.icon)
            iconNameSelected.text = item.label
            iconNameUnselected.text = item.label
            // Both label views always hold the text. Selection only changes the background and
            // which label is visible.
            if (item.isSelected) {
                itemBkg.setBackgroundResource(R.drawable.item_fill_selected_bg)
                iconNameSelected.showView()
                iconNameUnselected.hideView()
            } else {
                itemBkg.setBackgroundResource(R.drawable.item_un_fill_bg)
                iconNameSelected.hideView()
                iconNameUnselected.showView()
            }
            // The listener captures the bound position. Both setItems and the click handler call
            // notifyDataSetChanged, which rebinds the rows with fresh positions.
            root.setOnClickListener(CamouflageItemClickListener(this@CamouflageIconAdapter, item, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        val binding = ItemIconCamouflageBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_icon_camouflage, parent, false)
        )
        return IconViewHolder(binding)
    }
}
