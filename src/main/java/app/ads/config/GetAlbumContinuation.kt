/*
 * Builds the album list for a media category from the MediaStore Files collection. Matching rows
 * are walked newest first. Every row counts toward one aggregate album ("All Videos", "All Photos"
 * or "All Audios") and toward its bucket's album, and buckets are gathered in a map keyed by
 * bucket id. Buckets that share a display name are then merged, and the result is sorted by count
 * descending, with the aggregate album placed first. Unnamed buckets are named "0", the value
 * getFolderFiles looks for.
 */
package app.ads.config

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import app.util.AlbumItem
import logging.AppLogger
import kotlinx.coroutines.flow.FlowCollector

object GetAlbumContinuation {

    suspend fun getAlbum(
        string: String,
        vaultRepository: VaultRepository,
        emit: FlowCollector<MutableList<AlbumItem>>,
    ) {
        AppLogger.logger.logInfo("fetchAlbum: get album start")
        val collection: Uri = MediaStore.Files.getContentUri("external")

        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
        )

        // "Video" and "Image" select their media types, and any other string selects audio. Every
        // branch also drops rows with a null bucket id.
        val selection = when (string) {
            "Video" -> "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO} AND ${MediaStore.Files.FileColumns.BUCKET_ID} IS NOT NULL"
            "Image" -> "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE} AND ${MediaStore.Files.FileColumns.BUCKET_ID} IS NOT NULL"
            else -> "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ${MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO} AND ${MediaStore.Files.FileColumns.BUCKET_ID} IS NOT NULL"
        }

        // Keyed by BUCKET_ID, not by name, so distinct folders with equal names are counted apart
        // until the grouping step below.
        val bucketMap = HashMap<String, AlbumItem>()
        // Stays null when the cursor has no rows, so an empty query emits an empty list.
        var allImagesAlbum: AlbumItem? = null

        try {
            vaultRepository.appContext.contentResolver.query(
                collection,
                projection,
                selection,
                null,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
            )?.use { cursorNew ->
                AppLogger.logger.logInfo("fetchAlbum:cursor :" + cursorNew.count)
                // moveToFirst returns false for zero rows, so no album is created.
                if (cursorNew.moveToFirst()) {
                    val idColumn =
                        cursorNew.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                    val bucketIdColumn =
                        cursorNew.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_ID)
                    val bucketName =
                        cursorNew.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
                    val mediaType =
                        cursorNew.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)

                    do {
                        val type = cursorNew.getInt(mediaType)
                        val bucketId = cursorNew.getString(bucketIdColumn)

                        val allMedia = when (string) {
                            "Video" -> "All Videos"
                            "Image" -> "All Photos"
                            else -> "All Audios"
                        }

                        // The first row is the newest because of the DESC order. That makes the
                        // aggregate album's uri the newest item's content uri: the row's _ID
                        // appended to the collection for its media type. For example, image id 42
                        // gives the images collection uri ending in /42.
                        if (allImagesAlbum == null) {
                            val bucketUri = ContentUris.withAppendedId(
                                if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                } else if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                } else {
                                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                },
                                cursorNew.getLong(idColumn)
                            )
                            // The count starts at 0, and the next line counts this first row, so
                            // after n rows it is n.
                            allImagesAlbum = AlbumItem(allMedia, 0, bucketUri, isSelected = false)
                        }

                        allImagesAlbum?.count = allImagesAlbum?.count?.plus(1) ?: 1L

                        // A new bucket starts from 0; the line below counts its first row
                        val albumItem = bucketMap.getOrPut(bucketId) {
                            val bucketUri = ContentUris.withAppendedId(
                                if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                } else if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                } else {
                                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                },
                                cursorNew.getLong(idColumn)
                            )

                            // A null display name becomes "0". The bucket's uri, like the
                            // aggregate's, points at its newest item.
                            AlbumItem(
                                cursorNew.getString(bucketName) ?: "0",
                                0L,
                                bucketUri,
                                isSelected = false
                            )
                        }

                        // A bucket's count is one per row in that bucket.
                        albumItem.count += 1

                    } while (cursorNew.moveToNext())
                }
            }
        } catch (e: Exception) {
            // The failure is logged, and the albums counted so far are still grouped and emitted.
            AppLogger.logger.logInfo("AppLocker: Exception -> ${e.message}")
        }

        val bucketList = bucketMap.values.toList()

        // Buckets with different ids but the same name merge into one album. The counts are
        // summed, and the uri and isSelected come from whichever bucket the HashMap yields first.
        // For example, buckets of 3 and 2 items both named "Camera"
        // become one "Camera" album of 5.
        val groupedList = bucketList.groupBy { it.name }.mapValues { (_, items) ->
            items.reduce { acc, albumItem ->
                AlbumItem(
                    name = acc.name,
                    count = acc.count + albumItem.count,
                    uri = acc.uri,
                    isSelected = acc.isSelected
                )
            }
        }

        // The aggregate album is always first, ahead of the count-sorted buckets.
        val finalBucketList = mutableListOf<AlbumItem>()

        allImagesAlbum?.let {
            finalBucketList.add(it)
        }

        // sortedWith is stable, so albums with equal counts keep the order the grouped map gives
        // them.
        finalBucketList.addAll(groupedList.values.sortedWith(AlbumCountComparator()))

        emit.emit(finalBucketList)
    }

    /**
     * Orders albums by count, largest first. compare is called with the arguments swapped, so
     * counts 5 and 3 put the 5 album ahead.
     */
    internal class AlbumCountComparator : Comparator<AlbumItem> {
        override fun compare(
            c1: AlbumItem,
            c2: AlbumItem,
        ): Int {
            return compareValues(c2.count, c1.count)
        }
    }

}
