/*
 * Flattens GeneralModel groups into one list of headings, app rows and an optional native ad, each
 * a sealed AdapterItem that names its view type and binds its own holder. updateList rebuilds the
 * whole list, and addNativeAd splices an ad in afterwards, so the next updateList drops that ad.
 * onCreateViewHolder maps the three view types to holders, and onBindViewHolder just delegates to
 * the item at that position. App rows report taps to DashboardListFragment through
 * AppActionListener and can remove themselves.
 */
package app.applist

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdsHelper
import app.applist.holders.AppClickListener
import app.applist.holders.HeadingViewHolder
import app.applist.holders.NativeAdViewHolder
import app.applist.holders.UnlockedAppViewHolder
import app.dashboard.DashboardListFragment
import app.dialogs.AppHelper
import app.ui.binding.UnlockedAppItemBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.Apps
import com.example.applocker.ui.fragments.dashboard.model.GeneralModel
import com.google.android.gms.ads.nativead.NativeAd
import helpers.KoinHelper

class DashboardAdapter(callback: DashboardListFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val callback: AppActionListener = callback
    private val listUpdated = ArrayList<AdapterItem>()
    lateinit var context: Context
    /**
     * This is a row marker for the "More" section, computed in updateList and stored in each
     * AppItem. updateList resets only moreAdded, so this value carries over into the next call.
     */
    var moreIndex = 0
    var moreAdded = false

    /**
     * An ad that arrives while the list holds ten items or fewer is dropped, not queued.
     */
    fun addNativeAd(nativeAd: NativeAd) {
        if (listUpdated.size >= 11) { // The ad is inserted at index 10, so the list must already hold more than ten items
            listUpdated.add(10, NativeAdItem(nativeAd))
            notifyItemInserted(10)
        }

    }

    interface AppActionListener {
        fun onAppAction(position: Int, action: String, packageName: String, appName: String)
    }

    /**
     * itemPosition is only logged. Every element must be a GeneralModel and every app an Apps, or
     * the casts throw ClassCastException.
     */
    fun updateList(itemPosition: Int, mList: ArrayList<*>) {
        listUpdated.clear()
        moreAdded = false
        mList.forEach {
            val data = (it as GeneralModel)

            // itemType 1 adds a heading. Any other value is read as a group of apps, and a null
            // list adds nothing.
            if (data.itemType == 1) {
                listUpdated.add(HeadingItem(data.mCategory))



            } else {
                data.list?.forEachIndexed { index, appObj ->
                    val apps = (appObj as Apps)
                    // Example: a group of five "Recommended" apps leaves moreIndex at 4, its last
                    // index. The first "More" app then adds 3 to make it 7, and later "More" apps
                    // keep 7 because moreAdded stays true.
                    if (!moreAdded && apps.type.equals("More")) {
                        moreIndex += 3

                        moreAdded = true
                    } else if (apps.type.equals("Recommended")) {
                        moreIndex = index
                    }

                    // Only the last app of each group gets showDivider false.
                    if (index == data.list?.size?.minus(1)) {
                        listUpdated.add(AppItem(apps, moreIndex, false))

                    } else {
                        listUpdated.add(AppItem(apps, moreIndex, true))
                    }


                }
            }
        }
        timber.log.Timber.d("itemPosition: $itemPosition")
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listUpdated.size
    }

    override fun getItemViewType(position: Int): Int {
        // A HeadingItem gives 1, an AppItem 2 and a NativeAdItem 3, which match the cases in
        // onCreateViewHolder.
        return listUpdated[position].getViewType()

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        listUpdated[position].bind(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        this.context = parent.context
        // This is inflated on every call but used only for view type 2.
        val binding = UnlockedAppItemBinding.bind(
            android.view.LayoutInflater.from(parent.context)
                .inflate(R.layout.list_layout_unlocked, parent, false)
        )

        return when (viewType) {
            1 -> HeadingViewHolder(
                android.view.LayoutInflater.from(parent.context)
                    .inflate(R.layout.category_list_layout, parent, false)
            )

            2 -> UnlockedAppViewHolder(binding)

            3 -> NativeAdViewHolder(
                android.view.LayoutInflater.from(parent.context)
                    .inflate(R.layout.native_media_large, parent, false)
            )

            else -> {
                // Any view type other than 1, 2 or 3 fails here with a NullPointerException.
                throw NullPointerException()
            }


        }

    }

    /**
     * position holds the moreIndex captured in updateList, not the row's adapter position.
     */
    inner class AppItem(
        private val app: Apps?,
        private val position: Int,
        private val showDivider: Boolean,
    ) : AdapterItem() {
        override fun getViewType(): Int = 2
        override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as UnlockedAppViewHolder).apply {
                val app = app
                val mPos = this@AppItem.position
                val showDivider = showDivider
                // Forwards the tap to the fragment, then removes this row when
                // KoinHelper.removeOnAction is set. It reads holder.adapterPosition at tap time,
                // because earlier rows may have shifted since bind, for example after the ad goes
                // in at 10. NO_POSITION means the holder is detached, and nothing is removed.
                val deleteApp: ((Int, String, String, String) -> Unit) = { position1, action, packageName, name ->
                    this@DashboardAdapter.callback.onAppAction(position1, action, packageName, name)
                    val currentPos = holder.adapterPosition
                    if (KoinHelper.removeOnAction && currentPos != RecyclerView.NO_POSITION) {
                        this@DashboardAdapter.listUpdated.removeAt(currentPos)
                        this@DashboardAdapter.notifyItemRemoved(currentPos)
                        // Rebinds rows from the removed index onward, so their position-based
                        // divider checks run again.
                        this@DashboardAdapter.notifyItemRangeChanged(currentPos, this@DashboardAdapter.listUpdated.size)
                    }
                }
                with(binding) {
                    // With a null app, nothing is set, and the recycled row keeps whatever it last
                    // showed.
                    if (app != null) {

                        // Set visibility of the divider
                        if (position == 1 || (position == mPos && app.type == "More")) {
                            // position is bind's adapter position, and mPos is the stored marker.
                            // Row 1 hides the divider, and so does a "More" app whose row equals
                            // mPos: in the updateList example, with headings at rows 0 and 6, that
                            // is row 7.
                            binding.bgDivider.visibility =
                                View.GONE
                        } else {
                            binding.bgDivider.visibility = View.VISIBLE
                        }

                        // Set app name and icon
                        appName.text = app.name
                        val context = binding.AppIcon.context
                        val icon = AppHelper.loadAppIcon(context, app.packageName)
                        if (icon != null) {
                            binding.AppIcon.run {
                                while (true) {
                                    setImageBitmap(icon)
                                    break
                                }
                            }
                            timber.log.Timber.d("SaveAppIconsWorker" + "  : Icon found")
                        } else {
                            timber.log.Timber.d("SaveAppIconsWorker" + "  : Icon Not found")


                            try {
                                // When no stored icon exists, this draws the icon into a 94x94
                                // bitmap and saves it by package name. A missing package throws
                                // NameNotFoundException and clears the icon.
                                val drawable = binding.AppIcon.context.packageManager.getApplicationIcon(app.packageName)
                                drawable?.let {
                                    val bitmapOld = it.toBitmap(94, 94)
                                    val bitmap = Bitmap.createScaledBitmap(bitmapOld, 94, 94, true)
                                    binding.AppIcon.setImageBitmap(bitmap)
                                    AppHelper.saveIconToFile(app.packageName, bitmap)
                                }
                            } catch (e: PackageManager.NameNotFoundException) {
                                binding.AppIcon.setImageDrawable(null)
                                e.printStackTrace()
                            }
                        }


                        // Set app type text
                        when (app.type) {
                            "Recommended" -> subtitle.text =
                                holder.itemView.context.getString(R.string.system_app_text)

                            "More" -> subtitle.text =
                                holder.itemView.context.getString(R.string.third_party_app_text)
                        }

                        // Show or hide divider based on showDivider flag
                        if (showDivider) {
                            // This runs after the position check on the same bgDivider, so for a
                            // non-null app this showDivider step comes last.
                            AppHelper.showView(binding.bgDivider)
                        } else {
                            AppHelper.hideView(binding.bgDivider)
                        }

                        // Set click listener for the app item
                        binding.root.setOnClickListener(
                            AppClickListener(this, deleteApp, position, app)
                        )
                    }
                }


            }
        }
    }

    inner class HeadingItem(private val category: String) : AdapterItem() {
        override fun getViewType(): Int = 1
        override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as HeadingViewHolder).apply {
                val heading = category

                with(holder) {
                    // holder.position is the holder's own position, so the header container shows
                    // only for a heading in row 0.
                    if (holder.position == 0) {
                        headerContainer.visibility = View.VISIBLE
                    } else {
                        headerContainer.visibility = View.GONE
                    }
                    topDivider?.visibility = View.VISIBLE

                    // Set heading text and control bottom divider visibility based on type
                    if (heading == "Recommended") {
                        // Any category other than "Recommended" gets the "more" title and a bottom
                        // divider.
                        headingText?.text =
                            holder.itemView.context.getString(R.string.recommended)

                        AppHelper.hideView(bottomDivider)
                    } else {
                        headingText?.text =
                            holder.itemView.context.getString(R.string.more)
                        AppHelper.showView(bottomDivider)
                    }
                }


            }
        }
    }

    inner class NativeAdItem(private val nativeAd: NativeAd) : AdapterItem() {
        override fun getViewType(): Int = 3
        override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
            // Filling the ad view is left entirely to AdsHelper, using the holder's adView.
            AdsHelper.populateNativeAdView(nativeAd, (holder as NativeAdViewHolder).adView, true)
        }

    }
}
