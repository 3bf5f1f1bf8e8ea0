/*
 * Declares the data operations over Apps, Images and Password records: inserts, updates and
 * deletes by package name, name or id, plain lookups, and LiveData streams that observers watch
 * for changes. Suspend members must be called from a coroutine, while the other members run
 * synchronously on the caller's thread. Most app updates and deletes take a package name as their
 * key.
 */
package app.data.dao

import androidx.lifecycle.LiveData

import com.example.applocker.data.entities.Apps
import com.example.applocker.data.entities.Images
import com.example.applocker.data.entities.Password

interface AppDao {

    suspend fun insertApp(app: Apps)

    suspend fun updateAppStatus(packageName: String, isLocked: Boolean, isHidden: Boolean)

    suspend fun updateImage(image: Images)

    suspend fun deleteImages(ids: ArrayList<Int>)

    suspend fun deleteApps(apps: List<Apps>)

    suspend fun getAllApps(): List<Apps>

    fun deleteImagesByIds(path: ArrayList<Int>)

    fun observeLockedApps(isLocked: Boolean): LiveData<List<Apps>>

    fun observeAllApps(): LiveData<List<Images>>

    suspend fun getAppsByPackages(packageNames: List<String?>): List<Apps>

    fun observeImages(): LiveData<List<Apps>>

    fun deleteAppsByPackage(packageNames: ArrayList<String>)

    fun observeHiddenApps(): LiveData<List<Apps>>

    fun observeHiddenImages(): LiveData<List<Apps>>

    fun getAllImagePaths(): ArrayList<Password>

    suspend fun updateAppFlags(
        packageName: String,
        isLocked: Boolean,
        isHidden: Boolean,
        isPinned: Boolean,
        pinnedOrder: Int,
        isNotification: Boolean,
        iconResId: Int
    )

    suspend fun deleteAppByPackage(packageName: String)

    suspend fun deleteAppsByName(genericAppName: String)

    fun getAllImages(): ArrayList<Images>

    fun isAppLocked(packageName: String?): Boolean

    suspend fun setAppLocked(packageName: String, isLocked: Boolean)

}
