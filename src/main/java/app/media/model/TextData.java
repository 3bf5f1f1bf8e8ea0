/*
 * A MediaData with no fields or behavior beyond its base class.
 */
package app.media.model;

import androidx.annotation.NonNull;

import app.common.MediaData;

public final class TextData extends MediaData {
    public TextData(@NonNull String str) {
        super(str);
    }
}
