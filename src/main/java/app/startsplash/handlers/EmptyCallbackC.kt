/*
 * Shared do-nothing lambda filling a required ad callback slot.
 */
package app.startsplash.handlers

val emptyCallbackC: () -> Unit = {}
