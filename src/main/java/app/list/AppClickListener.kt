/*
 * Sends a tap on a list row to the adapter's callback, with the row position captured at bind time
 * and the entry at that index in the adapter's apps list.
 */
package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AppClickListener(
    private val holder: AppListAdapter.AppViewHolder,
    private val listAdapter: AppListAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            // A holder without a position is detached or waiting to be rebound, so the tap is
            // dropped.
            if (holder.adapterPosition!= RecyclerView.NO_POSITION) {
                val callback = listAdapter.callback
                val app = listAdapter.apps[position]
                callback.onAppClicked(position,app)
            }
        } catch (ex: java.lang.Exception) {
            // Failures while handling a click are ignored
        }

    }
}
