/*
 * Runnable that redraws theme pages from a given position; it does nothing while the adapter is
 * null.
 */
package app.cytenix.ui

import com.example.applocker.ui.features.cyteNix.CyteNix

class AdapterRefreshTask(
    private val themes: CyteNix,
    private val position: Int
) : Runnable {

    override fun run() {
        themes.adapter?.refreshItems(position)
    }
}
