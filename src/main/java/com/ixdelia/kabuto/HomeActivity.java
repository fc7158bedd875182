/*
 * Launcher screen: it inflates activity_home, finds three RelativeLayout tiles and gives each a
 * click listener that starts one screen, the Kabuto belt, the Hopper belt or the ringtone list,
 * through an explicit Intent with no extras. No listener calls finish, so the home screen stays on
 * the back stack under whatever it opens.
 */
package com.ixdelia.kabuto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The launcher: opens the Kabuto belt, the Hopper belt or the ringtones.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The casts assume activity_home holds these ids as RelativeLayouts; a missing id gives
        // null, and the setOnClickListener calls below would then throw.
        RelativeLayout btnKabuto = (RelativeLayout) findViewById(R.id.rl_kabuto);
        RelativeLayout btnHopper = (RelativeLayout) findViewById(R.id.rl_hopper);
        RelativeLayout btnRingtone = (RelativeLayout) findViewById(R.id.rl_ringtone);
        btnKabuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, KabutoIxdeliaBeltActivity.class));
            }
        });
        btnHopper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, HopperIxdeliaBeltActivity.class));
            }
        });
        btnRingtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, RingtoneActivity.class));
            }
        });
    }
}
