package com.example.applocker.ui.vault

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.data.dao.MediaDetailDao
import app.gallery.AlbumAdapter
import app.gallery.MediaAdapter
import app.vault.VaultPaths
import app.vault.media.PhotosFragment
import app.vault.media.VideosFragment
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.applocker.applock.apps.lock.fingerprint.locker.databinding.FragmentUnHideMediaBinding
import com.example.applocker.data.db.VaultDB
import com.example.applocker.data.entities.MediaDetail
import com.example.applocker.ui.locker.createlock.destination
import com.example.applocker.ui.locker.createlock.startAndSetPin
import com.example.applocker.ui.vault.unHide.UnHideMediaFragment
import com.example.applocker.waitFor
import com.example.applocker.waitUntil
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VaultTest {
    private val root get() = VaultPaths.vaultFolder.parentFile!!
    private val dao get() = GlobalContext.get().get<MediaDetailDao>()

    @Before
    fun storage() {
        // Shared storage is where the vault object first saw it; the share provider resolves files there too.
        // Nothing is hidden yet.
        File(root, "DCIM").deleteRecursively()
        VaultPaths.vaultFolder.deleteRecursively()
        RuntimeEnvironment.getApplication().deleteDatabase("Vault.db")
        root.mkdirs()
        ShadowEnvironment.setExternalStorageDirectory(root.toPath())
        @Suppress("UNCHECKED_CAST")
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() = stopKoin()

    /** A file hidden as the app's hide leaves it: moved from DCIM into the vault folder, with its row. */
    private fun hide(name: String, category: String, type: String): MediaDetail {
        val original = File(root, "DCIM/$name").apply { parentFile!!.mkdirs(); writeText("content of $name") }
        val hidden = File(VaultPaths.vaultFolder.apply { mkdirs() }, "$name.hideu")
        assertTrue(original.renameTo(hidden))
        val row = MediaDetail(0, original.path, hidden.path, type, "DCIM", hidden.length(), hidden.lastModified(), false, false, category)
        runBlocking { dao.insertMedia(row) }
        return row
    }

    private fun rows() = runBlocking { dao.loadMedia() }.map { File(it.originalPath!!).name }.sorted()

    private fun <T> eventually(expected: T, actual: () -> T) {
        waitUntil(150) { actual() == expected }
        assertEquals(expected, actual())
    }

    private fun Activity.current(): Fragment =
        ((this as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    private inline fun <reified T : Fragment> Activity.tab(): T = current().childFragmentManager.fragments.filterIsInstance<T>().single()

    private fun RecyclerView.names() = (adapter as MediaAdapter?)?.mediaList.orEmpty().map { File(it.originalPath!!).name }

    private val Activity.photos get() = tab<PhotosFragment>().binding!!

    /** The thumbnail of the [index]th cell of this list, once it is laid out. */
    private fun RecyclerView.cell(index: Int): View {
        waitUntil(150) { getChildAt(index) != null }
        return getChildAt(index).findViewById(R.id.leftImage) ?: getChildAt(index).findViewById(R.id.leftIcon)
    }

    /** Taps the dashboard's vault button; the vault shows its photos tab listing [photos]. */
    private fun Activity.openVault(vararg photos: String): Activity {
        tap(R.id.vaultBtn)
        eventually(R.id.vaultFragment) { destination() }
        eventually(photos.toList()) { this.photos.rvDetail.names() }
        return this
    }

    private fun Activity.shared(): List<Uri> {
        val chooser = shadowOf(this).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        return if (sent.action == Intent.ACTION_SEND_MULTIPLE) sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM)!!
        else listOf(sent.getParcelableExtra(Intent.EXTRA_STREAM)!!)
    }

    private fun vaultUri(name: String) =
        FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.example.applocker.provider", File(VaultPaths.vaultFolder, "$name.hideu"))

    /** Taps the view with this id once it shows. */
    private fun Activity.tap(id: Int) {
        waitUntil(150) { findViewById<View>(id).isShown }
        findViewById<View>(id).performClick()
    }

    /** Taps the view with this id in the dialog or sheet that shows last, once it shows. */
    private fun tapInDialog(id: Int) {
        waitUntil(150) { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<View>(id) != null } == true }
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    }

    /** The phone's albums, empty until a test adds files. */
    private fun phoneMedia() = Robolectric.setupContentProvider(PhoneMediaStore::class.java, MediaStore.AUTHORITY)

    /** The picker that the vault's add button opens, once it shows. */
    private fun Activity.picker(): FragmentUnHideMediaBinding {
        eventually(R.id.UnhideMediaFragment) { destination() }
        waitUntil(150) { current() is UnHideMediaFragment }
        return (current() as UnHideMediaFragment).binding
    }

    private fun Activity.videosTab() = findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select().let { tab<VideosFragment>().binding!! }

    /** Sets this app's all-files access as the system's settings screen does. */
    private fun allFilesAccess(mode: Int) = RuntimeEnvironment.getApplication().let {
        shadowOf(it.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), it.packageName, mode)
    }

    @Test
    fun twoPhotosPickedFromAnAlbumMoveIntoTheVaultAndThePhotosTabListsThem() {
        // The user has allowed neither photos nor the camera, nor all-files access.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        allFilesAccess(AppOpsManager.MODE_IGNORED)
        val activity = startAndSetPin("1234").get()
        val media = phoneMedia()
        val beach = media.add(root, "Camera", "beach.jpg", "image/jpeg")
        val cat = media.add(root, "Camera", "cat.png", "image/png")
        val shot = media.add(root, "Screenshots", "shot.png", "image/png")
        media.add(root, "Camera", "party.mp4", "video/mp4")
        activity.openVault().photos.EmptyMedia.btnAddMedia.performClick()
        // Allow leads to the system's all-files screen; the user grants it and comes back.
        tapInDialog(R.id.allowBtn)
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.action)
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null)
        val picker = activity.picker()
        eventually(listOf("shot.png", "cat.png", "beach.jpg")) { picker.rvDetail.names() }

        // The album panel lists the photo albums; Camera is picked.
        picker.rlFolder.performClick()
        assertEquals(listOf("All Photos", "Camera", "Screenshots"), (picker.primaryRecycler.adapter as AlbumAdapter).list.map { it.name })
        waitUntil(150) { picker.primaryRecycler.getChildAt(1) != null }
        picker.primaryRecycler.getChildAt(1).performClick()
        eventually(listOf("cat.png", "beach.jpg")) { picker.rvDetail.names() }
        assertEquals("Camera", picker.descriptionText.text.toString())

        picker.rvDetail.cell(0).performClick()
        picker.rvDetail.cell(1).performClick()
        assertEquals("${activity.getString(R.string.hide)} (2)", picker.numberHidden.text.toString())
        picker.rectangleHide.performClick()
        eventually(R.id.vaultFragment) { activity.destination() }
        assertEquals(listOf("beach.jpg", "cat.png"), rows())
        assertFalse(beach.exists() || cat.exists())
        assertTrue(shot.exists())
        assertEquals("content of beach.jpg", File(VaultPaths.vaultFolder, "beach.jpg.hideu").readText())
        eventually(listOf("beach.jpg", "cat.png")) { activity.photos.rvDetail.names().sorted() }

        // All-files access is held, the camera still not: the sheet's Allow opens the video picker.
        activity.videosTab().EmptyMedia.btnAddMedia.performClick()
        tapInDialog(R.id.allowBtn)
        val videos = activity.picker()
        eventually(listOf("party.mp4")) { videos.rvDetail.names() }
    }

    @Test
    fun aVideoPickedFromTheVideosTabMovesIntoTheVaultAndTheTabListsIt() {
        val activity = startAndSetPin("1234").get()
        val media = phoneMedia()
        media.add(root, "Camera", "beach.jpg", "image/jpeg")
        val party = media.add(root, "Camera", "party.mp4", "video/mp4")
        activity.openVault().videosTab().EmptyMedia.btnAddMedia.performClick()
        val picker = activity.picker()
        eventually(listOf("party.mp4")) { picker.rvDetail.names() }
        picker.rvDetail.cell(0).performClick()
        picker.rectangleHide.performClick()
        eventually(R.id.vaultFragment) { activity.destination() }
        val row = runBlocking { dao.loadMedia() }.single()
        assertEquals(listOf(party.path, "Video", "video/mp4"), listOf(row.originalPath, row.category, row.type))
        assertFalse(party.exists())
        assertTrue(File(row.destinationPath!!).exists())
        eventually(listOf("party.mp4")) { activity.videosTab().rvDetail.names() }
    }

    @Test
    fun twoPhotosOfOneNameFromTwoAlbumsAreBothKeptInTheVault() {
        val activity = startAndSetPin("1234").get()
        val media = phoneMedia()
        media.add(root, "Camera", "beach.jpg", "image/jpeg").writeText("camera beach")
        media.add(root, "Screenshots", "beach.jpg", "image/jpeg").writeText("screenshot beach")
        activity.openVault().photos.EmptyMedia.btnAddMedia.performClick()
        val picker = activity.picker()
        eventually(2) { picker.rvDetail.names().size }
        picker.lnSelection.performClick()
        picker.rectangleHide.performClick()
        eventually(R.id.vaultFragment) { activity.destination() }
        val kept = runBlocking { dao.loadMedia() }.map { File(it.destinationPath!!).readText() }
        assertEquals(listOf("camera beach", "screenshot beach"), kept.sorted())
    }

    @Test
    fun cancelStopsAHideAfterTheFileBeingMovedAndTheNextHideRunsWhole() {
        val activity = startAndSetPin("1234").get()
        val media = phoneMedia()
        val photos = listOf("a.jpg", "b.jpg", "c.jpg").map { media.add(root, "Camera", it, "image/jpeg") }
        activity.openVault().photos.EmptyMedia.btnAddMedia.performClick()
        var picker = activity.picker()
        eventually(3) { picker.rvDetail.names().size }
        picker.lnSelection.performClick()
        assertEquals("${activity.getString(R.string.hide)} (3)", picker.numberHidden.text.toString())

        // The vault database is busy, so the first file's row waits until the user has cancelled.
        val db = GlobalContext.get().get<VaultDB>().openHelper.writableDatabase
        db.beginTransaction()
        picker.rectangleHide.performClick()
        tapInDialog(R.id.btnCancel)
        db.endTransaction()
        eventually(R.id.vaultFragment) { activity.destination() }
        assertEquals(listOf("c.jpg"), rows())
        assertEquals(listOf(true, true, false), photos.map { it.exists() })

        // A later hide is not stopped by that cancel.
        eventually(listOf("c.jpg")) { activity.photos.rvDetail.names() }
        activity.photos.floatingButton.performClick()
        picker = activity.picker()
        eventually(listOf("b.jpg", "a.jpg")) { picker.rvDetail.names() }
        picker.lnSelection.performClick()
        picker.rectangleHide.performClick()
        eventually(R.id.vaultFragment) { activity.destination() }
        assertEquals(listOf("a.jpg", "b.jpg", "c.jpg"), rows())
    }

    @Test
    fun vaultOpensFromTheDashboardAndListsHiddenPhotosAndVideosByTab() {
        val activity = startAndSetPin("1234").get()
        hide("beach.jpg", "Image", "image/jpeg")
        hide("cat.png", "Image", "image/png")
        hide("party.mp4", "Video", "video/mp4")
        activity.openVault("beach.jpg", "cat.png")
        eventually(2) { activity.photos.rvDetail.childCount }
        assertFalse(activity.photos.EmptyMedia.emptyLayout.isShown)

        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val videos = activity.tab<VideosFragment>().binding!!
        eventually(listOf("party.mp4")) { videos.rvDetail.names() }
        eventually(true) { videos.rvDetail.isShown }

        // A tapped video plays.
        videos.rvDetail.cell(0).performClick()
        eventually(R.id.MediaPlayerFragment) { activity.destination() }
    }

    @Test
    fun previewSharesAPhotoAndItsUnhideMovesItBackAndDropsTheRow() {
        val activity = startAndSetPin("1234").get()
        val photo = hide("beach.jpg", "Image", "image/jpeg")
        activity.openVault("beach.jpg").photos.rvDetail.cell(0).performClick()
        eventually(R.id.MediaPreviewFragment) { activity.destination() }

        activity.tap(R.id.btnShare)
        assertEquals(listOf(vaultUri("beach.jpg")), activity.shared())

        activity.tap(R.id.btnUnhide)
        eventually(R.id.vaultFragment) { activity.destination() }
        assertEquals("content of beach.jpg", File(photo.originalPath!!).readText())
        assertFalse(File(photo.destinationPath!!).exists())
        assertEquals(emptyList<String>(), rows())
        eventually(true) { activity.photos.EmptyMedia.emptyLayout.isShown }
        assertEquals(activity.getString(R.string.text_no_media_found), activity.photos.EmptyMedia.title.text.toString())
    }

    @Test
    fun anUnhideWhoseFolderIsGoneKeepsTheFileAndItsRow() {
        val activity = startAndSetPin("1234").get()
        val photo = hide("beach.jpg", "Image", "image/jpeg")
        File(root, "DCIM").delete()
        activity.openVault("beach.jpg").photos.rvDetail.cell(0).performClick()
        eventually(R.id.MediaPreviewFragment) { activity.destination() }
        activity.tap(R.id.btnUnhide)
        eventually(R.id.vaultFragment) { activity.destination() }
        assertTrue(File(photo.destinationPath!!).exists())
        assertEquals(listOf("beach.jpg"), rows())
        eventually(listOf("beach.jpg")) { activity.photos.rvDetail.names() }
    }

    @Test
    fun previewDeleteRemovesTheFileAndTheRow() {
        val activity = startAndSetPin("1234").get()
        val photo = hide("beach.jpg", "Image", "image/jpeg")
        hide("cat.png", "Image", "image/png")
        activity.openVault("beach.jpg", "cat.png").photos.rvDetail.cell(0).performClick()
        eventually(R.id.MediaPreviewFragment) { activity.destination() }
        activity.tap(R.id.btnDelete)
        tapInDialog(R.id.allow_delete)
        eventually(R.id.vaultFragment) { activity.destination() }
        assertFalse(File(photo.destinationPath!!).exists())
        assertEquals(listOf("cat.png"), rows())
        eventually(listOf("cat.png")) { activity.photos.rvDetail.names() }
    }

    @Test
    fun longPressSelectsAPhotoToShareThenSelectAllUnhidesThem() {
        val activity = startAndSetPin("1234").get()
        val beach = hide("beach.jpg", "Image", "image/jpeg")
        val cat = hide("cat.png", "Image", "image/png")
        activity.openVault("beach.jpg", "cat.png").photos.rvDetail.cell(1).performLongClick()
        eventually(R.id.hideMediaFragment) { activity.destination() }
        waitUntil(150) { activity.findViewById<View>(R.id.noSelection).isShown }
        val count = activity.findViewById<TextView>(R.id.noSelection)
        assertEquals("1 ${activity.getString(R.string.selectedNumber)}", count.text.toString())

        activity.tap(R.id.btnShare)
        assertEquals(listOf(vaultUri("cat.png")), activity.shared())

        activity.tap(R.id.rlAll)
        assertEquals("2 ${activity.getString(R.string.selectedNumber)}", count.text.toString())
        activity.tap(R.id.btnUnhide)
        eventually(R.id.vaultFragment) { activity.destination() }
        assertTrue(File(beach.originalPath!!).exists() && File(cat.originalPath!!).exists())
        assertFalse(File(beach.destinationPath!!).exists() || File(cat.destinationPath!!).exists())
        assertEquals(emptyList<String>(), rows())
    }

    @Test
    fun selectionListDeletesTheSelectedFilesAndRows() {
        val activity = startAndSetPin("1234").get()
        val beach = hide("beach.jpg", "Image", "image/jpeg")
        val cat = hide("cat.png", "Image", "image/png")
        activity.openVault("beach.jpg", "cat.png").photos.rvDetail.cell(0).performLongClick()
        eventually(R.id.hideMediaFragment) { activity.destination() }
        activity.tap(R.id.btnDelete)
        tapInDialog(R.id.allow_delete)
        eventually(R.id.vaultFragment) { activity.destination() }
        assertFalse(File(beach.destinationPath!!).exists())
        assertTrue(File(cat.destinationPath!!).exists())
        assertEquals(listOf("cat.png"), rows())
        eventually(listOf("cat.png")) { activity.photos.rvDetail.names() }
    }
}
