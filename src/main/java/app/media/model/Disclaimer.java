/*
 * Immutable holder of a disclaimer type number and its non-null text. toString writes the
 * Disclaimer{disclaimerType= prefix and the type, then passes the builder, the text, a quote and a
 * closing brace to ou.a.
 */
package app.media.model;

import androidx.annotation.NonNull;

import com.applovin.impl.ou;

public final class Disclaimer {
    public final int disclaimerType;
    @NonNull
    public final String text;

    public Disclaimer(int disclaimerType, @NonNull String text) {
        this.disclaimerType = disclaimerType;
        this.text = text;
    }

    @Override
    public final String toString() {
        StringBuilder builder = android.support.v4.media.a_2.a("Disclaimer{disclaimerType=");
        builder.append(this.disclaimerType);
        builder.append(", text='");
        return ou.a(builder, this.text, '\'', '}');
    }
}
