package app.data.dao

import androidx.room.g_2

import com.example.applocker.data.entities.Apps
import com.example.applocker.data.entities.Images

/**
 * Functions without suspend run synchronously on the calling thread. The suspend ones must be
 * called from a coroutine.
 */
interface AppDao {

    suspend fun insertApp(app: Apps)

    suspend fun updateAppStatus(packageName: String, isLocked: Boolean, isHidden: Boolean)

    suspend fun updateImage(image: Images)

    suspend fun deleteImages(images: ArrayList<Images>)

    suspend fun deleteApps(apps: List<Apps>)

    suspend fun getAllApps(): List<Apps>

    fun deleteImagesByIds(path: ArrayList<Int>)

    fun observeLockedApps(isLocked: Boolean): g_2<List<Apps>>

    fun observeAllApps(): g_2<List<Apps>>

    suspend fun getAppsByPackages(packageNames: List<String>): List<Apps>

    fun observeImages(): g_2<List<Images>>

    fun deleteAppsByPackage(packageNames: ArrayList<String>)

    fun observeHiddenApps(): g_2<List<Apps>>

    fun observeHiddenImages(): g_2<List<Images>>

    fun getAllImagePaths(): ArrayList<String>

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

    /**
     * packageName is nullable here, unlike the other package-name parameters.
     */
    fun isAppLocked(packageName: String?): Boolean

    suspend fun setAppLocked(packageName: String, isLocked: Boolean)

}
