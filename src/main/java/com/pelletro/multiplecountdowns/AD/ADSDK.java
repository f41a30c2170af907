package com.pelletro.multiplecountdowns.AD;

/**
 * Where the privacy and service pages are served: HOST + "/" + appFlag + "/private.html" and
 * "/server.html". HOST points at this machine; no ad SDK is part of this build.
 */
public class ADSDK {
    public static String HOST = "http://localhost:8080";
    public static String appFlag = "multiplecountdowns";
}
