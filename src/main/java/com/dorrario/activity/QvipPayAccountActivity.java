/*
 * Drives the wallet account screen: at creation it shows balance figures cached in preferences,
 * then on each resume it asks the account-config protocol for the page layout and starts two
 * balance queries. One query goes through the pay API with queryCallback and the other runs as a
 * runnable on a small executor. Protocol answers return through onUIUpdate into onGetConfig, which
 * compares the entry list with the previous answer and rebuilds icons, the red row and the market
 * banner only on a change. A main-thread Handler runs the loading state: message 1 starts the
 * spinner and arms a 90 second timeout (message 2), messages 0 or 3 end loading once data is
 * ready, and message 5 shows a tip after focus. Callback classes reach private state through the
 * static accessors at the end.
 */
package com.dorrario.activity;

import com.dorrario.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrario.data.ImageManager;
import com.dorrario.data.TenPayInfo;
import com.dorrario.protocol.Wallet.GetAccountReq;
import com.dorrario.protocol.Wallet.GetAccountRsp;
import com.dorrario.protocol.Wallet.HomePage.BindBankCard;
import com.dorrario.protocol.Wallet.Public.Basic;
import com.dorrario.protocol.Wallet.Public.Button;
import com.dorrario.protocol.Wallet.Public.DateRange;
import com.dorrario.protocol.Wallet.Public.Entry;
import com.dorrario.protocol.Wallet.Public.Head;
import com.dorrario.protocol.Wallet.Public.LittleBlueBelt;
import com.dorrario.protocol.Wallet.Public.Market;
import com.dorrario.protocol.Wallet.Public.Text;
import com.dorrario.view.AccountEntryView;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.gdtad.aditem.GdtAppReceiver;
import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.widget.PagingScrollView;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.immersive.ImmersiveUtils;
import com.gardatec.api.TenpayInterface;

import cooperation.qwallet.plugin.PropertyUtils;
import cooperation.qwallet.plugin.ipc.QWalletRedTouchInfo;
import cooperation.qwallet.plugin.ipc.TickReq;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import tencent.gdt.qq_ad_get;

import com.dorrario.activity.sso.AccountConfigProtocol;
import com.dorrario.activity.sso.RealEventProtocol;
import com.dorrario.activity.sso.RecommendProtocol;
import com.dorrario.data.DorraRioAccountInfo;
import com.pay.api.APAndroidPayAPI;
import com.pay.api.request.APAccountRequest;
import com.pay.http.IAPHttpAnsObserver;
import com.tencent.mobileqq.widget.QQToast;
import unnamed.AppVersionUtil;
import unnamed.WalletResourceCleaner;

import com.tencent.mobileqq.activity.qwallet.utils.QWalletPerTrace;
import unnamed.ScreenUtils;
import unnamed.ScrollLayoutListener;
import unnamed.EntryClickListener;
import unnamed.QbDataCallback;
import unnamed.TenPayCallback;
import unnamed.RedPointClickListener;
import unnamed.AccountIconCallback;
import unnamed.ApplyCardBannerCallback;
import unnamed.AgreementSpan;
import unnamed.AdResponseCallback;
import unnamed.OutcomeCallback;
import com.dorrario.activity.sso.DorraRioUIObserver;
import unnamed.BlueTipsBar;
import unnamed.MainPageItem;
import unnamed.ItemCallback;
import unnamed.RedTouchManager;
import unnamed.EntryConsumer;
import unnamed.AdRequester;
import unnamed.AdCallback;
import unnamed.AdRequestConfig;
import unnamed.TaskScheduler;

public class QvipPayAccountActivity extends DorraRioTitleBarActivity implements Handler.Callback, View.OnClickListener, DorraRioUIObserver {

    private final String logTag = " QvipPayAccountActivity ";
    private PagingScrollView scrollView;
    LinearLayout contentLayout;
    private LinearLayout balanceBar;
    private TextView balanceText;
    private LinearLayout qbBar;
    private TextView qbText;
    private ImageView redDot;
    private View extralEntry;
    private LinearLayout depositRow;
    private LinearLayout withdrawRow;
    private LinearLayout qbRow;
    private RelativeLayout promoLayout;
    private TextView redTextView;
    private View sectionDivider;
    private LinearLayout cardLayout;

    public TenPayInfo tenPayInfo;
    /**
     * Set only when the business row's dot is shown because of the stored red-point check, not
     * because of red-touch info; callbacks read it through isRedPointShown.
     */
    private boolean redPointShown;
    /**
     * Stays false until the first onResume ends; requestAccount receives it, so the first resume
     * may be answered from cache and later resumes go to the network.
     */
    private boolean firstResume;

    protected DorraRioAppInterface appInterface;
    protected AccountConfigProtocol accountProtocol;
    protected RealEventProtocol bankProtocol;
    protected RecommendProtocol balanceProtocol;
    protected BlueTipsBar tipPopup;

    private Handler handler;

    /**
     * Time of the last accepted click; onClick passes it to isClickAllowed to drop rapid repeats.
     */
    public long lastClickTime;
    public long lastUpdateTime;
    private BindBankCard bindBankCard;

    GdtAppReceiver adReceiver;

    /**
     * Vertical toast offset read once in initProtocols and used by every toast on this screen.
     */
    int toastOffset;
    private LinearLayout balanceRow;
    protected SharedPreferences prefs;

    private TextView agreementText;
    private LinearLayout chargeRow;

    public GetAccountRsp accountRsp;

    /**
     * Loading flags: message 0 or 3 ends loading only when both loadingData and dataReady are set,
     * the error flags decide whether finishLoading shows one network toast, and finishLoading
     * clears them all.
     */
    public boolean loadingData = false;
    public boolean dataReady = false;
    public boolean balanceError = false;
    public boolean qbError = false;

    /**
     * Up to three worker threads; onDestroy shuts the pool down and getExecutor replaces a
     * shut-down pool with a two-thread one.
     */
    private ExecutorService networkExecutor = Executors.newFixedThreadPool(3);

    /**
     * Message codes for handleMessage: 1 starts loading, 2 is the timeout, 0 and 3 try to finish,
     * and the tip message is compared as the literal 5.
     */
    final int stateIdle = 0;
    final int stateLoading = 1;
    final int stateDone = 2;
    final int stateCheck = 3;
    final int stateTimeout = 5;
    /**
     * 90 * 1000 = 90 000 ms between starting the spinner and the timeout message 2.
     */
    final long timeoutMillis = 90 * 1000;

    final String balanceKey = "balance";
    final String pswManageKey = "pswManage";
    final String depositKey = "deposit";
    final String withdrawKey = "withdraw";
    public String pendingPayUrl;

    LinearLayout entryContainer;
    final int typeAll = 0;
    final int typeOne = 1;
    final int typeTwo = 2;
    ArrayList<LittleBlueBelt> blueBelts = new ArrayList<LittleBlueBelt>();

    private final String errorTip = " 网络不可用 ";

    public View divider;
    public RelativeLayout bannerLayout;
    public ImageView adImage;
    private ImageView marketImage;
    public String pendingQbText;

    /**
     * Defaults to 16, which is bit 0x10; onClick opens the record page guarded by that bit only
     * when it is set, and an intent extra can replace the value.
     */
    int switchBits = 16;
    /**
     * A value of "0" makes the deposit click show an error toast instead of opening the deposit
     * view; null or any other value lets it through.
     */
    String depositStatus = null;
    boolean pageFlag;
    private TextView agreementTextBottom;

