/*
 * Image metadata: tag bundle, timestamp and rotation, plus registration of metadata listeners.
 */
package app.support;

import androidx.annotation.NonNull;

import app.internal.ImageTags;
import app.metadata.Metadata;

public interface ImageInfo {
    @NonNull
    ImageTags getTagBundle();

    long getTimestamp();

    int getRotationDegrees();

    void addListener(@NonNull Metadata.Listener listener);
}
