/*
 * Holds two process-wide boolean flags in a nested static class; both start false.
 */
package com.pelletro.multiplecountdowns.CustomView;

public class xiaomiClock {
    //秒表运行状态标志
    public static class Static {
        public static boolean cartoon;
        public static boolean agree_flag;
    }
}
