// Stand-in for the host's X5 browser settings (com.tencent.smtt.sdk.WebSettings): keeps the values.
package com.tencent.smtt.sdk;

public class WebSettings {
    public static final int LOAD_DEFAULT = -1;
    public static final int LOAD_NO_CACHE = 2;

    private boolean javaScriptEnabled;
    private int cacheMode = LOAD_DEFAULT;

    public void setJavaScriptEnabled(boolean enabled) { javaScriptEnabled = enabled; }
    public boolean getJavaScriptEnabled() { return javaScriptEnabled; }
    public void setCacheMode(int mode) { cacheMode = mode; }
    public int getCacheMode() { return cacheMode; }
    public void setSupportMultipleWindows(boolean support) { }
    public void setDomStorageEnabled(boolean enabled) { }
    public void setAppCachePath(String path) { }
    public void setAppCacheMaxSize(long size) { }
    public void setAppCacheEnabled(boolean enabled) { }
    public void setAllowFileAccess(boolean allow) { }
    public void setJavaScriptCanOpenWindowsAutomatically(boolean allow) { }
}
