/*
 * A named option with a default value and an updater that writes the option into a disk cache
 * digest. Identity rests on the key string alone, so two options with the same key but different
 * defaults are equal. Options looks up stored values by this identity and calls the updater with
 * the key bytes, which it caches lazily in keyBytes.
 */
package image.option;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.impl.ou;

import java.security.MessageDigest;

public final class Option<T> {
    /**
     * An updater that writes nothing, so options created through of() leave the digest unchanged.
     */
    public static final Updater<Object> EMPTY_UPDATER = new Updater<Object>() {
        @Override
        public final void update(@NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
        }
    };
    /**
     * Encoded lazily by Options.updateDiskCacheKey and reused afterwards. Because it is volatile,
     * a value written by one thread is seen by others, and a race only repeats the same encoding.
     */
    public volatile byte[] keyBytes;
    public final String key;

    @Nullable
    public final T value;
    public final Updater<T> updater;

    public interface Updater<T> {
        void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }

    public Option(@NonNull String key, @Nullable T value, @NonNull Updater<T> updater) {
        // TextUtils.isEmpty is true both for null and for a zero-length string, so each of them is
        // rejected.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    @NonNull
    public static Option of(@NonNull Object value, @NonNull String key) {
        return new Option<>(key, value, EMPTY_UPDATER);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return ou.a(android.support.v4.media.a_2.a("Option{key='"), this.key, '\'', '}');
    }
}
