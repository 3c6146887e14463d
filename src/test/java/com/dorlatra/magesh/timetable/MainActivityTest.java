/*
 * Resolves the launch intent from the package manager, which proves that the manifest makes
 * MainActivity the launcher, and starts the menu with that intent. It then clicks each menu button
 * and checks which activity it started.
 */
package com.dorlatra.magesh.timetable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as its host does, from the manifest's launcher, and opens each screen. */
    @Test
    public void launcherOpensTheFourScreens() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // buttons and screens are parallel arrays: index i pairs a button with the screen it must
        // open.
        int[] buttons = {R.id.buttonBatch, R.id.buttonSubject, R.id.buttonStaff, R.id.buttonOtherDept};
        Class<?>[] screens = {Batchwiseactivity.class, SubjectwiseActivity.class, StaffActivity.class,
                OtherDeptActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // getNextStartedActivity consumes the intent it returns, so each pass sees only the
            // intent its own click started.
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }
}
