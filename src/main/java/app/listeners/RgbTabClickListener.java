/*
 * Selects the RGB tab in the image editor. It shows the RGB options and marks that tab pressed,
 * then marks the filter and brightness tabs unpressed and hides their options.
 */
package app.listeners;

import android.view.View;

import com.zenlavo.quavoro.photoglitch.R;
import com.quavoro.videoeditor.activity.ImageEditActivity;

public final class RgbTabClickListener implements View.OnClickListener {

    public final ImageEditActivity activity;

    public RgbTabClickListener(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ImageEditActivity activity = RgbTabClickListener.this.activity;
        // After this click, only the RGB option panel of the three remains visible.
        activity.rgbOptions.setVisibility(View.VISIBLE);
        activity.rgbTab.setBackgroundResource(R.drawable.ic_rgb_pressed);
        activity.filterTab.setBackgroundResource(R.drawable.ic_filter_unpressed);
        activity.brightnessTab.setBackgroundResource(R.drawable.ic_brightness_unpressed);
        activity.filterOptions.setVisibility(View.GONE);
        activity.brightnessOptions.setVisibility(View.GONE);
    }
}
