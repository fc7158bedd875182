/*
 * Runs a screen where the user inserts a punch or kick variant of an on-screen device and plays
 * its sound and ring-blink sequences, with banner, interstitial and fallback ads around it. Button
 * listeners set statusKick and start slide animations on hFull. Animation listeners then reveal
 * the layered parts, and MediaPlayer completion listeners chain clip after clip until resetAll
 * ends the step. The Boolean flags, countAttack and the two handler/runnable pairs are shared
 * state across these callbacks. Leaving the screen goes through interstitialAdsCheck, which either
 * shows a loaded interstitial and navigates when it closes, or navigates at once.
 */
package com.ixdelia.kabuto;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixdelia.kabuto.utils.DataGlobal;
import com.ixdelia.kabuto.utils.FireBaseAnalytics;
import com.ixdelia.kabuto.utils.GoogleAnalyticsRequest;
import com.master.glideimageview.GlideImageView;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VunglePub;

import java.util.ArrayList;

/**
 * Each instance is tracked in a static list for finishAll, and after onCreate every flow is driven
 * by click, animation, media and ad callbacks.
 */
public class HopperIxdeliaBeltActivity extends AppCompatActivity {

    /**
     * Holds every instance that has run onCreate and not yet onDestroy, so finishAll can close all
     * open copies of this screen for any caller.
     */
    private static ArrayList<HopperIxdeliaBeltActivity> activities = new ArrayList<>();

    /**
     * Calls finish on each tracked instance; the instance leaves the list later, in onDestroy, not
     * here.
     */
    public static void finishAll() {
        for (final HopperIxdeliaBeltActivity activity : activities) {
            activity.finish();
        }
    }

    /**
     * btnKick and btnPunch insert a variant, the change pair toggle the change state, the clock-up
     * pair replay the clock-up sequence, and rlBackground takes the variant's color.
     */
    RelativeLayout btnKabuto, btnKick, btnPunch, btnClockUpPunch, btnClockUpKick, btnChangePunch, btnChangeKick, rlBackground;
    LinearLayout llPunch, llKick;
    /**
     * Layered images of the device: the loaders set their drawables, buildHideAll and
     * buildShowHopper switch their visibility, and hFull carries the slide animations.
     */
    GlideImageView hDriver, hBody1, hBody2, hRing, hBlock, hFull, hRingDasar;
    /**
     * The slide animations lead on to buildShowHopper or buildCheckInsert, and the blink ones keep
     * the ring blinking while statusBlink is true.
     */
    Animation leftIn, leftOut, rightIn, rightOut, blink1, blink2;

    AdView adView;
    InterstitialAd interstitial;

    /**
     * Schedules showAds 15 seconds after a resetAll; onDestroy cancels whichever runnable the
     * field holds at that time.
     */
    private Handler myHandlerAds;
    private Runnable myRunnableAds;

    /**
     * Runs the delayed ring-blink and re-insert steps; each use replaces both fields with a new
     * handler and runnable.
     */
    private Handler myHandlerOther;
    private Runnable myRunnableOther;

    /**
     * mpIntro holds the current step of a chained sequence and mpWaiting the looping waiting clip;
     * releaseSound nulls whichever field still points at a finished player.
     */
    MediaPlayer mpIntro, mpClock, mpWaiting;

