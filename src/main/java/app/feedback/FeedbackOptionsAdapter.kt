/*
 * Shows feedback options as toggleable text rows in a RecyclerView. Each bind styles the row from
 * the model's isSelected flag and attaches a FeedbackOptionClickListener. That listener changes
 * the model, fires callback and requests a rebind of the position, so the new colours appear only
 * because this bind reads the flag again.
 */
package app.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.TextPairBinding

import com.applocker.applock.apps.lock.fingerprint.locker.R

class FeedbackOptionsAdapter(
    private val list: List<FeedbackOptionsModel>,
     val callback: (Boolean,String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ViewHolder(val binding: TextPairBinding) : RecyclerView.ViewHolder(binding.titleText)

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val model = list[position]
        // Selected rows get the themed background with white text, and unselected rows the
        // disabled background with secondary text colour.
        when (model.isSelected) {
            true -> {
                holder.binding.subtitleText.background =
                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.normal_theme_btn)
                holder.binding.subtitleText.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.white
                    )
                )
            }
            false -> {
                holder.binding.subtitleText.background =
                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.disable_hide_btn)
                holder.binding.subtitleText.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.Txt_On_Secondary
                    )
                )
            }
        }
        holder.binding.subtitleText.text = model.text
        // A new listener is set on every bind, replacing whatever this holder carried for its
        // previous model.
        holder.binding.subtitleText.setOnClickListener(FeedbackOptionClickListener(model, this, holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val textView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_list_feedback, parent, false) as TextView
        // The inflated item is a single TextView, used as both titleText and subtitleText, and
        // ViewHolder takes titleText as its item view.
        val binding = TextPairBinding(textView, textView)
        return ViewHolder(binding)
    }

    /**
     * Every position reports its own view type, so a holder is never reused for a different
     * position.
     */
    override fun getItemViewType(position: Int): Int = position
}
