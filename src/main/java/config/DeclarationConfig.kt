/*
 * Holds a KoinInstance container and a createdAtStart flag that defaults to true.
 */
package config

class DeclarationConfig {
    val container = KoinInstance()
    var createdAtStart : Boolean = true
}
