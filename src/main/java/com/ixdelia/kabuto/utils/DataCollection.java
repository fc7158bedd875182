/*
 * Holds static lookup tables of drawable, raw sound and string resource ids, grouped into sets
 * whose arrays line up by index. Callers read entries by position, so arrays in one set must keep
 * the same length and order. The arrays are public and not final, so a write from anywhere changes
 * what every reader sees.
 */
package com.ixdelia.kabuto.utils;

import com.ixdelia.kabuto.R;

public class DataCollection {
    /**
     * Four icons paired by index with nameGridView; the normal icon sits at 0, 2 and 3, the dark
     * one only at 1.
     */
    public static int[] logoGridViewKabuto = {
            R.drawable.ic_kabuto,
            R.drawable.ic_dark_kabuto,
            R.drawable.ic_kabuto,
            R.drawable.ic_kabuto
    };

    /**
     * Same four slots as logoGridViewKabuto, but with the dark icon at 1, 2 and 3, so only index 0
     * shows the normal icon.
     */
    public static int[] logoGridViewDark = {
            R.drawable.ic_kabuto,
            R.drawable.ic_dark_kabuto,
            R.drawable.ic_dark_kabuto,
            R.drawable.ic_dark_kabuto
    };

    /**
     * Labels for the four positions of both four-icon arrays; index 1 is "Dark Kabuto" in each,
     * matching the dark icon both place there.
     */
    public static String[] nameGridView = {
            "Kabuto",
            "Dark Kabuto",
            "Rider Kick",
            "Clock Up"
    };

    /**
     * Two-entry set paired with nameGridViewFirst: index 0 normal, index 1 dark.
     */
    public static int[] logoGridViewFirst = {
            R.drawable.ic_kabuto,
            R.drawable.ic_dark_kabuto
    };

    public static String[] nameGridViewFirst = {
            "Kabuto",
            "Dark Kabuto"
    };

    /**
     * Dark body drawables running c2 to c4; stagRevDarkKabuto runs back down c3 to c1, and both
     * have three entries, so one index range serves each.
     */
    public static int[] stagNormalDarkKabuto = {
            R.drawable.im_body_dark_c2,
            R.drawable.im_body_dark_c3,
            R.drawable.im_body_dark_c4
    };

    public static int[] stagRevDarkKabuto = {
            R.drawable.im_body_dark_c3,
            R.drawable.im_body_dark_c2,
            R.drawable.im_body_dark_c1
    };

    /**
     * Same three-step pattern with the normal body drawables, c2 to c4 here and c3 to c1 in
     * stagRevKabuto.
     */
    public static int[] stagNormalKabuto = {
            R.drawable.im_body_kabuto_c2,
            R.drawable.im_body_kabuto_c3,
            R.drawable.im_body_kabuto_c4
    };

    public static int[] stagRevKabuto = {
            R.drawable.im_body_kabuto_c3,
            R.drawable.im_body_kabuto_c2,
            R.drawable.im_body_kabuto_c1
    };

    /**
     * Seven effect drawables in numbered order, so valid indexes are 0 to 6.
     */
    public static int[] efectBackgroud = {
            R.drawable.im_efect_1_mod,
            R.drawable.im_efect_2_mod,
            R.drawable.im_efect_3_mod,
            R.drawable.im_efect_4_mod,
            R.drawable.im_efect_5_mod,
            R.drawable.im_efect_6_mod,
            R.drawable.im_efect_7_mod
    };

