package com.example.applocker.ui.vault

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import java.io.File

/**
 * The phone's media store, which Robolectric lacks: it answers MediaStore's queries (its SQL
 * selections run as given) over the files a test puts in albums. Files gone from their album are
 * dropped, as after the media scanner has seen them move. Test code only.
 */
class PhoneMediaStore : ContentProvider() {
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, bucket_id TEXT, bucket_display_name TEXT, mime_type TEXT, media_type INTEGER, date_added INTEGER)")
    }

    /** Writes [name] into the album folder [album] under [root] and lists it as the newest file. */
    fun add(root: File, album: String, name: String, mime: String): File {
        val file = File(root, "DCIM/$album/$name").apply { parentFile!!.mkdirs(); writeText("content of $name") }
        db.insert("files", null, ContentValues().apply {
            put("_data", file.path)
            put("bucket_id", album.hashCode().toString())
            put("bucket_display_name", album)
            put("mime_type", mime)
            put("media_type", if (mime.startsWith("image/")) 1 else 3)
            put("date_added", System.nanoTime())
        })
        return file
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val gone = mutableListOf<String>()
        db.rawQuery("SELECT _id, _data FROM files", null).use {
            while (it.moveToNext()) if (!File(it.getString(1)).exists()) gone += it.getString(0)
        }
        gone.forEach { db.delete("files", "_id = ?", arrayOf(it)) }
        // The images collection holds the image rows of the files table.
        val where = if ("images" in uri.pathSegments) "media_type = 1 AND ($selection)" else selection
        return db.query("files", projection, where, args, null, null, sort)
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