    public boolean tenPayReady = false;
    public boolean accountReady = false;

    /**
     * Entry list from the previous account answer, compared position by position in onGetConfig so
     * unchanged views are not rebuilt.
     */
    ArrayList<Entry> lastEntries = null;
    boolean entriesChanged = false;

    private View balanceDivider;
    private View bottomDivider;

    private int scrollOffset;

    private boolean contentShorter;

    private int spaceHeight;

    boolean withdrawError = false;

    boolean retryFlag = false;

    boolean adPending = false;
    boolean bannerPending = false;

    /**
     * Guards the one-time delayed tip after the window first gains focus.
     */
    private boolean focusHandled;

    private IAPHttpAnsObserver queryCallback;
    String pendingKey = null;
    long lastRequestTime = 0;

    Entry tipEntry = null;
    AdCallback adListener;
    boolean hasMarket = false;
    /**
     * Only the first requestAccount call passes this activity as the caller; the flag is false
     * from then on.
     */
    boolean firstRequest = true;

    EntryConsumer entryClickListener;
    Entry promoEntry = null;
    private boolean balanceRefreshed;

    /**
     * The callbacks get a reference to this activity here, so they exist before onCreate runs and
     * before any request can answer.
     */
    public QvipPayAccountActivity() {
        queryCallback = new QbDataCallback(this);
        adListener = new AdResponseCallback(this);
        entryClickListener = new EntryClickListener(this);
        tenPayCallback = new TenPayCallback(this);
    }

