// Stand-in for com.google.android.ump.ConsentRequestParameters (Google User Messaging Platform):
// the parameters of a consent info update, which the stand-in's update does not need.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        /**
         * Drops the settings, which the SDK's parameters carry.
         */
        public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
