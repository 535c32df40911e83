package app.listeners;

import android.preference.PreferenceManager;
import android.view.View;

import com.quavoro.videoeditor.activity.ImageEditActivity;

public final class MoveOptionOneClick
implements View.OnClickListener {
    public final ImageEditActivity activity;

    @Override
    public final void onClick(View view) {
        ImageEditActivity imageEditActivity = this.activity;
        // The choice is saved with apply(), which does not block, and applySetting then updates
        // the screen.
        PreferenceManager.getDefaultSharedPreferences(imageEditActivity.getApplicationContext()).edit().putInt("MoveOption", 1).apply();
        imageEditActivity.applySetting(2, 1);
    }

    public MoveOptionOneClick(ImageEditActivity imageEditActivity) {
        this.activity = imageEditActivity;
    }
}
