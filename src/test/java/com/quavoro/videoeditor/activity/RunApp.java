/*
 * Launches the activity the package manager gives as the app's launch intent, advances the main
 * looper four seconds, and builds the next started screen too. It prints the class names of both
 * screens and asserts nothing, so its printed output is its only result.
 */
package com.quavoro.videoeditor.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from its launcher activity and prints the screen it reaches. Not part of the
 * suite (the name does not match *Test): mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void start() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // asSubclass throws ClassCastException if the launch component is not an Activity.
        Class<? extends Activity> cls =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity launcher = Robolectric.buildActivity(cls, launch).setup().get();
        System.out.println("STARTED: " + launcher.getClass().getName() + " (package " + ctx.getPackageName()
                + ", sdk " + android.os.Build.VERSION.SDK_INT + ")");

        // the splash hands over after its delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // null means the launcher started nothing within the four simulated seconds.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        if (next == null) {
            System.out.println("SHOWING: " + launcher.getClass().getName() + " (it started no other screen)");
            return;
        }
        Class<? extends Activity> nextCls =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Running the full setup on the next screen makes any failure during its startup fail this
        // run.
        Activity showing = Robolectric.buildActivity(nextCls, next).setup().get();
        System.out.println("SHOWING: " + showing.getClass().getName() + " (started by "
                + launcher.getClass().getSimpleName() + ")");
    }
}
