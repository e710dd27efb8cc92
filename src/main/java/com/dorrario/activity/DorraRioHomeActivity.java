/*
 * Drives a home screen whose header shows a balance, a pay code button and two configurable
 * entries, with an app grid and a feeds web view below it. onCreate reads the launch extras and
 * builds the presenters and views. The first onResume requests recommend data, ads and feeds, and
 * the results come back through callbacks such as processRecommendDataOnUI and onTenpayResult;
 * these set loaded flags that checkLoadFinished combines. Scrolling drives the header fades, the
 * title bar colors and the height messages sent to the web view, while mainHandler runs delayed
 * steps by message code. onDestroy unregisters the presenters' observers and the touch receiver
 * and clears pending messages.
 */
package com.dorrario.activity;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrario.activity.biz.QvipPayWalletTipsBizManager;
import com.dorrario.activity.web.DorraRioWebAppInterface;
import com.dorrario.data.ImageManager;
import com.dorrario.data.PayPucAccManager;
import com.dorrario.data.TenPayInfo;
import com.dorrario.protocol.Wallet.GetHomePageRsp;
import com.dorrario.protocol.Wallet.Public.Market;
import com.dorrario.view.PullToRefreshScrollView;
import com.dorrario.view.DorraRioBounceScrollView;
import com.dorrario.view.DorraRioHeaderView;
import com.dorrario.view.DorraRioWebview;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.mobileqq.activity.qwallet.widget.NumAnim;
import com.tencent.mobileqq.extendfriend.pulltorefresh.LoadingLayoutBase;
import com.tencent.mobileqq.extendfriend.pulltorefresh.PullToRefreshBase;
import com.tencent.mobileqq.gesturelock.GesturePWDUtils;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.webview.swift.WebViewPluginEngine;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.immersive.ImmersiveUtils;
import com.tencent.widget.immersive.SystemBarCompact;
import com.gardatec.api.TenpayInterface;

import cooperation.qwallet.plugin.PropertyUtils;
import cooperation.qwallet.plugin.QWalletHelper;
import cooperation.qwallet.plugin.QWalletPluginProxyActivity;
import cooperation.qwallet.plugin.ipc.QWalletRedTouchInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdsCallback;
import unnamed.DorrarioMainPageController;
import unnamed.AppItemClickListener;
import unnamed.AppSceneTracker;
import unnamed.BlueTipsBar;
import com.dorrario.utils.DisplayUtils;
import unnamed.TipsImageCallback;
import com.tencent.mobileqq.activity.qwallet.utils.QWalletPerTrace;
import unnamed.TabConfig;
import unnamed.FeedsEventListener;
import unnamed.ReceiverPresenter;
import unnamed.FeedsTitleClickListener;
import unnamed.BannerAdPresenter;
import unnamed.WalletPageView;
import unnamed.HomeRecommendPresenter;
import unnamed.HomeHandler;
import unnamed.HomeIpcBridge;
import unnamed.WalletLoadReporter;
import unnamed.HomePopManager;
import unnamed.HomeRefreshListener;
import unnamed.PayPucInfoPresenter;
import unnamed.HomeWebViewWrapper;
import unnamed.ItemCallback;
import unnamed.MainPageItem;
import unnamed.PopupHelper;
import com.tencent.mobileqq.utils.NetworkUtil;
import unnamed.PatternLockPresenter;
import com.tencent.mobileqq.activity.qwallet.utils.QWalletTools;
import com.dorrario.utils.DorraRioUtils;
import unnamed.RedTouchManager;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import unnamed.BoundsListener;
import unnamed.BounceTouchListener;
import unnamed.BounceScrollListener;
import unnamed.StatusBarTinter;
import unnamed.BalancePresenter;
import unnamed.TitleBarBackground;
import com.tencent.mobileqq.widget.QQToast;
import com.dorrario.data.DorraRioAccountInfo;
import unnamed.WalletConfigSync;
import unnamed.WalletResourceCleaner;
import unnamed.WebHostActivity;
import unnamed.WebViewScrollHelper;
import unnamed.WebUiHost;
import unnamed.WebViewBuilder;
import unnamed.WebViewWrapper;

/**
 * Implements several callback interfaces so presenters and views can call back into it. Many of
 * these callbacks check isFinishing() first, because results can arrive after the screen has
 * started to close.
 */
