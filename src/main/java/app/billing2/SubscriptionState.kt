package app.billing2

/** Outcome the subscription screen reports to its callbacks. */
enum class SubscriptionState {
    SUBSCRIBED,
    NOT_SUBSCRIBED,
    DISMISSED
}
