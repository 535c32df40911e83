// Stand-in for androidx.appcompat.app.AppCompatActivity (appcompat AAR): the support action bar is the
// platform action bar set from a Toolbar (getDelegate().setSupportActionBar(toolbar),
// getSupportActionBar().setDisplayShowTitleEnabled(showTitle)); menus work as on Activity.
package androidx.appcompat.app;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private AppCompatDelegate delegate;

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegate(this);
        }
        return delegate;
    }

    /** The support action bar, or null while none is set. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new ActionBar(actionBar);
    }

    /** Same as Activity's, without the nullable mark, so Kotlin can assign it to a non-null type. */
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }
}
