/*
 * Fixed File locations under the external storage root: a dot-prefixed vault directory and, in its
 * db subfolder, Vault.db with its -wal and -shm companions, plus a list of image MIME types.
 * Values are computed once, on first access to the object.
 */
package app.vault

import android.os.Environment
import java.io.File

object VaultPaths {
    val vaultFolder = File(
        Environment.getExternalStorageDirectory().path.toString(),
        ".dont_delete_me_AppLocker"
    )

    val imageMimeTypes = arrayOf(
        "image/jpeg",
        "image/jpg",
        "image/*",
        "image/webp",
        "image/webp",
        "image/png",
        "image/x-nikon-nef"
    )

    /**
     * Names the same directory as vaultFolder, since File drops the trailing slash.
     */
    val vaultFolderDir = File(
        Environment.getExternalStorageDirectory().path,
        ".dont_delete_me_AppLocker/"
    )

    val vaultDbFile = File(
        Environment.getExternalStorageDirectory().path,
        ".dont_delete_me_AppLocker/db/Vault.db"
    )

    val vaultWalFile = File(
        Environment.getExternalStorageDirectory().path,
        ".dont_delete_me_AppLocker/db/Vault.db-wal"
    )

    val vaultShmFile = File(
        Environment.getExternalStorageDirectory().path,
        ".dont_delete_me_AppLocker/db/Vault.db-shm"
    )
}
