/*
 * Gives a ViewPager2 two pages, a new PhotosFragment at position 0 and a VideosFragment at
 * position 1; any other position also gets photos.
 */
package app.gallery

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.vault.media.PhotosFragment
import app.vault.media.VideosFragment

class MediaPagerAdapter(fm: Fragment) : FragmentStateAdapter(fm) {
    override fun getItemCount(): Int = 2
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> PhotosFragment()
        1 -> VideosFragment()
        else -> PhotosFragment()
    }
}
