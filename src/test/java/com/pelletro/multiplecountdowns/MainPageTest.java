/*
 * Drives MainActivity over three stored records: a finished type-1 record F, an unfinished type-0
 * record A with a saved title snapshot, and an unfinished type-2 record B. Only A and B appear as
 * cards, in that order. The tests use the card menu (edit title, continue, delete), the drawer
 * rows reached through title-bar button 0, the drawer's exit button and the double-back exit. They
 * read results from the store, files, toasts, dialogs and the intents the shadow activity records.
 * The dialog, pick, press, typeAndConfirm, clickTitleBar, follow and idle helpers come from
 * TestSupport.
 */
package com.pelletro.multiplecountdowns;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static com.pelletro.multiplecountdowns.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelletro.multiplecountdowns.AD.ADSDK;
import com.pelletro.multiplecountdowns.Enity.CountDowns;
import com.pelletro.multiplecountdowns.Page.Function.Multi_CountDown;
import com.pelletro.multiplecountdowns.Page.Function.Stopwatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.pelletro.multiplecountdowns")
public class MainPageTest {
    /**
     * Every record gets this fixed time, which each card shows on the line under its title.
     */
    private static final String T = "2024-01-01 10:00:00";
    private MultipleCountdownsApplication app;
    private CountDowns a, b;
    /**
     * The path of A's snapshot, checked to be removed when A is deleted.
     */
    private String snap;
    private MainActivity main;

    @Before
    public void setUp() {
        app = MultipleCountdownsApplication.getInstance();
        CountDowns done = record("F", 1);
        done.setStatus(true);
        app.insertData(done);
        a = record("A", 0);
        snap = app.saveBitmpToAPPFile(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "title");
        a.setTitle_data01(snap);
        app.insertData(a);
        b = record("B", 2);
        app.insertData(b);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the card grid bind before tests look up view holders.
        idle();
    }

    private static CountDowns record(String title, int type) {
        CountDowns c = new CountDowns();
        c.setTitle(title);
        c.setType(type);
        c.setTime(T);
        return c;
    }

    private RecyclerView grid() {
        return main.findViewById(R.id.mutle_custom);
    }

