/*
 * Binds typed values to statement parameters by index.
 */
package app.db.sqlite

import java.io.Closeable

interface BindableStatement : Closeable {
    fun bindBlob(index: Int, value: ByteArray)
    /**
     * Value comes before index here, unlike its siblings.
     */
    fun bindDouble(value: Double, index: Int)
    fun bindNull(index: Int)
    fun bindString(index: Int, value: String)
    fun bindLong(index: Int, value: Long)
}
