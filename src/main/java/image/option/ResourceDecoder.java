/*
 * Decodes a source of type T into a Resource of Z. handles says whether this decoder accepts the
 * source under the given options. decode produces the result at the requested width and height and
 * may return null.
 */
package image.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import resource.Resource;

public interface ResourceDecoder<T, Z> {
    @Nullable
    Resource<Z> decode(@NonNull T source, int width, int height, @NonNull Options options) throws IOException;

    boolean handles(@NonNull T source, @NonNull Options options) throws IOException;
}
