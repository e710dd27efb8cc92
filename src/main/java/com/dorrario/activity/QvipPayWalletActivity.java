/*
 * Runs the wallet home screen. The screen has a header with the balance, two entry buttons and a
 * service grid, and below it an optional feeds web page inside a pull-to-refresh scroll view.
 * onCreate finds the views and restores the cached balance. The first onResume requests
 * recommendation data, loads the feeds page and checks auth codes, while later resumes refresh
 * only once the stored update interval has passed. Protocol answers arrive through onUIUpdate,
 * which routes them by command number to the recommendation, password, auth-code and config
 * handlers. The recommendation response drives the entries, corner marks, red dots, skin colour
 * and popups, and each dismissed mark is remembered in the "dorrario" preferences under a key
 * built from the account uin.
 */
package com.dorrario.activity;


import android.content.Context;
import com.tencent.mobileqq.PreciseLogCat_raven;
import java.lang.ref.WeakReference;
import LBS.LBSInfo;

import Wallet.AuthCodeItem;
import Wallet.AuthCodeReq;
import Wallet.AuthCodeRsp;
import Wallet.GetPasswordReq;
import Wallet.GetPasswordRsp;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pay.api.APAndroidPayAPI;
import com.dorrario.activity.patternlock.PatternLockActivity;
import com.dorrario.activity.protocol.AuthCodeProtocol;
import com.dorrario.activity.protocol.ConfigProtocol;
import com.dorrario.activity.protocol.PasswordProtocol;
import com.dorrario.activity.protocol.RecommendProtocol;
import com.dorrario.activity.sso.DorraRioUIObserver;
import com.dorrario.activity.web.WebInterface;
import com.dorrario.activity.web.WebViewContainer;
import com.dorrario.common.BalanceInfo;
import com.dorrario.common.ConfigHelper;
import com.dorrario.common.FeedsEntry;
import com.dorrario.common.ImageLoadListener;
import com.dorrario.common.ImageLoader;
import com.dorrario.common.ImageTask;
import com.dorrario.common.UserInfo;
import com.dorrario.data.home.RecommendReq;
import com.dorrario.data.home.RecommendRsp;
import com.dorrario.data.home.config.ConfigReq;
import com.dorrario.data.home.config.ConfigRsp;
import com.dorrario.data.home.item.BlueTip;
import com.dorrario.data.home.item.CornerMark;
import com.dorrario.data.home.item.DeviceInfo;
import com.dorrario.data.home.item.RedPointInfo;
import com.dorrario.data.home.item.ServiceItem;
import com.dorrario.data.home.item.TipContent;
import com.dorrario.data.home.item.TipPeriod;
import com.dorrario.home.BlueTipsView;
import com.dorrario.home.HomeBlueTipsView;
import com.dorrario.home.ServiceGridManager;
import com.dorrario.home.ServiceItemListener;
import com.dorrario.popup.HomeDialogHelper;
import com.dorrario.popup.HomePopupManager;
import com.dorrario.utils.CornerIcons;
import com.dorrario.utils.DisplayUtils;
import com.dorrario.utils.HomeUtils;
import com.dorrario.view.PullToRefreshScrollView;
import com.dorrario.view.DorraRioBounceScrollView;
import com.dorrario.view.DorraRioHeaderView;
import com.dorrario.view.DorraRioWebview;
import com.tencent.biz.ui.WebViewTouchHelper;
import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.activity.qwallet.DorraRioFullWindowActivity;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.mobileqq.activity.qwallet.utils.QWalletPerTrace;
import com.tencent.mobileqq.activity.qwallet.utils.QWalletTools;
import com.tencent.mobileqq.activity.qwallet.widget.NumAnim;
import com.tencent.mobileqq.extendfriend.pulltorefresh.ILoadingLayout;
import com.tencent.mobileqq.extendfriend.pulltorefresh.LoadingLayoutBase;
import com.tencent.mobileqq.extendfriend.pulltorefresh.PullToRefreshBase;
import com.tencent.mobileqq.gesturelock.GesturePWDUtils;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.mobileqq.util.Utils;
import com.tencent.mobileqq.utils.DeviceInfoUtil;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.webview.WebViewDirector;
import com.tencent.mobileqq.webview.swift.WebViewPluginEngine;
import com.tencent.mobileqq.webviewplugin.WebUiUtils;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.mobileqq.widget.WorkSpaceView;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.MD5;
import com.tencent.qphone.base.util.QLog;
import com.gardatec.api.TenpayInterface;

import cooperation.qwallet.plugin.PatternLockUtils;
import cooperation.qwallet.plugin.PropertyUtils;
import cooperation.qwallet.plugin.QWalletHelper;
import cooperation.qwallet.plugin.QWalletPluginProxyActivity;
import cooperation.qwallet.plugin.ipc.QWalletRedTouchInfo;
import cooperation.qwallet.plugin.ipc.TickReq;
import cooperation.qwallet.plugin.ipc.WalletHomeReq;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RedTouchManager;
import unnamed.AccountCornerLoadListener;
import unnamed.BarDrawableHolder;
import unnamed.CallbackRunnable;
import unnamed.CardCornerLoadListener;
import unnamed.Entry1IconLoadListener;
import unnamed.Entry1SmallIconLoadListener;
import unnamed.Entry2IconLoadListener;
import unnamed.Entry2SmallIconLoadListener;
import unnamed.EntryCornerLoadListener;
import unnamed.FeedsIconClickListener;
import unnamed.HomeCallBack;
import unnamed.HomeHandler;
import unnamed.HomeRefreshListener;
import unnamed.HomeWebViewContainer;
import unnamed.LoadAuthCodeRunnable;
import unnamed.NetworkChangeReceiver;
import unnamed.PatternLockCloseAllReceiver;
import unnamed.PatternLockCloseReceiver;
import unnamed.PaymentCornerLoadListener;
import unnamed.RefreshHomeReceiver;
import unnamed.SaveAuthCodeRunnable;
import unnamed.ServiceClickListener;
import unnamed.ShowBluetipsRunnable;
import unnamed.SkinLoadListener;
import unnamed.ViewUpdateReceiver;

/**
 * Serves as its own listener for clicks, service-grid item clicks, protocol UI updates, scroll and
 * touch events from the bounce scroll view, header scroll changes, web-view speed reporting and
 * workspace screen changes, so most callbacks arrive as methods of this class.
 */
