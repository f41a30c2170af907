// Stand-in for the com.youyi permission library, which no registry serves: its device check,
// telling a Xiaomi device from android.os.Build.
package com.youyi.yypermissionlibrary.SDK;

import android.os.Build;

public class YYPerUtils {
    public static boolean isXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER) || "xiaomi".equalsIgnoreCase(Build.BRAND);
    }
}
