/*
 * Wraps an image URL and its Bitmap. The bitmap stays in the inherited data field until
 * cacheBitmap moves it into one static LruCache, keyed by url and weighed in bytes. The cached
 * flag tells getBitmap which place to read; once cached, the bitmap can be evicted, and getBitmap
 * then returns null.
 */
package app.media.model;

import android.graphics.Bitmap;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.MediaData;
import app.util.TextAppender;

import java.util.Objects;

public final class ImageData extends MediaData {
    @NonNull
    public static volatile BitmapCache bitmapCache = new BitmapCache();
    public volatile boolean cached;

    public static final class BitmapCache extends LruCache {
        // 30 MiB, measured in bitmap allocation bytes
        public BitmapCache() {
            super(31457280);
        }

        @Override
        public final int sizeOf(Object key, Object value) {
            return ((Bitmap) value).getAllocationByteCount();
        }
    }

    @Nullable
    public final Bitmap getBitmap() {
        return (Bitmap) (this.cached ? bitmapCache.get(this.url) : this.data);
    }

    public final void cacheBitmap() {
        if (true == this.cached) {
            return;
        }
        // The flag is set before the null check, so an instance with no bitmap still reads from
        // the cache afterwards and gets null unless its url has an entry.
        this.cached = true;
        Bitmap bitmap = (Bitmap) this.data;
        if (bitmap != null) {
            this.data = null;
            bitmapCache.put(this.url, bitmap);
        }
    }

    public ImageData(@NonNull String str) {
        super(str);
    }

    public ImageData(@NonNull String str, int width, int height) {
        super(str);
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (ImageData.class != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // Instances whose base fields are equal are still unequal when one is cached and the other
        // is not.
        if (this.cached != ((ImageData) obj).cached) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{Integer.valueOf(super.hashCode()), Boolean.valueOf(this.cached)});
    }

    @Override
    @NonNull
    public final String toString() {
        StringBuilder builder = android.support.v4.media.a_2.a("ImageData{url='");
        TextAppender.append(builder, this.url, '\'', ", width=");
        builder.append(this.width);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(", bitmap=");
        // Calling getBitmap here may read the cache and so refresh that entry's recency.
        builder.append(getBitmap());
        builder.append('}');
        return builder.toString();
    }
}