    /**
     * Receives the TenPayInfo outcome; postTenPayResult and postTenPayData deliver to listeners of
     * this type through the handler.
     */
    OutcomeCallback<TenPayInfo> tenPayCallback;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.getWindow().setWindowAnimations(R.style.hi);
        super.setContentView(R.layout.wallet_account);
        // Must run before onResume uses the handler, since it creates it; it also reads the intent
        // extras and registers this activity as observer.
        initProtocols();
        initViews();
        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account", "wallet", 0, 0, "", "", "", "");
        requestAds();
        // Runs after initViews because it writes cached text into balanceText and qbText, which
        // initViews looks up.
        loadCachedData();
    }

    private void loadCachedData() {
        // Load cached balance info
        SharedPreferences prefs = com.dorrario.utils.DorraRioUtils.getPreferences(this);
        // Each of the three cached values is read in its own try, so one failed read leaves the
        // others usable; a failure or empty value keeps the layout's text.
        String cachedBalance = null;
        try {
            cachedBalance = com.dorrario.utils.DorraRioUtils.getEncryptUserValue("last_balance_account_", prefs);
        } catch (Exception e) {
            QLog.e(logTag, 2, "parse cachedBalance failed! ", e);
        }
        if (!TextUtils.isEmpty(cachedBalance)) {
            balanceText.setText(cachedBalance);
        }
        String cachedQbAccount = null;
        try {
            cachedQbAccount = com.dorrario.utils.DorraRioUtils.getEncryptUserValue("last_qb_account_", prefs);
        } catch (Exception e) {
            QLog.e(logTag, 2, "parse cachedQb failed! ", e);
        }
        if (!TextUtils.isEmpty(cachedQbAccount)) {
            qbText.setText(cachedQbAccount);
        }

        // The read and the JSON parse are timed separately in the log; tenPayInfo is replaced only
        // when a cached object parsed, so a failure keeps whatever it held.
        TenPayInfo cachedTenPayInfo = null;
        long start = System.currentTimeMillis();
        try {
            String cachedTenPayJson = com.dorrario.utils.DorraRioUtils.getEncryptUserValue("last_tenpayinfo_account_", prefs);
            QLog.e(logTag, 2, "parse tenpayInfo get cost:" + (System.currentTimeMillis() - start));
            start = System.currentTimeMillis();
            if (!TextUtils.isEmpty(cachedTenPayJson)) {
                JSONObject cachedTenPayInfoJson = new JSONObject(cachedTenPayJson);
                cachedTenPayInfo = TenPayInfo.fromJson(cachedTenPayInfoJson);
            }
            QLog.e(logTag, 2, "parse tenpayInfo parse cost:" + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            QLog.e(logTag, 2, "parse cachedTenpayInfo failed! ", e);
        }
        if (cachedTenPayInfo != null) {
            tenPayInfo = cachedTenPayInfo;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume firstResume is still false, so the request may come from cache;
        // every later resume passes true and asks the network.
        requestAccount(firstResume);
        refreshData();
        if (!firstResume) {
            // 默认展示的界面是账户
            QWalletPerTrace.trace("account_default_show");
            firstResume = true;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only the first focus gain posts message 5, which shows the account tip 30 ms later;
        // every focus gain sends a tick.
        if (hasFocus && !focusHandled) {
            focusHandled = true;
            // UI获得焦点后，再显示popup
            handler.sendEmptyMessageDelayed(5, 30);
        }
        if (hasFocus) {
            sendTick();
        }
    }

    @Override
    protected void onDestroy() {
        // The ad receiver is created lazily by getOrCreateAdReceiver, so it may still be null
        // here.
        if (adReceiver != null) {
            adReceiver.unregister(this);
            adReceiver = null;
        }
        // Shutdown lets queued queries finish but accepts no new work; getExecutor builds a new
        // pool if asked after this.
        if (networkExecutor != null) {
            networkExecutor.shutdown();
        }
        if (tipPopup != null) {
            tipPopup.destroy();
        }
        com.dorrario.utils.DorraRioUtils.getImageManager(this).cancelAll();
        // Pairs with addObserver in initProtocols.
        appInterface.removeObserver(this);
        TaskScheduler.getInstance().clear();
        super.onDestroy();
    }

    @Override
    public boolean handleBack() {
        // Sends a tick and releases wallet resources before the base class handles back.
        sendTick();
        WalletResourceCleaner.release();
        return super.handleBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back is consumed here and routed through handleBack, so the tick and resource release
        // run before the activity closes.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    private void initViews() {
        RelativeLayout accountRoot = (RelativeLayout) findViewById(R.id.root_view);
        int themeColor = getResources().getColor(R.color.skin_color_title_immersive);
        accountRoot.setBackgroundColor(themeColor);
        // Title bar views come from the base class and may be absent, so each is checked before
        // use.
        if (titleText != null && backText != null) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(R.string.wallet_accounts);
            backText.setOnClickListener(this);
        }
        if (rightText != null) {
            rightText.setVisibility(View.GONE);
        }
        scrollView = (PagingScrollView) findViewById(R.id.top_layout_scrollview);
        // Needs scrollView assigned just above; the listener is built with the business bar view.
        setupScrollListener();
        balanceBar = (LinearLayout) findViewById(R.id.top_layout_balance_bar);
        balanceText = (TextView) balanceBar.findViewById(R.id.top_layout_balance_amount_text);

        balanceRow = (LinearLayout) balanceBar.findViewById(R.id.top_layout_balance_layout);
        balanceRow.setOnClickListener(this);
        // Pressed rows drop to 0.6 alpha as touch feedback; each clickable row below gets the
        // same.
        com.tencent.mobileqq.activity.qwallet.utils.QWalletTools.setPressAlpha(balanceRow, 0.6F);

        depositRow = (LinearLayout) balanceBar.findViewById(R.id.top_layout_deposit_layout);
        depositRow.setOnClickListener(this);
        com.tencent.mobileqq.activity.qwallet.utils.QWalletTools.setPressAlpha(depositRow, 0.6F);

        withdrawRow = (LinearLayout) balanceBar.findViewById(R.id.top_layout_withdraw_layout);
        withdrawRow.setOnClickListener(this);
        com.tencent.mobileqq.activity.qwallet.utils.QWalletTools.setPressAlpha(withdrawRow, 0.6F);

        qbBar = (LinearLayout) findViewById(R.id.top_layout_qb_bar);
        qbText = (TextView) qbBar.findViewById(R.id.top_layout_qb_amount_text);

        qbRow = (LinearLayout) qbBar.findViewById(R.id.top_layout_balance_qb_layout);
        qbRow.setOnClickListener(this);
        com.tencent.mobileqq.activity.qwallet.utils.QWalletTools.setPressAlpha(qbRow, 0.6F);

        chargeRow = (LinearLayout) findViewById(R.id.top_layout_balance_charge_layout);
        chargeRow.setOnClickListener(this);
        com.tencent.mobileqq.activity.qwallet.utils.QWalletTools.setPressAlpha(chargeRow, 0.6F);

        extralEntry = findViewById(R.id.top_layout_red_layout);
        extralEntry.setOnClickListener(this);
        promoLayout = (RelativeLayout) findViewById(R.id.top_layout_promo_layout);
        redTextView = (TextView) findViewById(R.id.top_layout_red_text);
        redDot = (ImageView) findViewById(R.id.top_layout_red_point);
        sectionDivider = findViewById(R.id.top_layout_section_divider);

        agreementText = (TextView) findViewById(R.id.tv_agreement);
        agreementTextBottom = (TextView) findViewById(R.id.tv_agreement_bottom);

        // One SpannableString backs both agreement views; highlight color 0 removes the tap
        // highlight, and LinkMovementMethod is what routes taps to the AgreementSpan.
        SpannableString protocol = buildAgreementText();
        agreementText.setText(protocol);
        agreementText.setHighlightColor(0);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setOnClickListener(this);
        agreementTextBottom.setText(protocol);
        agreementTextBottom.setHighlightColor(0);
        agreementTextBottom.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTextBottom.setOnClickListener(this);

        balanceDivider = findViewById(R.id.top_layout_balance_card_divider);
        bottomDivider = findViewById(R.id.top_layout_bottom_divider);

        contentLayout = (LinearLayout) findViewById(R.id.top_layout_content_layout);
        // Posting defers the callback until after the content has been laid out, when its sizes
        // are measured.
        contentLayout.post(new NaviSpaceCallback(this));

        bannerLayout = (RelativeLayout) findViewById(R.id.top_layout_banner_layout);
        adImage = (ImageView) findViewById(R.id.top_layout_ad_image);

        // The ad image is capped at the screen width.
        int screenWidth = ScreenUtils.getScreenWidth(getOutActivity());
        adImage.setMaxWidth(screenWidth);
        divider = findViewById(R.id.top_layout_ad_divider);

        cardLayout = (LinearLayout) findViewById(R.id.top_layout_bank_card_layout);
        marketImage = (ImageView) findViewById(R.id.top_layout_market_layout);
        entryContainer = (LinearLayout) findViewById(R.id.top_layout_entry_layout);

        setBarColors(themeColor, themeColor);
        ImmersiveUtils.applyStatusBarMode(true, getWindow());
    }

    private void initProtocols() {
        appInterface = getDorraRioAppInterface();
        // Each protocol comes from the app interface by its type constant and is cast to its
        // class.
        accountProtocol = (AccountConfigProtocol) appInterface.getProtocol(DorraRioAppInterface.TYPE_ACCOUNT_CONFIG);
        bankProtocol = (RealEventProtocol) appInterface.getProtocol(DorraRioAppInterface.TYPE_REAL_EVENT);
        balanceProtocol = (RecommendProtocol) appInterface.getProtocol(DorraRioAppInterface.TYPE_RECOMMEND);

        // Registers for onUIUpdate callbacks; onDestroy removes this observer.
        appInterface.addObserver(this);
        toastOffset = PropertyUtils.getToastOffset(this);

        // Built on the thread running onCreate, the main thread, so handleMessage and everything
        // posted to it run there.
        handler = new Handler(this);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra keeps the default 16.
            switchBits = intent.getIntExtra("extend.switchbit", 16);
            try {
                // Malformed bind-card JSON only prints a stack trace and leaves bindBankCard null.
                if (intent.hasExtra("RspRealApplication.bindBankCard")) {
                    bindBankCard = bankProtocol.bindCardFromJson(new JSONObject(intent.getStringExtra("RspRealApplication.bindBankCard")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void showBlueTips(List<LittleBlueBelt> blueTips) {
        // A null or empty list does nothing and leaves any current bar. A bar already showing gets
        // the new belts in place; otherwise the old bar is destroyed and a new one, keyed by the
        // user's uin, is shown 1000 ms later through ShowTipsCallback, if buildView returned a
        // view.
        if (blueTips != null && blueTips.size() > 0) {
            if (tipPopup != null && tipPopup.isShowing()) {
                tipPopup.updateBelts(blueTips);
            } else {
                if (tipPopup != null) {
                    tipPopup.destroy();
                }
                tipPopup = new BlueTipsBar(this, blueTips, "bluetips_account_" + com.dorrario.utils.DorraRioUtils.getAccountInfo().uin);
                final View tipsView = tipPopup.buildView();
                if (tipsView != null) {
                    handler.postDelayed(new ShowTipsCallback(this, tipsView), 1000);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // isClickAllowed compares the last accepted click time with now; a rejected click leaves
        // lastClickTime unchanged and does nothing.
        if (com.dorrario.utils.DorraRioUtils.isClickAllowed(lastClickTime, now)) {
            lastClickTime = now;
            com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
            switch (v.getId()) {
                case 2131439916: // extra entry
                    // Opens the extra entry URL taken from the last account answer.
                    openUrlAndReport(accountRsp.extralEntryUrl, "account.checkcredit.click");
                    com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.checkcredit.click", "wallet", 0, 0, "", "", "", "");
                    break;
                case 2131440056: // balance record
                    // The record URL carries the session key, key type 2 and the uin as query
                    // parameters.
                    String balanceManageUrl = new StringBuffer("https://account.example/v2/hybrid/www/mobile/account/v2/record.shtml?_wv=1027&").
                            append("skey=" + com.dorrario.utils.DorraRioUtils.getSKey()).
                            append("&skey_type=2").
                            append("&uin=" + com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin()).
                            toString();
                    com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(this, balanceManageUrl);
                    com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.yue.click", "wallet", 0, 0, "", "", "", "");
                    break;
                case 2131440058: // deposit
                    // Only a depositStatus of exactly "0" blocks the deposit view.
                    if (depositStatus != null && depositStatus.equals("0")) {
                        showToast(R.string.wallet_account_deposit_error);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("come_from", 2);
                        gotoTenPayView("deposit", bundle, null, this);
                        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.chongzhi.click", "wallet", 0, 0, "", "", "", "");
                    }
                    break;
                case 2131440059: // withdraw
                    // Withdraw needs the balance text visible; a visible "0.00" shows the withdraw
                    // error toast, and a hidden balance shows the network error.
                    if (balanceText.getVisibility() == View.VISIBLE) {
                        if (balanceText.getText().equals("0.00")) {
                            showToast(R.string.wallet_account_withdraw_error);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("come_from", 2);
                            gotoTenPayView("withdraw", bundle, null, this);
                            com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.tixian.click", "wallet", 0, 0, "", "", "", "");
                        }
                    } else {
                        showToast(R.string.wallet_account_net_error);
                    }
                    break;
                case 2131439998: // Q coin record
                    // Opens the record page only while bit 0x10 of switchBits is set; otherwise
                    // the click does nothing.
                    if ((switchBits & 0x10) != 0) {
                        String url = "https://pay.example/h5/traderecord.shtml?pf=sq.fwh.jl&_wv=3";
                        com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(this, url);
                        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.qb.click", "wallet", 0, 0, "", "", "", "");
                    }
                    break;
                case 2131440000: // Q coin charge
                    String chargeUrl = "https://pay.example/h5/mobile.php?_wv=1&aid=__mds_sq_account&pf=__mds_sq_account";
                    com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(this, chargeUrl);
                    com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.chongQB.click", "wallet", 0, 0, "", "", "", "");
                    break;
                case 2131439946: // transaction record
                    openTransactionRecord();
                    break;
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected boolean startLoading() {
        // While loading, qbText is disabled and overscroll is off; finishLoading turns both back
        // on.
        qbText.setEnabled(false);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        return super.startLoading();
    }

    @SuppressLint("NewApi")
    private void finishLoading() {
        qbText.setEnabled(true);
        scrollView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        stopLoading();
        // Any of the three error flags yields a single network toast, then every flag resets so
        // the next refresh starts clean.
        if (balanceError || qbError || withdrawError) {
            showToast(R.string.wallet_account_net_error);
        }
        loadingData = false;
        dataReady = false;
        balanceError = false;
        qbError = false;
        retryFlag = false;
        withdrawError = false;
    }

    final void updateContentLayout() {
        // Compares the content height with the scroll view height less any showing blue tip bar.
        // Example: content 800 px, scroll view 1200 px and bar 100 px give 1100; the content is
        // shorter, so the bottom divider shows, scrollOffset takes its top and spaceHeight becomes
        // 300.
        if (this.isFinishing()) {
            return;
        }

        int blueTipHeight = 0;
        if (tipPopup != null && tipPopup.isShowing()) {
            blueTipHeight = tipPopup.getHeight();
        }

        int contentHeight = contentLayout.getMeasuredHeight();
        int scrollHeight = scrollView.getHeight() - blueTipHeight;

        contentShorter = contentHeight < scrollHeight;
        if (contentShorter) {
            balanceDivider.setVisibility(View.INVISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
            scrollOffset = bottomDivider.getTop();
            spaceHeight = scrollHeight - contentHeight;
        } else {
            balanceDivider.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.GONE);
        }
    }

    private void showToast(int resId) {
        if (!this.isFinishing()) {
            // Duration 0 is the short toast length; the toast is shifted by toastOffset, and
            // nothing shows while finishing.
            QQToast.makeText(this, resId, 0).show(toastOffset);
        }
    }

    private void sendTick() {
        TickReq req = new TickReq();
        // Tick type 5 is sent on focus gain and on back.
        req.tickType = 5;
        com.dorrario.utils.DorraRioUtils.sendToMQQ(req);
    }

    void refreshData() {
        // Without network only a toast shows and loading never starts, so no timeout is armed.
        if (!com.tencent.mobileqq.utils.NetworkUtil.isNetworkAvailable(this)) {
            showToast(R.string.qb_comm_tips);
            if (QLog.isDevelopLevel()) {
                QLog.i("TestDorraRioIpc", 4, logTag + "pullData" + errorTip);
            }
            return;
        }
        // Message 1 starts the spinner and arms the timeout before the queries go out; if loading
        // is never finished, message 2 ends it with a network toast.
        handler.sendMessage(Message.obtain(handler, 1));
        queryAccountData();
    }

    public void preloadUrl(final String url) {
        // An empty URL is ignored; the preload runs on the network thread.
        if (!TextUtils.isEmpty(url)) {
            Runnable worker = new PreLoadUrlCallback(this, url);
            ThreadManager.executeOnNetWorkThread(worker);
        }
    }

    private GdtAppReceiver getOrCreateAdReceiver() {
        // Created and registered once; later calls return the same receiver until onDestroy
        // unregisters it.
        if (adReceiver == null) {
            adReceiver = new GdtAppReceiver();
            adReceiver.register(this);
        }
        return adReceiver;
    }

    /**
     * Builds a request for count ads at one position for the given user, with deep-link version 1
     * in the position extension.
     */
    private static qq_ad_get.QQAdGet buildAdRequest(long uin, String posId, int count) {
        qq_ad_get.QQAdGet.PositionInfo positionInfo = new qq_ad_get.QQAdGet.PositionInfo();
        positionInfo.pos_id.set(posId);
        positionInfo.ad_count.set(count);
        qq_ad_get.QQAdGet.PositionInfo.PositionExt positionExt = new qq_ad_get.QQAdGet.PositionInfo.PositionExt();
        positionExt.deep_link_version.set(1);
        positionInfo.pos_ext.set(positionExt);
        qq_ad_get.QQAdGet.UserInfo userInfo = new qq_ad_get.QQAdGet.UserInfo();
        userInfo.qq.set(uin);
        qq_ad_get.QQAdGet request = new qq_ad_get.QQAdGet();
        request.position_info.add(positionInfo);
        request.user_info.set(userInfo);
        return request;
    }

    private void requestAds() {
        AdRequestConfig adConfig = new AdRequestConfig();
        // Asks for one ad for the current account's uin.
        adConfig.adRequest = buildAdRequest(BaseApplicationImpl.getApplication().getRuntime().getLongAccountUin(), "<AD_POS_ID>", 1);
        // The listener and activity are handed over as weak references, which do not keep them
        // alive; adListener's own field keeps the listener for the activity's lifetime.
        AdRequester request = new AdRequester(adConfig, new WeakReference<AdCallback>(adListener));
        request.request(new WeakReference(getOutActivity()));
        if (QLog.isColorLevel()) {
            QLog.i(logTag, 2, "reqAds start");
        }
    }

    private void queryAccountData() {
        String skey = com.dorrario.utils.DorraRioUtils.getSKey();
        // With no session key neither query runs, and the loading started in refreshData ends only
        // through the timeout message.
        if (!TextUtils.isEmpty(skey)) {
            queryQbData(skey);
            // The pay API query uses queryCallback; this second query runs on the executor.
            Runnable netWorker = new QueryTenPayCallback(this, skey);
            getExecutor().execute(netWorker);
        }
    }

    public void queryQbData(String skey) {
        // The pay layer is initialized before each balance query.
        com.dorrario.utils.DorraRioUtils.initMidas(this, "release", true);
        DorraRioAccountInfo launchArgs = com.dorrario.utils.DorraRioUtils.getAccountInfo();
        APAccountRequest params = new APAccountRequest();
        params.setOfferId("<APP_ID>");
        params.setOpenId(launchArgs.uin);
        params.setOpenKey(skey);
        params.setSessionId("uin");
        params.setSessionType("skey");
        params.setPf("qq_m_qq-2013-android-537035451-mvip.pingtai.mobileqq.mywallet.00001");
        params.setPfKey("pfKey");
        params.reserv = "";

        // The result arrives in queryCallback, built in the constructor.
        APAndroidPayAPI.getAccountBalance(params, queryCallback);

        if (QLog.isColorLevel()) {
            QLog.i(logTag, 2, "queryQbData");
        }
    }

    void queryTenPayInfo(String skey) {
        // The callback is given this activity and its handler.
        TenPayRequestCallback olistener = new TenPayRequestCallback(this, handler);

        DorraRioAccountInfo launchArgs = com.dorrario.utils.DorraRioUtils.getAccountInfo();

        HashMap<String, String> map = new HashMap<String, String>();
        // app_info and a sequence number from the shared report counter go with the request.
        map.put("app_info", "appid#0|bargainor_id#0|channel#wallet_accountpage");
        map.put("seqno", String.valueOf(com.dorrario.utils.DorraRioUtils.mReportSeq));

        TenpayInterface.requestData(this, "dorrario", launchArgs.getUin(), skey, "2", map, olistener);
    }

    void postTenPayResult(OutcomeCallback<TenPayInfo> profileListener, int resultCode, String resultMsg) {
        // Nothing is posted once the activity is finishing or without a listener; otherwise
        // ErrorCallback runs on the handler's main thread.
        if (isFinishing() || (profileListener == null)) {
            return;
        }
        handler.post(new ErrorCallback(this, profileListener, resultCode, resultMsg));
    }

    void postTenPayData(OutcomeCallback<TenPayInfo> profileListener, Object data) {
        if (isFinishing() || (profileListener == null)) {
            return;
        }
        // Same guard as postTenPayResult; DataCallback carries the data to the listener on the
        // main thread.
        handler.post(new DataCallback(this, profileListener, data));
    }

    public static void gotoTenPayView(String tenPayView, Bundle bundle, ResultReceiver resultReceiver, Context context) {
        // Static, taking the context explicitly; without a session key it returns silently and the
        // view never opens.
        DorraRioAccountInfo launchArgs = com.dorrario.utils.DorraRioUtils.getAccountInfo();
        String skey = com.dorrario.utils.DorraRioUtils.getSKey();
        if (!TextUtils.isEmpty(skey)) {
            TenpayInterface.gotoView(context, tenPayView, launchArgs.getUin(), launchArgs.getNickName(), skey, "2", bundle, resultReceiver);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every case returns false.
        switch (msg.what) {
            case stateIdle:
            case stateCheck:
                // Ends loading only while a load runs and its data is ready, removing the pending
                // timeout first so it cannot show a toast later.
                if (loadingData && dataReady) {
                    handler.removeMessages(2);
                    finishLoading();
                }
                break;
            case stateLoading:
                // Shows the spinner and arms message 2 for 90 000 ms later.
                startLoading();
                handler.sendMessageDelayed(Message.obtain(handler, 2), timeoutMillis);
                break;
            case stateDone:
                // Timeout path: a network toast and finishLoading, skipped once the activity is
                // finishing.
                if (!isFinishing()) {
                    showToast(R.string.wallet_account_net_error);
                    finishLoading();
                }
                break;
            case 5:
                // Posted 30 ms after the first focus gain.
                showAccountTip();
                break;
            default:
                break;
        }
        return false;
    }

    private void openUrlAndReport(String url, String eventName) {
        com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(this, url);
        // The URL opens either way; the click is reported only with a non-empty event name.
        if (!TextUtils.isEmpty(eventName)) {
            com.dorrario.utils.DorraRioUtils.reportClickEvent("", eventName, "wallet", 0, 0, "", "", "", "");
        }
    }

    private void showEntries(List<Entry> entries) {
        // Clears the container and appends a fixed bank card entry to the list it receives, so the
        // caller's list grows by one and the card is always last. Each entry becomes an
        // AccountEntryView bound to the current tenPayInfo, 65 dp tall with a 10 dp bottom margin
        // and 15 dp side margins.
        entryContainer.removeAllViews();
        Entry ybkEntry = new Entry();
        ybkEntry.entryName = "我的银行卡";
        ybkEntry.iconUrl = "https://img.example/channel/imglib/201907/upload_50d3b653ded27fc015ff62ec2bdcbf75.png";
        entries.add(ybkEntry);

        for (Entry iconInfo : entries) {
            AccountEntryView entryView = new AccountEntryView(this, iconInfo, getPrefs(), getImageManager());
            entryView.initView(tenPayInfo);
            entryView.setOnEntryClickListener(entryClickListener);
            com.tencent.mobileqq.activity.qwallet.utils.QWalletTools.setPressAlpha(entryView, 0.6F);

            entryContainer.addView(entryView);
            // Params are read after addView, once the container has given the view LinearLayout
            // params that this cast needs.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) entryView.getLayoutParams();
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = com.tencent.mobileqq.util.DisplayUtil.dpToPx(this, 65.0F);
            params.bottomMargin = com.tencent.mobileqq.util.DisplayUtil.dpToPx(this, 10.0F);
            params.leftMargin = params.rightMargin = com.tencent.mobileqq.util.DisplayUtil.dpToPx(this, 15.0F);
            entryView.setLayoutParams(params);
        }
        // ItemLaidoutCallback runs after the new views are laid out.
        entryContainer.post(new ItemLaidoutCallback(this));
    }

    public void refreshEntryViews(TenPayInfo tenpayInfo) {
        // Rebinds only entry views that report themselves special; the rest keep their first
        // binding. A null container does nothing.
        if (entryContainer != null) {
            for (int i = 0; i < entryContainer.getChildCount(); i++) {
                View entryView = entryContainer.getChildAt(i);
                if (entryView instanceof AccountEntryView) {
                    AccountEntryView icon = (AccountEntryView) entryView;
                    if (icon.isSpecialEntry()) {
                        icon.bind(tenpayInfo);
                    }
                }
            }
        }
    }

    public boolean isEntryChanged(Entry curEntry, Entry lastEntry) {
        // Either entry null counts as changed. Otherwise the checks run in order url, market,
        // text, type, icon URL and name, stopping at the first difference.
        boolean result = true;
        if ((curEntry != null) && (lastEntry != null)) {
            result = !isSameString(curEntry.url, lastEntry.url);
            if (!result) {
                result = isMarketChanged(curEntry.market, lastEntry.market);
            }
            if (!result) {
                result = isTextChanged(curEntry.text, lastEntry.text);
            }
            if (!result) {
                result = curEntry.type != lastEntry.type;
            }
            if (!result) {
                result = !isSameString(curEntry.iconUrl, lastEntry.iconUrl);
            }
            if (!result) {
                result = !isSameString(curEntry.entryName, lastEntry.entryName);
            }
        }
        return result;
    }

    public boolean isMarketChanged(Market curMarket, Market lastMarket) {
        // Both null means unchanged and exactly one null means changed; with both present the
        // type, then the URL, then the date range decide.
        boolean result = false;
        if ((curMarket != null) || (lastMarket != null)) {
            if ((curMarket != null) && (lastMarket != null)) {
                if (curMarket.type != lastMarket.type) {
                    result = true;
                } else if (!isSameString(curMarket.url, lastMarket.url)) {
                    result = true;
                } else {
                    result = isDateRangeChanged(curMarket.range, lastMarket.range);
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    protected boolean isSameString(String one, String another) {
        // Null-safe equality: two nulls match, one null does not, otherwise String.equals decides.
        boolean result = false;

        if ((one == null) && (another == null)) {
            result = true;

        } else if (((one != null) && (another == null)) || ((one == null) && (another != null))) {
            result = false;

        } else {
            result = one.equals(another);
        }

        return result;
    }

    public boolean isTextChanged(Text curText, Text lastText) {
        // One side null counts as changed only when the other side has a non-empty desc; null
        // against a Text with an empty desc stays unchanged.
        boolean result = false;

        if ((curText != null) || (lastText != null)) {
            // 只有lastText有文字描述 && curText没有 ->主动撤销
            if ((curText == null) && (lastText != null) && !TextUtils.isEmpty(lastText.desc)) {
                result = true;

                // 只有curText有文字描述 && lastText没有 ->主动配置
            } else if ((curText != null) && (lastText == null) && !TextUtils.isEmpty(curText.desc)) {
                result = true;

                // 双方都不为null
            } else if ((curText != null) && (lastText != null)) {
                // 文字描述是否变化
                if (!isSameString(curText.desc, lastText.desc)) {
                    result = true;

                } else {
                    // date range是否变化
                    result = isDateRangeChanged(curText.range, lastText.range);
                }
            }
        }

        return result;
    }

    public boolean isDateRangeChanged(DateRange curRange, DateRange lastRange) {
        // Both null is unchanged and one null is changed; otherwise begin, then end. Example:
        // ranges 10 to 20 and 10 to 25 match at begin but differ at end, so the result is true.
        boolean result = false;
        if ((curRange != null) || (lastRange != null)) {
            if ((curRange != null) && (lastRange != null)) {
                if (curRange.begin != lastRange.begin) {
                    result = true;
                } else if (curRange.end != lastRange.end) {
                    result = true;
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    protected void showAccountTip() {
        // Shown only when the title bar's back view exists, using the same toast offset.
        if (backText != null) {
            String tips = getString(R.string.wallet_account_tips);
            QQToast.makeText(this, tips, 0).show(toastOffset);
        }
    }

    public static String appendResultCode(String url, int resultCode) {
        // The separator depends on whether a ? is present: "a.html" with code 7 gives
        // "a.html?resultcode=7", while "a.html?x=1" gives "a.html?x=1&resultcode=7".
        int index = url.indexOf("?");
        if (index == -1) {
            url += "?resultcode=" + resultCode;
        } else {
            url += "&resultcode=" + resultCode;
        }
        return url;
    }

    private void openTransactionRecord() {
        String defaultUrl = "";
        // The URL stays empty when no answer arrived or it has no record URL.
        if (accountRsp != null && !TextUtils.isEmpty(accountRsp.transactionRecordUrl)) {
            defaultUrl = accountRsp.transactionRecordUrl;
        }
        Intent intent = new Intent(getOutActivity(), QQBrowserActivity.class);
        intent.putExtra("url", defaultUrl);
        intent.putExtra("leftViewText", getString(R.string.wallet_account));
        intent.putExtra("startOpenPageTime", System.currentTimeMillis());
        // A negative request code makes startActivityForResult act like startActivity, so no
        // result comes back.
        getOutActivity().startActivityForResult(intent, -1);
    }

    public void showBlueBelts(TenPayInfo tenPayInfo, GetAccountRsp rsp) {
        // Picks one source in order: the primary belt name and URL from tenPayInfo, then its
        // alternate pair, then the answer's belt list. A belt built from tenPayInfo gets type 5
        // and id -3; with no source the list stays empty and showBlueTips does nothing.
        ArrayList<LittleBlueBelt> belts = new ArrayList<LittleBlueBelt>();
        if (tenPayInfo != null && !TextUtils.isEmpty(tenPayInfo.beltName) && !TextUtils.isEmpty(tenPayInfo.beltUrl)) {
            LittleBlueBelt beltInfo = new LittleBlueBelt();
            beltInfo.type = 5;
            beltInfo.basic = new Basic();
            beltInfo.basic.name = tenPayInfo.beltName;
            beltInfo.basic.url = tenPayInfo.beltUrl;
            beltInfo.basic.id = -3;
            belts.add(beltInfo);
        } else if (tenPayInfo != null && !TextUtils.isEmpty(tenPayInfo.altBeltName) && !TextUtils.isEmpty(tenPayInfo.altBeltUrl)) {
            LittleBlueBelt beltInfo = new LittleBlueBelt();
            beltInfo.type = 5;
            beltInfo.basic = new Basic();
            beltInfo.basic.name = tenPayInfo.altBeltName;
            beltInfo.basic.url = tenPayInfo.altBeltUrl;
            beltInfo.basic.id = -3;
            belts.add(beltInfo);
        } else if (rsp != null && (rsp.vecBlueBelt != null)) {
            // The answer's own list is passed on, not a copy.
            belts = rsp.vecBlueBelt;
        }
        showBlueTips(belts);
    }

    protected void onGetConfig(GetAccountRsp data, boolean isNetOrg) {
        // Applies an account answer; isNetOrg is the inverse of onUIUpdate's isNetOut. With data
        // it updates the extra entry, the belts, the entry views when the list changed, and the
        // entry buttons. Then with isNetOrg false a missing status or an old enough stored update
        // time sends a network request and returns early; with isNetOrg true and data present the
        // current time is stored.
        if (QLog.isDevelopLevel()) {
            QLog.i("TestDorraRioIpc", 4, "QvipPayAccountActivity onGetConfig enter");
        }

        if (null != data) {
            if (QLog.isDevelopLevel()) {
                QLog.i("TestDorraRioIpc", 4, "QvipPayAccountActivity onGetConfig getData");
            }
            // The extra entry shows only when both its name and URL are set.
            if (!TextUtils.isEmpty(data.extralEntryName) && !TextUtils.isEmpty(data.extralEntryUrl)) {
                extralEntry.setContentDescription(data.extralEntryName);
                extralEntry.setVisibility(View.VISIBLE);
            } else {
                extralEntry.setVisibility(View.GONE);
            }

            accountRsp = data;
            accountReady = true;
            // 拿到`账户`的协议后，设置给蓝条来展示
            if (tenPayReady) {
                showBlueBelts(tenPayInfo, accountRsp);
            }
            if ((accountRsp.vecEntry != null) && (accountRsp.vecEntry.size() > 0)) {
                int entryCount = accountRsp.vecEntry.size();
                // Example: a previous list of 4 and a new list of 4 where only item 2 has a new
                // icon URL sets entriesChanged at i = 2; a list of 3 against 4 is changed without
                // comparing items.
                entriesChanged = false;
                if ((lastEntries != null) && (lastEntries.size() > 0)) {
                    if (entryCount == lastEntries.size()) {
                        for (int i = 0; i < entryCount; i++) {
                            if (isEntryChanged(accountRsp.vecEntry.get(i), lastEntries.get(i))) {
                                entriesChanged = true;
                                break;
                            }
                        }
                    } else {
                        entriesChanged = true;
                    }
                } else {
                    entriesChanged = true;
                }
                // Stores the answer's list itself, so the next answer is compared against it.
                lastEntries = accountRsp.vecEntry;

                if (entriesChanged) {
                    List<Entry> iconInfos = new ArrayList<Entry>();
                    // Reset before the loop, so when no type 3 entry comes the row and divider
                    // stay hidden.
                    redTextView.setVisibility(View.GONE);
                    sectionDivider.setVisibility(View.GONE);
                    for (int i = 0; i < entryCount; i++) {
                        Entry entry = accountRsp.vecEntry.get(i);
                        if (entry != null) {
                            int type = (int) entry.type;
                            if (!TextUtils.isEmpty(entry.entryName) && !TextUtils.isEmpty(entry.url)) {
                                // Type 3 fills the red text row; the divider between rows shows
                                // only if the extra entry is visible too.
                                if (type == 3) {
                                    redTextView.setText(entry.entryName);
                                    redTextView.setVisibility(View.VISIBLE);
                                    if (extralEntry.getVisibility() == View.VISIBLE) {
                                        sectionDivider.setVisibility(View.VISIBLE);
                                    }
                                    redTextView.setContentDescription(entry.entryName);
                                    // The dot shows for red-touch info, or else for a stored red
                                    // point still valid for this uin; only the second case sets
                                    // redPointShown.
                                    QWalletRedTouchInfo redPointData = com.dorrario.utils.DorraRioUtils.getEntryRedTouch(entry);
                                    if (redPointData != null) {
                                        redDot.setVisibility(View.VISIBLE);
                                    } else if (com.dorrario.utils.DorraRioUtils.isRedPointValid(getPrefs(), "is_account_business_redpoint_valid_", com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin(), entry.redPoint)) {
                                        redPointShown = true;
                                        redDot.setVisibility(View.VISIBLE);
                                    } else {
                                        redDot.setVisibility(View.GONE);
                                    }
                                    redTextView.setOnClickListener(new RedPointClickListener(this, entry, redPointData));
                                }
                                // 有图标的才添加到入口列表
                                if (type == 1 
                                		|| type == 4 
                                		|| type == 5
                                		|| type == 10) {
                                    // Types 1, 4, 5 and 10 become icons only when they have an
                                    // icon URL.
                                    if (!TextUtils.isEmpty(entry.iconUrl)) {
                                        iconInfos.add(entry);
                                    }
                                } else if(type == 6) {
                                	// Type 6 is kept as tipEntry and type 8 as promoEntry; neither
                                	// gets an icon view here.
                                	tipEntry = entry;
                                } else if(type == 8) {
                                	promoEntry = entry;
                                }
                            }

                            // Type 9 is checked outside the name and URL test, so a market entry
                            // needs neither.
                            if (type == 9) {
                                showMarketBanner(entry);
                            }
                        }
                    }
                    // The promo layout hides only when both the extra entry and the red row are
                    // gone.
                    if ((extralEntry.getVisibility() == View.GONE) && (redTextView.getVisibility() == View.GONE)) {
                        promoLayout.setVisibility(View.GONE);
                    } else {
                        promoLayout.setVisibility(View.VISIBLE);
                    }
                    showEntries(iconInfos);
                }
            }
            // Runs on every answer with data, even when the entry list did not change.
            loadEntryButtons();
        }

        // The last update time is stored per uin.
        String timeKey = "dorrario_account_update_time_" + com.dorrario.utils.DorraRioUtils.getAccountInfo().uin;
        long curTime = System.currentTimeMillis();
        if (!isNetOrg) {
            long updateTime = getPrefs().getLong(timeKey, 0);
            if (QLog.isDevelopLevel()) {
                QLog.i("TestDorraRioIpc", 4, "QvipPayAccountActivity onGetConfig curTime:" + curTime + " updateTime:" + updateTime);
            }
            if (accountRsp == null || accountRsp.status == null) {
                requestAccount(true);
                return;
            } else if (com.dorrario.utils.DorraRioUtils.isIntervalLongEnough(updateTime, curTime, accountRsp.status.refreshPeriod * 1000)) {
                com.dorrario.utils.DorraRioUtils.onReportLog("===== onGetConfig need to update after " + accountRsp.status.refreshPeriod + "ms =====");
                requestAccount(true);
                return;
            }
        }

        if (isNetOrg && (data != null)) {
            // commit writes the time synchronously.
            getPrefs().edit().putLong(timeKey, curTime).commit();
        }
    }

    private void showMarketBanner(Entry iconInfo) {
        Market market = iconInfo.market;
        // Shows only a type 5 market with a URL inside its valid date range; the view becomes
        // visible before the image arrives.
        if (market != null && com.dorrario.utils.DorraRioUtils.isInValidPeriod(market.range) && (market.type == 5) && !TextUtils.isEmpty(market.url)) {
            marketImage.setVisibility(View.VISIBLE);
            loadImage(market.url, new AccountIconCallback(this));
        }
    }

    public boolean onImageDownloaded(ImageView image, MainPageItem item) {
        // Sets the bitmap only when the activity is alive, a target view exists and the item
        // loaded with an icon, returning true; any other item is recycled and false returned. A
        // null item returns false with nothing done.
        boolean ret = false;
        if (item != null) {
            if (QLog.isColorLevel()) {
                QLog.i(logTag, 2, "onImageDownloaded url:" + item.name);
            }
            if (!isFinishing() && image != null) {
                if (item.loaded && (item.icon != null)) {
                    image.setImageBitmap(item.icon);
                    ret = true;
                } else {
                    item.recycle();
                    if (QLog.isColorLevel()) {
                        QLog.i(logTag, 2, "onImageDownloaded 3");
                    }
                }
            } else {
                if (QLog.isColorLevel()) {
                    QLog.i(logTag, 2, "onImageDownloaded 1");
                }
                item.recycle();
            }
        }
        return ret;
    }

    public void loadImage(String url, ItemCallback callback) {
        if (!TextUtils.isEmpty(url)) {
            ImageManager imageManager = com.dorrario.utils.DorraRioUtils.getImageManager(this);
            if (imageManager != null) {
                // Each load gets a fresh item named by its URL, carrying the given callback.
                MainPageItem item = new MainPageItem();
                item.callback = callback;
                item.name = url;
                item.checked = true;
                item.recyclable = true;
                imageManager.loadAsync(item);
            }
        }
    }

    private void loadEntryButtons() {
        // Only the first entry of the second list is used, and only with at least two buttons:
        // button 0 goes as the sub button and button 1 as the main one. accountRsp must be set,
        // which onGetConfig does before calling.
        List<Entry> entries = accountRsp.vecEntry2;
        if (entries != null && entries.size() > 0) {
            Entry entry = entries.get(0);
            if (entry.vecButton != null && entry.vecButton.size() >= 2) {
                Button subButton = entry.vecButton.get(0);
                Button mainButton = entry.vecButton.get(1);
                if (!TextUtils.isEmpty(entry.iconUrl)) {
                    loadImage(entry.iconUrl, new ApplyCardBannerCallback(this, subButton, mainButton, entry));
                }
            }
        }
    }

    private void fitImage(ImageView bannerView) {
        // Applies only on API 17 and below, to a drawable narrower than the screen, stretching it
        // to screen width with the same aspect ratio. Example: 360 by 120 on a 1080 px screen
        // becomes 1080 wide and 120 * 1080 / 360 = 360 high, drawn with FIT_XY.
        if ((bannerView != null) && (bannerView.getDrawable() != null) && (Build.VERSION.SDK_INT <= 17)) {
            Drawable drawable = bannerView.getDrawable();
            ViewGroup.LayoutParams params = bannerView.getLayoutParams();
            int screenWidth = ScreenUtils.getScreenWidth(this);
            if ((params != null) && (drawable.getIntrinsicHeight() > 0) && (drawable.getIntrinsicWidth() > 0) && (screenWidth > 0)) {
                if (drawable.getIntrinsicWidth() < screenWidth) {
                    params.width = screenWidth;
                    params.height = drawable.getIntrinsicHeight() * params.width / drawable.getIntrinsicWidth();
                    bannerView.setLayoutParams(params);
                    bannerView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }
        }
    }

    public void refreshOnUiThread() {
        // Posts RefreshCallback to the UI handler, so it may be called from any thread.
        ThreadManager.getUIHandlerV2().post(new RefreshCallback(this));
    }

    /**
     * With isNetOnly false the protocol may answer from cache. The first call names this activity
     * as the caller; later calls send with caller -1.
     */
    private void requestAccount(boolean isNetOnly) {
        // The head carries the app version, OS name, device model and session key.
        GetAccountReq req = new GetAccountReq();
        req.head = new Head();
        req.head.MQVersion = AppVersionUtil.getVersionName(getOutActivity());
        req.head.MQOS = "Android";
        req.head.phoneModel = android.os.Build.MODEL;
        req.head.skey = com.dorrario.utils.DorraRioUtils.getSKey();

        if (firstRequest == true) {
            accountProtocol.sendRequest(this, isNetOnly, null, new Object[] { req });
        } else {
        	accountProtocol.sendRequest(-1, isNetOnly, null, new Object[] { req });
        }
        firstRequest = false;
    }

    @Override
    public void onUIUpdate(int command, boolean success, boolean isNetOut, Object data) {
        // Any failed update shows the IPC error toast, whatever the command; only command 5 with a
        // GetAccountRsp payload is applied.
        if (!success) {
            showToast(R.string.wallet_ipc_error);
        } else {
            if (command == 5) {
                if (data instanceof GetAccountRsp) {
                    // isNetOut is negated into onGetConfig's isNetOrg.
                    onGetConfig((GetAccountRsp) data, !isNetOut);
                }
            }
        }
    }

    @Override
    public int getObserverId() {
        // Returns -1, the same caller value requestAccount passes after its first call.
        return -1;
    }

    private SpannableString buildAgreementText() {
        // Joins three strings colored grey, blue, grey, with the middle part also clickable
        // through AgreementSpan. Example: parts of length 5, 4 and 3 give grey 0 to 5, blue and
        // clickable 5 to 9, grey 9 to 12.
        String firstStr = getResources().getString(R.string.account_agreement_1);
        String agreementStr = getResources().getString(R.string.account_agreement_2);
        String secondStr = getResources().getString(R.string.account_agreement_3);
        String total = firstStr + agreementStr + secondStr;
        int firstColor = Color.parseColor("#a6a6a6");
        int secondColor = Color.parseColor("#00a5e0");
        SpannableString ss = new SpannableString(total);
        ss.setSpan(new ForegroundColorSpan(firstColor), 0, firstStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(secondColor), firstStr.length(), firstStr.length() + agreementStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(firstColor), firstStr.length() + agreementStr.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AgreementSpan(this), firstStr.length(), firstStr.length() + agreementStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public SharedPreferences getPrefs() {
        if (prefs == null) {
            // The instance is cached after the first call.
            prefs = getSharedPreferences("dorrario", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    protected ImageManager getImageManager() {
        return com.dorrario.utils.DorraRioUtils.getImageManager(this);
    }

    protected ExecutorService getExecutor() {
        // A missing pool, or one shut down in onDestroy, is replaced by a new two-thread pool.
        if (networkExecutor == null || networkExecutor.isShutdown()) {
            networkExecutor = Executors.newFixedThreadPool(2);
        }
        return networkExecutor;
    }

    private void setupScrollListener() {
        scrollView.setVerticalScrollBarEnabled(false);
        View topLayout = findViewById(R.id.top_layout_business_bar);
        scrollView.setOnScrollChangedListener(new ScrollLayoutListener(this, topLayout));
    }

    public void shrinkTextsToFit(float prefixWidth, TextView prefixText, float suffixWidth, TextView suffixText) {
        // Each text counts as the larger of its given minimum width and its measured width. While
        // their sum reaches the screen width less 40 px, both drop together by 1 dip starting from
        // 40, so the first step sets 39 dip; each loop measures at the new size. On a 1080 px
        // screen the loop stops once the sum is under 1040.
        if ((prefixText != null) && (suffixText != null)) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            CharSequence prefix = prefixText.getText();
            CharSequence suffix = suffixText.getText();
            if ((!TextUtils.isEmpty(prefix)) && (!TextUtils.isEmpty(suffix)) && (dm != null)) {
                int base = 40;
                while ((Math.max(prefixWidth, prefixText.getPaint().measureText(prefix.toString()))
                        + Math.max(suffixWidth, suffixText.getPaint().measureText(suffix.toString())))
                        >= (dm.widthPixels - 40)) {
                    --base;
                    prefixText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, base);
                    suffixText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, base);
                }
            }
        }
    }

    /**
     * Two-outcome callback: an error code with its message, or a result object.
     */
    public interface CallBack {
        void onError(int num, String error);

        void onSuccess(Object obj);
    }

    /**
     * The bank card detail panel (DorraRioBankDetailController) lies over the account content
     * while it shows: the content under it is hidden from accessibility until it closes.
     */
    public void onBankDetailShow() {
        if (scrollView != null) {
            scrollView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    public void onBankDetailDismiss() {
        if (scrollView != null) {
            scrollView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        }
    }

    // Accessors the screen's listener and callback pieces use.
    public static void openUrlAndReport(QvipPayAccountActivity activity, String url, String eventName) {
        activity.openUrlAndReport(url, eventName);
    }

    public static void fitImageOf(QvipPayAccountActivity activity, ImageView bannerView) {
        activity.fitImage(bannerView);
    }

    /**
     * Null before getOrCreateAdReceiver first runs and after onDestroy.
     */
    public static GdtAppReceiver getAdReceiver(QvipPayAccountActivity activity) {
        return activity.adReceiver;
    }

    public static LinearLayout getBalanceBar(QvipPayAccountActivity activity) {
        return activity.balanceBar;
    }

    public static TextView getBalanceText(QvipPayAccountActivity activity) {
        return activity.balanceText;
    }

    public static BindBankCard getBindBankCard(QvipPayAccountActivity activity) {
        return activity.bindBankCard;
    }

    public static View getBottomDivider(QvipPayAccountActivity activity) {
        return activity.bottomDivider;
    }

    public static LinearLayout getCardLayout(QvipPayAccountActivity activity) {
        return activity.cardLayout;
    }

    public static Handler getHandler(QvipPayAccountActivity activity) {
        return activity.handler;
    }

    public static ImageView getMarketImage(QvipPayAccountActivity activity) {
        return activity.marketImage;
    }

    public static LinearLayout getQbBar(QvipPayAccountActivity activity) {
        return activity.qbBar;
    }

    public static TextView getQbText(QvipPayAccountActivity activity) {
        return activity.qbText;
    }

    public static ImageView getRedDot(QvipPayAccountActivity activity) {
        return activity.redDot;
    }

    /**
     * Meaningful only after updateContentLayout found the content shorter than the scroll view;
     * otherwise it keeps its last value.
     */
    public static int getScrollOffset(QvipPayAccountActivity activity) {
        return activity.scrollOffset;
    }

    /**
     * Set together with scrollOffset, only when the content is shorter than the scroll view.
     */
    public static int getSpaceHeight(QvipPayAccountActivity activity) {
        return activity.spaceHeight;
    }

    public static boolean isBalanceRefreshed(QvipPayAccountActivity activity) {
        return activity.balanceRefreshed;
    }

    public static boolean isContentShorter(QvipPayAccountActivity activity) {
        return activity.contentShorter;
    }

    public static boolean isRedPointShown(QvipPayAccountActivity activity) {
        return activity.redPointShown;
    }

    /**
     * Returns the value it stored so callers can use it inside an expression.
     */
    public static boolean setBalanceRefreshed(QvipPayAccountActivity activity, boolean value) {
        activity.balanceRefreshed = value;
        return value;
    }
}
