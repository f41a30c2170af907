/*
 * Exercises the full-screen countdown, reached from a group record shown on Multi_CountDown. Each
 * test stores a type-1 group through the app, builds the group page from that record serialized as
 * Gson JSON, then opens one item on FullCountDown. The tests check the circle timer, the
 * double-back exit that writes the remaining seconds back, the refusal for finished items, and the
 * shake setting. Frames are paused so that timer progress follows only the main looper clock. The
 * wait helper advances that clock.
 */
package com.pelletro.multiplecountdowns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelletro.multiplecountdowns.CustomView.TimerCircle;
import com.pelletro.multiplecountdowns.Enity.CountDowns;
import com.pelletro.multiplecountdowns.Page.Function.FullCountDown;
import com.pelletro.multiplecountdowns.Page.Function.Multi_CountDown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FullCountDownTest {
    /**
     * The app singleton is used both to insert and query records and to hold the shake setting
     * read by the page.
     */
    private final MultipleCountdownsApplication app = MultipleCountdownsApplication.getInstance();
    /**
     * Set by group() to the inserted record's id, so a test can read back the balances the page
     * stores on exit.
     */
    private Long id;

    @Before
    public void framesFollowTheClock() {
        // With the Choreographer paused, frame callbacks run only as the looper clock is advanced,
        // so the timer moves exactly as far as wait() pushes it.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * The number of balances decides how many item names are taken from the two-name list. For
     * example, group("5", "0") gives a first item with 5 seconds left and a finished second item.
     */
    private ActivityController<Multi_CountDown> group(String... balances) {
        CountDowns c = new CountDowns();
        c.setType(1);
        c.setTitle("组");
        c.setCouttime(Arrays.asList("跳绳", "跑步").subList(0, balances.length));
        c.setBalancetime(Arrays.asList(balances));
        id = app.insertData(c);
        // The record is queried back after insertion so the JSON in the "data" extra carries the
        // id the store assigned.
        Intent intent = new Intent(app, Multi_CountDown.class).putExtra("data", new Gson().toJson(app.querybyId(id)));
        ActivityController<Multi_CountDown> group = Robolectric.buildActivity(Multi_CountDown.class, intent).setup();
        // Idling lets the grid lay out and bind, so clickOpen can find view holders by position.
        wait(100);
        return group;
    }

    private static void clickOpen(Multi_CountDown page, int item) {
        RecyclerView grid = page.findViewById(R.id.mcdown_data);
        // The holder lookup returns null for an unbound position, so the item must already be laid
        // out.
        grid.findViewHolderForAdapterPosition(item).itemView.findViewById(R.id.multi_item_open).performClick();
        TestSupport.idle();
    }

    private FullCountDown open(ActivityController<Multi_CountDown> group, int item) {
        clickOpen(group.get(), item);
        // Opening finishes the group page, which tells a successful open apart from the refusal
        // tested below.
        assertTrue(group.get().isFinishing());
        // The group page is paused before the started page is followed and destroyed afterwards,
        // matching the order in which one activity replaces another.
        group.pause();
        FullCountDown full = TestSupport.follow(group.get(), FullCountDown.class);
        group.stop().destroy();
        return full;
    }

    private static void wait(int ms) {
        // The clock moves in 10 ms slices so each scheduled tick runs at its own time; wait(2500)
        // takes 250 slices, and wait(0) takes none.
        for (int t = 0; t < ms; t += 10) ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
    }

    /** The remaining seconds the timer shows once a frame draws it. */
    private static int drawn(TimerCircle timer) {
        // Drawing is what updates the timer's current value, and a 1x1 canvas is enough because
        // only that side effect is read.
        timer.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        return timer.getCurrentTime();
    }

    private static int shakeIcon(FullCountDown full) {
        // Robolectric records the resource id a drawable was created from, so the icon is
        // identified without comparing pixels.
        return shadowOf(((ImageView) full.findViewById(R.id.full_shake)).getDrawable()).getCreatedFromResId();
    }

    // An item opens the running circle timer; one back warns, double back stores the remaining seconds.
    @Test
    public void itemOpensRunningTimerAndDoubleBackStoresRemainder() {
        FullCountDown full = open(group("5", "0"), 0);
        assertEquals("跳绳", ((TextView) full.findViewById(R.id.full_title)).getText().toString());
        TimerCircle timer = full.findViewById(R.id.full_timer);
        assertEquals(5, drawn(timer));
        // From 5 seconds, 2.5 s of clock leaves 2.5 s, which the timer shows as 2, so partial
        // seconds are dropped.
        wait(2500);
        assertEquals(2, drawn(timer));
        full.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(full.isFinishing());
        assertNull(shadowOf(full).getNextStartedActivity());
        // After a single back press, the store still holds the starting "5", so nothing is saved
        // until the page exits.
        assertEquals(Arrays.asList("5", "0"), app.querybyId(id).getBalancetime());
        full.onBackPressed();
        assertTrue(full.isFinishing());
        Multi_CountDown back = TestSupport.follow(full, Multi_CountDown.class);
        assertEquals(2, back.getIntent().getIntExtra("isedit", 0));
        // The second press saves the shown 2 for the opened item and leaves the finished item at
        // "0".
        assertEquals(Arrays.asList("2", "0"), app.querybyId(id).getBalancetime());
    }

    // Rule: a timer given a new length counts that length down.
    @Test
    public void timerTakesANewLength() {
        TimerCircle timer = open(group("2"), 0).findViewById(R.id.full_timer);
        // The new 4000 ms length replaces the old 2 seconds: 2.5 s later, 1.5 s remain and are
        // drawn as 1, where the old length would have run out.
        timer.setDuration(4000, 4000);
        wait(2500);
        assertEquals(1, drawn(timer));
    }

    // Rule: an item at "0" does not open and warns.
    @Test
    public void finishedItemDoesNotOpen() {
        ActivityController<Multi_CountDown> group = group("5", "0");
        // Item 1 was stored with balance "0".
        clickOpen(group.get(), 1);
        assertEquals("事项已完成！", ShadowToast.getTextOfLatestToast());
        assertFalse(group.get().isFinishing());
        assertNull(shadowOf(group.get()).getNextStartedActivity());
    }

    // The shake icon toggles the stored setting; the end toasts, and vibrates only with shake on.
    @Test
    public void shakeToggleIsStoredAndVibratesAtTheEnd() {
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        FullCountDown full = open(group("2"), 0);
        // A fresh test starts with shake off, so the unshaking icon shows.
        assertEquals(R.drawable.unshaking, shakeIcon(full));
        // The 2-second timer ends inside the 2.5 s advanced here.
        wait(2500);
        assertEquals("倒计时结束", ShadowToast.getTextOfLatestToast());
        // The shadow vibrator reports no vibration while shake is off.
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        full.findViewById(R.id.full_shake).performClick();
        assertTrue(app.getBooleanData("shake"));
        assertEquals(R.drawable.shaking, shakeIcon(full));
        // A second page built from the same intent shows the shaking icon, so the icon comes from
        // the stored setting and not from the earlier instance.
        FullCountDown again = Robolectric.buildActivity(FullCountDown.class, full.getIntent()).setup().get();
        assertEquals(R.drawable.shaking, shakeIcon(again));
        wait(2500);
        // With shake on, the end of this second run now produces vibration where the first run
        // produced none.
        assertEquals(223, shadowOf(vibrator).getMilliseconds());
        again.findViewById(R.id.full_shake).performClick();
        assertFalse(app.getBooleanData("shake"));
        assertEquals(R.drawable.unshaking, shakeIcon(again));
    }
}
