/*
 * Robolectric tests that drive the countdown-group flow end to end. Each test builds a
 * MainActivity, adds a group through the "+" popup and its dialog, and then works the
 * Multi_CountDown page through its title-bar menu, edit dialogs, start button and back button. The
 * tests check the stored CountDowns records, the grid cells and the toasts. Time moves only when
 * the main looper is idled: either one 50 ms frame, so posted UI work settles, or whole seconds,
 * so the one-second countdown ticks run. The helpers build on each other: newGroup uses addDialog
 * and fill, and template adds openMenu and choose.
 */
package com.pelletro.multiplecountdowns;

import static com.pelletro.multiplecountdowns.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelletro.multiplecountdowns.Enity.CountDowns;
import com.pelletro.multiplecountdowns.Page.CpRecord.Cp_HisRecord;
import com.pelletro.multiplecountdowns.Page.Function.Multi_CountDown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CountdownGroupTest {
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        // setup() takes the main page through create, start and resume, so its grid and buttons
        // exist before each test.
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    // "+" > 倒计时, empty title warns, then the record is stored with type 2 and the group page opens on it.
    @Test
    public void newGroupIsStoredAndOpened() {
        Dialog d = addDialog();
        // OK is pressed while the title is still empty.
        d.findViewById(R.id.cedit_ok).performClick();
        idle();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // After the warning the dialog stays open, so the same dialog is then filled in and
        // confirmed.
        assertTrue(d.isShowing());
        Multi_CountDown g = fill(d, "晨练", 1);
        CountDowns stored = records().get(0);
        assertEquals(1, records().size());
        assertEquals("晨练", stored.getTitle());
        assertEquals(2, stored.getType());
        // The group page gets the record as JSON in its "data" extra, and the decoded id must
        // match the id of the stored row.
        assertEquals(stored.getId(), new Gson().fromJson(g.getIntent().getStringExtra("data"), CountDowns.class).getId());
        assertFalse(d.isShowing());
        // Pausing and resuming the main page makes it show the new record; the card's text is the
        // title, a newline and the stored time.
        main.pause().resume();
        idle();
        assertNotNull(find(main.get().findViewById(R.id.mutle_custom), "晨练\n" + stored.getTime()));
    }

    // The menu offers the templates of the group's type, and a template fills the grid.
    @Test
    public void menuOffersTemplatesOfItsType() {
        Multi_CountDown a = newGroup("a", 0);
        // A type 0 group offers the person-count plans.
        assertEquals(Arrays.asList("3人计划", "5人计划", "8人计划", "10人计划", "自定义计划"), openMenu(a));
        Multi_CountDown b = newGroup("b", 1);
        // A type 1 group offers the day plans instead.
        assertEquals(Arrays.asList("学生日计划", "考研日计划", "上班日计划", "自定义计划"), openMenu(b));
        choose("学生日计划");
        // The student day plan fills 11 items; the first runs from 7:30 to 8:20 and so shows 50
        // minutes.
        assertEquals(11, grid(b).getAdapter().getItemCount());
        assertEquals("起床洗漱早餐\n7：30~8：20", cell(b, 0, R.id.multi_item_t1));
        assertEquals("00:50:00", cell(b, 0, R.id.multi_item_time));
    }

    // 自定义计划 asks a count and a time and makes that many items 倒计时1..N.
    @Test
    public void customPlanMakesCountItems() {
        Multi_CountDown g = newGroup("c", 0);
        openMenu(g);
        choose("自定义计划");
        // Here the title field carries the count 3, and the number field carries 2 with unit index
        // 1 (minutes). That gives three items of 120 s each, the last named 倒计时3.
        edit("3", "2", 1);
        assertEquals(3, grid(g).getAdapter().getItemCount());
        assertEquals("倒计时3", cell(g, 2, R.id.multi_item_t1));
        assertEquals("00:02:00", cell(g, 2, R.id.multi_item_time));
    }

    // On a resumed group the menu adds one item through the edit dialog.
    @Test
    public void resumedGroupMenuAddsOneItem() {
        // Saving a three-item group first gives the main grid a card, which resume then reopens.
        save(template("r", "3人计划"));
        Multi_CountDown g = resume();
        assertEquals(3, grid(g).getAdapter().getItemCount());
        // Index 2 of the title bar is its menu button. On a resumed group that button leads
        // straight to the edit dialog that edit() fills.
        clickTitleBar(g.findViewById(R.id.mcdown_titlebar), 2);
        // Unit index 2 counts seconds, so 90 shows as 00:01:30 in the new fourth row.
        edit("加练", "90", 2);
        assertEquals(4, grid(g).getAdapter().getItemCount());
        assertEquals("加练", cell(g, 3, R.id.multi_item_t1));
        assertEquals("00:01:30", cell(g, 3, R.id.multi_item_time));
    }

    // An item is edited (empty name / number warn; 2 分钟 gives 120 s) and deleted after confirming.
    @Test
    public void itemEditAndDelete() {
        Multi_CountDown g = template("e", "3人计划");
        item(g, 0, R.id.multi_item_edit);
        // An empty name is refused with a toast.
        edit("", "5", 2);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        edit("跳远", "", 2);
        assertEquals("请输入数值", ShadowToast.getTextOfLatestToast());
        // After the empty-number warning the dialog is still showing, so it can be filled in
        // again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // 2 with unit index 1 is 2 minutes, shown as 00:02:00.
        edit("跳远", "2", 1);
        assertEquals("跳远", cell(g, 0, R.id.multi_item_t1));
        assertEquals("00:02:00", cell(g, 0, R.id.multi_item_time));
        // Deleting row 1 of three leaves two rows, and the former row 2, 小明跑步, moves up to
        // position 1.
        item(g, 1, R.id.multi_item_delete);
        assertEquals("是否删除这个数据？", shadowOf(dialog()).getMessage().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, grid(g).getAdapter().getItemCount());
        assertEquals("小明跑步", cell(g, 1, R.id.multi_item_t1));
    }

    // 一键开启计划 counts every item down, 一键暂停计划 pauses, 一键继续计划 continues.
    @Test
    public void startPauseContinue() {
        Multi_CountDown g = template("s", "3人计划");
        TextView start = g.findViewById(R.id.all_start);
        start.performClick();
        // Idling three seconds runs three ticks. The first item falls from 60 s to 57 s and the
        // third from 180 s to 177 s.
        seconds(3);
        assertEquals("00:00:57", cell(g, 0, R.id.multi_item_time));
        assertEquals("00:02:57", cell(g, 2, R.id.multi_item_time));
        assertEquals("一键暂停计划", start.getText().toString());
        // The second tap pauses, so three more seconds leave the first item at 57 s.
        start.performClick();
        seconds(3);
        assertEquals("00:00:57", cell(g, 0, R.id.multi_item_time));
        assertEquals("一键继续计划", start.getText().toString());
        // The third tap resumes, and two more seconds bring it from 57 s to 55 s.
        start.performClick();
        seconds(2);
        assertEquals("00:00:55", cell(g, 0, R.id.multi_item_time));
        assertEquals("一键暂停计划", start.getText().toString());
    }

    // The start button shows only for type 1 with items and hides when the last item goes.
    @Test
    public void startButtonOnlyForTypeOneWithItems() {
        Multi_CountDown empty = newGroup("x", 0);
        assertEquals(View.GONE, empty.findViewById(R.id.all_start).getVisibility());
        // A type 1 group keeps the button hidden even after a template fills it.
        assertEquals(View.GONE, template2("y", 1, "上班日计划").findViewById(R.id.all_start).getVisibility());
        openMenu(empty);
        choose("自定义计划");
        // The count field gets 1 and the number field 5 with unit index 2 (seconds), which makes
        // one 5 s item and shows the button.
        edit("1", "5", 2);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.all_start).getVisibility());
        // Deleting the only item hides the button again.
        item(empty, 0, R.id.multi_item_delete);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(View.GONE, empty.findViewById(R.id.all_start).getVisibility());
    }

    // Back asks to save; confirming stores the balances and a snapshot file and closes.
    @Test
    public void backSavesBalancesAndSnapshot() {
        Multi_CountDown g = template("v", "3人计划");
        g.findViewById(R.id.all_start).performClick();
        // Two ticks bring the three items from 60, 120 and 180 s down to the balances checked
        // after saving.
        seconds(2);
        save(g);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(g.isFinishing());
        CountDowns c = records().get(0);
        assertEquals(Arrays.asList("58", "118", "178"), c.getBalancetime());
        // Status stays false because items still have time left.
        assertFalse(c.getStatus());
        // title_data01 holds the path of the snapshot file that was saved.
        assertTrue(new File(c.getTitle_data01()).isFile());
    }

    // Cancelling closes without saving and stops the count; with no edits one back warns and a
    // second closes.
    @Test
    public void backWithoutSaving() {
        Multi_CountDown g = template("n", "3人计划");
        g.findViewById(R.id.all_start).performClick();
        seconds(1);
        g.onBackPressed();
        idle();
        // The negative button leaves without saving, so the stored record keeps a null balance
        // list.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(g.isFinishing());
        assertNull(records().get(0).getBalancetime());
        // Two more seconds leave the first item at 59 s, because the tick stops once its page is
        // finishing.
        seconds(2);
        assertEquals("00:00:59", cell(g, 0, R.id.multi_item_time));
        Multi_CountDown h = newGroup("m", 0);
        // A group with no items and no edits skips the save question; the first back press only
        // shows a toast.
        h.onBackPressed();
        idle();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(h.isFinishing());
        h.onBackPressed();
        assertTrue(h.isFinishing());
    }

    // With every item at 0 the record is finished, leaves the main grid and shows in the history.
    @Test
    public void finishedGroupMovesToHistory() {
        Multi_CountDown g = newGroup("done", 0);
        openMenu(g);
        choose("自定义计划");
        // Two items of 1 s each. They reach 0 on the first tick, one second after start, so two
        // seconds is enough for both.
        edit("2", "1", 2);
        g.findViewById(R.id.all_start).performClick();
        seconds(2);
        save(g);
        CountDowns c = records().get(0);
        assertTrue(c.getStatus());
        // With every item at 0, Data01 holds a snapshot file path as well.
        assertTrue(new File(c.getData01()).isFile());
        main.pause().resume();
        idle();
        // The finished record no longer counts among the main page's cards.
        assertEquals(0, grid(main.get(), R.id.mutle_custom).getAdapter().getItemCount());
        // Index 2 of the main title bar opens the history page, which shows the finished group.
        clickTitleBar(main.get().findViewById(R.id.multiplecountdowns_titlebar), 2);
        Cp_HisRecord h = follow(main.get(), Cp_HisRecord.class);
        idle();
        assertEquals(1, grid(h, R.id.cp_his_data).getAdapter().getItemCount());
        assertNotNull(find(h.findViewById(R.id.cp_his_data), "done"));
    }

    /**
     * Opens the "+" popup and picks 倒计时, then returns the dialog that this opens.
     */
    private Dialog addDialog() {
        main.get().findViewById(R.id.mutle_add).performClick();
        idle();
        ((View) find(lastWindow(), "倒计时").getParent()).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private Multi_CountDown fill(Dialog d, String title, int type) {
        ((EditText) d.findViewById(R.id.cedit_e1)).setText(title);
        ((Spinner) d.findViewById(R.id.cedit_mysp1)).setSelection(type);
        // One frame lets the posted selection work run before OK is pressed.
        frame();
        d.findViewById(R.id.cedit_ok).performClick();
        idle();
        // Returns the group page that the main page started after OK.
        Multi_CountDown g = follow(main.get(), Multi_CountDown.class);
        frame();
        return g;
    }

    private Multi_CountDown newGroup(String title, int type) {
        return fill(addDialog(), title, type);
    }

    private Multi_CountDown template(String title, String plan) {
        return template2(title, 0, plan);
    }

    private Multi_CountDown template2(String title, int type, String plan) {
        Multi_CountDown g = newGroup(title, type);
        openMenu(g);
        choose(plan);
        return g;
    }

    /**
     * Reloads the main grid, clicks its first card, then calls pick(1), and returns the group page
     * that this starts.
     */
    private Multi_CountDown resume() {
        main.pause().resume();
        frame();
        grid(main.get(), R.id.mutle_custom).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        pick(1);
        Multi_CountDown g = follow(main.get(), Multi_CountDown.class);
        frame();
        return g;
    }

    /**
     * Back must first ask whether to save; the positive button then confirms saving.
     */
    private static void save(Multi_CountDown g) {
        g.onBackPressed();
        idle();
        assertEquals("是否保存此次数据？", shadowOf(dialog()).getMessage().toString());
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /**
     * Opens the title-bar menu and returns its item titles in menu order.
     */
    private static List<String> openMenu(Multi_CountDown g) {
        clickTitleBar(g.findViewById(R.id.mcdown_titlebar), 2);
        Menu m = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < m.size(); i++) titles.add(m.getItem(i).getTitle().toString());
        return titles;
    }

    /**
     * Calls the popup's click listener directly for each item whose title matches; an unknown
     * title only idles one frame.
     */
    private static void choose(String title) {
        PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
        Menu m = p.getMenu();
        for (int i = 0; i < m.size(); i++) {
            if (m.getItem(i).getTitle().toString().equals(title)) {
                shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(m.getItem(i));
            }
        }
        frame();
    }

    /**
     * The unit is a spinner position: index 1 means minutes and index 2 means seconds in these
     * tests.
     */
    private static void edit(String name, String number, int unit) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_etitle)).setText(name);
        ((EditText) d.findViewById(R.id.edit_enum)).setText(number);
        ((Spinner) d.findViewById(R.id.edit_unit)).setSelection(unit);
        frame();
        d.findViewById(R.id.edit_sure).performClick();
        frame();
    }

    /**
     * Taps one button inside the row at the given adapter position.
     */
    private static void item(Multi_CountDown g, int pos, int button) {
        grid(g).findViewHolderForAdapterPosition(pos).itemView.findViewById(button).performClick();
        idle();
    }

    /**
     * Idles a frame first, so a pending redraw from notifyDataSetChanged has bound the row before
     * its text is read.
     */
    private static String cell(Multi_CountDown g, int pos, int id) {
        frame();
        return ((TextView) grid(g).findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    private static RecyclerView grid(Multi_CountDown g) {
        return grid(g, R.id.mcdown_data);
    }

    private static RecyclerView grid(android.app.Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * 50 ms of main-looper time runs posted UI work without reaching a one-second tick.
     */
    private static void frame() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs s seconds of main-looper time, so s countdown ticks fire while a count is running.
     */
    private static void seconds(int s) {
        ShadowLooper.idleMainLooper(s, TimeUnit.SECONDS);
    }
}
