/*
 * Click handler for the filter tab of the image editor, one of three tab handlers that set the
 * same rgb, filter and brightness views.
 */
package app.listeners;

import android.view.View;

import com.zenlavo.quavoro.photoglitch.R;
import com.quavoro.videoeditor.activity.ImageEditActivity;

public final class FilterTabClick
implements View.OnClickListener {
    public final ImageEditActivity activity;

    @Override
    public final void onClick(View view) {
        ImageEditActivity imageEditActivity = this.activity;
        // Visibility 8 is View.GONE and 0 is View.VISIBLE: the rgb and brightness panels leave the
        // layout, the icons are set so only filter looks pressed, and its panel is shown.
        imageEditActivity.rgbOptions.setVisibility(8);
        imageEditActivity.rgbTab.setBackgroundResource(R.drawable.ic_rgb_unpressed);
        imageEditActivity.filterTab.setBackgroundResource(R.drawable.ic_filter_pressed);
        imageEditActivity.brightnessTab.setBackgroundResource(R.drawable.ic_brightness_unpressed);
        imageEditActivity.filterOptions.setVisibility(0);
        imageEditActivity.brightnessOptions.setVisibility(8);
    }

    public FilterTabClick(ImageEditActivity imageEditActivity) {
        this.activity = imageEditActivity;
    }
}
