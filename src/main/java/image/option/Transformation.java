/*
 * A Key that turns a resource into another at a target width and height.
 */
package image.option;

import androidx.annotation.NonNull;

import com.bumptech.glide.f_2;

import resource.Resource;

public interface Transformation<T> extends Key {
    @NonNull
    Resource transform(@NonNull f_2 glide, @NonNull Resource resource, int width, int height);
}
