/*
 * A Key made of option-to-value pairs. It feeds every pair into a disk cache digest and answers
 * lookups with either a stored value or the option's default. Equality and hashing delegate to the
 * map, so two Options with equal contents are equal.
 */
package image.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cache.CachingArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    public final CachingArrayMap values = new CachingArrayMap<>();

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Walks the map by index over its count of entries, calling each option's updater with its
        // cached UTF-8 key bytes and the value stored here, not the option's default.
        for (int i = 0; i < this.values.count; i++) {
            Option option = (Option) this.values.keyAt(i);
            Object value = this.values.valueAt(i);
            Option.Updater updater = option.updater;
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            updater.update(option.keyBytes, value, messageDigest);
        }
    }

    @Nullable
    public final <T> T get(@NonNull Option<T> option) {
        // Presence is checked separately, so a key stored with a null value returns null. Only an
        // absent key falls back to option.value.
        return this.values.containsKey(option) ? (T) this.values.getOrDefault(option, null) : option.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return android.support.v4.media.a_2.a("Options{values=").append(this.values).append('}').toString();
    }
}
