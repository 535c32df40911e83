// Stand-in for com.google.android.gms.ads.RequestConfiguration: plain stand-in. The stand-in serves no real ads, so
// test device ids change nothing.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {

    public static class Builder {

        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
