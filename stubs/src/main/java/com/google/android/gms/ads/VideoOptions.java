// Stand-in for com.google.android.gms.ads.VideoOptions: plain stand-in; the stand-in's ads play no video.
package com.google.android.gms.ads;

public final class VideoOptions {

    public static final class Builder {

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
