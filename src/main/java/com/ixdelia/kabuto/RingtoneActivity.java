/*
 * Ringtone screen: onCreate builds one ModelData per entry of DataCollection.nameRingtone and
 * shows them in a four-column grid, and a tap plays the raw resource at the same position in
 * DataCollection.soundRingtone. At most one MediaPlayer is alive at a time, held in mpRingtone,
 * because soundRingtone first tears the previous one down through clearSound; onBackPressed does
 * the same before leaving.
 */
package com.ixdelia.kabuto;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdelia.kabuto.adapter.AllRecyclerViewAdapter;
import com.ixdelia.kabuto.utils.ClickListener;
import com.ixdelia.kabuto.utils.DataCollection;
import com.ixdelia.kabuto.utils.MarginDecoration;
import com.ixdelia.kabuto.utils.ModelData;
import com.ixdelia.kabuto.utils.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the ringtones of DataCollection; a tap plays that ringtone's sound, stopping the one
 * playing.
 */
public class RingtoneActivity extends AppCompatActivity {
    /**
     * The player now sounding, or null when none; clearSound puts it back to null after releasing
     * it.
     */
    MediaPlayer mpRingtone = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);
        List<ModelData> modelList = new ArrayList<>();
        // nameRingtone, icRingtone and soundRingtone are parallel arrays: index i here is also the
        // grid position handed to onClick, so all three must keep the same length and order.
        for (int i = 0; i < DataCollection.nameRingtone.length; i++) {
            modelList.add(new ModelData(DataCollection.nameRingtone[i], DataCollection.icRingtone[i]));
        }
        RecyclerView gv = (RecyclerView) findViewById(R.id.recyclerview);
        gv.setLayoutManager(new GridLayoutManager(this, 4));
        gv.addItemDecoration(new MarginDecoration(this));
        gv.setAdapter(new AllRecyclerViewAdapter(modelList));
        gv.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), gv, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                soundRingtone(DataCollection.soundRingtone[position]);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    private void clearSound() {
        // Stop then release frees the native player; nulling the field keeps a later call from
        // touching a released player.
        if (mpRingtone != null) { mpRingtone.stop(); mpRingtone.release(); mpRingtone = null; }
    }

    private void soundRingtone(int idSound) {
        clearSound();
        mpRingtone = new MediaPlayer();
        // Builds an android.resource URI from the package name and the numeric raw id, a form
        // setDataSource accepts for a packaged resource.
        Uri mUri = Uri.parse("android.resource://" + getPackageName() + "/" + idSound);
        try {
            mpRingtone.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mpRingtone.setDataSource(getApplicationContext(), mUri);
            mpRingtone.prepare();
            mpRingtone.start();
        } catch (Exception e) {}
    }

    @Override
    public void onBackPressed() {
        clearSound();
        super.onBackPressed();
    }
}
