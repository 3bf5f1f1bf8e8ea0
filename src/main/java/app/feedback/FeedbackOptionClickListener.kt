/*
 * On click, flips the option's selected flag, passes the new flag and option value to the adapter
 * callback, then redraws that row.
 */
package app.feedback

import android.view.View

class FeedbackOptionClickListener(
    private val model: FeedbackOptionsModel,
    private val adapter: FeedbackOptionsAdapter,
    private val holder: FeedbackOptionsAdapter.ViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        model.isSelected = !model.isSelected
        adapter.callback.invoke(model.isSelected,model.value)
        adapter.notifyItemChanged(holder.absoluteAdapterPosition)
    }
}
