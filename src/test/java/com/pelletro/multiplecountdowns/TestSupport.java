package com.pelletro.multiplecountdowns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.pelletro.multiplecountdowns.Enity.CountDowns;

import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** What the tests do as a user: run the main looper, follow started pages, answer dialogs and popups. */
final class TestSupport {
    private TestSupport() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the page that {@code from} started last, checking that it is of the given class. */
    static <T extends Activity> T follow(Activity from, Class<T> page) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks a button (AlertDialog.BUTTON_POSITIVE / BUTTON_NEGATIVE) of the latest AlertDialog. */
    static void press(int which) {
        dialog().getButton(which).performClick();
        idle();
    }

    /** Picks an entry of the latest list AlertDialog. */
    static void pick(int index) {
        shadowOf(dialog()).clickOnItem(index);
        idle();
    }

    /** Types into the latest input AlertDialog and confirms it. */
    static void typeAndConfirm(String text) {
        ((EditText) shadowOf(dialog()).getView()).setText(text);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /** The content of the window added last, such as a PopupWindow. */
    static View lastWindow() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        return windows.getRootView(names[names.length - 1]);
    }

    /** The TextView showing exactly this text, under v. */
    static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    static List<CountDowns> records() {
        return MultipleCountdownsApplication.getInstance().queryAll(CountDowns.class);
    }

    /** A title bar's buttons: 0 back, 2 menu. */
    static void clickTitleBar(View titleBar, int child) {
        ((ViewGroup) titleBar).getChildAt(child).performClick();
        idle();
    }

    /** Waits for the work handed to BackgroundExecutor so far, then runs what it posted back. */
    static void awaitBackground() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        BackgroundExecutor.execute(done::countDown);
        done.await(20, TimeUnit.SECONDS);
        idle();
    }
}
