/*
 * Holds one Registry created at class load, reachable and replaceable through the static instance
 * field.
 */
package app.shared;

public final class SharedHolder {
    public static Registry instance = new Registry();
}