    private String card(int i) {
        return ((TextView) grid().findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.main_item_t1)).getText().toString();
    }

    /**
     * Clicking a card opens its list dialog, and the item index picks 0 for 编辑标题, 1 for 继续 or 2
     * for 删除.
     */
    private void menu(int card, int item) {
        grid().findViewHolderForAdapterPosition(card).itemView.performClick();
        idle();
        pick(item);
    }

    /**
     * The drawer opens with an animation, so the loop advances 16 ms frames and computes the
     * scroll until it is open. It stops after 100 tries, about 1.6 s, and then the assertion
     * fails.
     */
    private void row(int i) {
        clickTitleBar(main.findViewById(R.id.multiplecountdowns_titlebar), 0);
        DrawerLayout drawer = main.findViewById(R.id.multiplecountdowns_drawer_layout);
        for (int n = 0; n < 100 && !drawer.isDrawerOpen(Gravity.START); n++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        RecyclerView rows = main.findViewById(R.id.set_items);
        rows.findViewHolderForAdapterPosition(i).itemView.performClick();
        idle();
    }

    private Intent started() {
        // The shadow hands each started intent out once, so repeated calls return the next one or
        // null.
        return shadowOf(main).getNextStartedActivity();
    }

    // The card menu offers 编辑标题/继续/删除; 编辑标题 stores the title and redraws "title\ntime".
    @Test
    public void editTitleSavesRecordAndCard() {
        // F is finished and gets no card, so position 0 is A and position 1 is B.
        assertEquals(2, grid().getAdapter().getItemCount());
        assertEquals("B\n" + T, card(1));
        grid().findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertArrayEquals(new CharSequence[]{"编辑标题", "继续", "删除"}, shadowOf(dialog()).getItems());
        pick(0);
        // The edit dialog starts filled with the current title.
        assertEquals("B", ((EditText) shadowOf(dialog()).getView()).getText().toString());
        typeAndConfirm("晨跑");
        assertEquals("晨跑", app.querybyId(b.getId()).getTitle());
        // Only the edited record changes; A keeps its title.
        assertEquals("A", app.querybyId(a.getId()).getTitle());
        assertEquals("晨跑\n" + T, card(1));
    }

    // 继续 opens Stopwatch for type 0 and Multi_CountDown otherwise, with the record as Gson JSON.
    @Test
    public void continueOpensPageByType() {
        // Card 0 is type-0 A, which opens Stopwatch; card 1 is type-2 B, which opens
        // Multi_CountDown.
        menu(0, 1);
        Intent i = started();
        assertEquals(Stopwatch.class.getName(), i.getComponent().getClassName());
        // The extra equals the Gson JSON of the record as currently stored.
        assertEquals(new Gson().toJson(app.querybyId(a.getId())), i.getStringExtra("data"));
        menu(1, 1);
        i = started();
        assertEquals(Multi_CountDown.class.getName(), i.getComponent().getClassName());
        assertEquals(b.getId(), new Gson().fromJson(i.getStringExtra("data"), CountDowns.class).getId());
        assertEquals(new Gson().toJson(app.querybyId(b.getId())), i.getStringExtra("data"));
    }

    // 删除 cancelled keeps everything; confirmed removes snapshot, record and card; no snapshot is no obstacle.
    @Test
    public void deleteAsksThenRemovesFileRecordAndCard() {
        menu(0, 2);
        press(BUTTON_NEGATIVE);
        // Cancelling leaves the snapshot file, the record and both cards in place.
        assertTrue(new File(snap).isFile());
        assertNotNull(app.querybyId(a.getId()));
        assertEquals(2, grid().getAdapter().getItemCount());
        menu(0, 2);
        press(BUTTON_POSITIVE);
        // Confirming deletes A's snapshot file together with the record.
        assertFalse(new File(snap).exists());
        assertNull(app.querybyId(a.getId()));
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        // Idling before counting lets any pending list update run.
        idle();
        assertEquals(1, grid().getAdapter().getItemCount());
        assertEquals("B\n" + T, card(0));
        // B has no snapshot, and deleting it still removes the record and its card.
        menu(0, 2);
        press(BUTTON_POSITIVE);
        assertNull(app.querybyId(b.getId()));
        assertEquals(0, grid().getAdapter().getItemCount());
        // The finished F stays in the store although it never had a card.
        assertEquals(1, app.queryAll(CountDowns.class).size());
    }

    // The title bar's back opens the drawer with its rows; 问题反馈 confirmed copies the address and mails.
    @Test
    public void feedbackCopiesAddressAndSendsMail() {
        RecyclerView rows = main.findViewById(R.id.set_items);
        // The drawer rows are bound before the drawer opens, so their labels can be read directly
        // from child 1 of each row.
        String[] names = new String[6];
        for (int i = 0; i < 6; i++) {
            names[i] = ((TextView) ((ViewGroup) rows.findViewHolderForAdapterPosition(i).itemView).getChildAt(1)).getText().toString();
        }
        assertEquals(Arrays.asList("问题反馈", "检测更新", "隐私政策", "服务协议", "个人信息收集清单", "第三方信息共享清单"), Arrays.asList(names));
        // The brand set here is appended to the mail subject checked below.
        ShadowBuild.setBrand("Acme");
        row(0);
        press(BUTTON_NEGATIVE);
        // Cancelling the 问题反馈 dialog starts nothing.
        assertNull(started());
        row(0);
        press(BUTTON_POSITIVE);
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Confirming copies the feedback address to the clipboard before the mail intent starts.
        assertEquals("feedback@mail.example", clip.getPrimaryClip().getItemAt(0).getText().toString());
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("《多组倒计时》Acme", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail body ends with the app's qsn string.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getString(R.string.qsn)));
    }

    // 检测更新 opens the market details page, or a market search on Xiaomi.
    @Test
    public void updateOpensMarket() {
        row(1);
        Intent i = started();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // By default, 检测更新 opens the market details page for the app's package.
        assertEquals("market://details?id=com.pelletro.multiplecountdowns", i.getDataString());
        ShadowBuild.setManufacturer("Xiaomi");
        // With the manufacturer set to that maker, the same row opens a market search by app name
        // instead.
        row(1);
        assertEquals("market://search?q=多组倒计时", started().getDataString());
    }

    // 隐私政策 / 服务协议 open WebViewActivity, which shows the title and loads the url.
    @Test
    public void policyPagesOpenWebView() {
        // Both policy URLs are built from the ADSDK host and app flag.
        String base = ADSDK.HOST + "/" + ADSDK.appFlag;
        row(3);
        Intent i = started();
        assertEquals("《服务协议》", i.getStringExtra("title"));
        assertEquals(base + "/server.html", i.getStringExtra("url"));
        row(2);
        WebViewActivity web = follow(main, WebViewActivity.class);
        ViewGroup bar = web.findViewById(R.id.web_titlebar);
        // The web page shows the passed title in child 1 of its title bar and loads the passed
        // URL.
        assertEquals("《隐私政策》", ((TextView) bar.getChildAt(1)).getText().toString());
        assertEquals(base + "/private.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    // The two list rows show the SDK's list dialogs.
    @Test
    public void listRowsShowSdkDialogs() {
        row(4);
        assertEquals("个人信息收集清单", shadowOf(dialog()).getTitle().toString());
        // The first list dialog is dismissed before the next row opens its own.
        press(BUTTON_POSITIVE);
        row(5);
        assertEquals("第三方信息共享清单", shadowOf(dialog()).getTitle().toString());
    }

    // The drawer's exit button closes every open page.
    @Test
    public void exitClosesAllPages() {
        row(2);
        WebViewActivity web = follow(main, WebViewActivity.class);
        // The exit button finishes every open activity, including the web page started from the
        // drawer.
        main.findViewById(R.id.set_b1).performClick();
        idle();
        assertTrue(main.isFinishing());
        assertTrue(web.isFinishing());
    }

    // Back warns; another after more than 888 ms warns again; one within 888 ms finishes.
    @Test
    public void doubleBackExits() {
        // Advancing the clock first keeps the first press from counting as a quick second press.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A gap of 889 ms is over the limit, so the press warns again and the toast count reaches
        // 2.
        ShadowLooper.idleMainLooper(889, TimeUnit.MILLISECONDS);
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // A gap of exactly 888 ms still counts as a double press, so the page finishes with no new
        // toast.
        ShadowLooper.idleMainLooper(888, TimeUnit.MILLISECONDS);
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
