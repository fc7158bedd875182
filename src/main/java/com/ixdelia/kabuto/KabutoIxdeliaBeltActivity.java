/*
 * Runs one screen that plays a transformation sequence of layered images, stepped frames and sound
 * clips, with banner, interstitial and fallback video ads around it. Picks at list positions 0 and
 * 1 choose a variant, which flies in through showKabutoFly, showKabutoFull and showKabutoPart,
 * linked by animation-end listeners. Higher positions start an attack: number buttons, reverse and
 * normal stag frame chains and finishing clips, linked by MediaPlayer completion listeners and
 * Handler delays. The select and counter fields, four player fields and two handler/runnable pairs
 * carry the sequence between callbacks. resetAll closes each sequence and schedules an ad.
 */
package com.ixdelia.kabuto;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixdelia.kabuto.adapter.AllRecyclerViewAdapter;
import com.ixdelia.kabuto.utils.ClickListener;
import com.ixdelia.kabuto.utils.DataCollection;
import com.ixdelia.kabuto.utils.DataGlobal;
import com.ixdelia.kabuto.utils.FireBaseAnalytics;
import com.ixdelia.kabuto.utils.GoogleAnalyticsRequest;
import com.ixdelia.kabuto.utils.MarginDecoration;
import com.ixdelia.kabuto.utils.ModelData;
import com.ixdelia.kabuto.utils.RecyclerTouchListener;
import com.master.glideimageview.GlideImageView;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VunglePub;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Instances register in the static activities list in onCreate and leave it in onDestroy, which
 * lets finishAll close every copy still open, including one started by goToActivity's own "kabuto"
 * branch.
 */
public class KabutoIxdeliaBeltActivity extends AppCompatActivity {
    GlideImageView imFull, imPartA, imPartB1, imPartB2, imPartB3, imStag, imIconKabuto, imFly, imSiluetCenter, imSiluet1, imSiluet2, imSiluet3, imEfectBg;
    RelativeLayout btnStag, btnIconKabuto, btnOne, btnTwo, btnThree;
    RecyclerView gv;
    Animation alphaShow, alphaOut, alphaFly, moveBody, moveFullBody, moveFullBodyOut, siluet1, siluet2, siluet3, siluetCenter;
    /**
     * Only the fly, full-body-in and full-body-out listeners drive the sequence; the listeners
     * with empty bodies do nothing when their animations run.
     */
    Animation.AnimationListener alphaInAnimList = new Animation.AnimationListener() {
        @Override public void onAnimationEnd(Animation animation) {}
        @Override public void onAnimationRepeat(Animation animation) {}
        @Override public void onAnimationStart(Animation animation) {}
    };
    Animation.AnimationListener alphaOutAnimList = new Animation.AnimationListener() {
        @Override public void onAnimationEnd(Animation animation) {}
        @Override public void onAnimationRepeat(Animation animation) {}
        @Override public void onAnimationStart(Animation animation) {}
    };
    /**
     * When the fade of imFly ends, the full figure is shown, so a fly-in leads straight into
     * showKabutoFull.
     */
    Animation.AnimationListener alphaFlyAnimList = new Animation.AnimationListener() {
        @Override public void onAnimationEnd(Animation animation) { showKabutoFull(); }
        @Override public void onAnimationRepeat(Animation animation) {}
        @Override public void onAnimationStart(Animation animation) {}
    };
    Animation.AnimationListener moveBodyAnimList = new Animation.AnimationListener() {
        @Override public void onAnimationEnd(Animation animation) {}
        @Override public void onAnimationRepeat(Animation animation) {}
        @Override public void onAnimationStart(Animation animation) {}
    };
    Animation.AnimationListener siluet1AnimList = new Animation.AnimationListener() {
        @Override public void onAnimationEnd(Animation animation) {}
        @Override public void onAnimationRepeat(Animation animation) {}
        @Override public void onAnimationStart(Animation animation) {}
    };
    Animation.AnimationListener siluet2AnimList = new Animation.AnimationListener() {
        @Override public void onAnimationEnd(Animation animation) {}
        @Override public void onAnimationRepeat(Animation animation) {}
        @Override public void onAnimationStart(Animation animation) {}
    };
    Animation.AnimationListener siluet3AnimList = new Animation.AnimationListener() {
        @Override public void onAnimationEnd(Animation animation) {}
        @Override public void onAnimationRepeat(Animation animation) {}
        @Override public void onAnimationStart(Animation animation) {}
    };
    Animation.AnimationListener siluetCenterAnimList = new Animation.AnimationListener() {
        @Override public void onAnimationEnd(Animation animation) {}
        @Override public void onAnimationRepeat(Animation animation) {}
        @Override public void onAnimationStart(Animation animation) {}
    };
    /**
     * After the full figure has slid in, it is swapped for the separate part images and the red
     * silhouettes start blinking.
     */
    Animation.AnimationListener moveFullBodyAnimList = new Animation.AnimationListener() {
        @Override public void onAnimationEnd(Animation animation) {
            showKabutoPart();
            showEfectSiluet(true);
        }
        @Override public void onAnimationRepeat(Animation animation) {}
        @Override public void onAnimationStart(Animation animation) {}
    };
    /**
     * Ends the first half of a variant change: the old figure has slid out, so the newly chosen
     * variant flies in. soundPutOn's completion starts this animation.
     */
    Animation.AnimationListener moveFullBodyOutAnimList = new Animation.AnimationListener() {
        @Override public void onAnimationEnd(Animation animation) {
            showKabutoFly();
        }
        @Override public void onAnimationRepeat(Animation animation) {}
        @Override public void onAnimationStart(Animation animation) {}
    };
    /**
     * 0 picks the kabuto drawables and clips, any other value the dark ones. Set from the picker
     * at positions 0 and 1.
     */
    int selectKabuto = 0;
    /**
     * Variant that last flew in; outKabutoFull reads it so the outgoing figure is drawn as the old
     * variant while selectKabuto already holds the new one.
     */
    int selectTemp = 0;
    /**
     * Picker position of the running attack; soundAttackFinish compares it with 3 to add the
     * closing clock-over clip.
     */
    int selectKabutoAttack = 0;
    /**
     * True while the picker list is visible; onBackPressed then closes the list instead of
     * leaving.
     */
    Boolean statusHorActive = false;
    /**
     * Set by the first full showing and never cleared, so each later variant pick goes through
     * outKabutoFull instead of flying in directly.
     */
    Boolean statusInsert = false;
    /**
     * Pending ad display posted by resetAll; each call replaces both fields, so removeCallbacks
     * cancels only the latest one.
     */
    private Handler myHandlerAds;
    private Runnable myRunnableAds;
    AdView adView;
    String LOG_TAG = "AdsIxdeliaBelt";
    MediaPlayer mpButton = null;
    MediaPlayer mpWaiting = null;
    MediaPlayer mpIntro = null;
    MediaPlayer mpAttack = null;
    /**
     * Stag frame index for the two-tap sequence: 0 on the first tap, 1 and then 2 on the second.
     */
    int countStag = 0;
    /**
     * Index into DataCollection.efectBackgroud for the seven-frame background flash.
     */
    int countBackground = 0;
    /**
     * Frame index shared by the reverse and normal attack stag chains; reset to 0 between the two
     * chains and at the end.
     */
    int countStagRev = 0;
    /**
     * True when the next stag tap is the first of the pair; changeNormalStagKabuto clears it and
     * showKabutoFull sets it again.
     */
    Boolean countStagNext = true;
    InterstitialAd interstitial;
    /**
     * Holds whichever timed step was posted last (background flash or stag frames); each step
     * replaces both fields, so removeCallbacks reaches only that one.
     */
    private Handler myHandlerOther;
    private Runnable myRunnableOther;
    /**
     * True from onAdLoaded until the interstitial fails or is closed.
     */
    Boolean statusInterstitial = false;
    /**
     * Destination read by goToActivity; an empty or unknown value sends the user home and finishes
     * this screen.
     */
    String goToActivityName = "";
    Bundle bunSaved;

