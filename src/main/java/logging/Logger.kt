/*
 * Base logger that hands a message to write only when the message level is at or above the
 * configured level.
 */
package logging

abstract class Logger(var level: Level) {
    infix fun isEnabled(lvl: Level): Boolean = level <= lvl
    fun debug(msg: String) = log(Level.DEBUG, msg)
    fun log(lvl: Level, msg: String) {
        if (isEnabled(lvl)) {
            write(lvl, msg)
        }
    }

    abstract fun write(level: Level, msg: String)
}
