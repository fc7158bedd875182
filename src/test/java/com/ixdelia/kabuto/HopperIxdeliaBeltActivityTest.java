/*
 * Robolectric tests of HopperIxdeliaBeltActivity that drive its buttons, move time with Kit.idle
 * and read Kit.played as the clip names in play order. They cover inserting the punch or kick
 * mode, swapping modes, the change button's waiting loop with its alternating jump and attack,
 * clock up, leaving by back or by another tile, sharing, tile navigation behind an interstitial,
 * analytics screen names and the ad that follows a sequence. Each test starts from the fresh
 * screen built in open, and tests that need punch already in place call insertPunch first.
 */
package com.ixdelia.kabuto;

import static com.ixdelia.kabuto.Kit.clips;
import static com.ixdelia.kabuto.Kit.idle;
import static com.ixdelia.kabuto.Kit.image;
import static com.ixdelia.kabuto.Kit.played;
import static com.ixdelia.kabuto.Kit.released;
import static com.ixdelia.kabuto.Kit.shown;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;

import com.ixdelia.kabuto.utils.DataGlobal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HopperIxdeliaBeltActivityTest {
    private ActivityController<HopperIxdeliaBeltActivity> screen;
    private HopperIxdeliaBeltActivity belt;

    /**
     * clips and the static statusAds flag are set before buildActivity so both are in force from
     * onCreate; statusAds has to be reset here because other tests leave it false.
     */
    @Before
    public void open() throws Exception {
        clips(1000, "h_ph_2", 6000);
        DataGlobal.statusAds = true;
        screen = Robolectric.buildActivity(HopperIxdeliaBeltActivity.class).setup();
        belt = screen.get();
        idle(10);
    }

    /**
     * The cast assumes rlBackground's background is a ColorDrawable; the punch and kick colour
     * resources are compared against this value.
     */
    private int background() {
        return ((ColorDrawable) belt.rlBackground.getBackground()).getColor();
    }

    /**
     * Clicks punch and waits 8000 ms for the insert sequence to run, then clears played so a
     * test's assertions see only the clips its own steps start.
     */
    private void insertPunch() {
        belt.btnPunch.performClick();
        idle(8000);
        played.clear();
    }

    @Test
    public void punchSlidesInAndItsRingBlinksUntilTheChainEnds() {
        // At the click itself the background takes the punch colour, the full punch image shows
        // and the punch button is disabled and dimmed to half alpha.
        belt.btnPunch.performClick();
        assertEquals(belt.getResources().getColor(R.color.h_punch), background());
        assertTrue(shown(belt.hFull));
        assertEquals(R.drawable.im_hopper_p_full, image(belt.hFull));
        assertFalse(belt.btnPunch.isEnabled());
        assertEquals(0.5f, belt.btnPunch.getAlpha(), 0f);

        // One millisecond later the full image has given way to the driver, body and both ring
        // images, and only the punch change button is enabled.
        idle(1);
        assertFalse(shown(belt.hFull));
        assertTrue(shown(belt.hDriver) && shown(belt.hBody1) && shown(belt.hRing) && shown(belt.hRingDasar));
        assertEquals(R.drawable.im_hopper_p_1, image(belt.hDriver));
        assertEquals(R.drawable.im_hopper_p_link_1, image(belt.hRing));
        assertEquals(R.drawable.im_hopper_p_link_2, image(belt.hRingDasar));
        assertTrue(belt.btnChangePunch.isEnabled() && !belt.btnChangeKick.isEnabled());
        // blink1's start time serves as the probe for the ring's blink: it must not move within
        // 1400 ms and must move within a further 1000 ms.
        long blink = belt.blink1.getStartTime();
        idle(1400);
        assertEquals("waits 1500 ms between blinks", blink, belt.blink1.getStartTime());
        idle(1000);
        assertNotEquals("then blinks again", blink, belt.blink1.getStartTime());
        assertFalse(shown(belt.llPunch));

        // By 8401 ms after the click (1 + 1400 + 1000 + 6000) both clips have played, the punch
        // controls are shown and clock up is enabled; a start time unchanged 4000 ms later shows
        // the blink ends with the sequence.
        idle(6000);
        assertEquals(asList("h_insert_hopper", "h_ph_2"), played);
        assertTrue(shown(belt.llPunch) && !shown(belt.llKick));
        assertTrue(belt.btnClockUpPunch.isEnabled());
        blink = belt.blink1.getStartTime();
        idle(4000);
        assertEquals("the blink stopped", blink, belt.blink1.getStartTime());
    }

    @Test
    public void theOtherModeSlidesTheCurrentOneOutAndGoesInASecondLater() {
        // With punch in, the kick click first hides the driver and shows the full image; the
        // background still has the punch colour at 901 ms and the kick colour at 1101 ms, and by
        // then the buttons' enabled state and alpha have swapped.
        insertPunch();
        belt.btnKick.performClick();
        assertFalse(shown(belt.hDriver));
        assertTrue(shown(belt.hFull));
        assertFalse(belt.btnKick.isEnabled());
        idle(1);
        idle(900);
        assertEquals(belt.getResources().getColor(R.color.h_punch), background());
        idle(200);
        assertEquals(belt.getResources().getColor(R.color.h_kick), background());
        assertEquals(R.drawable.im_hopper_k_full, image(belt.hFull));
        assertTrue(belt.btnPunch.isEnabled());
        assertEquals(1f, belt.btnPunch.getAlpha(), 0f);
        assertEquals(0.5f, belt.btnKick.getAlpha(), 0f);
        // At 4101 ms in total the kick ring image, the kick clip and the kick controls are in
        // place and the punch ones are gone.
        idle(3000);
        assertEquals(R.drawable.im_hopper_k_link_1, image(belt.hRing));
        assertEquals(asList("h_insert_hopper", "h_kh_2"), played);
        assertTrue(shown(belt.llKick) && !shown(belt.llPunch));
    }

    @Test
    public void changeLoopsTheWaitingClipThenAlternatesTheJumpAndTheAttack() {
        // The first change click switches both body images to their _c variants, disables clock up
        // and restarts blink1 on the ring; within 2500 ms the waiting clip is heard three times,
        // and the player captured at the click must be released by then.
        insertPunch();
        belt.btnChangePunch.performClick();
        assertEquals(R.drawable.im_hopper_p_body_1_c, image(belt.hBody1));
        assertEquals(R.drawable.im_hopper_p_body_2_c, image(belt.hBody2));
        assertFalse(belt.btnClockUpPunch.isEnabled());
        assertEquals(belt.blink1, belt.hRing.getAnimation());
        MediaPlayer waiting = belt.mpWaiting;
        idle(2500);
        assertEquals(asList("h_waiting", "h_waiting", "h_waiting"), played);
        assertTrue("each ended pass of the loop is released", released(waiting));

        // The second click returns the bodies to their _n images and plays the jump clip once,
        // after which clock up and the punch controls come back.
        belt.btnChangePunch.performClick();
        assertEquals(R.drawable.im_hopper_p_body_1_n, image(belt.hBody1));
        assertEquals(R.drawable.im_hopper_p_body_2_n, image(belt.hBody2));
        idle(5000);
        assertEquals(asList("h_waiting", "h_waiting", "h_waiting", "h_ph_r_jump"), played);
        assertTrue(belt.btnClockUpPunch.isEnabled() && shown(belt.llPunch));

        // After clearing, the next click pair gives one waiting pass and then both punch attack
        // clips, and the pair after that ends on the jump again, so the result alternates between
        // jump and attack.
        played.clear();
        belt.btnChangePunch.performClick();
        belt.btnChangePunch.performClick();
        idle(5000);
        assertEquals(asList("h_waiting", "h_ph_r_punch_1", "h_ph_r_punch_2"), played);
        assertTrue(belt.btnClockUpPunch.isEnabled());

        belt.btnChangePunch.performClick();
        belt.btnChangePunch.performClick();
        assertEquals("h_ph_r_jump", played.get(played.size() - 1));
    }

    @Test
    public void kickTakesItsOwnImagesAndClips() {
        belt.btnKick.performClick();
        idle(3000);
        assertEquals(R.drawable.im_hopper_k_1, image(belt.hDriver));
        belt.btnChangeKick.performClick();
        assertEquals(R.drawable.im_hopper_k_body_1_c, image(belt.hBody1));
        belt.btnChangeKick.performClick();
        assertEquals(R.drawable.im_hopper_k_body_1_n, image(belt.hBody1));
        idle(2000);
        belt.btnChangeKick.performClick();
        belt.btnChangeKick.performClick();
        idle(3000);
        assertEquals(asList("h_insert_hopper", "h_kh_2", "h_waiting", "h_kh_r_jump", "h_waiting", "h_kh_r_kick_1",
                "h_kh_r_kick_2"), played);
    }

    @Test
    public void clockUpPlaysItsThreeClipsWithTheControlsHidden() {
        insertPunch();
        belt.btnClockUpPunch.performClick();
        assertFalse(shown(belt.llPunch) || shown(belt.llKick));
        assertEquals(belt.blink1, belt.hRing.getAnimation());
        idle(2500);
        assertFalse(shown(belt.llPunch));
        idle(1000);
        assertEquals(asList("kabuto_clock_up", "h_clockup_2", "kabuto_clock_over"), played);
        assertTrue(shown(belt.llPunch));
    }

    @Test
    public void backStopsTheSoundAndLeaves() {
        insertPunch();
        belt.btnChangePunch.performClick();
        MediaPlayer waiting = belt.mpWaiting;
        belt.onBackPressed();
        assertTrue(belt.isFinishing());
        assertTrue(released(waiting));
        idle(5000);
        assertEquals(asList("h_waiting"), played);
    }

    @Test
    public void leavingForKabutoStopsTheSoundAndTheAdOnceDestroyed() {
        insertPunch();
        belt.btnChangePunch.performClick();
        DataGlobal.statusAds = false;
        belt.findViewById(R.id.rl_kabuto).performClick();
        assertTrue(belt.isFinishing());
        screen.pause().stop().destroy();
        ShadowLog.clear();
        idle(20000);
        assertEquals(asList("h_waiting"), played);
        assertTrue(ShadowLog.getLogsForTag("VunglePub").isEmpty());
    }

    @Test
    public void shareOffersTheAppAndItsStoreLink() {
        Kit.assertSharesTheApp(belt);
    }

    @Test
    public void theScreenChangesAfterALoadedInterstitialOrAtOnce() {
        belt.findViewById(R.id.rl_ringtone).performClick();
        assertNull(shadowOf(belt).getNextStartedActivity());
        idle(1);
        assertEquals(RingtoneActivity.class.getName(), Kit.startedScreen(belt));
        assertFalse(belt.isFinishing());

        belt.findViewById(R.id.rl_kabuto).performClick();
        assertEquals(KabutoIxdeliaBeltActivity.class.getName(), Kit.startedScreen(belt));
        assertTrue(belt.isFinishing());
    }

    @Test
    public void openingTheScreenReportsItsNameToBothAnalytics() {
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("screen=Hopper Belt"));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("screen_name=hopper_belt"));
    }

    @Test
    public void theBannerShowsOnceLoadedAndAnAdFollowsFifteenSecondsAfterASequence() {
        assertTrue(shown(belt.adView));
        belt.btnPunch.performClick();
        idle(8000);
        ShadowLog.clear();
        idle(13500);
        assertTrue(ShadowLog.getLogsForTag("VunglePub").isEmpty());
        idle(1000);
        assertEquals("playAd PLACEHOLDER_PLACEMENT", ShadowLog.getLogsForTag("VunglePub").get(0).msg);
    }
}
