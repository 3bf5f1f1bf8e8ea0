/*
 * Two Bundle readers and two small helpers. create rebuilds a BinaryRating. fromBundle rebuilds a
 * Cue by copying into a Cue.Builder each field whose key, from Cue.a(n), is present, so missing
 * fields keep the builder's defaults. b passes a message to Log.g. a checks a two-value code.
 */
package com.google.android.exoplayer2.extractor.avi;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.util.Log;

import media.BinaryRating;
import media.Persistable;
import media.Rating;

public final class a_2 implements Persistable.Creator, Bundleable.Creator {
    /**
     * The int argument is ignored, so every instance behaves the same.
     */
    public a_2(int i) {}

    /**
     * The message is s followed by i. For example, b("v=", 2, "Tag") logs "v=2" under "Tag".
     */
    public static void b(String s, int i, String s1) {
        Log.g(s1, s + i);
    }

    public final Persistable create(Bundle bundle) {
        // The rating type must be 0. When KEY_RATED is false or missing, the result is an unrated
        // BinaryRating, and otherwise KEY_VALUE gives the stored value.
        common.Assertions.checkArgument(bundle.getInt(Rating.KEY_RATING_TYPE, -1) == 0);
        return bundle.getBoolean(BinaryRating.KEY_RATED, false) ? new BinaryRating(bundle.getBoolean(BinaryRating.KEY_VALUE, false)) : new BinaryRating();
    }

    public final Bundleable fromBundle(Bundle bundle) {
        // Reading Cue.s makes sure the Cue class is initialized before the keys are built.
        Cue cue = Cue.s;
        Cue.Builder builder = new Cue.Builder();
        // Text, both alignments and the bitmap come back null when their keys are absent, so each
        // one is copied only when it is non-null.
        CharSequence charSequence = bundle.getCharSequence(Cue.a(0));
        if (charSequence != null) {
            builder.a = charSequence;
        }
        Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Cue.a(1));
        if (alignment != null) {
            builder.c = alignment;
        }
        Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(Cue.a(2));
        if (alignment2 != null) {
            builder.d = alignment2;
        }
        Bitmap bitmap = (Bitmap) bundle.getParcelable(Cue.a(3));
        if (bitmap != null) {
            builder.b = bitmap;
        }
        // Keys 4 and 5 form a pair, a float value and an int, and are copied only when both are
        // present. A lone key is ignored.
        if (bundle.containsKey(Cue.a(4)) && bundle.containsKey(Cue.a(5))) {
            float f = bundle.getFloat(Cue.a(4));
            int i = bundle.getInt(Cue.a(5));
            builder.e = f;
            builder.f = i;
        }
        if (bundle.containsKey(Cue.a(6))) {
            builder.g = bundle.getInt(Cue.a(6));
        }
        if (bundle.containsKey(Cue.a(7))) {
            builder.h = bundle.getFloat(Cue.a(7));
        }
        if (bundle.containsKey(Cue.a(8))) {
            builder.i = bundle.getInt(Cue.a(8));
        }
        // Key 10 gives the float, which goes to k, and key 9 gives the int, which goes to j. Both
        // keys must be present.
        if (bundle.containsKey(Cue.a(10)) && bundle.containsKey(Cue.a(9))) {
            float f2 = bundle.getFloat(Cue.a(10));
            int i2 = bundle.getInt(Cue.a(9));
            builder.k = f2;
            builder.j = i2;
        }
        if (bundle.containsKey(Cue.a(11))) {
            builder.l = bundle.getFloat(Cue.a(11));
        }
        if (bundle.containsKey(Cue.a(12))) {
            builder.m = bundle.getFloat(Cue.a(12));
        }
        if (bundle.containsKey(Cue.a(13))) {
            // Key 13 sets n to true, but the check below can clear it again.
            builder.o = bundle.getInt(Cue.a(13));
            builder.n = true;
        }
        // n ends false whenever key 14 is absent or false, even if key 13 was present. For
        // example, key 13 alone leaves n false.
        if (!bundle.getBoolean(Cue.a(14), false)) {
            builder.n = false;
        }
        if (bundle.containsKey(Cue.a(15))) {
            builder.p = bundle.getInt(Cue.a(15));
        }
        if (bundle.containsKey(Cue.a(16))) {
            builder.q = bundle.getFloat(Cue.a(16));
        }
        // The Cue is built from the builder only after every optional field has been applied.
        return builder.a();
    }

    /**
     * Returns 1 or 2 unchanged. Any other value throws a NullPointerException.
     */
    public static int a(int i) {
        if (i == 1) {
            return 1;
        }
        if (i != 2) {
            throw null;
        }
        return 2;
    }
}
