/*
 * Shows a list of Apps as locked-app rows with a name, a type label, a notification-lock icon and
 * the app icon. Taps go to LockedAppsFragment through AppActionCallbacks, by way of
 * DeleteClickListener and NotificationClickListener. onCreateViewHolder stores the parent's
 * context, which the binds need, and RecyclerView always creates a holder before it binds it.
 * Outside code sets shakePosition and animatePending to request a one-time shake of a row.
 */
package app.applist

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import app.ads.config.Repository
import app.dashboard.LockedAppsFragment
import app.dialogs.AppHelper
import app.ui.binding.LockedAppItemBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.Apps
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppListAdapter(
    callback: LockedAppsFragment,
    list: ArrayList<Apps>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {
    /**
     * The fragment is used only through this interface, and the listeners reach it as
     * adapter.callback.
     */
    val callback: AppActionCallbacks = callback
    var list2: ArrayList<Apps> = list
    lateinit var context: Context
    /**
     * This is the row to shake, and -1 means none. It is acted on only while animatePending is
     * true, and both are reset once the shake starts.
     */
    var shakePosition = -1
    var animatePending = false


    private val repository: Repository by inject()

    interface AppActionCallbacks {


        fun onAppAction(position: Int, action: String, packageName: String, appName: String)
        // isLocked is the requested new state: NotificationClickListener passes the negation of
        // app.lockNotification.
        fun onNotificationToggled(app: Apps, isLocked: Boolean)

    }

    inner class AppViewHolder(val binding: LockedAppItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun getItemCount() = list2.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AppViewHolder
        val app = list2[position]
        // Example: with shakePosition 3 and animatePending true, binding row 3 resets
        // shakePosition to -1, starts R.anim.shake and clears animatePending; later binds of row 3
        // don't shake.
        if (animatePending && position == shakePosition) {
            shakePosition = -1
            timber.log.Timber.d("mPos -> check 2 $position")
            val shakeAnimation = holder.itemView.context.let { AnimationUtils.loadAnimation(it, R.anim.shake) }
            holder.itemView.startAnimation(shakeAnimation)
            animatePending = false
        }

        val binding = viewHolder.binding

        with(binding) {
            // Set App Name
            appName.text = app.name

            // Set App Type
            subtitle.text = when (app.type) {
                "Recommended" -> context.getString(R.string.system_app_text)
                "More" -> context.getString(R.string.third_party_app_text)
                else -> ""
            }

            // Set Notification Lock Button
            val notificationIconRes = if (app.lockNotification) {
                R.drawable.ic_notification_yellow
            } else {
                R.drawable.ic_notification_grey
            }
            notificationLockButton.setImageDrawable(
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    notificationIconRes
                )
            )

            // Set App Icon
            val icon = AppHelper.loadAppIcon(context, app.packageName)
            if (icon != null) {
                appIcon.setImageBitmap(icon)
            } else {

                try {
                    // This throws NameNotFoundException for a package that isn't installed, which
                    // clears the icon. Otherwise the icon is drawn and scaled to 94x94 and saved
                    // under its package name through AppHelper.
                    val drawable = context.packageManager.getApplicationIcon(app.packageName)
                    drawable?.let {
                        val bitmapOld = it.toBitmap(94, 94)
                        val bitmap = Bitmap.createScaledBitmap(bitmapOld, 94, 94, true)
                        viewHolder.binding.appIcon.setImageBitmap(bitmap)
                        AppHelper.saveIconToFile(app.packageName, bitmap)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    appIcon.setImageDrawable(null)
                    e.printStackTrace()
                }


            }

            // Set Click Listener for Item Click
            holder.itemView.setOnClickListener(
                DeleteClickListener(position, this@AppListAdapter, app)
            )

            // Handle Divider Visibility
            if (position == list2.size - 1) {
                // Only the current last row hides its divider, and this is checked at bind time
                // only.
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }

            // Both listeners are rebuilt on every bind and capture this bind's position and Apps
            // object.
            notificationLockButton.setOnClickListener(
                NotificationClickListener(
                    this@AppListAdapter,
                    app
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every new holder overwrites this with its parent's context, which the binds use for
        // strings and package lookups.
        context = parent.context
        val binding = LockedAppItemBinding.inflate(
            (LayoutInflater.from(context)),
            parent,
            false
        )
        return AppViewHolder(binding)
    }
}
