/*
 * Checks static helpers from HandleData and HandleFunction01, together with the app's bitmap
 * saving, under Robolectric with the app singleton as context. The tests cover a counter kept in
 * shared preferences, density conversions, parsing of bracketed list text, failure when a PDF
 * cannot be opened, splitting milliseconds into clock text, opening a browser only when something
 * resolves the intent, and conversions between views, files and bitmaps. The tests share no state
 * beyond the app itself.
 */
package com.pelletro.multiplecountdowns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelletro.multiplecountdowns.Handle.HandleData;
import com.pelletro.multiplecountdowns.Handle.HandleFunction01;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final MultipleCountdownsApplication app = MultipleCountdownsApplication.getInstance();

    // Count is a counter kept in the app's settings.
    @Test
    public void countIsStoredAcrossCalls() {
        // Each call increments the stored value and returns the new one, and an absent key starts
        // from 0, so the first call gives 1.
        assertEquals(1, HandleData.count("runs"));
        assertEquals(2, HandleData.count("runs"));
        // The counter lives in the "settings" preferences under the key passed in.
        assertEquals(2, app.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("runs", 0));
    }

    // Dp and Sp scale by the density; StringToList splits "[a,b]".
    @Test
    @Config(qualifiers = "xxhdpi")
    public void unitsAndListText() {
        // The xxhdpi qualifier gives a density of 3, so 10 dp becomes 30 px and 14 sp becomes 42
        // at the default font scale.
        assertEquals(30, HandleData.dp(10));
        assertEquals(42f, HandleData.Sp(14), 0f);
        assertEquals(Arrays.asList("a", "b"), HandleData.StringToList("[a,b]"));
    }

    // Error path (Robolectric can neither write nor render a PDF): a toast and no pages.
    @Test
    public void pdfThatCannotBeOpenedGivesToastAndNoPages() {
        // A missing file cannot be opened, so the helper returns an empty page list and shows the
        // failure toast.
        assertTrue(HandleData.pdfToBitmap(app, new File(app.getFilesDir(), "missing.pdf")).isEmpty());
        assertEquals("转换失败！", ShadowToast.getTextOfLatestToast());
    }

    // GetTimeFormat pads below 10 and keeps two-digit values.
    @Test
    public void timeFormat() {
        // 3723456 ms is 1 h, 2 min, 3 s and 456 ms. The second element keeps the first two digits
        // of the milliseconds, giving 45.
        StringBuilder[] small = HandleFunction01.getTimeFormat(3723456);
        assertEquals("01:02:03", small[0].toString());
        assertEquals("45", small[1].toString());
        // 45296789 ms is 12 h, 34 min, 56 s and 789 ms, so two-digit fields are left unpadded and
        // the fraction is 78.
        StringBuilder[] large = HandleFunction01.getTimeFormat(45296789);
        assertEquals("12:34:56", large[0].toString());
        assertEquals("78", large[1].toString());
    }

    // OpenUrlInBrowser starts ACTION_VIEW only when an app resolves it.
    @Test
    public void openUrlOnlyWhenResolved() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "https://example.com/page";
        HandleFunction01.openUrlInBrowser(activity, url);
        // Nothing resolves the view intent yet, so no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.browser";
        browser.activityInfo.name = "com.browser.Main";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Registering a resolver for an equal ACTION_VIEW intent is what lets the second call
        // start it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, browser);
        HandleFunction01.openUrlInBrowser(activity, url);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(url, started.getDataString());
    }

    // View snapshots at the screen width, saved PNGs decode back, a missing file gives null.
    @Test
    public void bitmapHelpers() {
        LinearLayout view = new LinearLayout(app);
        view.addView(new View(app), new LinearLayout.LayoutParams(10, 40));
        Bitmap shot = HandleFunction01.loadBitmapFromView(view);
        // The snapshot takes the app's stored screen width, not the 10 px child, while its height
        // comes from the 40 px child.
        assertEquals(MultipleCountdownsApplication.mWidth, shot.getWidth());
        assertEquals(40, shot.getHeight());
        // The save returns a file path, which is decoded back to check the stored size.
        Bitmap read = HandleFunction01.convertBitmapTo(app.saveBitmpToAPPFile(shot, "shots"));
        assertEquals(MultipleCountdownsApplication.mWidth, read.getWidth());
        assertEquals(40, read.getHeight());
        // By default Robolectric decodes any path into a placeholder bitmap; turning that off lets
        // a missing file yield null.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        assertNull(HandleFunction01.convertBitmapTo(new File(app.getFilesDir(), "none.png").getPath()));
        ImageView image = new ImageView(app);
        // Laying the view out at 30x20 gives it the size the copy takes.
        image.layout(0, 0, 30, 20);
        Bitmap copy = HandleFunction01.convertImageViewToBitmap(image);
        assertEquals(30, copy.getWidth());
        assertEquals(20, copy.getHeight());
    }
}
