/*
 * Keeps the vault's media state and moves hidden files between the vault and their original paths.
 * The UI sets the selection lists and the cancel flag that the hide, unhide and delete routines
 * read. After each file change, MediaScannerConnection rescans the path. The Room database is then
 * copied with its -wal and -shm files into a db folder under the vault, and each copy is
 * encrypted. On a first run, loadDataExternalDb decrypts such an export and opens it with Room.
 */
package app.ads.config

import android.content.Context
import android.content.SharedPreferences
import android.media.MediaScannerConnection
import androidx.room.Room
import app.data.dao.MediaDetailDao
import app.util.AlbumItem
import app.vault.FileEncryptor
import app.vault.VaultPaths
import app.vault.VaultResult
import com.example.applocker.data.db.VaultDB
import com.example.applocker.data.entities.MediaDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import logging.AppLogger
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * One instance is shared by the picker, the progress dialog and the vault screens, so the fields
 * below carry state between their calls.
 */
class VaultRepository(
    private val dao: MediaDetailDao,
    private val context: Context,
    private val aesCrypt: FileEncryptor,
    private val sharedPreferences: SharedPreferences,
) {
    /** The files of the album shown in the picker; the hide moves the ones marked isSelected. */
    var imageList: MutableList<MediaDetail>? = null
    /**
     * deleteMedia acts only on entries whose isSelected is true; while null, a "Video" delete
     * changes no file.
     */
    var videoDetails: List<MediaDetail>? = null
    /**
     * Read by the "Image" branch of deleteMedia with the same selection rule as videoDetails.
     */
    var imageDetails: List<MediaDetail>? = null
    var processedCount = 0
    /** Set by the progress dialog's cancel button; the hide and unhide loops stop before the next file. */
    var busy = false
    /** The cancel button's name for [busy]. */
    var isCanceled: Boolean
        get() = busy
        set(value) { busy = value }
    /** Cleared when a hide ends (HideAndNavigateCoroutine). */
    var isHidden = false
    /**
     * Public read access to the private constructor values for callers that get this repository.
     */
    val vaultDao get() = dao
    val appContext get() = context

    /** The phone's albums of [type] ("Image" or "Video"), "All ..." first. */
    fun getAlbum(type: String): Flow<MutableList<AlbumItem>> = flow { GetAlbumContinuation.getAlbum(type, this@VaultRepository, this) }

    /**
     * A cold flow, so the helper runs again on every collect and emits into that collector.
     */
    fun getHideDbPhoto(): Flow<List<MediaDetail>?> = flow { getHideDbPhotoImpl(this@VaultRepository, this) }

    fun getHideDbVideo(): Flow<List<MediaDetail>?> = flow { getHideDbVideoImpl(this@VaultRepository, this) }

    /** Moves the selected items of [mediaType] back, reporting Empty, a Counting per file, then the end. */
    fun unHideFile(mediaType: String): Flow<VaultResult> = flow { unHideFileContinuation(this@VaultRepository, mediaType) }

    /**
     * The null MIME array lets the scanner work out the type from the path; the result goes to
     * ScanCompletedListener.
     */
    fun scanFile(file: File) {
        MediaScannerConnection.scanFile(
            context,
            arrayOf(file.absolutePath),
            null,
            ScanCompletedListener()
        )
    }

    /**
     * For each selected entry, deletes the vault copy at destinationPath and rescans that path,
     * then starts the database export. A delete that returns false throws nothing, so the result
     * is still Complete.
     */
    suspend fun deleteMedia(mediaType: String): VaultResult {
        val logger = AppLogger.LoggerInstance
        try {
            // A mediaType other than "Image" or "Video" matches no branch, but the export still
            // runs and Complete is returned.
            when (mediaType) {
                "Image" -> {
                    imageDetails?.forEach { t ->
                        if (t.isSelected) {
                            val decodedPath = File(t.destinationPath)
                            dao.getMediaById(t.id)
                            decodedPath.delete()
                            scanFile(decodedPath)
                        }
                    }
                }

                "Video" -> {
                    videoDetails?.forEach { t ->
                        if (t.isSelected) {
                            val decodedPath = File(t.destinationPath)
                            dao.getMediaById(t.id)
                            decodedPath.delete()
                            scanFile(decodedPath)
                        }
                    }
                }
            }
            // Returns at once, because the copy runs in its own coroutine and may end after this
            // method returns.
            exportRoomDBToExternalStorage()

            return VaultResult.Complete("Hide operation completed successfully")
        } catch (e: Exception) {

            logger.info("Hide Media Exception: ${e.message}")
            return VaultResult.Error("Hide operation failed: ${e.message}")
        }
    }

    suspend fun unHideSinglePhotoFile(item: MediaDetail): VaultResult {
        val logger = AppLogger.LoggerInstance

        try {
            // The folder is created first so the vault location exists even when this is the first
            // unhide.
            val fileDir = VaultPaths.vaultFolder
            if (!fileDir.exists()) {
                fileDir.mkdirs() // create vault folder if missing
            }

            val t = item
            // destinationPath is the file inside the vault and originalPath is where it lived
            // before hiding.
            val encFile = File(t.destinationPath)
            // Move the file back to its original path
            val movedFile = File(t.originalPath)
            // A failed move keeps the row, so the file stays listed in the vault.
            if (!encFile.renameTo(movedFile)) return VaultResult.Error("UnHide operation failed")

            dao.getMediaById(t.id)

            // The scan makes the restored file visible to gallery apps again.
            scanFile(movedFile)

            // Export updated DB
            exportRoomDBToExternalStorage()
            return VaultResult.Complete("Hide operation completed successfully")

        } catch (e: Exception) {
            logger.info("Hide Media Exception: ${e.message}")
            return VaultResult.Error("Hide operation failed: ${e.message}")

        }
    }

    /**
     * Returns true only when the vault file existed and File.delete succeeded; only then are the
     * row lookup and export done.
     */
    suspend fun deleteImage(
        item: MediaDetail,
    ): Boolean {
        var isDeleted = false
        val logger = AppLogger.LoggerInstance
        logger.debug("Delete:> called")
        val file = File(item.destinationPath)
        // A missing file returns false with no scan and no export.
        if (file.exists()) {

            val fileDeleted = file.delete()
            logger.debug("Delete:> fileDeleted $fileDeleted")
            // Scanned whether or not the delete worked, so the scanner sees the path's current
            // state.
            scanFile(file)
            if (fileDeleted) {
                isDeleted = true
                dao.getMediaById(item.id)
                exportRoomDBToExternalStorage()
            }

        }
        return isDeleted
    }

/**
 * Fire-and-forget copy of the Room files into the vault's db folder. Nothing happens when
 * vaultFolderDir does not exist.
 */
fun exportRoomDBToExternalStorage() {
    CoroutineScope(Dispatchers.IO).launch {
        val logger = AppLogger.LoggerInstance

        val appFolder = VaultPaths.vaultFolderDir

        logger.debug("ExportRoom -> appFolder->$appFolder")
        if (appFolder.exists()) {
            val dbFolder = File(appFolder, "db")
            logger.debug("ExportRoom -> dbFolder->$dbFolder")
            // Create db folder if it doesn't exist
            if (!dbFolder.exists()) {
                dbFolder.mkdirs()
            }

            // Get the app's database file path
            val databasePath = context.getDatabasePath("Vault.db").absolutePath
            logger.debug("ExportRoom -> databasePath->$databasePath")

            // Create paths for DB-related files
            val walFile = "$databasePath-wal"
            val shmFile = "$databasePath-shm"

            // Copy the database to external storage in a background thread
            try {

                // Copy main DB file
                launch(Dispatchers.IO) {

                    try {
                        val sourceFile = File(databasePath)
                        val destinationFile = File(dbFolder, "Vault.db")

                        logger.debug("ExportRoom -> sourceFile->$sourceFile")
                        logger.debug("ExportRoom -> destinationFile->$destinationFile")

                        // overwrite = true replaces the last export. A missing source throws,
                        // which is caught just below.
                        sourceFile.copyTo(destinationFile, overwrite = true)

                        // The stream reads the plain copy, and encryptFile receives the same path
                        // as its output.
                        val fis = FileInputStream(destinationFile)
                        aesCrypt.encryptFile(fis, destinationFile.absolutePath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        logger.debug("ExportRoom -> Exception->${e.message}")


                    }
                    // Copy WAL file
                    try {
                        // Each file has its own try, so a missing -wal or -shm file does not stop
                        // the other copies.
                        val sourceWalFile = File(walFile)
                        val DestinationWalFile =
                            File(dbFolder, "Vault.db" + "-wal")

                        logger.debug("ExportRoom -> sourceWalFile->$sourceWalFile")
                        logger.debug("ExportRoom -> destinationWalFile->$DestinationWalFile")


                        sourceWalFile.copyTo(DestinationWalFile, overwrite = true)
                        val fis1 = FileInputStream(DestinationWalFile)
                        aesCrypt.encryptFile(fis1, DestinationWalFile.absolutePath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        logger.debug("ExportRoom -> Exception1->${e.message}")
                    }

                    try {
                        val sourceShmFile = File(shmFile)
                        val destinationShmFile =
                            File(dbFolder, "Vault.db" + "-shm")
                        sourceShmFile.copyTo(destinationShmFile, overwrite = true)
                        val fis2 = FileInputStream(destinationShmFile)
                        aesCrypt.encryptFile(fis2, destinationShmFile.absolutePath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        logger.debug("ExportRoom -> Exception2->${e.message}")
                    }
                }
                // Update SharedPreferences to reflect the database copy
                sharedPreferences.edit().putBoolean("FIRST_TIME", false).apply()
                sharedPreferences.edit().putBoolean("SaveDB", false).apply()
                logger.info("Database: File copied to storage")
            } catch (e: IOException) {
                e.printStackTrace()
                logger.debug("ExportRoom -> Exception3->" + e.message)
            }
        }

    }


}


    /**
     * Runs only when FIRST_TIME is true (default true), FILES_DECRYPTED is false (default false)
     * and the vault folder exists. For example, on a fresh install with an old vault folder, both
     * preferences are absent, so it goes ahead. If Vault.db is absent, FIRST_TIME stays true, and
     * the check runs again on the next call.
     */
    suspend fun loadDataExternalDb() {
        val externalDbFolder = VaultPaths.vaultFolderDir
        val isFirstTime = sharedPreferences.getBoolean("FIRST_TIME", true)
        if (isFirstTime && !sharedPreferences.getBoolean(
                "FILES_DECRYPTED",
                false
            ) && externalDbFolder.exists()
        ) {

            val logger = AppLogger.LoggerInstance
            logger.debug("LoadPreviousData-> folder exist")

            val externalDbFile = VaultPaths.vaultDbFile
            val externalDbFileWal = VaultPaths.vaultWalFile
            val externalDbFileShm = VaultPaths.vaultShmFile

            // All three files are decrypted before Room opens them, so the WAL contents belong to
            // the database being read.
            if (externalDbFile.exists() && externalDbFileWal.exists() && externalDbFileShm.exists()) {

                logger.debug("LoadPreviousData-> 1st time: File copied and overwritten")

                try {

                    aesCrypt.decryptFile(
                        FileInputStream(externalDbFile),
                        externalDbFile.absolutePath
                    )
                    aesCrypt.decryptFile(
                        FileInputStream(externalDbFileWal),
                        externalDbFileWal.absolutePath
                    )
                    aesCrypt.decryptFile(
                        FileInputStream(externalDbFileShm),
                        externalDbFileShm.absolutePath
                    )

                    // An absolute path as the name makes Room open that exact file rather than one
                    // in the app's database directory.
                    val vaultDBRoom = Room.databaseBuilder(
                        context,
                        VaultDB::class.java,
                        externalDbFile.absolutePath
                    ).build()

                    val hideMediaDao = vaultDBRoom.getHideMediaDao()
                    val hideModelList = hideMediaDao.loadMedia()
                    // Closed right after loadMedia so the handle on the external file is not kept
                    // open.
                    vaultDBRoom.close()

                    logger.debug("LoadPreviousData - > list ${hideModelList.size}")
                    dao.deleteMedia(hideModelList)
                } catch (e: Exception) {
                    logger.debug("LoadPreviousData-> Exception ${e.message}")
                }

                // Written even when the try failed, so a broken export is not attempted on every
                // start.
                sharedPreferences.edit().putBoolean("FIRST_TIME", false).apply()
                return

            } else if (externalDbFile.exists()) {
                logger.info("Database_path: 1st time: File copied and overwritten")
                try {
                    aesCrypt.decryptFile(
                        FileInputStream(externalDbFile),
                        externalDbFile.absolutePath
                    )

                    val vaultDBRoom = Room.databaseBuilder(
                        context,
                        VaultDB::class.java,
                        externalDbFile.absolutePath
                    ).build()

                    val hideMediaDao = vaultDBRoom.getHideMediaDao()
                    val hideModelList = hideMediaDao.loadMedia()
                    vaultDBRoom.close()

                    dao.deleteMedia(hideModelList)

                } catch (e: Exception) {
                    logger.debug("LoadPreviousData-> Exception one ${e.message}")
                }
                sharedPreferences.edit().putBoolean("FIRST_TIME", false).apply()
                return
            }
        }

    }
}
