package app.dialogs

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** Smooth scrolling of app lists back to their first item. */
object RecyclerScrollHelper {
    fun scrollToTop(recyclerView: RecyclerView, context: Context) {
        val scroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        scroller.targetPosition = 0
        recyclerView.layoutManager?.startSmoothScroll(scroller)
    }
}

fun RecyclerView.scrollToBeginning(context: Context) = RecyclerScrollHelper.scrollToTop(this, context)