    @Override
    public void onBackPressed() {
        // After the default back handling, clearSound stops the clips so they do not keep playing
        // once the user leaves.
        super.onBackPressed();
        clearSound();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here so finishAll can reach this instance until onDestroy removes it.
        activities.add(this);
        setContentView(R.layout.activity_hopper);

        btnKabuto = (RelativeLayout) findViewById(R.id.rl_kabuto);
        btnKick = (RelativeLayout) findViewById(R.id.rl_hopper_kick);
        btnPunch = (RelativeLayout) findViewById(R.id.rl_hopper_punch);

        btnClockUpPunch = (RelativeLayout) findViewById(R.id.rl_clock_up_punch);
        btnClockUpKick = (RelativeLayout) findViewById(R.id.rl_clock_up_kick);

        btnChangePunch = (RelativeLayout) findViewById(R.id.rl_change_punch);
        btnChangeKick = (RelativeLayout) findViewById(R.id.rl_change_kick);

        rlBackground = (RelativeLayout) findViewById(R.id.rl_background);

        llPunch = (LinearLayout) findViewById(R.id.ll_invisible_punch);
        llKick = (LinearLayout) findViewById(R.id.ll_invisible_kick);

        hDriver = (GlideImageView) findViewById(R.id.im_dasar);
        hBody1 = (GlideImageView) findViewById(R.id.im_body_1);
        hBody2 = (GlideImageView) findViewById(R.id.im_body_2);
        hRing = (GlideImageView) findViewById(R.id.im_ring);
        hBlock = (GlideImageView) findViewById(R.id.im_block);
        hFull = (GlideImageView) findViewById(R.id.im_full);
        hRingDasar = (GlideImageView) findViewById(R.id.im_ring_dasar);

        // The placeholder runnables give onDestroy a handler and a runnable to cancel even if
        // nothing was ever scheduled.
        myHandlerAds = new Handler();		// alokasi untuk handler diriku sendiri
        this.myRunnableAds = new Runnable() {

            // method yang dijalankan pada saat handler dipanggil kembali
            public void run() {
            }
        };

        myHandlerOther = new Handler();		// alokasi untuk handler diriku sendiri
        this.myRunnableOther = new Runnable() {

            // method yang dijalankan pada saat handler dipanggil kembali
            public void run() {
            }
        };

        // Each sound method replaces its field with a new player before use.
        mpIntro = new MediaPlayer();
        mpClock = new MediaPlayer();
        mpWaiting = new MediaPlayer();

        buildAds();

        buildButton();
        buildAnimation();
        // Leaves the device hidden and the change and clock-up buttons disabled until a variant is
        // inserted.
        buildHideAll();

        // Reports this screen to both analytics helpers under the same location string.
        GoogleAnalyticsRequest.setRequestAnalytics(HopperIxdeliaBeltActivity.this,getResources().getString(R.string.loc_hopper));
        FireBaseAnalytics.setRequestAnalytics(HopperIxdeliaBeltActivity.this,getResources().getString(R.string.loc_hopper));
    }

    /**
     * statusKick selects the kick (true) or punch (false) drawables, clips and buttons.
     * statusInsert becomes true only in buildShowHopper and is never cleared, so after the first
     * insert every variant press slides the current one out first.
     */
    Boolean statusKick = false;
    Boolean statusInsert = false;
    /**
     * statusBlink keeps the ring blink loop going, and statusWaitingAttack keeps the waiting clip
     * restarting on completion.
     */
    Boolean statusBlink = true;
    Boolean statusWaitingAttack = true;
    /**
     * countAttack alternates between 0 and 1 to choose the jump or the attack sequence when the
     * change state is turned off; statusChange records whether that state is on.
     */
    int countAttack = 0;
    Boolean statusChange = false;

    /**
     * Toggles the change state on each press of either change button. Turning it on swaps in the
     * _c body images, loops the waiting clip and starts the ring blink. Turning it off stops the
     * waiting loop, restores the _n images, then plays the jump clip when countAttack is 0 and the
     * two-part attack sequence otherwise. Both paths disable clock-up. Only the off path ends in
     * resetAll, so clock-up stays disabled while the state is on.
     */
    private void buildChange() {
        btnClockUpPunch.setEnabled(false);
        btnClockUpKick.setEnabled(false);
        if (statusChange) {
            statusChange = false;
            // Stops the waiting loop that was started when the state was turned on.
            clearWaiting();

            if (statusKick) {
                hBody1.setImageResource(R.drawable.im_hopper_k_body_1_n);
                hBody2.setImageResource(R.drawable.im_hopper_k_body_2_n);
            } else {
                hBody1.setImageResource(R.drawable.im_hopper_p_body_1_n);
                hBody2.setImageResource(R.drawable.im_hopper_p_body_2_n);
            }
            // Example: the first release after an insert sees countAttack 0 and plays the jump
            // clip, whose end bumps it to 1. The next release plays the attack pair, whose end
            // wraps it back to 0.
            if (countAttack == 0) {
                soundJumpHoopper();
            } else {
                soundAttackHoopper(0);
            }
        } else {
            statusChange = true;
            // Set before soundWaiting so its completion listener keeps restarting the clip;
            // clearWaiting clears it again only while a waiting player is held.
            statusWaitingAttack = true;

            if (statusKick) {
                hBody1.setImageResource(R.drawable.im_hopper_k_body_1_c);
                hBody2.setImageResource(R.drawable.im_hopper_k_body_2_c);
            } else {
                hBody1.setImageResource(R.drawable.im_hopper_p_body_1_c);
                hBody2.setImageResource(R.drawable.im_hopper_p_body_2_c);
            }

            soundWaiting();
            buildEffectClockUp();
        }
    }