    VunglePub vunglePub = VunglePub.getInstance();
    /**
     * Filled by interstitialAdsLoad and used by vungleAds when an AdBuddiz ad fails to show.
     */
    String placementIdForLevel = "";

    AllRecyclerViewAdapter adap;
    List<ModelData> modelList = new ArrayList<>();

    /**
     * onCreate adds each instance and onDestroy removes it, so finishAll reaches only screens not
     * yet destroyed.
     */
    private static ArrayList<KabutoIxdeliaBeltActivity> activities = new ArrayList<KabutoIxdeliaBeltActivity>();
    /**
     * Finishing does not remove an entry here; that happens later in each instance's onDestroy.
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }
    /**
     * Stops, releases and drops all four players. The null checks let it run whether or not each
     * player is still set.
     */
    private void clearSound() {
        if (mpButton != null) { mpButton.stop(); mpButton.release(); mpButton = null; }
        if (mpWaiting != null) { mpWaiting.stop(); mpWaiting.release(); mpWaiting = null; }
        if (mpIntro != null) { mpIntro.stop(); mpIntro.release(); mpIntro = null; }
        if (mpAttack != null) { mpAttack.stop(); mpAttack.release(); mpAttack = null; }
    }
    /**
     * Frees a player whose clip has ended and drops the field that still holds it, so that
     * clearSound does not stop a released player.
     */
    private void releaseSound(MediaPlayer mp) {
        // Compares by identity, so only a field still pointing at this player is cleared and a
        // field already holding a newer player is kept.
        if (mp == mpButton) mpButton = null;
        if (mp == mpWaiting) mpWaiting = null;
        if (mp == mpIntro) mpIntro = null;
        if (mp == mpAttack) mpAttack = null;
        // Released last, once no field refers to it.
        mp.release();
    }
    @Override
    public void onBackPressed() {
        // Cancels the pending ad on every back press, including the one that only closes the list.
        // The current step chain is cancelled only when leaving.
        myHandlerAds.removeCallbacks(myRunnableAds);
        // With the picker open, back only hides it; the step chain and clips keep running.
        if (statusHorActive) {
            gv.setVisibility(View.GONE);
            statusHorActive = false;
        } else {
            // Cancels the last posted step and releases the players before leaving, so that step
            // does not run and no clip keeps playing after the screen closes.
            myHandlerOther.removeCallbacks(myRunnableOther);
            clearSound();
            super.onBackPressed();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
            finish();
        }
    }
    // Dumps the heap on out-of-memory errors, prints every uncaught exception and passes it on to
    // the handler that was the default before the first of these.
    public static class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler previous;

