/*
 * Declares one closeable database handle with transaction control, raw SQL execution, cursor
 * queries and statement compilation.
 */
package app.db.sqlite

import android.database.Cursor
import android.database.SQLException
import android.os.CancellationSignal

import java.io.Closeable

interface SqlDatabase : Closeable {
    fun beginTransaction()

    @Throws(SQLException::class)
    fun execSql(sql: String)

    fun endTransaction()

    fun setTransactionSuccessful()

    fun beginTransactionNonExclusive()

    fun query(query: SqlQuery): Cursor

    /**
     * Same as query but takes an optional CancellationSignal, which may be null.
     */
    fun queryWithSignal(query: SqlQuery, signal: CancellationSignal?): Cursor

    fun compileStatement(sql: String): SqlStatement

    fun isDbLockedByCurrentThread(): Boolean

    fun inTransaction(): Boolean

    fun isOpen(): Boolean
}
