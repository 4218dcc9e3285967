/*
 * Starts the app the way its launcher does, lets the first screen route onward, then prints the
 * simple name of the screen it reached and the texts that screen shows.
 */
package com.daldetix;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: the app's launcher screen with the server stand-in running, then the screen it leads to,
 * printed with its texts. Kept out of the default test run.
 */
public class AppStart extends AppTest {
    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.daldetix");
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Three seconds of main-looper time is enough for the launcher screen to start its next
        // screen; that intent is then built in the same way.
        idle(3);
        Intent shown = shadowOf(screen).getNextStartedActivity();
        screen = Robolectric.buildActivity(Class.forName(shown.getComponent().getClassName()).asSubclass(Activity.class), shown).setup().get();
        idle();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + "\n" + texts(screen.getWindow().getDecorView()));
    }
}
