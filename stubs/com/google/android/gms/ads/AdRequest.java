/*
 * Stand-in for the Google Mobile Ads SDK, which the package registries here do not serve. It keeps
 * the SDK's package and names and only the members that the app calls: loads answer through their
 * callback on the main thread with an ad object, and showing an ad tells its
 * FullScreenContentCallback that it was shown, then dismissed. Nothing is fetched or drawn.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