public class QvipPayWalletActivity extends DorraRioTitleBarActivity implements View.OnClickListener, ServiceItemListener, DorraRioUIObserver,
        DorraRioBounceScrollView.OnWalletScrollChangeListener, DorraRioBounceScrollView.OnWalletTouchEventListener,
        DorraRioHeaderView.OnScrollChange, WebUiUtils.WebviewReportSpeedInterface, WorkSpaceView.OnScreenChangeListener {
    /**
     * When true, onBackEvent consumes the back press instead of passing it to the title-bar
     * activity. The field is static, so setting it affects every instance of this screen.
     */
    public static boolean skipBackPress;
    /**
     * Tab identifiers compared in onTabShown: the first tab is 1 and the second is one more, 2.
     * onFeedsShown reports the second tab.
     */
    public static int firstTabType = 1;
    public static int secondTabType = QvipPayWalletActivity.firstTabType + 1;
    /**
     * Wall-clock time of the first onResume, logged next to the focus time when the window first
     * gains focus.
     */
    protected long resumeTime;
    protected BroadcastReceiver refreshHomeReceiver;
    protected SharedPreferences sharedPrefs;
    public BlueTipsView bluetipsView;
    protected DorraRioAppInterface appInterface;
    protected AuthCodeProtocol authCodeProtocol;
    protected ConfigProtocol configProtocol;
    protected PasswordProtocol passwordProtocol;
    protected RecommendProtocol recommendProtocol;
    public DorraRioBounceScrollView bounceScrollView;
    public ILoadingLayout refreshLoadingLayout;
    public WebViewDirector webViewDirector;
    protected String fullWndAppId;
    private LinearLayout headerLayout;
    private PullToRefreshScrollView refreshScrollView;
    private RelativeLayout topCardLayout;
    private ImageView headerIcon;
    private TextView topCardText;
    private RelativeLayout bottomCardLayout;
    private ImageView headerCornerIcon;
    private TextView bottomCardText;
    private View contentBackground;
    /**
     * Dimension pixel offset read in initData. Together with the title bar height, it is
     * subtracted from the screen height to size the header view.
     */
    private int headerOffsetPx;
    private Intent refreshIntent;
    private RecommendRsp recommendRsp;
    private QvipPayWalletActivity$MyResultReceiver resultReceiver;
    boolean tenpayLoaded;
    /**
     * finishRecommend stops the title loading only when both tenpayReady and recommendReady are
     * true. recommendFailed then decides whether the error toast appears.
     */
    private boolean tenpayReady;
    private boolean recommendReady;
    private boolean recommendFailed;
    /**
     * True between onPause and onResume. showToast stays silent while it is set.
     */
    private boolean paused;
    boolean stopped;
    private long lastClickTime;
    public long createTime;
    protected BroadcastReceiver notifyReceiver;
    protected String fullWndUrl;
    private long refreshTime;
    private ExecutorService executor;
    /**
     * Start times of the recommendation and payment-data requests, used to compute the load delays
     * that reportRecommendLoad and reportBindCard send.
     */
    private long recommendReqTime;
    private long tenpayReqTime;
    /**
     * recommendServiceLoaded and cardBound must both be true before reportHomeLoad sends its
     * single home-load event. homeLoadResult adds up the results passed in until then.
     */
    private boolean recommendServiceLoaded;
    boolean cardBound;
    private boolean homeLoadReported;
    private int homeLoadResult;
    private TextView cardRedDot;
    private TextView bottomRedDot;
    private ImageView paymentCornerIcon;
    private ImageView cardCornerIcon;
    private ImageView entryCornerIcon;
    private ImageLoader imageLoader;
    private ServiceGridManager bannerManager;
    /**
     * Set when a non-forced recommendation request found the multi-process is_refresh_home flag.
     * The next successful network answer then clears that flag.
     */
    private boolean refreshHomeFlag;
    private BroadcastReceiver networkReceiver;
    /**
     * Separates the first onResume, which does the full initial load, from later resumes, which
     * only refresh.
     */
    private boolean resumed;
    /**
     * Set at the start of registerReceivers. handleRecommendData calls updateHomeData only after
     * that point.
     */
    private boolean receiversRegistered;
    /**
     * Makes the launch report and the delayed messages in onWindowFocusChanged run only on the
     * first focus gain.
     */
    private boolean focusHandled;
    BalanceInfo balanceInfo;
    /**
     * Set whenever buildBluetips shows tips and cleared in onPause. updateHomeData rebuilds the
     * server tips only while it is set.
     */
    private boolean bannerShown;
    /**
     * needPatternLock comes from the intent, patternLockOpened from the stored lock state, and
     * patternLockPending asks the second onResume to re-enable the plugin lock flag.
     */
    private boolean needPatternLock;
    private boolean patternLockOpened;
    private boolean patternLockPending;
    protected long clickTime;
    protected BroadcastReceiver patternCloseReceiver;
    private BroadcastReceiver patternCloseAllReceiver;
    /**
     * In-memory auth codes. onAuthCodeRsp merges each new response into it, and
     * onRecommendItemClick takes one code out of it per use.
     */
    private AuthCodeRsp authCodeRsp;
    /**
     * When true, the next auth-code response also stores the last and next request times used by
     * requestAuthCodes.
     */
    private boolean authCodeRefreshNeeded;
    /**
     * Server time in milliseconds captured at the end of onCreate. The auth-code click report
     * sends the time elapsed since then.
     */
    private long serverTimeOnLoad;
    /**
     * Id of the server account red point last shown. The account click uses it to build the
     * preference key that hides that red point.
     */
    private long accountRedpointTime;
    /**
     * Balance in the smallest unit (updateBalance divides by 100 for display). It stays null until
     * the first updateBalance, which then animates from the new value to itself.
     */
    private Long balanceValue;
    private NumAnim balanceAnimMain;
    private NumAnim balanceAnimSub;
    private boolean firstTabShown;
    private boolean secondTabShown;
    private boolean homepageShown;
    /**
     * Scroll range and an 80dp minimum, computed on the first scroll event that finds either of
     * them still zero.
     */
    private int scrollTop;
    private int scrollTopMin;
    private DorraRioHeaderView headerView;
    private View contentView;
    private DorraRioWebview webView;
    private WebViewContainer webViewContainer;
    private TextView titleText;
    private TextView headerText;
    private RelativeLayout feedsLayout;
    private RelativeLayout rootLayout;
    private FeedsEntry feedsEntry;
    private Bundle intentExtras;
    private String feedsUrl;
    private boolean feedsPageLoaded;
    private boolean feedsReady;
    private ArrayList entryTabInfo;
    protected boolean recommendRshShowed;
    private LinearLayout floatingBar;
    private TextView floatingText;
    private RelativeLayout balanceLayout;
    /**
     * Throttle state for notifyWebHeight: the time of the last throttled notice, and whether the
     * full height has already been sent.
     */
    private long lastScrollTime;
    private boolean scrollAtBottom;
    private QvipPayWalletActivity.TouchEventBroadcastReceiver touchReceiver;
    /**
     * Title-bar background holders keyed by bar mode: -1 for the normal bar and -2 for the feeds
     * bar. Filled in by initBgDrawables and emptied by releaseDrawables.
     */
    private SparseArray drawableCache;
    private Bitmap bgBitmap;
    private Bitmap bgBitmap2;
    /**
     * Starts at 0, so the first setBarMode call with -1 or -2 always counts as a change.
     */
    private int currentBarMode;
    /**
     * Set to 1 while the pattern lock screen is open, 2 after it returns with a non-cancel result,
     * and 3 when it was cancelled and the screen finishes. onClick ignores clicks while it is 1.
     */
    public int resultCode;
    RelativeLayout extraLayout1;
    RelativeLayout extraLayout2;
    LoadingLayoutBase refreshLoadingBase;
    private final String tagName;
    private final String successText;
    private final String failText;
    /**
     * Fixed state codes and request codes. The three request codes match the literals 101, 102 and
     * 103 that startActivityForResult and onActivityResult use in this class.
     */
    private final int stateLoading;
    private final int stateSuccess;
    private final int stateEmpty;
    private final int stateError;
    private final int stateCancelled;
    private final int reqCodeAccount;
    private final int reqCodePattern;
    private final int reqCodePersonal;
    /**
     * Starts at -1 and is sent as a field of the home-load report.
     */
    int pageState;
    protected boolean pswEnter;
    /**
     * Read from the multi-process "dorrario_multi" preferences in initData, defaulting to true
     * when the key is absent.
     */
    boolean yellowTipValid;
    HomeDialogHelper payLoader;
    /**
     * Recommendation type from the response extInfo. It stays -1 until a response carries one, and
     * is sent with the index.show report.
     */
    public int recommendTypeFlag;
    HomePopupManager feedsManager;
    /**
     * Red-dot flags for the two entry buttons and the account button, set by the update methods
     * and read by onClick to pick which mark a click clears.
     */
    boolean redPointEntry1;
    boolean redPointEntry2;
    boolean redPointEntry1Alt;
    boolean accountRedPoint;
    public boolean refreshFlag;
    /**
     * Skin colour from the recommendation response, with alpha forced to opaque. 0 means no skin,
     * and the title bar then falls back to the default blue.
     */
    int headerBgColor;
    public boolean feedsLoadPending;
    /**
     * Full screen height (real height when the navigation bar is minimized) measured before the
     * header offsets are subtracted. The scroll code uses it as the page height sent to the feeds
     * page.
     */
    public int headerHeight;
    /**
     * Messages posted here include 1 (the 45-second payment-data timeout, removed again by
     * finishRecommend), 5, 6, 7, 11 and 13. HomeHandler receives each of them.
     */
    private Handler uiHandler;
    private View.OnClickListener clickListener;
    QvipPayWalletActivity.CallBack callback;

    /**
     * The handler, the service click listener and the callback are built before onCreate, so every
     * later step can rely on them being non-null.
     */
    public QvipPayWalletActivity() {
        this.tagName = "QvipPayWalletActivity";
        this.successText = "已为你更新内容";
        this.failText = "未更新成功，请重试!";
        this.stateLoading = 1;
        this.stateSuccess = 2;
        this.stateEmpty = 3;
        this.stateError = 4;
        this.stateCancelled = 5;
        this.reqCodeAccount = 101;
        this.reqCodePattern = 102;
        this.reqCodePersonal = 103;
        this.pageState = -1;
        this.pswEnter = true;
        this.yellowTipValid = true;
        this.payLoader = null;
        this.recommendTypeFlag = -1;
        this.feedsManager = null;
        this.redPointEntry1 = false;
        this.redPointEntry2 = false;
        this.redPointEntry1Alt = false;
        this.accountRedPoint = false;
        this.refreshFlag = false;
        this.headerBgColor = 0;
        this.feedsLoadPending = false;
        this.headerHeight = 0;
        // Final fields are assigned here rather than at their declarations, and the remaining
        // defaults (pageState -1, recommendTypeFlag -1, pswEnter and yellowTipValid true) are the
        // values seen before any data arrives.
        this.uiHandler = new HomeHandler(this);
        this.clickListener = new ServiceClickListener(this);
        this.callback = new HomeCallBack(this);
    }

    /**
     * Static accessors and setters let the separate listener, receiver and runnable classes read
     * and write this activity's private state. Each setter returns the value it stored.
     */
    public static int getHeaderOffsetPx(QvipPayWalletActivity activity) {
        return activity.headerOffsetPx;
    }

    public static long getRefreshTime(QvipPayWalletActivity activity) {
        return activity.refreshTime;
    }

    public static long setRefreshTime(QvipPayWalletActivity activity, long refreshTime) {
        activity.refreshTime = refreshTime;
        return refreshTime;
    }

    public static AuthCodeRsp getAuthCodeRsp(QvipPayWalletActivity activity) {
        return activity.authCodeRsp;
    }

    public static AuthCodeRsp setAuthCodeRsp(QvipPayWalletActivity activity, AuthCodeRsp authCodeRsp) {
        activity.authCodeRsp = authCodeRsp;
        return authCodeRsp;
    }

    public static Handler getUiHandler(QvipPayWalletActivity activity) {
        return activity.uiHandler;
    }

    public static View getContentView(QvipPayWalletActivity activity) {
        return activity.contentView;
    }

    public static ImageView getHeaderIcon(QvipPayWalletActivity activity) {
        return activity.headerIcon;
    }

    public static LinearLayout getHeaderLayout(QvipPayWalletActivity activity) {
        return activity.headerLayout;
    }

    public static TextView getHeaderText(QvipPayWalletActivity activity) {
        return activity.headerText;
    }

    public static FeedsEntry getFeedsEntry(QvipPayWalletActivity activity) {
        return activity.feedsEntry;
    }

    public static BalanceInfo getBalanceInfo(QvipPayWalletActivity activity) {
        return activity.balanceInfo;
    }

    public static RecommendRsp getRecommendRsp(QvipPayWalletActivity activity) {
        return activity.recommendRsp;
    }

    public static PullToRefreshScrollView getRefreshScrollView(QvipPayWalletActivity activity) {
        return activity.refreshScrollView;
    }

    public static DorraRioHeaderView getHeaderView(QvipPayWalletActivity activity) {
        return activity.headerView;
    }

    public static DorraRioWebview getWebView(QvipPayWalletActivity activity) {
        return activity.webView;
    }

    public static String getFeedsUrl(QvipPayWalletActivity activity) {
        return activity.feedsUrl;
    }

    public static void callFinishRecommend(QvipPayWalletActivity activity) {
        activity.finishRecommend();
    }

    public static void callShowToast(QvipPayWalletActivity activity, int resId) {
        activity.showToast(resId);
    }

    public static void callUpdateBalance(QvipPayWalletActivity activity, long balance) {
        activity.updateBalance(balance);
    }

    public static void callLoadImage(QvipPayWalletActivity activity, ImageView imageview, ImageTask task) {
        activity.loadImage(imageview, task);
    }

    /**
     * Hands the callback and data to postCallback, which posts them to the UI thread and does
     * nothing once the activity is finishing.
     */
    static void access$200(QvipPayWalletActivity activity, QvipPayWalletActivity.CallBack callback, Object data) {
        activity.postCallback(callback, data);
    }

    public static void callQueryTenpayData(QvipPayWalletActivity activity, String passwd) {
        activity.queryTenpayData(passwd);
    }

    public static void callBuildBluetips(QvipPayWalletActivity activity, String msg, BalanceInfo info, int showType) {
        activity.buildBluetips(msg, info, showType);
    }

    public static void callReloadFeeds(QvipPayWalletActivity activity, boolean hasPageLoad) {
        activity.reloadFeeds(hasPageLoad);
    }

    public static boolean isFeedsReady(QvipPayWalletActivity activity) {
        return activity.feedsReady;
    }

    public static boolean setRecommendReady(QvipPayWalletActivity activity, boolean recommendReady) {
        activity.recommendReady = recommendReady;
        return recommendReady;
    }

    public static ImageView getHeaderCornerIcon(QvipPayWalletActivity activity) {
        return activity.headerCornerIcon;
    }

    public static TextView getFloatingText(QvipPayWalletActivity activity) {
        return activity.floatingText;
    }

    public static void callSendLaunchCompleted(QvipPayWalletActivity activity) {
        activity.sendLaunchCompleted();
    }

    /**
     * Routes a bind-card load result into reportBindCard, which also feeds the combined home-load
     * report.
     */
    static void access$300(QvipPayWalletActivity activity, int result) {
        activity.reportBindCard(result);
    }

    public static void callRequestRecommend(QvipPayWalletActivity activity, boolean isForeUpdate) {
        activity.requestRecommend(isForeUpdate);
    }

    public static boolean setTenpayReady(QvipPayWalletActivity activity, boolean tenpayReady) {
        activity.tenpayReady = tenpayReady;
        return tenpayReady;
    }

    public static ImageView getPaymentCornerIcon(QvipPayWalletActivity activity) {
        return activity.paymentCornerIcon;
    }

    public static void callShowBluetipsFromRedTouch(QvipPayWalletActivity activity) {
        activity.showBluetipsFromRedTouch();
    }

    public static ImageView getCardCornerIcon(QvipPayWalletActivity activity) {
        return activity.cardCornerIcon;
    }

    public static void callUpdateAccountRedPoint(QvipPayWalletActivity activity) {
        activity.updateAccountRedPoint();
    }

    public static ImageView getEntryCornerIcon(QvipPayWalletActivity activity) {
        return activity.entryCornerIcon;
    }

    public static boolean setFeedsPageLoaded(QvipPayWalletActivity activity, boolean feedsPageLoaded) {
        activity.feedsPageLoaded = feedsPageLoaded;
        return feedsPageLoaded;
    }

    public static boolean setFeedsReady(QvipPayWalletActivity activity, boolean feedsReady) {
        activity.feedsReady = feedsReady;
        return feedsReady;
    }

    /**
     * Builds the screen in a fixed order. The intent extras are read first, then the layout is set
     * and findViews runs, and only then initData, because initData resizes the header view that
     * findViews found. The feeds section is set up last, from the second entry of entry_tab_info.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        // Stays 0 when there is no intent. The create_end report below then uses sequence 0.
        long reportSeq = 0L;
        super.onCreate(bundle);
        this.clickTime = System.currentTimeMillis();
        if(this.getIntent() != null) {
            reportSeq = this.getIntent().getLongExtra("report_seq", 0L);
            // The report sequence is stored in a static field of the proxy activity, and onDestroy
            // resets it to 0.
            QWalletPluginProxyActivity.sReporteSeq = reportSeq;
            VACDReportUtil.addReport(reportSeq, null, "plugin_end", null, 0, null);
            VACDReportUtil.addReport(reportSeq, null, "create_begin", null, 0, null);
            this.intentExtras = this.getIntent().getExtras();
            this.entryTabInfo = (ArrayList) this.getIntent().getSerializableExtra("entry_tab_info");
        }

        // The window animation has to be chosen before the content view is set.
        this.applyWindowAnimation();
        super.setContentView(2130905817);
        this.setTitle(2131497421);
        this.findViews();
        this.initData();
        VACDReportUtil.addReport(reportSeq, null, "create_end", null, 0, null);
        this.serverTimeOnLoad = NetConnInfoCenter.getServerTimeMillis();
        // Incremented here and decremented in onDestroy, so the static counter tracks how many of
        // these screens exist.
        QWalletPluginProxyActivity.sEnterDorraRioPluginCount++;
        if(this.entryTabInfo != null && this.entryTabInfo.size() > 1) {
            // The tab at index 1 configures the feeds section; a list of one tab has none.
            HashMap tabInfo = (HashMap) this.entryTabInfo.get(1);
            this.feedsEntry = new FeedsEntry(tabInfo);
            if(!TextUtils.isEmpty(this.feedsEntry.title)) {
                this.titleText.setText(this.feedsEntry.title);
                this.titleText.setVisibility(0);
                // The "more" icon appears only when the feeds entry has both a title and a jump
                // url.
                if(!TextUtils.isEmpty(this.feedsEntry.jumpUrl)) {
                    ImageView moreIcon = this.headerView.feedsMoreIcon;
                    if(moreIcon != null) {
                        moreIcon.setVisibility(0);
                        moreIcon.setOnClickListener(new FeedsIconClickListener(this));
                    }
                }
            }

            // Pull-to-refresh is enabled only when a feeds tab exists. Without one, the feeds
            // title row and content view are removed from layout (GONE).
            this.refreshScrollView.setPullToRefreshEnabled(true);
            this.feedsLayout.setVisibility(0);
        } else {
            this.refreshScrollView.setPullToRefreshEnabled(false);
            this.feedsLayout.setVisibility(8);
            this.contentView.setVisibility(8);
        }
        // Re-lays out the header after the feeds section's visibility has been decided.
        this.headerView.refreshLayout();
    }

    /**
     * initBgDrawables must have filled the drawable cache first, because setBarMode does nothing
     * for a mode without a holder. Calling -1 and then -2 leaves the bar in the feeds mode (-2)
     * whenever both holders exist.
     */
    private void initStatusBar() {
        this.setTitleBarColor(Color.parseColor("#1FA5FF"), Color.parseColor("#1FA5FF"));
        this.setBarMode(-1);
        this.setBarMode(-2);
        this.setImmersive(true);
    }

    /**
     * The custom window animation is applied only when the intent explicitly sets the loading
     * extra to false. When the extra is missing it defaults to true, and the animation stays
     * unchanged.
     */
    private void applyWindowAnimation() {
        Intent intent = this.getIntent();
        if(intent != null && !intent.getBooleanExtra("DorraRioExtra.Plugin.isloading", true)) {
            this.getWindow().setWindowAnimations(2131624791);
        }
    }

    /**
     * Builds a 180dp bar centred in the title bar with four equal slots: the balance text, the
     * pay-code icon, and two hidden slots that handleRecommendData fills for the two entries. The
     * bar starts fully transparent and GONE, and updateHeaderByScroll fades it in as the header
     * scrolls away.
     */
    private void initFloatingBar() {
        RelativeLayout titleLayout = (RelativeLayout) this.titleBarLayout;
        this.floatingBar = new LinearLayout(this);
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(this, 180.0F), -1);
        barParams.addRule(13, -1);
        this.floatingBar.setOrientation(0);
        titleLayout.addView(this.floatingBar, barParams);
        // One LayoutParams object with width 0 and weight 1 is shared by all four slots, so they
        // split the 180dp evenly.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, -1);
        itemParams.weight = 1.0F;
        RelativeLayout balanceItem = new RelativeLayout(this);
        this.floatingBar.addView(balanceItem, itemParams);
        this.floatingText = new TextView(this);
        this.floatingText.setTextSize(1, 18.0F);
        this.floatingText.setSingleLine(true);
        this.floatingText.setTextColor(this.getResources().getColor(2131558651));
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(-2, DisplayUtil.dip2px(this, 24.0F));
        textParams.addRule(13, -1);
        balanceItem.addView(this.floatingText, textParams);
        QWalletTools.setPressAlpha(balanceItem, 0.3F);
        // This id is one of the ids onClick handles, so tapping the floating balance opens the
        // account screen just as the header button does.
        balanceItem.setId(2131428096);
        balanceItem.setOnClickListener(this);
        this.floatingText.setTextScaleX(0.9F);
        int smallTextSize = DisplayUtil.dip2px(this, 7.0F);
        int largeTextSize = DisplayUtil.dip2px(this, 16.0F);
        // The floating text gets its own number animation, so updateBalance must start both this
        // one and the header's animation.
        this.balanceAnimSub = new NumAnim(this.floatingText, smallTextSize, largeTextSize, false);
        RelativeLayout payCodeItem = new RelativeLayout(this);
        this.floatingBar.addView(payCodeItem, itemParams);
        ImageView payCodeIcon = new ImageView(this);
        payCodeIcon.setImageResource(2130845294);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(this, 22.0F),
                DisplayUtil.dip2px(this, 18.0F));
        iconParams.addRule(13, -1);
        payCodeItem.addView(payCodeIcon, iconParams);
        QWalletTools.setPressAlpha(payCodeItem, 0.3F);
        // Tapping this slot goes through the same pay-code case in onClick as the header button.
        payCodeItem.setId(2131428099);
        payCodeItem.setOnClickListener(this);
        this.extraLayout1 = new RelativeLayout(this);
        this.extraLayout1.setVisibility(8);
        this.floatingBar.addView(this.extraLayout1, itemParams);
        this.extraLayout2 = new RelativeLayout(this);
        this.extraLayout2.setVisibility(8);
        this.floatingBar.addView(this.extraLayout2, itemParams);
        // Hidden until scrolling makes it visible, so it does not cover the title at the top of
        // the page.
        this.floatingBar.setAlpha(0.0F);
        this.floatingBar.setVisibility(8);
    }

    /**
     * Collects the header's sub-views into fields and attaches this activity as the click, scroll
     * and touch listener. initFloatingBar runs here because the scroll handler and
     * handleRecommendData both need floatingBar and its extra slots.
     */
    private void findViews() {
        this.rootLayout = (RelativeLayout) this.findViewById(2131438907);
        this.headerView = (DorraRioHeaderView) this.findViewById(2131439085);
        this.headerView.onScrollChangeListener = this;
        this.initFloatingBar();
        // The right title button gets a label and this activity as its listener only when both of
        // its views exist.
        if(this.rightText != null && this.rightButton != null) {
            this.rightText.setText(this.getString(2131497439));
            this.rightText.setVisibility(0);
            this.rightButton.setOnClickListener(this);
        }

        TextView leftView = (TextView) this.findViewById(2131438949);
        if(leftView != null) {
            leftView.setOnClickListener(this.leftClickListener);
        }

        this.headerLayout = this.headerView.serviceLayout;
        this.refreshScrollView = (PullToRefreshScrollView) this.findViewById(2131429876);
        // The pull-to-refresh wrapper holds the bounce scroll view, which is the view that reports
        // scroll and touch events.
        this.bounceScrollView = (DorraRioBounceScrollView) this.refreshScrollView.getRefreshableView();
        // Refreshing is only triggered by pulling from the top.
        this.refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.refreshLoadingBase = this.refreshScrollView.getHeaderLayout();
        this.refreshLoadingLayout = this.refreshScrollView.getLoadingLayoutProxy(true, false);
        this.refreshLoadingLayout.setPullLabel("下拉刷新");
        this.refreshLoadingLayout.setRefreshingLabel("正在刷新...");
        this.refreshLoadingLayout.setReleaseLabel("放开刷新");
        this.refreshScrollView.setOnRefreshListener(new HomeRefreshListener(this));
        if(this.headerView.balanceView != null) {
            this.headerView.balanceView.setOnClickListener(this);
            QWalletTools.setPressAlpha(this.headerView.balanceView, 0.3F);
        }

        this.balanceLayout = this.headerView.accountEntryLayout;
        this.balanceLayout.setOnClickListener(this);
        QWalletTools.setPressAlpha(this.balanceLayout, 0.3F);
        this.topCardLayout = this.headerView.entry1Layout;
        this.topCardLayout.setOnClickListener(this);
        QWalletTools.setPressAlpha(this.topCardLayout, 0.3F);
        this.bottomCardLayout = this.headerView.entry2Layout;
        this.bottomCardLayout.setOnClickListener(this);
        QWalletTools.setPressAlpha(this.bottomCardLayout, 0.3F);
        this.contentBackground = this.findViewById(2131439089);
        this.balanceAnimMain = this.headerView.balanceAnim;
        this.paymentCornerIcon = this.headerView.paymentCorner;
        // These two listener fields route scroll and touch events to onWalletScrollChanged and
        // onWalletTouchEvent.
        this.bounceScrollView.scrollChangeListener = this;
        this.bounceScrollView.touchEventListener = this;
        this.feedsLayout = this.headerView.feedsTitleLayout;
        this.titleText = this.headerView.feedsTitle;
        this.headerText = this.headerView.feedsSubTitle;
        this.contentView = this.findViewById(2131439086);
        this.headerIcon = this.headerView.entry1Icon;
        this.topCardText = this.headerView.entry1Text;
        this.cardCornerIcon = this.headerView.entry1Corner;
        this.cardRedDot = this.headerView.entry1RedDot;
        this.headerCornerIcon = this.headerView.entry2Icon;
        this.bottomCardText = this.headerView.entry2Text;
        this.entryCornerIcon = this.headerView.entry2Corner;
        this.bottomRedDot = this.headerView.entry2RedDot;
    }

    /**
     * Resolves the protocols by their indexes from the app interface and registers this activity
     * as an observer, so protocol answers reach onUIUpdate until onDestroy removes it. It then
     * sizes the header, sets up the title bar and shows the last cached balance.
     */
    private void initData() {
        com.dorrario.utils.DorraRioUtils.parseIntent(this.getIntent());
        this.appInterface = this.getDorraRioAppInterface();
        this.recommendProtocol = (RecommendProtocol) this.appInterface.getProtocol(1);
        this.passwordProtocol = (PasswordProtocol) this.appInterface.getProtocol(7);
        this.authCodeProtocol = (AuthCodeProtocol) this.appInterface.getProtocol(8);
        this.configProtocol = (ConfigProtocol) this.appInterface.getProtocol(9);
        this.appInterface.addObserver(this);
        // Mode 4 (multi-process) is used on SDK levels above 10, and private mode below that.
        this.yellowTipValid = this.getSharedPreferences("dorrario_multi", Build.VERSION.SDK_INT > 10 ? 4 : 0)
                .getBoolean("is_tenpay_yellowtip_valid", true);
        this.feedsManager = new HomePopupManager(this, this.appInterface, this.touchReceiver);
        this.payLoader = new HomeDialogHelper(this.appInterface, this, this.touchReceiver);
        this.patternLockOpened = PatternLockUtils.isPatternLockOpened(this.getOutActivity(), com.dorrario.utils.DorraRioUtils.getUin());
        this.needPatternLock = this.getIntent().getBooleanExtra("is_need_open_pattern_lock", false);
        // When the intent asks for the pattern lock, the plugin's own lock is disabled for now.
        // patternLockPending makes the next non-first onResume switch it back on.
        if(this.needPatternLock) {
            this.getIntent().putExtra("pluginsdk_disable_PatternLock", true);
            this.patternLockPending = true;
        }

        this.headerOffsetPx = this.getResources().getDimensionPixelOffset(2131296306);
        this.refreshIntent = new Intent("action_click_success");
        // The header fills the screen minus the offset and the title bar. For example, a 1920px
        // screen with a 150px offset and a 200px title bar stores 1920 in headerHeight and gives
        // the header 1570px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.headerView.getLayoutParams();
        if(layoutParams != null) {
            if(this.isNavBarNotMinimized()) {
                layoutParams.height = ScreenUtil.getScreenHeight(this.mContext);
            } else {
                layoutParams.height = ScreenUtil.getRealScreenHeight(this.mContext);
            }

            this.headerHeight = layoutParams.height;
            layoutParams.height = layoutParams.height - this.headerOffsetPx - this.titleBarHeight;
            this.headerView.setLayoutParams(layoutParams);
        }

        // initBgDrawables must run before initStatusBar, because the bar-mode switch looks up
        // these holders.
        this.initBgDrawables();
        this.initStatusBar();
        SharedPreferences prefs = this.getPrefs();
        // The cached balance is applied only while no balance has been set yet. A present but
        // unparsable value is logged and leaves the balance unset, while an absent or empty value
        // shows 0.
        if(prefs != null && this.balanceValue == null) {
            try {
                String cached = com.dorrario.utils.DorraRioUtils.getEncryptUserValue("last_balance_", prefs);
                if(cached != null && cached.length() > 0) {
                    try {
                        long cachedBalance = Long.parseLong(cached);
                        if(QLog.isColorLevel()) {
                            QLog.i("QvipPayWalletActivity", 2, "cachedBalance=" + cachedBalance);
                        }

                        this.updateBalance(cachedBalance);
                    } catch (NumberFormatException e) {
                        if(QLog.isColorLevel()) {
                            QLog.e("QvipPayWalletActivity", 2, "parse cachedBalance failed! ", e);
                        }
                    }
                } else {
                    this.updateBalance(0L);
                }
            } catch (Exception e) {
                if(QLog.isColorLevel()) {
                    QLog.e("QvipPayWalletActivity", 2, "parse cachedBalance failed! ", e);
                }
            }
        }
    }

    /**
     * Returns the settings key that reports a minimized navigation bar. Each of the three listed
     * brands is compared case-insensitively with Build.BRAND; two of them share one key, and all
     * other brands use the default key.
     */
    private String getNavBarKey() {
        String brand = Build.BRAND;
        String key;
        if(brand.equalsIgnoreCase("XIAOMI")) {
            key = "force_fsg_nav_bar";
        } else if(brand.equalsIgnoreCase("VIVO")) {
            key = "navigation_gesture_on";
        } else if(brand.equalsIgnoreCase("OPPO")) {
            key = "navigation_gesture_on";
        } else {
            key = "navigationbar_is_min";
        }

        return key;
    }

    /**
     * Returns false only when the brand's setting reads exactly 1. A missing setting defaults to 0
     * and so counts as not minimized. Below API 21 the System table is read; from API 21 the
     * Global table is read, except for two brands, which use the Secure table.
     */
    private boolean isNavBarNotMinimized() {
        int value;
        if(Build.VERSION.SDK_INT < 21) {
            value = Settings.System.getInt(BaseApplication.getContext().getContentResolver(), this.getNavBarKey(), 0);
        } else if(!Build.BRAND.equalsIgnoreCase("VIVO") && !Build.BRAND.equalsIgnoreCase("OPPO")) {
            value = Settings.Global.getInt(BaseApplication.getContext().getContentResolver(), this.getNavBarKey(), 0);
        } else {
            value = Settings.Secure.getInt(BaseApplication.getContext().getContentResolver(), this.getNavBarKey(), 0);
        }

        return value != 1;
    }

    /**
     * Created lazily on first use. It is bound to a Handler on the calling thread's looper, and
     * onDestroy releases it.
     */
    protected QvipPayWalletActivity$MyResultReceiver getResultReceiver() {
        if(this.resultReceiver == null) {
            this.resultReceiver = new QvipPayWalletActivity$MyResultReceiver(this, new Handler());
        }

        return this.resultReceiver;
    }

    /**
     * A two-thread pool shared by the image loader, service grid, blue tips and auth-code
     * load/save tasks. It is recreated if onDestroy's shutdown has already run.
     */
    protected ExecutorService getExecutor() {
        if(this.executor == null || this.executor.isShutdown()) {
            this.executor = Executors.newFixedThreadPool(2);
        }

        return this.executor;
    }

    /**
     * Created lazily; the "dorrario" file is opened in private mode.
     */
    public SharedPreferences getPrefs() {
        if(this.sharedPrefs == null) {
            this.sharedPrefs = this.getSharedPreferences("dorrario", 0);
        }

        return this.sharedPrefs;
    }

    /**
     * Created lazily on the shared executor. onDestroy releases it, and ImageLoader.clearAll runs
     * as well.
     */
    protected ImageLoader getImageLoader() {
        if(this.imageLoader == null) {
            this.imageLoader = new ImageLoader(this, this.getExecutor());
        }

        return this.imageLoader;
    }

    /**
     * Registers three broadcast receivers on the application context, each in its own try block so
     * one failure does not stop the others. All three are unregistered in onDestroy. Afterwards it
     * refreshes the header from the current data, runs any pending password query and warns when
     * offline.
     */
    public void registerReceivers() {
        this.receiversRegistered = true;

        try {
            this.networkReceiver = new NetworkChangeReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            this.getApplicationContext().registerReceiver(this.networkReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            this.refreshHomeReceiver = new RefreshHomeReceiver(this);
            this.getApplicationContext().registerReceiver(this.refreshHomeReceiver, new IntentFilter("com.dorrario.refresh.home"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            this.touchReceiver = new QvipPayWalletActivity.TouchEventBroadcastReceiver(this);
            this.getApplicationContext().registerReceiver(this.touchReceiver, new IntentFilter("action_touch_event"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(com.dorrario.utils.DorraRioUtils.isShowPluginLoading) {
            // Replaces any queued message 5 with a fresh one 500ms later, so repeated
            // registrations leave only one pending.
            this.uiHandler.removeMessages(5);
            this.uiHandler.sendEmptyMessageDelayed(5, 500L);
        }

        // Does nothing while recommendRsp is still null.
        this.updateHomeData(this.recommendRsp);
        DisplayUtils.handleLaunchIntent(this, this.getIntent());
        String passwd = DisplayUtils.getPendingPassword(this.uiHandler);
        if(!TextUtils.isEmpty(passwd)) {
            this.queryTenpayData(passwd);
        }

        if(!NetworkUtil.isNetworkAvailable(this)) {
            this.showToast(2131500004);
        }
    }

    /**
     * Sets accessibility descriptions on the title and header buttons and reloads the per-account
     * pswEnter flag. pswEnter defaults to true when never stored, and onClick passes it on to the
     * personal info screen.
     */
    public void refreshTexts() {
        if(this.rightButton != null) {
            com.dorrario.utils.DorraRioUtils.setViewContentDescription(this.rightButton, this.getString(2131497540));
        }

        if(this.headerView != null && this.headerView.balanceView != null) {
            com.dorrario.utils.DorraRioUtils.setViewContentDescription(this.headerView.balanceView, this.getString(2131497531));
        }

        com.dorrario.utils.DorraRioUtils.setViewContentDescription(this.balanceLayout, this.getString(2131497532));
        String key = "is_pws_enter_" + com.dorrario.utils.DorraRioUtils.getAccountInfo().uin;
        this.pswEnter = this.getPrefs().getBoolean(key, true);
    }

    /**
     * Sends a password request only when the stored pattern-lock sync state asks for one, creating
     * the protocol if initData did not. The config request is skipped offline, while the cache
     * refresh and the web-process preload always run.
     */
    public void refreshData() {
        if(PatternLockUtils.getSyncPatternLockState(this.getOutActivity(), com.dorrario.utils.DorraRioUtils.getUin())) {
            GetPasswordReq req = new GetPasswordReq();
            req.MQOS = "android";
            if(this.passwordProtocol == null) {
                this.passwordProtocol = new PasswordProtocol(this.getDorraRioAppInterface());
            }

            this.passwordProtocol.sendRequest(this, true, null, new Object[]{req});
        }

        if(NetworkUtil.isNetworkAvailable(this.getOutActivity())) {
            this.requestConfig();
        }

        HomeUtils.refreshCache();
        com.dorrario.utils.DorraRioUtils.preloadWebProcess(this.getExecutor(), this);
    }

    /**
     * Null or empty lists are ignored. When a tips view is already showing, it only receives the
     * new list. Otherwise any old view is dismissed and a new one, keyed per account uin, is shown
     * one second later.
     */
    private void showBluetips(List tips) {
        if(tips != null && tips.size() > 0) {
            if(this.bluetipsView != null && this.bluetipsView.isShowing()) {
                this.bluetipsView.updateTips(tips);
            } else {
                if(this.bluetipsView != null) {
                    this.bluetipsView.dismiss();
                }

                this.bluetipsView = new HomeBlueTipsView(this, this.getExecutor(), tips, "bluetips_home_" + com.dorrario.utils.DorraRioUtils.getAccountInfo().uin);
                View tipsView = this.bluetipsView.getTipsView();
                if(tipsView != null) {
                    this.uiHandler.postDelayed(new ShowBluetipsRunnable(this, tipsView), 1000L);
                }
            }
        }
    }

    /**
     * Sends a tick of type 5 to the host process. It is sent on every window-focus gain and again
     * from finish.
     */
    private void sendTickReq() {
        TickReq req = new TickReq();
        req.tickType = 5;
        com.dorrario.utils.DorraRioUtils.sendToMQQ(req);
    }

    /**
     * Asks the host process for the state of the listed red-touch paths. The answer comes back
     * through the shared result receiver. These are the paths the red-dot methods later look up,
     * such as the account, entry, personal and blue-tip paths.
     */
    private void sendWalletHomeReq(boolean isAppLoadFinished) {
        WalletHomeReq req = new WalletHomeReq();
        req.type = 1;
        req.fromReceiver = this.getResultReceiver();
        req.isAppLoadFinished = isAppLoadFinished;
        req.redTouchPaths = new ArrayList<>();
        req.redTouchPaths.add("100007.100013");
        req.redTouchPaths.add("100007.100014");
        req.redTouchPaths.add("100007.100014.100015");
        req.redTouchPaths.add("100007.100016");
        req.redTouchPaths.add("100007.100009");
        req.redTouchPaths.add("100007.100009.100010");
        req.redTouchPaths.add("100007.102100");
        req.redTouchPaths.add("100007.102200");
        req.redTouchPaths.add("100007.100016.100017");
        req.redTouchPaths.add("100007.100016.100061");
        req.redTouchPaths.add("100007.100016.100062");
        req.redTouchPaths.add("100007.100016.100063");
        req.redTouchPaths.add("100007.100016.100064");
        com.dorrario.utils.DorraRioUtils.sendToMQQ(req);
    }

    /**
     * Does nothing once finishing. The personal button's red dot is only switched on here, never
     * hidden; onClick hides it when tapped.
     */
    public void updateRedDots(boolean refresh) {
        if(!this.isFinishing()) {
            if(this.bannerManager != null) {
                this.bannerManager.refreshRedPoints(refresh);
            }

            QWalletRedTouchInfo info = RedTouchManager.findRedTouchInfo("100007.100009");
            if(info != null && info.type >= 0) {
                this.rightRedDot.setVisibility(0);
                com.dorrario.utils.DorraRioUtils.setViewContentDescription(this.rightButton, this.getString(2131497499) + " 有更新");
            }

            this.updateCardRedPoint();
            this.updateEntry2RedPoint();
        }
    }

    /**
     * True when there is no response or when either entry lacks a title or a url.
     * updateAccountRedPoint uses this to decide whether the account button may carry a corner
     * mark.
     */
    private boolean isAnyEntryMissing() {
        boolean entry1Valid = this.recommendRsp != null && this.recommendRsp.entry1 != null
                && !TextUtils.isEmpty(this.recommendRsp.entry1.title) && !TextUtils.isEmpty(this.recommendRsp.entry1.url);
        boolean entry2Valid = this.recommendRsp != null && this.recommendRsp.entry2 != null
                && !TextUtils.isEmpty(this.recommendRsp.entry2.title) && !TextUtils.isEmpty(this.recommendRsp.entry2.url);
        return !entry1Valid || !entry2Valid;
    }

    /**
     * Chooses one mark for the account button, in order: a host red touch on the account path,
     * then the server account red point when its stored flag is still true, then a corner mark,
     * but only while some entry is missing. Corner type 6 is shown only while its per-period
     * preference is true (a click clears it, and a null preferences object counts as false), type
     * 5 loads an image, and other types use a built-in icon when CornerIcons maps them to one.
     */
    private void updateAccountRedPoint() {
        QWalletRedTouchInfo info = RedTouchManager.findRedTouchInfo("100007.100016");
        String uin = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
        SharedPreferences prefs = this.getPrefs();
        if(this.recommendRsp != null) {
            this.accountRedPoint = com.dorrario.utils.DorraRioUtils.isRedPointValid(prefs, "is_account_redpoint_valid_", uin, this.recommendRsp.accountRedPoint);
        }

        ImageView redDot;
        if(this.headerView != null && this.headerView.accountRedDot != null) {
            redDot = this.headerView.accountRedDot;
        } else {
            redDot = null;
        }

        if(info != null && info.type >= 0) {
            if(redDot != null) {
                redDot.setVisibility(0);
            }

            if(this.headerView != null && this.headerView.balanceView != null) {
                com.dorrario.utils.DorraRioUtils.setViewContentDescription(this.headerView.balanceView, this.getString(2131497531) + "有更新");
            }
        } else if(this.accountRedPoint) {
            // Remembers the red point id so the account click can clear the matching preference
            // key.
            if(this.recommendRsp != null && this.recommendRsp.accountRedPoint != null) {
                this.accountRedpointTime = this.recommendRsp.accountRedPoint.id;
            }

            if(redDot != null) {
                redDot.setVisibility(0);
            }
        } else {
            if(redDot != null) {
                redDot.setVisibility(8);
            }

            if(this.isAnyEntryMissing() && this.recommendRsp != null && this.recommendRsp.accountCorner != null
                    && com.dorrario.utils.DorraRioUtils.isInValidPeriod(this.recommendRsp.accountCorner.period)) {
                int iconRes = CornerIcons.getIconRes(this.recommendRsp.accountCorner.type);
                ImageView corner;
                if(this.headerView != null && this.headerView.accountCorner != null) {
                    corner = this.headerView.accountCorner;
                } else {
                    corner = null;
                }

                if(iconRes != 0) {
                    if(this.recommendRsp.accountCorner.type == 6) {
                        if((prefs != null
                                ? prefs.getBoolean("is_account_corner_valid_" + uin + "_" + this.recommendRsp.accountCorner.period.begin
                                + "_" + this.recommendRsp.accountCorner.period.end, true) : false) && corner != null) {
                            corner.setVisibility(0);
                            corner.setImageResource(iconRes);
                        }
                    } else if(corner != null) {
                        corner.setVisibility(0);
                        corner.setImageResource(iconRes);
                    }
                } else if(this.recommendRsp.accountCorner.type == 5) {
                    if(corner != null) {
                        corner.setVisibility(0);
                    }

                    this.loadImageAsync(this.recommendRsp.accountCorner.imageUrl, new AccountCornerLoadListener(this, corner));
                }
            }
        }
    }

    /**
     * Clears the red-dot text view's icon, text and background and removes it from layout, so a
     * later update starts from an empty badge.
     */
    private void resetTextView(TextView textView) {
        if(textView != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            textView.setText("");
            textView.setBackgroundResource(0);
            textView.setVisibility(8);
        }
    }

    /**
     * A non-forced request becomes forced when the multi-process is_refresh_home flag is set. The
     * title loading indicator is started only for requests forced by the caller. The request
     * carries device data, the cached config version (0 when nothing is cached), the screen size
     * and the card red-point state. The answer returns through onUIUpdate as command 1.
     */
    private void requestRecommend(boolean isForeUpdate) {
        if(!isForeUpdate) {
            SharedPreferences multiPrefs = this.getSharedPreferences("dorrario_multi",
                    Build.VERSION.SDK_INT > 10 ? 4 : 0);
            if(multiPrefs != null && multiPrefs.getBoolean("is_refresh_home", false)) {
                this.refreshHomeFlag = true;
                isForeUpdate = true;
            }
        } else {
            this.prepareRefresh();
        }

        this.recommendReqTime = System.currentTimeMillis();
        VACDReportUtil.addReport(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "getRecommend-begin", null, 0, null);
        if(QLog.isColorLevel()) {
            QLog.i("QvipPayWalletActivity", 2, "reqRecommend isForeUpdate:" + isForeUpdate);
        }

        RecommendReq req = new RecommendReq();
        req.deviceInfo = new DeviceInfo();
        req.deviceInfo.deviceId = DeviceInfoUtil.getDeviceId(this.getOutActivity());
        req.deviceInfo.platform = "Android";
        req.deviceInfo.model = Build.MODEL;
        req.deviceInfo.configVersion = 0L;
        req.deviceInfo.appVersion = AppSetting.getVersion();
        if(this.recommendRsp != null && this.recommendRsp.config != null) {
            req.deviceInfo.configVersion = this.recommendRsp.config.version;
        }

        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        if(displayMetrics != null) {
            req.screenHeight = displayMetrics.heightPixels;
            req.screenWidth = displayMetrics.widthPixels;
        }

        req.redPointInfo = new RedPointInfo();
        SharedPreferences prefs = this.getPrefs();
        String uin = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
        if(prefs != null) {
            req.redPointInfo.cardRedpointId = prefs.getString("redpoint_id_of_qqcard_" + uin, "");
            // The last click time stored by the first entry's click is sent back to the server
            // here.
            req.redPointInfo.cardLastClickTime = prefs.getLong("last_clicktime_of_qqcard_" + uin, 0L);
        }

        this.recommendProtocol.sendRequest(this, isForeUpdate, DisplayUtils.homeCacheKey, new Object[]{req});
    }

    /**
     * Handles one recommendation answer, from cache or from the network. A network answer marks
     * the recommendation ready and reports it. A response with update type 2 only replaces the
     * data. Any other answer redraws the header, and a cache answer decides whether a forced
     * network request must follow. The host red-touch request is sent in every path.
     */
    public void onRecommendResult(RecommendRsp response, boolean isFromNet) {
        if(QLog.isColorLevel()) {
            QLog.i("QvipPayWalletActivity", 2, "onGetRecommends net:" + isFromNet + " rsp:" + (response != null));
        }

        String key = "dorrario_home_update_config_time" + com.dorrario.utils.DorraRioUtils.getAccountInfo().uin;
        long serverTime = NetConnInfoCenter.getServerTimeMillis();
        // Any response carrying extInfo updates recommendTypeFlag before the reports below.
        if(response != null && response.extInfo != null) {
            this.recommendTypeFlag = response.extInfo.recommendType;
        }

        int respCode;
        if(response == null) {
            respCode = -1;
        } else {
            respCode = 0;
        }

        if(!this.isFinishing()) {
            String fail = respCode == 0 ? null : "rsp == null";
            VACDReportUtil.addReport(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "getRecommend-end", "isFromNet=" + isFromNet, respCode, fail);
        }

        if(isFromNet && response != null) {
            // The update time is saved only for successful network answers, so a failed request
            // does not postpone the next refresh.
            this.getPrefs().edit().putLong(key, serverTime).apply();
        }

        if(isFromNet) {
            this.reportRecommendLoad(respCode);
            // A null network answer still counts as ready, so finishRecommend can stop the loading
            // indicator and show the failure toast.
            this.recommendFailed = response == null;
            this.recommendReady = true;
            this.finishRecommend();
            this.reportRecommendShow();
            if(response != null && this.refreshHomeFlag) {
                SharedPreferences multiPrefs = this.getSharedPreferences("dorrario_multi",
                        Build.VERSION.SDK_INT > 10 ? 4 : 0);
                if(multiPrefs != null) {
                    multiPrefs.edit().putBoolean("is_refresh_home", false).apply();
                }
            }
        }

        // updateType 2 only replaces the data without redrawing the page
        if(this.recommendRsp != null && response != null && response.config != null && response.config.updateType == 2) {
            this.recommendRsp = response;
            this.sendWalletHomeReq(this.recommendReady);
        } else {
            if(response != null) {
                this.recommendRsp = response;
                if(this.recommendRsp.extInfo != null) {
                    // flags & 4 is either 0 or 4, and saveGuaranteeFlag only checks for non-zero.
                    this.saveGuaranteeFlag(this.recommendRsp.extInfo.flags & 4);
                }

                this.handleRecommendData(this.recommendRsp, isFromNet);
                this.recommendServiceLoaded = true;
                this.reportHomeLoad(0);
            } else {
                this.recommendServiceLoaded = true;
                // A missing response adds 1 to the home-load result, which reportHomeLoad sends as
                // a failure.
                this.reportHomeLoad(1);
            }

            if(!isFromNet) {
                if(com.dorrario.utils.DorraRioUtils.getAccountInfo().needRefresh) {
                    this.requestRecommend(true);
                } else if(this.recommendRsp != null && this.recommendRsp.config != null) {
                    // updateInterval is in seconds. With an interval of 600, a cache answer whose
                    // last network save lies 700000ms away triggers a forced request, while
                    // 300000ms away marks the cached data as ready. Math.abs makes a clock that
                    // moved backwards also count as elapsed time.
                    if(Math.abs(serverTime - this.getPrefs().getLong(key, 0L)) >= this.recommendRsp.config.updateInterval * 1000) {
                        this.requestRecommend(true);
                    } else {
                        this.recommendFailed = false;
                        this.recommendReady = true;
                        this.finishRecommend();
                        this.reportRecommendShow();
                    }
                } else {
                    this.requestRecommend(true);
                }
            }

            this.sendWalletHomeReq(this.recommendReady);
            if(isFromNet) {
                // The full-screen window is tried only after a network answer, and only once the
                // data is ready.
                this.showFullWindowIfNeeded();
            }
        }
    }

    /**
     * Stores the per-account join flag the first time a non-zero flag arrives. Nothing in this
     * class sets it back to false.
     */
    private void saveGuaranteeFlag(int flag) {
        if(flag != 0) {
            String uin = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
            SharedPreferences prefs = this.getPrefs();
            if(prefs != null && !prefs.getBoolean("is_join_guarantee_" + uin, false)) {
                prefs.edit().putBoolean("is_join_guarantee_" + uin, true).apply();
            }
        }
    }

    /**
     * Sends a forced config request carrying only the local config version. The answer is handled
     * as command 10 in onUIUpdate.
     */
    private void requestConfig() {
        ConfigReq req = new ConfigReq();
        req.uin = "";
        req.skey = "";
        req.extra = "";
        req.localVersion = ConfigHelper.getLocalVersion(this);
        this.configProtocol.sendRequest(this, true, "", new Object[]{req});
    }

    /**
     * Asks for a fresh auth code for one app after a click has used up the cached one. The answer
     * goes through onAuthCodeRsp.
     */
    private void requestAuthCode(long appId) {
        AuthCodeReq req = new AuthCodeReq();
        req.uin = Long.valueOf(com.dorrario.utils.DorraRioUtils.getUin());
        req.skey = "";
        req.apps = new ArrayList<>();
        req.apps.add(Long.valueOf(appId));
        this.authCodeProtocol.sendRequest(this, true, "", new Object[]{req});
    }

    /**
     * Needs a non-empty uin. When nothing is in memory, the stored codes are loaded on the
     * executor. A request is sent when the stored schedule allows it. Example: next 3600, last
     * 1000000 and now 1003700 give 3700 ≥ 3600, so it requests. A next value of 5000000 is treated
     * as an absolute time, so the request waits until now reaches 5000000.
     */
    private void requestAuthCodes() {
        String uin = com.dorrario.utils.DorraRioUtils.getUin();
        if(!TextUtils.isEmpty(uin)) {
            if(this.authCodeRsp == null) {
                this.getExecutor().execute(new LoadAuthCodeRunnable(this, uin));
            }

            SharedPreferences prefs = this.getPrefs();
            long nextReqTime = prefs.getLong("auth_code_next_req_ntime_" + uin, 0L);
            long lastReqTime = prefs.getLong("auth_code_last_req_ntime_" + uin, 0L);
            long now = NetConnInfoCenter.getServerTimeMillis() / 1000L;
            // values below 30 days are an interval, larger ones an absolute time in seconds
            if(nextReqTime < 2592000L ? now - lastReqTime >= nextReqTime : now >= nextReqTime) {
                AuthCodeReq req = new AuthCodeReq();
                req.uin = Long.valueOf(uin);
                req.skey = "";
                req.apps = new ArrayList<>();
                this.authCodeProtocol.sendRequest(this, true, "", new Object[]{req});
                // Makes the coming response store the request times that this check reads.
                this.authCodeRefreshNeeded = true;
            }
        }
    }

    /**
     * Merges a non-empty auth-code response into the in-memory set, stores the request schedule
     * when needed, and saves the result on the executor. Empty or null responses are ignored. For
     * example, cached [A, B] (both still valid) and new [B'] produce [B', A], because the old B is
     * removed and the surviving cached items are appended after the new ones.
     */
    protected void onAuthCodeRsp(AuthCodeRsp rsp) {
        if(rsp != null && rsp.items != null && rsp.items.size() > 0) {
            // A response with several items also stores the schedule, even when requestAuthCodes
            // did not send the request.
            if(rsp.items.size() > 1) {
                this.authCodeRefreshNeeded = true;
            }

            long now = NetConnInfoCenter.getServerTimeMillis() / 1000L;
            if(this.authCodeRsp != null && this.authCodeRsp.items != null) {
                // drop cached codes that expired or are replaced by the new response
                for(int i = rsp.items.size() - 1; i >= 0; i--) {
                    AuthCodeItem newItem = (AuthCodeItem) rsp.items.get(i);
                    if(newItem != null) {
                        for(int j = this.authCodeRsp.items.size() - 1; j >= 0; j--) {
                            AuthCodeItem oldItem = (AuthCodeItem) this.authCodeRsp.items.get(j);
                            if(oldItem != null && oldItem.expireTime >= now) {
                                if(newItem.appid == oldItem.appid) {
                                    this.authCodeRsp.items.remove(j);
                                    break;
                                }
                            } else {
                                this.authCodeRsp.items.remove(j);
                            }
                        }
                    }
                }

                for(int i = 0; i < this.authCodeRsp.items.size(); i++) {
                    rsp.items.add(this.authCodeRsp.items.get(i));
                }
            }

            this.authCodeRsp = rsp;
            String uin = com.dorrario.utils.DorraRioUtils.getUin();
            if(this.authCodeRefreshNeeded) {
                this.authCodeRefreshNeeded = false;
                // Seconds are stored, matching the seconds used by requestAuthCodes. iNextReqTime
                // becomes the next threshold, read as an interval when below 30 days and as an
                // absolute time otherwise.
                this.getPrefs().edit().putLong("auth_code_last_req_ntime_" + uin, NetConnInfoCenter.getServerTimeMillis() / 1000L)
                        .putLong("auth_code_next_req_ntime_" + uin, rsp.iNextReqTime).apply();
            }

            this.getExecutor().execute(new SaveAuthCodeRunnable(this));
        }
    }

    /**
     * Draws the header from a response that has services; a response without services hides the
     * service layout. Each entry is shown only with both a title and a url, and it then also fills
     * its floating-bar slot. The payment corner and the skin are applied only inside their valid
     * periods.
     */
    private void handleRecommendData(RecommendRsp response, boolean isFromNet) {
        if(!this.isFinishing()) {
            if(response != null && response.services != null && response.services.size() > 0) {
                this.headerLayout.setVisibility(0);
                // The grid manager is created once and then re-bound to every later response.
                if(this.bannerManager == null) {
                    this.bannerManager = new ServiceGridManager(this, this.getExecutor());
                }

                this.bannerManager.setListener(this);
                this.bannerManager.bindData(this.headerLayout, response, this.clickListener, this.bounceScrollView, true);
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, -1);
                itemParams.weight = 1.0F;
                if(this.recommendRsp.entry1 != null && !TextUtils.isEmpty(this.recommendRsp.entry1.title) && !TextUtils.isEmpty(this.recommendRsp.entry1.url)) {
                    this.loadImageAsync(this.recommendRsp.entry1.iconUrl, new Entry1IconLoadListener(this));
                    this.topCardText.setText(this.recommendRsp.entry1.title);
                    this.topCardLayout.setVisibility(0);
                    if(!TextUtils.isEmpty(this.recommendRsp.entry1.reportTag)) {
                        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "topbuttonshow", "wallet", 0, 0, this.recommendRsp.entry1.reportTag, "", "", "");
                    }

                    if(this.extraLayout1 != null) {
                        ImageView icon = new ImageView(this);
                        icon.setImageResource(2130845311);
                        this.loadImageAsync(this.recommendRsp.entry1.smallIconUrl, new Entry1SmallIconLoadListener(this, icon));
                        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(this, 22.0F),
                                DisplayUtil.dip2px(this, 18.0F));
                        iconParams.addRule(13, -1);
                        // The slot is cleared before its icon is added, so repeated responses do
                        // not stack icons.
                        this.extraLayout1.removeAllViews();
                        this.extraLayout1.addView(icon, iconParams);
                        QWalletTools.setPressAlpha(this.extraLayout1, 0.3F);
                        // Gives the slot the id that onClick maps to the same case as the first
                        // entry button.
                        this.extraLayout1.setId(2131428097);
                        this.extraLayout1.setVisibility(0);
                        this.extraLayout1.setOnClickListener(this);
                        com.dorrario.utils.DorraRioUtils.setViewContentDescription(this.extraLayout1, this.recommendRsp.entry1.title);
                    }
                }

                if(this.recommendRsp.entry2 != null && !TextUtils.isEmpty(this.recommendRsp.entry2.title) && !TextUtils.isEmpty(this.recommendRsp.entry2.url)) {
                    this.loadImageAsync(this.recommendRsp.entry2.iconUrl, new Entry2IconLoadListener(this));
                    this.bottomCardText.setText(this.recommendRsp.entry2.title);
                    this.bottomCardLayout.setVisibility(0);
                    if(!TextUtils.isEmpty(this.recommendRsp.entry2.reportTag)) {
                        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "topbuttonshow", "wallet", 0, 0, this.recommendRsp.entry2.reportTag, "", "", "");
                    }

                    if(this.extraLayout2 != null) {
                        ImageView icon = new ImageView(this);
                        icon.setImageResource(2130845311);
                        this.loadImageAsync(this.recommendRsp.entry2.smallIconUrl, new Entry2SmallIconLoadListener(this, icon));
                        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(this, 22.0F),
                                DisplayUtil.dip2px(this, 18.0F));
                        iconParams.addRule(13, -1);
                        this.extraLayout2.removeAllViews();
                        this.extraLayout2.addView(icon, iconParams);
                        QWalletTools.setPressAlpha(this.extraLayout2, 0.3F);
                        // Gives the slot the id that onClick maps to the same case as the second
                        // entry button.
                        this.extraLayout2.setId(2131428098);
                        this.extraLayout2.setVisibility(0);
                        this.extraLayout2.setOnClickListener(this);
                        com.dorrario.utils.DorraRioUtils.setViewContentDescription(this.extraLayout2, this.recommendRsp.entry2.title);
                    }
                }

                if(this.recommendRsp.payment != null && this.recommendRsp.payment.corner != null && this.recommendRsp.payment.corner.period != null
                        && com.dorrario.utils.DorraRioUtils.isInValidPeriod(this.recommendRsp.payment.corner.period)) {
                    int iconRes = CornerIcons.getIconRes(this.recommendRsp.payment.corner.type);
                    if(iconRes != 0) {
                        if(this.recommendRsp.payment.corner.type == 6) {
                            String uin = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
                            // Same "dorrario" file as getPrefs.
                            SharedPreferences prefs = this.getSharedPreferences("dorrario", 0);
                            // A type-6 payment corner stays visible while its per-period
                            // preference is true. A null preferences object also counts as true
                            // here.
                            if(prefs != null
                                    ? prefs.getBoolean("is_payment_corner_valid_" + uin + "_" + this.recommendRsp.payment.corner.period.begin
                                    + "_" + this.recommendRsp.payment.corner.period.end, true) : true) {
                                this.paymentCornerIcon.setVisibility(0);
                                this.paymentCornerIcon.setImageResource(iconRes);
                            }
                        } else {
                            this.paymentCornerIcon.setVisibility(0);
                            this.paymentCornerIcon.setImageResource(iconRes);
                        }
                    } else if(this.recommendRsp.payment.corner.type == 5 && !TextUtils.isEmpty(this.recommendRsp.payment.corner.imageUrl)) {
                        this.paymentCornerIcon.setVisibility(0);
                        this.loadImageAsync(this.recommendRsp.payment.corner.imageUrl, new PaymentCornerLoadListener(this));
                    }
                }

                if(this.recommendRsp.skin != null && !TextUtils.isEmpty(this.recommendRsp.skin.imageUrl) && this.recommendRsp.skin.period != null
                        && com.dorrario.utils.DorraRioUtils.isInValidPeriod(this.recommendRsp.skin.period)) {
                    // Forces the alpha byte to 255, so a server colour of 0x1FA5FF becomes
                    // 0xFF1FA5FF.
                    this.headerBgColor = this.recommendRsp.skin.color | 0xff000000;
                    if(this.headerBgColor != 0) {
                        this.setTitleBarColor(this.headerBgColor, this.headerBgColor);
                        this.contentBackground.setBackgroundColor(this.headerBgColor);
                        if(this.refreshLoadingBase != null) {
                            this.refreshLoadingBase.setBackgroundColor(this.headerBgColor);
                        }
                    } else {
                        this.contentBackground.setBackgroundColor(this.getResources().getColor(2131558660));
                        if(this.refreshLoadingBase != null) {
                            this.refreshLoadingBase.setBackgroundColor(this.getResources().getColor(2131558660));
                        }
                    }

                    this.loadImageAsync(this.recommendRsp.skin.imageUrl, new SkinLoadListener(this));
                }

                // The head red point and tip refresh in updateHomeData runs here only after
                // registerReceivers has run; before that, registerReceivers makes the call itself.
                if(this.receiversRegistered) {
                    this.updateHomeData(response);
                }
            } else {
                if(QLog.isColorLevel()) {
                    QLog.i("QvipPayWalletActivity", 2, "handleRecommendData not data");
                }

                this.headerLayout.setVisibility(8);
            }
        }
    }

    /**
     * Called back through callLoadImage. The drawable is set only when the activity is not
     * finishing, the task has loaded a drawable and a target view exists. In every other case the
     * task is recycled instead.
     */
    private void loadImage(ImageView imageview, ImageTask task) {
        if(task != null) {
            if(this.isFinishing()) {
                task.recycle();
            } else if(task.loaded && task.drawable != null && imageview != null) {
                imageview.setImageDrawable(task.drawable);
            } else {
                task.recycle();
            }
        }
    }

    /**
     * Empty urls are ignored. Each load uses the cache, and the listener receives the finished
     * task.
     */
    public void loadImageAsync(String url, ImageLoadListener loadListenerOuter) {
        if(!TextUtils.isEmpty(url)) {
            ImageLoader imageLoader = this.getImageLoader();
            if(imageLoader != null) {
                ImageTask task = new ImageTask();
                task.listener = loadListenerOuter;
                task.url = url;
                task.useCache = true;
                imageLoader.load(task);
            }
        }
    }

    /**
     * Returns true to consume the event when skipBackPress is set.
     */
    @Override
    protected boolean onBackEvent() {
        return skipBackPress ? true : super.onBackEvent();
    }

    /**
     * A back-key press (code 4, action down) always goes through onBackEvent and is reported as
     * handled, so skipBackPress also covers the hardware key. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if(keyCode == 4 && event.getAction() == 0) {
            this.onBackEvent();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    /**
     * The launch report, the timing log and messages 7 (after 30ms) and 11 (after 1500ms) happen
     * only on the first focus gain. A tick request is sent on every focus gain.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus && !this.focusHandled) {
            this.focusHandled = true;
            VACDReportUtil.addReport(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "windowfocus", null, 0, null);
            if(QLog.isDevelopLevel()) {
                long now = System.currentTimeMillis();
                QLog.i("DorraRioStart", 4, "launchDorraRioTime: " + com.dorrario.utils.DorraRioUtils.dorraRioLoadBeginTime);
                QLog.i("DorraRioStart", 4, "onResume: " + this.resumeTime);
                QLog.i("DorraRioStart", 4, "onWindowFocusChanged: " + now);
                QLog.i("DorraRioStart", 4, "CostTime: " + (now - com.dorrario.utils.DorraRioUtils.dorraRioLoadBeginTime));
            }

            this.uiHandler.sendEmptyMessageDelayed(7, 30L);
            this.uiHandler.sendEmptyMessageDelayed(11, 1500L);
        }

        if(hasFocus) {
            this.sendTickReq();
        }
    }

    /**
     * The first resume opens the pattern lock when it is required, requests recommendations, loads
     * the feeds page and checks auth codes. Later resumes re-enable the plugin lock once, run any
     * pending password query and refresh expired data when GesturePWDUtils reports the app as not
     * in the foreground. Both paths clear paused and resume the web view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!this.resumed) {
            this.resumed = true;
            this.resumeTime = System.currentTimeMillis();
            VACDReportUtil.addReport(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "resume_begin", null, 0, null);
            if(this.needPatternLock) {
                // The lock opens before the data requests, so clicks stay blocked (resultCode 1)
                // while data arrives.
                this.openPatternLock();
            }

            this.requestRecommend(false);
            DisplayUtils.onFirstResume();
            this.loadHomePage();
            this.requestAuthCodes();
            DisplayUtils.onResumeEnd();
            // Message 6 is sent one second after the first resume.
            this.uiHandler.sendEmptyMessageDelayed(6, 1000L);
            VACDReportUtil.addReport(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "resume_end", null, 0, null);
            QWalletPerTrace.trace("homepage_default_show");
        } else {
            if(this.patternLockPending) {
                this.patternLockPending = false;
                this.getIntent().putExtra("pluginsdk_disable_PatternLock", false);
            }

            String passwd = DisplayUtils.getPendingPassword(this.uiHandler);
            if(!TextUtils.isEmpty(passwd)) {
                this.queryTenpayData(passwd);
            }

            if(!GesturePWDUtils.getAppForground(this.getOutActivity())) {
                this.refreshIfExpired();
            }
        }

        this.paused = false;
        this.resumeWebView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.stopped = false;
    }

    /**
     * Resumes the feeds web view and notifies its plugin engine with a fixed event code. Nothing
     * happens before initWebView has created the web view.
     */
    protected final void resumeWebView() {
        if(this.webView != null) {
            this.webView.onResume();
            WebViewPluginEngine pluginEngine = this.webView.getPluginEngine();
            if(pluginEngine != null) {
                pluginEngine.handleEvent(this.webView.getUrl(), 2L, null);
            }
        }
    }

    /**
     * Mirror of resumeWebView for onPause, sending the plugin engine its own event code.
     */
    protected final void pauseWebView() {
        if(this.webView != null) {
            this.webView.onPause();
            WebViewPluginEngine pluginEngine = this.webView.getPluginEngine();
            if(pluginEngine != null) {
                pluginEngine.handleEvent(this.webView.getUrl(), 8589934597L, null);
            }
        }
    }

    /**
     * Refreshes only after the first recommendation round is ready. Without a cached config the
     * request is forced; with one, it is sent only once updateInterval seconds have passed since
     * the last network save. The cache refresh runs in every case.
     */
    protected void refreshIfExpired() {
        if(this.recommendReady) {
            if(this.recommendRsp != null && this.recommendRsp.config != null) {
                String key = "dorrario_home_update_config_time" + com.dorrario.utils.DorraRioUtils.getAccountInfo().uin;
                if(Math.abs(NetConnInfoCenter.getServerTimeMillis() - this.getPrefs().getLong(key, 0L)) >= this.recommendRsp.config.updateInterval * 1000) {
                    this.requestRecommend(true);
                }
            } else {
                this.requestRecommend(true);
            }
        }

        HomeUtils.refreshCache();
    }

    /**
     * Toasts are dropped while paused or finishing.
     */
    private void showToast(int resId) {
        if(!this.paused && !this.isFinishing()) {
            QQToast.makeText(this, resId, 0).show(PropertyUtils.getToastOffset(this));
        }
    }

    private void prepareRefresh() {
        this.startTitleLoading();
    }

    /**
     * Acts only once both the recommendation and the payment data are ready. It cancels the
     * 45-second timeout message queued by queryTenpayData before stopping the loading indicator.
     */
    private void finishRecommend() {
        if(this.recommendReady && this.tenpayReady) {
            this.uiHandler.removeMessages(1);
            this.stopTitleLoading();
            if(this.recommendFailed) {
                this.showToast(2131497435);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // bannerShown is cleared so updateHomeData does not rebuild tips until they are shown
        // again.
        this.paused = true;
        this.bannerShown = false;
        this.pauseWebView();
    }

    @Override
    protected void onStop() {
        this.stopped = true;
        super.onStop();
    }

    /**
     * Sends the launch-completed broadcast if the plugin loading flag is still set, then the tick
     * and the exit time, before the real finish.
     */
    @Override
    public void finish() {
        if(com.dorrario.utils.DorraRioUtils.isShowPluginLoading) {
            this.sendLaunchCompleted();
        }

        this.sendTickReq();
        com.dorrario.utils.DorraRioUtils.setLastExitDorraRioTime();
        super.finish();
    }

    /**
     * Request 102 is the pattern lock started by openPatternLock. Result 0 (cancelled) finishes
     * the screen; any other result restores the window alpha, records 2 and shows the popups.
     * Request 103 is the personal info screen: when the stored lock state changed while it was
     * open, the flag and the intent extra are synced, and turning the lock on also registers the
     * close receivers.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 102) {
            if(resultCode == 0) {
                this.finish();
                this.resultCode = 3;
            } else {
                WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
                // Undoes the zero alpha set by openPatternLock, so the home screen becomes visible
                // after unlocking.
                attributes.alpha = 1.0F;
                this.getWindow().setAttributes(attributes);
                this.resultCode = 2;
                this.onPatternLockClosed();
                PatternLockUtils.setNewCreatePatternLock(this, com.dorrario.utils.DorraRioUtils.getUin(), false);
            }
        } else if(requestCode == 103) {
            boolean lockOpened = PatternLockUtils.isPatternLockOpened(this.getOutActivity(), com.dorrario.utils.DorraRioUtils.getUin());
            if(this.patternLockOpened && !lockOpened) {
                this.patternLockOpened = false;
                this.getIntent().putExtra("pluginsdk_is_Use_DorraRio_PatternLock", false);
            } else if(!this.patternLockOpened && lockOpened) {
                this.patternLockOpened = true;
                this.getIntent().putExtra("pluginsdk_is_Use_DorraRio_PatternLock", true);

                try {
                    this.patternCloseReceiver = new PatternLockCloseReceiver(this);
                    this.getApplicationContext().registerReceiver(this.patternCloseReceiver, new IntentFilter("pluginsdk_DorraRio_PatternLock_closeAll"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    this.patternCloseAllReceiver = new PatternLockCloseAllReceiver(this);
                    this.getApplicationContext().registerReceiver(this.patternCloseAllReceiver, new IntentFilter("pluginsdk_DorraRio_PatternLock_closeAll"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Tears down in the reverse of setup. It resets the static counter and report sequence, stops
     * the executor, handler messages and loaders, unregisters every receiver that was created,
     * drops the observer and drawables, and destroys the web-view container after the superclass
     * has run.
     */
    @Override
    protected void onDestroy() {
        QWalletPluginProxyActivity.sEnterDorraRioPluginCount--;
        if(QLog.isDevelopLevel()) {
            QLog.d("QvipPayWalletActivity", 4, "onDestroy...");
        }

        this.bounceScrollView.release();
        QWalletPluginProxyActivity.sReporteSeq = 0L;
        VACDReportUtil.endReport(com.dorrario.utils.DorraRioUtils.mReportSeq, "homepage_end", null, 0, null);
        com.dorrario.utils.DorraRioUtils.mReportSeq = 0L;
        // The broadcast is sent when the popup manager reports state 2, and again whenever the
        // dialog helper exists.
        if(this.feedsManager != null && this.feedsManager.getState() == 2) {
            Intent intent = new Intent();
            intent.setAction("cn.example.action.broadcast");
            this.sendBroadcast(intent);
        }

        if(this.payLoader != null) {
            Intent intent = new Intent();
            intent.setAction("cn.example.action.broadcast");
            this.sendBroadcast(intent);
        }

        APAndroidPayAPI.Destory();
        if(this.executor != null) {
            this.executor.shutdown();
        }

        if(this.bannerManager != null) {
            this.bannerManager.destroy();
            this.bannerManager = null;
        }

        if(this.uiHandler != null) {
            // Removing every message and callback keeps queued work from touching views after
            // destruction.
            this.uiHandler.removeCallbacksAndMessages(null);
        }

        if(this.resultReceiver != null) {
            this.resultReceiver.release();
        }

        if(this.imageLoader != null) {
            this.imageLoader.release();
        }

        if(this.networkReceiver != null) {
            this.getApplicationContext().unregisterReceiver(this.networkReceiver);
        }

        if(this.refreshHomeReceiver != null) {
            this.getApplicationContext().unregisterReceiver(this.refreshHomeReceiver);
        }

        if(this.notifyReceiver != null) {
            this.getApplicationContext().unregisterReceiver(this.notifyReceiver);
        }

        if(this.patternCloseReceiver != null) {
            this.getApplicationContext().unregisterReceiver(this.patternCloseReceiver);
        }

        if(this.patternCloseAllReceiver != null) {
            this.getApplicationContext().unregisterReceiver(this.patternCloseAllReceiver);
        }

        // Only this unregister is wrapped in try, so a failure here is logged and the rest of
        // teardown still runs.
        if(this.touchReceiver != null) {
            try {
                this.getApplicationContext().unregisterReceiver(this.touchReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(this.bluetipsView != null) {
            this.bluetipsView.dismiss();
        }

        this.appInterface.removeObserver(this);
        com.dorrario.utils.DorraRioUtils.destroyDrawable(this.cardCornerIcon);
        com.dorrario.utils.DorraRioUtils.destroyDrawable(this.entryCornerIcon);
        if(this.headerView != null && this.headerView.accountCorner != null) {
            com.dorrario.utils.DorraRioUtils.destroyDrawable(this.headerView.accountCorner);
        }

        ImageLoader.clearAll();
        DisplayUtils.release();
        super.onDestroy();
        ConfigHelper.clear();
        this.releaseDrawables();
        if(this.webViewContainer != null) {
            this.webViewContainer.destroy();
        }
    }

    /**
     * Opens the lock screen as request 102 and sets resultCode 1 so onClick ignores taps. Window
     * animations are turned off and the window alpha is set to 0, which hides the home screen
     * behind the lock until onActivityResult restores it.
     */
    protected void openPatternLock() {
        this.resultCode = 1;
        if(QLog.isColorLevel()) {
            QLog.d("QvipPayWalletActivity", 2, "Open PatternLock");
        }

        this.getWindow().setWindowAnimations(0);
        VACDReportUtil.addReport(com.dorrario.utils.DorraRioUtils.mReportSeq, "qqwallet", "startShowPwdView", null, 0, null);
        Intent intent = new Intent(this, PatternLockActivity.class);
        intent.putExtra("action_mode", 1);
        intent.putExtra("is_for_entrance", true);
        intent.putExtra("is_from_background", false);
        intent.putExtra("pluginsdk_disable_PatternLock", true);
        this.startActivityForResult(intent, 102);
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.alpha = 0.0F;
        this.getWindow().setAttributes(attributes);
    }

    /**
     * Handles a tap on a service-grid item. Types 0 and 4 with app data give the app id and corner
     * type, and every other item uses 0 for both. A tap on a given view clears one mark, in order:
     * the host red touch, the server red point, then a type-6 corner. Type 0 opens the app's url,
     * adding a cached auth code when one is valid, and reports it. Type 4 opens the app list
     * screen.
     */
    public void onRecommendItemClick(ServiceItem item, View target) {
        if(item != null) {
            RedPointInfo redPoint = null;
            int cornerType;
            int appId;
            if(item.type != 0 && item.type != 4 || item.app == null) {
                appId = 0;
                cornerType = 0;
            } else {
                cornerType = item.app.corner != null ? item.app.corner.type : 0;
                if(item.app.info != null) {
                    appId = item.app.info.id;
                    // The app report event is sent only when shouldReportApp approves it for this
                    // app and these preferences.
                    if(DisplayUtils.shouldReportApp(item.app, this.getPrefs())) {
                        VACDReportUtil.addEventReport("" + item.app.info.id, "qqwallet", "appReport", null, null, 0, null);
                    }
                } else {
                    appId = 0;
                }
                redPoint = item.app.redPoint;
            }

            if(target != null && "100007.100014.100015" != null) {
                String uin = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
                if(RedTouchManager.removeRedTouchInfo("100007.100014.100015")) {
                    ImageView redDot = (ImageView) target.findViewById(2131439034);
                    if(redDot != null) {
                        redDot.setVisibility(8);
                    }

                    // When the cleared item is the stored last_scroll_id, that id is reset to -1.
                    if(appId == this.getPrefs().getInt("last_scroll_id" + com.dorrario.utils.DorraRioUtils.getAccountInfo().uin, -1)) {
                        this.getPrefs().edit().putInt("last_scroll_id" + com.dorrario.utils.DorraRioUtils.getAccountInfo().uin, -1).apply();
                    }
                } else if(com.dorrario.utils.DorraRioUtils.isRedPointValid(this.getPrefs(), "is_recommend_redpoint_valid_", uin, appId, redPoint)) {
                    ImageView redDot = (ImageView) target.findViewById(2131439034);
                    if(redDot != null) {
                        redDot.setVisibility(8);
                        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "index.hongdian.click", "wallet", 0, 0, "" + appId, "", "", "");
                    }

                    // Hiding the server red point is remembered under a key built from the app id
                    // and the red point id.
                    this.getPrefs().edit()
                            .putBoolean(com.dorrario.utils.DorraRioUtils.buildKey("is_recommend_redpoint_valid_", uin, appId + "_" + redPoint.id),
                            false).apply();
                    if(appId == this.getPrefs().getInt("last_scroll_id" + com.dorrario.utils.DorraRioUtils.getAccountInfo().uin, -1)) {
                        this.getPrefs().edit().putInt("last_scroll_id" + com.dorrario.utils.DorraRioUtils.getAccountInfo().uin, -1).apply();
                    }
                } else if(cornerType == 6) {
                    ImageView corner = (ImageView) target.findViewById(2131439035);
                    if(corner != null) {
                        corner.setVisibility(8);
                        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "newreddot.click", "wallet", 0, 0, "" + appId, "", "", "");
                        SharedPreferences prefs = this.getPrefs();
                        if(prefs != null) {
                            prefs.edit().putBoolean("is_recommend_corner_valid_" + uin + appId, false).apply();
                        }
                    }
                }
            }

            if(item.type == 0 && item.app != null) {
                AuthCodeItem authItem = null;
                long serverTime = NetConnInfoCenter.getServerTimeMillis();
                String url;
                if(item.app.info == null) {
                    url = null;
                } else {
                    url = item.app.info.url;
                }

                if(item.app.appId != 0L && this.authCodeRsp != null && this.authCodeRsp.items != null) {
                    // use a still valid cached auth code once, then fetch a fresh one
                    for(int index = 0; index < this.authCodeRsp.items.size(); index++) {
                        AuthCodeItem candidate = (AuthCodeItem) this.authCodeRsp.items.get(index);
                        if(candidate != null && candidate.appid == item.app.appId && candidate.expireTime > serverTime / 1000L) {
                            url = com.dorrario.utils.DorraRioUtils.addParameterToUrl(url, "code", candidate.authCode);
                            authItem = candidate;
                            this.authCodeRsp.items.remove(index);
                            break;
                        }
                    }
                    // A fresh code is requested whenever a cache exists and the app has an id,
                    // whether or not a cached code was found.
                    this.requestAuthCode(item.app.appId);
                }

                com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(this, HomeUtils.buildJumpUrl(this.recommendRsp, item.app, url));
                if(item.app.appId != 0L) {
                    String encodedUrl = "";
                    try {
                        if(item.app.info != null && !TextUtils.isEmpty(item.app.info.url)) {
                            encodedUrl = URLEncoder.encode(item.app.info.url, "utf-8");
                        }
                    } catch (Exception e) {
                        if(QLog.isDevelopLevel()) {
                            e.printStackTrace();
                        }
                    }

                    // State 2 means a cached code was attached and 4 means none. remainTime is in
                    // seconds, so an expiry at 1000 with the server now at 940 sends 60. elapsed
                    // is in milliseconds since onCreate.
                    String authCode = "";
                    int codeState;
                    if(authItem != null && !TextUtils.isEmpty(authItem.authCode)) {
                        authCode = authItem.authCode;
                        codeState = 2;
                    } else {
                        codeState = 4;
                    }

                    long remainTime = authItem != null ? authItem.expireTime - serverTime / 1000L : 0L;
                    long elapsed = serverTime - this.serverTimeOnLoad;
                    DisplayUtils.reportToTable("dc01021", codeState + "|" + authCode + "|" + encodedUrl + "|2|" + item.app.appId + "|" + remainTime + "|" + elapsed,
                            false);
                }
            } else if(item.type == 4 && item.app != null) {
                // The current response is passed to the app list screen as JSON. If serialization
                // throws, the screen still opens, just without the extra.
                Intent intent = new Intent(this, QvipPayWalletAppActivity.class);
                if(this.recommendRsp != null) {
                    try {
                        intent.putExtra("mRspRecommend", this.recommendProtocol.toJson((Object) this.recommendRsp).toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                this.startActivity(intent);
            }

            // Every item tap sends the click-success broadcast.
            this.getApplicationContext().sendBroadcast(this.refreshIntent);
            if(item.type == 0) {
                DisplayUtils.reportClick(target, DisplayUtils.buildAppReportParams(target, item.app));
            } else if(item.type == 1) {
                DisplayUtils.reportClick(target, DisplayUtils.buildBannerReportParams(target, item.banner));
            }
        }
    }

    /**
     * Ignores taps while the pattern lock is open, and taps that isClickAllowed rejects against
     * the last accepted click time. In each case pair, the first id is the one this class gives to
     * a floating-bar slot, so the header button and its floating twin share one action.
     */
    @Override
    public void onClick(View clicked) {
        if(this.resultCode != 1) {
            int id = clicked.getId();
            long now = System.currentTimeMillis();
            if(com.dorrario.utils.DorraRioUtils.isClickAllowed(this.lastClickTime, now)) {
                this.lastClickTime = now;
                String user = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
                SharedPreferences prefs = this.getPrefs();
                ImageView badgeView = null;
                if(this.headerView != null && this.headerView.accountRedDot != null) {
                    badgeView = this.headerView.accountRedDot;
                }

                switch (id) {
                    case 2131428096:
                    case 2131439104:
                        this.startAccountActivity();
                        // Clears the account mark in the same order of priority that
                        // updateAccountRedPoint used to choose it.
                        if(RedTouchManager.removeRedTouchInfo("100007.100016")) {
                            if(badgeView != null) {
                                badgeView.setVisibility(8);
                            }
                        } else if(this.accountRedPoint) {
                            if(badgeView != null) {
                                badgeView.setVisibility(8);
                            }

                            if(prefs != null) {
                                prefs.edit()
                                        .putBoolean(com.dorrario.utils.DorraRioUtils.buildKey("is_account_redpoint_valid_", user, "" + this.accountRedpointTime),
                                        false).apply();
                            }
                        } else if(this.recommendRsp != null && this.recommendRsp.accountCorner != null && this.recommendRsp.accountCorner.type == 6) {
                            if(this.headerView != null && this.headerView.accountCorner != null) {
                                this.headerView.accountCorner.setVisibility(8);
                            }

                            if(prefs != null && this.recommendRsp.accountCorner.period != null) {
                                prefs.edit()
                                        .putBoolean("is_account_corner_valid_" + user + "_" + this.recommendRsp.accountCorner.period.begin + "_"
                                        + this.recommendRsp.accountCorner.period.end, false).apply();
                            }
                        }

                        this.getApplicationContext().sendBroadcast(this.refreshIntent);
                        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "accounthit", "wallet", 0, 0, "", "", "", "");
                        break;
                    case 2131428097:
                    case 2131439116:
                        if(this.recommendRsp != null && this.recommendRsp.entry1 != null && this.recommendRsp.entry1.url != null) {
                            if(prefs != null) {
                                // commit writes synchronously, so the click time is already stored
                                // when the next recommendation request reads it.
                                prefs.edit().putLong("last_clicktime_of_qqcard_" + user, NetConnInfoCenter.getServerTime()).commit();
                            }

                            if(RedTouchManager.removeRedTouchInfo("100007.102100")) {
                                this.resetTextView(this.cardRedDot);
                            } else if(this.redPointEntry1Alt) {
                                this.resetTextView(this.cardRedDot);
                                if(this.recommendRsp.entry1.redPoint.tipType == 1) {
                                    com.dorrario.utils.DorraRioUtils.reportClickEvent("", "index.cardbtn.new.tipclick", "wallet", 0, 0, "", "", "", "");
                                } else if(this.recommendRsp.entry1.redPoint.tipType == 2) {
                                    com.dorrario.utils.DorraRioUtils.reportClickEvent("", "index.cardbtn.overdue.tipclick", "wallet", 0, 0, "", "", "", "");
                                }
                            } else if(this.redPointEntry1) {
                                this.resetTextView(this.cardRedDot);
                                if(prefs != null) {
                                    prefs.edit()
                                            .putBoolean(com.dorrario.utils.DorraRioUtils.buildKey("is_entry1_redpoint_valid_", user,
                                            "" + this.recommendRsp.entry1.redPoint.id), false).apply();
                                }
                            } else if(this.recommendRsp.entry1.corner != null && this.recommendRsp.entry1.corner.type == 6) {
                                this.cardCornerIcon.setVisibility(8);
                                if(prefs != null && this.recommendRsp.entry1.corner.period != null) {
                                    prefs.edit()
                                            .putBoolean("is_qqcard_corner_valid_" + user + "_" + this.recommendRsp.entry1.corner.period.begin + "_"
                                            + this.recommendRsp.entry1.corner.period.end, false).commit();
                                }
                            }

                            com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(this, this.recommendRsp.entry1.url);
                            this.getApplicationContext().sendBroadcast(this.refreshIntent);
                            if(!TextUtils.isEmpty(this.recommendRsp.entry1.reportTag)) {
                                com.dorrario.utils.DorraRioUtils.reportClickEvent("", "topbuttonclick", "wallet", 0, 0, this.recommendRsp.entry1.reportTag, "", "", "");
                            }
                        }
                        break;
                    case 2131428098:
                    case 2131439121:
                        if(this.recommendRsp != null && this.recommendRsp.entry2 != null && this.recommendRsp.entry2.url != null) {
                            if(RedTouchManager.removeRedTouchInfo("100007.102200")) {
                                this.resetTextView(this.bottomRedDot);
                            } else if(this.redPointEntry2) {
                                this.resetTextView(this.bottomRedDot);
                                if(prefs != null) {
                                    prefs.edit()
                                            .putBoolean(com.dorrario.utils.DorraRioUtils.buildKey("is_entry2_redpoint_valid_", user,
                                            "" + this.recommendRsp.entry2.redPoint.id), false).apply();
                                }
                            } else if(this.recommendRsp.entry2.corner != null && this.recommendRsp.entry2.corner.type == 6) {
                                this.entryCornerIcon.setVisibility(8);
                                if(prefs != null && this.recommendRsp.entry2.corner.period != null) {
                                    prefs.edit()
                                            .putBoolean("is_entry2_corner_valid_" + user + "_" + this.recommendRsp.entry2.corner.period.begin + "_"
                                            + this.recommendRsp.entry2.corner.period.end, false).apply();
                                }
                            }

                            com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(this, this.recommendRsp.entry2.url);
                            this.getApplicationContext().sendBroadcast(this.refreshIntent);
                            if(!TextUtils.isEmpty(this.recommendRsp.entry2.reportTag)) {
                                com.dorrario.utils.DorraRioUtils.reportClickEvent("", "topbuttonclick", "wallet", 0, 0, this.recommendRsp.entry2.reportTag, "", "", "");
                            }
                        }
                        break;
                    case 2131428099:
                    case 2131439111:
                        this.openPayCode();
                        this.getApplicationContext().sendBroadcast(this.refreshIntent);
                        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "paycodebtnclick", "wallet", 0, 0, "", "", "", "");
                        break;
                    case 2131438950:
                        {
                            QWalletPerTrace.trace("personal_onclick");
                            Intent intent = new Intent(this, QvipPayPersonalInfoActivity.class);
                            intent.putExtra("isPswEnter", this.pswEnter);
                            this.startActivityForResult(intent, 103);
                            // The personal red dot and its stored flags are cleared only when the
                            // dot is actually on screen.
                            if(this.rightRedDot.isShown()) {
                                this.rightRedDot.setVisibility(8);
                                QWalletRedTouchInfo info = RedTouchManager.findRedTouchInfo("100007.100009");
                                if(info != null && info.type >= 0) {
                                    RedTouchManager.removeRedTouchInfo("100007.100009");
                                    com.dorrario.utils.DorraRioUtils.setViewContentDescription(this.rightButton, this.getString(2131497499));
                                }

                                if(this.hasHeadRedPoint(this.recommendRsp)) {
                                    if(prefs != null) {
                                        prefs.edit().putBoolean("is_head_redpoint_valid_" + user + this.recommendRsp.headRedPoint.id, false)
                                                .commit();
                                    }
                                    com.dorrario.utils.DorraRioUtils.reportClickEvent("", "centerreddot.click", "wallet", 0, 0, "", "", "", "");
                                }
                            }

                            this.getApplicationContext().sendBroadcast(this.refreshIntent);
                            com.dorrario.utils.DorraRioUtils.reportClickEvent("", "personal", "wallet", 0, 0, "", "", "", "");
                            break;
                        }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Opens the account screen as request 101 and passes along that the plugin pattern lock is on
     * when it is.
     */
    private void startAccountActivity() {
        QWalletPerTrace.trace("account_onclick");
        Intent intent = new Intent(this, QvipPayAccountActivity.class);
        if(this.patternLockOpened) {
            intent.putExtra("pluginsdk_is_Use_DorraRio_PatternLock", true);
        }

        super.startActivityForResult(intent, 101);
    }

    /**
     * Reports the time since the payment-data request together with the network type, then counts
     * the result toward the combined home-load report.
     */
    private void reportBindCard(int result) {
        String networkType = PropertyUtils.getNetworkType(this);
        long delay = System.currentTimeMillis() - this.tenpayReqTime;
        if(QLog.isDevelopLevel()) {
            QLog.i("WalletLoadDelayed", 4, "bind card delayed:" + delay + ",mNetworkType:" + networkType);
        }

        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "sy_bindcard", "load", 0, result, Long.toString(delay), "", networkType, "");
        this.reportHomeLoad(result);
    }

    /**
     * Reports the recommendation load result with the time since requestRecommend started.
     */
    private void reportRecommendLoad(int result) {
        String networkType = PropertyUtils.getNetworkType(this);
        long delay = System.currentTimeMillis() - this.recommendReqTime;
        if(QLog.isDevelopLevel()) {
            QLog.i("WalletLoadDelayed", 4, "recommend load delayed:" + delay + ",mNetworkType:" + networkType);
        }

        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "sy_tuijian", "load", 0, result, Long.toString(delay), "", networkType, "");
    }

    /**
     * Adds the result, then sends one home-load event once both the recommendation and the bind
     * card have finished. For example, 0 then 1 sends 1, and 1 then 1 sums to 2 but is capped and
     * sent as 1. Afterwards both flags are reset and homeLoadReported blocks any further event.
     */
    private void reportHomeLoad(int result) {
        this.homeLoadResult += result;
        if(QLog.isDevelopLevel()) {
            QLog.i("WalletLoadDelayed", 4,
                    "home load delayed, mHomeLoadResult:" + this.homeLoadResult + ",result:" + result + ",mIsRecommendServiceLoaded:" + this.recommendServiceLoaded
                    + ",mIsCardBinded:" + this.cardBound);
        }

        if(this.recommendServiceLoaded && this.cardBound && !this.homeLoadReported) {
            long delay = System.currentTimeMillis() - com.dorrario.utils.DorraRioUtils.dorraRioLoadBeginTime;
            if(QLog.isDevelopLevel()) {
                QLog.i("WalletLoadDelayed", 4, "home load delayed:" + delay);
            }

            if(this.homeLoadResult > 1) {
                this.homeLoadResult = 1;
            }

            com.dorrario.utils.DorraRioUtils.reportClickEvent("", "sy", "load", 0, this.homeLoadResult, Long.toString(delay), Integer.toString(this.pageState),
                    PropertyUtils.getNetworkType(this), "");
            this.recommendServiceLoaded = false;
            this.cardBound = false;
            this.homeLoadReported = true;
        }
    }

    /**
     * Converts the smallest-unit balance to a decimal, so 12345 becomes 123.45. Both number views
     * animate from the previous value over 600ms; the first call uses the new value as its start.
     * The result is also placed in the balance accessibility description.
     */
    private void updateBalance(long balance) {
        double newValue = balance / 100.0;
        double oldValue;
        if(this.balanceValue != null) {
            oldValue = this.balanceValue.longValue() / 100.0;
        } else {
            oldValue = newValue;
        }

        this.balanceAnimMain.start(oldValue, newValue, 600L);
        this.balanceAnimSub.start(oldValue, newValue, 600L);
        this.balanceValue = balance;
        String description = String.format(this.getString(2131497528), NumAnim.formatNumber(newValue, false));
        if(this.headerView != null && this.headerView.balanceView != null) {
            com.dorrario.utils.DorraRioUtils.setViewContentDescription(this.headerView.balanceView, description);
        }
    }

    /**
     * Does nothing while offline. Otherwise it starts the loading indicator and queues the
     * 45-second timeout message, which finishRecommend removes. It then asks the payment interface
     * for data with the password, and the results reach the handler-backed receiver.
     */
    private void queryTenpayData(String passwd) {
        if(NetworkUtil.isNetworkAvailable(this)) {
            if(QLog.isColorLevel()) {
                QLog.i("QvipPayWalletActivity", 2, "queryTenpayData start");
            }

            this.prepareRefresh();
            this.uiHandler.removeMessages(1);
            this.uiHandler.sendEmptyMessageDelayed(1, 45000L);
            this.tenpayLoaded = false;
            QvipPayWalletActivity$19 receiver = new QvipPayWalletActivity$19(this, this.uiHandler);
            this.tenpayReqTime = System.currentTimeMillis();
            VACDReportUtil.addReport(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "cft-req-begin", null, 0, null);
            UserInfo user = com.dorrario.utils.DorraRioUtils.getAccountInfo();
            HashMap params = new HashMap<>();
            params.put("app_info", "appid#0|bargainor_id#0|channel#wallet");
            params.put("seqno", String.valueOf(com.dorrario.utils.DorraRioUtils.mReportSeq));
            TenpayInterface.requestData(this, "dorrario", user.getUin(), passwd, "2", params, receiver);
        }
    }

    /**
     * The callback runs later on the UI thread through uiHandler. It is dropped when it is null or
     * the activity is finishing.
     */
    private void postCallback(QvipPayWalletActivity.CallBack callback, Object data) {
        if(!this.isFinishing() && callback != null) {
            this.uiHandler.post(new CallbackRunnable(this, callback, data));
        }
    }

    /**
     * Updates the header, forwards the scroll to the service grid and tells the feeds page its
     * visible height. Example: headerHeight 1920, title bar 200 and offset 150 give a maxHeight of
     * 1570. A container of 2000 scrolled to 800 leaves 1200 visible and a height of 370, which is
     * sent when at least 100ms have passed since the last such notice.
     */
    @Override
    public void onWalletScrollChanged(int left, int top, int oldLeft, int oldTop) {
        if(this.scrollTop == 0 || this.scrollTopMin == 0) {
            this.scrollTop = this.bounceScrollView.getContentHeight() - this.bounceScrollView.getHeight();
            this.scrollTopMin = com.tencent.mobileqq.util.DisplayUtil.dp2px(this, 80.0F);
        }

        this.updateHeaderByScroll(left, top, oldLeft, oldTop);
        if(this.bannerManager != null) {
            this.bannerManager.onParentScroll(this.bounceScrollView);
        }

        if(this.headerView != null && this.headerView.container != null && top != oldTop) {
            int visibleHeader = this.headerView.container.getMeasuredHeight() - top;
            int maxHeight = this.headerHeight - this.titleBarHeight - this.headerOffsetPx;
            int height = maxHeight - visibleHeader;
            long elapsed = System.currentTimeMillis() - this.lastScrollTime;
            if(height < maxHeight - 150 && elapsed >= 100L) {
                this.notifyWebHeight(height, this.headerHeight);
                this.scrollAtBottom = false;
                this.lastScrollTime = System.currentTimeMillis();
            } else if(top > oldTop && height >= maxHeight - 150 && height <= maxHeight) {
                this.notifyWebHeight(height, this.headerHeight);
                this.scrollAtBottom = false;
            } else if(top < oldTop && height < 150 + (maxHeight - this.headerView.container.getMeasuredHeight())) {
                this.notifyWebHeight(height, this.headerHeight);
                this.scrollAtBottom = false;
            } else if(top > oldTop && height >= maxHeight && !this.scrollAtBottom) {
                this.notifyWebHeight(maxHeight, this.headerHeight);
                this.scrollAtBottom = true;
            }
        }
    }

    /**
     * Sends the feeds page the height it may use and the full page height through the plugin
     * engine. It does nothing without a web view or engine.
     */
    public void notifyWebHeight(int height, int screenHeight) {
        if(this.webView != null) {
            WebViewPluginEngine pluginEngine = this.webView.getPluginEngine();
            if(pluginEngine != null) {
                Map params = new HashMap<>();
                params.put("action", 2);
                params.put("height", height);
                params.put("sHeight", screenHeight);
                pluginEngine.handleEvent(this.webView.getUrl(), 8589934620L, params);
                if(QLog.isColorLevel()) {
                    QLog.e("QvipPayWalletActivity", 2, "height=" + height + ",sHeight" + screenHeight);
                }
            }
        }
    }

    /**
     * Handles overscroll, fades the header buttons, the title and the floating bar, and blends the
     * title colour. With fadeDistance 270px (90dp at density 3), top 135 gives the buttons alpha
     * 0.5. The title fades between 135 and 180. At top 202 the floating bar has alpha about 0.5
     * and sits about 15px lower.
     */
    private void updateHeaderByScroll(int left, int top, int oldLeft, int oldTop) {
        // Stretching the background to the overscroll depth fills the gap above the header while
        // it is pulled down. Otherwise the background is collapsed back to zero height.
        if(top < 0) {
            this.contentBackground.setVisibility(0);
            this.contentBackground.layout(0, this.contentBackground.getTop(), this.contentBackground.getWidth(), this.contentBackground.getTop() - top);
        } else if(this.contentBackground.getHeight() != 0) {
            this.contentBackground.layout(0, this.contentBackground.getTop(), this.contentBackground.getWidth(), this.contentBackground.getTop());
        }

        int fadeDistance = DisplayUtil.dip2px(this, 90.0F);
        int colorDistance = DisplayUtil.dip2px(this, 186.0F);
        if(top <= 0) {
            if(this.headerView != null && this.headerView.balanceView != null) {
                this.headerView.balanceView.setAlpha(1.0F);
            }

            this.topCardLayout.setAlpha(1.0F);
            this.balanceLayout.setAlpha(1.0F);
            this.bottomCardLayout.setAlpha(1.0F);
        } else if(top < fadeDistance) {
            float alpha = 1.0F - (float) top / fadeDistance;
            if(this.headerView != null && this.headerView.balanceView != null) {
                this.headerView.balanceView.setAlpha(alpha);
            }

            this.topCardLayout.setAlpha(alpha);
            this.balanceLayout.setAlpha(alpha);
            this.bottomCardLayout.setAlpha(alpha);
        } else {
            if(this.headerView != null && this.headerView.balanceView != null) {
                this.headerView.balanceView.setAlpha(0.0F);
            }

            this.topCardLayout.setAlpha(0.0F);
            this.balanceLayout.setAlpha(0.0F);
            this.bottomCardLayout.setAlpha(0.0F);
        }

        if(top <= fadeDistance / 2) {
            this.titleView.setAlpha(1.0F);
        } else if(top < fadeDistance * 2 / 3) {
            float alpha = 1.0F - (float) (top - fadeDistance / 2) / (fadeDistance * 2 / 3 - fadeDistance / 2);
            this.titleView.setAlpha(alpha);
        } else {
            this.titleView.setAlpha(0.0F);
        }

        if(top <= fadeDistance / 2) {
            this.floatingBar.setVisibility(8);
            this.floatingBar.setAlpha(0.0F);
            this.floatingBar.setTranslationY(DisplayUtil.dip2px(this, 10.0F));
        } else {
            this.floatingBar.setVisibility(0);
            if(top < fadeDistance) {
                float alpha = (float) (top - fadeDistance / 2) / (fadeDistance / 2);
                this.floatingBar.setAlpha(alpha);
                this.floatingBar.setTranslationY((1.0F - alpha) * DisplayUtil.dip2px(this, 10.0F));
            } else {
                this.floatingBar.setAlpha(1.0F);
                this.floatingBar.setTranslationY(0.0F);
            }
        }

        ImageView bannerImage = null;
        if(this.headerView != null) {
            bannerImage = this.headerView.bannerImage;
        }

        // Without a visible banner image, the colour change starts earlier, over the fade distance
        // instead of 186dp.
        if(bannerImage == null || bannerImage.getVisibility() != 0) {
            colorDistance = fadeDistance;
        }

        if(top <= colorDistance / 2) {
            if(this.headerBgColor != 0) {
                this.setTitleBarColor(this.headerBgColor, this.headerBgColor);
            } else {
                this.setTitleBarColor(Color.parseColor("#1FA5FF"), Color.parseColor("#1FA5FF"));
            }
        } else if(this.feedsEntry != null) {
            if(TextUtils.isEmpty(this.feedsEntry.colorTop)) {
                // A missing feeds colour is replaced by a default and written back, so later
                // scrolls reuse it.
                this.feedsEntry.colorTop = "#FF414B";
            }
            // A feeds colour that parseColor cannot read is logged, and the title keeps its
            // previous colour.
            try {
                if(top < colorDistance) {
                    float ratio = (top - colorDistance / 2) * 1.0F / (colorDistance / 2);
                    int color = this.blendColor(this.headerBgColor != 0 ? this.headerBgColor : this.getResources().getColor(2131558660),
                            Color.parseColor(this.feedsEntry.colorTop), ratio);
                    this.setTitleBarColor(color, color);
                } else {
                    this.setTitleBarColor(Color.parseColor(this.feedsEntry.colorTop), Color.parseColor(this.feedsEntry.colorTop));
                }
            } catch (Throwable e) {
                if(QLog.isColorLevel()) {
                    QLog.e("QvipPayWalletActivity", 2, "parseColor exception,feedsEntry.colorTop=" + this.feedsEntry.colorTop, e);
                }
            }
        }
    }

    /**
     * Blends each ARGB channel linearly from one colour to the other. A ratio of 0 or less returns
     * the start colour and 1 or more returns the end colour. Example: 0xFF000000 to 0xFFFFFFFF at
     * 0.5 gives each colour channel 0 + (int)(255 × 0.5) = 127, so the result is 0xFF7F7F7F.
     */
    private int blendColor(int from, int to, float ratio) {
        if(!(ratio <= 0.0F)) {
            if(ratio >= 1.0F) {
                from = to;
            } else {
                int a0 = from >> 24 & 255;
                int r0 = from >> 16 & 255;
                int g0 = from >> 8 & 255;
                int b0 = from & 255;
                int a2 = a0 + (int) (((to >> 24 & 255) - a0) * ratio);
                int r2 = r0 + (int) (((to >> 16 & 255) - r0) * ratio);
                int g2 = (int) (((to >> 8 & 255) - g0) * ratio) + g0;
                int b2 = (int) (((to & 255) - b0) * ratio) + b0;
                from = a2 << 24 | r2 << 16 | g2 << 8 | b2;
            }
        }

        return from;
    }

    @Override
    public void onScrollStop() {}

    /**
     * Reloads the feeds url only when neither the flag nor the argument says the page has loaded.
     * It also clears feedsLoadPending and reattaches the header before loading.
     */
    private void reloadFeeds(boolean hasPageLoad) {
        if(QLog.isColorLevel()) {
            QLog.d("QvipPayWalletActivity", 2, "reLoadFeeds isFeedsPageLoadSucc: " + this.feedsPageLoaded + " hasPageLoad: " + hasPageLoad);
        }

        if(!this.feedsPageLoaded && !hasPageLoad) {
            this.feedsLoadPending = false;
            if(this.webView != null) {
                this.webView.setHeaderView(this.headerView);
                this.webView.loadUrl(this.feedsUrl);
            }
        }
    }

    /**
     * Called on pull-to-refresh. It tells the page to refresh, reloads it if it never loaded,
     * queues message 13 for 15 seconds later, clears refreshFlag and reports the refresh.
     */
    public void startRefresh() {
        if(this.webView != null) {
            WebViewPluginEngine pluginEngine = this.webView.getPluginEngine();
            if(pluginEngine != null) {
                Map params = new HashMap<>();
                params.put("action", 1);
                pluginEngine.handleEvent(this.webView.getUrl(), 8589934619L, params);
            }

            if(QLog.isColorLevel()) {
                QLog.d("QvipPayWalletActivity", 2, "startRefresh, isFeedsPageLoadSucc=" + this.feedsPageLoaded);
            }

            this.reloadFeeds(false);
        }

        if(this.uiHandler != null) {
            this.uiHandler.sendEmptyMessageDelayed(13, 15000L);
        }

        this.refreshFlag = false;
        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "pay.shouye.refresh", "wallet", 0, 0, "", "", "", "");
    }

    /**
     * Opens the full-screen window once per account and app id. It runs only after the data is
     * ready, while resumed, when both url and id are set, while the popup manager is in state 0,
     * and when no shown flag is stored yet. The flag is stored before launching, and the fields
     * are cleared afterwards, so one pair never opens twice.
     */
    public void showFullWindowIfNeeded() {
        if(this.recommendReady && this.isResume() && !TextUtils.isEmpty(this.fullWndUrl) && !TextUtils.isEmpty(this.fullWndAppId)
                && this.feedsManager != null && this.feedsManager.getState() == 0
                && !this.getPrefs().getBoolean("sdkfullwnd_home_" + com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin() + this.fullWndAppId, false)) {
            this.getPrefs().edit().putBoolean("sdkfullwnd_home_" + com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin() + this.fullWndAppId, true).apply();
            Intent intent = new Intent(this.getOutActivity(), DorraRioFullWindowActivity.class);
            intent.putExtra("url", this.fullWndUrl);
            intent.putExtra("webStyle", "noBottomBar");
            intent.putExtra("hide_more_button", true);
            intent.putExtra("isFullScreen", true);
            intent.putExtra("isTransparentTitle", true);
            this.getOutActivity().startActivity(intent);
            QWalletHelper.sFullWndCurType = QWalletHelper.FULL_WND_TYPE_NORMAL;
            int fullWndId;
            try {
                // A non-numeric app id is reported as 0.
                fullWndId = Integer.valueOf(this.fullWndAppId);
            } catch (Exception e) {
                e.printStackTrace();
                fullWndId = 0;
            }
            QWalletHelper.sFullWndCurID = fullWndId;
            VACDReportUtil.addEventReport(String.valueOf(fullWndId), "qqwallet", "screenShowReport", null, null, 0, null);
            this.fullWndUrl = null;
            this.fullWndAppId = null;
        }
    }

    /**
     * Uses the blue-tip red touch text as an extra tip when the host has one (show type 1).
     * Otherwise only the server tips are shown (type 3).
     */
    private void showBluetipsFromRedTouch() {
        QWalletRedTouchInfo info = RedTouchManager.findRedTouchInfo("100007.100013");
        if(info != null && info.type >= 0) {
            this.buildBluetips(info.buffer, null, 1);
        } else {
            this.buildBluetips(null, null, 3);
        }
    }

    /**
     * Type 3 shows only the server tips. Type 1 appends one tip parsed from the JSON text, but
     * only when the text is non-empty. Type 2 appends a balance tip only when the given info has a
     * tip. Any other type shows the server tips unchanged. The method marks bannerShown for every
     * type except 3.
     */
    private void buildBluetips(String balstrMsg, BalanceInfo binfoBalanceInfo, int abShowType) {
        boolean showExtraTip = false;
        if(abShowType == 3) {
            if(this.recommendRsp != null) {
                this.showBluetips(this.recommendRsp.blueTips);
            }
        } else {
            boolean typeValid = abShowType == 1 || abShowType == 2;
            if(abShowType == 1 && TextUtils.isEmpty(balstrMsg)) {
                typeValid = false;
            }
            if(abShowType != 2 || binfoBalanceInfo != null && binfoBalanceInfo.hasTip()) {
                showExtraTip = typeValid;
            }

            ArrayList tips = new ArrayList<>();
            if(this.recommendRsp != null && this.recommendRsp.blueTips != null) {
                // Server tips are copied into a new list, so appending the extra tip does not
                // change recommendRsp.blueTips.
                for(BlueTip tip : (ArrayList<BlueTip>) this.recommendRsp.blueTips) {
                    tips.add(tip);
                }
            }

            if(showExtraTip) {
                BlueTip tip = new BlueTip();
                if(abShowType == 1) {
                    try {
                        JSONObject object = new JSONObject(balstrMsg);
                        tip.type = 3;
                        tip.iconUrl = object.optString("icon");
                        tip.content = new TipContent();
                        tip.content.text = object.optString("content");
                        tip.content.url = object.optString("url");
                        tip.content.type = -1;
                        tip.period = new TipPeriod();
                        tip.period.begin = object.optLong("beginDate");
                        tip.period.end = object.optLong("endDate");
                        tip.id = "" + object.optLong("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if(abShowType == 2) {
                    tip.type = 4;
                    tip.content = new TipContent();
                    tip.content.text = binfoBalanceInfo.tipText;
                    tip.content.url = this.balanceInfo.tipUrl;
                    tip.content.type = -2;
                }

                tips.add(tip);
            }

            this.showBluetips(tips);
            this.bannerShown = true;
        }
    }

    /**
     * Sends the index.show event at most once for the life of this screen.
     */
    private void reportRecommendShow() {
        if(!this.recommendRshShowed) {
            this.recommendRshShowed = true;
            com.dorrario.utils.DorraRioUtils.reportClickEvent("", "index.show", "wallet", 0, 0, "", "" + this.recommendTypeFlag, "", "");
        }
    }

    /**
     * Clears the loading flag first, so finish does not send the broadcast a second time.
     */
    private void sendLaunchCompleted() {
        com.dorrario.utils.DorraRioUtils.isShowPluginLoading = false;
        Intent intent = new Intent("action_launch_completed");
        intent.putExtra("plugin_apk", this.mPluginID);
        intent.putExtra("plugin_name", "DorraRio");
        this.getOutActivity().sendBroadcast(intent);
    }

    /**
     * Sets the entry type for the config helper and opens the pay-code view. Nothing opens without
     * account info or a cached password.
     */
    public void openPayCode() {
        UserInfo user = com.dorrario.utils.DorraRioUtils.getAccountInfo();
        if(user != null) {
            ConfigHelper.entryType = 5;
            ConfigHelper.entrySubType = 0;
            Bundle bundle = new Bundle();
            bundle.putInt("come_from", 2);
            bundle.putString("app_info", "appid#<APP_ID>|bargainor_id#0|channel#POS");
            JSONObject extra = new JSONObject();
            try {
                extra.put("entry", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bundle.putString("extra_data", extra.toString());
            String passwd = DisplayUtils.getCachedPassword();
            if(!TextUtils.isEmpty(passwd)) {
                TenpayInterface.gotoView(this, "payCode", user.getUin(), user.getSkey(), passwd, "2", bundle, null);
            }
        }
    }

    /**
     * True only when the response has a non-zero head red point id inside its valid period, and
     * its per-account flag has not been set to false. An unset flag, or a null preferences object,
     * counts as true.
     */
    public boolean hasHeadRedPoint(RecommendRsp data) {
        boolean valid = true;
        if(data != null && data.headRedPoint != null && data.headRedPoint.id != 0L && com.dorrario.utils.DorraRioUtils.isInValidPeriod(data.headRedPoint.period)) {
            String uin = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
            SharedPreferences prefs = this.getPrefs();
            if(prefs != null) {
                valid = prefs.getBoolean("is_head_redpoint_valid_" + uin + data.headRedPoint.id, true);
            }
        } else {
            valid = false;
        }
        return valid;
    }

    /**
     * Refreshes the parts of the header driven by a non-null response. Popups are shown unless the
     * pattern lock is open, tips are rebuilt only if they were shown before, and the head red dot
     * appears with its show event reported once per red point id.
     */
    public void updateHomeData(RecommendRsp data) {
        if(data != null) {
            if(this.resultCode != 1) {
                this.onPatternLockClosed();
            }

            if(data.blueTips != null && this.bannerShown) {
                this.buildBluetips(null, null, 3);
            }

            if(this.hasHeadRedPoint(data)) {
                this.rightRedDot.setVisibility(0);
                String uin = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
                SharedPreferences prefs = this.getPrefs();
                if(prefs != null ? !prefs.getBoolean("is_head_redpoint_report_" + uin + data.headRedPoint.id, false) : true) {
                    com.dorrario.utils.DorraRioUtils.reportClickEvent("", "centerreddot.show", "wallet", 0, 0, "", "", "", "");
                    if(prefs != null) {
                        prefs.edit().putBoolean("is_head_redpoint_report_" + uin + data.headRedPoint.id, true).apply();
                    }
                }
            }
        }
    }

    /**
     * Shows the response-driven popups once data exists. feedsManager is created in initData,
     * before any response can arrive.
     */
    protected void onPatternLockClosed() {
        if(QLog.isColorLevel()) {
            QLog.i("QvipPayWalletActivity", 2, "doAfterPatterLockClosed mRspRecommend=" + this.recommendRsp);
        }

        if(this.recommendRsp != null) {
            this.feedsManager.showPopups(this.recommendRsp, this.getPrefs(), this.getImageLoader());
        }
    }

    /**
     * Failed answers are ignored. isFromCache is inverted into onRecommendResult's network flag. A
     * successful password answer stores the MD5 of the device key plus the password (empty when
     * there is no password), clears the sync flag and stores both intervals.
     */
    @Override
    public void onUIUpdate(int cmd, boolean isSuccess, boolean isFromCache, Object data) {
        if(isSuccess) {
            if(cmd == 1 && data instanceof RecommendRsp) {
                this.onRecommendResult((RecommendRsp) data, !isFromCache);
            } else if(cmd == 8 && data instanceof GetPasswordRsp) {
                GetPasswordRsp rsp = (GetPasswordRsp) data;
                if(rsp.ret == 0) {
                    String pwd = !TextUtils.isEmpty(rsp.password) ? MD5.toMD5(Utils.getDeviceKey(this) + rsp.password) : "";
                    PatternLockUtils.setSyncPatternLockState(this, com.dorrario.utils.DorraRioUtils.getUin(), false);
                    PatternLockUtils.setPWD(this, com.dorrario.utils.DorraRioUtils.getUin(), pwd);
                    PatternLockUtils.setCheckIntervalTime(this, com.dorrario.utils.DorraRioUtils.getUin(), rsp.checkInterval);
                    PatternLockUtils.setForgroundIntervalTime(this, com.dorrario.utils.DorraRioUtils.getUin(), rsp.passInterval);
                }
            } else if(cmd == 9 && data instanceof AuthCodeRsp) {
                this.onAuthCodeRsp((AuthCodeRsp) data);
            } else if(cmd == 10 && data instanceof ConfigRsp) {
                ConfigHelper.handleConfigRsp(this.getOutActivity(), (ConfigRsp) data);
            }
        }
    }

    @Override
    public int getObserverId() {
        return -1;
    }

    /**
     * Passes raw touches to the service grid so it can react to gestures inside the scroll view.
     */
    @Override
    public void onWalletTouchEvent(MotionEvent ev) {
        if(this.bannerManager != null) {
            this.bannerManager.onTouchEvent(ev);
        }
    }

    /**
     * Chooses the first entry's badge. A host red touch on the card path wins, showing a dot for
     * types 0 and 3 and hiding the corner. Otherwise a server red point with a new redpointId
     * shows the dot and stores that id, so each id shows only the first time it is seen. Failing
     * that, the stored-flag red point is used. The corner follows the same period and type-6 rules
     * as the payment corner.
     */
    private void updateCardRedPoint() {
        QWalletRedTouchInfo info = RedTouchManager.findRedTouchInfo("100007.102100");
        String uin = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
        this.cardRedDot.setVisibility(8);
        SharedPreferences prefs = this.getPrefs();
        if(info != null && info.type >= 0) {
            this.cardCornerIcon.setVisibility(8);
            if(this.headerView != null && this.headerView.balanceView != null) {
                com.dorrario.utils.DorraRioUtils.setViewContentDescription(this.headerView.balanceView, this.getString(2131497531) + "有更新");
            }

            this.resetTextView(this.cardRedDot);
            switch(info.type) {
                case 0:
                case 3:
                    this.cardRedDot.setCompoundDrawablesWithIntrinsicBounds(2130847536, 0, 0, 0);
                    this.cardRedDot.setVisibility(0);
                    break;
                default:
                    break;
            }
            com.dorrario.utils.DorraRioUtils.setViewContentDescription(this.topCardLayout, this.getString(2131497533) + "有更新");
        } else if(this.recommendRsp != null && this.recommendRsp.entry1 != null) {
            this.redPointEntry1 = com.dorrario.utils.DorraRioUtils.isRedPointValid(prefs, "is_entry1_redpoint_valid_", uin, this.recommendRsp.entry1.redPoint);
            if(this.recommendRsp.entry1.redPoint != null && !TextUtils.isEmpty(this.recommendRsp.entry1.redPoint.redpointId)
                    && com.dorrario.utils.DorraRioUtils.isInValidPeriod(this.recommendRsp.entry1.redPoint.period)) {
                boolean sameRedPoint = prefs != null && prefs.getString("redpoint_id_of_qqcard_" + uin, "").equals(this.recommendRsp.entry1.redPoint.redpointId);
                if(!sameRedPoint) {
                    this.redPointEntry1Alt = true;
                    this.cardRedDot.setCompoundDrawablesWithIntrinsicBounds(2130847536, 0, 0, 0);
                    this.cardRedDot.setVisibility(0);
                }

                if(prefs != null) {
                    prefs.edit().putString("redpoint_id_of_qqcard_" + uin, this.recommendRsp.entry1.redPoint.redpointId).apply();
                }

                // These show events are reported on every update while the server red point is
                // inside its period, whether or not the dot was shown.
                if(this.recommendRsp.entry1.redPoint.tipType == 1) {
                    com.dorrario.utils.DorraRioUtils.reportClickEvent("", "index.cardbtn.new.tipshow", "wallet", 0, 0, "", "", "", "");
                } else if(this.recommendRsp.entry1.redPoint.tipType == 2) {
                    com.dorrario.utils.DorraRioUtils.reportClickEvent("", "index.cardbtn.overdue.tipshow", "wallet", 0, 0, "", "", "", "");
                }
            } else if(this.redPointEntry1) {
                this.cardRedDot.setCompoundDrawablesWithIntrinsicBounds(2130847536, 0, 0, 0);
                this.cardRedDot.setVisibility(0);
            }

            if(!TextUtils.isEmpty(this.recommendRsp.entry1.url)) {
                CornerMark corner = this.recommendRsp.entry1.corner;
                if(corner != null && com.dorrario.utils.DorraRioUtils.isInValidPeriod(corner.period)) {
                    int iconRes = CornerIcons.getIconRes(corner.type);
                    if(iconRes != 0) {
                        if(corner.type == 6) {
                            if(prefs != null
                                    ? prefs.getBoolean("is_qqcard_corner_valid_" + uin + "_" + corner.period.begin + "_" + corner.period.end,
                                    true) : true) {
                                this.cardCornerIcon.setVisibility(0);
                                this.cardCornerIcon.setImageResource(iconRes);
                            }
                        } else {
                            this.cardCornerIcon.setVisibility(0);
                            this.cardCornerIcon.setImageResource(iconRes);
                        }
                    } else if(corner.type == 5 && !TextUtils.isEmpty(corner.imageUrl)) {
                        this.cardCornerIcon.setVisibility(0);
                        this.loadImageAsync(corner.imageUrl, new CardCornerLoadListener(this));
                    }
                }
            }
        }
    }

    /**
     * Same badge order as the first entry, except that the server red point relies only on its
     * stored flag and no redpointId is tracked. A type-6 corner stays visible until the second
     * entry's click stores its per-period flag as false.
     */
    private void updateEntry2RedPoint() {
        QWalletRedTouchInfo info = RedTouchManager.findRedTouchInfo("100007.102200");
        String uin = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
        this.bottomRedDot.setVisibility(8);
        SharedPreferences prefs = this.getPrefs();
        if(info != null && info.type >= 0) {
            this.entryCornerIcon.setVisibility(8);
            this.resetTextView(this.bottomRedDot);
            switch(info.type) {
                case 0:
                case 3:
                    this.bottomRedDot.setCompoundDrawablesWithIntrinsicBounds(2130847536, 0, 0, 0);
                    this.bottomRedDot.setVisibility(0);
                    break;
                default:
                    break;
            }
            com.dorrario.utils.DorraRioUtils.setViewContentDescription(this.bottomCardLayout, this.bottomCardText.getText() + "有更新");
        } else if(this.recommendRsp != null && this.recommendRsp.entry2 != null) {
            this.redPointEntry2 = com.dorrario.utils.DorraRioUtils.isRedPointValid(prefs, "is_entry2_redpoint_valid_", uin, this.recommendRsp.entry2.redPoint);
            if(this.redPointEntry2) {
                this.bottomRedDot.setCompoundDrawablesWithIntrinsicBounds(2130847536, 0, 0, 0);
                this.bottomRedDot.setVisibility(0);
            }

            if(!TextUtils.isEmpty(this.recommendRsp.entry2.url)) {
                CornerMark corner = this.recommendRsp.entry2.corner;
                if(corner != null && com.dorrario.utils.DorraRioUtils.isInValidPeriod(corner.period)) {
                    int iconRes = CornerIcons.getIconRes(corner.type);
                    if(iconRes != 0) {
                        if(corner.type == 6) {
                            if(prefs != null
                                    ? prefs.getBoolean("is_entry2_corner_valid_" + uin + "_" + corner.period.begin + "_" + corner.period.end,
                                    true) : true) {
                                this.entryCornerIcon.setVisibility(0);
                                this.entryCornerIcon.setImageResource(iconRes);
                            }
                        } else {
                            this.entryCornerIcon.setVisibility(0);
                            this.entryCornerIcon.setImageResource(iconRes);
                        }
                    } else if(corner.type == 5 && !TextUtils.isEmpty(corner.imageUrl)) {
                        this.entryCornerIcon.setVisibility(0);
                        this.loadImageAsync(corner.imageUrl, new EntryCornerLoadListener(this));
                    }
                }
            }
        }
    }

    public void onIndexChanged(int index) {}

    /**
     * Holder -1 wraps the title bar's current background and is added only when a title bar
     * exists. Holder -2 wraps a drawable from the outer resources.
     */
    private void initBgDrawables() {
        if(this.drawableCache == null) {
            this.drawableCache = new SparseArray<>(3);
        }

        if(this.titleBar != null) {
            BarDrawableHolder normalHolder = new BarDrawableHolder(this, this.titleBar.getBackground(), null, null);
            this.drawableCache.put(-1, normalHolder);
        }

        BarDrawableHolder feedsHolder = new BarDrawableHolder(this, this.getOutResources().getDrawable(2130845335), null, null);
        this.drawableCache.put(-2, feedsHolder);
    }

    /**
     * Destroys every holder's drawable, recycles its bitmaps and drops the cache, then recycles
     * the two background bitmaps. Exceptions are logged so teardown can continue.
     */
    private void releaseDrawables() {
        try {
            if(this.drawableCache != null) {
                for(int i = 0; i < this.drawableCache.size(); i++) {
                    BarDrawableHolder holder = (BarDrawableHolder) this.drawableCache.valueAt(i);
                    if(holder != null) {
                        com.dorrario.utils.DorraRioUtils.destroyDrawable(holder.drawable);
                        if(holder.sourceBitmap != null && !holder.sourceBitmap.isRecycled()) {
                            holder.sourceBitmap.recycle();
                            holder.sourceBitmap = null;
                        }

                        if(holder.cachedBitmap != null && !holder.cachedBitmap.isRecycled()) {
                            holder.cachedBitmap.recycle();
                            holder.cachedBitmap = null;
                        }
                    }
                }

                this.drawableCache.clear();
                this.drawableCache = null;
            }

            if(this.bgBitmap != null && !this.bgBitmap.isRecycled()) {
                this.bgBitmap.recycle();
                this.bgBitmap = null;
            }

            if(this.bgBitmap2 != null && !this.bgBitmap2.isRecycled()) {
                this.bgBitmap2.recycle();
                this.bgBitmap2 = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the title bar between normal (-1) and feeds (-2) styles only when the mode changes
     * and a holder exists for it. Mode -2 shows the left view and makes the title bar and divider
     * invisible; -1 does the reverse. Both modes recolour the title and the right text. The new
     * mode is recorded even if restyling threw.
     */
    private void setBarMode(int mode) {
        if(this.currentBarMode != mode && this.drawableCache != null && this.drawableCache.get(mode) != null) {
            int colorRes = mode == -2 ? 2131558807 : 2131558635;
            try {
                View leftView = this.findViewById(2131438949);
                if(this.titleBar != null && leftView != null) {
                    if(mode == -2) {
                        leftView.setVisibility(0);
                        leftView.setContentDescription(this.getString(2131497526));
                        this.titleBar.setVisibility(4);
                    } else {
                        leftView.setVisibility(4);
                        this.titleBar.setVisibility(0);
                    }
                }

                if(this.titleBarDivider != null) {
                    if(mode == -2) {
                        this.titleBarDivider.setVisibility(4);
                    } else {
                        this.titleBarDivider.setVisibility(0);
                    }
                }

                if(this.titleView != null) {
                    this.titleView.setTextColor(this.getResources().getColor(colorRes));
                }

                if(mode == -2) {
                    this.rightText.setTextColor(this.getResources().getColorStateList(2131559890));
                } else {
                    this.rightText.setTextColor(this.getResources().getColorStateList(2131559889));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.currentBarMode = mode;
        }
    }

    @Override
    public void onFeedsShown() {
        this.onTabShown(secondTabType);
    }

    /**
     * Traces the home page as finished once. When the response has tabs, both tabs must have been
     * shown; without tabs, the second alone is enough.
     */
    public void onTabShown(int tab) {
        if(!this.homepageShown) {
            if(tab == firstTabType) {
                this.firstTabShown = true;
            } else if(tab == secondTabType) {
                this.secondTabShown = true;
            }

            boolean hasTabs = this.recommendRsp != null && this.recommendRsp.tabs != null && this.recommendRsp.tabs.size() > 0;
            if(hasTabs) {
                if(this.firstTabShown && this.secondTabShown) {
                    QWalletPerTrace.trace("homepage_show_finished");
                    this.homepageShown = true;
                }
            } else if(this.secondTabShown) {
                QWalletPerTrace.trace("homepage_show_finished");
                this.homepageShown = true;
            }
        }
    }

    /**
     * Runs only when a feeds entry exists. It creates the web view, registers the update receiver,
     * builds the feeds url and loads it. The action goes after "?" when the url has no query and
     * after "&" when it does. The location is appended as "lat|lon" encoded in Base64 with flag 2
     * (no line wrap). The header is re-sized with the same formula as initData.
     */
    private void loadHomePage() {
        if(this.feedsEntry != null) {
            this.initWebView();
            this.registerUpdateReceiver();
            if(!TextUtils.isEmpty(this.feedsEntry.url)) {
                int queryIndex = this.feedsEntry.url.indexOf("?");
                this.feedsUrl = this.feedsEntry.url;
                if(queryIndex == -1) {
                    this.feedsUrl = this.feedsUrl + "?action=" + this.feedsEntry.action;
                } else {
                    this.feedsUrl = this.feedsUrl + "&action=" + this.feedsEntry.action;
                }

                LBSInfo lbsInfo = QWalletTools.getLbsInfo();
                if(lbsInfo != null && lbsInfo.stGps != null) {
                    String location = lbsInfo.stGps.iLat + "|" + lbsInfo.stGps.iLon;
                    this.feedsUrl = this.feedsUrl + "&d=" + Base64.encodeToString(location.getBytes(), 2);
                }
            }

            if(this.webView != null) {
                this.webView.setHeaderView(this.headerView);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.headerView.getLayoutParams();
                if(layoutParams != null) {
                    if(this.isNavBarNotMinimized()) {
                        layoutParams.height = ScreenUtil.getScreenHeight(this.mContext);
                    } else {
                        layoutParams.height = ScreenUtil.getRealScreenHeight(this.mContext);
                    }

                    layoutParams.height = layoutParams.height - this.headerOffsetPx - this.titleBarHeight;
                    this.headerView.setLayoutParams(layoutParams);
                }

                this.webView.loadUrl(this.feedsUrl);
                com.dorrario.utils.DorraRioUtils.reportClickEvent("", "pay.shouye.load", "wallet", 0, 0, "", "", "", "");
            }

            if(!NetworkUtil.isNetworkAvailable(this)) {
                this.showToast(2131500004);
            }
        }
    }

    /**
     * Registered on the application context. onDestroy unregisters it when it exists.
     */
    private void registerUpdateReceiver() {
        try {
            this.notifyReceiver = new ViewUpdateReceiver(this);
            this.getApplicationContext().registerReceiver(this.notifyReceiver, new IntentFilter("action_notify_view_update"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the feeds web view through the container and director, then joins it to the bounce
     * scroll view with a shared touch helper so scrolling passes between the two. The header and
     * the pull-to-refresh view also keep references to it.
     */
    private void initWebView() {
        WebInterface webUiMgr = this.getWebInterface();
        webUiMgr.setActivity(this);
        this.webViewContainer = new HomeWebViewContainer(this, this.mOutActivity, this.getOutActivity(), webUiMgr);
        this.webViewContainer.setmTimeBeforeLoadUrl(System.currentTimeMillis());
        this.webViewDirector = new WebViewDirector(this.webViewContainer);
        this.webViewDirector.init(null, webUiMgr, null);
        this.webView = (DorraRioWebview) this.webViewContainer.getWebView();
        if(this.bounceScrollView != null) {
            WebViewTouchHelper touchHelper = new WebViewTouchHelper(this.bounceScrollView, this.webView);
            this.webView.setWebViewHelper(touchHelper);
            this.bounceScrollView.setTouchWebView(this.webView);
            this.headerView.webView = this.webView;
            this.bounceScrollView.setWebViewHelper(touchHelper);
        }

        if(this.refreshScrollView != null) {
            this.refreshScrollView.webView = this.webView;
        }
    }

    /**
     * Extras captured in onCreate. This is null when the activity had no intent.
     */
    public Bundle getIntentExtras() {
        return this.intentExtras;
    }

    /**
     * From here on the getters supply values for the web-view speed report. Those backed by the
     * container or director return 0 or false before initWebView runs, and several return 0 in
     * every case.
     */
    public int getPageType() {
        return 2;
    }

    public long getmStartLoadUrlMilliTimeStamp() {
        return this.webViewContainer != null ? this.webViewContainer.mStartLoadUrlMilliTimeStamp : 0L;
    }

    public long getmOnCreateMilliTimeStamp() {
        return this.createTime;
    }

    public boolean isMainPageUseLocalFile() {
        return this.webViewContainer != null ? this.webViewContainer.isMainPageUseLocalFile() : false;
    }

    public boolean getmPerfFirstLoadTag() {
        return this.webViewContainer != null ? this.webViewContainer.ismPerfFirstLoadTag() : false;
    }

    public boolean getisWebViewCache() {
        return false;
    }

    public long getmClickTime() {
        return this.clickTime;
    }

    public long getmTimeBeforeLoadUrl() {
        return this.webViewContainer != null ? this.webViewContainer.getmTimeBeforeLoadUrl() : 0L;
    }

    public long getonCreateTime() {
        return 0L;
    }

    public long getviewInflateTime() {
        return this.webViewDirector != null ? this.webViewDirector.viewInflateTime : 0L;
    }

    public long getgetWebViewTime() {
        return 0L;
    }

    public long getinitBrowserTime() {
        return this.webViewDirector != null ? this.webViewDirector.initBrowserTime : 0L;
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
        return this.webViewContainer != null ? this.webViewContainer.getOpenUrlAfterCheckOfflineTime() : 0L;
    }

    public long getReadIndexFromOfflineTime() {
        return this.webViewContainer != null ? this.webViewContainer.getReadIndexFromOfflineTime() : 0L;
    }

    public boolean getIsReloadUrl() {
        return this.webViewContainer != null ? this.webViewContainer.getIsReloadUrl() : false;
    }

    public long getDetect302Time() {
        return this.webViewContainer != null ? this.webViewContainer.mRedirect302Time : 0L;
    }

    public JSONObject getX5Performance() {
        return this.webViewContainer != null ? this.webViewContainer.mX5PerformanceJson : null;
    }

    public void setX5Performance(JSONObject result) {
        if(this.webViewContainer != null) {
            this.webViewContainer.mX5PerformanceJson = result;
        }
    }

    /**
     * postCallback hands an implementation and its data to a CallbackRunnable posted on uiHandler.
     * The instance built in the constructor is a HomeCallBack.
     */
    public interface CallBack {

        /**支付结果回调*/
        void onPayResult(int code, String msg);
        /**回调的数据*/
        void onPayData(Object data);
    }

    /**
     * Replays touch events that arrive by broadcast on the outer activity. It holds the activity
     * only through a weak reference, so registration on the application context does not keep the
     * screen alive.
     */
    public static class TouchEventBroadcastReceiver
      extends BroadcastReceiver
    {
      private WeakReference<QvipPayWalletActivity> activityWeakReference;
  
      public TouchEventBroadcastReceiver(QvipPayWalletActivity activity)
      {
        PreciseLogCat_raven.a().a("WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi6gTpAbZKTtabky/m0HJNoB2qIkzxerMtrpW6xBTSGzTSA25FuAn9EiCzxJPeY63eEJo4LaT7CBAOzGTq8EShcQ2U/QMITsOlxeM6eX8XkCw/xTZqDBHnsq/Ih1CaiVW2UW527Gaj3pJA==");
        this.activityWeakReference = new WeakReference<QvipPayWalletActivity>(activity);
      }
  
      public void onReceive(Context context, Intent intent)
      {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi6gTpAbZKTtabky/m0HJNoB2qIkzxerMtrpW6xBTSGzTSA25FuAn9EiCzxJPeY63eHDWC9Krtnc7Y6QcOYTpqfgZsLUM5r1EBXsTPEFuc4MgA==");
        QvipPayWalletActivity activity = (QvipPayWalletActivity)this.activityWeakReference.get();
        // Delivery is skipped once the activity is gone, when the intent is null, or while
        // isActivityStop is set. Only the touch action with a non-null event is dispatched.
        if ((activity != null) && (intent != null) && (!activity.isActivityStop)) {
          if ("action_touch_event".equals(intent.getAction()))
          {
            MotionEvent touchEvent = (MotionEvent)intent.getParcelableExtra("key_touch_event");
            if (touchEvent != null) {
              activity.getOutActivity().dispatchTouchEvent(touchEvent);
            }
          }
        }
      }
    }

    // Accessors the class's listener and callback pieces use.
    public static SparseArray getDrawableCache(QvipPayWalletActivity owner) {
        return owner.drawableCache;
    }

    public static int getFadeDistance(QvipPayWalletActivity owner) {
        return owner.fadeDistance;
    }

    public static int getHeaderHeight(QvipPayWalletActivity owner) {
        return owner.headerHeight;
    }

    public static long getLastClickTime(QvipPayWalletActivity owner) {
        return owner.lastClickTime;
    }

    public static long setLastClickTime(QvipPayWalletActivity owner, long value) {
        owner.lastClickTime = value;
        return value;
    }
}
