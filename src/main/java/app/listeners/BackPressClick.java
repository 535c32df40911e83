/*
 * Click listener that makes any view act like the Back key on the creation screen by calling its
 * onBackPressed, so that screen's own back handling applies.
 */
package app.listeners;

import android.view.View;

import com.quavoro.videoeditor.activity.MyCreationActivity;

public final class BackPressClick
implements View.OnClickListener {
    public final MyCreationActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackPressClick(MyCreationActivity myCreationActivity) {
        this.activity = myCreationActivity;
    }
}
