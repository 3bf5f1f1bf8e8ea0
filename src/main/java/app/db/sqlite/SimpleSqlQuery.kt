/*
 * Wraps fixed SQL text as a SqlQuery whose binding step adds nothing, and exposes QueryBinder,
 * which maps an argument array onto a BindableStatement by Kotlin type.
 */
package app.db.sqlite

class SimpleSqlQuery(@JvmField val query: String) : SqlQuery {

    override fun getQuery(): String = query

    override fun bindTo(statement: BindableStatement) {
        // Passing null makes bindArgs return at once, so the query text must contain no
        // parameters.
        QueryBinder.bindArgs(statement, null)
    }

    object QueryBinder {
        /** Binds each argument at its 1-based index; does nothing when [args] is null. */
        @JvmStatic
        fun bindArgs(bindable: BindableStatement, args: Array<Any?>?) {
            if (args == null) return
            for (i in args.indices) {
                val arg = args[i]
                // SQL parameters count from 1, so args[0] binds at index 1.
                val index = i + 1
                when (arg) {
                    null -> bindable.bindNull(index)
                    is Double -> bindable.bindDouble(arg, index)
                    is Float -> bindable.bindDouble(arg.toDouble(), index)
                    is Int -> bindable.bindLong(index, arg.toLong())
                    is Byte -> bindable.bindLong(index, arg.toLong())
                    is Long -> bindable.bindLong(index, arg)
                    is Short -> bindable.bindLong(index, arg.toLong())
                    is String -> bindable.bindString(index, arg)
                    is Boolean -> bindable.bindLong(index, if (arg) 1L else 0L)
                    is ByteArray -> bindable.bindBlob(index, arg)
                    else -> throw IllegalArgumentException(
                        "Cannot bind $arg at index $index Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                    )
                }
            }
        }
    }
}
