/*
 * Vault operation states: idle, counting with a string, empty, and complete or error carrying a
 * message.
 */
package app.vault

sealed class VaultResult {
    object Idle : VaultResult()
    data class Counting(val hidingNum: String) : VaultResult()
    object Empty : VaultResult()
    data class Complete(val message: String) : VaultResult()
    data class Error(val message: String) : VaultResult()
}
