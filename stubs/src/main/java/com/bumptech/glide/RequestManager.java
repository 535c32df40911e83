// Stand-in for Glide's com.bumptech.glide.RequestManager: the Glide and the context that requests are built with.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    public final Glide glide;
    public final Context context;

    public RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }
}
