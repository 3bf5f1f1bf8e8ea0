/*
 * Binds app entries into rows that show lock state, installed icon, name and a category subtitle,
 * and reports row taps to the constructor callback by position. The list is set from outside
 * through apps, and a null list gives zero rows. Every bind, including a failed one, attaches a
 * fresh click listener that carries that bind's position, so taps keep working on rows whose icon
 * could not be loaded.
 */
package app.onboarding.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemAllAppsBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.example.applocker.data.entities.Apps

class AppListAdapter(val itemClickCallback: (Int) -> Unit) :
    RecyclerView.Adapter<AppListAdapter.AppListViewHolder>() {
    /**
     * Replaced as a whole by the owner, which must call a notify method afterwards; the adapter
     * does not watch it for changes.
     */
    var apps: List<Apps>? = null
    override fun getItemCount(): Int {
        return apps?.size ?: 0
    }

    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        // Any failure, such as a null app, a null package name or an uninstalled package, shows
        // the row with the placeholder icon.
        try {
            val app = apps?.get(position)
            // A null app gets the green lock, because only an explicit false picks the grey
            // unlocked icon.
            holder.binding.lockApp.setImageResource(if (app?.isLocked == false) R.drawable.ic_unlock_grey else R.drawable.green_lock)
            Glide.with(holder.itemView.context)
                .load(holder.itemView.context.packageManager.getApplicationIcon(app?.packageName!!))
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .placeholder(R.drawable.empty_dot)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(holder.binding.appIcon)

            holder.binding.appName.text = app.name
            // Any other type value sets no subtitle, so a recycled row keeps whatever text its
            // last bind wrote.
            if (app.type.equals("Recommended"))
                holder.binding.subtitle.text = holder.itemView.context.getString(R.string.system_app_text)
            if (app.type.equals("More"))
                holder.binding.subtitle.text = holder.itemView.context.getString(R.string.third_party_app_text)
            // The position is fixed when the row is bound, so a row moved without a rebind reports
            // its old index.
            holder.binding.linearLayout.setOnClickListener(AppListItemClickListener(this, position))
        }catch (e:Exception)
        {
            // an item that cannot be bound drops what a previous bind left on the row
            val app = apps?.getOrNull(position)
            Glide.with(holder.itemView.context).clear(holder.binding.appIcon)
            holder.binding.appIcon.setImageResource(R.drawable.empty_dot)
            // Empty name when the index is out of range or the list is null.
            holder.binding.appName.text = app?.name ?: ""
            holder.binding.linearLayout.setOnClickListener(AppListItemClickListener(this, position))
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AppListViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_all_apps, parent, false)
        val binding = ItemAllAppsBinding.bind(itemView)
        return AppListViewHolder(binding)
    }

    inner class AppListViewHolder(val binding: ItemAllAppsBinding) :
        RecyclerView.ViewHolder(binding.root)
}