    private void buildNormal() {
        if (statusKick) {
            hBody1.setImageResource(R.drawable.im_hopper_k_body_1_n);
            hBody2.setImageResource(R.drawable.im_hopper_k_body_2_n);
        } else {
            hBody1.setImageResource(R.drawable.im_hopper_p_body_1_c);
            hBody2.setImageResource(R.drawable.im_hopper_p_body_2_c);
        }
    }

    /**
     * Ends the blink loop by dropping any running animation and showing the first link image of
     * the current variant.
     */
    private void buildRingNormal() {
        hRing.clearAnimation();
        if (statusKick) {
            hRing.setImageResource(R.drawable.im_hopper_k_link_1);
        } else {
            hRing.setImageResource(R.drawable.im_hopper_p_link_1);
        }
    }

    /**
     * Schedules the second link image and blink2 for 1.5 seconds later; the blink2 listener calls
     * this again while statusBlink holds.
     */
    private void buildRing1 () {
        myHandlerOther = new Handler();		// alokasi untuk handler diriku sendiri
        this.myRunnableOther = new Runnable() {

            // method yang dijalankan pada saat handler dipanggil kembali
            public void run() {
                if (statusKick) {
                    hRing.setImageResource(R.drawable.im_hopper_k_link_2);
                } else {
                    hRing.setImageResource(R.drawable.im_hopper_p_link_2);
                }
                hRing.startAnimation(blink2);
            }
        };

        myHandlerOther.postDelayed(myRunnableOther, 1500);
    }

    /**
     * Schedules the first link image and blink1 for 1.5 seconds later. It is reached from the
     * blink1 listener, so while statusBlink is true blink1 repeats with a 1.5 second pause between
     * runs.
     */
    private void buildRing2 () {
        myHandlerOther = new Handler();		// alokasi untuk handler diriku sendiri
        this.myRunnableOther = new Runnable() {

            // method yang dijalankan pada saat handler dipanggil kembali
            public void run() {
                if (statusKick) {
                    hRing.setImageResource(R.drawable.im_hopper_k_link_1);
                } else {
                    hRing.setImageResource(R.drawable.im_hopper_p_link_1);
                }
                hRing.startAnimation(blink1);
            }
        };

        myHandlerOther.postDelayed(myRunnableOther, 1500);
    }

    /**
     * Hides every device layer and both clock-up overlays, disables the change and clock-up
     * buttons, and resets countAttack and statusChange. Each insert or removal therefore starts
     * the change sequences again from the jump clip.
     */
    private void buildHideAll() {
        hDriver.setVisibility(View.GONE);
        hBody1.setVisibility(View.GONE);
        hBody2.setVisibility(View.GONE);
        hBlock.setVisibility(View.GONE);
        hRing.setVisibility(View.GONE);
        hFull.setVisibility(View.GONE);
        hRingDasar.setVisibility(View.GONE);

        btnClockUpPunch.setEnabled(false);
        btnClockUpKick.setEnabled(false);

        llPunch.setVisibility(View.GONE);
        llKick.setVisibility(View.GONE);
        btnChangePunch.setEnabled(false);
        btnChangeKick.setEnabled(false);

        countAttack = 0;
        statusChange = false;
    }

    /**
     * Sets every punch drawable and the background color first, then hides all layers;
     * buildShowHopper shows them later, when the slide-in ends.
     */
    private void buildPunchHopper() {
        rlBackground.setBackgroundResource(R.color.h_punch);
        hDriver.setImageResource(R.drawable.im_hopper_p_1);
        hBody1.setImageResource(R.drawable.im_hopper_p_body_1_n);
        hBody2.setImageResource(R.drawable.im_hopper_p_body_2_n);
        hBlock.setImageResource(R.drawable.im_hopper_p_2);
        hRing.setImageResource(R.drawable.im_hopper_p_link_1);
        hRingDasar.setImageResource(R.drawable.im_hopper_p_link_2);
        hFull.setImageResource(R.drawable.im_hopper_p_full);

        buildHideAll();
    }

