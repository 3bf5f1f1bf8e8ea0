package app.support;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An exception containing a code and a message associated with the exception.
 */
public final class CodedException extends Exception {
    public final int code;

    /**
     * Message and cause go to Exception unchanged; the code cannot change after construction.
     */
    public CodedException(int code, @NonNull String message, @Nullable Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
