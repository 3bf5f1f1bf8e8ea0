package logging

/**
 * Logger whose write does nothing, so every message is discarded.
 */
class NoOpLogger : Logger(Level.NONE) {
    override fun write(level: Level, msg: String) {}
}
