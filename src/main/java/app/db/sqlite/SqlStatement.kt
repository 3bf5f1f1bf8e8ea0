/*
 * Adds execution to a bindable statement, returning an Int count or a Long insert result.
 */
package app.db.sqlite

interface SqlStatement : BindableStatement {
    fun executeUpdateDelete(): Int

    fun executeInsert(): Long
}