    /**
     * Kick counterpart of buildPunchHopper, using the kick color and drawables.
     */
    private void buildKickHopper() {
        rlBackground.setBackgroundResource(R.color.h_kick);
        hDriver.setImageResource(R.drawable.im_hopper_k_1);
        hBody1.setImageResource(R.drawable.im_hopper_k_body_1_n);
        hBody2.setImageResource(R.drawable.im_hopper_k_body_2_n);
        hBlock.setImageResource(R.drawable.im_hopper_k_2);
        hRing.setImageResource(R.drawable.im_hopper_k_link_1);
        hRingDasar.setImageResource(R.drawable.im_hopper_k_link_2);
        hFull.setImageResource(R.drawable.im_hopper_k_full);

        buildHideAll();
    }

    /**
     * Loads the four slide animations and the two blink animations, and attaches the listeners
     * that continue each flow when an animation ends.
     */
    private void buildAnimation() {
        leftIn = AnimationUtils.loadAnimation(this, R.anim.hopper_left_in);
        leftIn.setAnimationListener(leftInAnimList);
        leftOut = AnimationUtils.loadAnimation(this, R.anim.hopper_left_out);
        leftOut.setAnimationListener(leftOutAnimList);
        rightIn = AnimationUtils.loadAnimation(this, R.anim.hopper_right_in);
        rightIn.setAnimationListener(rightInAnimList);
        rightOut = AnimationUtils.loadAnimation(this, R.anim.hopper_right_out);
        rightOut.setAnimationListener(rightOutAnimList);

        blink1 = AnimationUtils.loadAnimation(this, R.anim.alpha_blink_1);
        blink1.setAnimationListener(blink1AnimList);
        blink2 = AnimationUtils.loadAnimation(this, R.anim.alpha_blink_2);
        blink2.setAnimationListener(blink2AnimList);
    }