public class DorraRioHomeActivity extends DorraRioTitleBarActivity implements View.OnClickListener, WebHostActivity,
        WebUiHost, WalletPageView, BoundsListener, BounceScrollListener, BounceTouchListener, FeedsEventListener {

    /**
     * Default title and status bar color. It is used while titleColor is unset (0) and as the
     * SystemBarCompact tint.
     */
    public static final int themeBlue = Color.parseColor("#1FA5FF");
    public static final int maskColor = Color.parseColor("#e6000000");
    /**
     * Static, so the value carries over between instances. It starts at 1, which is
     * Configuration.ORIENTATION_PORTRAIT. onConfigurationChanged uses it to tell an orientation
     * change from any other configuration change.
     */
    private static int lastOrientation = 1;
    /**
     * Set once the homepage_show_finished trace has been sent, so reportShowFinished traces at
     * most once per instance.
     */
    private boolean homeFinishReported;
    private boolean refreshTipShown;
    private boolean feedsLoadStarted;
    /**
     * Set by feeds action 4. While it is true, reloadFeeds does not reload the page.
     */
    private boolean feedsPageLoaded;
    private boolean feedsPageFailed;
    /**
     * Becomes true once updateFeedsPosition has sent the clamped bottom offset. Further downward
     * scrolling past the end then sends nothing until another branch clears it.
     */
    private boolean scrollAtBottom;
    /**
     * While true, setBarColors and the title fades in updateHeaderOnScroll do nothing, and
     * applyStatusBar tints the bar through StatusBarTinter instead.
     */
    private boolean customStatusBar;
    protected long resumeTimeMillis;
    private Intent clickSuccessIntent;
    private Bundle launchExtras;
    /**
     * Title bar backgrounds keyed by style: -1 holds the back text's own background and -2 the
     * default drawable. switchTitleStyle only switches to a style that has an entry here.
     */
    private SparseArray<TitleBarBackground> drawableCache;
    LinearLayout feedsContainer;
    RelativeLayout entry1HiddenLayout;
    private LoadingLayoutBase refreshLayout;
    private WebViewBuilder webViewBuilder;
    private DorraRioAppInterface appInterface;
    /** Cleared once the user followed the pop-up ad's link, so the ad doesn't pop again. */
    public static boolean shouldShowPopAd = true;
    /**
     * Registered on the application context in initAfterLayout and unregistered in onDestroy.
     */
    private DorraRioHomeActivity$TouchEventBroadcastReceiver touchEventReceiver;
    private QvipPayWalletTipsBizManager tipsBizManager;
    private TenPayInfo tenPayInfo;
    /**
     * Latest recommend response. A null response never replaces it, and a flag-2 status response
     * replaces it without rendering again.
     */
    private GetHomePageRsp homePageRsp;
    private PullToRefreshScrollView pullRefreshView;
    private DorraRioBounceScrollView bounceScrollView;
    private DorraRioHeaderView headerView;
    private DorraRioWebview webView;
    private NumAnim amountAnim;
    private LoadingLayoutBase loadingLayout;
    public SystemBarCompact systemBarCompact;
    private BannerAdPresenter callbackPresenter;
    private ReceiverPresenter feedsPresenter;
    private PatternLockPresenter patternLockPresenter;
    private PayPucInfoPresenter updatePresenter;
    private HomeRecommendPresenter dataPresenter;
    private WalletLoadReporter pagePresenter;
    private BalancePresenter tenpayPresenter;
    private WebViewWrapper webViewWrapper;
    private DorrarioMainPageController appGridController;
    private TabConfig feedsEntry;
    private HomeIpcBridge ipcBridge;
    private HomePopManager popupManager;
    private TitleBarBackground mainDrawable;
    /**
     * Last amount passed to animateAmount, in hundredths. Later animations count from it, and it
     * stays null until the first call.
     */
    private Long lastAmount;
    private ArrayList<HashMap<String, String>> entryTabInfo;
    /**
     * Reused buffer for the decor view's on-screen position in isNeedStatusBarGone.
     */
    public int[] decorLocation;
    private long lastClickTimeMillis;
    private LinearLayout titleBarLayout;
    RelativeLayout entry2HiddenLayout;
    private NumAnim titleAmountAnim;
    private TitleBarBackground defaultDrawable;
    private String popupReportId;
    /**
     * Copied from patternLockPresenter.state. While it equals 1, onClick ignores every click and
     * onRecommendShown skips pop-up handling.
     */
    public int lockState;
    private long refreshStartTime;
    private ImageView entry1Icon;
    private RelativeLayout entry1Container;
    private String popupUrl;
    private long tenPayRequestTimeMillis;
    private View topSpacerView;
    private ImageView entry2Icon;
    private RelativeLayout entry2Container;
    private TextView entry1Text;
    private String homeUrl;
    /**
     * Set after the first focused IOnWindowFocusChanged. From then on updateStatusBarVisibility
     * does nothing.
     */
    boolean statusBarChecked;
    /**
     * Server time captured near the end of onCreate.
     */
    private long enterServerTime;
    private View feedsBlankView;
    private ImageView payCodeIcon;
    private RelativeLayout feedsLayout;
    private TextView entry2Text;
    private long accountRedPointId;
    private ImageView entry1CornerIcon;
    private RelativeLayout payCodeContainer;
    private TextView entry1Badge;
    private boolean tenPayFailed;
    private long onCreateTimeMillis;
    private ImageView entry2CornerIcon;
    private TextView entry2Badge;
    private boolean tenPayLoaded;
    private long clickTimeMillis;
    private TextView feedsTitleText;
    private boolean recommendLoaded;
    /**
     * Time of the last throttled height update in updateFeedsPosition. It enforces the 100 ms gap.
     */
    private long lastScrollUpdateTime;
    private TextView refreshResultText;
    private boolean recommendFailed;
    private TextView titleAmountText;
    private boolean paused;
    private int titleBarHeight;
    /**
     * Package-private so the touch receiver can read it. It is true between onStop and onStart.
     */
    boolean stopped;
    /**
     * maxScrollY and scrollThreshold are computed lazily in onScrollChanged, on each scroll where
     * either is still 0.
     */
    private int maxScrollY;
    private boolean recommendDone;
    private int scrollThreshold;
    private boolean tenPayDone;
    private int titleColor;
    private boolean pullRefreshing;
    /**
     * Whole screen height as set by updateHeaderHeight. The feeds offsets in updateFeedsPosition
     * and onFeedsEvent are computed from it.
     */
    private int contentHeight;
    private boolean firstResumeDone;
    /**
     * Style last applied by switchTitleStyle. It starts at 0, which matches neither -1 nor -2, so
     * the first switch to a cached style takes effect.
     */
    private int titleMode;
    private boolean pageCreated;
    private boolean windowFocusReported;
    private boolean blueBeltShown;
    private boolean patternLockEnabled;
    private boolean entry1RedPointValid;
    private boolean entry2RedPointValid;
    private boolean entry1NewTip;
    private boolean accountRedPointValid;
    private boolean adBannerShown;
    private final String logTag;
    /**
     * Request code for the account screen. openAccount passes the same literal, 101.
     */
    private final int accountRequestCode;
    /**
     * Stays -1 until a parsed tenpay result is not pending, then becomes 0. Each tenpay result
     * first resets it to -1, and it goes into every reportHomeLoadDelay call.
     */
    int tenPayResultState;
    /**
     * Read per account from preferences in initDescriptions, with true as the default. It is
     * updated from tenpay results and passed to the personal info screen.
     */
    private boolean pwsEnterEnabled;
    /**
     * Taken from tenpayPresenter.isYellowTipValid() at create time. While it is false, a parsed
     * tenpay result never sends handler message 8.
     */
    private boolean tenPayPopupAllowed;
    /**
     * Set from the response's extend.reportType and passed to reportIndexShow. It stays -1 until a
     * response carries a value.
     */
    public int reportType;
    /**
     * Created in the constructor, so it already exists before onCreate. HomeHandler handles its
     * message codes.
     */
    private Handler mainHandler;
    private AdsCallback entryListener;
    private View.OnClickListener itemClickListener;
    public boolean immersiveEnabled;
    public boolean createSystemBar;
    public boolean lightStatusBar;
    /**
     * Last mode passed to setStatusBarVisible: 2 when the bar is hidden, 0 when it is shown.
     */
    protected int statusBarMode;

    /**
     * Objects that need a reference to this activity are built here rather than in onCreate. The
     * handler and the click listeners therefore exist before any lifecycle callback runs.
     */
    public DorraRioHomeActivity() {
        this.logTag = "DorraRioHomeActivity";
        this.accountRequestCode = 101;
        this.tenPayResultState = -1;
        this.pwsEnterEnabled = true;
        this.tenPayPopupAllowed = true;
        this.reportType = -1;
        this.mainHandler = new HomeHandler(this);
        this.entryListener = new AdsCallback(this);
        this.itemClickListener = new AppItemClickListener(this);
        this.immersiveEnabled = true;
        this.createSystemBar = true;
        this.lightStatusBar = true;
        this.statusBarMode = 0;
    }

    /**
     * Static accessors that let other classes read and write private fields, taking the activity
     * as their first argument. Each setter returns the value it stored.
     */
    public static int setTitleColor(DorraRioHomeActivity activity, int color) {
        activity.titleColor = color;
        return color;
    }

    public static long getLastClickTime(DorraRioHomeActivity activity) {
        return activity.lastClickTimeMillis;
    }

    public static long setLastClickTime(DorraRioHomeActivity activity, long time) {
        activity.lastClickTimeMillis = time;
        return time;
    }

    public static long getRefreshStartTime(DorraRioHomeActivity activity) {
        return activity.refreshStartTime;
    }

    public static long setRefreshStartTime(DorraRioHomeActivity activity, long time) {
        activity.refreshStartTime = time;
        return time;
    }

    public static Intent getClickSuccessIntent(DorraRioHomeActivity activity) {
        return activity.clickSuccessIntent;
    }

    public static Handler getMainHandler(DorraRioHomeActivity activity) {
        return activity.mainHandler;
    }

    public static View getTopSpacerView(DorraRioHomeActivity activity) {
        return activity.topSpacerView;
    }

    public static ImageView getEntry1CornerIcon(DorraRioHomeActivity activity) {
        return activity.entry1CornerIcon;
    }

    public static TextView getRefreshResultText(DorraRioHomeActivity activity) {
        return activity.refreshResultText;
    }

    public static LoadingLayoutBase getRefreshLayout(DorraRioHomeActivity activity) {
        return activity.refreshLayout;
    }

    public static QvipPayWalletTipsBizManager getTipsBizManager(DorraRioHomeActivity activity) {
        return activity.tipsBizManager;
    }

    public static TenPayInfo getTenPayInfo(DorraRioHomeActivity activity) {
        return activity.tenPayInfo;
    }

    public static GetHomePageRsp getHomePageRsp(DorraRioHomeActivity activity) {
        return activity.homePageRsp;
    }

    public static PullToRefreshScrollView getPullRefreshView(DorraRioHomeActivity activity) {
        return activity.pullRefreshView;
    }

    public static DorraRioHeaderView getHeaderView(DorraRioHomeActivity activity) {
        return activity.headerView;
    }

    public static DorraRioWebview getWebView(DorraRioHomeActivity activity) {
        return activity.webView;
    }

    public static LoadingLayoutBase getLoadingLayout(DorraRioHomeActivity activity) {
        return activity.loadingLayout;
    }

    public static BannerAdPresenter getCallbackPresenter(DorraRioHomeActivity activity) {
        return activity.callbackPresenter;
    }

    public static HomeRecommendPresenter getDataPresenter(DorraRioHomeActivity activity) {
        return activity.dataPresenter;
    }

    public static WalletLoadReporter getPagePresenter(DorraRioHomeActivity activity) {
        return activity.pagePresenter;
    }

    public static TabConfig getFeedsEntry(DorraRioHomeActivity activity) {
        return activity.feedsEntry;
    }

    /**
     * Static bridges to private methods, again taking the activity as their first argument.
     */
    public static void callNotifyLaunchCompleted(DorraRioHomeActivity activity) {
        activity.notifyLaunchCompleted();
    }

    public static void callShowTipToast(DorraRioHomeActivity activity, int resId) {
        activity.showTipToast(resId);
    }

    public static void callRequestTenpayData(DorraRioHomeActivity activity, String param) {
        activity.requestTenpayData(param);
    }

    public static boolean isFeedsPageLoaded(DorraRioHomeActivity activity) {
        return activity.feedsPageLoaded;
    }

    public static boolean setRefreshTipShown(DorraRioHomeActivity activity, boolean shown) {
        activity.refreshTipShown = shown;
        return shown;
    }

    public static long getEnterServerTime(DorraRioHomeActivity activity) {
        return activity.enterServerTime;
    }

    public static long setOnCreateTimeMillis(DorraRioHomeActivity activity, long time) {
        activity.onCreateTimeMillis = time;
        return time;
    }

    public static View getFeedsBlankView(DorraRioHomeActivity activity) {
        return activity.feedsBlankView;
    }

    public static ImageView getEntry2CornerIcon(DorraRioHomeActivity activity) {
        return activity.entry2CornerIcon;
    }

    public static boolean isRefreshTipShown(DorraRioHomeActivity activity) {
        return activity.refreshTipShown;
    }

    public static boolean setRecommendLoaded(DorraRioHomeActivity activity, boolean loaded) {
        activity.recommendLoaded = loaded;
        return loaded;
    }

    public static boolean isCustomStatusBar(DorraRioHomeActivity activity) {
        return activity.customStatusBar;
    }

    public static boolean setTenPayLoaded(DorraRioHomeActivity activity, boolean loaded) {
        activity.tenPayLoaded = loaded;
        return loaded;
    }

    public static boolean setBlueBeltShown(DorraRioHomeActivity activity, boolean shown) {
        activity.blueBeltShown = shown;
        return shown;
    }

    public static boolean isFeedsLoadStarted(DorraRioHomeActivity activity) {
        return activity.feedsLoadStarted;
    }

    public static boolean setFeedsPageFailed(DorraRioHomeActivity activity, boolean failed) {
        activity.feedsPageFailed = failed;
        return failed;
    }

    public static boolean setFeedsLoadStarted(DorraRioHomeActivity activity, boolean started) {
        activity.feedsLoadStarted = started;
        return started;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Stays 0 when there is no launch intent, so the report steps below then go under sequence
        // 0.
        long reportSeq = 0L;
        isUsePluginImmersive = false;
        super.onCreate(bundle);
        clickTimeMillis = System.currentTimeMillis();
        // The report sequence from the launch intent is also stored in the static
        // QWalletPluginProxyActivity.sReporteSeq, which onDestroy resets to 0.
        if (getIntent() != null) {
            reportSeq = getIntent().getLongExtra("report_seq", 0L);
            QWalletPluginProxyActivity.sReporteSeq = reportSeq;
            VACDReportUtil.reportStep(reportSeq, null, "plugin_end", null, 0, null);
            VACDReportUtil.reportStep(reportSeq, null, "create_begin", null, 0, null);
        }
        // initImmersive pads the inflated root by the status bar height before the root becomes
        // the content view.
        View view = LayoutInflater.from(this).inflate(2130906029, null);
        initImmersive(view);
        super.setContentView(view);
        setTitle(2131497374);
        // Data comes first. initHomeData reads entryTabInfo and sets appInterface and the
        // presenters, and initHomeViews then uses them for the feeds tab, HomePopManager and
        // HomeIpcBridge.
        initHomeData(getIntent());
        initHomeViews();
        // The presenter is asked to show the cached balance only after the header views exist.
        if (tenpayPresenter != null) {
            tenpayPresenter.loadCachedBalance(lastAmount);
        }
        VACDReportUtil.reportStep(reportSeq, null, "create_end", null, 0, null);
        enterServerTime = NetConnInfoCenter.getServerTimeMillis();
        // Static count of live instances. onDestroy decrements it.
        QWalletPluginProxyActivity.sEnterDorraRioPluginCount++;
        DorraRioUtils.init(mContext, getIntent());
        // A failure here is only logged and does not abort onCreate. onDestroy makes the matching
        // call with true.
        try {
            AppSceneTracker.update(BaseApplicationImpl.getContext(), false, 54);
        } catch (Throwable e) {
            QLog.e("DorraRioHomeActivity", 1, e, new Object[0]);
        }
    }

    // Builds the compact amount / pay code bar that fades into the title bar while scrolling.
    private void initTitleAmountBar() {
        // The bar is added to the title bar root, centered and 180dp wide. Each child gets weight
        // 1, so visible slots share the width equally and GONE slots take none. With only the
        // amount and pay code showing, each gets 90dp.
        RelativeLayout titleRoot = (RelativeLayout) this.titleBarView;
        titleBarLayout = new LinearLayout(this);
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(DisplayUtils.dipToPx(this, 180.0F), RelativeLayout.LayoutParams.MATCH_PARENT);
        barParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        titleBarLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleRoot.addView(titleBarLayout, barParams);
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        itemParams.weight = 1.0F;
        RelativeLayout amountLayout = new RelativeLayout(this);
        titleBarLayout.addView(amountLayout, itemParams);
        titleAmountText = new TextView(this);
        titleAmountText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
        titleAmountText.setSingleLine(true);
        titleAmountText.setTextColor(getResources().getColor(2131558651));
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dipToPx(this, 24.0F));
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        amountLayout.addView(titleAmountText, textParams);
        QWalletTools.setPressAlpha(amountLayout, 0.3F);
        // This id appears in one of onClick's account cases, so tapping the amount here opens the
        // account screen just like the header's balance area.
        amountLayout.setId(2131428173);
        amountLayout.setOnClickListener(this);
        titleAmountText.setTextScaleX(0.9F);
        int animOffset = DisplayUtils.dipToPx(this, 7.0F);
        int animHeight = DisplayUtils.dipToPx(this, 16.0F);
        titleAmountAnim = new NumAnim(titleAmountText, animOffset, animHeight, false);
        RelativeLayout payCodeLayout = new RelativeLayout(this);
        titleBarLayout.addView(payCodeLayout, itemParams);
        ImageView payCodeImage = new ImageView(this);
        payCodeImage.setBackgroundDrawable(getResources().getDrawable(2130845839));
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(DisplayUtils.dipToPx(this, 22.0F),
                DisplayUtils.dipToPx(this, 18.0F));
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        payCodeLayout.addView(payCodeImage, imageParams);
        QWalletTools.setPressAlpha(payCodeLayout, 0.3F);
        // This id matches one of onClick's pay code cases.
        payCodeLayout.setId(2131428176);
        payCodeLayout.setOnClickListener(this);
        // Hidden entry slots. handleRecommendData passes them to bindEntry together with the entry
        // ids that onClick maps to entry 1 and entry 2.
        entry1HiddenLayout = new RelativeLayout(this);
        entry1HiddenLayout.setVisibility(View.GONE);
        titleBarLayout.addView(entry1HiddenLayout, itemParams);
        entry2HiddenLayout = new RelativeLayout(this);
        entry2HiddenLayout.setVisibility(View.GONE);
        titleBarLayout.addView(entry2HiddenLayout, itemParams);
        // The bar starts transparent and GONE. updateHeaderOnScroll shows it and fades it in once
        // the scroll passes half the fade distance.
        titleBarLayout.setAlpha(0.0F);
        titleBarLayout.setVisibility(View.GONE);
    }

    private void initHomeViews() {
        headerView = (DorraRioHeaderView) findViewById(2131440070);
        // The header reports to this activity through the listener interfaces it implements.
        headerView.scrollListener = this;
        initTitleAmountBar();
        if (rightText != null && rightBarLayout != null) {
            rightText.setText(getString(2131497392));
            rightText.setVisibility(View.VISIBLE);
            rightBarLayout.setOnClickListener(this);
        }
        TextView closeView = (TextView) findViewById(2131439945);
        if (closeView != null) {
            closeView.setOnClickListener(backClickListener);
        }
        // The header's bottom container holds the app grid that handleRecommendData renders.
        feedsContainer = headerView.bottomContainer;
        pullRefreshView = (PullToRefreshScrollView) findViewById(2131430475);
        bounceScrollView = pullRefreshView.getRefreshableView();
        // Refresh works only by pulling from the top. refreshLayout is the start-side loading
        // proxy, and its pull, refreshing and release labels are set next.
        pullRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayout = pullRefreshView.getHeaderLayout();
        refreshLayout = pullRefreshView.getLoadingLayoutProxy(true, false);
        refreshLayout.setPullLabel("\u4e0b\u62c9\u5237\u65b0");
        refreshLayout.setRefreshingLabel("\u6b63\u5728\u5237\u65b0...");
        refreshLayout.setReleaseLabel("\u653e\u5f00\u5237\u65b0");
        pullRefreshView.setOnRefreshListener(new HomeRefreshListener(this));
        headerView.contentContainer.setOnClickListener(this);
        QWalletTools.setPressAlpha(headerView.contentContainer, 0.3F);
        // The header's first three item layouts become the pay code button and the two entries.
        // All three route to onClick and dim to alpha 0.3 when pressed.
        payCodeContainer = headerView.itemLayoutOne;
        payCodeContainer.setOnClickListener(this);
        QWalletTools.setPressAlpha(payCodeContainer, 0.3F);
        entry1Container = headerView.itemLayoutTwo;
        entry1Container.setOnClickListener(this);
        QWalletTools.setPressAlpha(entry1Container, 0.3F);
        entry2Container = headerView.itemLayoutThree;
        entry2Container.setOnClickListener(this);
        QWalletTools.setPressAlpha(entry2Container, 0.3F);
        topSpacerView = findViewById(2131440074);
        amountAnim = headerView.amountAnimator;
        payCodeIcon = headerView.itemIconOne;
        // The scroll view reports scroll changes to onScrollChanged and touches to onScrollTouch.
        bounceScrollView.scrollListener = this;
        bounceScrollView.touchListener = this;
        feedsLayout = headerView.itemLayoutSix;
        feedsTitleText = headerView.itemTextSix;
        refreshResultText = headerView.itemTextSeven;
        feedsBlankView = findViewById(2131440071);
        entry1Icon = headerView.itemIconTwo;
        entry1Text = headerView.itemTextTwo;
        entry1CornerIcon = headerView.itemIconThree;
        entry1Badge = headerView.itemTextThree;
        entry2Icon = headerView.itemIconFour;
        entry2Text = headerView.itemTextFour;
        entry2CornerIcon = headerView.itemIconFive;
        entry2Badge = headerView.itemTextFive;
        // The feeds tab is element 1 of entry_tab_info. With fewer than two tabs the feeds area is
        // hidden and pull to refresh is disabled, and loadFeeds then does nothing because
        // feedsEntry stays null.
        if (entryTabInfo != null && entryTabInfo.size() > 1) {
            HashMap<String, String> tabInfo = entryTabInfo.get(1);
            feedsEntry = new TabConfig(tabInfo);
            if (!TextUtils.isEmpty(feedsEntry.name)) {
                feedsTitleText.setText(feedsEntry.name);
                feedsTitleText.setVisibility(View.VISIBLE);
                // The more icon appears only when the tab has both a name and a search URL.
                if (!TextUtils.isEmpty(feedsEntry.searchUrl)) {
                    ImageView moreIcon = headerView.itemIconSix;
                    if (moreIcon != null) {
                        moreIcon.setVisibility(View.VISIBLE);
                        moreIcon.setOnClickListener(new FeedsTitleClickListener(this));
                    }
                }
            }
            pullRefreshView.setPullToRefreshEnabled(true);
            feedsLayout.setVisibility(View.VISIBLE);
        } else {
            pullRefreshView.setPullToRefreshEnabled(false);
            feedsLayout.setVisibility(View.GONE);
            feedsBlankView.setVisibility(View.GONE);
        }
        headerView.addHeaderView();
        // titleBarHeight has to be read before updateHeaderHeight, which subtracts it.
        titleBarHeight = getResources().getDimensionPixelOffset(2131296307);
        updateHeaderHeight();
        // Both objects need appInterface, which initHomeData has already set.
        popupManager = new HomePopManager(this, appInterface);
        ipcBridge = new HomeIpcBridge(appInterface, this);
        if (drawableCache == null) {
            drawableCache = new SparseArray<>(3);
        }
        // Style -1 is cached only when backText exists. Without it, switchTitleStyle(-1) does
        // nothing.
        if (backText != null) {
            mainDrawable = new TitleBarBackground(backText.getBackground(), null, null, drawableCache);
            drawableCache.put(-1, mainDrawable);
        }
        defaultDrawable = new TitleBarBackground(getOutResources().getDrawable(2130845891), null, null, drawableCache);
        drawableCache.put(-2, defaultDrawable);
        // Switching to -1 and then to -2 leaves the title in style -2, with the close view shown
        // and the back text hidden, because -2's drawable has just been cached.
        switchTitleStyle(-1);
        switchTitleStyle(-2);
        setTransparentTitle(true);
        initTitleColor();
    }

    private void initTitleColor() {
        // Paints both the title bar and the status bar in themeBlue. Later scrolls repaint them
        // through setBarColors.
        int color = DorraRioHomeActivity.themeBlue;
        if (titleBarView != null) {
            titleBarView.setBackgroundColor(color);
        }
        if (systemBarCompact != null) {
            systemBarCompact.setStatusColor(color);
            systemBarCompact.setStatusBarColor(color);
        }
    }

    private void initHomeData(Intent intent) {
        if (intent != null) {
            // The extras are read from getIntent(). The argument is only checked for null.
            launchExtras = getIntent().getExtras();
            entryTabInfo = (ArrayList) getIntent().getSerializableExtra("entry_tab_info");
            // The custom window animation is set only when the isloading extra is present and
            // false. A missing extra counts as true.
            if (!getIntent().getBooleanExtra("DorraRioExtra.Plugin.isloading", true)) {
                getWindow().setWindowAnimations(2131624814);
            }
            DorraRioUtils.parseIntent(getIntent());
        }
        // Every presenter is given this activity as its view, and they are all created before any
        // view is looked up.
        appInterface = getDorraRioAppInterface();
        clickSuccessIntent = new Intent("action_click_success");
        dataPresenter = new HomeRecommendPresenter(this);
        patternLockPresenter = new PatternLockPresenter(this);
        tipsBizManager = new QvipPayWalletTipsBizManager(this);
        tenpayPresenter = new BalancePresenter(this);
        pagePresenter = new WalletLoadReporter(this);
        updatePresenter = new PayPucInfoPresenter(this);
        feedsPresenter = new ReceiverPresenter(this);
        callbackPresenter = new BannerAdPresenter(this);
        tenPayPopupAllowed = tenpayPresenter.isYellowTipValid();
        // loadPatternLockState has to run before patternLockOpened is read.
        patternLockPresenter.loadPatternLockState();
        patternLockEnabled = patternLockPresenter.patternLockOpened;
    }

    public void initAfterLayout() {
        // From here on, handleRecommendData calls onRecommendShown itself. For data that arrived
        // earlier, the call near the end of this method covers it.
        pageCreated = true;
        if (feedsPresenter != null) {
            feedsPresenter.registerConnectivityReceiver(feedsPageFailed);
        }
        if (dataPresenter != null) {
            dataPresenter.registerRefreshReceiver(homePageRsp);
        }
        try {
            // The receiver holds the activity weakly and lives on the application context. It must
            // therefore be unregistered in onDestroy.
            touchEventReceiver = new DorraRioHomeActivity$TouchEventBroadcastReceiver(this);
            IntentFilter touchEventFilter = new IntentFilter("action_touch_event");
            // From API 33 on, a dynamically registered receiver has to state whether it is
            // exported. Flag 4 is Context.RECEIVER_NOT_EXPORTED.
            if (Build.VERSION.SDK_INT >= 33) {
                getApplicationContext().registerReceiver(touchEventReceiver, touchEventFilter, 4);
            } else {
                getApplicationContext().registerReceiver(touchEventReceiver, touchEventFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Message 5 is rescheduled 500 ms out, replacing any one already pending.
        if (DorraRioUtils.isShowPluginLoading) {
            mainHandler.removeMessages(5);
            mainHandler.sendEmptyMessageDelayed(5, 500L);
        }
        onRecommendShown(homePageRsp);
        DorraRioUtils.setTenpayInfo(this, getIntent());
        // A non-empty key from getSKey starts the tenpay request at once. With an empty key
        // nothing is requested here.
        String tenpayParam = DorraRioUtils.getSKey(mainHandler);
        if (!TextUtils.isEmpty(tenpayParam)) {
            requestTenpayData(tenpayParam);
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showTipToast(2131500039);
        }
    }

    public void initDescriptions() {
        if (rightBarLayout != null) {
            DorraRioUtils.setViewContentDescription(rightBarLayout, getString(2131497496));
        }
        if (headerView != null && headerView.contentContainer != null) {
            DorraRioUtils.setViewContentDescription(headerView.contentContainer, getString(2131497487));
        }
        DorraRioUtils.setViewContentDescription(payCodeContainer, getString(2131497488));
        // The pws-enter flag is stored per account and defaults to true when it has never been
        // saved.
        String key = "is_pws_enter_" + DorraRioUtils.getAccount().uin;
        pwsEnterEnabled = DorraRioUtils.getPreferences(this).getBoolean(key, true);
    }

    public void initDelayed() {
        if (patternLockPresenter != null) {
            patternLockPresenter.syncPatternLock();
        }
        // Puin info is requested only while the host activity has network.
        if (NetworkUtil.isNetworkAvailable(getOutActivity()) && updatePresenter != null) {
            updatePresenter.loadPuinInfo();
        }
        WalletConfigSync.sync();
        DorraRioUtils.preloadPlugins((BasePluginActivity) this);
    }

    @Override
    public void onBlueTipsReady(BlueTipsBar banner, View adView) {
        // The banner is shown one second later through the handler. If the screen closes first,
        // onDestroy's removeCallbacksAndMessages cancels it.
        mainHandler.postDelayed(new DorraRioHomeActivity$ShowBannerTask(this, banner, adView), 1000L);
    }

    @Override
    public void onRedTouchChanged(boolean changed) {
        if (!isFinishing()) {
            if (appGridController != null) {
                appGridController.refreshRedPoints(changed);
            }
            // Any red touch info with type >= 0 under this id shows the right icon and adds an
            // update note to its description.
            QWalletRedTouchInfo redTouchInfo = RedTouchManager.findRedTouchInfo("100007.100009");
            if (redTouchInfo != null && redTouchInfo.type >= 0) {
                rightIcon.setVisibility(View.VISIBLE);
                DorraRioUtils.setViewContentDescription(rightBarLayout, getString(2131497454) + " \u6709\u66f4\u65b0");
            }
            // Both entry badges are recomputed, because red touch info takes precedence over the
            // server's red points there.
            updateEntry1Badge();
            updateEntry2Badge();
        }
    }

    @Override
    public void processRecommendDataOnUI(GetHomePageRsp rsp, boolean fromNet, boolean refreshed, long costTime) {
        if (QLog.isColorLevel()) {
            QLog.i("DorraRioHomeActivity", 2,
                    new StringBuilder().append("processRecommendDataOnUI net:").append(fromNet).append(" rsp:")
                    .append(rsp != null).toString());
        }
        // Per-account preference key holding the server time of the last network response. The
        // refresh decisions below compare against it.
        String configTimeKey = "dorrario_home_update_config_time" + DorraRioUtils.getAccount().uin;
        long serverTimeMillis = NetConnInfoCenter.getServerTimeMillis();
        if (rsp != null && rsp.extend != null) {
            reportType = rsp.extend.reportType;
        }
        // resultCode is 0 when there is a response and -1 when there is none. It goes into the
        // report step and into the delay report.
        int resultCode;
        if (rsp == null) {
            resultCode = -1;
        } else {
            resultCode = 0;
        }
        if (!isFinishing()) {
            String errorMsg = resultCode == 0 ? null : "rsp == null";
            VACDReportUtil.reportStep(DorraRioUtils.mReportSeq, null, "getRecommend-end", "isFromNet=" + fromNet,
                    resultCode, errorMsg);
        }
        // Only network responses restamp the refresh time, so a cached response never postpones
        // the next network refresh.
        if (fromNet && rsp != null) {
            DorraRioUtils.getPreferences(this).edit().putLong(configTimeKey, serverTimeMillis).apply();
        }
        // A network answer, even a null one, marks recommend data as loaded for checkLoadFinished.
        // A cached answer does so only in the not-expired branch below.
        if (fromNet) {
            if (pagePresenter != null) {
                pagePresenter.reportRecommendDelay(resultCode, costTime);
                pagePresenter.reportIndexShow(reportType);
            }
            recommendFailed = rsp == null;
            recommendLoaded = true;
            checkLoadFinished();
            // After a refreshed network response, the is_refresh_home flag is cleared in shared
            // preferences. Mode 4 is Context.MODE_MULTI_PROCESS and is used only above API 10.
            if (rsp != null && refreshed) {
                SharedPreferences sharedPreferences = getSharedPreferences("dorrario_multi",
                        Build.VERSION.SDK_INT > 10 ? 4 : 0);
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putBoolean("is_refresh_home", false).apply();
                }
            }
        }
        // A flag-2 status with earlier data already stored just replaces homePageRsp and refreshes
        // the tips. Rendering, popups and further requests are all skipped.
        if (this.homePageRsp != null && rsp != null && rsp.status != null && rsp.status.flag == 2) {
            this.homePageRsp = rsp;
            if (tipsBizManager != null) {
                tipsBizManager.requestHomePage(recommendLoaded);
            }
        } else {
            // A null response leaves the previous homePageRsp in place. Either way recommendDone
            // is set, and the load delay is reported as 0 with data or 1 without.
            if (rsp != null) {
                this.homePageRsp = rsp;
                handleRecommendData(this.homePageRsp);
                recommendDone = true;
                if (pagePresenter != null) {
                    pagePresenter.reportHomeLoadDelay(0, true, tenPayDone, pullRefreshing, tenPayResultState);
                }
            } else {
                recommendDone = true;
                if (pagePresenter != null) {
                    pagePresenter.reportHomeLoadDelay(1, true, tenPayDone, pullRefreshing, tenPayResultState);
                }
            }
            // For cached data, this decides whether to fetch from the network. A fetch is forced
            // when the account's refreshHome is set, and also when the cache has no status.
            if (!fromNet) {
                if (DorraRioUtils.getAccount().refreshHome) {
                    if (dataPresenter != null) {
                        dataPresenter.requestRecommend(true, this.homePageRsp);
                    }
                } else if (this.homePageRsp != null && this.homePageRsp.status != null) {
                    // refreshPeriod is in seconds. Example: with refreshPeriod 300 and a stamp 200
                    // s old, 200000 < 300000 ms, so the cache counts as loaded and nothing is
                    // requested; at 300 s or more it refetches. Because of Math.abs, a stamp lying
                    // that far ahead of server time also refetches.
                    if (Math.abs(serverTimeMillis - DorraRioUtils.getPreferences(this).getLong(configTimeKey, 0L))
                            >= this.homePageRsp.status.refreshPeriod * 1000) {
                        if (dataPresenter != null) {
                            dataPresenter.requestRecommend(true, this.homePageRsp);
                        }
                    } else {
                        recommendFailed = false;
                        recommendLoaded = true;
                        checkLoadFinished();
                        if (pagePresenter != null) {
                            pagePresenter.reportIndexShow(reportType);
                        }
                    }
                } else if (dataPresenter != null) {
                    dataPresenter.requestRecommend(true, this.homePageRsp);
                }
            }
            // The tips get the current loaded flag. On the not-expired cache path this is already
            // true.
            if (tipsBizManager != null) {
                tipsBizManager.requestHomePage(recommendLoaded);
            }
            // The full-window popup and the egg request only follow network responses.
            if (fromNet) {
                showFullWindowPopup();
                if (dataPresenter != null) {
                    dataPresenter.requestEgg();
                }
            }
        }
    }

    private void handleRecommendData(GetHomePageRsp rsp) {
        if (!isFinishing()) {
            // Only a non-empty app list is rendered. An empty or missing list hides the grid
            // container.
            if (rsp != null && rsp.vecApps != null && rsp.vecApps.size() > 0) {
                feedsContainer.setVisibility(View.VISIBLE);
                // Created once and reused for every later response.
                if (appGridController == null) {
                    appGridController = new DorrarioMainPageController(this);
                }
                appGridController.render(feedsContainer, rsp, itemClickListener, bounceScrollView, true);
                // Each entry is bound both to its header views and to its hidden title bar slot,
                // using ids that onClick maps to the same entry.
                if (dataPresenter != null) {
                    dataPresenter.bindEntry(homePageRsp.entry1, entry1Text, entry1Container, entry1Icon,
                            entry1HiddenLayout, 2131428174, customStatusBar, this);
                    dataPresenter.bindEntry(homePageRsp.entry2, entry2Text, entry2Container, entry2Icon,
                            entry2HiddenLayout, 2131428175, customStatusBar, this);
                    dataPresenter.bindPayCodeCorner(homePageRsp.payCode, payCodeIcon);
                }
                // Before initAfterLayout has set pageCreated, calling onRecommendShown is left to
                // initAfterLayout.
                if (pageCreated) {
                    onRecommendShown(rsp);
                }
            } else {
                if (QLog.isColorLevel()) {
                    QLog.i("DorraRioHomeActivity", 2, "handleRecommendData not data");
                }
                feedsContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onImageLoaded(ImageView view, MainPageItem request) {
        // The drawable is applied only when the screen is not finishing, the image loaded, a
        // drawable exists and a view was given. In every other case the request is recycled
        // instead.
        if (request != null) {
            if (isFinishing()) {
                request.recycle();
            } else if (request.loaded && request.drawable != null && view != null) {
                view.setImageDrawable(request.drawable);
            } else {
                request.recycle();
            }
        }
    }

    @Override
    public void loadImage(String url, ItemCallback callback) {
        // An empty URL or a missing ImageManager skips the load silently, and the callback is then
        // never called.
        if (!TextUtils.isEmpty(url)) {
            ImageManager manager = DorraRioUtils.getImageManager(this);
            if (manager != null) {
                MainPageItem request = new MainPageItem();
                request.callback = callback;
                request.url = url;
                request.recyclable = true;
                manager.loadAsync(request);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Back key down is consumed and routed to handleBack. The up event and all other keys fall
        // through to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // windowFocusReported limits the focus report and messages 7 (after 30 ms) and 11 (after
        // 1500 ms) to the first focus gain.
        if (hasFocus && !windowFocusReported) {
            windowFocusReported = true;
            VACDReportUtil.reportStep(DorraRioUtils.mReportSeq, null, "windowfocus", null, 0, null);
            if (QLog.isDevelopLevel()) {
                long currentTimeMillis = System.currentTimeMillis();
                QLog.i("DorraRioStart", 4, "launchDorraRioTime: " + DorraRioUtils.dorraRioLoadBeginTime);
                QLog.i("DorraRioStart", 4, "onResume: " + resumeTimeMillis);
                QLog.i("DorraRioStart", 4, "onWindowFocusChanged: " + currentTimeMillis);
                QLog.i("DorraRioStart", 4, "CostTime: " + (currentTimeMillis - DorraRioUtils.dorraRioLoadBeginTime));
            }
            mainHandler.sendEmptyMessageDelayed(7, 30L);
            mainHandler.sendEmptyMessageDelayed(11, 1500L);
        }
        // Every focus gain ticks the pattern lock presenter, and finish ticks it too.
        if (hasFocus && patternLockPresenter != null) {
            patternLockPresenter.sendTick();
        }
    }

    @Override
    public void onResume() {
        // Status bar setup runs before super.onResume, on every resume.
        applyStatusBar();
        super.onResume();
        // First resume: open the pattern lock, start the recommend, auth code, ads and feeds
        // requests, and schedule message 6 one second out.
        if (!firstResumeDone) {
            firstResumeDone = true;
            resumeTimeMillis = System.currentTimeMillis();
            VACDReportUtil.reportStep(DorraRioUtils.mReportSeq, null, "resume_begin", null, 0, null);
            if (patternLockPresenter != null) {
                patternLockPresenter.openPatternLock();
                // lockState is read straight after openPatternLock, so the clicks and pop-ups
                // gated on it follow the lock from this point.
                lockState = patternLockPresenter.state;
            }
            if (dataPresenter != null) {
                dataPresenter.requestRecommend(false, homePageRsp);
                dataPresenter.requestAuthCodeIfNeeded();
            }
            if (callbackPresenter != null) {
                callbackPresenter.requestAds(entryListener);
            }
            DorraRioUtils.loadServiceOldIconUrls();
            loadFeeds();
            DorraRioUtils.preloadPlugins(this);
            mainHandler.sendEmptyMessageDelayed(6, 1000L);
            VACDReportUtil.reportStep(DorraRioUtils.mReportSeq, null, "resume_end", null, 0, null);
            QWalletPerTrace.trace("homepage_default_show");
        } else {
            // Later resumes restore the pattern lock state and re-request tenpay data when a key
            // is available. Recommend data is checked for expiry when GesturePWDUtils reports the
            // app as not in the foreground.
            if (patternLockPresenter != null) {
                patternLockPresenter.restorePluginState();
            }
            String tenpayParam = DorraRioUtils.getSKey(mainHandler);
            if (!TextUtils.isEmpty(tenpayParam)) {
                requestTenpayData(tenpayParam);
            }
            if (!GesturePWDUtils.getAppForground(getOutActivity())) {
                refreshIfExpired();
            }
        }
        // paused gates showTipToast and is cleared before the web view resumes.
        paused = false;
        resumeWebView();
    }

    private void applyStatusBar() {
        try {
            // The status text color is set only outside multi-window mode.
            if (!isOutInMultiWindowMode()) {
                ImmersiveUtils.setStatusTextColor(getWindow(), lightStatusBar);
            }
            if (systemBarCompact != null) {
                systemBarCompact.init();
                if (customStatusBar) {
                    StatusBarTinter.apply(systemBarCompact, getWindow());
                }
            }
            // An exception from any step is logged, so a failed status bar setup never stops
            // onResume.
            updateStatusBarVisibility();
        } catch (Exception e) {
            QLog.e("DorraRioHomeActivity", 1, e, new Object[0]);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // stopped gates the touch receiver, so touch broadcasts are forwarded only between onStart
        // and onStop.
        stopped = false;
    }

    protected final void resumeWebView() {
        if (webView != null) {
            webView.onResume();
            // The plugin engine receives the page URL with the event code used for resume.
            // notifyWebViewPause sends a different code on pause.
            WebViewPluginEngine pluginEngine = webView.getPluginEngine();
            if (pluginEngine != null) {
                pluginEngine.handleEvent(webView.getUrl(), 2L, null);
            }
        }
    }

    protected final void notifyWebViewPause() {
        if (webView != null) {
            webView.onPause();
            WebViewPluginEngine pluginEngine = webView.getPluginEngine();
            if (pluginEngine != null) {
                pluginEngine.handleEvent(webView.getUrl(), 8589934597L, null);
            }
        }
    }

    protected void refreshIfExpired() {
        // Nothing is refetched before the first load has been recorded. After that, the same
        // refreshPeriod check as in processRecommendDataOnUI applies, and a response without
        // status always refetches. The config sync runs in every case.
        if (recommendLoaded) {
            if (homePageRsp != null && homePageRsp.status != null) {
                String configTimeKey = "dorrario_home_update_config_time" + DorraRioUtils.getAccount().uin;
                if (Math.abs(NetConnInfoCenter.getServerTimeMillis()
                        - DorraRioUtils.getPreferences(this).getLong(configTimeKey, 0L))
                        >= homePageRsp.status.refreshPeriod * 1000 && dataPresenter != null) {
                    dataPresenter.requestRecommend(true, homePageRsp);
                }
            } else if (dataPresenter != null) {
                dataPresenter.requestRecommend(true, homePageRsp);
            }
        }
        WalletConfigSync.sync();
    }

    private void showTipToast(int resId) {
        // Toasts are dropped while paused or finishing, so a failure that arrives in the
        // background shows nothing.
        if (!paused && !isFinishing()) {
            QQToast.makeText(this, resId, 0).show(PropertyUtils.getToastOffset(this));
        }
    }

    @Override
    public void onLoadingStart() {
        startLoading();
    }

    @Override
    public void checkLoadFinished() {
        // Loading stops only after both recommend and tenpay data have reported, in either order.
        // Example: when recommend arrives first nothing happens. The tenpay result then removes
        // pending message 1, stops the loading view and, if recommend failed, shows the error
        // toast.
        if (recommendLoaded && tenPayLoaded) {
            mainHandler.removeMessages(1);
            stopLoading();
            if (recommendFailed) {
                showTipToast(2131497388);
            }
        }
    }

    @Override
    public void refreshAccountTips() {
        if (tipsBizManager != null) {
            // The manager may change the account red point state, so the values are copied back
            // for onClick's account branch.
            tipsBizManager.refreshAccountEntry(homePageRsp, headerView, accountRedPointValid, accountRedPointId);
            accountRedPointValid = tipsBizManager.accountRedpointValid;
            accountRedPointId = tipsBizManager.accountRedpointId;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        // Cleared on every pause, so onRecommendShown adds the blue belt only after something sets
        // the flag again.
        blueBeltShown = false;
        notifyWebViewPause();
    }

    @Override
    protected void onStop() {
        // Set before super.onStop, so touch broadcasts stop being forwarded from here on.
        stopped = true;
        super.onStop();
    }

    @Override
    public void finish() {
        // If the launch-completed broadcast was never sent, it is sent now, which also clears the
        // loading flag.
        if (DorraRioUtils.isShowPluginLoading) {
            notifyLaunchCompleted();
        }
        if (patternLockPresenter != null) {
            patternLockPresenter.sendTick();
        }
        DorraRioUtils.setLastExitDorraRioTime();
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (patternLockPresenter != null) {
            // Every result, whatever its request code, goes to the pattern lock presenter. The
            // lock state and the enabled flag are then read back from it.
            patternLockPresenter.onActivityResult(patternLockEnabled, requestCode, resultCode);
            lockState = patternLockPresenter.state;
            patternLockEnabled = patternLockPresenter.patternLockOpened;
        }
    }

    @Override
    public void onDestroy() {
        // Balances the increment in onCreate.
        QWalletPluginProxyActivity.sEnterDorraRioPluginCount--;
        if (QLog.isDevelopLevel()) {
            QLog.d("DorraRioHomeActivity", 4, "onDestroy...");
        }
        bounceScrollView.clearPagingViews();
        // Both the static and the utility report sequences go back to 0 after the end step has
        // been sent.
        QWalletPluginProxyActivity.sReporteSeq = 0L;
        VACDReportUtil.endReport(DorraRioUtils.mReportSeq, "homepage_end", null, 0, null);
        DorraRioUtils.mReportSeq = 0L;
        if (popupManager != null && popupManager.getShownType() == 2) {
            Intent intent = new Intent();
            intent.setAction("com.example.action.broadcast");
            sendBroadcast(intent);
        }
        if (ipcBridge != null) {
            Intent intent = new Intent();
            intent.setAction("com.example.action.broadcast");
            sendBroadcast(intent);
        }
        if (appGridController != null) {
            appGridController.onDestroy();
            appGridController = null;
        }
        if (mainHandler != null) {
            // Drops every pending message and posted task, including the delayed banner and
            // handler steps, so none of them run on the destroyed activity.
            mainHandler.removeCallbacksAndMessages(null);
        }
        // Each presenter created in initHomeData unregisters its observer.
        if (dataPresenter != null) {
            dataPresenter.unregisterObserver();
        }
        if (callbackPresenter != null) {
            callbackPresenter.unregisterObserver();
        }
        if (patternLockPresenter != null) {
            patternLockPresenter.unregisterObserver();
        }
        if (tenpayPresenter != null) {
            tenpayPresenter.unregisterObserver();
        }
        if (pagePresenter != null) {
            pagePresenter.unregisterObserver();
        }
        if (updatePresenter != null) {
            updatePresenter.unregisterObserver();
        }
        if (feedsPresenter != null) {
            feedsPresenter.unregisterObserver();
        }
        if (headerView != null && headerView.arrowIcon != null) {
            DorraRioUtils.destroyDrawable(headerView.arrowIcon);
        }
        if (webViewWrapper != null) {
            webViewWrapper.destroy();
        }
        if (touchEventReceiver != null) {
            try {
                // Unregistering throws when the receiver was never registered, for example when
                // registration in initAfterLayout failed. The exception is only printed.
                getApplicationContext().unregisterReceiver(touchEventReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        WalletResourceCleaner.release();
        DorraRioUtils.destroyDrawable(entry1CornerIcon);
        DorraRioUtils.destroyDrawable(entry2CornerIcon);
        ImageManager.clearCache();
        DorraRioUtils.getImageManager(this).cancelAll();
        DorraRioUtils.saveServiceOldIconUrls();
        super.onDestroy();
        // The title bar drawables and the PayPucAccManager state are released after
        // super.onDestroy.
        PayPucAccManager.reset();
        if (mainDrawable != null) {
            mainDrawable.release();
        }
        if (defaultDrawable != null) {
            defaultDrawable.release();
        }
        try {
            // Mirrors onCreate's call, this time with true.
            AppSceneTracker.update(BaseApplicationImpl.getContext(), true, 54);
        } catch (Throwable e) {
            QLog.e("DorraRioHomeActivity", 1, e, new Object[0]);
        }
    }

    @Override
    public void onClick(View view) {
        // While lockState is 1, every click is ignored.
        if (lockState != 1) {
            int id = view.getId();
            long currentTimeMillis = System.currentTimeMillis();
            // Double-tap guard: isClickAllowed compares against the last accepted click time,
            // which is updated only when a click gets through.
            if (DorraRioUtils.isClickAllowed(lastClickTimeMillis, currentTimeMillis)) {
                lastClickTimeMillis = currentTimeMillis;
                // uin and preferences build the per-account keys that mark a red dot or corner as
                // seen.
                String uin = DorraRioUtils.getAccount().getUin();
                SharedPreferences preferences = DorraRioUtils.getPreferences(this);
                ImageView accountRedDot = null;
                if (headerView != null && headerView.chevronIcon != null) {
                    accountRedDot = headerView.chevronIcon;
                }
                switch (id) {
                    // Balance area, in the header or the title bar. It opens the account screen
                    // and then clears one marker in priority order: red touch info, then a valid
                    // server red point (stored as invalid for its id), then a type 6 market corner
                    // (stored as invalid for its begin and end range).
                    case 2131428173:
                    case 2131440095:
                        openAccount();
                        if (RedTouchManager.removeRedTouchInfo("100007.100016")) {
                            if (accountRedDot != null) {
                                accountRedDot.setVisibility(View.GONE);
                            }
                        } else if (accountRedPointValid) {
                            if (accountRedDot != null) {
                                accountRedDot.setVisibility(View.GONE);
                            }
                            if (preferences != null) {
                                preferences.edit().putBoolean(DorraRioUtils.buildKey("is_account_redpoint_valid_", uin,
                                        "" + accountRedPointId), false).apply();
                            }
                        } else if (homePageRsp != null && homePageRsp.accountMarket != null
                                && homePageRsp.accountMarket.type == 6) {
                            if (headerView != null && headerView.arrowIcon != null) {
                                headerView.arrowIcon.setVisibility(View.GONE);
                            }
                            if (preferences != null && homePageRsp.accountMarket.range != null) {
                                preferences.edit()
                                        .putBoolean("is_account_corner_valid_" + uin + "_"
                                        + homePageRsp.accountMarket.range.begin + "_"
                                        + homePageRsp.accountMarket.range.end, false)
                                        .apply();
                            }
                        }
                        getApplicationContext().sendBroadcast(clickSuccessIntent);
                        DorraRioUtils.reportClickEvent("", "accounthit", "wallet", 0, 0, "", "", "", "");
                        // This extra report tells a click on the expanded header from one on the
                        // collapsed header.
                        if (tenpayPresenter.shouldShowBalance()) {
                            DorraRioUtils.reportClickEvent("", headerView.isExpanded() ? "accounthit.qbclick"
                                    : "accounthit.cashclick", "wallet", 0, 0, "", "", "", "");
                        }
                        break;
                    // Entry 1, in the header or the title bar. It does nothing unless the response
                    // has an entry1 URL. It records the click time, clears one badge in priority
                    // order (red touch, new tip, server red point, type 6 corner) and opens the
                    // URL.
                    case 2131428174:
                    case 2131440108:
                        if (homePageRsp != null && homePageRsp.entry1 != null && homePageRsp.entry1.url != null) {
                            if (preferences != null) {
                                preferences.edit()
                                        .putLong("last_clicktime_of_qqcard_" + uin, NetConnInfoCenter.getServerTime())
                                        .apply();
                            }
                            if (tipsBizManager != null) {
                                if (RedTouchManager.removeRedTouchInfo("100007.102100")) {
                                    tipsBizManager.resetTextView(entry1Badge);
                                } else if (entry1NewTip) {
                                    tipsBizManager.resetTextView(entry1Badge);
                                    // entry1NewTip comes from updateEntry1Badge. The tip click
                                    // report differs for red point types 1 and 2 and is skipped
                                    // for any other type.
                                    if (homePageRsp.entry1.redPoint.type == 1) {
                                        DorraRioUtils.reportClickEvent("", "index.cardbtn.new.tipclick", "wallet", 0, 0, "", "",
                                                "", "");
                                    } else if (homePageRsp.entry1.redPoint.type == 2) {
                                        DorraRioUtils.reportClickEvent("", "index.cardbtn.overdue.tipclick", "wallet", 0, 0, "",
                                                "", "", "");
                                    }
                                } else if (entry1RedPointValid) {
                                    tipsBizManager.resetTextView(entry1Badge);
                                    if (preferences != null) {
                                        preferences.edit()
                                                .putBoolean(DorraRioUtils.buildKey("is_entry1_redpoint_valid_", uin,
                                                "" + homePageRsp.entry1.redPoint.id), false).apply();
                                    }
                                } else if (homePageRsp.entry1.market != null && homePageRsp.entry1.market.type == 6) {
                                    entry1CornerIcon.setVisibility(View.GONE);
                                    if (preferences != null && homePageRsp.entry1.market.range != null) {
                                        preferences.edit()
                                                .putBoolean("is_qqcard_corner_valid_" + uin + "_"
                                                + homePageRsp.entry1.market.range.begin + "_"
                                                + homePageRsp.entry1.market.range.end,
                                                false).apply();
                                    }
                                }
                            }
                            DorraRioUtils.gotoWebViewFromURL(this, homePageRsp.entry1.url);
                            getApplicationContext().sendBroadcast(clickSuccessIntent);
                            if (!TextUtils.isEmpty(homePageRsp.entry1.PV)) {
                                DorraRioUtils.reportClickEvent("", "topbuttonclick", "wallet", 0, 0, homePageRsp.entry1.PV, "",
                                        "", "");
                            }
                        }
                        break;
                    // Entry 2 follows entry 1, except that there is no click-time record and no
                    // new-tip step.
                    case 2131428175:
                    case 2131440113:
                        if (homePageRsp != null && homePageRsp.entry2 != null && homePageRsp.entry2.url != null) {
                            if (tipsBizManager != null) {
                                if (RedTouchManager.removeRedTouchInfo("100007.102200")) {
                                    tipsBizManager.resetTextView(entry2Badge);
                                } else if (entry2RedPointValid) {
                                    tipsBizManager.resetTextView(entry2Badge);
                                    if (preferences != null) {
                                        preferences.edit()
                                                .putBoolean(DorraRioUtils.buildKey("is_entry2_redpoint_valid_", uin,
                                                "" + homePageRsp.entry2.redPoint.id), false).apply();
                                    }
                                } else if (homePageRsp.entry2.market != null && homePageRsp.entry2.market.type == 6) {
                                    entry2CornerIcon.setVisibility(View.GONE);
                                    if (preferences != null && homePageRsp.entry2.market.range != null) {
                                        preferences.edit()
                                                .putBoolean("is_entry2_corner_valid_" + uin + "_"
                                                + homePageRsp.entry2.market.range.begin + "_"
                                                + homePageRsp.entry2.market.range.end,
                                                false).apply();
                                    }
                                }
                            }
                            DorraRioUtils.gotoWebViewFromURL(this, homePageRsp.entry2.url);
                            getApplicationContext().sendBroadcast(clickSuccessIntent);
                            if (!TextUtils.isEmpty(homePageRsp.entry2.PV)) {
                                DorraRioUtils.reportClickEvent("", "topbuttonclick", "wallet", 0, 0, homePageRsp.entry2.PV, "",
                                        "", "");
                            }
                        }
                        break;
                    // Pay code. It needs an account. The pay code view opens only with a non-empty
                    // key, but the success broadcast and the click report are sent either way.
                    case 2131428176:
                    case 2131440103:
                        {
                            DorraRioAccountInfo account = DorraRioUtils.getAccount();
                            if (account != null) {
                                // Static entry-source values in PayPucAccManager. onDestroy calls
                                // PayPucAccManager.reset().
                                PayPucAccManager.enterFrom = 5;
                                PayPucAccManager.enterSubFrom = 0;
                                Bundle bundle = new Bundle();
                                bundle.putInt("come_from", 2);
                                bundle.putString("app_info", "appid#YOUR_APP_ID|bargainor_id#0|channel#POS");
                                JSONObject extraData = new JSONObject();
                                try {
                                    extraData.put("entry", "0");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                bundle.putString("extra_data", extraData.toString());
                                String skey = DorraRioUtils.getSKey();
                                if (!TextUtils.isEmpty(skey)) {
                                    TenpayInterface.gotoView(this, "payCode", account.getUin(),
                                            account.getAccountNickName(), skey, "2", bundle, null);
                                }
                                getApplicationContext().sendBroadcast(clickSuccessIntent);
                                DorraRioUtils.reportClickEvent("", "paycodebtnclick", "wallet", 0, 0, "", "", "", "");
                            }
                            break;
                        }
                    // Right bar. It opens personal info with request code 103. If the right icon
                    // was showing, it hides it and clears the matching red touch info and head red
                    // point.
                    case 2131438950:
                    case 2131439946:
                        {
                            QWalletPerTrace.trace("personal_onclick");
                            Intent intent = new Intent(this, QvipPayPersonalInfoActivity.class);
                            intent.putExtra("isPswEnter", pwsEnterEnabled);
                            startActivityForResult(intent, 103);
                            if (rightIcon.isShown()) {
                                rightIcon.setVisibility(View.GONE);
                                QWalletRedTouchInfo redTouchInfo = RedTouchManager.findRedTouchInfo("100007.100009");
                                if (redTouchInfo != null && redTouchInfo.type >= 0) {
                                    RedTouchManager.removeRedTouchInfo("100007.100009");
                                    DorraRioUtils.setViewContentDescription(rightBarLayout, getString(2131497454));
                                }
                                // The head red point is stored as invalid per account and id, so
                                // it is not shown again.
                                if (tipsBizManager != null && tipsBizManager.isRedPointValid(homePageRsp)) {
                                    if (preferences != null) {
                                        preferences.edit()
                                                .putBoolean("is_head_redpoint_valid_" + uin
                                                + homePageRsp.redpoint.id, false)
                                                .apply();
                                    }
                                    DorraRioUtils.reportClickEvent("", "centerreddot.click", "wallet", 0, 0, "", "", "", "");
                                }
                            }
                            getApplicationContext().sendBroadcast(clickSuccessIntent);
                            DorraRioUtils.reportClickEvent("", "personal", "wallet", 0, 0, "", "", "", "");
                            break;
                        }
                    default:
                        break;
                }
            }
        }
    }

    private void openAccount() {
        QWalletPerTrace.trace("account_onclick");
        Intent intent = new Intent(this, QvipPayAccountActivity.class);
        if (patternLockEnabled) {
            intent.putExtra("pluginsdk_is_Use_DorraRio_PatternLock", true);
        }
        // Uses request code 101, the same as accountRequestCode. The result reaches
        // onActivityResult.
        super.startActivityForResult(intent, 101);
    }

    @Override
    public void onTenpayResult(int resultCode, Bundle bundle) {
        // Codes 99998 and 99999 are ignored entirely, as are results that arrive while finishing.
        // Neither marks tenpay as loaded or stops loading.
        if (!isFinishing() && resultCode != 99998 && resultCode != 99999) {
            tenPayLoaded = true;
            checkLoadFinished();
            if (QLog.isColorLevel()) {
                QLog.i("DorraRioHomeActivity", 2, "getTenpayData resultCode:" + resultCode);
            }
            // Reset for each result and set to 0 below only for a parsed result that is not
            // pending.
            tenPayResultState = -1;
            tenPayFailed = resultCode != 0;
            tenPayDone = true;
            // A non-zero code, and a zero code without retmsg, both report failure (1) and send
            // message 9.
            if (resultCode != 0) {
                if (pagePresenter != null) {
                    pagePresenter.reportBindCardDelay(1, tenPayRequestTimeMillis);
                    pagePresenter.reportHomeLoadDelay(1, recommendDone, tenPayDone, pullRefreshing, tenPayResultState);
                }
                mainHandler.removeMessages(9);
                mainHandler.sendEmptyMessage(9);
            } else {
                String retMsg;
                if (bundle != null) {
                    retMsg = bundle.getString("retmsg");
                } else {
                    retMsg = null;
                }
                if (TextUtils.isEmpty(retMsg)) {
                    if (pagePresenter != null) {
                        pagePresenter.reportBindCardDelay(1, tenPayRequestTimeMillis);
                        pagePresenter.reportHomeLoadDelay(1, recommendDone, tenPayDone, pullRefreshing, tenPayResultState);
                    }
                    mainHandler.removeMessages(9);
                    mainHandler.sendEmptyMessage(9);
                } else {
                    try {
                        JSONObject retJson = new JSONObject(retMsg);
                        tenPayInfo = TenPayInfo.parse(retJson);
                        // Message 8 goes out only when the parsed info asks for a guide and popups
                        // are allowed; otherwise message 9 goes out. Calling removeMessages first
                        // keeps at most one of each pending.
                        if (tenPayInfo.shouldShowGuide() && this.tenPayPopupAllowed) {
                            mainHandler.removeMessages(8);
                            mainHandler.sendEmptyMessage(8);
                        } else {
                            mainHandler.removeMessages(9);
                            mainHandler.sendEmptyMessage(9);
                        }
                        if (tenpayPresenter != null) {
                            tenpayPresenter.post(mainHandler, tenPayInfo);
                        }
                        if (!tenPayInfo.isPending()) {
                            tenPayResultState = 0;
                        }
                        // Stored per account only when the value changed, so initDescriptions
                        // reads the new value on the next launch.
                        if (pwsEnterEnabled != tenPayInfo.isPasswordEnter()) {
                            pwsEnterEnabled = tenPayInfo.isPasswordEnter();
                            String key = "is_pws_enter_" + DorraRioUtils.getAccount().uin;
                            DorraRioUtils.getPreferences(this).edit().putBoolean(key, tenPayInfo.isPasswordEnter())
                                    .apply();
                        }
                        if (pagePresenter != null) {
                            pagePresenter.reportBindCardDelay(0, tenPayRequestTimeMillis);
                            pagePresenter.reportHomeLoadDelay(0, recommendDone, tenPayDone, pullRefreshing,
                                    tenPayResultState);
                        }
                        // The popup URL and report id are kept here for showFullWindowPopup, which
                        // clears them after use.
                        JSONObject popup = retJson.optJSONObject("popup");
                        if (popup != null) {
                            popupUrl = popup.optString("url");
                            popupReportId = popup.optString("report_id");
                        }
                    } catch (Exception e) {
                        // A parse failure marks tenpay as failed and reports 1. Message 9 is
                        // skipped only when tenPayInfo, which may have been set earlier in this
                        // try or by a previous result, wants a guide and popups are allowed.
                        e.printStackTrace();
                        tenPayFailed = true;
                        if (pagePresenter != null) {
                            pagePresenter.reportBindCardDelay(1, tenPayRequestTimeMillis);
                            pagePresenter.reportHomeLoadDelay(1, recommendDone, tenPayDone, pullRefreshing, tenPayResultState);
                        }
                        if (!this.tenPayPopupAllowed || tenPayInfo == null || !tenPayInfo.shouldShowGuide()) {
                            mainHandler.removeMessages(9);
                            mainHandler.sendEmptyMessage(9);
                        }
                    }
                    // The report step carries the raw retmsg, -1 or 0 depending on tenPayFailed,
                    // and the result code as text.
                    VACDReportUtil.reportStep(DorraRioUtils.mReportSeq, null, "cft-req-end", retMsg,
                            tenPayFailed ? -1 : 0, "" + resultCode);
                }
            }
        }
    }

    private void requestTenpayData(String param) {
        // Without network nothing is requested. Otherwise the failure flag is reset and the start
        // time is recorded for reportBindCardDelay.
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (QLog.isColorLevel()) {
                QLog.i("DorraRioHomeActivity", 2, "getTenpayData start");
            }
            tenPayFailed = false;
            tenPayRequestTimeMillis = System.currentTimeMillis();
            if (tenpayPresenter != null) {
                tenpayPresenter.requestTenPayData(param, mainHandler);
            }
        }
    }

    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        // maxScrollY is the content bottom minus the view height, and scrollThreshold is 80dp in
        // pixels. Both are recomputed on each scroll until neither is 0.
        if (maxScrollY == 0 || scrollThreshold == 0) {
            maxScrollY = bounceScrollView.getContentBottom() - bounceScrollView.getHeight();
            scrollThreshold = com.tencent.mobileqq.util.DisplayUtil.dp2px(this, 80.0F);
        }
        // Order: header fades and colors first, then grid folder unloading, then the feeds web
        // view height.
        updateHeaderOnScroll(top);
        if (appGridController != null) {
            appGridController.unloadVisibleFolders(bounceScrollView);
        }
        updateFeedsPosition(top, oldTop);
    }

    // Moves the feeds web view along with the header; updates are throttled to one per 100 ms.
    private void updateFeedsPosition(int scrollY, int oldScrollY) {
        // Runs only when the scroll position actually changed.
        if (headerView != null && headerView.contentView != null && scrollY != oldScrollY) {
            // visibleHeight is how much of the header content is still on screen, and feedsOffset
            // is derived from it for the feeds web view. Example: contentHeight 2000, status bar
            // 60 and title bar 140 give maxOffset 1800. Header content 1000 with scrollY 300 gives
            // visibleHeight 700 and feedsOffset 1100.
            int visibleHeight = headerView.contentView.getMeasuredHeight() - scrollY;
            int maxOffset = contentHeight - this.statusBarHeight - titleBarHeight;
            int feedsOffset = maxOffset - visibleHeight;
            long elapsed = System.currentTimeMillis() - lastScrollUpdateTime;
            // Offsets more than 150 px below the maximum are sent at most once per 100 ms. In the
            // example, 1100 < 1650, so the offset is sent if 100 ms have passed since the last
            // send.
            if (feedsOffset < maxOffset - 150 && elapsed >= 100L) {
                if (pagePresenter != null) {
                    pagePresenter.sendWebViewHeight(webView, feedsOffset, contentHeight);
                }
                scrollAtBottom = false;
                lastScrollUpdateTime = System.currentTimeMillis();
            } else if (scrollY > oldScrollY && feedsOffset >= maxOffset - 150 && feedsOffset <= maxOffset) {
                if (pagePresenter != null) {
                    pagePresenter.sendWebViewHeight(webView, feedsOffset, contentHeight);
                }
                scrollAtBottom = false;
            } else if (scrollY < oldScrollY
                    && feedsOffset < 150 + (maxOffset - headerView.contentView.getMeasuredHeight())) {
                // Scrolling up within 150 px of the offset that scrollY 0 gives (maxOffset minus
                // the header height) also bypasses the throttle.
                if (pagePresenter != null) {
                    pagePresenter.sendWebViewHeight(webView, feedsOffset, contentHeight);
                }
                scrollAtBottom = false;
            } else if (scrollY > oldScrollY && feedsOffset >= maxOffset && !scrollAtBottom) {
                // Past the maximum while scrolling down, the clamped maxOffset is sent once.
                // scrollAtBottom blocks repeats until another branch clears it.
                if (pagePresenter != null) {
                    pagePresenter.sendWebViewHeight(webView, maxOffset, contentHeight);
                }
                scrollAtBottom = true;
            }
        }
    }

    // Fades header entries out and the title amount bar in, and blends the title bar color.
    private void updateHeaderOnScroll(int scrollY) {
        // A negative scrollY is overscroll at the top, and the spacer is laid out that many pixels
        // tall; scrollY -40 gives 40 px. Once scrolling is back at 0 or above, a non-zero spacer
        // is collapsed.
        if (scrollY < 0) {
            topSpacerView.setVisibility(View.VISIBLE);
            topSpacerView.layout(0, topSpacerView.getTop(), topSpacerView.getWidth(), topSpacerView.getTop() - scrollY);
        } else if (topSpacerView.getHeight() != 0) {
            topSpacerView.layout(0, topSpacerView.getTop(), topSpacerView.getWidth(), topSpacerView.getTop());
        }
        // fadeDistance is 90dp in pixels. At density 3 that is 270 px, which the examples below
        // use.
        int fadeDistance = DisplayUtils.dipToPx(this, 90.0F);
        int colorDistance = DisplayUtils.dipToPx(this, 186.0F);
        if (scrollY <= 0) {
            if (headerView != null && headerView.contentContainer != null) {
                headerView.contentContainer.setAlpha(1.0F);
            }
            entry1Container.setAlpha(1.0F);
            payCodeContainer.setAlpha(1.0F);
            entry2Container.setAlpha(1.0F);
        } else if (scrollY < fadeDistance) {
            // Header items fade linearly, so scrollY 135 of 270 gives alpha 0.5.
            float alpha = 1.0F - (float) scrollY / fadeDistance;
            if (headerView != null && headerView.contentContainer != null) {
                headerView.contentContainer.setAlpha(alpha);
            }
            entry1Container.setAlpha(alpha);
            payCodeContainer.setAlpha(alpha);
            entry2Container.setAlpha(alpha);
        } else {
            if (headerView != null && headerView.contentContainer != null) {
                headerView.contentContainer.setAlpha(0.0F);
            }
            entry1Container.setAlpha(0.0F);
            payCodeContainer.setAlpha(0.0F);
            entry2Container.setAlpha(0.0F);
        }
        if (!customStatusBar) {
            // The title text fades between half and two thirds of fadeDistance, using integer
            // division: 135 to 180 px. scrollY 150 therefore gives 1 - 15/45 ≈ 0.67.
            if (scrollY <= fadeDistance / 2) {
                titleText.setAlpha(1.0F);
            } else if (scrollY < fadeDistance * 2 / 3) {
                float alpha = 1.0F - (float) (scrollY - fadeDistance / 2) / (fadeDistance * 2 / 3 - fadeDistance / 2);
                titleText.setAlpha(alpha);
            } else {
                titleText.setAlpha(0.0F);
            }
            // The title amount bar appears past half the distance, fading in and rising by up to
            // 10dp. scrollY 202 gives alpha (202-135)/135 ≈ 0.5 and leaves about half of the 10dp
            // offset.
            if (scrollY <= fadeDistance / 2) {
                titleBarLayout.setVisibility(View.GONE);
                titleBarLayout.setAlpha(0.0F);
                titleBarLayout.setTranslationY(DisplayUtils.dipToPx(this, 10.0F));
            } else {
                titleBarLayout.setVisibility(View.VISIBLE);
                if (scrollY < fadeDistance) {
                    float alpha = (float) (scrollY - fadeDistance / 2) / (fadeDistance / 2);
                    titleBarLayout.setAlpha(alpha);
                    titleBarLayout.setTranslationY((1.0F - alpha) * DisplayUtils.dipToPx(this, 10.0F));
                } else {
                    titleBarLayout.setAlpha(1.0F);
                    titleBarLayout.setTranslationY(0.0F);
                }
            }
        }
        ImageView bannerImage = null;
        if (headerView != null) {
            bannerImage = headerView.leftIcon;
        }
        // Colors change over 186dp while the header's left icon is visible, and over fadeDistance
        // otherwise.
        if (bannerImage == null || bannerImage.getVisibility() != View.VISIBLE) {
            colorDistance = fadeDistance;
        }
        // Up to half the color distance, the bars use titleColor, or themeBlue while titleColor is
        // 0. Beyond that point, colors change only when a feeds tab exists.
        if (scrollY <= colorDistance / 2) {
            if (titleColor != 0) {
                setBarColors(titleColor, titleColor);
            } else {
                setBarColors(themeBlue, themeBlue);
            }
        } else if (feedsEntry != null) {
            // A missing colorTop is written back into feedsEntry as #FF414B, so later scrolls find
            // it already set.
            if (TextUtils.isEmpty(feedsEntry.colorTop)) {
                feedsEntry.colorTop = "#FF414B";
            }
            try {
                int topColor = Color.parseColor(feedsEntry.colorTop);
                // Between half and full distance, the color blends from titleColor (or a resource
                // color while titleColor is 0) to colorTop, with fraction running from 0 to 1;
                // three quarters of the distance gives 0.5. Past the full distance, colorTop is
                // used as it is.
                if (scrollY < colorDistance) {
                    float fraction = (scrollY - colorDistance / 2) * 1.0F / (colorDistance / 2);
                    int blendedColor = DorraRioUtils.blendColor(
                            titleColor != 0 ? titleColor : getResources().getColor(2131558663), topColor,
                            fraction);
                    setBarColors(blendedColor, blendedColor);
                } else {
                    setBarColors(topColor, topColor);
                }
            } catch (Throwable e) {
                // An unparsable colorTop is logged, and the bars keep their current colors.
                if (QLog.isColorLevel()) {
                    QLog.e("DorraRioHomeActivity", 2, "parseColor exception,feedsEntry.colorTop=" + feedsEntry.colorTop,
                            e);
                }
            }
        }
    }

    @Override
    public void setBarColors(int barColor, int statusColor) {
        // Does nothing under a custom status bar. Otherwise each color is applied only when it
        // differs from the last one stored, so repeated scroll events skip redundant calls.
        if (!customStatusBar) {
            if (this.statusBarColor != statusColor && systemBarCompact != null) {
                systemBarCompact.setStatusColor(statusColor);
                systemBarCompact.setStatusBarColor(statusColor);
                this.statusBarColor = statusColor;
            }
            if (this.containerColor != barColor && titleBarView != null) {
                titleBarView.setBackgroundColor(barColor);
                this.containerColor = barColor;
            }
        }
    }

    @Override
    public void onPullRefresh() {
        // A pull starts a new load: both done flags are reset, and pullRefreshing goes into the
        // later load delay reports.
        recommendDone = false;
        tenPayDone = false;
        pullRefreshing = true;
    }

    @Override
    public void onPullRelease() {}

    @Override
    public void reloadFeeds(boolean hasPageLoad) {
        if (QLog.isColorLevel()) {
            QLog.d("DorraRioHomeActivity", 2, "reLoadFeeds isFeedsPageLoadSucc: " + feedsPageLoaded + " hasPageLoad: "
                    + hasPageLoad);
        }
        // Reloads only when neither this activity nor the caller has seen a loaded page.
        // feedsLoadStarted is cleared so the reload counts as a fresh start.
        if (!feedsPageLoaded && !hasPageLoad) {
            feedsLoadStarted = false;
            if (webView != null) {
                webView.setHeaderView(headerView);
                webView.loadUrl(homeUrl);
            }
        }
    }

    @Override
    public WeakReference<BaseActivity> getActivityRef() {
        // Returns a new weak reference on every call, so holders of it do not keep the activity
        // alive.
        return new WeakReference<>(this);
    }

    @Override
    public void animateAmount(long amount, NumAnim.AnimListener listener) {
        // Amounts are in hundredths, so 12345 becomes 123.45. The first call starts from the
        // target and just shows the value; later calls count from the previous amount over 600 ms
        // in both the header and the title bar.
        double target = amount / 100.0;
        double from;
        if (lastAmount != null) {
            from = lastAmount.longValue() / 100.0;
        } else {
            from = target;
        }
        amountAnim.start(from, target, 600L);
        amountAnim.setAnimListener(listener);
        titleAmountAnim.start(from, target, 600L);
        lastAmount = amount;
        // The content description uses the formatted target value.
        String description = String.format(getString(2131497483), NumAnim.formatNumber(target, false));
        if (headerView != null && headerView.contentContainer != null) {
            DorraRioUtils.setViewContentDescription(headerView.contentContainer, description);
        }
    }

    @Override
    public void setAmount(long amount) {
        if (headerView != null) {
            headerView.updateAmount(amount);
            double value = amount / 100.0;
            // A 1 ms animation from the value to itself sets the title text at once. lastAmount is
            // left as it is, so the next animateAmount counts from the last animated amount.
            titleAmountAnim.start(value, value, 1L);
            String description = String.format(getString(2131497484), NumAnim.formatNumber(value, false));
            if (headerView.contentContainer != null) {
                DorraRioUtils.setViewContentDescription(headerView.contentContainer, description);
            }
        }
    }

    @Override
    public void hideAmount() {
        if (headerView != null && headerView.animatedAmountText != null) {
            // INVISIBLE keeps the layout space of both amount views.
            headerView.animatedAmountText.setVisibility(View.INVISIBLE);
        }
        titleAmountText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showFullWindowPopup() {
        // Shows only when all of these hold: recommend data is loaded, the screen is resumed, a
        // tenpay result supplied both a popup URL and a report id, no other popup is showing
        // (getShownType() is 0), and this account has not yet seen this report id.
        if (recommendLoaded && isResume() && !TextUtils.isEmpty(popupUrl) && !TextUtils.isEmpty(popupReportId)
                && popupManager != null && popupManager.getShownType() == 0
                && !DorraRioUtils.getPreferences(this).getBoolean("sdkfullwnd_home_"
                + DorraRioUtils.getAccount().getUin() + popupReportId, false)) {
            // Marked as seen before the activity starts, so the same account never gets the same
            // report id twice.
            DorraRioUtils.getPreferences(this).edit().putBoolean("sdkfullwnd_home_"
                    + DorraRioUtils.getAccount().getUin() + popupReportId, true).apply();
            Intent intent = new Intent(getOutActivity(), QvipPayFullWindowActivity.class);
            intent.putExtra("url", popupUrl);
            intent.putExtra("webStyle", "noBottomBar");
            intent.putExtra("hide_more_button", true);
            intent.putExtra("isFullScreen", true);
            intent.putExtra("isTransparentTitle", true);
            getOutActivity().startActivity(intent);
            QWalletHelper.sFullWndCurType = QWalletHelper.FULL_WND_TYPE_NORMAL;
            int reportId;
            // A non-numeric report id falls back to 0, both for the static id and for the report.
            try {
                reportId = Integer.parseInt(popupReportId);
            } catch (Exception e) {
                e.printStackTrace();
                reportId = 0;
            }
            QWalletHelper.sFullWndCurID = reportId;
            VACDReportUtil.reportEvent(String.valueOf(reportId), "qqwallet", "screenShowReport", null, null, 0, null);
            // Cleared, so the next call waits for a new popup from a later tenpay result.
            popupUrl = null;
            popupReportId = null;
        }
    }

    private void notifyLaunchCompleted() {
        // Clearing the flag first means later finish and initAfterLayout calls skip their launch
        // handling.
        DorraRioUtils.isShowPluginLoading = false;
        Intent intent = new Intent("action_launch_completed");
        intent.putExtra("plugin_apk", mPluginID);
        intent.putExtra("plugin_name", "DorraRio");
        getOutActivity().sendBroadcast(intent);
    }

    public void onRecommendShown(GetHomePageRsp rsp) {
        if (rsp != null) {
            // Pop-up handling waits while the pattern lock is showing (lockState 1).
            if (lockState != 1) {
                doAfterPatterLockClosed();
            }
            // The blue belt is added only while blueBeltShown is true, and the flag then takes
            // addBlueBelt's result.
            if (rsp.vecBlueBelt != null && blueBeltShown && tipsBizManager != null) {
                blueBeltShown = tipsBizManager.addBlueBelt(homePageRsp, null, null, 3);
            }
            if (tipsBizManager != null && tipsBizManager.isRedPointValid(rsp)) {
                rightIcon.setVisibility(View.VISIBLE);
                String uin = DorraRioUtils.getAccount().getUin();
                SharedPreferences preferences = DorraRioUtils.getPreferences(this);
                // centerreddot.show is reported once per account and red point id. Without
                // preferences it is reported on every call.
                if (preferences != null
                        ? !preferences.getBoolean("is_head_redpoint_report_" + uin + rsp.redpoint.id, false) : true) {
                    DorraRioUtils.reportClickEvent("", "centerreddot.show", "wallet", 0, 0, "", "", "", "");
                    if (preferences != null) {
                        preferences.edit().putBoolean("is_head_redpoint_report_" + uin + rsp.redpoint.id, true)
                                .apply();
                    }
                }
            }
        }
    }

    @Override
    public void doAfterPatterLockClosed() {
        if (QLog.isColorLevel()) {
            QLog.i("DorraRioHomeActivity", 2, "doAfterPatterLockClosed mRspRecommend=" + homePageRsp);
        }
        // Needs popupManager, which initHomeViews creates. Nothing happens before a response has
        // been stored.
        if (homePageRsp != null) {
            popupManager.handleHomePage(homePageRsp, DorraRioUtils.getPreferences(this));
        }
    }

    @Override
    public void onFeedsEvent(String param) {
        try {
            if (!TextUtils.isEmpty(param)) {
                // Actions from the feeds page: 1 and 2 end the pull refresh, each with its own
                // texts; 3 scrolls to the top; 4 marks the page loaded; 5 resizes. A missing
                // action reads as 0 and is ignored.
                int action = new JSONObject(param).optInt("action");
                if (action == 1) {
                    refreshResultText.setText("\u5df2\u4e3a\u4f60\u66f4\u65b0\u5185\u5bb9");
                    refreshLayout.setRefreshResultLabel(getResources().getString(2131499760));
                    pullRefreshView.onRefreshComplete();
                } else if (action == 2) {
                    refreshResultText.setText("\u672a\u66f4\u65b0\u6210\u529f\uff0c\u8bf7\u91cd\u8bd5!");
                    refreshLayout.setRefreshResultLabel(getResources().getString(2131499756));
                    pullRefreshView.onRefreshComplete();
                }
                if (QLog.isColorLevel()) {
                    QLog.d("DorraRioHomeActivity", 2, "feedsRefreshReceiver onReceive, actionParam=" + action);
                }
                switch (action) {
                    case 1:
                    case 2:
                        {
                            // The result text is shown on a rounded background, raised from API 21
                            // on, and message 12 follows one second later.
                            refreshTipShown = true;
                            refreshResultText.setBackgroundDrawable(DorraRioUtils.createCornerRectDrawable(mContext,
                                    com.tencent.mobileqq.util.DisplayUtil.dp2px(mContext, 10.0F), -1, 1.0F, Color.parseColor("#f4f4f4")));
                            if (Build.VERSION.SDK_INT >= 21) {
                                refreshResultText.setElevation(com.tencent.mobileqq.util.DisplayUtil.dp2px(mContext, 2.0F));
                            }
                            refreshResultText.setVisibility(View.VISIBLE);
                            mainHandler.sendEmptyMessageDelayed(12, 1000L);
                            break;
                        }
                    case 3:
                        bounceScrollView.smoothScrollTo(0, 0);
                        break;
                    case 4:
                        // From now on reloadFeeds does not reload, and the blank placeholder is
                        // hidden.
                        feedsPageLoaded = true;
                        feedsPageFailed = false;
                        if (webView != null) {
                            webView.setVisibility(View.VISIBLE);
                            webView.onUrlLoaded(homeUrl);
                        }
                        feedsBlankView.setVisibility(View.GONE);
                        break;
                    case 5:
                        if (headerView != null && headerView.contentView != null && bounceScrollView != null) {
                            // The scroll view takes the header content height, and the offset for
                            // scrollY 0 is sent: contentHeight minus the header height minus both
                            // bars.
                            int measuredHeight = headerView.contentView.getMeasuredHeight();
                            bounceScrollView.setHeight(measuredHeight);
                            int feedsOffset = contentHeight - measuredHeight - this.statusBarHeight - titleBarHeight;
                            if (pagePresenter != null) {
                                pagePresenter.sendWebViewHeight(webView, feedsOffset, contentHeight);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable e) {
            // Malformed JSON or a failing view call is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollTouch(MotionEvent event) {
        // Scroll view touches are forwarded to the app grid once it exists.
        if (appGridController != null) {
            appGridController.onTouchEvent(event);
        }
    }

    private void updateEntry1Badge() {
        QWalletRedTouchInfo redTouchInfo = RedTouchManager.findRedTouchInfo("100007.102100");
        String uin = DorraRioUtils.getAccount().getUin();
        // The badge is hidden at the start of every call, and only one of the cases below shows it
        // again.
        entry1Badge.setVisibility(View.GONE);
        SharedPreferences preferences = DorraRioUtils.getPreferences(this);
        // Red touch info overrides everything else: the corner icon is hidden, the badge is shown
        // and the descriptions note an update.
        if (redTouchInfo != null && redTouchInfo.type >= 0) {
            entry1CornerIcon.setVisibility(View.GONE);
            if (headerView != null && headerView.contentContainer != null) {
                DorraRioUtils.setViewContentDescription(headerView.contentContainer,
                        getString(2131497487) + "\u6709\u66f4\u65b0");
            }
            if (tipsBizManager != null) {
                tipsBizManager.resetTextView(entry1Badge);
            }
            entry1Badge.setCompoundDrawablesWithIntrinsicBounds(2130848469, 0, 0, 0);
            entry1Badge.setVisibility(View.VISIBLE);
            DorraRioUtils.setViewContentDescription(entry1Container, getString(2131497489) + "\u6709\u66f4\u65b0");
        } else if (homePageRsp != null && homePageRsp.entry1 != null) {
            // Stored so that onClick knows which marker to clear.
            entry1RedPointValid = DorraRioUtils.isRedPointValid(preferences, "is_entry1_redpoint_valid_", uin,
                    homePageRsp.entry1.redPoint);
            // A functional red point within its valid period gives a new tip only when its id
            // differs from the one stored for this account, or preferences are missing. Example:
            // with a stored, a server id b shows the badge and stores b; the next call with b
            // shows nothing new.
            if (homePageRsp.entry1.redPoint != null
                    && !TextUtils.isEmpty(homePageRsp.entry1.redPoint.fuctionalRedPointId)
                    && DorraRioUtils.isInValidPeriod(homePageRsp.entry1.redPoint.range)) {
                if ((preferences != null && preferences.getString("redpoint_id_of_qqcard_" + uin, "")
                        .equals(homePageRsp.entry1.redPoint.fuctionalRedPointId) ? 0 : 1) != 0) {
                    entry1NewTip = true;
                    entry1Badge.setCompoundDrawablesWithIntrinsicBounds(2130848469, 0, 0, 0);
                    entry1Badge.setVisibility(View.VISIBLE);
                }
                if (preferences != null) {
                    preferences.edit().putString("redpoint_id_of_qqcard_" + uin,
                            homePageRsp.entry1.redPoint.fuctionalRedPointId).apply();
                }
                // The show report is sent on every call while the red point is within its period,
                // whether or not the badge appeared.
                if (homePageRsp.entry1.redPoint.type == 1) {
                    DorraRioUtils.reportClickEvent("", "index.cardbtn.new.tipshow", "wallet", 0, 0, "", "", "", "");
                } else if (homePageRsp.entry1.redPoint.type == 2) {
                    DorraRioUtils.reportClickEvent("", "index.cardbtn.overdue.tipshow", "wallet", 0, 0, "", "", "", "");
                }
            } else if (entry1RedPointValid) {
                entry1Badge.setCompoundDrawablesWithIntrinsicBounds(2130848469, 0, 0, 0);
                entry1Badge.setVisibility(View.VISIBLE);
            }
            // The corner icon needs an entry URL and a market within its period. Types with a
            // default icon use that icon, type 6 only while its per-range preference is still true
            // (default true). A type without a default icon shows only as type 5 with a URL,
            // loaded through loadImage.
            if (!TextUtils.isEmpty(homePageRsp.entry1.url)) {
                Market market = homePageRsp.entry1.market;
                if (market != null && DorraRioUtils.isInValidPeriod(market.range)) {
                    int iconRes = PopupHelper.getDefaultIconRes(market.type);
                    if (iconRes != 0) {
                        if (market.type == 6) {
                            if (preferences != null
                                    ? preferences.getBoolean("is_qqcard_corner_valid_" + uin + "_"
                                    + market.range.begin + "_" + market.range.end, true) : true) {
                                entry1CornerIcon.setVisibility(View.VISIBLE);
                                entry1CornerIcon.setImageResource(iconRes);
                            }
                        } else {
                            entry1CornerIcon.setVisibility(View.VISIBLE);
                            entry1CornerIcon.setImageResource(iconRes);
                        }
                    } else if (market.type == 5 && !TextUtils.isEmpty(market.url)) {
                        entry1CornerIcon.setVisibility(View.VISIBLE);
                        loadImage(market.url, new TipsImageCallback(tipsBizManager, entry1CornerIcon));
                    }
                }
            }
        }
    }

    private void updateEntry2Badge() {
        boolean defaultValid = true;
        QWalletRedTouchInfo redTouchInfo = RedTouchManager.findRedTouchInfo("100007.102200");
        String uin = DorraRioUtils.getAccount().getUin();
        entry2Badge.setVisibility(View.GONE);
        SharedPreferences preferences = DorraRioUtils.getPreferences(this);
        if (redTouchInfo != null && redTouchInfo.type >= 0) {
            entry2CornerIcon.setVisibility(View.GONE);
            if (tipsBizManager != null) {
                tipsBizManager.resetTextView(entry2Badge);
            }
            entry2Badge.setCompoundDrawablesWithIntrinsicBounds(2130848469, 0, 0, 0);
            entry2Badge.setVisibility(View.VISIBLE);
            DorraRioUtils.setViewContentDescription(entry1Container, getString(2131497489) + "\u6709\u66f4\u65b0");
        } else if (homePageRsp != null && homePageRsp.entry2 != null) {
            // Works like updateEntry1Badge without the functional red point step, and uses entry2
            // preference key prefixes.
            entry2RedPointValid = DorraRioUtils.isRedPointValid(preferences, "is_entry2_redpoint_valid_", uin,
                    homePageRsp.entry2.redPoint);
            if (entry2RedPointValid) {
                entry2Badge.setCompoundDrawablesWithIntrinsicBounds(2130848469, 0, 0, 0);
                entry2Badge.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(homePageRsp.entry2.url)) {
                Market market = homePageRsp.entry2.market;
                if (market != null && DorraRioUtils.isInValidPeriod(market.range)) {
                    int iconRes = PopupHelper.getDefaultIconRes(market.type);
                    if (iconRes != 0) {
                        if (market.type == 6) {
                            if (preferences != null
                                    ? preferences.getBoolean("is_entry2_corner_valid_" + uin + "_"
                                    + market.range.begin + "_" + market.range.end, true) : defaultValid) {
                                entry2CornerIcon.setVisibility(View.VISIBLE);
                                entry2CornerIcon.setImageResource(iconRes);
                            }
                        } else {
                            entry2CornerIcon.setVisibility(View.VISIBLE);
                            entry2CornerIcon.setImageResource(iconRes);
                        }
                    } else if (market.type == 5 && !TextUtils.isEmpty(market.url)) {
                        entry2CornerIcon.setVisibility(View.VISIBLE);
                        loadImage(market.url, new TipsImageCallback(tipsBizManager, entry2CornerIcon));
                    }
                }
            }
        }
    }

    public void onPageChanged(int position) {}

    private void switchTitleStyle(int style) {
        int invisible = View.INVISIBLE;
        // Switches only to a new style whose drawable is cached. Style -2 shows the close view and
        // hides the back text; any other style shows the back text. Title and right text colors
        // follow the style, and titleMode is updated even if a view step throws.
        if (this.titleMode != style && drawableCache != null && drawableCache.get(style) != null) {
            try {
                int titleColorRes = style == -2 ? 2131558815 : 2131558635;
                View closeView = findViewById(2131439945);
                if (backText != null && closeView != null) {
                    if (style == -2) {
                        closeView.setContentDescription(getString(2131497481));
                        closeView.setVisibility(View.VISIBLE);
                        backText.setVisibility(View.INVISIBLE);
                    } else {
                        closeView.setVisibility(View.INVISIBLE);
                        backText.setVisibility(View.VISIBLE);
                    }
                }
                if (backText != null) {
                    backText.setVisibility(style != -2 ? View.VISIBLE : invisible);
                }
                if (titleText != null) {
                    titleText.setTextColor(getResources().getColor(titleColorRes));
                }
                if (rightText != null) {
                    rightText.setTextColor(style == -2 ? getResources().getColorStateList(2131559976)
                            : getResources().getColorStateList(2131559975));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.titleMode = style;
        }
    }

    @Override
    public void reportShowFinished() {
        if (!homeFinishReported) {
            // With ad banners in the response, the trace waits until adBannerShown is set. Without
            // banners it is sent on the first call.
            if ((homePageRsp != null && homePageRsp.vecADBanner != null && homePageRsp.vecADBanner.size() > 0 ? 1 : 0)
                    != 0) {
                if (adBannerShown) {
                    QWalletPerTrace.trace("homepage_show_finished");
                    homeFinishReported = true;
                }
            } else {
                QWalletPerTrace.trace("homepage_show_finished");
                homeFinishReported = true;
            }
        }
    }

    private void loadFeeds() {
        // Runs only with a feeds tab, which needs two or more entries in entry_tab_info. The web
        // view is built, the URL is built from the tab, and the header height is recomputed before
        // loading.
        if (feedsEntry != null) {
            initFeedsWebView();
            if (feedsPresenter != null) {
                feedsPresenter.registerViewUpdateReceiver();
                homeUrl = feedsPresenter.buildUrl(feedsEntry);
            }
            if (webView != null) {
                webView.setHeaderView(headerView);
                updateHeaderHeight();
                webView.loadUrl(homeUrl);
                DorraRioUtils.reportClickEvent("", "pay.shouye.load", "wallet", 0, 0, "", "", "", "");
            }
            if (!NetworkUtil.isNetworkAvailable(this)) {
                showTipToast(2131500039);
            }
        }
    }

    public void updateHeaderHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        if (layoutParams != null) {
            // The screen height comes from getScreenHeight or getRealScreenHeight, depending on
            // useFullScreenHeight. contentHeight keeps the whole value, and the header gets it
            // minus the title and status bars; 2340 with bars of 144 and 72 gives a 2124 px
            // header.
            if (DorraRioUtils.useFullScreenHeight()) {
                layoutParams.height = ScreenUtil.getScreenHeight(mContext);
            } else {
                layoutParams.height = ScreenUtil.getRealScreenHeight(mContext);
            }
            contentHeight = layoutParams.height;
            layoutParams.height = layoutParams.height - titleBarHeight - statusBarHeight;
            headerView.setLayoutParams(layoutParams);
        }
    }

    private void initFeedsWebView() {
        DorraRioWebAppInterface webInterface = getDorraRioWebAppInterface();
        webInterface.setActivity(this);
        // The wrapper records the time before loading, which getmTimeBeforeLoadUrl later reports.
        webViewWrapper = new HomeWebViewWrapper(this, mOutActivity, getOutActivity(), webInterface);
        webViewWrapper.setmTimeBeforeLoadUrl(System.currentTimeMillis());
        webViewBuilder = new WebViewBuilder(webViewWrapper);
        webViewBuilder.build(null, webInterface, null);
        webView = (DorraRioWebview) webViewWrapper.getWebView();
        if (bounceScrollView != null) {
            // One scroll helper is shared by the scroll view and the web view. The scroll view,
            // the header and the pull view all get a reference to the web view.
            WebViewScrollHelper scrollHelper = new WebViewScrollHelper(bounceScrollView, webView);
            webView.setWebViewHelper(scrollHelper);
            bounceScrollView.setTouchWebView(webView);
            headerView.touchWebView = webView;
            bounceScrollView.setWebViewHelper(scrollHelper);
        }
        if (pullRefreshView != null) {
            pullRefreshView.webView = webView;
        }
    }

    @Override
    public ComponentName getComponentName() {
        // The host activity's name; where the screen is its own host activity, that is its own.
        return getOutActivity() == this ? super.getComponentName() : getOutActivity().getComponentName();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // A new orientation is only recorded. A configuration change that keeps the orientation
        // reloads the feeds URL and scrolls the page to the top by script.
        if (configuration.orientation != lastOrientation) {
            lastOrientation = configuration.orientation;
        } else if (webView != null && !TextUtils.isEmpty(homeUrl)) {
            webView.loadUrl(homeUrl);
            webView.loadUrl("javascript:(document.scrollingElement || document.body).scrollTop = 0;");
        }
    }

    public Bundle getLaunchExtras() {
        return launchExtras;
    }

    /**
     * Timing getters delegate to webViewWrapper or webViewBuilder and return 0 or false until
     * initFeedsWebView has built them. Several of them return a fixed 0 or false.
     */
    public long getmStartLoadUrlMilliTimeStamp() {
        return webViewWrapper != null ? webViewWrapper.mStartLoadUrlMilliTimeStamp : 0L;
    }

    public long getmOnCreateMilliTimeStamp() {
        return onCreateTimeMillis;
    }

    public boolean isMainPageUseLocalFile() {
        return webViewWrapper != null ? webViewWrapper.isMainPageUseLocalFile() : false;
    }

    public boolean getmPerfFirstLoadTag() {
        return webViewWrapper != null ? webViewWrapper.ismPerfFirstLoadTag() : false;
    }

    public boolean getisWebViewCache() {
        return false;
    }

    public long getmClickTime() {
        return clickTimeMillis;
    }

    public long getmTimeBeforeLoadUrl() {
        return webViewWrapper != null ? webViewWrapper.getmTimeBeforeLoadUrl() : 0L;
    }

    public long getonCreateTime() {
        return 0L;
    }

    public long getviewInflateTime() {
        return webViewBuilder != null ? webViewBuilder.viewInflateTime : 0L;
    }

    public long getgetWebViewTime() {
        return 0L;
    }

    public long getinitBrowserTime() {
        return webViewBuilder != null ? webViewBuilder.initBrowserTime : 0L;
    }

    public long getinitTime() {
        return 0L;
    }

    public long getinitTBSTime() {
        return 0L;
    }

    public long getpluginFinished() {
        return 0L;
    }

    public long getOpenUrlAfterCheckOfflineTime() {
        return webViewWrapper != null ? webViewWrapper.getOpenUrlAfterCheckOfflineTime() : 0L;
    }

    public long getReadIndexFromOfflineTime() {
        return webViewWrapper != null ? webViewWrapper.getReadIndexFromOfflineTime() : 0L;
    }

    public boolean getIsReloadUrl() {
        return webViewWrapper != null ? webViewWrapper.getIsReloadUrl() : false;
    }

    public long getDetect302Time() {
        return webViewWrapper != null ? webViewWrapper.mRedirect302Time : 0L;
    }

    public JSONObject getX5Performance() {
        return webViewWrapper != null ? webViewWrapper.mX5PerformanceJson : null;
    }

    public void setX5Performance(JSONObject performanceJson) {
        if (webViewWrapper != null) {
            webViewWrapper.mX5PerformanceJson = performanceJson;
        }
    }

    public void initImmersive(View view) {
        try {
            // Runs only when immersive mode is enabled and supported (isSupporImmersive() returns
            // 1). The root is padded by the status bar height under a translucent status bar, and
            // one SystemBarCompact in themeBlue is created. Any failure is logged.
            if (immersiveEnabled && ImmersiveUtils.isSupporImmersive() == 1) {
                view.setFitsSystemWindows(true);
                view.setPadding(0, ImmersiveUtils.getStatusBarHeight(this), 0, 0);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (createSystemBar && systemBarCompact == null) {
                    systemBarCompact = new SystemBarCompact(this, true, themeBlue);
                }
                if (!isOutInMultiWindowMode()) {
                    ImmersiveUtils.setStatusTextColor(getWindow(), lightStatusBar);
                }
            }
        } catch (Throwable e) {
            QLog.e("DorraRioHomeActivity", 1, e, new Object[0]);
        }
    }

    @TargetApi(24)
    public boolean isOutInMultiWindowMode() {
        boolean inMultiWindow = false;
        // Checked only from API 24 on. A failing call counts as not being in multi-window mode.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                inMultiWindow = getOutActivity().isInMultiWindowMode();
            } catch (Exception e) {}
        }
        if (QLog.isDebugVersion()) {
            QLog.i("DorraRioHomeActivity", 2, " fight...isInMultiWindowMode = " + inMultiWindow);
        }
        return inMultiWindow;
    }

    @Override
    public void IOnWindowFocusChanged(boolean focused) {
        super.IOnWindowFocusChanged(focused);
        if (QLog.isColorLevel()) {
            String name = this.getClass().getName();
            QLog.d("DorraRioHomeActivity", 2,
                    String.format("doOnWindowFocusChanged, isFocused[%s], curName[%s]", Boolean.valueOf(focused),
                    name));
        }
        // On focus, the status bar is checked once more and statusBarChecked is set. After that,
        // updateStatusBarVisibility no longer does anything; if the check throws, the flag stays
        // unset.
        if (focused) {
            try {
                updateStatusBarVisibility();
                statusBarChecked = true;
            } catch (Throwable e) {
                if (QLog.isDevelopLevel()) {
                    QLog.i("DorraRioHomeActivity", 4, "doOnWindowFocusChanged failed");
                }
            }
        }
    }

    private void updateStatusBarVisibility() {
        try {
            // Acts only in multi-window mode and before statusBarChecked is set. When the bar's
            // visibility equals needGone, it is out of step and gets flipped: a visible bar that
            // should go gets mode 2, and a hidden bar that should show gets mode 0.
            if (!isImmersiveDisabled() && !statusBarChecked && isOutInMultiWindowMode()) {
                boolean needGone = isNeedStatusBarGone();
                if (systemBarCompact != null && systemBarCompact.isStatusBarVisible == needGone) {
                    int mode;
                    if (needGone) {
                        mode = 2;
                    } else {
                        mode = 0;
                    }
                    systemBarCompact.setStatusBarVisible(mode, 0);
                    statusBarMode = mode;
                }
            }
        } catch (Throwable e) {
            QLog.e("DorraRioHomeActivity", 1, e, new Object[0]);
        }
    }

    public boolean isImmersiveDisabled() {
        return false;
    }

    public boolean isNeedStatusBarGone() {
        boolean needGone = false;
        try {
            if (decorLocation == null) {
                decorLocation = new int[2];
            }
            getWindow().getDecorView().getLayoutParams();
            // The bar stays (false) only when the decor view's top is within 10 px of the screen
            // top and the view has no system UI flags; any other position or flag asks to hide it.
            // Top 0 with flags 0 keeps the bar, and top 500 hides it. An error returns false.
            getWindow().getDecorView().getLocationOnScreen(decorLocation);
            int noUiFlags = getWindow().getDecorView().getSystemUiVisibility() == 0 ? 1 : 0;
            if (decorLocation[1] <= 10 && noUiFlags != 0) {
                needGone = false;
            } else {
                needGone = true;
            }
            if (QLog.isDevelopLevel()) {
                QLog.i("DorraRioHomeActivity", 4, "fight..isNeedStatusBarGone " + needGone);
            }
        } catch (Throwable e) {
            QLog.e("DorraRioHomeActivity", 1, e, new Object[0]);
        }
        return needGone;
    }

    // Accessors the class's listener and callback pieces use.
    public static long getServerTimeMillis(DorraRioHomeActivity owner) {
        // Returns the server time captured in onCreate, not the current server time.
        return owner.enterServerTime;
    }
}
