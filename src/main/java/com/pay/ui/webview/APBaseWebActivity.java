/*
 * Hosts a web page whose behavior comes from a WebPage object passed as the Parcelable extra
 * page_type. onCreate checks data validity, then picks one of three layouts from page_screen. It
 * then lets the WebPage prepare itself, configure the settings and build the url that is loaded.
 * Destroy and back-key events are forwarded to the same WebPage, which also decides whether the
 * loading dialog appears.
 */
package com.pay.ui.webview;

import com.pay.tool.APDataInterface;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pay.ui.common.APActivity;
import com.dorrario.qres.MR;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

import app.pay.PayManager;

import unnamed.UiCommonMethod;
import unnamed.PayBuyController;
import unnamed.ReportParams;
import unnamed.DataReportManager;

public class APBaseWebActivity extends APActivity {
    protected WebView webView = null;
    public WebPage webPage = null;

    protected View headView = null;//头部布局

    /**
     * Both static getters return the same progressDialog field of the given activity.
     */
    public static ProgressDialog getProgressDialog(APBaseWebActivity webBaseActitiy) {
        return webBaseActitiy.progressDialog;
    }

    public static ProgressDialog getLoadingDialog(APBaseWebActivity webBaseActitiy) {
        return webBaseActitiy.progressDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(APDataInterface.singleton().getDataValid() || ReportParams.getInstance().isDebugEnabled())) {
            finish();
            UiCommonMethod.closeActivity(this);
            return;
        }
        getWindow();
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 对webPage进行初始化处理
        webPage = getIntent().getParcelableExtra("page_type");
        PayBuyController.logDebug("APBaseWebActivity", "onCreate() mWebPage = " + webPage);
        // Without a WebPage there is nothing to configure or load, so the activity closes after
        // logging.
        if (webPage == null) {
            PayBuyController.logError("APBaseWebActivity", "onCreate() intent.page_type not set");
            UiCommonMethod.closeActivity(this);
            return;
        }
        UiCommonMethod.dismissWaitDialogs();

        DataReportManager.getInstance().addRecordWithExtra("sdk.web.create", ReportParams.getInstance().getAmount(), ReportParams.getInstance().getPrepayId(), "page=" + webPage.getPageType(), null);
        // 根据page_screen, 设置页面的显示
        int page_screen = getIntent().getIntExtra("page_screen", 0);//设置具体页面的内容
        // page_screen picks the layout (0 full, 1 half, 2 split), and page_head 0 shows the header
        // while any other value hides it; both default to 0.
        int page_head = getIntent().getIntExtra("page_head", 0);//设置是否显示标题栏

        if (page_screen == 0) {
            setContentView(MR.layout.web_full_screen);
            webView = (WebView) findViewById(MR.id.web_view);//从布局上获取
            headView = findViewById(MR.id.web_head);
            if (page_head == 0) {
                headView.setVisibility(View.VISIBLE);
            } else {
                headView.setVisibility(View.GONE);
            }
        } else if (page_screen == 1) {
            setContentView(MR.layout.web_half_screen);
            webView = (WebView) findViewById(MR.id.web_view);//从布局上获取
            // The half and split layouts resize the window when the soft keyboard opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            headView = findViewById(MR.id.web_head);
            if (page_head == 0) {
                headView.setVisibility(View.VISIBLE);
            } else {
                headView.setVisibility(View.GONE);
            }
        } else if (page_screen == 2) {
            setContentView(MR.layout.web_split_screen);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            webView = (WebView) findViewById(MR.id.web_view);//从布局上获取
            headView = findViewById(MR.id.web_head);
            if (page_head == 0) {
                headView.setVisibility(View.VISIBLE);
            } else {
                headView.setVisibility(View.GONE);
            }
        }

        //刷新状态栏
        refreshStatusBar(false);

        // The launching flag is raised and the page's onPageCreate runs before initWebClients, so
        // whatever the page sets up there is in place when configureSettings and buildUrl are
        // called.
        PayManager.getInstance().launching = true;
        webPage.onPageCreate(this, savedInstanceState);

        // 填充WebView
        initWebClients();
        // Removes three named JavaScript interfaces from the view before any page loads.
        removeJsInterfaces();

        // buildUrl fills params in place; only the string it returns is loaded.
        HashMap<String, String> params = new HashMap<String, String>();
        String loadUrl = "";

        //构造url
        loadUrl = webPage.buildUrl(this, params);

        PayBuyController.logDebug("APBaseWebActivity", "onCreate() loadUrl = " + loadUrl);

        // 显示页面加载中
        if (progressDialog != null && null != webPage && webPage.shouldShowLoading()) {
            // The dialog shows only when the inherited progressDialog exists and the page asks for
            // it.
            progressDialog.show();
        }

        // 加载页面

        webView.loadUrl(loadUrl);
    }

    @Override
    public void onDestroy() {
        // The page is told first while the view still exists; the view is then destroyed and the
        // reference cleared.
        if (webPage != null) {
            webPage.onPageDestroy(this);
        }
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back dismisses any loading dialog, and then the page alone decides the result;
            // super.onKeyDown is never called, so the base WebPage answer of false leaves every
            // key unhandled.
            if (null != progressDialog) {
                progressDialog.dismiss();
            }
        }
        return webPage.onPageKeyDown(this, keyCode, event);
    }

    /**
     * Returns the hosted WebView, which is null after onDestroy.
     */
    public WebView applyFitSystemWindows() {
        return webView;
    }

    public View getHeadView() {
        return headView;
    }

    private void initWebClients() {
        // WebSetting
        applySettings(webView.getSettings());
        // Both the view client and the chrome client receive this activity.
        WebPageViewClient webViewClient = new WebPageViewClient(this);
        WebPageChromeClient webChromeClient = new WebPageChromeClient(this);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * Settings are handed to the page's configureSettings; being protected, this can be overridden
     * in a subclass.
     */
    protected void applySettings(WebSettings settings) {
        webPage.configureSettings(this, settings);
    }

    protected void removeJsInterfaces() {
        // Any exception from the removals is logged and skipped, so the page still loads.
        try {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception e) {
            PayBuyController.logError("APBaseWebActivity", "removeJsInterface() e = "
                    + e.toString());
        }
    }
}
