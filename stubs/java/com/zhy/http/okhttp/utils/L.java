// Stand-in for the com.zhy okhttputils library, which no registry serves: its log helper, writing
// one debug line through android.util.Log.
package com.zhy.http.okhttp.utils;

import android.util.Log;

public class L {
    public static void e(String msg) {
        Log.d("OkHttp", msg);
    }
}