        /**
         * If the current default is already one of these, its saved handler is taken instead, so
         * recreating the activity does not nest handlers and print each trace more than once.
         */
        public MyUncaughtExceptionHandler() {
            Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
            previous = current instanceof MyUncaughtExceptionHandler ? ((MyUncaughtExceptionHandler) current).previous : current;
        }
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            // Exact class equality means only OutOfMemoryError itself triggers the heap dump, not
            // a subclass; a failed dump is printed and handling continues.
            if (e.getClass().equals(java.lang.OutOfMemoryError.class)) {
                try {
                    Debug.dumpHprofData("/sdcard/kabutodump.hprof");
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            e.printStackTrace();
            // A null previous handler means there was no default, and handling ends after the
            // trace is printed.
            if (previous != null) previous.uncaughtException(t, e);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bunSaved = savedInstanceState;
        activities.add(this);
        // Replaces the process-wide default handler. The new handler logs, then passes the
        // exception on to the one it replaces.
        Thread.setDefaultUncaughtExceptionHandler(new MyUncaughtExceptionHandler());
        setContentView(R.layout.activity_kabuto);
        imFull = (GlideImageView) findViewById(R.id.im_full_part);
        imPartA = (GlideImageView) findViewById(R.id.im_part_a);
        imPartB1 = (GlideImageView) findViewById(R.id.im_part_b1);
        imPartB2 = (GlideImageView) findViewById(R.id.im_part_b2);
        imPartB3 = (GlideImageView) findViewById(R.id.im_part_b3);
        imSiluetCenter = (GlideImageView) findViewById(R.id.im_siluet_center);
        imSiluet1 = (GlideImageView) findViewById(R.id.im_siluet_1);
        imSiluet2 = (GlideImageView) findViewById(R.id.im_siluet_2);
        imSiluet3 = (GlideImageView) findViewById(R.id.im_siluet_3);
        imEfectBg = (GlideImageView) findViewById(R.id.im_efect_bg);
        imStag = (GlideImageView) findViewById(R.id.im_stag);
        imFly = (GlideImageView) findViewById(R.id.im_fly);
        imIconKabuto = (GlideImageView) findViewById(R.id.ic_kabuto);
        btnStag = (RelativeLayout) findViewById(R.id.rl_stag);
        btnIconKabuto = (RelativeLayout) findViewById(R.id.rl_kabuto);
        btnOne = (RelativeLayout) findViewById(R.id.rl_one);
        btnTwo = (RelativeLayout) findViewById(R.id.rl_two);
        btnThree = (RelativeLayout) findViewById(R.id.rl_three);
        gv = (RecyclerView) findViewById(R.id.recyclerview);
        modelList = new ArrayList<>();
        adap = new AllRecyclerViewAdapter(modelList);
        // Picture layers, number buttons and list start hidden, and the stag button stays disabled
        // until showKabutoFull, so nothing appears until the picker is used.
        gv.setVisibility(View.GONE);
        imFull.setVisibility(View.GONE);
        imPartA.setVisibility(View.GONE);
        imPartB1.setVisibility(View.GONE);
        imPartB2.setVisibility(View.GONE);
        imPartB3.setVisibility(View.GONE);
        imStag.setVisibility(View.GONE);
        imFly.setVisibility(View.GONE);
        imSiluetCenter.setVisibility(View.GONE);
        imSiluet1.setVisibility(View.GONE);
        imSiluet2.setVisibility(View.GONE);
        imSiluet3.setVisibility(View.GONE);
        imEfectBg.setVisibility(View.GONE);
        btnOne.setVisibility(View.GONE);
        btnTwo.setVisibility(View.GONE);
        btnThree.setVisibility(View.GONE);
        btnStag.setEnabled(false);

        // Each animation is loaded once and reused; every startAnimation reruns the same object,
        // and its listener fires again on each run.
        alphaShow = AnimationUtils.loadAnimation(this, R.anim.alpha_show);
        alphaShow.setAnimationListener(alphaInAnimList);
        alphaOut = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
        alphaOut.setAnimationListener(alphaOutAnimList);
        alphaFly = AnimationUtils.loadAnimation(this, R.anim.alpha_show_fly);
        alphaFly.setAnimationListener(alphaFlyAnimList);
        moveBody = AnimationUtils.loadAnimation(this, R.anim.move_body);
        moveBody.setAnimationListener(moveBodyAnimList);
        moveFullBody = AnimationUtils.loadAnimation(this, R.anim.move_full_body_in);
        moveFullBody.setAnimationListener(moveFullBodyAnimList);
        moveFullBodyOut = AnimationUtils.loadAnimation(this, R.anim.move_full_body_out);
        moveFullBodyOut.setAnimationListener(moveFullBodyOutAnimList);
        siluet1 = AnimationUtils.loadAnimation(this, R.anim.blink_1);
        siluet1.setAnimationListener(siluet1AnimList);
        siluet2 = AnimationUtils.loadAnimation(this, R.anim.blink_2);
        siluet2.setAnimationListener(siluet2AnimList);
        siluet3 = AnimationUtils.loadAnimation(this, R.anim.blink_3);
        siluet3.setAnimationListener(siluet3AnimList);
        siluetCenter = AnimationUtils.loadAnimation(this, R.anim.blink_center);
        siluetCenter.setAnimationListener(siluetCenterAnimList);

        btnStag.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The first tap after a figure appears opens with frame 0 and the waiting loop.
                // The second tap uses frame 1 and disables the button until the next
                // showKabutoFull.
                if (countStagNext) {
                    countStag = 0;
                } else {
                    countStag = 1;
                    btnStag.setEnabled(false);
                }
                changeNormalStagKabuto();
            }
        });
        btnIconKabuto.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The list is marked active so back closes it; during an attack btnIconKabuto
                // stays disabled until resetAll.
                statusHorActive = true;
                soundButton();
                gv.setVisibility(View.VISIBLE);
            }
        });
        btnOne.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                soundButtonNumber(1);
            }
        });
        btnTwo.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                soundButtonNumber(2);
            }
        });
        btnThree.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                soundButtonNumber(3);
            }
        });

        gv.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), gv, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                statusHorActive = false;
                gv.setVisibility(View.GONE);
                soundButton();
                // Example: position 1 with a figure already shown sets selectKabuto to 1, slides
                // the old figure out through outKabutoFull, and the dark variant then flies in.
                if (position < 2) {
                    selectKabuto = position;
                    imIconKabuto.setImageResource(DataCollection.logoGridViewFirst[position]);
                    if (statusInsert) {
                        outKabutoFull();
                    } else {
                        showKabutoFly();
                    }
                } else {
                    // Attack path: the reverse chain restarts at frame 0, green silhouettes blink
                    // and the picker button locks until resetAll. Position 2 goes straight to the
                    // number buttons; higher positions first play the clock-up clip, whose end
                    // shows btnOne.
                    countStagRev = 0;
                    selectKabutoAttack = position;
                    showEfectSiluet(false);
                    btnIconKabuto.setEnabled(false);
                    if (position==2) {
                        btnOne.setVisibility(View.VISIBLE);
                    } else {
                        soundClockUpOver(true);
                    }
                }
            }
            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Each field starts with an idle player; the sound methods replace them when clips play.
        mpButton = new MediaPlayer();
        mpWaiting = new MediaPlayer();
        mpIntro = new MediaPlayer();
        mpAttack = new MediaPlayer();

        myHandlerAds = new Handler();
        // Empty runnables give both handler pairs a value before any chain starts, so
        // removeCallbacks in onBackPressed and onDestroy has something to act on from the start.
        myRunnableAds = new Runnable() {
            @Override
            public void run(){}
        };

        myHandlerOther = new Handler();
        myRunnableOther = new Runnable() {
            @Override
            public void run(){}
        };

        RelativeLayout btnShare = (RelativeLayout) findViewById(R.id.rl_share);
        RelativeLayout btnRingtone = (RelativeLayout) findViewById(R.id.rl_ringtone);
        RelativeLayout btnHopper = (RelativeLayout) findViewById(R.id.rl_hopper);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToShare();
            }
        });
        btnRingtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToActivityName = "ringtone";
                interstitialAdsCheck();
            }
        });
        btnHopper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToActivityName = "hopper";
                interstitialAdsCheck();
            }
        });
        // Reports this screen to both analytics helpers under the loc_driver label.
        GoogleAnalyticsRequest.setRequestAnalytics(this, getResources().getString(R.string.loc_driver));
        FireBaseAnalytics.setRequestAnalytics(this, getResources().getString(R.string.loc_driver));
        buildAds();
        // Replaces the list and adapter created above with the first picker list.
        buildListKabutoDefault();
    }
    /**
     * Builds the first picker list from parallel name and logo arrays, so logoGridViewFirst must
     * be at least as long as nameGridViewFirst. A new adapter is made on each call and installed
     * by buildList.
     */
    private void buildListKabutoDefault() {
        modelList = new ArrayList<>();
        adap = new AllRecyclerViewAdapter(modelList);
        for (int i = 0; i < DataCollection.nameGridViewFirst.length; i++) {
            ModelData mod = new ModelData(DataCollection.nameGridViewFirst[i], DataCollection.logoGridViewFirst[i]);
            modelList.add(mod);
        }
        buildList();
    }
    /**
     * Builds the list shown after a sequence ends, for the current variant. Both branches loop to
     * logoGridViewKabuto's length, so nameGridView and logoGridViewDark must be at least that
     * long.
     */
    private void buildListKabutoChange() {
        modelList = new ArrayList<>();
        adap = new AllRecyclerViewAdapter(modelList);
        if (selectKabuto == 0) {
            for (int i = 0; i < DataCollection.logoGridViewKabuto.length; i++) {
                ModelData mod = new ModelData(DataCollection.nameGridView[i], DataCollection.logoGridViewKabuto[i]);
                modelList.add(mod);
            }
        } else {
            for (int i = 0; i < DataCollection.logoGridViewKabuto.length; i++) {
                ModelData mod = new ModelData(DataCollection.nameGridView[i], DataCollection.logoGridViewDark[i]);
                modelList.add(mod);
            }
        }
        buildList();
    }
    /**
     * The count check keeps repeated rebuilds from stacking margins. The new adapter is notified
     * before it is attached, and setAdapter then swaps out the previous one.
     */
    private void buildList() {
        if (gv.getItemDecorationCount() == 0) gv.addItemDecoration(new MarginDecoration(this));
        gv.setHasFixedSize(true);
        adap.notifyDataSetChanged();
        gv.setAdapter(adap);
    }

    /**
     * Opens the system chooser with a plain-text message; sequence state and clips are left as
     * they are.
     */
    private void goToShare() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Check out ~ Kamen Rider Kabuto Ixdelia Belt ~  in https://play.google.com/store/apps/details?id=com.ixdelia.kabuto");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Kabuto Ixdelia Belt");
        startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }

    /**
     * Common end of each attack and stag sequence: silhouettes stop and hide, the picker unlocks
     * with the variant's list, and an ad is scheduled. Example: a sequence ending at time t calls
     * showAds about 15 seconds later, unless back or destroy cancels it first.
     */
    private void resetAll() {
        clearEfectSiluet();
        hideEfectSiluet();
        btnIconKabuto.setEnabled(true);
        buildListKabutoChange();
        myHandlerAds = new Handler();
        myRunnableAds = new Runnable() {
            @Override
            public void run(){
                showAds();
            }
        };
        myHandlerAds.postDelayed(myRunnableAds, 15000);
    }
    /**
     * Fades in imFly, whose animation end calls showKabutoFull, and starts the two-part fly clip.
     * selectTemp records this variant for the next outKabutoFull.
     */
    private void showKabutoFly() {
        if (selectKabuto == 0) {
            imFly.setImageResource(R.drawable.im_kabuto_fly);
        } else {
            imFly.setImageResource(R.drawable.im_dark_kabuto_fly);
        }
        imFly.setVisibility(View.VISIBLE);
        imFly.startAnimation(alphaFly);
        soundIntroFly(true);
        selectTemp = selectKabuto;
    }
    /**
     * Resets the stag toggle and background counter for the new figure, enables the stag button
     * and slides the full image in; the parts replace it when the slide ends. The picker goes back
     * to the first list.
     */
    private void showKabutoFull() {
        statusInsert = true;
        countStag = 0;
        countStagNext = true;
        countBackground = 0;
        btnStag.setEnabled(true);
        if (selectKabuto == 0) {
            imFull.setImageResource(R.drawable.im_kabuto_full);
        } else {
            imFull.setImageResource(R.drawable.im_dark_kabuto_full);
        }
        imFull.setVisibility(View.VISIBLE);
        imFull.startAnimation(moveFullBody);
        soundIxdelia();
        changeEfectBackgroud();
        buildListKabutoDefault();
    }
    /**
     * Swaps the single full image for the layered parts; imStag starts on the variant's c1
     * drawable.
     */
    private void showKabutoPart() {
        imFull.clearAnimation();
        imFull.setVisibility(View.GONE);

        if (selectKabuto == 0) {
            imPartA.setImageResource(R.drawable.im_body_kabuto_a);
            imPartB1.setImageResource(R.drawable.im_body_kabuto_b1);
            imPartB2.setImageResource(R.drawable.im_body_kabuto_b2);
            imPartB3.setImageResource(R.drawable.im_body_kabuto_b3);
            imStag.setImageResource(R.drawable.im_body_kabuto_c1);
        } else {
            imPartA.setImageResource(R.drawable.im_body_dark_a);
            imPartB1.setImageResource(R.drawable.im_body_dark_b1);
            imPartB2.setImageResource(R.drawable.im_body_dark_b2);
            imPartB3.setImageResource(R.drawable.im_body_dark_b3);
            imStag.setImageResource(R.drawable.im_body_dark_c1);
        }
        imPartA.setVisibility(View.VISIBLE);
        imPartB1.setVisibility(View.VISIBLE);
        imPartB2.setVisibility(View.VISIBLE);
        imPartB3.setVisibility(View.VISIBLE);
        imStag.setVisibility(View.VISIBLE);
    }
    /**
     * Stops part and silhouette animations, hides the parts and shows the old variant's full image
     * again. The put-on clip's completion then slides it out, and the slide-out end flies the new
     * variant in.
     */
    private void outKabutoFull() {
        imPartA.clearAnimation();
        imPartB1.clearAnimation();
        imPartB2.clearAnimation();
        imPartB3.clearAnimation();
        imStag.clearAnimation();

        clearEfectSiluet();
        hideEfectSiluet();

        imPartA.setVisibility(View.GONE);
        imPartB1.setVisibility(View.GONE);
        imPartB2.setVisibility(View.GONE);
        imPartB3.setVisibility(View.GONE);
        imStag.setVisibility(View.GONE);

        if (selectTemp == 0) {
            imFull.setImageResource(R.drawable.im_kabuto_full);
        } else {
            imFull.setImageResource(R.drawable.im_dark_kabuto_full);
        }
        imFull.setVisibility(View.VISIBLE);
        soundPutOn();
    }
    /**
     * Posts one frame every 250 ms, and each run schedules the next. Trace: seven runs show
     * efectBackgroud[0] to [6] while countBackground goes 0 to 7; at 7 the layer is hidden, about
     * 1.75 s in all. showKabutoFull resets the counter first.
     */
    private void changeEfectBackgroud() {
        myHandlerOther = new Handler();
        myRunnableOther = new Runnable() {
            @Override public void run() {
                imEfectBg.setVisibility(View.VISIBLE);
                imEfectBg.setImageResource(DataCollection.efectBackgroud[countBackground]);
                countBackground++;
                if (countBackground < 7) {
                    changeEfectBackgroud();
                } else {
                    imEfectBg.setVisibility(View.GONE);
                }
            }
        };
        myHandlerOther.postDelayed(myRunnableOther, 250);
    }

    /**
     * Stops the blinks only; visibility is left to hideEfectSiluet, and the two are called
     * together to remove the silhouettes.
     */
    private void clearEfectSiluet() {
        imSiluetCenter.clearAnimation();
        imSiluet1.clearAnimation();
        imSiluet2.clearAnimation();
        imSiluet3.clearAnimation();
    }
    private void hideEfectSiluet() {
        imSiluetCenter.setVisibility(View.GONE);
        imSiluet1.setVisibility(View.GONE);
        imSiluet2.setVisibility(View.GONE);
        imSiluet3.setVisibility(View.GONE);
    }
    /**
     * true gives the red centre used for figure entry and the stag taps; false gives the green
     * centre used for attacks. The three side silhouettes are red in both cases.
     */
    private void showEfectSiluet(Boolean status) {
        clearEfectSiluet();
        if (status) {
            if (selectKabuto == 0) {
                imSiluetCenter.setImageResource(R.drawable.im_siluet_kabuto_red_center);
                imSiluet1.setImageResource(R.drawable.im_siluet_kabuto_red_1);
                imSiluet2.setImageResource(R.drawable.im_siluet_kabuto_red_2);
                imSiluet3.setImageResource(R.drawable.im_siluet_kabuto_red_3);
            } else {
                imSiluetCenter.setImageResource(R.drawable.im_siluet_dark_red_center);
                imSiluet1.setImageResource(R.drawable.im_siluet_dark_red_1);
                imSiluet2.setImageResource(R.drawable.im_siluet_dark_red_2);
                imSiluet3.setImageResource(R.drawable.im_siluet_dark_red_3);
            }
        } else {
            if (selectKabuto == 0) {
                imSiluetCenter.setImageResource(R.drawable.im_siluet_kabuto_green_center);
                imSiluet1.setImageResource(R.drawable.im_siluet_kabuto_red_1);
                imSiluet2.setImageResource(R.drawable.im_siluet_kabuto_red_2);
                imSiluet3.setImageResource(R.drawable.im_siluet_kabuto_red_3);
            } else {
                imSiluetCenter.setImageResource(R.drawable.im_siluet_dark_green_center);
                imSiluet1.setImageResource(R.drawable.im_siluet_dark_red_1);
                imSiluet2.setImageResource(R.drawable.im_siluet_dark_red_2);
                imSiluet3.setImageResource(R.drawable.im_siluet_dark_red_3);
            }
        }
        imSiluetCenter.setVisibility(View.VISIBLE);
        imSiluet1.setVisibility(View.VISIBLE);
        imSiluet2.setVisibility(View.VISIBLE);
        imSiluet3.setVisibility(View.VISIBLE);
        imSiluetCenter.startAnimation(siluetCenter);
        imSiluet1.startAnimation(siluet1);
        imSiluet2.startAnimation(siluet2);
        imSiluet3.startAnimation(siluet3);
    }
    /**
     * With countStag 0 it plays the stag and case-off clips, whose end starts the waiting loop.
     * With 1 it waits 300 ms, shows frame 2, replaces the loop with the attack clip and moves the
     * body layer; that clip's end calls resetAll.
     */
    private void changeNormalStagKabuto() {
        if (selectKabuto == 0) {
            imStag.setImageResource(DataCollection.stagNormalKabuto[countStag]);
        } else {
            imStag.setImageResource(DataCollection.stagNormalDarkKabuto[countStag]);
        }
        // Cleared on either tap, so btnStag's listener takes its second branch until
        // showKabutoFull sets it again.
        countStagNext = false;
        if (countStag == 0) {
            soundButtonStag();
            soundIntroCaseOff();
            showEfectSiluet(true);
        } else {
            myHandlerOther = new Handler();
            myRunnableOther = new Runnable() {
                @Override public void run() {
                    countStag++;
                    if (selectKabuto == 0) {
                        imStag.setImageResource(DataCollection.stagNormalKabuto[countStag]);
                    } else {
                        imStag.setImageResource(DataCollection.stagNormalDarkKabuto[countStag]);
                    }
                    soundIntroCaseOffFinish();
                    moveBodyKabuto();
                }
            };
            myHandlerOther.postDelayed(myRunnableOther, 300);
        }
    }
    /**
     * Trace from countStagRev 0: frames 0, 1 and 2 show 300 ms apart. After frame 2 the counter is
     * 3, the case-off clip starts and the wait is 2250 ms. The next run sees 3, resets to 0 and
     * hands over to changeNormalAttackStagKabuto. The rev arrays need at least three entries.
     */
    private void changeRevAttackStagKabuto() {
        if (selectKabuto == 0) {
            imStag.setImageResource(DataCollection.stagRevKabuto[countStagRev]);
        } else {
            imStag.setImageResource(DataCollection.stagRevDarkKabuto[countStagRev]);
        }
        // The stag click plays only on the first reverse frame.
        if (countStagRev == 0) {
            soundButtonStag();
        }
        countStagRev++;
        myHandlerOther = new Handler();
        myRunnableOther = new Runnable() {
            @Override
            public void run(){
                if (countStagRev < 3) {
                    changeRevAttackStagKabuto();
                } else {
                    countStagRev = 0;
                    changeNormalAttackStagKabuto();
                }
            }
        };
        if (countStagRev == 3) {
            soundIntroCaseOff();
            myHandlerOther.postDelayed(myRunnableOther, 2250);
        } else {
            myHandlerOther.postDelayed(myRunnableOther, 300);
        }
    }
    /**
     * Entered with countStagRev at 0; shows normal frames 0 to 2 at 300 ms. At frame 0 it stops
     * the waiting loop and intro clip left from the reverse chain. After frame 2 the counter
     * resets and the two-part finish clip starts.
     */
    private void changeNormalAttackStagKabuto() {
        if (selectKabuto == 0) {
            imStag.setImageResource(DataCollection.stagNormalKabuto[countStagRev]);
        } else {
            imStag.setImageResource(DataCollection.stagNormalDarkKabuto[countStagRev]);
        }
        if (countStagRev == 0) {
            soundButtonStag();
            if (mpWaiting != null) { mpWaiting.stop(); mpWaiting.release(); mpWaiting = null; }
            if (mpIntro != null) { mpIntro.stop(); mpIntro.release(); mpIntro = null; }

        }
        myHandlerOther = new Handler();
        myRunnableOther = new Runnable() {
            @Override
            public void run(){
                countStagRev++;
                if (countStagRev < 3) {
                    changeNormalAttackStagKabuto();
                } else {
                    countStagRev = 0;
                    soundAttackFinish(true);
                }
            }
        };
        myHandlerOther.postDelayed(myRunnableOther, 300);
    }
    /**
     * Swaps the lower body layer to its moving drawable and plays moveBody once; nothing follows
     * when it ends.
     */
    private void moveBodyKabuto() {
        if (selectKabuto == 0) {
            imPartB3.setImageResource(R.drawable.im_body_kabuto_b3_move);
        } else {
            imPartB3.setImageResource(R.drawable.im_body_dark_b3_move);
        }
        imPartB3.setVisibility(View.VISIBLE);
        imPartB3.startAnimation(moveBody);
    }

    /**
     * Each sound method builds a new player, prepares it synchronously from an android.resource
     * URI that names the clip by numeric id, and frees it through releaseSound on completion. Any
     * setup exception is caught and the clip is skipped, and whatever its completion listener
     * would have started is skipped too.
     */
    private void soundButton() {
        mpButton = new MediaPlayer();
        Uri mUri = Uri.parse("android.resource://" + getPackageName() + "/2131427328");
        try {
            mpButton.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mpButton.setDataSource(getApplicationContext(), mUri);
            mpButton.prepare();
            mpButton.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releaseSound(mp);

                }
            });
            mpButton.start();
        } catch (Exception e) {}
    }
    /**
     * true plays the shared fly clip, and its end calls this method with false for the variant's
     * own clip, chosen from selectKabuto at that moment.
     */
    private void soundIntroFly(final Boolean status) {
        mpIntro = new MediaPlayer();
        Uri mUri;
        if (status) {
            mUri = Uri.parse("android.resource://" + getPackageName() + "/2131427356");
        } else {
            if (selectKabuto == 0) {
                mUri = Uri.parse("android.resource://" + getPackageName() + "/2131427357");
            } else {
                mUri = Uri.parse("android.resource://" + getPackageName() + "/2131427352");
            }
        }
        try {
            mpIntro.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mpIntro.setDataSource(getApplicationContext(), mUri);
            mpIntro.prepare();
            mpIntro.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releaseSound(mp);
                    if (status) {
                        soundIntroFly(false);
                    }
                }
            });
            mpIntro.start();
        } catch (Exception e) {}
    }
    /**
     * When this entry clip ends, the silhouettes started after the slide-in are stopped and
     * hidden.
     */
    private void soundIxdelia() {
        mpIntro = new MediaPlayer();
        Uri mUri;
        if (selectKabuto == 0) {
            mUri = Uri.parse("android.resource://" + getPackageName() + "/2131427358");
        } else {
            mUri = Uri.parse("android.resource://" + getPackageName() + "/2131427353");
        }
        try {
            mpIntro.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mpIntro.setDataSource(getApplicationContext(), mUri);
            mpIntro.prepare();
            mpIntro.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releaseSound(mp);
                    clearEfectSiluet();
                    hideEfectSiluet();
                }
            });
            mpIntro.start();
        } catch (Exception e) {}
    }
    /**
     * Slide-out clip for a variant change; its completion only releases the player.
     */
    private void soundOut() {
        mpIntro = new MediaPlayer();
        Uri mUri = Uri.parse("android.resource://" + getPackageName() + "/2131427360");
        try {
            mpIntro.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mpIntro.setDataSource(getApplicationContext(), mUri);
            mpIntro.prepare();
            mpIntro.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releaseSound(mp);

                }
            });
            mpIntro.start();
        } catch (Exception e) {}
    }
    /**
     * Plays the variant's case-off clip in mpIntro; its end starts the looping waiting clip in
     * mpWaiting.
     */
    private void soundIntroCaseOff() {
        mpIntro = new MediaPlayer();
        Uri mUri;
        if (selectKabuto == 0) {
            mUri = Uri.parse("android.resource://" + getPackageName() + "/2131427361");
        } else {
            mUri = Uri.parse("android.resource://" + getPackageName() + "/2131427354");
        }
        try {
            mpIntro.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mpIntro.setDataSource(getApplicationContext(), mUri);
            mpIntro.prepare();
            mpIntro.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releaseSound(mp);
                    soundIntroCaseOffRepeat();
                }
            });
            mpIntro.start();
        } catch (Exception e) {}
    }
    /**
     * Restarts itself from its own completion listener, so the waiting clip loops until mpWaiting
     * is stopped in soundIntroCaseOffFinish or changeNormalAttackStagKabuto. Each pass releases the
     * player that ended and replaces mpWaiting with a new one.
     */
    private void soundIntroCaseOffRepeat() {
        mpWaiting = new MediaPlayer();
        Uri mUri;
        if (selectKabuto == 0) {
            mUri = Uri.parse("android.resource://" + getPackageName() + "/2131427362");
        } else {
            mUri = Uri.parse("android.resource://" + getPackageName() + "/2131427355");
        }
        try {
            mpWaiting.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mpWaiting.setDataSource(getApplicationContext(), mUri);
            mpWaiting.prepare();
            mpWaiting.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releaseSound(mp);
                    soundIntroCaseOffRepeat();
                }
            });
            mpWaiting.start();
        } catch (Exception e) {}
    }
    /**
     * Stops the waiting loop and intro clip before the attack clip so they do not overlap; once
     * released here, the loop's player cannot complete and restart itself. The attack clip's end
     * disables the stag button and calls resetAll.
     */
    private void soundIntroCaseOffFinish() {
        if (mpWaiting != null) {
            mpWaiting.stop();
            mpWaiting.release();
            mpWaiting = null;
        }
        if (mpIntro != null) {
            mpIntro.stop();
            mpIntro.release();
            mpIntro = null;
        }
        mpAttack = new MediaPlayer();
        Uri mUri;
        if (selectKabuto == 0) {
            mUri = Uri.parse("android.resource://" + getPackageName() + "/2131427346");
        } else {
            mUri = Uri.parse("android.resource://" + getPackageName() + "/2131427351");
        }
        try {
            mpAttack.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mpAttack.setDataSource(getApplicationContext(), mUri);
            mpAttack.prepare();
            mpAttack.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releaseSound(mp);
                    btnStag.setEnabled(false);
                    resetAll();
                }
            });
            mpAttack.start();
        } catch (Exception e) {}
    }
    /**
     * Stag click in mpButton, used by the first stag tap and by the first frame of the reverse and
     * normal attack chains.
     */
    private void soundButtonStag() {
        mpButton = new MediaPlayer();
        Uri mUri = Uri.parse("android.resource://" + getPackageName() + "/2131427347");
        try {
            mpButton.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mpButton.setDataSource(getApplicationContext(), mUri);
            mpButton.prepare();
            mpButton.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releaseSound(mp);

                }
            });
            mpButton.start();
        } catch (Exception e) {}
    }
    /**
     * Starts a variant change; its completion slides the old figure out with moveFullBodyOut and
     * plays the out clip.
     */
    private void soundPutOn() {
        mpIntro = new MediaPlayer();
        Uri mUri = Uri.parse("android.resource://" + getPackageName() + "/2131427359");
        try {
            mpIntro.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mpIntro.setDataSource(getApplicationContext(), mUri);
            mpIntro.prepare();
            mpIntro.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releaseSound(mp);
                    imFull.startAnimation(moveFullBodyOut);
                    soundOut();
                }
            });
            mpIntro.start();
        } catch (Exception e) {}
    }

    /**
     * true plays the first clip, whose end calls this method with false. After the second clip,
     * attack position 3 adds the clock-over clip before resetAll, and other positions reset at
     * once.
     */
    private void soundAttackFinish(final Boolean statusIntro) {
        mpAttack = new MediaPlayer();
        Uri mUri;
        if (statusIntro) {
            mUri = Uri.parse("android.resource://" + getPackageName() + "/2131427344");
        } else {
            mUri = Uri.parse("android.resource://" + getPackageName() + "/2131427345");
        }
        try {
            mpAttack.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mpAttack.setDataSource(getApplicationContext(), mUri);
            mpAttack.prepare();
            mpAttack.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releaseSound(mp);
                    if (statusIntro) {
                        soundAttackFinish(false);
                    } else {
                        if (selectKabutoAttack == 3) {
                            soundClockUpOver(false);
                        } else {
                            resetAll();
                        }
                    }
                }
            });
            mpAttack.start();
        } catch (Exception e) {}
    }
    /**
     * true is the clock-up clip before the number buttons and ends by showing btnOne; false is the
     * clock-over clip after the finish and ends in resetAll.
     */
    private void soundClockUpOver(final Boolean statusUp) {
        mpAttack = new MediaPlayer();
        Uri mUri;
        if (statusUp) {
            mUri = Uri.parse("android.resource://" + getPackageName() + "/2131427349");
        } else {
            mUri = Uri.parse("android.resource://" + getPackageName() + "/2131427348");
        }
        try {
            mpAttack.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mpAttack.setDataSource(getApplicationContext(), mUri);
            mpAttack.prepare();
            mpAttack.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releaseSound(mp);
                    if (statusUp) {
                        btnOne.setVisibility(View.VISIBLE);
                    } else {
                        resetAll();
                    }
                }
            });
            mpAttack.start();
        } catch (Exception e) {}
    }
    /**
     * Each number clip's end moves the countdown on: 1 shows btnTwo, 2 shows btnThree, 3 hides
     * btnThree and plays clip 4 with no button, and 4 starts the reverse stag chain. Only 1 to 4
     * are passed within this class.
     */
    private void soundButtonNumber(final int idNumber) {
        mpButton = new MediaPlayer();
        Uri mUri = null;
        switch (idNumber) {
            case 1: mUri = Uri.parse("android.resource://" + getPackageName() + "/2131427340"); break;
            case 2: mUri = Uri.parse("android.resource://" + getPackageName() + "/2131427341"); break;
            case 3: mUri = Uri.parse("android.resource://" + getPackageName() + "/2131427342"); break;
            case 4: mUri = Uri.parse("android.resource://" + getPackageName() + "/2131427343"); break;
        }
        try {
            mpButton.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mpButton.setDataSource(getApplicationContext(), mUri);
            mpButton.prepare();
            mpButton.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releaseSound(mp);
                    switch (idNumber) {
                        case 1:
                            btnOne.setVisibility(View.GONE);
                            btnTwo.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            btnTwo.setVisibility(View.GONE);
                            btnThree.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            btnThree.setVisibility(View.GONE);
                            soundButtonNumber(4);
                            break;
                        case 4:
                            changeRevAttackStagKabuto();
                            break;
                    }
                }
            });
            mpButton.start();
        } catch (Exception e) {}
    }

    /**
     * Example: "ringtone" starts RingtoneActivity and leaves this screen on the back stack; only
     * the home fallback also finishes this screen.
     */
    private void goToActivity() {
        if (goToActivityName.equals("ringtone")) {
            startActivity(new Intent(this, RingtoneActivity.class));
        } else if (goToActivityName.equals("kabuto")) {
            startActivity(new Intent(this, KabutoIxdeliaBeltActivity.class));
        } else if (goToActivityName.equals("hopper")) {
            startActivity(new Intent(this, HopperIxdeliaBeltActivity.class));
        } else {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }

    /**
     * The banner stays hidden until it loads or opens; the interstitial and the Vungle placement
     * are requested from here too.
     */
    private void buildAds() {
        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        adView.setVisibility(View.GONE);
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
     * Clears the ready flag before requesting, so interstitialAdsCheck navigates directly until
     * onAdLoaded fires. Also asks Vungle to load the placement that vungleAds plays.
     */
    private void interstitialAdsLoad() {
        statusInterstitial = false;
        placementIdForLevel = getResources().getString(R.string.vungle_id);
        vunglePub.loadAd(placementIdForLevel);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id_native));
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        interstitial.setAdListener(new AdListener() {
            public void onAdFailedToLoad(int errorCode) {
                Log.d(LOG_TAG, "gatot");
                statusInterstitial = false;
            }
            public void onAdLoaded() {
                Log.d(LOG_TAG, "onAdLoaded");
                statusInterstitial = true;
            }
            // Navigation after a shown interstitial happens here, when the ad is closed, using the
            // goToActivityName set before the check.
            public void onAdClosed()  {
                statusInterstitial = false;
                DataGlobal.getDelayAds();
                goToActivity();
            }
        });
        interstitial.loadAd(adRequest);
    }
    /**
     * Shows the interstitial when it has loaded and DataGlobal.statusAds is set, with goToActivity
     * then run from onAdClosed. Otherwise it navigates at once.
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
     * Runs from resetAll's delayed runnable: configures AdBuddiz, caches, shows an ad if one is
     * ready, then sets a delegate whose failure callback tries a Vungle ad.
     */
    private void showAds() {
        AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
        AdBuddiz.setPublisherKey(getResources().getString(R.string.adbuddiz_id));
        AdBuddiz.cacheAds(this);
        if (AdBuddiz.isReadyToShowAd(this)) {
            AdBuddiz.showAd(this);
        }
        AdBuddiz.setDelegate(new AdBuddizDelegate() {
            @Override public  void didCacheAd() {}
            @Override public  void didShowAd() {}
            @Override public void didFailToShowAd(AdBuddizError error) {
                Log.i("adddbudiz", ""+error);
                vungleAds();
            }
            @Override public void didClick() {}
            @Override public void  didHideAd() {}
        });
    }
    /**
     * Plays the placement with the global config when Vungle reports it playable; otherwise it
     * only logs.
     */
    private void vungleAds() {
        Log.i("SecondListener", "run run run");
        final AdConfig globalAdConfig = vunglePub.getGlobalAdConfig();
        if (vunglePub.isAdPlayable(placementIdForLevel)) {
            vunglePub.playAd(placementIdForLevel, globalAdConfig);
            Log.i("SecondListener", "ready");
        } else {
            Log.i("SecondListener", "not ready");
        }
    }

    /**
     * Drops this instance from the static list, cancels the last posted ad and step runnables,
     * releases the players and tears down the ad views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        activities.remove(this);
        myHandlerAds.removeCallbacks(myRunnableAds);
        myHandlerOther.removeCallbacks(myRunnableOther);
        clearSound();
        AdBuddiz.onDestroy();
        if (adView != null) adView.destroy();
    }
    /**
     * Passes pause to the banner before the activity pauses.
     */
    @Override
    public void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
    }
    /**
     * Passes resume to the banner and to the Vungle SDK.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
        vunglePub.onResume();
    }
}
