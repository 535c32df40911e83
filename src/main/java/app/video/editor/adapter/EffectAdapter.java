package app.video.editor.adapter;

import android.content.Context;

import java.util.ArrayList;

import app.adapter.LiveFrameAdapter;
import app.effect.VideoEffect;
import app.video.editor.select.ItemSelectListener;

/**
 * Horizontal list of the video editor's effects, one icon per item; a tap selects the item.
 */
public class EffectAdapter extends LiveFrameAdapter {

    /**
     * 1 once an effect was tapped in this list, 0 until then. VideoGalleryActivity resets it when it
     * is created or resumed and shows the intensity bar only while it is nonzero.
     */
    public static int galleryMode = 0;

    public EffectAdapter(Context context, ArrayList<VideoEffect> items, ItemSelectListener listener, int[] icons) {
        super(context, items, listener, icons);
    }

    @Override
    protected void setMode() {
        galleryMode = 1;
    }
}
