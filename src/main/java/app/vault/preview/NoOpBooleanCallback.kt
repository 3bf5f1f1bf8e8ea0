/*
 * Boolean callback that ignores its argument and does nothing.
 */
package app.vault.preview

internal object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
