/*
 * Once the preview video is prepared, sizes the seek bar to the video's duration and fills the
 * start and end time labels.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.net.ParseException;

import com.zenlavo.quavoro.photoglitch.R;
import com.quavoro.videoeditor.activity.PreviewActivity;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

    public final PreviewActivity activity;

    public MediaPreparedListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        PreviewActivity screen = MediaPreparedListener.this.activity;
        // getDuration is in milliseconds. A 90.5 s clip gives stopPosition and a seek bar max of
        // 90500, so progress values are positions that PlayPauseClickListener passes to seekTo.
        screen.stopPosition = screen.videoView.getDuration();
        screen.seekBar.setMax(screen.stopPosition);
        screen.startTimeText.setText(screen.getString(R.string.tv_time_video));
        try {
            screen.endTimeText.setText("" + PreviewActivity.formatTime(screen.stopPosition));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
