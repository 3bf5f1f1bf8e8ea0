/*
 * Contract for values whose identity feeds a MessageDigest, with matching equals and hashCode.
 */
package image.option;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {

    /**
     * UTF-8, used to turn key strings into bytes for the digest.
     */
    public static final Charset CHARSET = Charset.forName("UTF-8");

    void updateDiskCacheKey(@NonNull MessageDigest messageDigest);

    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();
}
