// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (minified c.p.r): the lifecycle of the whole process, started
// while at least one activity is started. It follows the running application's activities from the moment the first
// observer is added.
package c.p;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class r implements i_2 {
    public static final r m = new r();

    /** The registry observers are added to. */
    public final e_2 j = new e_2(this) {
        @Override
        public void a(h_2 observer) {
            follow(currentApplication());
            super.a(observer);
        }
    };
    private Application application;
    private int startedActivities;

    /**
     * Registers for the activity callbacks of the running application. A new application is a new process, so the
     * observers and the count of an earlier one are dropped.
     */
    private void follow(Application app) {
        if (app == null || app == application) {
            return;
        }
        application = app;
        startedActivities = 0;
        j.clear();
        app.registerActivityLifecycleCallbacks(new ActivityCounter());
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
