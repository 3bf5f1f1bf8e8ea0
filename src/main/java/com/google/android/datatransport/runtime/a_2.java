/*
 * Groups unrelated static helpers with an ExtractorsFactory. a builds a FieldDescriptor tagged
 * with a protobuf field number. c passes a message to zzea.zzf. createExtractors offers only a WAV
 * extractor. d and e turn state codes 1 to 8 into names.
 */
package com.google.android.datatransport.runtime;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.gms.internal.ads.zzea;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class a_2 implements ExtractorsFactory {
    /**
     * Attaches an AtProtobuf property carrying tag i to the builder, then builds the descriptor.
     */
    public static FieldDescriptor a(int i, FieldDescriptor.Builder builder) {
        return builder.withProperty(AtProtobuf.builder().tag(i).build()).build();
    }

    /**
     * The message is s followed by the decimal value of i. For example, c("n=", 3, "T") passes "T"
     * and "n=3".
     */
    public static void c(String s, int i, String s1) {
        zzea.zzf(s1, s + i);
    }

    /**
     * Returns a new single-element array on each call.
     */
    public final Extractor[] createExtractors() {
        return new Extractor[]{new WavExtractor()};
    }

    /**
     * Maps 1 to 8 onto INITIALIZED through RELEASED, in order.
     */
    public static String d(int i) {
        if (i == 1) {
            return "INITIALIZED";
        }
        if (i == 2) {
            return "PENDING_OPEN";
        }
        if (i == 3) {
            return "OPENING";
        }
        if (i == 4) {
            return "OPENED";
        }
        if (i == 5) {
            return "CLOSING";
        }
        if (i == 6) {
            return "REOPENING";
        }
        if (i == 7) {
            return "RELEASING";
        }
        // Any code outside 1 to 8 throws a NullPointerException here.
        if (i != 8) {
            throw null;
        }
        return "RELEASED";
    }

    /**
     * Gives the same mapping as d, except that unknown codes return the text "null" instead of
     * throwing.
     */
    public static String e(int i) {
        if (i == 1) {
            return "INITIALIZED";
        }
        if (i == 2) {
            return "PENDING_OPEN";
        }
        if (i == 3) {
            return "OPENING";
        }
        if (i == 4) {
            return "OPENED";
        }
        if (i == 5) {
            return "CLOSING";
        }
        if (i == 6) {
            return "REOPENING";
        }
        if (i == 7) {
            return "RELEASING";
        }
        if (i == 8) {
            return "RELEASED";
        }
        // This is the four-letter string "null", not a null reference. For example, e(0) returns
        // "null".
        return "null";
    }
}
