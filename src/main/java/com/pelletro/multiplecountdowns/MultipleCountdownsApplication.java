/*
 * Gathers the app-wide services in one Application object, reached through a static instance: a
 * greenDAO session on countdowns.db for CountDowns records, a private SharedPreferences file named
 * settings, PNG snapshot files under the app's files directory, the clipboard, and the list of
 * live activities. onCreate must run before any helper is used, because it sets the instance, the
 * screen size, the session and the settings that the other methods read. Activity lifecycle
 * callbacks keep the activity list current, so exit() can finish every page still open.
 */
package com.pelletro.multiplecountdowns;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.pelletro.multiplecountdowns.Enity.CountDowns;
import com.pelletro.multiplecountdowns.Enity.DaoMaster;
import com.pelletro.multiplecountdowns.Enity.DaoSession;
import com.pelletro.multiplecountdowns.Utils.IdGenerate;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app object every page reaches: the greenDAO database of CountDowns records, the stored
 * settings, snapshot files in the app's own files, the clipboard and the list of open pages.
 */
public class MultipleCountdownsApplication extends Application {
    /**
     * Set once in onCreate; before that, getInstance and getContext return null.
     */
    private static MultipleCountdownsApplication instance;
    //屏幕宽高，截图时按此布局
    public static int mWidth, mHeight;
    private DaoSession daoSession;
    private SharedPreferences settings;
    private final List<Activity> activities = new ArrayList<>();

    public static MultipleCountdownsApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mWidth = getResources().getDisplayMetrics().widthPixels;
        mHeight = getResources().getDisplayMetrics().heightPixels;
        // DevOpenHelper drops and recreates every table when the schema version changes, so a
        // version bump discards stored records. The session uses the default session identity
        // scope.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "countdowns.db").getWritableDb()).newSession();
        settings = getSharedPreferences("settings", MODE_PRIVATE);
        YYSDK.getInstance().init(this);
        // Only created and destroyed events matter here; they keep the activities list in step
        // with the pages that are alive.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    //插入或替换，返回id
    public Long insertData(CountDowns entity) {
        // With a null id a new row is created and its row id is also written into the entity; with
        // an existing id that row is overwritten.
        return daoSession.getCountDownsDao().insertOrReplace(entity);
    }

    public CountDowns querybyId(Long id) {
        // Returns null when no row has this id.
        return daoSession.getCountDownsDao().load(id);
    }

    public <T> List<T> queryAll(Class<T> cls) {
        // Works only for classes whose DAO is registered in the session, and here that is
        // CountDowns alone.
        return daoSession.loadAll(cls);
    }

    public void deleteData(CountDowns entity) {
        daoSession.getCountDownsDao().delete(entity);
    }

    public int getIntegerData(String key) {
        // A key that was never stored reads as 0.
        return settings.getInt(key, 0);
    }

    public void setIntegerData(String key, int value) {
        // apply() updates the in-memory value at once and writes the file in the background.
        settings.edit().putInt(key, value).apply();
    }

    public boolean getBooleanData(String key) {
        // A key that was never stored reads as false.
        return settings.getBoolean(key, false);
    }

    public void setBooleanData(String key, boolean value) {
        settings.edit().putBoolean(key, value).apply();
    }

    public String saveBitmpToAPPFile(Bitmap bitmap, String dir) {
        // Each call gets a fresh random name, so it writes a new file instead of replacing an old
        // one.
        return saveBitmpToAPPFile(bitmap, dir, IdGenerate.generateUniqueID());
    }

    public String saveBitmpToAPPFile(Bitmap bitmap, String dir, String id) {
        // For example, id "ab12" in dir "shot" ends up as files/shot/ab12.png.
        return saveBitmpToAPPFile0(bitmap, dir, id + ".png");
    }

    //按给定文件名保存，同名文件被替换
    public String saveBitmpToAPPFile0(Bitmap bitmap, String dir, String fileName) {
        // mkdirs creates any missing parent folders and does nothing when they already exist.
        File folder = new File(getFilesDir(), dir);
        folder.mkdirs();
        File file = new File(folder, fileName);
        // The stream is closed even on failure. When an IOException occurs it is only printed, and
        // the path is still returned although the file may be missing or partial.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    public void CopyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The app name becomes the clip's label; the copied content is the plain text.
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), text));
    }

    //关闭所有页面
    public void exit() {
        // Iterates over a copy so that removals from onActivityDestroyed cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
