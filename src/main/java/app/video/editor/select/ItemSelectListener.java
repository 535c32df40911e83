package app.video.editor.select;

import app.effect.VideoEffect;

/**
 * Told by the effect and frame lists which item the user tapped.
 */
public interface ItemSelectListener {
    void onItemSelected(int position, VideoEffect item);
}
