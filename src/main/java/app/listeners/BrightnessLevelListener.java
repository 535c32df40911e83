package app.listeners;

import android.widget.SeekBar;

import com.quavoro.videoeditor.activity.ImageEditActivity;

/**
 * The brightness bar's level in percent (100 leaves the image as it is); each change renders the
 * frames again.
 */
public final class BrightnessLevelListener implements SeekBar.OnSeekBarChangeListener {

    public final ImageEditActivity activity;

    public BrightnessLevelListener(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.brightness = progress;
        activity.new LoadFramesTask(null).execute();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
