/*
 * On a click, passes the album name at the stored position to the adapter's onItemClick.
 */
package app.gallery

import android.view.View

class ItemClickListener(
    val adapter: AlbumAdapter,
    val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick(adapter.list.get(index = position).name)
    }
}
