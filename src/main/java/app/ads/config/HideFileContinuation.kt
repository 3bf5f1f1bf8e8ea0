/*
 * Moves each selected media item into the vault folder under a unique ".hideu" name, records it in
 * the database and reports progress to the given collector. The collector gets Empty first, then a
 * Counting value after each moved file, and ends with Complete or Error. Each of those endings
 * also calls exportRoomDBToExternalStorage. The cancel flag is checked before each item, so a
 * cancel set during the loop takes effect before the next file.
 */
package app.ads.config

import logging.AppLogger
import app.vault.VaultPaths
import app.vault.VaultResult
import com.example.applocker.data.entities.MediaDetail
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import java.io.IOException

suspend fun VaultRepository.hideFile(collector: FlowCollector<VaultResult>) {
        try {
            // Cleared first, so a cancel of an earlier hide or unhide does not stop this one.
            isCanceled = false
            collector.emit(VaultResult.Empty)
            val vaultFolder = VaultPaths.vaultFolder
            if (!vaultFolder.exists()) {
                vaultFolder.mkdirs()
            }
            // Counts only files that were both renamed and inserted; with three selected items and
            // one failed rename, the collector sees "1", "2", then Complete.
            var movedCount: Int = 0
            // Iterate through each selected file
            for (media in imageList ?: emptyList()) {
                if (isCanceled) {
                    collector.emit(VaultResult.Complete("Hide operation cancelled successfully"))
                    exportRoomDBToExternalStorage()
                    return
                }
                if (!media.isSelected) continue
                val originalFile = File(media.originalPath.toString())
                val vaultFile = uniqueVaultFile(originalFile.name)
                try {
                    // renameTo can report failure by returning false, so false is handled like the
                    // exceptions below: the item is logged and skipped without a database row.
                    val renameSuccess = originalFile.renameTo(vaultFile)
                    if (!renameSuccess) {
                        AppLogger.error("Exception Hide ->Rename Success Failed")
                        continue
                    }
                } catch (e: NoSuchFileException) {
                    AppLogger.error("Exception Hide ->  NoSuchFileException " + e.message)
                    continue
                } catch (e: IOException) {
                    AppLogger.error("Exception Hide ->  IOException " + e.message)
                    continue
                } catch (e: NullPointerException) {
                    AppLogger.error("Exception Hide ->  NullPointerException " + e.message)
                    continue
                }
                // Renaming successful, proceed with inserting into the database
                // The file now lives at the vault path, so its size and date are read from there
                val mediaDetail = MediaDetail(
                    0,
                    originalFile.absolutePath,
                    vaultFile.absolutePath,
                    media.type,
                    media.folderName,
                    vaultFile.length(),
                    vaultFile.lastModified(),
                    false,
                    false,
                    media.category
                )
                // The row is inserted only after the rename, so its vault path names a file that
                // was moved there.
                vaultDao.insertMedia(mediaDetail)
                scanFile(originalFile)
                scanFile(vaultFile)
                movedCount++
                collector.emit(VaultResult.Counting(movedCount.toString() + ""))
            }
            collector.emit(VaultResult.Complete("Hide operation completed successfully"))
            exportRoomDBToExternalStorage()
        } catch (e: Exception) {
            AppLogger.error("Hide ->  Exception " + e.message)
            collector.emit(VaultResult.Error("Hide Operation Failed Exception: " + e.message))
            exportRoomDBToExternalStorage()
        }
    }

// Picks a vault file name that no existing vault file uses.
private fun uniqueVaultFile(name: String): File {
    // For "a.jpg" this tries "a.jpg.hideu", then "a.jpg_1.hideu", "a.jpg_2.hideu", until a name is
    // free.
    var candidate = File(VaultPaths.vaultFolder, "$name.hideu")
    var n = 1
    while (candidate.exists()) {
        candidate = File(VaultPaths.vaultFolder, "${name}_$n.hideu")
        n++
    }
    return candidate
}
