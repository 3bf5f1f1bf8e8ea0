/*
 * Lists the media in one folder for a category by querying MediaStore, then emits the result as a
 * list of MediaDetail. The category picks the projection and, for unnamed buckets, the collection.
 * The folder name picks the collection and the selection. The cursor is walked newest first, and
 * rows are kept only when their MIME type matches the category. Results build up in the shared
 * vaultRepository.imageList, which is replaced at the start of each call and emitted once at the
 * end, even after a query failure.
 */
package app.ads.config

import android.net.Uri
import android.provider.MediaStore
import logging.AppLogger
import com.example.applocker.data.entities.MediaDetail
import kotlinx.coroutines.flow.FlowCollector

suspend fun getFolderFiles(vaultRepository: VaultRepository,
                           folderName : String?,
                           category : String, emit : FlowCollector<List<MediaDetail>?>) {
    AppLogger.logger.logInfo("CheckListNew: execute")
    // Each call starts from a fresh list because the loop only appends; without this, an earlier
    // folder's rows would carry over into this emit.
    vaultRepository.imageList = ArrayList()
    AppLogger.logger.logDebug("AppLocker: folderName -> $folderName")
    AppLogger.logger.logDebug("AppLocker: category -> $category")

    val filesProjection = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Files.FileColumns.DATE_ADDED,
        MediaStore.Files.FileColumns.MIME_TYPE
    )
    val projection: Array<String?>
    // Later reads look columns up by the Files column names, so each projection must expose
    // columns under those same names.
    if (category == "Image") {
        projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.MIME_TYPE
        )
    } else {
        // Copying to its full size gives the same five columns, typed as Array<String?>.
        projection = filesProjection.copyOf<String>(filesProjection.size)
    }

    val collection: Uri
    val selection: String
    val selectionArgs: Array<String?>?


    when (folderName) {
        "All Videos" -> {
            collection = MediaStore.Files.getContentUri("external")
            selection = "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}"
            selectionArgs = null
        }
        "All Photos" -> {
            collection = MediaStore.Files.getContentUri("external")
            selection =
                MediaStore.Files.FileColumns.MEDIA_TYPE + " = " + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
            selectionArgs = null
        }
        // "0" is getAlbum's name for a bucket without a display name. Videos search the Files
        // collection and other categories the Images collection, for rows whose bucket name is
        // null or empty.
        null, "0" -> {
            collection = if (category == "Video") MediaStore.Files.getContentUri("external")
            else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            selection =
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " IS NULL OR " + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ''"
            selectionArgs = null
        }
        else -> {
            // Any other name is matched exactly against the bucket name, bound through "?" instead
            // of spliced into the SQL. All media types in that bucket come back, and the MIME
            // check below narrows them to the category.
            collection = MediaStore.Files.getContentUri("external")
            selection =
                MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME + " = ?"
            selectionArgs = arrayOf(folderName)
        }
    }

    AppLogger.logger.logDebug("AppLocker: selectionArgs -> ${selectionArgs?.size}")
    AppLogger.logger.logDebug("AppLocker: Selection -> $selection")
    AppLogger.logger.logDebug("AppLocker: collection -> ${collection.path}")

    try {
        // DATE_ADDED DESC makes the emitted list newest first.
        val cursor = vaultRepository.appContext.contentResolver.query(
            collection,
            projection,
            selection,
            selectionArgs,
            MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
        )
        // A null cursor skips the loop, and the emitted list stays empty.
        AppLogger.logger.logInfo("AppLocker: cursor -> ${cursor?.count}")
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val bucketName =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME))
                val data =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
                val mimeType =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE))

                AppLogger.logger.logInfo("AppLocker: mimeType -> $mimeType")
                AppLogger.logger.logInfo("AppLocker: data -> $data")
                // Only "Video" and "Image" keep rows. For example, an "image/jpeg" row is skipped
                // under "Video", and under any other category no row is added at all.
                if (mimeType != null) {
                    if (category == "Video" && mimeType.startsWith("video/")) {
                        // Each kept row carries its path, MIME type, bucket name and category; the
                        // remaining arguments are fixed values.
                        vaultRepository.imageList?.add(
                            MediaDetail(
                                0, data, "", mimeType, bucketName,
                                0L, 0L, false, false, category
                            )
                        )
                    } else if (category == "Image" && mimeType.startsWith("image/")) {
                        AppLogger.logger.logInfo("AppLocker: bucketName -> $bucketName")
                        AppLogger.logger.logInfo("AppLocker: data -> $data")
                        AppLogger.logger.logInfo("AppLocker: mimeType -> $mimeType")
                        vaultRepository.imageList?.add(
                            MediaDetail(
                                0, data, "", mimeType, bucketName,
                                0L, 0L, false, false, category
                            )
                        )
                    }
                } else {
                    AppLogger.logger.logInfo("AppLocker: Meme Type is null -> $mimeType")
                }
            }
            cursor.close()
        }
    } catch (e: Exception) {
        // A failure such as getColumnIndexOrThrow not finding a column ends the walk, but rows
        // added before it stay in the list and are still emitted.
        AppLogger.logger.logInfo("AppLocker: Exception -> ${e.message}")
    }
    AppLogger.logger.logInfo("CheckListNew: execute end")
    emit.emit(vaultRepository.imageList)
}
