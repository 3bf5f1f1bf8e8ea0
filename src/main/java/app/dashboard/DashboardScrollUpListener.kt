/*
 * Fades the dashboard list's scroll-up button in or out while scrolling, based on the first
 * visible row.
 */
package app.dashboard

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.fadeInImage
import app.dialogs.fadeOutImage
import logging.AppLogger

class DashboardScrollUpListener(private val mFragment: DashboardListFragment) :
    RecyclerView.OnScrollListener(){
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The cast needs a LinearLayoutManager; an empty list gives NO_POSITION (-1), which falls
        // into the hide branch.
        val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // Show the scroll-up button once scrolled down, hide it again near the top
        if (position >= 8) {
            AppLogger.logger.log("scrollUpBtn : show")
            // Positions 3 to 7 match neither branch, so at position 5 the button keeps its state;
            // the visibility check keeps the fade from restarting on every scroll event.
            if (mFragment.binding.scrollUpBtn.visibility == View.GONE)
                fadeInImage(mFragment.binding.scrollUpBtn)
        } else if (position <= 2) {
            AppLogger.logger.log("scrollUpBtn : hide")
            if (mFragment.binding.scrollUpBtn.visibility == View.VISIBLE)
                fadeOutImage(mFragment.binding.scrollUpBtn)
        }
    }
}
