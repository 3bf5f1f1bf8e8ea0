/*
 * Scope whose value is always "_root_". Equality and hashing use that value, so every RootToken
 * equals every other and all share one hash.
 */
package app.token

class RootToken : Scope {
    override val value: String = "_root_"

    override fun toString(): String {
        return value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RootToken) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