    /**
     * Icon per ringtone, 35 entries lining up with nameRingtone and soundRingtone: indexes 0 to 6
     * use the kick icon, 7 to 10 the punch icon, 11 to 29 the normal icon and 30 to 34 the dark
     * icon.
     */
    public static int[] icRingtone = {
            R.drawable.ic_hopper_kick,
            R.drawable.ic_hopper_kick,
            R.drawable.ic_hopper_kick,
            R.drawable.ic_hopper_kick,
            R.drawable.ic_hopper_kick,
            R.drawable.ic_hopper_kick,
            R.drawable.ic_hopper_kick,
            R.drawable.ic_hopper_punch,
            R.drawable.ic_hopper_punch,
            R.drawable.ic_hopper_punch,
            R.drawable.ic_hopper_punch,
            R.drawable.ic_kabuto,
            R.drawable.ic_kabuto,
            R.drawable.ic_kabuto,
            R.drawable.ic_kabuto,
            R.drawable.ic_kabuto,
            R.drawable.ic_kabuto,
            R.drawable.ic_kabuto,
            R.drawable.ic_kabuto,
            R.drawable.ic_kabuto,
            R.drawable.ic_kabuto,
            R.drawable.ic_kabuto,
            R.drawable.ic_kabuto,
            R.drawable.ic_kabuto,
            R.drawable.ic_kabuto,
            R.drawable.ic_kabuto,
            R.drawable.ic_kabuto,
            R.drawable.ic_kabuto,
            R.drawable.ic_kabuto,
            R.drawable.ic_kabuto,
            R.drawable.ic_dark_kabuto,
            R.drawable.ic_dark_kabuto,
            R.drawable.ic_dark_kabuto,
            R.drawable.ic_dark_kabuto,
            R.drawable.ic_dark_kabuto
    };

    /**
     * Display names by ringtone index; index 3, for example, is "Kick Hopper", shown with the kick
     * icon at icRingtone[3] and played from h_kh_2.
     */
    public static String[] nameRingtone = {
            "Waiting Hopper",
            "Clockup Effect",
            "Insert Hopper",
            "Kick Hopper",
            "Hopper Jump 1",
            "Hopper Kick 1",
            "Hopper Kick 2",
            "Punch Hopper",
            "Hopper Jump 2",
            "Hopper Punch 1",
            "Hopper Punch 2",
            "Kabuto Ixdelia",
            "Kabuto Cast Off",
            "Attack 1",
            "Attack 2",
            "Attack 3",
            "Attack Efect",
            "Intro Rider Kick",
            "Rider Kick",
            "Clock Up",
            "Clock Up Waiting",
            "Clock Over",
            "Click Stag",
            "Fly 1",
            "Fly 2",
            "Put On",
            "Release Out",
            "Waiting Cast Off",
            "Waiting Cast Off 2",
            "Button Click",
            "Dark Kabuto Ixdelia",
            "Dark Kabuto Cast Off",
            "Fly 3",
            "Waiting Cast Off 3",
            "Waiting Cast Off 4"
    };

    /**
     * Raw sound ids by the same index; inserting an entry here without the matching name and icon
     * shifts every later pairing by one.
     */
    public static int[] soundRingtone= {
            R.raw.h_waiting,
            R.raw.h_clockup_2,
            R.raw.h_insert_hopper,
            R.raw.h_kh_2,
            R.raw.h_kh_r_jump,
            R.raw.h_kh_r_kick_1,
            R.raw.h_kh_r_kick_2,
            R.raw.h_ph_2,
            R.raw.h_ph_r_jump,
            R.raw.h_ph_r_punch_1,
            R.raw.h_ph_r_punch_2,
            R.raw.kabuto_ixdelia,
            R.raw.kabuto_cast_off_finish,
            R.raw.kabuto_attack_1,
            R.raw.kabuto_attack_2,
            R.raw.kabuto_attack_3,
            R.raw.kabuto_attack_after_click_3,
            R.raw.kabuto_attack_intro_rider_kick,
            R.raw.kabuto_attack_rider_kick,
            R.raw.kabuto_clock_up,
            R.raw.kabuto_clock_up_waiting,
            R.raw.kabuto_clock_over,
            R.raw.kabuto_click_stag,
            R.raw.kabuto_fly_efect,
            R.raw.kabuto_fly_stop,
            R.raw.kabuto_put_on,
            R.raw.kabuto_release_out,
            R.raw.kabuto_waiting_cast_off,
            R.raw.kabuto_waiting_cast_off_repeat,
            R.raw.extra_button_click,
            R.raw.kabuto_dark_ixdelia,
            R.raw.kabuto_dark_cast_off_finish,
            R.raw.kabuto_dark_fly_stop,
            R.raw.kabuto_dark_waiting_cast_off,
            R.raw.kabuto_dark_waiting_cast_off_repeat
    };
}
