/*
 * Contract for a closeable image exposing metadata, planes, format, size and crop rectangle. Its
 * close drops AutoCloseable's checked exception.
 */
package app.support;

import android.annotation.SuppressLint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public interface Image extends AutoCloseable {

    @Override
    void close();

    @NonNull
    ImageInfo getImageInfo();

    @SuppressLint("ArrayReturn")
    @NonNull
    Image.Plane[] getPlanes();

    int getFormat();

    interface Plane {
    }

    int getWidth();

    int getHeight();

    @NonNull
    Rect getCropRect();
}
