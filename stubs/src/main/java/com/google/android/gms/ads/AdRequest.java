// Stand-in for com.google.android.gms.ads.AdRequest: plain stand-in. The stand-in serves no real ads, so test
// devices change nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
