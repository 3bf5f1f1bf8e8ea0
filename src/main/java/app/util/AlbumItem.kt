package app.util

import android.net.Uri

/** One album of the phone's media store: its name, how many files it holds, its cover, and whether it is the one shown. */
data class AlbumItem(val name: String, var count: Long, val uri: Uri, var isSelected: Boolean)
