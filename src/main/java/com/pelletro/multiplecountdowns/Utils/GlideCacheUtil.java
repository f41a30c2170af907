package com.pelletro.multiplecountdowns.Utils;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Clears Glide's caches, so snapshots rewritten under the same file name are loaded afresh.
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    //内存缓存在主线程清除，磁盘缓存在子线程清除
    public void clearImageAllCache(Context context) {
        Glide.get(context).clearMemory();
        new Thread(() -> Glide.get(context).clearDiskCache()).start();
    }
}
