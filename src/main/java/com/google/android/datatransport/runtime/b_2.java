/*
 * Implements several unrelated callback interfaces in one class. b passes a message to zzea.zzf.
 * accept releases a gallery entry's resource. create rebuilds a StarRating from a Bundle.
 * onSchedule ignores its result. evaluate filters ID3 frames by their id bytes. then hands a task
 * to FcmBroadcastProcessor.d.
 */
package com.google.android.datatransport.runtime;

import android.os.Bundle;

import databinding.IntruderGalleryBinding;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.gms.internal.ads.zzea;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import media.Persistable;
import media.Rating;
import media.StarRating;

import common.Consumer;

public final class b_2 implements TransportScheduleCallback, Persistable.Creator, Consumer, Id3Decoder.FramePredicate, Continuation {
    /**
     * The message is s1 followed by s. For example, b("x", "pre", "T") passes "T" and "prex". A
     * null s becomes the text "null".
     */
    public static void b(String s, String s1, String s2) {
        zzea.zzf(s2, s1.concat(String.valueOf(s)));
    }

    /**
     * The argument must be an IntruderGalleryBinding.Entry, or the cast throws ClassCastException.
     */
    public final void accept(Object obj) {
        ((IntruderGalleryBinding.Entry) obj).resource.release();
    }

    public final Persistable create(Bundle bundle) {
        // The rating type stored in the bundle must be 2. A missing type reads as -1 and fails
        // this check.
        common.Assertions.checkArgument(bundle.getInt(Rating.KEY_RATING_TYPE, -1) == 2);
        // Max stars defaults to 5. A star rating of -1, which is also the default when the key is
        // missing, gives an unrated StarRating.
        int i = bundle.getInt(StarRating.KEY_MAX_STARS, 5);
        float f = bundle.getFloat(StarRating.KEY_STAR_RATING, -1.0f);
        return f == -1.0f ? new StarRating(i) : new StarRating(i, f);
    }

    public final void onSchedule(Exception exc) {
    }

    /**
     * The frame id values are i2 to i5, and i is compared with 2. The method accepts 67,79,77
     * followed by 77, or 77,76,76 followed by 84, and when i is 2 the last value is ignored. For
     * example, (2,67,79,77,0) returns true and (3,67,79,77,0) returns false.
     */
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        b_2 transportCallbacks = Mp3Extractor.u;
        if (i2 != 67 || i3 != 79 || i4 != 77 || (i5 != 77 && i != 2)) {
            return i2 == 77 && i3 == 76 && i4 == 76 && (i5 == 84 || i == 2);
        }
        return true;
    }

    /**
     * Returns whatever FcmBroadcastProcessor.d produces for the task.
     */
    public final Object then(Task task) {
        return FcmBroadcastProcessor.d(task);
    }
}
