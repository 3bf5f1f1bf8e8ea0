package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.anim.AnimModel
import com.applocker.applock.apps.lock.fingerprint.locker.R

/**
 * Horizontal list of lock animations. Tapping an item marks it selected and reports its position
 * and name to the callback, which previews it.
 */
class LockAnimationsAdapter : RecyclerView.Adapter<LockAnimationsAdapter.ViewHolder>() {

    interface AnimationCallback {
        fun onAnimationSelected(position: Int, animName: String)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.animImage)
        val name: TextView = view.findViewById(R.id.animName)
    }

    private val items = ArrayList<AnimModel>()
    private var callback: AnimationCallback? = null

    fun setItems(callback: AnimationCallback, list: List<AnimModel>, selectedPosition: Int) {
        this.callback = callback
        items.clear()
        items.addAll(list)
        items.forEachIndexed { index, item -> item.isSelected = index == selectedPosition }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_lock_animation, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.image.setImageDrawable(item.animImg)
        holder.name.text = item.animName
        holder.itemView.setBackgroundResource(if (item.isSelected) R.drawable.item_fill_selected_bg else R.drawable.item_un_fill_bg)
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            items.forEachIndexed { index, model -> model.isSelected = index == pos }
            notifyDataSetChanged()
            callback?.onAnimationSelected(pos, items[pos].animName)
        }
    }
}
