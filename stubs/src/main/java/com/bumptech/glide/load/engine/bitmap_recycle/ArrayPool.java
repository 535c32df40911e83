// Stand-in for Glide's com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool: only passed along, never asked for arrays.
package com.bumptech.glide.load.engine.bitmap_recycle;

public interface ArrayPool {
}
