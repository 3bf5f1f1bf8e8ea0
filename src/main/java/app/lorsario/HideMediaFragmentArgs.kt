/*
 * Holds the navigation arguments for HideMediaFragment, a category string defaulting to "Image"
 * and a selected index defaulting to 0, and rebuilds them from a Bundle.
 */
package app.lorsario

import android.os.Bundle
import androidx.navigation.NavArgs

data class HideMediaFragmentArgs(
    val argCatg: String = "Image",
    val selectedIndex: Int = 0,
) :
    NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HideMediaFragmentArgs {
            // Setting the class loader first lets the bundle unparcel its values with this app's
            // classes.
            bundle.classLoader = HideMediaFragmentArgs::class.java.classLoader
            val _argCatg: String?
            if (bundle.containsKey("argCatg")) {
                _argCatg = bundle.getString("argCatg")
                // A present key holding null fails with IllegalArgumentException; only an absent
                // key falls back to "Image".
                requireNotNull(_argCatg) { "Argument \"argCatg\" is marked as non-null but was passed a null value." }
            } else {
                _argCatg = "Image"
            }
            val _selectedIndex: Int
            // A missing selectedIndex falls back to 0, matching the constructor default.
            if (bundle.containsKey("selectedIndex")) {
                _selectedIndex = bundle.getInt("selectedIndex")
            } else {
                _selectedIndex = 0
            }
            return HideMediaFragmentArgs(_argCatg, _selectedIndex)
        }
    }
}
