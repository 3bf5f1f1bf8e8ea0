/*
 * Handles a tap on one icon row: it notifies the adapter's callback, then makes that row the only
 * selected item and redraws the list.
 */
package camouflage

import android.view.View
import app.picker.IconModel

class CamouflageItemClickListener(
    private val adapter: CamouflageIconAdapter,
    private val item: IconModel,
    private val position: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The callback runs before the flags change, so it sees the previous selection.
        adapter.itemClickListener?.invoke(item.icon, item.alias, position, item.label)
        for (i in adapter.items) i.isSelected = false
        adapter.items[position].isSelected = true
        adapter.notifyDataSetChanged()
    }
}