    /**
     * leftIn (kick insert) and rightIn (punch insert) both end in buildShowHopper.
     */
    Animation.AnimationListener leftInAnimList = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            buildShowHopper();
        }
    };
    /**
     * leftOut (kick removal) and rightOut (punch removal) both end in buildCheckInsert, which
     * inserts whichever variant statusKick now names.
     */
    Animation.AnimationListener leftOutAnimList = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            buildCheckInsert();
        }
    };
    Animation.AnimationListener rightInAnimList = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            buildShowHopper();
        }
    };
    Animation.AnimationListener rightOutAnimList = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            buildCheckInsert();
        }
    };
    /**
     * While statusBlink is true, each end schedules the next round. Once resetAll clears the flag,
     * the next end restores the plain ring.
     */
    Animation.AnimationListener blink1AnimList = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (statusBlink) {
                buildRing2();
            } else {
                buildRingNormal();
            }
        }
    };
    /**
     * Mirror of blink1AnimList, rescheduling through buildRing1.
     */
    Animation.AnimationListener blink2AnimList = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (statusBlink) {
                buildRing1();
            } else {
                buildRingNormal();
            }
        }
    };

    /**
     * Wires every click handler. Only share acts at once; ringtone and the kabuto button record a
     * target and go through the interstitial check.
     */
    private void buildButton() {
        RelativeLayout btnShare = (RelativeLayout) findViewById(R.id.rl_share);
        RelativeLayout btnRingtone = (RelativeLayout) findViewById(R.id.rl_ringtone);
        btnShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goToShare();
            }
        });
        btnRingtone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goToActivityName = "ringtone";
                interstitialAdsCheck();
            }
        });
        // If a variant is already in, the punch slide-out runs and the kick is inserted after it;
        // otherwise the kick is inserted now. The button stays dimmed and disabled until
        // buildPunchInsert enables it again.
        btnKick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                statusKick = true;
                if (statusInsert) {
                    buildPunchOut();
                } else {
                    buildKickInsert();
                }
                btnKick.setEnabled(false);
                btnKick.setAlpha(0.5f);
            }
        });
        // Mirror of the kick press: it removes the kick through its slide-out and stays disabled
        // until buildKickInsert enables it again.
        btnPunch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                statusKick = false;
                if (statusInsert) {
                    buildKickOut();
                } else {
                    buildPunchInsert();
                }
                btnPunch.setEnabled(false);
                btnPunch.setAlpha(0.5f);
            }
        });
        btnKabuto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goToActivityName = "kabuto";
                interstitialAdsCheck();
            }
        });
        btnChangePunch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                buildChange();
            }
        });
        btnChangeKick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                buildChange();
            }
        });

        // Replays the ring blink and the three-part clock-up sequence. These buttons are enabled
        // only by resetAll and disabled by buildHideAll and buildChange.
        btnClockUpPunch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                buildEffectClockUp();
                soundClockUp(0);
            }
        });

        btnClockUpKick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                buildEffectClockUp();
                soundClockUp(0);
            }
        });
    }

    /**
     * Restarts the blink loop from blink1; resetAll later stops it by clearing statusBlink.
     */
    private void buildEffectClockUp() {
        statusBlink = true;
        hRing.startAnimation(blink1);
    }

    /**
     * Runs when a slide-in ends. It enables only the change button of the current variant, marks a
     * variant as inserted, shows the layered parts in place of hFull and starts the ring blink.
     */
    private void buildShowHopper() {
        if (statusKick) {
            btnChangeKick.setEnabled(true);
            btnChangePunch.setEnabled(false);
        } else {
            btnChangeKick.setEnabled(false);
            btnChangePunch.setEnabled(true);
        }
        statusInsert = true;
        hDriver.setVisibility(View.VISIBLE);
        hBody1.setVisibility(View.VISIBLE);
        hBody2.setVisibility(View.VISIBLE);
        hBlock.setVisibility(View.VISIBLE);
        hRing.setVisibility(View.VISIBLE);
        hRingDasar.setVisibility(View.VISIBLE);

        hFull.setVisibility(View.GONE);
        hFull.clearAnimation();

        buildEffectClockUp();
    }

    /**
     * Runs when a slide-out ends: it hides hFull, then one second later inserts the variant named
     * by statusKick, which the button press has already set.
     */
    private void buildCheckInsert() {
        hFull.setVisibility(View.GONE);
        hFull.clearAnimation();

        myHandlerOther = new Handler();		// alokasi untuk handler diriku sendiri
        this.myRunnableOther = new Runnable() {

            // method yang dijalankan pada saat handler dipanggil kembali
            public void run() {
                if (statusKick) {
                    buildKickInsert();
                } else {
                    buildPunchInsert();
                }
            }
        };

        myHandlerOther.postDelayed(myRunnableOther, 1000);
    }

    /**
     * Loads and hides the punch layers, then slides hFull in (its end calls buildShowHopper). It
     * also enables the kick button again and starts the two-part insert sound, whose end calls
     * resetAll.
     */
    private void buildPunchInsert() {
        buildPunchHopper();
        hFull.setVisibility(View.VISIBLE);
        hFull.startAnimation(rightIn);

        btnKick.setEnabled(true);
        btnKick.setAlpha(1f);
        soundInsertHoopper(0);
    }

    /**
     * Kick counterpart of buildPunchInsert, sliding in with leftIn and enabling the punch button
     * again.
     */
    private void buildKickInsert() {
        buildKickHopper();
        hFull.setVisibility(View.VISIBLE);
        hFull.startAnimation(leftIn);

        btnPunch.setEnabled(true);
        btnPunch.setAlpha(1f);
        soundInsertHoopper(0);
    }

    /**
     * Hides the layered parts and slides the full image out; the end listener continues in
     * buildCheckInsert.
     */
    private void buildPunchOut() {
        buildHideAll();
        hFull.setVisibility(View.VISIBLE);
        hFull.startAnimation(rightOut);
    }

    private void buildKickOut() {
        buildHideAll();
        hFull.setVisibility(View.VISIBLE);
        hFull.startAnimation(leftOut);
    }

    /**
     * Opens the system chooser for a plain-text share with a fixed message and subject.
     */
    private void goToShare() {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "Check out ~ Kamen Rider Kabuto Ixdelia Belt ~  in https://play.google.com/store/apps/details?id=com.ixdelia.kabuto";
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Kabuto Ixdelia Belt");
        startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }

    /**
     * Common end of the jump, attack, insert and clock-up sequences. It stops the blink loop at
     * its next end, shows the overlay for the current variant, enables clock-up and schedules one
     * showAds call 15 seconds later. Each call posts on a new handler, so two resets within 15
     * seconds lead to two showAds calls.
     */
    private void resetAll() {
        statusBlink = false;
        if (statusKick) {
            llKick.setVisibility(View.VISIBLE);
            llPunch.setVisibility(View.GONE);
        } else {
            llKick.setVisibility(View.GONE);
            llPunch.setVisibility(View.VISIBLE);
        }

        btnClockUpPunch.setEnabled(true);
        btnClockUpKick.setEnabled(true);
        myHandlerAds = new Handler();		// alokasi untuk handler diriku sendiri
        this.myRunnableAds = new Runnable() {

            // method yang dijalankan pada saat handler dipanggil kembali
            public void run() {
                showAds();
            }
        };

        myHandlerAds.postDelayed(myRunnableAds, 15000); // waktu jalan (dari saat dipanggil) dalam satuan ms
    }

    /**
     * Plays the variant's jump clip. On completion it frees the player, advances countAttack and
     * calls resetAll. Any exception during setup is dropped, so no completion follows and the step
     * ends without resetAll.
     */
    private void soundJumpHoopper() {
        try {
            mpIntro = new MediaPlayer();
            Uri mUri = null;

            // sounds are addressed by their raw resource id
            if (statusKick) {
                mUri = Uri.parse("android.resource://"+ getPackageName() +"/2131427332");
            } else {
                mUri = Uri.parse("android.resource://"+ getPackageName() +"/2131427336");
            }
            mpIntro.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mpIntro.setDataSource(getApplicationContext(), mUri);
            mpIntro.prepare();
            mpIntro.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(final MediaPlayer mpOther) {
                    releaseSound(mpOther);
                    buildCountAttack();
                    resetAll();
                }
            });
            mpIntro.start();
        } catch (Exception e) {
        }
    }

    /**
     * Steps countAttack through 0, 1, 0: from 1 the increment gives 2, which wraps back to 0.
     */
    private void buildCountAttack() {
        countAttack++;
        if (countAttack > 1) {
            countAttack = 0;
        }
    }

    /**
     * Two-part attack sequence: position 0 plays the first clip, and its completion starts
     * position 1, whose completion advances countAttack and calls resetAll. Each part picks the
     * kick or punch clip by statusKick at the moment it starts.
     */
    private void soundAttackHoopper(final int position) {
        try {
            mpIntro = new MediaPlayer();
            Uri mUri = null;
            switch (position) {
                case 0:
                    if (statusKick) {
                        mUri = Uri.parse("android.resource://"+ getPackageName() +"/2131427333");
                    } else {
                        mUri = Uri.parse("android.resource://"+ getPackageName() +"/2131427337");
                    }
                    break;
                case 1:
                    if (statusKick) {
                        mUri = Uri.parse("android.resource://"+ getPackageName() +"/2131427334");
                    } else {
                        mUri = Uri.parse("android.resource://"+ getPackageName() +"/2131427338");
                    }
                    break;
            }
            mpIntro.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mpIntro.setDataSource(getApplicationContext(), mUri);
            mpIntro.prepare();
            mpIntro.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(final MediaPlayer mpOther) {
                    releaseSound(mpOther);
                    switch (position) {
                        case 0:
                            soundAttackHoopper(1);
                            break;
                        case 1:
                            buildCountAttack();
                            resetAll();
                            break;
                    }
                }
            });
            mpIntro.start();
        } catch (Exception e) {
        }
    }

    /**
     * Two-part insert sequence. Part 0 uses the same clip for both variants, part 1 depends on
     * statusKick, and the end of part 1 calls resetAll. It leaves countAttack alone.
     */
    private void soundInsertHoopper(final int position) {
        try {
            mpIntro = new MediaPlayer();
            Uri mUri = null;
            switch (position) {
                case 0:
                    mUri = Uri.parse("android.resource://"+ getPackageName() +"/2131427330");
                    break;
                case 1:
                    if (statusKick) {
                        mUri = Uri.parse("android.resource://"+ getPackageName() +"/2131427331");
                    } else {
                        mUri = Uri.parse("android.resource://"+ getPackageName() +"/2131427335");
                    }
                    break;
            }
            mpIntro.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mpIntro.setDataSource(getApplicationContext(), mUri);
            mpIntro.prepare();
            mpIntro.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(final MediaPlayer mpOther) {
                    releaseSound(mpOther);
                    switch (position) {
                        case 0:
                            soundInsertHoopper(1);
                            break;
                        case 1:
                            resetAll();
                            break;
                    }
                }
            });
            mpIntro.start();
        } catch (Exception e) {
        }
    }

    /**
     * Three clips chained 0, 1, 2, then resetAll. Step 0 hides both clock-up overlays, and
     * resetAll shows the current variant's overlay again at the end.
     */
    private void soundClockUp(final int position) {
        try {
            mpIntro = new MediaPlayer();
            Uri mUri = null;
            switch (position) {
                case 0:
                    llPunch.setVisibility(View.GONE);
                    llKick.setVisibility(View.GONE);
                    mUri = Uri.parse("android.resource://"+ getPackageName() +"/2131427349");
                    break;
                case 1:
                    mUri = Uri.parse("android.resource://"+ getPackageName() +"/2131427329");
                    break;
                case 2:
                    mUri = Uri.parse("android.resource://"+ getPackageName() +"/2131427348");
                    break;
            }
            mpIntro.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mpIntro.setDataSource(getApplicationContext(), mUri);
            mpIntro.prepare();
            mpIntro.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(final MediaPlayer mpOther) {
                    releaseSound(mpOther);
                    switch (position) {
                        case 0:
                            soundClockUp(1);
                            break;
                        case 1:
                            soundClockUp(2);
                            break;
                        case 2:
                            resetAll();
                            break;
                    }
                }
            });
            mpIntro.start();
        } catch (Exception e) {
        }
    }

    /**
     * Each pass releases the player that ended, builds a new one and replays itself on completion
     * while statusWaitingAttack is true. clearWaiting stops the current player, so no further
     * completion fires.
     */
    private void soundWaiting() {
        try {
            mpWaiting = new MediaPlayer();
            Uri mUri = Uri.parse("android.resource://"+ getPackageName() +"/2131427339");
            mpWaiting.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mpWaiting.setDataSource(getApplicationContext(), mUri);
            mpWaiting.prepare();
            mpWaiting.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(final MediaPlayer mpOther) {
                    releaseSound(mpOther);
                    if (statusWaitingAttack) {
                        soundWaiting();
                    }
                }
            });
            mpWaiting.start();
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing, and leaves statusWaitingAttack unchanged, when no waiting player is held.
     */
    private void clearWaiting() {
        if (mpWaiting != null) {
            mpWaiting.stop();
            mpWaiting.release();
            mpWaiting = null;
            statusWaitingAttack = false;
        }
    }

    /**
     * Stops and releases every player field, and drops the references. Used when leaving with the
     * back button and when the screen is destroyed.
     */
    private void clearSound() {
        clearWaiting();
        if (mpIntro != null) {
            mpIntro.stop();
            mpIntro.release();
            mpIntro = null;
        }
        if (mpClock != null) {
            mpClock.stop();
            mpClock.release();
            mpClock = null;
        }
    }

    /**
     * Frees a player whose clip has ended and drops the field that still holds it, so that
     * clearSound does not stop a released player.
     */
    private void releaseSound(MediaPlayer mp) {
        if (mp == mpIntro) mpIntro = null;
        if (mp == mpClock) mpClock = null;
        if (mp == mpWaiting) mpWaiting = null;
        mp.release();
    }

    /**
     * Set by the ringtone and kabuto buttons and read by goToActivity; any value other than the
     * named ones, the initial one included, leads to HomeActivity.
     */
    String goToActivityName = "";

    /**
     * Starts the screen named by goToActivityName. The ringtone screen opens on top of this one;
     * every other target also finishes it. The slide transition applies in all cases.
     */
    private void goToActivity() {
        if (goToActivityName.equals("ringtone")) {
            startActivity(new Intent(HopperIxdeliaBeltActivity.this, RingtoneActivity.class));
        } else if (goToActivityName.equals("kabuto")) {
            startActivity(new Intent(HopperIxdeliaBeltActivity.this, KabutoIxdeliaBeltActivity.class));
            finish();
        } else if (goToActivityName.equals("hopper")) {
            startActivity(new Intent(HopperIxdeliaBeltActivity.this, KabutoIxdeliaBeltActivity.class));
            finish();
        } else {
            startActivity(new Intent(HopperIxdeliaBeltActivity.this, HomeActivity.class));
            finish();
        }
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }

    /**
     * The banner stays hidden until its listener reports it loaded or opened. The interstitial and
     * the fallback placement are requested right after.
     */
    private void buildAds() {
        // AdView-----------
        adView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();

        adView.setVisibility(View.GONE);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdOpened() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });

        interstitialAdsLoad();
    }

    /**
     * Resets statusInterstitial, preloads the placement used by vungleAds, and requests an
     * interstitial whose listener tracks readiness in statusInterstitial. Navigation is triggered
     * by closing the interstitial, so the pending goToActivityName is acted on only after the ad
     * is dismissed.
     */
    private void interstitialAdsLoad() {
        statusInterstitial = false;

        placementIdForLevel = getResources().getString(R.string.vungle_id);
        vunglePub.loadAd(placementIdForLevel);


        interstitial = new InterstitialAd(HopperIxdeliaBeltActivity.this);
        interstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id_native));
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();

        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(LOG_TAG,"gatot");
                statusInterstitial = false;
            }

            @Override
            public void onAdLoaded() {
                Log.d(LOG_TAG,"onAdLoaded");
                statusInterstitial = true;
            }

            @Override
            public void onAdClosed() {
                statusInterstitial = false;
                DataGlobal.getDelayAds();
                goToActivity();
            }
        });
        interstitial.loadAd(adRequest);
    }

    String LOG_TAG = "AdsIxdeliaBelt";

    /**
     * True only between the interstitial's load and its close or a failed load;
     * interstitialAdsCheck reads it.
     */
    Boolean statusInterstitial = false;

    /**
     * Shows the interstitial when it has loaded and DataGlobal.statusAds allows ads, leaving
     * navigation to onAdClosed; otherwise it navigates at once.
     */
    public void interstitialAdsCheck() {
        if (statusInterstitial && DataGlobal.statusAds) {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } else {
            goToActivity();
        }
    }

    /**
     * Runs 15 seconds after resetAll. It configures AdBuddiz, caches, shows an ad if one is ready,
     * and installs a delegate whose show failure falls back to vungleAds.
     */
    private void showAds() {
        AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
        AdBuddiz.setPublisherKey(getResources().getString(R.string.adbuddiz_id));
        AdBuddiz.cacheAds(this);
        if (AdBuddiz.isReadyToShowAd(this)) {
            AdBuddiz.showAd(this);
        }
        AdBuddiz.setDelegate(new AdBuddizDelegate() {
            @Override
            public void didCacheAd() {
            }

            @Override
            public void didShowAd() {
            }

            @Override
            public void didFailToShowAd(AdBuddizError error) {
                Log.i("adddbudiz", "" +error);
                vungleAds();
            }

            @Override
            public void didClick() {
            }

            @Override
            public void didHideAd() {
            }
        });
    }

    /**
     * Field initializers run before onCreate, so vunglePub is set by the time buildAds reaches
     * interstitialAdsLoad, which fills placementIdForLevel.
     */
    VunglePub vunglePub = VunglePub.getInstance();
    String placementIdForLevel = "";

    /**
     * Plays the preloaded placement with the global config when it is playable, and only logs
     * otherwise.
     */
    private void vungleAds() {
        Log.i("SecondListener", "run run run");
        AdConfig globalAdConfig = vunglePub.getGlobalAdConfig();
        if(vunglePub.isAdPlayable(placementIdForLevel)) {
            vunglePub.playAd(placementIdForLevel, globalAdConfig);
            Log.i("SecondListener", "ready");
        }
        else{
            Log.i("SecondListener", "not ready");
        }
    }

    /**
     * Removes this instance from the static list, cancels the pending ad and step, stops the clips
     * and frees the banner.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        activities.remove(this);
        myHandlerAds.removeCallbacks(myRunnableAds);
        myHandlerOther.removeCallbacks(myRunnableOther);
        clearSound();
        AdBuddiz.onDestroy();
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Pauses the banner before the default pause handling. onResume resumes it after the default
     * handling and forwards the resume to VunglePub.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        vunglePub.onResume();
    }
}
