/*
 * Returns true only for apps whose package name is one of two listed packages.
 */
package app.screencontrol

import com.example.applocker.data.entities.Apps

object AppFilterPredicate : (Apps) -> Boolean {
    override fun invoke(app: Apps): Boolean = app.packageName == "com.android.settings" || app.packageName == "com.google.android.packageinstaller"
}
