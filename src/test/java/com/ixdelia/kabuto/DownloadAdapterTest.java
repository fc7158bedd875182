/*
 * Robolectric test of DownloadAdapter with native graphics: it writes a 40×40 red PNG to a
 * temporary folder and binds two rows, one pointing at that file and one at a file that does not
 * exist. Right after binding it checks the title, the "version " prefix, the hidden date view and
 * the launcher icon on both rows. It then polls until the first row's drawable becomes a 40-pixel
 * bitmap and checks it is red in the middle and transparent in the corner, the shape a circle crop
 * gives, while the row whose file is missing keeps the launcher icon.
 */
package com.ixdelia.kabuto;

import static com.ixdelia.kabuto.Kit.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelia.kabuto.adapter.DownloadAdapter;
import com.ixdelia.kabuto.utils.DownloadData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadAdapterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds one DownloadData; only title, version and photo vary, and the remaining field is
     * fixed because the test checks only that its view is hidden.
     */
    private static DownloadData row(String title, String version, String photo) {
        DownloadData data = new DownloadData();
        data.title = title;
        data.versionApp = version;
        data.dateApp = "2026-12-01";
        data.photoApp = photo;
        return data;
    }

    private static ImageView icon(RecyclerView list, int position) {
        return (ImageView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.img_grid);
    }

    @Test
    public void rowsShowTitleVersionAndACircleCutIconOrTheLauncherIcon() throws Exception {
        Bitmap square = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);
        File photo = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.setAdapter(new DownloadAdapter(activity, Arrays.asList(
                row("Kabuto Belt", "1.2", photo.toURI().toString()),
                row("Hopper Belt", "2.0", new File(folder.getRoot(), "missing.png").toURI().toString()))));
        Kit.idle(0);

        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Kabuto Belt", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("version 1.2", ((TextView) first.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.tv_date).getVisibility());
        assertEquals(R.mipmap.ic_launcher, image(icon(list, 0)));

        // Polls at most 500 rounds of a 10 ms sleep plus idle(10), about five seconds of real
        // time, since the loaded image shows up only after real time passes; the loop stops as
        // soon as the drawable is a 40-pixel-wide BitmapDrawable.
        for (int wait = 0; wait < 500 && !(icon(list, 0).getDrawable() instanceof BitmapDrawable && icon(list, 0).getDrawable().getIntrinsicWidth() == 40); wait++) {
            Thread.sleep(10);
            Kit.idle(10);
        }
        Bitmap loaded = ((BitmapDrawable) icon(list, 0).getDrawable()).getBitmap();
        assertEquals(40, loaded.getWidth());
        assertEquals(Color.RED, loaded.getPixel(20, 20));
        // Pixel (1,1) lies about 26.9 pixels from the centre (20,20), outside the radius-20
        // circle, so its alpha must be 0.
        assertEquals("transparent outside the circle", 0, Color.alpha(loaded.getPixel(1, 1)));
        assertEquals(R.mipmap.ic_launcher, image(icon(list, 1)));
    }
}
