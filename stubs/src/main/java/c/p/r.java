// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (minified c.p.r): the lifecycle of the whole process, started
// while at least one activity is started. ProcessLifecycleInitializer (a manifest provider, as in the lifecycle
// library) hands it the application at process start.
package c.p;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class r implements i_2 {
    public static final r m = new r();

    /** The registry observers are added to. */
    public e_2 j = new e_2(this);
    private int startedActivities;

    /**
     * Follows the application's activities. A new application is a new process, so earlier observers and counts
     * are dropped.
     */
    public static void init(Context context) {
        m.j = new e_2(m);
        m.startedActivities = 0;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(m.new ActivityCounter());
    }

    private final class ActivityCounter implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            if (++startedActivities == 1) {
                j.handleLifecycleEvent(e_2.a.ON_START);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivities > 0 && --startedActivities == 0) {
                j.handleLifecycleEvent(e_2.a.ON_STOP);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
