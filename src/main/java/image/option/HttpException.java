/*
 * IOException for an HTTP failure whose message carries the status code.
 */
package image.option;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class HttpException extends IOException {
    public HttpException(int statusCode, String message, @Nullable IOException cause) {
        // For example, the message "Not Found" and code 404 give "Not Found, status code: 404".
        super(message + ", status code: " + statusCode, cause);
    }
}
