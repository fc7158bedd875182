/*
 * Tests the ringtone screen: a list of 35 cells with names and icons, a tap that plays a cell's
 * clip and stops the one before, and a back press that drops the player. Clip names go to
 * Kit.played, and the activity's mpRingtone field is read directly to follow the current player.
 */
package com.ixdelia.kabuto;

import static com.ixdelia.kabuto.Kit.clips;
import static com.ixdelia.kabuto.Kit.image;
import static com.ixdelia.kabuto.Kit.played;
import static com.ixdelia.kabuto.Kit.tap;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class RingtoneActivityTest {
    private static void assertCell(RecyclerView list, int position, String name, int icon) {
        // A RecyclerView only lays out cells near the visible area. Scrolling, then idle(0) to run
        // the pending layout, keeps findViewByPosition from giving null for far positions such as
        // 34.
        list.scrollToPosition(position);
        Kit.idle(0);
        View cell = list.getLayoutManager().findViewByPosition(position);
        assertEquals(name, ((TextView) cell.findViewById(R.id.tv_grid)).getText().toString());
        assertEquals(icon, image((ImageView) cell.findViewById(R.id.img_grid)));
    }

    @Test
    public void listsTheRingtonesAndATapPlaysOneStoppingTheLast() throws Exception {
        // Set before the activity is built, so every player it makes gets a one-second clip and is
        // recorded.
        clips(1000);
        RingtoneActivity ringtones = Robolectric.buildActivity(RingtoneActivity.class).setup().get();
        RecyclerView list = ringtones.findViewById(R.id.recyclerview);
        assertEquals(35, list.getAdapter().getItemCount());
        assertCell(list, 0, "Waiting Hopper", R.drawable.ic_hopper_kick);
        assertCell(list, 7, "Punch Hopper", R.drawable.ic_hopper_punch);
        assertCell(list, 34, "Waiting Cast Off 4", R.drawable.ic_dark_kabuto);

        tap(list, 34);
        MediaPlayer first = ringtones.mpRingtone;
        // tap looks the cell up by position, so position 0 must be laid out again after the
        // earlier tap at 34.
        list.scrollToPosition(0);
        tap(list, 0);
        assertEquals(asList("kabuto_dark_waiting_cast_off_repeat", "h_waiting"), played);
        // The first player must be released once the second starts.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(ringtones.mpRingtone).getState());

        ringtones.onBackPressed();
        assertNull(ringtones.mpRingtone);
        assertTrue(ringtones.isFinishing());
    }
}
