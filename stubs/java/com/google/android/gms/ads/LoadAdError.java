// Stand-in for the Google Mobile Ads load error: the one error there is here, no ad network.
package com.google.android.gms.ads;

public final class LoadAdError {
    public static final LoadAdError NO_NETWORK = new LoadAdError("No ad network in this build");

    private final String message;

    private LoadAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
