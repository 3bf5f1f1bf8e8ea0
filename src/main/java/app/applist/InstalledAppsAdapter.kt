/*
 * Binds a list of Apps to rows that show the name, a subtitle chosen by type, an icon, the lock
 * state and a notification-lock button. updateList replaces the rows and stores the SearchFragment
 * as callback. Icons come from loadAppIcon first; when that misses, they come from PackageManager
 * at 94×94 and are passed to saveIconToFile. Each bind gives the row and its notification button
 * new click listeners built from the item and this adapter.
 */
package app.applist

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.Apps
import com.example.applocker.ui.fragments.dashboard.SearchFragment
import app.dialogs.loadAppIcon
import app.dialogs.AppHelper.saveIconToFile
import app.ui.binding.LockedAppItemBinding

class InstalledAppsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for the rows. In this class only updateList changes it, and a full refresh
     * follows each change.
     */
    val items = ArrayList<Apps>()
    /**
     * Reassigned from the bound row's view on every bind. It is uninitialized until the first
     * onBindViewHolder.
     */
    lateinit var context: Context
    /**
     * lateinit, so reading it before the first updateList throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: AppActionListener
    /**
     * Copies itemsList instead of keeping a reference, so later edits to the caller's list reach
     * the rows only through another call. Storing the SearchFragment in callback requires that it
     * implement AppActionListener.
     */
    fun updateList(listener: SearchFragment, itemsList: ArrayList<Apps>) {
        items.clear()
        items.addAll(itemsList)
        this.callback = listener
        notifyDataSetChanged()

    }

    inner class AppViewHolder(val binding: LockedAppItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns AppViewHolder, so this cast holds.
        val viewHolder = holder as AppViewHolder
        val item = items[position]

        context = holder.itemView.context
        viewHolder.binding.apply {
            appName.text = item.name

            // Recommended rows get the system-app subtitle and More rows get the third-party
            // subtitle.
            if (item.type == "Recommended") {
                subtitle.text = context.getString(R.string.system_app_text)
            }

            if (item.type == "More") {
                subtitle.text = context.getString(R.string.third_party_app_text)
            }

            val image = loadAppIcon(context, item.packageName)

            if (image != null) {
                appIcon.setImageBitmap(image)
            } else {
                // A package that is no longer installed throws NameNotFoundException, and the row
                // shows the default activity icon.
                try {
                    val icon =
                        context.packageManager.getApplicationIcon(item.packageName)
                    if (icon != null) {
                        // The drawable is rendered and then scaled, both to 94×94 pixels. The
                        // result is shown and saved under the package name.
                        val iconBitmap = icon.toBitmap(94, 94, null)
                        val scaledBitmap =
                            Bitmap.createScaledBitmap(iconBitmap, 94, 94, true)
                        viewHolder.binding.appIcon.setImageBitmap(scaledBitmap)
                        saveIconToFile(item.packageName, scaledBitmap)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    appIcon.setImageDrawable(context.packageManager.defaultActivityIcon)
                    e.printStackTrace()
                }
            }

            // Both branches set the visibility because holders are recycled. A row that was once
            // last would otherwise keep a hidden divider at another position.
            if (position == items.size - 1) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }

            // Unlocked rows hide the notification button, so notification locking can only be
            // toggled from a locked row.
            if (item.isLocked) {
                lockIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        (R.drawable.blue_lock)
                    )
                )
                notificationLockButton.visibility = View.VISIBLE
            } else {
                lockIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        (R.drawable.ic_unlock_grey)
                    )
                )
                notificationLockButton.visibility = View.GONE
            }

            // The notification icon is set in both lock states, so it already matches
            // lockNotification whenever the button is shown.
            if (item.lockNotification) {
                notificationLockButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        viewHolder.itemView.context,
                        (R.drawable.ic_notification_yellow)
                    )
                )
            } else {
                notificationLockButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        viewHolder.itemView.context,
                        (R.drawable.ic_notification_grey)
                    )
                )
            }


            // Listeners are rebuilt on every bind with the current item and position. Without
            // this, a recycled holder would act on the item it showed earlier.
            holder.itemView.setOnClickListener(
                LockToggleClickListener(
                    item,
                    this@InstalledAppsAdapter,
                    position,
                    this
                )
            )

            notificationLockButton.setOnClickListener(
                NotificationToggleClickListener(
                    item,
                    this@InstalledAppsAdapter
                )
            )
        }
    }

    /**
     * Passing false inflates the row without attaching it, leaving RecyclerView to add it to
     * parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: LockedAppItemBinding =
            LockedAppItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AppViewHolder(binding)
    }

    /**
     * Row callbacks. The SearchFragment given to updateList is what gets stored in callback.
     */
    interface AppActionListener {
        fun onAppSelected(packageName: String, appName: String,isSelected:Boolean)
        fun onNotificationToggled(item: Apps, isChecked: Boolean)
    }
}
