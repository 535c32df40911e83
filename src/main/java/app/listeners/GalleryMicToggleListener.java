/*
 * Toggles the microphone in VideoGalleryActivity: each click inverts isMicOn, passes the new state
 * to recorderFilter and swaps micIcon to the matching on or off drawable.
 */
package app.listeners;

import android.view.View;

import com.zenlavo.quavoro.photoglitch.R;
import com.quavoro.videoeditor.activity.VideoGalleryActivity;

public final class GalleryMicToggleListener implements View.OnClickListener {
    public final VideoGalleryActivity activity;

    public GalleryMicToggleListener(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        VideoGalleryActivity this$ = this.activity;
        // Each branch makes all three updates, so isMicOn, the recorder setting and the icon stay
        // in step.
        if (this$.isMicOn) {
            this$.recorderFilter.setMicEnabled(false);
            this$.micIcon.setImageResource(R.drawable.ic_microphone_off);
            this$.isMicOn = false;
        } else {
            this$.recorderFilter.setMicEnabled(true);
            this$.micIcon.setImageResource(R.drawable.ic_microphone_on);
            this$.isMicOn = true;
        }
    }
}
