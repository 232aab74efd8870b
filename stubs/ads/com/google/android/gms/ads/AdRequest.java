/*
 * Stand-in for the ad SDK's AdRequest (com.google.android.gms.ads), which no registry here serves.
 * It carries nothing: the stand-in AdView loads no ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
