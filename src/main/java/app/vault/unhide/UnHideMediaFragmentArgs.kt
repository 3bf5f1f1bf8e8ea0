/*
 * Holds the un-hide screen's argCategory argument and rebuilds it from a navigation Bundle.
 */
package app.vault.unhide

import android.os.Bundle
import androidx.navigation.NavArgs

data class UnHideMediaFragmentArgs(
    val argCategory: String = "Image"
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UnHideMediaFragmentArgs {
            bundle.classLoader = UnHideMediaFragmentArgs::class.java.classLoader
            val __category : String?
            if (bundle.containsKey("argCategory")) {
                __category = bundle.getString("argCategory")
                if (__category == null) {
                    throw IllegalArgumentException("Argument \"argCategory\" is marked as non-null but was passed a null value.")
                }
            } else {
                __category = "Image"
            }
            return UnHideMediaFragmentArgs(__category)
        }
    }
}
