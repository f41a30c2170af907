/*
 * Returns the device's model, Android release and brand, read directly from android.os.Build.
 */
package com.pelletro.multiplecountdowns.Utils;

import android.os.Build;

public class PhoneUtil {
    //手机型号
    public static String getModel() {
        return Build.MODEL;
    }

    //系统版本
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    //手机品牌
    public static String getBrand() {
        return Build.BRAND;
    }
}
