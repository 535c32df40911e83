/*
 * Stores MoveOption 2 in the default shared preferences and applies setting 2 with value 2 to the
 * image editor.
 */
package app.listeners;

import android.preference.PreferenceManager;
import android.view.View;

import com.quavoro.videoeditor.activity.ImageEditActivity;

public final class MoveOptionClickListener implements View.OnClickListener {

    public final ImageEditActivity activity;

    public MoveOptionClickListener(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ImageEditActivity activity = MoveOptionClickListener.this.activity;
        // apply() returns before the preference reaches disk; the screen is updated separately
        // through applySetting(2, 2).
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                .edit().putInt("MoveOption", 2).apply();
        // The same id and value as the stored preference; keep the two in step when changing
        // either one.
        activity.applySetting(2, 2);
    }
}
