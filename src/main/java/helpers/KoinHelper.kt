package helpers

/** App-wide flags of the dashboard's back handling and lists (not DI). */
object KoinHelper {
    /** Set when a back press was already handled elsewhere; the dashboard consumes it once. */
    var isBackHandled = false

    /** When set, a tapped row of the unlocked-apps list is removed right after its action. */
    var removeOnAction = false
}
