/*
 * Encodes a Resource of T and reports the EncodingStrategy to use for given Options.
 */
package image.option;

import androidx.annotation.NonNull;

import resource.Resource;

public interface Encoder<T> extends DataEncoder<Resource<T>> {
    @NonNull
    EncodingStrategy getEncodeStrategy(@NonNull Options options);
}
