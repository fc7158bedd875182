/*
 * Clicks each of the three home tiles in turn, checks that the next started Intent names the
 * matching activity class, then builds that activity from the Intent so a screen that throws while
 * opening fails the test.
 */
package com.ixdelia.kabuto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void eachButtonOpensItsScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // buttons and screens are parallel arrays; index i pairs a tile id with the class it must
        // start.
        int[] buttons = {R.id.rl_kabuto, R.id.rl_hopper, R.id.rl_ringtone};
        Class<?>[] screens = {KabutoIxdeliaBeltActivity.class, HopperIxdeliaBeltActivity.class, RingtoneActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), started).setup();
        }
    }
}
