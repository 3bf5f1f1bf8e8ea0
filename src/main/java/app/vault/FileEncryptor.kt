/*
 * Encrypts and decrypts files with AES/CBC/PKCS5Padding, taking both key and IV from one string
 * resource. Each method streams into a sibling file ending in .temp and renames it onto the target
 * only after the streams are closed. Both record the outcome in the FILES_DECRYPTED preference:
 * encryption sets it false, successful decryption true, failed decryption false.
 */
package app.vault

import android.content.Context
import android.content.SharedPreferences
import com.applocker.applock.apps.lock.fingerprint.locker.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class FileEncryptor(
    var context: Context,
    var preferences: SharedPreferences
) {
    val transformation = "AES/CBC/PKCS5Padding"
    val algorithm = "AES"
    val bufferSize = 1024
    fun encryptFile(inputStream: FileInputStream, pathWhereYouWantToSaveFile: String) {
        try {
            // The same UTF-8 bytes serve as key and IV; CBC needs a 16-byte IV and AES a 16-, 24-
            // or 32-byte key, so the string must encode to exactly 16 bytes or init throws.
            val iv = IvParameterSpec(
                context.resources.getString(R.string.ENCRYPTION_KEY).toByteArray(Charset.forName("UTF-8"))
            )
            val skeySpec = SecretKeySpec(
                context.resources.getString(R.string.ENCRYPTION_KEY).toByteArray(Charset.forName("UTF-8")),
                algorithm
            )
            val cipher = Cipher.getInstance(transformation)
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv)
            val outFile = File("$pathWhereYouWantToSaveFile.temp")
            val fileOutputStream = FileOutputStream(outFile)
            val cipherOutputStream = CipherOutputStream(fileOutputStream, cipher)
            val buffer = ByteArray(bufferSize)
            var bytesRead: Int
            // Loops while read returns a positive count; end of stream yields -1.
            while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                try {
                    cipherOutputStream.write(buffer, 0, bytesRead)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
            // Closing the cipher stream writes the final padded block; the file stream is then
            // closed as well.
            cipherOutputStream.close()
            fileOutputStream.close()
            outFile.renameTo(File(pathWhereYouWantToSaveFile))
            preferences.edit().putBoolean("FILES_DECRYPTED", false).apply()
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    fun decryptFile(inputStream: FileInputStream, pathWhereYouWantToSaveFile: String) {
        var outFile: File? = null
        try {
            val iv = IvParameterSpec(
                context.resources.getString(R.string.ENCRYPTION_KEY).toByteArray(Charset.forName("UTF-8"))
            )
            val skeySpec = SecretKeySpec(
                context.resources.getString(R.string.ENCRYPTION_KEY).toByteArray(Charset.forName("UTF-8")),
                algorithm
            )
            val cipherInputStream = CipherInputStream(inputStream, Cipher.getInstance(transformation).apply {
                init(Cipher.DECRYPT_MODE, skeySpec, iv)
            })

            outFile = File("$pathWhereYouWantToSaveFile.temp")
            // use closes both streams even when reading fails, and before the rename below.
            cipherInputStream.use { input ->
                FileOutputStream(outFile).use { output ->
                    val buffer = ByteArray(4 * 1024)
                    var read: Int = input.read(buffer)
                    while (read != -1) {
                        output.write(buffer, 0, read)
                        read = input.read(buffer)
                    }
                }
            }
            outFile.renameTo(File(pathWhereYouWantToSaveFile))
            preferences.edit().putBoolean("FILES_DECRYPTED", true).apply()
        } catch (e: Exception) {
            if (outFile != null && outFile.exists() && outFile.isFile) {
                outFile.delete()
            }
            preferences.edit().putBoolean("FILES_DECRYPTED", false).apply()
            e.printStackTrace()
        }
    }
}
