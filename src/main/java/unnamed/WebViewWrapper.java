package unnamed;

import android.content.Context;

import com.tencent.biz.ui.TouchWebView;

import org.json.JSONObject;

/**
 * One wallet web view and the times of its page load (for the page performance report). A
 * screen's own wrapper makes its kind of web view (createWebView).
 */
public class WebViewWrapper {

    public long mStartLoadUrlMilliTimeStamp;
    public long mRedirect302Time;
    public JSONObject mX5PerformanceJson;
    protected final Context context;
    protected TouchWebView webView;
    private long timeBeforeLoadUrl;
    private boolean mainPageUseLocalFile;
    private boolean perfFirstLoadTag = true;
    private long openUrlAfterCheckOfflineTime;
    private long readIndexFromOfflineTime;
    private boolean reloadUrl;

    public WebViewWrapper(Context context) {
        this.context = context;
    }

    protected TouchWebView createWebView(Context context) {
        return new TouchWebView(context);
    }

    /** The web view, made on first use. */
    public TouchWebView getWebView() {
        if (webView == null) {
            webView = createWebView(context);
        }
        return webView;
    }

    /** Loads url, noting when the load started (the first load is the one timed). */
    public void loadUrl(String url) {
        mStartLoadUrlMilliTimeStamp = System.currentTimeMillis();
        reloadUrl = !perfFirstLoadTag;
        getWebView().loadUrl(url);
        perfFirstLoadTag = false;
    }

    public void destroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    public void setmTimeBeforeLoadUrl(long time) {
        timeBeforeLoadUrl = time;
    }

    public long getmTimeBeforeLoadUrl() {
        return timeBeforeLoadUrl;
    }

    public boolean isMainPageUseLocalFile() {
        return mainPageUseLocalFile;
    }

    public boolean ismPerfFirstLoadTag() {
        return perfFirstLoadTag;
    }

    public long getOpenUrlAfterCheckOfflineTime() {
        return openUrlAfterCheckOfflineTime;
    }

    public long getReadIndexFromOfflineTime() {
        return readIndexFromOfflineTime;
    }

    public boolean getIsReloadUrl() {
        return reloadUrl;
    }
}
