/*
 * Robolectric tests of KabutoIxdeliaBeltActivity: picking a form from the icon list flies it in
 * and mounts its parts, the stag button casts off and extends the list with attacks, and Rider
 * Kick and Clock Up run a three-button count. The tests also cover ejecting one form for another,
 * back and destroy stopping sound and ads, tile navigation behind an interstitial, analytics
 * screen names, finishAll and the uncaught exception handler. Time moves only through Kit.idle,
 * and Kit.played, compared against clip names, gives the order of sounds; the static
 * DataGlobal.statusAds is reset in open because several tests leave it false.
 */
package com.ixdelia.kabuto;

import static com.ixdelia.kabuto.Kit.clips;
import static com.ixdelia.kabuto.Kit.idle;
import static com.ixdelia.kabuto.Kit.image;
import static com.ixdelia.kabuto.Kit.played;
import static com.ixdelia.kabuto.Kit.released;
import static com.ixdelia.kabuto.Kit.shown;
import static com.ixdelia.kabuto.Kit.tap;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.media.MediaPlayer;

import com.ixdelia.kabuto.utils.DataGlobal;
import com.ixdelia.kabuto.utils.ModelData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KabutoIxdeliaBeltActivityTest {
    private ActivityController<KabutoIxdeliaBeltActivity> screen;
    private KabutoIxdeliaBeltActivity belt;

    @Before
    public void open() throws Exception {
        // clips is given the two mount clips of the forms before buildActivity, so its settings
        // apply from the first sound the screen plays.
        clips(1000, "kabuto_ixdelia", 3000, "kabuto_dark_ixdelia", 3000);
        DataGlobal.statusAds = true;
        screen = Robolectric.buildActivity(KabutoIxdeliaBeltActivity.class).setup();
        belt = screen.get();
        idle(10);
    }

    /**
     * List positions are 0 Kabuto and 1 Dark Kabuto, and after a cast off also 2 Rider Kick and 3
     * Clock Up, as listNames confirms in the tests below.
     */
    private void choose(int position) {
        belt.btnIconKabuto.performClick();
        tap(belt.gv, position);
    }

    /**
     * Mounts Kabuto, waits out 5000 ms, then clicks the stag twice, the first click starting the
     * waiting loop and the second finishing the cast off, and clears played once 2000 ms have
     * passed.
     */
    private void mountAndCastOff() {
        choose(0);
        idle(5000);
        belt.btnStag.performClick();
        belt.btnStag.performClick();
        idle(2000);
        played.clear();
    }

    /** The stag images shown while the looper runs for the given time, each once per change. */
    private List<Integer> stagFrames(int millis) {
        // Over 5000 ms this takes 100 samples, one every 50 ms, and appends a frame only when it
        // differs from the last one kept.
        List<Integer> frames = new ArrayList<>();
        for (int t = 0; t < millis; t += 50) {
            idle(50);
            int frame = image(belt.imStag);
            if (frames.isEmpty() || frames.get(frames.size() - 1) != frame) frames.add(frame);
        }
        return frames;
    }

    private List<String> listNames() {
        List<String> names = new ArrayList<>();
        for (ModelData model : belt.modelList) names.add(model.title);
        return names;
    }

    @Test
    public void choosingKabutoFliesItInAndMountsItsParts() {
        belt.btnIconKabuto.performClick();
        assertEquals(asList("Kabuto", "Dark Kabuto"), listNames());
        tap(belt.gv, 0);
        assertFalse(shown(belt.gv));
        assertEquals(R.drawable.ic_kabuto, image(belt.imIconKabuto));
        assertTrue(shown(belt.imFly));
        assertEquals(R.drawable.im_kabuto_fly, image(belt.imFly));

        idle(1);
        assertEquals(R.drawable.im_kabuto_full, image(belt.imFull));
        assertFalse(shown(belt.imFull));
        assertTrue(shown(belt.imPartA) && shown(belt.imPartB3) && shown(belt.imStag));
        assertEquals(R.drawable.im_body_kabuto_a, image(belt.imPartA));
        assertEquals(R.drawable.im_body_kabuto_c1, image(belt.imStag));
        assertTrue(shown(belt.imSiluetCenter));
        assertEquals(R.drawable.im_siluet_kabuto_red_center, image(belt.imSiluetCenter));
        assertTrue(belt.btnStag.isEnabled());
        assertEquals("one margin however often the list is built", 1, belt.gv.getItemDecorationCount());

        // By 3001 ms the silhouette and effect background are hidden again; played starts with two
        // button clicks, one for opening the list and one for the cell tap, then the fly effect,
        // the fly stop and the form's mount clip.
        idle(3000);
        assertFalse(shown(belt.imSiluetCenter) || shown(belt.imEfectBg));
        assertEquals(R.drawable.im_efect_7_mod, image(belt.imEfectBg));
        assertEquals(asList("extra_button_click", "extra_button_click", "kabuto_fly_efect", "kabuto_fly_stop",
                "kabuto_ixdelia"), played);
    }

    @Test
    public void darkKabutoTakesItsOwnImagesAndClips() {
        choose(1);
        assertEquals(R.drawable.ic_dark_kabuto, image(belt.imIconKabuto));
        assertEquals(R.drawable.im_dark_kabuto_fly, image(belt.imFly));
        idle(1);
        assertEquals(R.drawable.im_dark_kabuto_full, image(belt.imFull));
        assertEquals(R.drawable.im_body_dark_a, image(belt.imPartA));
        assertEquals(R.drawable.im_body_dark_c1, image(belt.imStag));
        assertEquals(R.drawable.im_siluet_dark_red_center, image(belt.imSiluetCenter));
        idle(3000);
        assertEquals(asList("kabuto_fly_efect", "kabuto_dark_fly_stop", "kabuto_dark_ixdelia"), played.subList(2, 5));

        // Its cast off also uses the dark stag frames and dark waiting and finish clips, and
        // leaves the dark moved b3 part.
        belt.btnStag.performClick();
        assertEquals(R.drawable.im_body_dark_c2, image(belt.imStag));
        idle(1500);
        belt.btnStag.performClick();
        idle(3000);
        assertEquals(R.drawable.im_body_dark_b3_move, image(belt.imPartB3));
        assertTrue(played.containsAll(asList("kabuto_dark_waiting_cast_off", "kabuto_dark_waiting_cast_off_repeat",
                "kabuto_dark_cast_off_finish")));
    }

    @Test
    public void theStagCastsOffAndTurnsTheListIntoTheAttackList() {
        choose(0);
        idle(5000);
        played.clear();
        belt.btnStag.performClick();
        assertEquals(R.drawable.im_body_kabuto_c2, image(belt.imStag));
        assertEquals(asList("kabuto_click_stag", "kabuto_waiting_cast_off"), played);
        idle(1500);
        MediaPlayer waiting = belt.mpWaiting;
        idle(1000);
        assertTrue("each ended pass of the loop is released", released(waiting));
        assertEquals(asList("kabuto_waiting_cast_off_repeat", "kabuto_waiting_cast_off_repeat"), played.subList(2, 4));

        // The second click disables the stag and keeps it disabled, shows c3 and then c4 after 300
        // ms together with the moved b3 part, and leaves the finish clip as the last sound even
        // 5000 ms later; the list then gains Rider Kick and Clock Up.
        belt.btnStag.performClick();
        assertFalse(belt.btnStag.isEnabled());
        assertEquals(R.drawable.im_body_kabuto_c3, image(belt.imStag));
        idle(300);
        assertEquals(R.drawable.im_body_kabuto_c4, image(belt.imStag));
        assertEquals(R.drawable.im_body_kabuto_b3_move, image(belt.imPartB3));
        assertEquals("kabuto_cast_off_finish", played.get(played.size() - 1));
        idle(5000);
        assertEquals("the waiting loop stopped", "kabuto_cast_off_finish", played.get(played.size() - 1));
        assertFalse(belt.btnStag.isEnabled());
        assertEquals(asList("Kabuto", "Dark Kabuto", "Rider Kick", "Clock Up"), listNames());
    }

    @Test
    public void riderKickCountsInThenRunsTheStagAndTheFinish() {
        mountAndCastOff();
        choose(2);
        assertFalse(belt.btnIconKabuto.isEnabled());
        assertTrue(shown(belt.btnOne));
        assertEquals(R.drawable.im_siluet_kabuto_green_center, image(belt.imSiluetCenter));
        belt.btnOne.performClick();
        idle(1000);
        assertTrue(shown(belt.btnTwo) && !shown(belt.btnOne));
        belt.btnTwo.performClick();
        idle(1000);
        assertTrue(shown(belt.btnThree) && !shown(belt.btnTwo));
        belt.btnThree.performClick();
        idle(1000);
        assertFalse(shown(belt.btnThree));

        // The stag then sweeps back from c4 to c1 and forward to c4 again within 5000 ms, seven
        // distinct frames.
        assertEquals(asList(R.drawable.im_body_kabuto_c4, R.drawable.im_body_kabuto_c3, R.drawable.im_body_kabuto_c2,
                R.drawable.im_body_kabuto_c1, R.drawable.im_body_kabuto_c2, R.drawable.im_body_kabuto_c3,
                R.drawable.im_body_kabuto_c4), stagFrames(5000));
        idle(3000);
        // Repeat passes of the waiting loop are dropped so only the fixed steps are compared: the
        // three count clips, the after-click clip, a stag click pair with its waiting clip, and
        // the rider kick intro and attack.
        played.removeIf("kabuto_waiting_cast_off_repeat"::equals);
        assertEquals(asList("extra_button_click", "extra_button_click", "kabuto_attack_1", "kabuto_attack_2",
                "kabuto_attack_3", "kabuto_attack_after_click_3", "kabuto_click_stag", "kabuto_waiting_cast_off",
                "kabuto_click_stag", "kabuto_attack_intro_rider_kick", "kabuto_attack_rider_kick"), played);
        assertTrue(belt.btnIconKabuto.isEnabled());
        assertFalse(shown(belt.imSiluetCenter));
    }

    @Test
    public void clockUpPlaysItsClipBeforeTheCountAndTheClockOverAfter() {
        mountAndCastOff();
        choose(3);
        assertFalse(shown(belt.btnOne));
        idle(1000);
        assertTrue(shown(belt.btnOne));
        belt.btnOne.performClick();
        idle(1000);
        belt.btnTwo.performClick();
        idle(1000);
        belt.btnThree.performClick();
        idle(11000);
        assertEquals("kabuto_clock_up", played.get(2));
        assertEquals(asList("kabuto_attack_rider_kick", "kabuto_clock_over"), played.subList(played.size() - 2, played.size()));
        assertTrue(belt.btnIconKabuto.isEnabled());
    }

    @Test
    public void choosingAnotherFormEjectsTheOneOnTheBelt() {
        choose(0);
        idle(5000);
        played.clear();
        choose(1);
        assertFalse(shown(belt.imPartA) || shown(belt.imStag));
        assertTrue(shown(belt.imFull));
        assertEquals(R.drawable.im_kabuto_full, image(belt.imFull));
        assertEquals(R.drawable.ic_dark_kabuto, image(belt.imIconKabuto));
        idle(1000);
        idle(5000);
        assertEquals(R.drawable.im_body_dark_a, image(belt.imPartA));
        assertEquals(asList("extra_button_click", "extra_button_click", "kabuto_put_on", "kabuto_release_out",
                "kabuto_fly_efect", "kabuto_dark_fly_stop", "kabuto_dark_ixdelia"), played);
    }

    @Test
    public void backClosesAnOpenListFirstThenStopsTheSoundAndLeaves() {
        choose(0);
        idle(5000);
        belt.btnIconKabuto.performClick();
        belt.onBackPressed();
        assertFalse(shown(belt.gv));
        assertFalse(belt.isFinishing());

        belt.btnStag.performClick();
        MediaPlayer intro = belt.mpIntro;
        belt.onBackPressed();
        assertTrue(belt.isFinishing());
        assertNull(belt.mpIntro);
        assertTrue(released(intro));
        int count = played.size();
        idle(5000);
        assertEquals("the waiting loop stopped", count, played.size());
    }

    @Test
    public void destroyingTheScreenWithoutBackStopsTheSoundAndTheAd() {
        mountAndCastOff();
        choose(0);
        idle(5000);
        belt.btnStag.performClick();
        int count = played.size();
        screen.pause().stop().destroy();
        ShadowLog.clear();
        idle(20000);
        assertEquals(count, played.size());
        assertTrue(ShadowLog.getLogsForTag("VunglePub").isEmpty());
    }

    @Test
    public void shareOffersTheAppAndItsStoreLink() {
        Kit.assertSharesTheApp(belt);
    }

    @Test
    public void aLoadedInterstitialShowsBeforeTheScreenChangesThenAdsPause() {
        belt.findViewById(R.id.rl_ringtone).performClick();
        assertNull(shadowOf(belt).getNextStartedActivity());
        idle(1);
        assertEquals(RingtoneActivity.class.getName(), Kit.startedScreen(belt));
        assertFalse(DataGlobal.statusAds);
        idle(14900);
        assertFalse(DataGlobal.statusAds);
        idle(75100);
        assertTrue(DataGlobal.statusAds);

        belt.findViewById(R.id.rl_hopper).performClick();
        assertEquals(HopperIxdeliaBeltActivity.class.getName(), Kit.startedScreen(belt));
    }

    @Test
    public void withAdsPausedTheScreenChangesAtOnce() {
        DataGlobal.statusAds = false;
        belt.findViewById(R.id.rl_hopper).performClick();
        assertEquals(HopperIxdeliaBeltActivity.class.getName(), Kit.startedScreen(belt));
    }

    @Test
    public void openingTheScreenReportsItsNameToBothAnalytics() {
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("screen=Kabuto Belt"));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("screen_name=kabuto_belt"));
    }

    @Test
    public void theBannerShowsOnceLoadedAndAnAdFollowsFifteenSecondsAfterASequence() {
        assertTrue(shown(belt.adView));
        mountAndCastOff();
        ShadowLog.clear();
        idle(13000);
        assertTrue(ShadowLog.getLogsForTag("VunglePub").isEmpty());
        idle(2000);
        assertEquals("playAd PLACEHOLDER_PLACEMENT", ShadowLog.getLogsForTag("VunglePub").get(0).msg);
    }

    @Test
    public void finishAllFinishesEveryOpenScreenOfItsClass() {
        KabutoIxdeliaBeltActivity second = Robolectric.buildActivity(KabutoIxdeliaBeltActivity.class).setup().get();
        HopperIxdeliaBeltActivity hopper = Robolectric.buildActivity(HopperIxdeliaBeltActivity.class).setup().get();
        KabutoIxdeliaBeltActivity.finishAll();
        assertTrue(belt.isFinishing() && second.isFinishing());
        assertFalse(hopper.isFinishing());
        HopperIxdeliaBeltActivity.finishAll();
        assertTrue(hopper.isFinishing());
    }

    @Test
    public void theExceptionHandlerPrintsEveryUncaughtException() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof KabutoIxdeliaBeltActivity.MyUncaughtExceptionHandler);
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            handler.uncaughtException(Thread.currentThread(), new OutOfMemoryError("heap full"));
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("broken"));
        } finally {
            System.setErr(err);
        }
        assertTrue(printed.toString().contains("OutOfMemoryError: heap full"));
        assertTrue(printed.toString().contains("IllegalStateException: broken"));

        // With a recording handler installed first, two more screens are built; one uncaught
        // exception must then reach the recording handler exactly once, so building the screen
        // twice does not make the error pass through twice.
        List<Throwable> passedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
        Robolectric.buildActivity(KabutoIxdeliaBeltActivity.class).setup();
        Robolectric.buildActivity(KabutoIxdeliaBeltActivity.class).setup();
        Throwable error = new IllegalStateException("broken");
        System.setErr(new PrintStream(new ByteArrayOutputStream()));
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
        } finally {
            System.setErr(err);
        }
        assertEquals("passed on once to the handler it replaced", asList(error), passedOn);
    }
}
