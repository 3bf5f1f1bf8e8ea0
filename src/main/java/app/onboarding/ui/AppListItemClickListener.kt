/*
 * Passes the position captured at bind time to the adapter's item callback on click.
 */
package app.onboarding.ui

import android.view.View

class AppListItemClickListener(private val adapter: AppListAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(it: View?) {
        adapter.itemClickCallback(position)
    }
}
