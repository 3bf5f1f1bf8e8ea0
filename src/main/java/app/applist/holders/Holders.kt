package app.applist.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.UnlockedAppItemBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R

/** Section heading row (category_list_layout). */
class HeadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val headerContainer: View = view.findViewById(R.id.headerContainer)
    val topDivider: View? = view.findViewById(R.id.topDivider)
    val headingText: TextView? = view.findViewById(R.id.headingText)
    val bottomDivider: View = view.findViewById(R.id.bottomDivider)
}

/** Native ad row (native_media_large); adView is the row the ad is drawn into. */
class NativeAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val adView: View = view
}

/** App row of the unlocked-apps list (list_layout_unlocked). */
class UnlockedAppViewHolder(val binding: UnlockedAppItemBinding) : RecyclerView.ViewHolder(binding.root)
