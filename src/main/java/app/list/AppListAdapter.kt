/*
 * Shows each Apps entry as a row with its name, a subtitle picked by type, an icon, a divider and
 * a screen-setting indicator. updateList must run before any tap, because it sets the lateinit
 * callback that AppClickListener reads. Icons come from AppHelper.loadAppIcon when it returns one.
 * Otherwise they are loaded from PackageManager and passed to AppHelper.saveIconToFile.
 */
package app.list

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.AppHelper
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.Apps
import com.example.applocker.ui.features.screenControl.AppScreenSettings
import androidx.core.graphics.drawable.toBitmap
import androidx.core.content.ContextCompat as ContextColors

class AppListAdapter : RecyclerView.Adapter<AppListAdapter.AppViewHolder>() {
    interface AppClickCallback {
        fun onAppClicked(position: Int, apps: Apps)
    }

    /**
     * This is set from the row being bound, so it only holds a value after the first
     * onBindViewHolder call.
     */
    lateinit var context: Context
    var apps: ArrayList<Apps> = ArrayList()
    /**
     * Reading this before updateList has run throws, and AppClickListener's catch swallows that
     * error.
     */
    lateinit var callback: AppClickCallback

    /**
     * Copies the given list into apps. A position of -1 redraws every row, and any other value
     * redraws only that row: 3 rebinds the fourth item.
     */
    fun updateList(callback: AppScreenSettings, list: ArrayList<Apps>,  position: Int){
        apps.clear()
        apps.addAll(list)
        this.callback = callback
        if (position==-1) notifyDataSetChanged()
        else notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return apps.size
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {

        val app: Apps  = this.apps[position]
        context = holder.itemView.context
        holder.appName.text = app.name
        // A type other than these two leaves the subtitle as it was.
        if(app.type == "Recommended")
            holder.subtitle.text = context.getString(R.string.system_app_text)
        if(app.type == "More")
            holder.subtitle.text = context.getString(R.string.third_party_app_text)
        try {
            val icon = AppHelper.loadAppIcon(context, app.packageName)
            if (icon != null) {
                holder.appIcon.setImageBitmap(icon)
            } else {
                try {
                    val drawable: Drawable = context.packageManager.getApplicationIcon(app.packageName)
                    // The drawable is rendered at 94 by 94. The same bitmap is shown and then
                    // saved through AppHelper.
                    val iconBitmap: Bitmap = drawable.toBitmap(94, 94, null)
                    val bitmap = Bitmap.createScaledBitmap(iconBitmap, 94, 94, true)
                    holder.appIcon.setImageBitmap(bitmap)
                    AppHelper.saveIconToFile(app.packageName, bitmap)
                } catch (ex: PackageManager.NameNotFoundException) {
                    // Clearing the image keeps a recycled row from showing another app's icon.
                    holder.appIcon.setImageDrawable(null)
                    ex.printStackTrace()
                }
            }

            // Each bind makes a new listener with this position, so a tap reports the index the
            // row had when it was last bound.
            holder.itemView.setOnClickListener(AppClickListener(holder,this,position))
            // Only the final row hides its divider: with 5 apps, that is the row at position 4.
            if (position == this.apps.size - 1)
            {
                holder.divider.visibility = View.GONE
            } else
            {
                holder.divider.visibility = View.VISIBLE
            }
            // Only a value of exactly true selects the highlighted icon, and anything else gets
            // the plain one.
            if ((app.appScreenSettings == true))
            {
                holder.lockIcon.setImageDrawable(ContextColors.getDrawable(holder.itemView.context, R.drawable.ic_brightness_selected))
            }
            else
            {
                holder.lockIcon.setImageDrawable(ContextColors.getDrawable(holder.itemView.context, R.drawable.ic_brightness))
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Returning here skips the click listener, divider and lock icon updates for this row.
            return
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.list_layout_app_screen, parent,
                false)
        return AppViewHolder(view)
    }



    /**
     * Finds each child view once per holder, so every bind reuses the same references.
     */
    inner class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val appName: TextView = itemView.findViewById(R.id.app_name)
        val divider: View = itemView.findViewById(R.id.line1)
        val subtitle: TextView = itemView.findViewById(R.id.subtitle)
        val appIcon: ImageView = itemView.findViewById(R.id.App_icon)
        val lockIcon: ImageView = itemView.findViewById(R.id.Lock_app)
    }
}
