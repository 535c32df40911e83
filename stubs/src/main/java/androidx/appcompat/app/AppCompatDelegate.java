// Stand-in for androidx.appcompat.app.AppCompatDelegate (appcompat AAR): x(toolbar) is
// setSupportActionBar, done with the platform Activity.setActionBar.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatDelegate {
    private final Activity activity;

    AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    /** setSupportActionBar: the toolbar becomes the activity's action bar and shows its options menu. */
    public void x(Toolbar toolbar) {
        activity.setActionBar(toolbar);
    }
}
