// Stand-in for Google UMP consent (user-messaging-platform), which no registry here serves: consent cannot be collected here.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {}

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
