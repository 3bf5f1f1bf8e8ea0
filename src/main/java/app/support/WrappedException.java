/*
 * A checked exception that only wraps a cause, which may be null.
 */
package app.support;

import androidx.annotation.Nullable;

public final class WrappedException extends Exception {

    public WrappedException(@Nullable Throwable cause) {
        super(cause);
    }
}
