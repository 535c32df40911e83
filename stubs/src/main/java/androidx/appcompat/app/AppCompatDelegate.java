// Stand-in for androidx.appcompat.app.AppCompatDelegate (appcompat AAR): setSupportActionBar
// is done with the platform Activity.setActionBar.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatDelegate {
    private final Activity activity;

    AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    /** The toolbar becomes the activity's action bar and shows its options menu. */
    public void setSupportActionBar(Toolbar toolbar) {
        activity.setActionBar(toolbar);
    }
}
