package com.pelletro.multiplecountdowns;

import static com.pelletro.multiplecountdowns.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelletro.multiplecountdowns.Enity.CountDowns;
import com.pelletro.multiplecountdowns.Page.CpRecord.Cp_HisRecord;
import com.pelletro.multiplecountdowns.Page.Function.Stopwatch;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StopwatchTest {
    private ActivityController<MainActivity> mc;
    private MainActivity main;

    @Before
    public void setUp() {
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        mc = Robolectric.buildActivity(MainActivity.class).setup();
        main = mc.get();
    }

    // Start, pause, resume and laps with their warnings; back-confirm saves an unfinished record the grid lists.
    @Test
    public void runLapPauseAndSaveOnBack() throws Exception {
        Stopwatch sw = open();
        click(sw, R.id.TextView02);
        assertEquals("开始后才能计时", ShadowToast.getTextOfLatestToast());
        assertEquals(0, laps(sw));
        click(sw, R.id.TextView01);
        run(3);
        assertEquals("暂停", text(sw, R.id.TextView01));
        String t = time(sw);
        assertNotEquals("000:00:00.00", t);
        click(sw, R.id.TextView02);
        click(sw, R.id.TextView01);
        assertEquals("继续", text(sw, R.id.TextView01));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        String paused = time(sw);
        run(2);
        assertEquals(paused, time(sw));
        click(sw, R.id.TextView02);
        assertEquals("已经暂停...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, laps(sw));
        click(sw, R.id.TextView01);
        run(1);
        assertNotEquals(paused, time(sw));
        click(sw, R.id.TextView02);
        assertEquals(2, laps(sw));
        String shown = time(sw);
        sw.onBackPressed();
        idle();
        assertFalse(sw.isFinishing());
        press(AlertDialog.BUTTON_POSITIVE);
        awaitBackground();
        assertTrue(sw.isFinishing());
        CountDowns c = only();
        assertEquals(0, c.getType());
        assertFalse(c.getStatus());
        Chu_Recyle01[] laps = new Gson().fromJson(c.getData02(), Chu_Recyle01[].class);
        assertEquals(2, laps.length);
        assertTrue(laps[0].getT1().startsWith("第1次计时") && laps[0].getT1().endsWith("0:" + t.substring(4)));
        List<String> ct = c.getCouttime();
        assertEquals(4, ct.size());
        assertEquals(shown.substring(4, 9), String.format("%02d:%02d", Integer.parseInt(ct.get(1)), Integer.parseInt(ct.get(3))));
        assertPng(c.getTitle_data01());
        mc.pause().resume();
        idle();
        assertEquals(c.getTime(), text(card(), R.id.main_item_t1));
    }

    // The card menu's 继续 restores laps and time; 计次 there stays a warning until 开始.
    @Test
    public void continueRestoresSavedStopwatch() throws Exception {
        saveRunning();
        CountDowns c = only();
        Stopwatch sw = resume();
        assertEquals(1, laps(sw));
        List<String> ct = c.getCouttime();
        assertEquals(String.format("%02d:%02d.%02d", Integer.parseInt(ct.get(1)), Integer.parseInt(ct.get(3)),
                Integer.parseInt(ct.get(2))), text(sw, R.id.Time_TextView01));
        click(sw, R.id.TextView02);
        assertEquals(1, laps(sw));
        String restored = time(sw);
        click(sw, R.id.TextView01);
        run(1);
        assertTrue(time(sw).compareTo(restored) > 0);
        click(sw, R.id.TextView02);
        assertEquals(2, laps(sw));
    }

    // Reset with laps files a titled, finished record for the history and starts afresh.
    @Test
    public void resetWithLapsFilesFinishedRecord() throws Exception {
        Stopwatch sw = open();
        click(sw, R.id.TextView01);
        run(1);
        click(sw, R.id.TextView02);
        click(sw, R.id.TextView03);
        typeAndConfirm("晨跑");
        assertTrue(sw.isFinishing());
        Stopwatch fresh = follow(sw, Stopwatch.class);
        assertFresh(fresh);
        CountDowns c = only();
        assertTrue(c.getStatus());
        assertEquals("晨跑", c.getTitle());
        assertPng(c.getData01());
        mc.pause().resume();
        idle();
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.mutle_custom)).getAdapter().getItemCount());
        clickTitleBar(main.findViewById(R.id.multiplecountdowns_titlebar), 2);
        Cp_HisRecord his = follow(main, Cp_HisRecord.class);
        RecyclerView list = his.findViewById(R.id.cp_his_data);
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(find(list, "晨跑"));
    }

    // Reset with no laps on a restored record deletes it and starts afresh.
    @Test
    public void resetWithoutLapsDeletesRestoredRecord() throws Exception {
        Stopwatch sw = open();
        click(sw, R.id.TextView01);
        run(1);
        sw.onBackPressed();
        press(AlertDialog.BUTTON_POSITIVE);
        awaitBackground();
        only();
        Stopwatch restored = resume();
        click(restored, R.id.TextView03);
        assertTrue(restored.isFinishing());
        assertFresh(follow(restored, Stopwatch.class));
        assertTrue(records().isEmpty());
    }

    // Rule: back on an unstarted stopwatch exits at once; once started, a second back within 1 s exits without
    // saving, and the closed page stops ticking.
    @Test
    public void backPressRules() throws Exception {
        Stopwatch sw = open();
        sw.onBackPressed();
        idle();
        assertTrue(sw.isFinishing());
        assertNull(dialog());
        ActivityController<Stopwatch> running = Robolectric.buildActivity(Stopwatch.class).setup();
        sw = running.get();
        click(sw, R.id.TextView01);
        run(1);
        sw.onBackPressed();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(sw.isFinishing());
        sw.onBackPressed();
        awaitBackground();
        assertTrue(sw.isFinishing());
        assertTrue(records().isEmpty());
        running.pause().stop().destroy();
        String left = time(sw);
        run(1);
        assertEquals(left, time(sw));
    }

    private Stopwatch open() {
        main.findViewById(R.id.mutle_add).performClick();
        idle();
        ((View) find(lastWindow(), "秒表").getParent()).performClick();
        idle();
        return follow(main, Stopwatch.class);
    }

    private void saveRunning() throws Exception {
        Stopwatch sw = open();
        click(sw, R.id.TextView01);
        run(1);
        click(sw, R.id.TextView02);
        run(1);
        sw.onBackPressed();
        press(AlertDialog.BUTTON_POSITIVE);
        awaitBackground();
    }

    private Stopwatch resume() {
        mc.pause().resume();
        idle();
        card().performClick();
        idle();
        pick(1);
        return follow(main, Stopwatch.class);
    }

    private View card() {
        RecyclerView grid = main.findViewById(R.id.mutle_custom);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(0).itemView;
    }

    private static void assertFresh(Stopwatch sw) {
        assertEquals("开始", text(sw, R.id.TextView01));
        assertEquals("000:00:00.00", time(sw));
        assertEquals(0, laps(sw));
    }

    private static void assertPng(String path) throws Exception {
        byte[] b = Files.readAllBytes(new File(path).toPath());
        assertEquals("PNG", new String(Arrays.copyOfRange(b, 1, 4), "US-ASCII"));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void run(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private static String text(Object a, int id) {
        View v = a instanceof Activity ? ((Activity) a).findViewById(id) : ((View) a).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static String time(Stopwatch sw) {
        return text(sw, R.id.Time_TextView) + ":" + text(sw, R.id.Time_TextView01);
    }

    private static int laps(Stopwatch sw) {
        return ((RecyclerView) sw.findViewById(R.id.RecyclerView)).getAdapter().getItemCount();
    }

    private static CountDowns only() {
        List<CountDowns> all = records();
        assertEquals(1, all.size());
        return all.get(0);
    }
}
