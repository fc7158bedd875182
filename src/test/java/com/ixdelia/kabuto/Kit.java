package com.ixdelia.kabuto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Test helpers: clips that play for a given time, the looper's clock, taps on list cells. */
final class Kit {
    /** Names of the raw clips given to players, in order. */
    static final List<String> played = new ArrayList<>();

    /** Lets every raw clip play for {@code millis}, or for the time given to its name. */
    static void clips(int millis, Object... nameAndMillis) throws IllegalAccessException {
        played.clear();
        Map<String, Integer> times = new HashMap<>();
        for (int i = 0; i < nameAndMillis.length; i += 2) times.put((String) nameAndMillis[i], (Integer) nameAndMillis[i + 1]);
        Map<DataSource, String> names = new HashMap<>();
        for (Field f : R.raw.class.getFields()) {
            Uri uri = Uri.parse("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + f.getInt(null));
            names.put(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri), f.getName());
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String name = names.get(source);
            played.add(name);
            return new ShadowMediaPlayer.MediaInfo(times.getOrDefault(name, millis), 0);
        });
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void tap(RecyclerView list, int position) {
        idle(0);
        View cell = list.getLayoutManager().findViewByPosition(position);
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the screen's share button and checks the chooser offers a text naming the app and its store link. */
    static void assertSharesTheApp(Activity screen) {
        screen.findViewById(R.id.rl_share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Kabuto Ixdelia Belt"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.ixdelia.kabuto"));
    }

    /** The class name of the screen that the activity started last, taking it off the list. */
    static String startedScreen(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static boolean released(MediaPlayer player) {
        return shadowOf(player).getState() == ShadowMediaPlayer.State.END;
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
