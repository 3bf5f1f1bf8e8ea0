/*
 * Moves hidden media files back to their original locations and reports progress to a flow
 * collector. The repository supplies the image or video list, a busy flag and a counter. The busy
 * flag is cleared at the start, and setting it to true during the run stops the loop before the
 * next file. Each file that moves is rescanned and counted, while a failed move is logged and
 * skipped. Every exit, whether complete, cancelled or an unexpected exception, ends with a
 * database export.
 */
package app.ads.config

import app.vault.VaultResult
import logging.AppLogger
import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<VaultResult>.unHideFileContinuation(
    repository: VaultRepository,
    mediaType: String
) {
    try {
        emit(VaultResult.Empty) // Start with empty progress
        // Reset so Counting restarts at 1 for this run, and an earlier cancel does not stop it.
        repository.processedCount = 0
        repository.busy = false

        // Any mediaType other than exactly "Image" or "Video" yields null, so the run finishes at
        // once as complete with nothing moved.
        val filesToProcess = when (mediaType) {
            "Image" -> repository.imageDetails
            "Video" -> repository.videoDetails
            else -> null
        }

        if (filesToProcess == null) {
            // No files to unhide, emit complete result
            emit(VaultResult.Complete( "Hide operation completed successfully"))
            repository.exportRoomDBToExternalStorage()
            return
        }

        for (file in filesToProcess) {
            // The flag is checked before each file, so a cancel takes effect between moves, and
            // files already moved stay moved and counted.
            if (repository.busy) {
                emit(VaultResult.Complete("Hide operation cancelled successfully"))
                repository.exportRoomDBToExternalStorage()
                return
            }
            if (file.isSelected) {
                val destFile = File(file.destinationPath)
                val originalFile = File(file.originalPath)

                try {

                    // renameTo returns false on failure instead of throwing, so the false branch
                    // skips the file without counting it.
                    val result = destFile.renameTo(originalFile)
                    if(!result){
                        AppLogger.c("Exception UnHide ->  Success Failed ")
                        continue
                    }

                }catch (e: NoSuchFileException){
                    AppLogger.c("Exception UnHide ->  NoSuchFileException "+e.message)
                    continue

                } catch (e: IOException) {
                    AppLogger.c("Exception UnHide -> IOException "+ e.message)
                    continue

                }catch (e: NullPointerException){
                    AppLogger.c("Exception UnHide -> NullPointerException "+e.message)
                    continue

                }

                repository.vaultDao.getMediaById(file.id)
                repository.scanFile(originalFile) // Rescan original file
                repository.scanFile(destFile) // Rescan destination file
                repository.processedCount++
                emit(VaultResult.Counting(repository.processedCount.toString())) // Emit Counting result
            }
        }
        emit(VaultResult.Complete("Hide operation completed successfully"))
        repository.exportRoomDBToExternalStorage()
    } catch (e: Exception) {
        emit(VaultResult.Error("UnHide Operation Failed Exception: " + e.message)) // Emit Error result
        repository.exportRoomDBToExternalStorage()
    }
}
