/*
 * Produces non-null Session instances through newInstance.
 */
package app.support;

import androidx.annotation.NonNull;

import app.internal.Session;

public interface SessionFactory {

    @NonNull
    Session newInstance();
}
