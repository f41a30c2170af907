package com.pelletro.multiplecountdowns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.multiplecountdowns.Enity.CountDowns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /** The launcher page with its title bar, "+" button, grid and settings drawer; also the README's start. */
    @Test
    public void launcherOpensMainScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("+", ((Button) activity.findViewById(R.id.mutle_add)).getText().toString());
        assertTrue(((RecyclerView) activity.findViewById(R.id.mutle_custom)).getLayoutManager() instanceof GridLayoutManager);
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.set_items)).getAdapter().getItemCount());

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen: " + png.getAbsolutePath());
    }

    /** The grid lists unfinished records only, as "title\ntime" with their snapshot, or plan_a. */
    @Test
    public void gridListsUnfinishedRecords() throws InterruptedException {
        MultipleCountdownsApplication app = MultipleCountdownsApplication.getInstance();
        CountDowns shot = new CountDowns();
        shot.setTitle("shot");
        shot.setTitle_data01(app.saveBitmpToAPPFile(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), "multi"));
        app.insertData(shot);
        CountDowns open = new CountDowns();
        open.setTitle("open");
        open.setTime("2026-12-18 10:00:00");
        app.insertData(open);
        CountDowns done = new CountDowns();
        done.setTitle("done");
        done.setStatus(true);
        app.insertData(done);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.mutle_custom);
        assertEquals(2, grid.getAdapter().getItemCount());
        ImageView snapshot = grid.getChildAt(0).findViewById(R.id.main_item_img);
        for (int i = 0; i < 100 && snapshot.getDrawable() == null; i++) {
            Thread.sleep(50);
            TestSupport.idle();
        }
        assertTrue(snapshot.getDrawable() instanceof BitmapDrawable);
        View card = grid.getChildAt(1);
        assertEquals("open\n2026-12-18 10:00:00", ((TextView) card.findViewById(R.id.main_item_t1)).getText().toString());
        BitmapDrawable image = (BitmapDrawable) ((ImageView) card.findViewById(R.id.main_item_img)).getDrawable();
        assertEquals(R.drawable.plan_a, org.robolectric.Shadows.shadowOf(image).getCreatedFromResId());
    }
}
