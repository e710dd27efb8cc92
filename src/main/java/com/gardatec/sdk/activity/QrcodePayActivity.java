/*
 * Runs a payment-code screen as a small state machine: each PayState names one top-level view and
 * optional sub-views, switchState shows the matching views and updateStateViews restyles the
 * header, title and tab bar. Startup either reuses the session JSON from SessionCache or asks the
 * server for user info, and every network reply comes back through onRequestSuccess or
 * onRequestError keyed by its CGI name. Refresh replies store the token in CertUtil and the pay
 * types, token hash and code prefix in ChannelUtils; showQrcode then reads a token and combines it
 * with the selected pay-type index into the 18-character code on screen. A Timer fires
 * ActivityTimerTask every 60 seconds; onPause and resetPayView cancel it and set timerPaused, and
 * onResume or updateView build a new one. Tabs 1 to 4 pick the visible panel, with tab 2 showing a
 * receive QR image drawn from an auth code and the user's nickname.
 */
package com.gardatec.sdk.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorrario.R;
import com.tencent.mobileqq.activity.ForwardRecentActivity;
import com.tencent.mobileqq.activity.dorrario.TransactionActivity;
import com.gardatec.api.BankImageUtil;
import com.gardatec.api.MyKeyboardWindow;
import com.gardatec.api.TTSUtil;
import com.gardatec.enter.ChannelUtils;
import com.gardatec.ndk.CertUtil;
import com.gardatec.sdk.common.PreferenceStore;
import com.gardatec.sdk.callback.ResourceLoader;
import com.gardatec.sdk.callback.TaskExecutor;
import com.gardatec.sdk.device.DeviceUtil;
import com.gardatec.sdk.cgi.PayRequest;
import com.gardatec.sdk.util.CacheManager;
import com.gardatec.sdk.util.Constants;
import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.util.DrawableUtil;
import com.gardatec.sdk.util.LocalBroadcastHelper;
import com.gardatec.sdk.util.NoticeLoader;
import com.gardatec.sdk.util.SdkLog;
import com.gardatec.sdk.util.SessionCache;
import com.gardatec.sdk.util.StatReporter;
import com.gardatec.sdk.util.UserInfoFetcher;
import com.gardatec.sdk.view.GrayTipsLayout;
import com.gardatec.sdk.view.MyTextView;
import com.gardatec.sdk.view.OnPasswdInputListener;
import com.gardatec.sdk.view.PayTypeCard;
import com.gardatec.sdk.view.QrTransUserCard;
import com.gardatec.sdk.view.SixPasswdDialogEditText;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionSheetFactory;
import unnamed.ConfigTextProvider;
import unnamed.DialogThemeResolver;
import unnamed.DialogUtils;
import unnamed.ImageLoader;
import unnamed.PluginHelper;
import unnamed.WalletUtils;

/**
 * The activity also acts as its own click listener; onClick dispatches on view id, so every view
 * registered with setOnClickListener(this) needs a branch there.
 */
public class QrcodePayActivity extends NetBaseActivity implements View.OnClickListener {

    /**
     * Width and height in pixels that loadLogoBitmap scales the head image to before rounding it
     * for the centre of the receive QR.
     */
    public static int QR_SIZE = 240;
    /**
     * Request codes matched in onActivityResult; REQUEST_TRANSFER is used for the transfer screen
     * started from the outer activity.
     */
    public static int REQUEST_BIND_CARD = 1002;
    public static int REQUEST_RESET_PASS = 1003;
    public static int REQUEST_TRANSFER = 1100;

    /**
     * Each PayState carries a name for logging, the id of the top-level view to show and the
     * sub-view ids to show inside it; the two full-screen states share one view and pass null, so
     * switchState leaves the sub-views as they are.
     */
    static final PayState STATE_QRCODE_START_STATE = new PayState("STATE_QRCODE_START", R.id.nr, new int[]{R.id.nv});
    private static final PayState STATE_AUTH_STATE = new PayState("STATE_AUTH", R.id.nr, new int[]{R.id.nj});
    private static final PayState STATE_QRCODE_SHOW_STATE = new PayState("STATE_QRCODE_SHOW", R.id.nr, new int[]{R.id.nu});
    private static final PayState STATE_FULLSCREEN_QRCODE_STATE = new PayState("STATE_FULLSCREEN_QRCODE", R.id.nn, null);
    static final PayState STATE_FULLSCREEN_BAR_STATE = new PayState("STATE_FULLSCREEN_BAR", R.id.nn, null);

    /**
     * Colour resource ids; switchTabColors compares its topColor argument against these fields to
     * choose a gradient, a plain background or a solid colour, so callers must pass these fields
     * and not other ids with the same look.
     */
    static int colorGradientStart = R.color.u;
    static int colorGradientEnd = R.color.w;
    static int colorAccent = R.color.ae;
    static int colorPlain = R.color.y;
    static int colorText = R.color.ah;

    private ImageView qrcodeImage;
    private LinearLayout cardContainer;
    private LinearLayout cardList;
    private RelativeLayout detailsLayout;
    private TextView amountText;
    private TextView descText;

    private String amount;
    private String description;

    Dialog menuDialog;
    private ScrollView payTypeScroll;
    private TextView tipsText;
    private boolean hasBindCards;
    /**
     * Created on the first shareQrcode call and then reused for every later share.
     */
    private ForwardResultReceiver forwardCallback;

    MyKeyboardWindow keyboardWindow;
    EditText inputEdit;
    SixPasswdDialogEditText sixPasswdEdit;
    Button confirmButton;
    View authView;
    private Button forgetPassButton;
    TextView titleText;
    private TextView backText;
    LinearLayout payCodeLayout;
    ImageView qrcodeIcon;
    private TextView refreshText;
    MyTextView codeSegment1;
    MyTextView codeSegment2;
    MyTextView codeSegment3;
    MyTextView codeSegment4;
    MyTextView codeSegment5;
    ImageView fullscreenButton;

    /**
     * Certificate id loaded from the per-user "qrcode_pay_cid" setting; an empty value makes
     * hasCertOpened return false, and bindCertificate sets it after a successful open.
     */
    String payCid;

    /**
     * Token hash sent with refresh and cancel requests and replaced by the "token_md5" field of
     * every successful refresh reply.
     */
    private String tokenMd5;
    private GrayTipsLayout grayTips;
    /**
     * Base parameters for user-info requests, filled in initViews with trans_seq "0" and the login
     * skey.
     */
    private Map extraParams;
    private String defaultCardInfo;
    private TextView payTypeText;
    private RelativeLayout rootBackground;
    private Button openButton;
    ImageView fullscreenBarImage;
    ImageView fullscreenImage;
    View payTypeOverlay;
    private LinearLayout payTypeList;
    private ImageView bankIcon;
    private View menuButton;
    private View amountDialogView;
    private View amountTipView;
    Resources resources;
    private ViewGroup headerView;
    private TextView amountHintText;
    /**
     * Set after a successful bind-card result; the next successful user-info reply clears it and
     * either submits the stored password or switches to the password state.
     */
    private boolean passwdPending;
    /**
     * Loaded from "qrcode_bindcard_refresh"; while true, refreshQrCode sends silently, updateView
     * refreshes even when tokens remain, and one failed refresh only clears the flag instead of
     * showing a dialog.
     */
    private boolean needCertRefresh;

    /**
     * Selected tab, 1 to 4. switchState changes the top-level views only while it is 1, and
     * adjustBrightness raises brightness only for 1 or 2.
     */
    int tabType;

    EditText amountEdit;
    Button amountConfirmButton;
    private ViewGroup amountPanel;
    private ViewGroup extraPanel;
    LinearLayout tabBar;
    private ScrollView contentScroll;
    private FrameLayout contentFrame;
    private View startView;
    private LinearLayout merchantContainer;
    private View fullscreenView;
    private RelativeLayout groupReceiptsLayout;
    private LinearLayout exchangeLayout;
    private View inputPanel;
    private boolean hasMerchants;

    /**
     * Pipe-separated pay-type records, each an &-joined list of key=value pairs; parsePayTypes
     * turns it into JSON, and record i is selected by payTypeIndex i + 1.
     */
    protected String payTypes;
    /**
     * "0" means the balance; otherwise it holds one raw record copied from payTypes, which
     * restorePayType matches back to an index.
     */
    public String lastPayType;
    protected String balance;
    protected String tokenId;
    /**
     * The full code string last built by showQrcode; resetTabViews clears it when the tab changes.
     */
    protected String displayCode;
    /**
     * One-shot guard so resetPayView empties the transfer card list only the first time tab 2 is
     * opened.
     */
    boolean cardsCleared;
    /**
     * One-shot guard so handleAuthCode starts at most one nickname fetch for the life of the
     * activity.
     */
    boolean nickRequested;

    /**
     * Fires ActivityTimerTask after 60 seconds and then every 60 seconds. A cancelled Timer cannot
     * be scheduled again, so each restart builds a new one.
     */
    Timer refreshTimer;

    protected boolean paused;

    /**
     * Read from the "stateOnly" intent extra; 1 makes onCreate open the receive panel directly
     * with the tab bar hidden.
     */
    private int launchStateOnly = 0;
    private String entry = "";

    Bitmap previewBitmap = null;
    /**
     * Upper limit passed to QrcodeSettingActivity; onClick reloads it from CacheManager and uses
     * 10000000 when the cached value is zero or negative.
     */
    private long maxAmount = 100000000L;

    /**
     * Password returned by the bind-card screen, held until the next user-info success submits it
     * and sets this back to null.
     */
    private String password = null;

    /**
     * Two characters put in front of every displayed code; showQrcode's fixed substring ranges up
     * to index 18 assume a two-character prefix plus 16 digits.
     */
    private String codePrefix = "50";

    /**
     * Image drawn in the middle of the receive QR; applyLogo recycles the old bitmap before
     * replacing it.
     */
    private Bitmap logoBitmap = null;

    /**
     * Top-level views that switchState shows or hides by comparing each view's id with
     * PayState.viewId; filled in initViews.
     */
    List stateViews = new ArrayList<>();

    /**
     * Sub-views that switchState shows when their id is in PayState.subViewIds.
     */
    List stateSubViews = new ArrayList<>();

    /**
     * Null until the first switchState call, so reportEvent adds no prefix before then and
     * onCreate's state check is false.
     */
    private PayState currentState = null;

    private View.OnClickListener passwdClickListener = new ShowInputClickListener(this);

    protected TextWatcher passwdWatcher = new PasswdWatcher(this);

    protected OnPasswdInputListener passwdInputListener = new PasswdInputListenerImpl(this);

    /**
     * -1 means not resolved yet, 0 the balance and n of 1 or more the nth record in payTypes.
     * showQrcode adds it shifted left by 49 bits to the token, so index 2 adds 1125899906842624,
     * or 2^50.
     */
    public Long payTypeIndex = -1L;
    private BroadcastReceiver payReceiver = new PayResultReceiver(this);

    /**
     * True when the refresh timer was cancelled by onPause or resetPayView; onResume and
     * updateView build a new timer and clear it.
     */
    public boolean timerPaused = false;
    /**
     * False until updateView has run once; switchTab's case 1 calls updateView only while it is
     * false and otherwise just shows the start view again.
     */
    boolean viewReady = false;
    /**
     * Transfer cards still in progress, keyed by the reply's id field; a status of 3 removes the
     * entry, so a later reply with that key builds a new card.
     */
    private Map cardMap = new HashMap<>();

    /**
     * Receives head-image results; updateTransCard swaps in a fresh receiver bound to one card for
     * a single request and then puts this one back.
     */
    protected FaceResultReceiver resultHandler = new FaceResultReceiver(this, new Handler());

    /**
     * Tab and merchant entries filled by loadTabConfig; initMerchantList empties merchantList once
     * it has built the rows.
     */
    final List<TabConfigItem> tabList = new ArrayList<>();
    private final List<TabConfigItem> merchantList = new ArrayList<>();

    protected TextWatcher amountWatcher = new AmountWatcher(this);

    View.OnClickListener tabClickListener = new TabClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE stops screenshots and capture of the window while a payment code may be on
        // screen; resetPayView and resetTabViews clear it, and switchTab re-adds it for tab 1.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        viewReady = false;

        // The broadcast receiver registered here is unregistered in onDestroy; the field is then
        // nulled so it is unregistered only once.
        ImageLoader.registerCallback("qb_tenpay_pay_success_back_default",
                new BackDefaultCallback(this, null));
        LocalBroadcastHelper.getInstance(this).registerReceiver(payReceiver, new IntentFilter(
                Constants.ACTION_QRCODE_PAY));
        try {
            Settings.System.getInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The layout must be in place first, because every init step below uses findViewById.
        setContentView(R.layout.bh);

        // Order matters: preInit loads the tab and merchant config and the logo, initViews reads
        // the intent extras and finds keyboardWindow, and initPayViews then binds the six-digit
        // edit box to that keyboard. loadConstants runs last so payCid is loaded before the
        // user-info branch below checks for a certificate.
        preInit();

        initViews();

        initPayViews();

        initTransView();

        loadConstants();

        SdkLog.logInfo("" + payCid);
        // A cached session reply makes the user-info request unnecessary; its fields are copied
        // the same way as in the user-info branch of onRequestSuccess, and the session skey and
        // trans_seq are taken only when the cached skey is non-empty.
        JSONObject jo = SessionCache.getInstance().getCache(context);
        if (jo != null) {
            payTimeOffset = SessionCache.getInstance().getTimeOffset();
            bargainorTrueName = jo.optString("bargainor_true_name");
            descText2 = jo.optString("desc");
            totalFee = jo.optString("total_fee");
            creditcardType = jo.optString("creditcard_type");
            creditcardId = jo.optString("creditcard_id");
            purchaserTrueName = jo.optString("purchaser_true_name");
            userAttr = jo.optInt("user_attr");
            interfCacheVer = jo.optString("interf_cache_ver");
            certUser = jo.optInt("cert_user");
            balance = jo.optString("balance");
            String skey = jo.optString("skey");
            if (!TextUtils.isEmpty(skey)) {
                transSeq = jo.optInt("trans_seq");
                skeyValue = skey;
            }
            passwdPassFlag = jo.optString("pass_flag");
            jo.optJSONArray("bind_banks");
            String domain = jo.optString("domain_name");
            if (!TextUtils.isEmpty(domain)) {
                setDomainName(domain);
            }
        } else {
            // The silent request is used only when the code is already being shown and a
            // certificate exists; otherwise the normal request runs.
            if (currentState == STATE_QRCODE_SHOW_STATE && hasCertOpened()) {
                sendRequestSilently(Constants.CGI_USER_INFO, extraParams);
            } else {
                sendRequest(Constants.CGI_USER_INFO, extraParams);
            }
        }

        // SOFT_INPUT_ADJUST_NOTHING keeps the layout from resizing when an input method opens over
        // it; the mode is applied only on API 11 and later.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reported before any state is set, so the event name is just "show".
        reportEvent("show");
        // Direct entry to the receive tab: panels are hidden, the receive view is prepared and the
        // tab bar stays hidden because switchTabColors gets false. Pay-type items and merchants
        // are not built on this path.
        if (launchStateOnly == 1) {
            tabType = 2;
            hideAllPanels();
            resetPayView();
            adjustBrightness(true);
            inputPanel.setVisibility(View.VISIBLE);
            titleText.setText("");
            switchTabColors(colorGradientEnd, colorText, 1, false);
        } else {
            // Otherwise the tab bar and pay-type items are built later from a posted runnable, and
            // the merchant grid from the list that preInit loaded.
            initPayTypeItems();
            initMerchantList();
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Finds the header, the state views and the panels, wires their clicks to onClick and
        // reads the intent extras that onCreate checks next.
        SdkLog.logInfo("init ui...");
        resources = this.context.getResources();
        headerView = (ViewGroup) findViewById(R.id.og);
        DrawableUtil.initTitleBar(headerView, resources.getColor(colorGradientStart),
                1, "",
                resources.getString(R.string.gd),
                -1);
        TextView leftText = (TextView) headerView.findViewById(R.id.gj);

        titleText = (TextView) headerView.findViewById(R.id.gn);
        backText = (TextView) headerView.findViewById(R.id.gj);

        // Order of addition does not matter to switchState, which matches by view id; the three
        // sub-view ids below are the ones the PayState constants name.
        startView = findViewById(R.id.nr);
        stateViews.add(startView);
        fullscreenView = findViewById(R.id.nn);
        stateViews.add(fullscreenView);
        payTypeOverlay = findViewById(R.id.ns);
        stateViews.add(payTypeOverlay);
        keyboardWindow = (MyKeyboardWindow) findViewById(R.id.qj);
        stateViews.add(keyboardWindow);
        stateSubViews.add(findViewById(R.id.nv));
        stateSubViews.add(authView = findViewById(R.id.nj));
        stateSubViews.add(amountDialogView = findViewById(R.id.nu));

        // Clickable so a tap anywhere on the full-screen view reaches onClick, which goes back to
        // the code view.
        fullscreenView.setClickable(true);
        payTypeOverlay.setOnClickListener(this);
        fullscreenView.setOnClickListener(this);
        inputPanel = findViewById(R.id.nl);
        menuButton = amountDialogView.findViewById(R.id.da);
        amountHintText = (TextView) inputPanel.findViewById(R.id.os);
        amountTipView = inputPanel.findViewById(R.id.i);
        View shareButton = inputPanel.findViewById(R.id.oi);
        shareButton.setOnClickListener(this);
        amountHintText.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        findViewById(R.id.oj);
        leftText.setOnClickListener(this);

        payTypeScroll = (ScrollView) payTypeOverlay.findViewById(R.id.ol);
        rootBackground = (RelativeLayout) findViewById(R.id.nk);

        extraParams = new HashMap();
        extraParams.put("trans_seq", "0");
        extraParams.put("", uin);

        extraParams.put("skey", loginSkey);
        extraParams.put("skey_type", loginSkeyType);

        // Both extras are read here, before onCreate tests launchStateOnly; entry is later
        // compared with "4" in loadTipsText.
        launchStateOnly = getIntent().getIntExtra("stateOnly", 0);
        entry = getIntent().getStringExtra("entry");

        merchantContainer = (LinearLayout) findViewById(R.id.np);

        extraPanel = (ViewGroup) findViewById(R.id.tc);
        amountEdit = (EditText) findViewById(R.id.du);
        // The confirm button starts disabled; its onClick branch also checks that amountEdit is
        // not empty before starting the transfer.
        amountEdit.addTextChangedListener(amountWatcher);
        amountConfirmButton = (Button) findViewById(R.id.cb);
        amountConfirmButton.setOnClickListener(this);
        amountConfirmButton.setEnabled(false);
        amountPanel = (ViewGroup) findViewById(R.id.tb);

        groupReceiptsLayout = (RelativeLayout) amountPanel.findViewById(R.id.ob);
        groupReceiptsLayout.setOnClickListener(this);
        // Pressed-state selector: the normal rounded background, and a rounded R.color.n drawable
        // while the view is pressed.
        Drawable bgDrawable = DrawableUtil.createSelector(buildRoundBackground(2),
                DrawableUtil.createRoundDrawable(this.context, 2,
                        R.color.n, 5), android.R.attr.state_pressed);

        // setBackground exists only from API 16, so API 15 and older use the deprecated
        // setBackgroundDrawable; the same check recurs wherever a background is set.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            groupReceiptsLayout.setBackgroundDrawable(bgDrawable);
        } else {
            groupReceiptsLayout.setBackground(bgDrawable);
        }
        findViewById(R.id.ca).setOnClickListener(this);

        tabBar = (LinearLayout) findViewById(R.id.hl);
        contentScroll = (ScrollView) findViewById(R.id.nt);
        contentFrame = (FrameLayout) findViewById(R.id.nm);
    }

    public void initTransView() {
        // Finds the receive-panel views; the transfer card list stays hidden until updateTransCard
        // adds its first card.
        SdkLog.logInfo("init trans...");
        qrcodeImage = (ImageView) findViewById(R.id.sf);
        cardContainer = (LinearLayout) findViewById(R.id.sh);
        cardList = (LinearLayout) cardContainer.findViewById(R.id.je);
        cardContainer.setVisibility(View.GONE);
        detailsLayout = (RelativeLayout) findViewById(R.id.pm);
        detailsLayout.setOnClickListener(this);
        Drawable clickDrawable = DrawableUtil.createSelector(buildRoundBackground(2),
                DrawableUtil.createRoundDrawable(this.context, 2,
                        R.color.n, 5), android.R.attr.state_pressed);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            detailsLayout.setBackgroundDrawable(clickDrawable);
        } else {
            detailsLayout.setBackground(clickDrawable);
        }
        amountText = (TextView) findViewById(R.id.ir);
        descText = (TextView) findViewById(R.id.iw);
        tipsText = (TextView) findViewById(R.id.ok);
    }

    @Override
    protected int getPageType() {
        // Page type 0 is returned to the base activity.
        return 0;
    }

    /**
     * Prepares the receive panel for tab 2: it drops FLAG_SECURE, empties old transfer cards only
     * the first time, loads the tips text and requests a code. It also stops the payment-code
     * refresh timer and sets timerPaused, so onResume or the next updateView will build a new
     * timer.
     */
    private void resetPayView() {
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_SECURE);
        if (!cardsCleared) {
            cardList.removeAllViews();
            cardContainer.setVisibility(View.GONE);
            tipsText.setVisibility(View.VISIBLE);
            cardsCleared = true;
        }
        loadTipsText();
        requestPayCode();
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
            timerPaused = true;
        }
        updateAmountView();
    }

    private boolean hasCertOpened() {
        // An empty payCid returns false without asking CertUtil.
        return DisplayUtil.isEmpty(payCid) ? false : CertUtil.getInstance(context).hasCert(payCid);
    }

    /**
     * Chooses between the start page and the code page. With a certificate it restores the pay
     * type, shows a stored token if one is left (refreshing as well when needCertRefresh is set)
     * or otherwise requests new tokens. It then restarts the refresh timer if it was paused.
     */
    public void updateView() {
        SdkLog.logInfo("update view..." + launchStateOnly);
        viewReady = true;

        if (!hasCertOpened()) {
            SdkLog.logInfo("show open page...");
            switchState(STATE_QRCODE_START_STATE);
        } else {
            SdkLog.logInfo("qrcode opened, start to show...");
            switchState(STATE_QRCODE_SHOW_STATE);
            restorePayType();

            if (CertUtil.getInstance(this).getTokenCount(payCid) > 0) {
                showQrcode(true);
                if (needCertRefresh) {
                    refreshQrCode();
                }
            } else {
                refreshQrCode();
            }
            // showQrcode(true) may already have made a timer; this replaces it with a fresh one
            // only when timerPaused is set.
            if (timerPaused) {
                if (refreshTimer != null) {
                    refreshTimer.cancel();
                    refreshTimer.purge();
                    refreshTimer = null;
                }
                refreshTimer = new Timer();
                try {
                    refreshTimer.schedule(new ActivityTimerTask(this),
                            60000L, 60000L);
                    SdkLog.logInfo("timer schedule");
                } catch (Exception e) {
                    e.printStackTrace();
                    SdkLog.logInfo("qrcodepay exception:" + e.toString());
                } finally {
                    timerPaused = false;
                }
            }
        }
    }

    private void loadTipsText() {
        String tips;
        // Entry "4" picks a different config key; in both calls the second argument is the
        // built-in text handed to ConfigTextProvider alongside the key list.
        if (entry.equals("4")) {
            tips = ConfigTextProvider.getInstance().getText("qrcode", "打开微信扫一扫，即可转账至QQ",
                    new String[]{"wechat_tips"});
        } else {
            tips = ConfigTextProvider.getInstance().getText("qrcode", "无需加好友，扫一扫向我付钱",
                    new String[]{"tips"});
        }
        // The label is left unchanged when the provider returns an empty text.
        if (!DisplayUtil.isEmpty(tips)) {
            tipsText.setText(tips);
        }
    }

    public void initPayViews() {
        // Wires the open button, the code digits, the full-screen and refresh controls, the
        // pay-type selector and both password inputs. It relies on keyboardWindow already being
        // found by initViews.
        SdkLog.logInfo("init pay...");

        initGrayTips();

        openButton = (Button) findViewById(R.id.db);
        openButton.setOnClickListener(this);

        payCodeLayout = (LinearLayout) findViewById(R.id.ro);
        qrcodeIcon = (ImageView) findViewById(R.id.rm);
        qrcodeIcon.setClickable(true);
        qrcodeIcon.setOnClickListener(this);
        fullscreenBarImage = (ImageView) findViewById(R.id.rn);
        refreshText = (TextView) findViewById(R.id.rp);
        refreshText.setOnClickListener(this);
        codeSegment1 = (MyTextView) findViewById(R.id.rq);
        codeSegment2 = (MyTextView) findViewById(R.id.rr);
        codeSegment3 = (MyTextView) findViewById(R.id.rs);
        codeSegment4 = (MyTextView) findViewById(R.id.rt);
        codeSegment5 = (MyTextView) findViewById(R.id.ru);
        fullscreenButton = (ImageView) findViewById(R.id.nh);
        TTSUtil.setViewContentDescription(fullscreenButton,
                "");
        fullscreenButton.setClickable(true);
        fullscreenButton.setOnClickListener(this);
        fullscreenImage = (ImageView) findViewById(R.id.ni);
        payTypeText = (TextView) findViewById(R.id.cr);
        payTypeText.setClickable(true);
        payTypeText.setOnClickListener(this);
        bankIcon = (ImageView) findViewById(R.id.pn);
        exchangeLayout = (LinearLayout) findViewById(R.id.hm);
        exchangeLayout.setOnClickListener(this);
        payTypeList = (LinearLayout) findViewById(R.id.qv);
        ImageButton backButton = (ImageButton) findViewById(R.id.cy);
        backButton.setOnClickListener(this);

        inputEdit = (EditText) findViewById(R.id.ig);
        // Long-click is disabled on both password inputs, which blocks the copy and paste menu.
        inputEdit.setLongClickable(false);
        inputEdit.addTextChangedListener(passwdWatcher);
        forgetPassButton = (Button) findViewById(R.id.ec);
        forgetPassButton.setOnClickListener(this);

        sixPasswdEdit = (SixPasswdDialogEditText) findViewById(R.id.ot);
        sixPasswdEdit.setLongClickable(false);

        sixPasswdEdit.setOnPasswdInputListener(passwdInputListener);
        sixPasswdEdit.setOnClickListener(passwdClickListener);

        confirmButton = (Button) findViewById(R.id.ia);
        confirmButton.setOnClickListener(this);
        // The custom keyboard types into the six-digit box, not the plain password field.
        keyboardWindow.setInputEditText(sixPasswdEdit);
        keyboardWindow.setXMode(0);
    }

    private void initGrayTips() {
        // Time is measured only for the log line that reports how long loading the notices took.
        long t = System.currentTimeMillis();
        grayTips = (GrayTipsLayout) findViewById(R.id.nq);
        // Notices are loaded under the "qpay_notice" group for this user; the view becomes visible
        // only when it accepts at least one notice, and any failure leaves it hidden.
        if (grayTips != null) {
            grayTips.setType(1);
            try {
                List noticeList = NoticeLoader.loadNotices(this.context, uin,
                        "qpay_notice", "notice",
                        "paycode");
                if (noticeList != null && noticeList.size() > 0) {
                    if (grayTips.showNotices(noticeList, "qpay_notice", uin, this)) {
                        grayTips.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            SdkLog.logInfo("Qrcode initGrayTips duration ="
                    + (System.currentTimeMillis() - t));
        }
    }

    /**
     * 更改屏幕亮度
     */
    private void setScreenBrightness(float brightness) {
        SdkLog.logInfo("");
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Input uses a 0–255 scale and is clamped at 255, then divided to the window's 0–1
        // fraction: 204 gives 0.8. Passing -1 gives a negative value, which makes the window fall
        // back to the user's preferred brightness.
        if (brightness > 255) {
            brightness = 255;
        }
        lp.screenBrightness = brightness / 255;
        window.setAttributes(lp);
    }

    /**
     * 请求付款码
     */
    private void requestPayCode() {
        // A code with an amount is always requested fresh. Without an amount, a cached auth code
        // is used while its expire_time in milliseconds is still in the future; a parse error or
        // an expired entry falls through to a request.
        if (!TextUtils.isEmpty(amount)) {
            sendPayCodeRequest();
        } else {
            String cacheString = CacheManager.getAuthCodeCache(this, uin);
            if (!TextUtils.isEmpty(cacheString)) {
                try {
                    JSONObject jo = new JSONObject(cacheString);
                    long expireTime = jo.optLong("expire_time");
                    if (System.currentTimeMillis() < expireTime) {
                        handleAuthCode(jo.optString("auth_code"));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            sendPayCodeRequest();
        }
    }

    /**
     * Uses the session skey with type "0" and trans_seq when one exists, else the login skey and
     * its type. The same choice is repeated in every request builder below. The amount is sent in
     * fen and the description as "explain=<text>".
     */
    private void sendPayCodeRequest() {
        Map requestMap = new HashMap();
        if (TextUtils.isEmpty(skeyValue)) {
            requestMap.put("skey", loginSkey);
            requestMap.put("skey_type", loginSkeyType);
        } else {
            requestMap.put("skey", skeyValue);
            requestMap.put("skey_type", "0");
            requestMap.put("trans_seq", "" + transSeq);
        }
        requestMap.put("", uin);
        requestMap.put("type", "1");
        if (!TextUtils.isEmpty(amount)) {
            requestMap.put("trans_fee", DisplayUtil.amountToFen(amount));
        }
        if (!TextUtils.isEmpty(description)) {
            requestMap.put("extend", "explain=" + description);
        }
        sendRequest(Constants.CGI_AUTH_CODE, requestMap);
    }

    /**
     * Called with the code from the cache or from a reply. Drawing the QR needs the nickname; if
     * it is missing, the first call starts a single fetch whose callback keeps the code, and later
     * calls draw nothing until the nickname is set.
     */
    private void handleAuthCode(String code) {
        if (isFinishing()) {
            return;
        }
        if (code != null) {
            try {
                if (TextUtils.isEmpty(nickName)) {
                    if (!nickRequested) {
                        SdkLog.logInfo("getNickName fromIPC...");
                        UserInfoFetcher nfc = new UserInfoFetcher(
                                uiHandler, new NickCallback(this, code));
                        nickRequested = true;
                        nfc.getUserNick(
                                "", uin, 0, "");
                    }
                } else {
                    createQrcode(code);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even when code is null, so the amount and description labels always match the
        // current fields.
        updateAmountView();
    }

    private void updateAmountView() {
        SdkLog.logInfo("mAmount = " + amount);
        // Amount defaults to 0 when empty and is otherwise parsed as a float; the result is passed
        // to String.format for the amount label.
        Float fAmount = 0F;
        if (!TextUtils.isEmpty(amount)) {
            fAmount = Float.valueOf(amount);
        }
        StringBuffer amountBuffer = new StringBuffer(String.format("", fAmount));
        amountText.setText(amountBuffer);
        descText.setText(description);
        descText.setVisibility(
                TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        boolean setted = !TextUtils.isEmpty(amount);
        amountTipView.setVisibility(setted ? View.VISIBLE : View.GONE);
        amountHintText.setText(setted ? "" : "");
        TTSUtil.setViewContentDescription(amountHintText,
                setted ? "" : "");
    }

    /**
     * Returns a QR_SIZE square, rounded bitmap from the file, or null for an empty path, a missing
     * file, a failed decode or an OutOfMemoryError.
     */
    private Bitmap loadLogoBitmap(String path) {
        if (!TextUtils.isEmpty(path)) {
            if (!new File(path).exists()) {
                SdkLog.logInfo("error, the file path not exist : " + path);
            } else {
                try {
                    Bitmap head = BitmapFactory.decodeFile(path);
                    if (head != null) {
                        Bitmap headThumb = DisplayUtil.scaleBitmap(head, QR_SIZE, QR_SIZE);
                        return DisplayUtil.getRoundedBitmap(headThumb,
                                0, 0);
                    }
                } catch (OutOfMemoryError e) {
                }
            }
        }
        return null;
    }

    /**
     * For the user's own uin, the path is stored under "img_head_path" plus uin and the new bitmap
     * replaces logoBitmap after the old one is recycled. For any other uin, the image goes onto
     * the given card and that card is detached from resultHandler.
     */
    private void applyLogo(String path, QrTransUserCard card, String uin) {
        SdkLog.logInfo("path=" + path);
        try {
            Bitmap headBitmap = loadLogoBitmap(path);
            if (headBitmap != null) {
                SdkLog.logInfo("logo decode success...");
                if (this.uin.equals(uin)) {
                    PreferenceStore.put(this.context,
                            "img_head_path" + this.uin, path);
                    if (logoBitmap != null && !logoBitmap.isRecycled()) {
                        logoBitmap.recycle();
                    }
                    logoBitmap = headBitmap;
                } else {
                    if (card != null) {
                        card.setLogo(headBitmap);
                        resultHandler.setCard(null);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a head image with face type 1 and sub type 1; the result goes to whichever receiver
     * is in resultHandler at the moment of the call.
     */
    private void requestHeadImage(String uin) {
        Bundle bundle = new Bundle();
        bundle.putString("", uin);
        bundle.putInt("faceType", 1);
        bundle.putInt("subType", 1);
        DialogThemeResolver.request(1, resultHandler, bundle);
    }

    /**
     * Creates or updates the card for one incoming transfer reply. New cards go to the top of the
     * list and are tracked in cardMap unless status is 3; a tracked card that reaches status 3 is
     * removed, and status 3 also shows the details row.
     */
    public void updateTransCard(JSONObject jo) {
        String cardKey = jo.optString("");
        int status = jo.optInt("pay_status");
        QrTransUserCard card = (QrTransUserCard) cardMap.get(cardKey);
        if (card == null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            card = new QrTransUserCard(this.context);
            card.setTitle(jo.optString("from_name"));
            card.setPayStatus(status, jo.optString("pay_msg"));
            // The shared receiver is swapped out just for this request so the head image is
            // delivered to a receiver bound to this card, then restored for later requests.
            FaceResultReceiver handler = resultHandler;
            resultHandler = new FaceResultReceiver(this, new Handler());
            resultHandler.setCard(card);
            requestHeadImage(cardKey);
            resultHandler = handler;
            cardList.addView(card, 0, params);
            cardContainer.setVisibility(View.VISIBLE);
            if (status != 3) {
                cardMap.put(cardKey, card);
            }
        } else {
            card.setPayStatus(status, jo.optString("pay_msg"));
            if (status == 3) {
                cardMap.remove(cardKey);
            }
        }
        if (status == 3) {
            detailsLayout.setVisibility(View.VISIBLE);
        }
        // Statuses 1, 2 and 3 hide the tips line; any other status shows it again.
        if (status == 1 || status == 2 || status == 3) {
            tipsText.setVisibility(View.GONE);
        } else {
            tipsText.setVisibility(View.VISIBLE);
        }
        SdkLog.logInfo("initSelectView, END");
    }

    /**
     * Reads one token for payCid and builds the code as prefix, zero padding to 16 digits, then
     * token plus (payTypeIndex << 49). Token 123456789012 with index 0 and prefix "50" gives
     * "500000123456789012", shown as 5000 0012 3456 7890 12. When only one token is left it is
     * cleared after reading. A null token or a parse or substring exception triggers
     * refreshQrCode, and with no tokens the store for payCid is cleared and nothing is shown.
     */
    private void showQrcode(boolean bStartTimer) {
        if (isFinishing() || uiHandler == null) {
            return;
        }
        String codeStr = "";
        try {
            int certStatus = CertUtil.getInstance(this).getTokenCount(payCid);
            if (certStatus > 0) {
                String code = CertUtil.getInstance(this).getToken(payCid);
                if (certStatus == 1) {
                    CertUtil.getInstance(this).clearToken(payCid);
                }
                if (code != null) {
                    // The server is told to cancel the previous code before a new one goes on
                    // screen.
                    cancelQrCode();
                    long codeLong = Long.parseLong(code) + (payTypeIndex << 49);
                    StringBuffer codeBuffer = new StringBuffer();
                    codeBuffer.append(codePrefix);
                    codeStr = Long.toString(codeLong);
                    int zeroPad = 16 - codeStr.length();
                    for (int i = 0; i < zeroPad; i++) {
                        codeBuffer.append(0);
                    }
                    codeBuffer.append(codeStr);
                    codeStr = codeBuffer.toString();
                    displayCode = codeStr;
                    // Posted so it runs on the UI thread after the current layout pass.
                    qrcodeIcon.post(new RefreshPinRunnable(this));
                    String c =
                            codeStr.substring(
                                    0, 4);
                    codeSegment1.setText(c);
                    c =
                            codeStr.substring(
                                    4, 8);
                    codeSegment2.setText(c);
                    c =
                            codeStr.substring(
                                    8, 12);
                    codeSegment3.setText(c);
                    c =
                            codeStr.substring(
                                    12, 16);
                    codeSegment4.setText(c);
                    // The last segment takes characters 16 and 17; a shorter string throws here
                    // and the catch below requests new tokens instead.
                    c =
                            codeStr.substring(
                                    16, 18);
                    codeSegment5.setText(c);
                    if (uiHandler != null) {
                        uiHandler.postDelayed(new DelayedFocusRunnable(this), 300);
                    }
                    TTSUtil.setViewContentDescription(qrcodeIcon,
                            "");
                    // Restarting keeps the next automatic refresh a full 60 seconds after this
                    // code appeared.
                    if (bStartTimer) {
                        if (this.refreshTimer != null) {
                            this.refreshTimer.cancel();
                            this.refreshTimer = null;
                        }

                        this.refreshTimer = new Timer();
                        this.refreshTimer.schedule(new ActivityTimerTask(
                                this), 60000L, 60000L);
                    }
                } else {
                    refreshQrCode();
                }
            } else {
                CertUtil.getInstance(this).clearToken(payCid);
            }
        } catch (Exception e) {
            e.printStackTrace();
            refreshQrCode();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws a view into an RGB_565 bitmap filled with white first. A view with zero width and
     * height is measured and laid out at its natural size, and if it still has no size the method
     * returns null.
     */
    public Bitmap captureView(View view) {
        Bitmap resultBitmap = null;
        if (view.getWidth() + view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        int w = view.getWidth();
        int h = view.getHeight();
        if (w != 0 && h != 0) {
            resultBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            resultBitmap.eraseColor(-1);
            view.draw(new Canvas(resultBitmap));
        }
        return resultBitmap;
    }

    /**
     * Rebuilds the pay-type list: one card per record, where record i is index i + 1, followed by
     * the balance card inserted at position 0 as index 0. Only the card matching payTypeIndex gets
     * its arrow enabled, and each click listener carries its own index.
     */
    public void refreshPayTypes(JSONArray pta) {
        payTypeList.removeAllViews();
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        // 16 is Gravity.CENTER_VERTICAL.
        params.gravity = 16;

        if (pta != null) {
            int bankSize = pta.length();
            // Set whenever an array is passed in, including an empty one.
            hasBindCards = true;
            for (int i = 0; i < bankSize; i++) {
                JSONObject jo = pta.optJSONObject(i);
                PayTypeCard card = new PayTypeCard(this.context);
                card.setRightArrowIcon(R.drawable.s);
                String name = jo.optString("name");
                String cardType = jo.optString("card_type");
                card.setLogoImage(jo.optString("image_id"), false);
                if ("".equals(cardType)) {
                    name += "";
                } else {
                    name += "";
                }

                String tail = jo.optString("card_tail");
                if (!TextUtils.isEmpty(tail)) {
                    name += ("(" + tail + ")");
                }

                card.setTitle(name);

                if (i + 1 == payTypeIndex) {
                    card.setRightArrowIconEnable(true);
                } else {
                    card.setRightArrowIconEnable(false);
                }
                card.setOnClickListener(new PayTypeClickListener(
                        this, i + 1));
                payTypeList.addView(card, params);
            }
        }
        PayTypeCard card = new PayTypeCard(this.context);
        card.showAsBalance();
        card.setRightArrowIcon(R.drawable.s);
        card.setLogoId(R.drawable.h);
        card.setTitle(getBalanceText());
        if (0L == payTypeIndex) {
            card.setRightArrowIconEnable(true);
        } else {
            card.setRightArrowIconEnable(false);
        }
        card.setOnClickListener(new ResetPayTypeClickListener(this));
        payTypeList.addView(card, 0, params);

        SdkLog.logInfo("initSelectView, END");
        // Must run after all cards are added, because it counts the list's children.
        adjustPayListHeight();
    }

    private void adjustPayListHeight() {
        // Seven or more rows (the balance card plus six records) fix the scroll area at 333dp so
        // the sheet does not grow any taller.
        if (payTypeList.getChildCount() > 6) {
            ViewGroup.LayoutParams params = payTypeScroll.getLayoutParams();
            params.height = DisplayUtil.dip2px(
                    this, 333.0F);
            payTypeScroll.setLayoutParams(params);
        }
    }

    /**
     * Stores the choice both in settings and in lastPayType: "0" for the balance, otherwise the
     * raw record, so with payTypes "a|b|c" index 2 stores "b". It then rebuilds the list and
     * header and shows a new code, because the index is part of the code.
     */
    public void selectPayType(long index) {
        payTypeIndex = index;
        if (payTypeIndex == 0) {
            savePayType("0");
            lastPayType = "0";
        } else {
            String[] parts = payTypes.split("\\|");
            savePayType(parts[(int) (payTypeIndex - 1L)]);
            lastPayType = parts[(int) (payTypeIndex - 1L)];
        }

        JSONArray pta = parsePayTypes(payTypes);
        refreshPayTypes(pta);
        if (payTypeIndex == 0) {
            exchangeLayout.setVisibility(View.VISIBLE);
            payTypeText.setText(getString(R.string.x));
            bankIcon.setBackgroundResource(R.drawable.h);
        } else {
            JSONObject jo = pta.optJSONObject((int) (payTypeIndex - 1L));
            String name = jo.optString("name");
            if ("".equals(jo.optString("card_type"))) {
                name += "";
            } else {
                name += "";
            }

            String tail = jo.optString("card_tail");
            if (!TextUtils.isEmpty(tail)) {
                name += ("(" + tail + ")");
            }
            exchangeLayout.setVisibility(View.VISIBLE);
            payTypeText.setText(name);
            BankImageUtil.getInstance(this.context).setBankImage(jo.optString("image_id"),
                    bankIcon);
        }
        // A stored token is reused if one is left; otherwise new tokens are requested, and the
        // refresh reply shows the code.
        if (CertUtil.getInstance(this.context).getTokenCount(payCid) > 0) {
            showQrcode(true);
        } else {
            refreshQrCode();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SdkLog.logInfo("qrcodepay onResume");
        // Brightness is raised again on return, since onPause does not change it, and the timer
        // cancelled in onPause is rebuilt here.
        adjustBrightness(true);
        if (timerPaused) {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer.purge();
                refreshTimer = null;
            }
            refreshTimer = new Timer();
            try {
                refreshTimer.schedule(new ActivityTimerTask(this),
                        60000L, 60000L);
                SdkLog.logInfo("timer schedule");
            } catch (Exception e) {
                e.printStackTrace();
                SdkLog.logInfo("qrcodepay exception:" + e.toString());
            } finally {
                timerPaused = false;
            }
        }
    }

    /**
     * Opening raises brightness to 80% only on tabs 1 and 2; closing always goes back to the
     * system brightness.
     */
    private void adjustBrightness(boolean open) {
        try {
            if (open) {
                if (tabType == 1
                        || tabType == 2) {
                    setScreenBrightness(204F);
                }
            } else {
                setScreenBrightness(-1F);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The cancelled timer stays referenced; onResume cancels it again, drops it and builds a
        // new one because of timerPaused.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            timerPaused = true;
        }
    }

    @Override
    public void onDestroy() {
        // A code still on screen is cancelled on the server before the activity goes away.
        if (currentState == STATE_QRCODE_SHOW_STATE) {
            cancelQrCode();
        }
        if (payReceiver != null) {
            LocalBroadcastHelper.getInstance(this).unregisterReceiver(payReceiver);
            payReceiver = null;
        }
        // The receiver is released before super.onDestroy.
        resultHandler.onDestory();
        amountTipView.setVisibility(View.GONE);
        super.onDestroy();
    }

    private void loadConstants() {
        SdkLog.logInfo("load qr pay constant...");
        // ChannelUtils must be initialised with this user before reading, so every key below is
        // per user; the prefix falls back to "50" and the refresh flag to false.
        ChannelUtils.init(this.context, uin);
        payCid = ChannelUtils.getString(
                "qrcode_pay_cid", "");
        tokenMd5 = ChannelUtils.getString(
                "qrcode_pay_tokenmd5", "");
        payTypes = ChannelUtils.getString(
                "qrcode_pay_types", "");
        lastPayType = ChannelUtils.getString(
                "qrcode_last_pay", "");
        codePrefix = ChannelUtils.getString(
                "qrcode_code_prefix", "50");
        needCertRefresh = ChannelUtils.getBoolean(
                "qrcode_bindcard_refresh", false);
    }

    /**
     * Resolves payTypeIndex in order: "0" means balance, then a stored raw record matched against
     * payTypes, then the default card saved in the "qb_tenpay_pay_" preferences, then the first
     * record, and finally the balance. For a match in the loop, the last equal record wins. It
     * then rebuilds the list and the header.
     */
    private void restorePayType() {
        SdkLog.logInfo("mPayTypes=" + payTypes);
        SdkLog.logInfo("mQrPayType=" + lastPayType);

        if (payTypes != null) {
            if ("0".equals(lastPayType)) {
                payTypeIndex = 0L;
            } else if (!TextUtils.isEmpty(lastPayType)) {
                String[] parts = payTypes.split("\\|");
                for (int i = 0; i < parts.length; i++) {
                    if (lastPayType.equals(parts[i])) {
                        payTypeIndex = i + 1L;
                    }
                }
            }
            SdkLog.logInfo("mPayTypeIndex=" + payTypeIndex);
            if (payTypeIndex == -1L) {
                SharedPreferences sp = getSharedPreferences("qb_tenpay_pay_" + uin,
                        MODE_PRIVATE);
                int payType = sp.getInt("default_pay_type", -1);
                SdkLog.logInfo("payType=" + payType);
                // A saved default of 0 leaves the index unresolved, so the first-record fallback
                // below still applies.
                if (payType > -1) {
                    if (payType == 0) {
                        SdkLog.logInfo("payType=0");
                    } else {
                        defaultCardInfo = sp.getString("default_card_info", null);
                        SdkLog.logInfo("mDefaultCardInfo="
                                + defaultCardInfo);
                        if (defaultCardInfo != null) {
                            JSONArray array = parsePayTypes(payTypes);
                            String[] pts2 = payTypes.split("\\|");

                            // Only enabled records (disable of 0) are compared, by bank_type
                            // followed by card_tail: with default_card_info "25678", a record with
                            // bank_type 2 and card_tail 5678 matches.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jo = array.optJSONObject(i);
                                if (jo.optInt("disable") == 0) {
                                    String cardKey = jo.optString("bank_type")
                                            + jo.optString("card_tail");
                                    if (defaultCardInfo != null
                                            && defaultCardInfo.equals(cardKey)) {
                                        payTypeIndex = i + 1L;
                                        savePayType(pts2[i]);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            JSONArray pta = parsePayTypes(payTypes);

            // Still unresolved: the first record is chosen and saved if any exist, otherwise the
            // balance.
            if (payTypeIndex == -1L) {
                if (pta != null && pta.length() > 0) {
                    payTypeIndex = 1L;
                    getSharedPreferences("qb_tenpay_pay_" + uin,
                            MODE_PRIVATE);
                    savePayType(payTypes.split("\\|")[(int) (payTypeIndex - 1L)]);
                } else {
                    payTypeIndex = 0L;
                }
            }
            refreshPayTypes(pta);
            // The balance header is also used when the index points past the end of the parsed
            // list.
            if (payTypeIndex == 0 || (pta != null && pta.length() < payTypeIndex)) {
                exchangeLayout.setVisibility(View.VISIBLE);
                payTypeText.setText(getString(R.string.x));
                bankIcon.setBackgroundResource(R.drawable.h);
            } else {
                SdkLog.logInfo("array = " + pta);
                if (pta != null) {
                    JSONObject jo = pta.optJSONObject((int) (payTypeIndex - 1L));
                    String name = jo.optString("name");
                    if ("".equals(jo.optString("card_type"))) {
                        name += "";
                    } else {
                        name += "";
                    }

                    String tail = jo.optString("card_tail");
                    if (!TextUtils.isEmpty(tail)) {
                        name += ("(" + tail + ")");
                    }

                    exchangeLayout.setVisibility(View.VISIBLE);
                    payTypeText.setText(name);
                    BankImageUtil.getInstance(this.context).setBankImage(jo.optString("image_id"),
                            bankIcon);
                }
            }
        }
    }

    /**
     * Never returns null; an empty input gives an empty array. "name=Card&card_tail=12|x=1" gives
     * one object, because the second record has no name and is dropped. "k=a=b" keeps "a=b" as the
     * value, and an item with no "=" gets an empty value. An exception stops parsing and returns
     * what was built so far.
     */
    private JSONArray parsePayTypes(String joinedPayTypes) {
        SdkLog.logInfo("getPayTypeJSON, mPayTypes2=" + joinedPayTypes);
        JSONArray array = new JSONArray();
        try {
            if (!TextUtils.isEmpty(joinedPayTypes)) {
                String[] bankTypesArrays = joinedPayTypes.split("\\|");
                for (int i = 0; i < bankTypesArrays.length; i++) {
                    JSONObject jo = new JSONObject();
                    String[] items = bankTypesArrays[i].split("&");
                    for (int j = 0; j < items.length; j++) {
                        String[] nameValues = items[j].split("=");
                        if (nameValues.length > 2) {
                            StringBuffer value = new StringBuffer();
                            for (int k = 1; k < nameValues.length; k++) {
                                if (k > 1) {
                                    value.append("=");
                                }
                                value.append(nameValues[k]);
                            }
                            jo.put(nameValues[0], value.toString());
                        } else if (nameValues.length == 2) {
                            jo.put(nameValues[0], nameValues[1]);
                        } else if (nameValues.length == 1) {
                            jo.put(nameValues[0], "");
                        }
                    }
                    if (!TextUtils.isEmpty(jo.optString("name"))) {
                        array.put(jo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SdkLog.logInfo("getPayTypeJSON, array="
                + array.toString());
        return array;
    }

    @Override
    protected int getProcessFlag() {
        // Passed to StatReporter with every event and to PaySuccessActivity as "process_flag".
        return 132;
    }

    /**
     * Event names start with a prefix for the current state, such as "paycode.showpaycode." plus
     * the status; with no state set, only the status is sent.
     */
    protected void reportEvent(String status) {
        StringBuffer eventBuf = new StringBuffer();
        if (currentState == STATE_FULLSCREEN_BAR_STATE
                || currentState == STATE_FULLSCREEN_QRCODE_STATE) {
            eventBuf.append("paycode.barcode-full-screen.");
        } else if (currentState == STATE_QRCODE_SHOW_STATE) {
            eventBuf.append("paycode.showpaycode.");
        } else if (currentState == STATE_QRCODE_START_STATE) {
            eventBuf.append("paycode.guide.");
        } else if (currentState == STATE_AUTH_STATE) {
            eventBuf.append("paycode.turn-on-pwd.");
        }
        eventBuf.append(status);
        String event = eventBuf.toString();
        StatReporter.report(reportSource, uin, getProcessFlag(), event, reportChannel, totalFee, reportScene, reportExtra);
    }

    /**
     * Unlike reportEvent, the caller gives the full prefix and the state is ignored.
     */
    protected void reportEventWithExtra(String status, String extra) {
        StringBuffer eventBuf = new StringBuffer();
        eventBuf.append(status).append(extra);
        String event = eventBuf.toString();
        StatReporter.report(reportSource, uin, getProcessFlag(), event, reportChannel, totalFee, reportScene, reportExtra);
    }

    @Override
    public void onBackPressed() {
        // Back first steps inside the flow: password entry returns to the start page with its
        // input cleared, full screen returns to the code, and an open pay-type sheet is closed.
        // Only then does the activity finish.
        if (currentState == STATE_AUTH_STATE) {
            sixPasswdEdit.setText("");
            switchState(STATE_QRCODE_START_STATE);
        } else if (currentState == STATE_FULLSCREEN_BAR_STATE
                || currentState == STATE_FULLSCREEN_QRCODE_STATE) {
            switchState(STATE_QRCODE_SHOW_STATE);
        } else {
            if (payTypeOverlay.getVisibility() == View.VISIBLE) {
                payTypeOverlay.setVisibility(View.GONE);
            } else {
                reportEvent("keyback");
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onActivityResult(int req, int res, Intent data) {
        // Cancelled results are ignored for every request code.
        if (res == Activity.RESULT_OK) {
            if (req == REQUEST_BIND_CARD) {
                if (data != null) {
                    password = data.getStringExtra("password");
                    SdkLog.logWarning("bind success, password set");
                }
                // The password from the bind screen is submitted only once the user-info reply
                // comes back, so the request carries the latest session skey.
                passwdPending = true;
                sendRequest(Constants.CGI_USER_INFO, extraParams);
            } else if (req == REQUEST_RESET_PASS) {
                // After a reset, entry switches to the six-digit box, and focusing and clicking it
                // brings up its keyboard.
                inputEdit.setVisibility(View.GONE);
                sixPasswdEdit.setVisibility(View.VISIBLE);
                sixPasswdEdit.requestFocus();
                sixPasswdEdit.performClick();
                confirmButton.setVisibility(View.GONE);
            } else if (req == QrcodeSettingActivity.REQUEST_CODE) {
                if (data != null) {
                    amount = data.getStringExtra("amount");
                    description = data.getStringExtra("desc");
                    // A missing extra counts as cancelled, so the code is regenerated only when
                    // the setting screen explicitly says it was not cancelled.
                    boolean isCancel = data.getBooleanExtra("isCancel", true);
                    if (!isCancel) {
                        requestPayCode();
                    }
                    reportEvent("");
                }
            } else if (req == REQUEST_TRANSFER) {
                amountEdit.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gj) {
            onBackPressed();
        } else if (id == R.id.cy) {
            payTypeOverlay.setVisibility(View.GONE);
        } else if (id == R.id.nn) {
            // The full-screen drawable is removed on exit; it is a copy that onClick makes each
            // time full screen opens.
            fullscreenImage.setBackgroundDrawable(null);
            switchState(STATE_QRCODE_SHOW_STATE);
        } else if (id == R.id.rm || id == R.id.rp) {
            DialogUtils.showDialog(this.context, 230,
                    null, getString(R.string.gq), null, getString(R.string.fb),
                    new BarcodeClickListener(this), null);
        } else if (id == R.id.nh) {
            reportEvent("Qrcode");
            if (previewBitmap != null) {
                // A mutable copy is handed to the full-screen view, so that view never holds
                // previewBitmap itself.
                BitmapDrawable bd =
                        new BitmapDrawable(previewBitmap.copy(
                                previewBitmap.getConfig(), true));
                fullscreenImage.setBackgroundDrawable(bd);
            }
            switchState(STATE_FULLSCREEN_QRCODE_STATE);
        } else if (id == R.id.hm) {
            reportEvent("exchange");
            // The balance card title is refreshed before the sheet slides in.
            if (!TextUtils.isEmpty(balance)) {
                setCardTitle(getBalanceText());
            }

            payTypeOverlay.setVisibility(View.VISIBLE);
            payTypeOverlay.findViewById(R.id.bx).startAnimation(
                    AnimationUtils.loadAnimation(this.context, R.anim.c));

        } else if (id == R.id.ec) {
            Intent intent = new Intent(this,
                    ResetPassBridgeActivity.class);
            intent.putExtra("forget_pass", true);
            intent.putExtra("pass_flag", passwdPassFlag);
            startActivityForResult(intent, REQUEST_RESET_PASS);
        } else if (id == R.id.ia) {
            // Clearing the stored pay type lets restorePayType resolve it again from defaults once
            // the code is opened.
            savePayType(null);
            lastPayType = null;

            reportEvent("next");
            submitInputPassword();
        } else if (id == R.id.db) {
            reportEvent("");
            // User attributes other than 1 and 2 get a dialog that leads to binding a card; users
            // with 1 or 2 have their open status checked on the server.
            if (userAttr != 2 && userAttr != 1) {
                DialogUtils.showDialog(this.context, 230,
                        null, getString(R.string.ge),
                        getString(R.string.ak),
                        getString(R.string.gp),
                        new QrcodePayBindBankClickListener(this),
                        new EmptyClickListenerA(this));
                reportEventWithExtra("paycode.non-card.", "show");
            } else {
                checkOpenStatus();
            }
        } else if (id == R.id.da) {
            // LinkedHashMap keeps the menu items in the order they are added; the pause item
            // appears only while a code is shown.
            LinkedHashMap<String, Integer> items = new LinkedHashMap<String, Integer>();
            items.put("", 5);

            if (hasWearPay()) {
                items.put("", 5);
            }

            if (currentState == STATE_QRCODE_SHOW_STATE) {
                items.put("暂停使用付款码", 3);
            }
            menuDialog = ActionSheetFactory.create(this.context, getString(R.string.by),
                    items, new MenuItemClickListener(this, items), null);
            menuDialog.show();
        } else if (id == R.id.os) {
            String txt = amountHintText.getText().toString();
            if ("".equals(txt)) {
                reportEvent("record");
                maxAmount = CacheManager.getMaxAmount(this);
                // A zero or negative cached limit falls back to 10000000 before the setting screen
                // opens.
                if (maxAmount <= 0) {
                    maxAmount = 10000000L;
                }
                Intent intent = new Intent(this, QrcodeSettingActivity.class);
                intent.putExtra("amount", maxAmount);
                startActivityForResult(intent, QrcodeSettingActivity.REQUEST_CODE);
                reportEvent("set");
            } else if ("".equals(txt)) {
                description = "";
                amount = "";
                requestPayCode();
                reportEvent("clear");
            }
        } else if (id == R.id.oi) {
            LayoutInflater inflater = getLayoutInflater();
            Drawable drawable = qrcodeImage.getBackground();
            // Sharing needs a drawn bitmap; a ColorDrawable or no background at all means no QR
            // image has been drawn yet, and a toast is shown instead.
            if (drawable != null && (!(drawable instanceof ColorDrawable))) {
                Bitmap qrcodeBitmap = ((BitmapDrawable) drawable).getBitmap();
                DrawableUtil.showShareDialog(getOutActivity(), inflater,
                        rootBackground, qrcodeBitmap, amount, description, uiHandler);
            } else {
                DialogUtils.showToast(this.context, "");
            }
        } else if (id == R.id.j) {
        } else if (id == R.id.pm) {
            openDetailPage(0);
            reportEvent("details");
        } else if (id == R.id.ns) {
            onBackPressed();
        } else if (id == R.id.ob) {
            WalletUtils.openH5Page(getOutActivity(), "https://pay.example/groupreceipts/record.shtml?_wv=1027&_wvx=4&_vacf=qw", true, true);
        } else if (id == R.id.ca) {
            shareQrcode();
        } else if (id == R.id.cb) {
            // The text typed into amountEdit is passed to startTransActivity as the target
            // account.
            if (!TextUtils.isEmpty(amountEdit.getText())) {
                startTransActivity(amountEdit.getText().toString(), true);
            }
        }
    }

    /**
     * Starts the transfer input screen from the outer activity, passing the target inside a JSON
     * "extra_data" string as targetUin.
     */
    private void startTransActivity(String targetUin, boolean avoidInput) {
        SdkLog.logInfo("start trans activity uin = " + targetUin);
        Activity outActivity = getOutActivity();
        Intent intent = new Intent();
        intent.setClass(outActivity, TransactionActivity.class);
        intent.putExtra("tag", "transferInput");
        intent.putExtra("avoidInput", avoidInput);
        JSONObject extraData = new JSONObject();
        try {
            extraData.put("targetUin", targetUin);
            intent.putExtra("extra_data", extraData.toString());
            outActivity.startActivityForResult(intent, REQUEST_TRANSFER);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the user to confirm before the code is paused; StopClickListener handles the confirm
     * button.
     */
    final void confirmStop() {
        reportEvent("stop");
        DialogUtils.showDialog(this.context, 230, null,
                "", getString(R.string.ak),
                getString(R.string.gg),
                new StopClickListener(this),
                new EmptyClickListenerB(this));
    }

    /**
     * Watch payment counts as enabled when the per-user "qb_tenpay_wearpay_" preferences hold a
     * non-empty "wearpay_auth".
     */
    private boolean hasWearPay() {
        String authKey = getSharedPreferences("qb_tenpay_wearpay_" + uin,
                MODE_PRIVATE).getString("wearpay_auth", null);
        return !TextUtils.isEmpty(authKey);
    }

    /**
     * Stops the timer, clears the stored certificate id in settings and shows the start page. The
     * payCid field itself keeps its value.
     */
    final void returnToStart() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }
        clearCertId();
        switchState(STATE_QRCODE_START_STATE);
    }

    @Override
    protected List getHandledRetcodes() {
        // Return codes handed to the base class; "-1" and "59" are the ones onRequestError checks
        // for refresh and user-info failures.
        List exceptions = new ArrayList();
        exceptions.add("");
        exceptions.add("");
        exceptions.add("");
        exceptions.add("");
        exceptions.add("");
        exceptions.add("-1");
        exceptions.add("59");
        return exceptions;
    }

    @Override
    public void onRequestError(String funcType, JSONObject jo) {
        super.onRequestError(funcType, jo);
        // A failed open clears both password inputs so the user can type again.
        if (funcType.equals(Constants.CGI_OPEN_CODE)) {
            sixPasswdEdit.setInputText("");
            inputEdit.setText("");
        }
        String errCode = jo.optString("retcode");
        if ("".equals(errCode) || "".equals(errCode)
                || "".equals(errCode) || "".equals(errCode)) {
            DialogUtils.showDialog(this.context, 230,
                    null, "您需要重新开通付款码", getString(R.string.ak),
                    getString(R.string.go),
                    new RestartPayClickListener(this),
                    new ReturnToStartClickListener(this));
        } else if ("".equals(errCode)) {
            DialogUtils.showDialog(this.context, 230,
                    null, "您需要重新开通付款码", getString(R.string.ak),
                    getString(R.string.go),
                    new EmptyClickListenerC(this),
                    new EmptyClickListenerD(this));
        } else if (funcType.equals(Constants.CGI_CANCEL_CODE)) {
        } else if (Constants.CGI_REFRESH_CODE.equals(funcType)) {
            // During a forced refresh, the first failure only clears the flag; without the flag,
            // codes "-1" and "59" show a network dialog and report a used-up event.
            if (needCertRefresh) {
                needCertRefresh = false;
            } else if ("-1".equals(errCode) || "59".equals(errCode)) {
                DialogUtils.showDialog(this.context, 230,
                        null, "当前网络异常，无“码”可用，请重新连接网络后重试", getString(R.string.bz),
                        null, null,
                        new UsedUpConfirmListener(this));
                reportEventWithExtra("paycode.used-up.", "show");
            }
        } else if (funcType.equals(Constants.CGI_USER_INFO)) {
            // The dialog that ends in DismissAndFinishClickListener appears only for code "59"
            // while the code view is not current.
            if (!"-1".equals(errCode) && "59".equals(errCode)
                    && currentState != STATE_QRCODE_SHOW_STATE) {
                DialogUtils.showDialog(this.context, 230,
                        null, "", getString(R.string.bz),
                        null, null, new DismissAndFinishClickListener(this));
            }
        }
    }

    @Override
    public void onRequestSuccess(String funcType, JSONObject jo) {
        super.onRequestSuccess(funcType, jo);
        if (funcType.equals(Constants.CGI_AUTH_CODE)) {
            handleAuthCode(jo.optString("auth_code"));
            // Only codes without an amount are cached, matching requestPayCode, which reads the
            // cache only when no amount is set.
            if (TextUtils.isEmpty(amount))
            TaskExecutor.getInstance().execute(new ExpireTimeTask(this, jo));
        } else if (funcType.equals(Constants.CGI_OPEN_CODE)) {
            // The reply's certificate is imported; if the import fails, a toast is shown and the
            // box cleared, and if it works the code view opens and tokens are requested at once.
            if (!bindCertificate(jo)) {
                DialogUtils.showToastWithGravity(context, getString(R.string.az), 1);
                sixPasswdEdit.setInputText("");
            } else {
                titleText.setText(R.string.gd);
                switchState(STATE_QRCODE_SHOW_STATE);
                sixPasswdEdit.setInputText("");
                inputEdit.setText("");
                reportEvent("show");
                refreshQrCode();
                adjustBrightness(true);
            }
        } else if (funcType.equals(Constants.CGI_CLOSE_CODE)) {
            // After a close, the local certificate for payCid is removed before the tip dialog is
            // shown.
            CertUtil.getInstance(this.context).clearCert(payCid);
            showTipsDialog(getString(R.string.gh),
                    new ResetFlagOnDismissListener(this));
        } else if (funcType.equals(Constants.CGI_CHECK_OPEN)) {
            int openFlag = jo.optInt("open_flag");
            int reasonType = jo.optInt("reason_type");
            // A zero open_flag with reason type 1, 2 or 3 offers the bind-card dialog; other
            // reasons do nothing. A non-zero open_flag goes to password entry.
            if (openFlag == 0) {
                if (reasonType == 1 || reasonType == 2 || reasonType == 3) {
                    DialogUtils.showDialog(this.context,
                            230, null,
                            getString(R.string.ge),
                            getString(R.string.ak),
                            getString(R.string.gp),
                            new CreditDateErrorListener(this),
                            new CreditDateCancelListener(this));
                    reportEventWithExtra("paycode.non-card.", "show");
                }
            } else {
                switchState(STATE_AUTH_STATE);
                reportEvent("show");
            }
        } else if (funcType.equals(Constants.CGI_REFRESH_CODE)) {
            // A successful refresh persists the token hash, pay types, prefix and watch flag,
            // clears the forced-refresh flag and stores the new token. The index is reset to -1 so
            // restorePayType resolves it against the new pay-type list before the code is shown.
            needCertRefresh = false;
            tokenMd5 = jo.optString("token_md5");
            payTypes = jo.optString("pay_desc");
            codePrefix = jo.optString("code_prefix");
            int showIcon = jo.optInt("forbid_watch");
            ChannelUtils.init(this.context, uin);
            ChannelUtils.put(
                    "qrcode_bindcard_refresh", false);
            ChannelUtils.put(
                    "qrcode_pay_tokenmd5", tokenMd5);
            ChannelUtils.put(
                    "qrcode_pay_types", payTypes);
            ChannelUtils.put(
                    "qrcode_code_prefix", codePrefix);
            ChannelUtils.put(
                    "forbid_watch", showIcon);
            ChannelUtils.commit();
            CertUtil.getInstance(this.context).setToken(payCid,
                    jo.optString("token"));
            payTypeIndex = -1L;
            restorePayType();

            showQrcode(true);
        } else if (funcType.equals(Constants.CGI_USER_INFO)) {
            // The reply is cached with the current time so onCreate can skip the request next
            // time.
            SessionCache.getInstance().putCache(uin,
                    jo, System.currentTimeMillis());
            try {
                long serverTimeStamp = Long.parseLong(jo
                        .optString("time_stamp"));
                // Offset in seconds between server and device clocks: a server time of 1000 with a
                // device time of 990000 ms gives 10. A non-numeric value keeps the old offset.
                payTimeOffset = serverTimeStamp - System.currentTimeMillis() / 1000L;
            } catch (NumberFormatException e) {
                // keep the previous offset
            }

            bargainorTrueName = jo.optString("bargainor_true_name");
            descText2 = jo.optString("desc");
            totalFee = jo.optString("total_fee");
            creditcardId = jo.optString("creditcard_id");
            purchaserTrueName = jo.optString("purchaser_true_name");
            userAttr = jo.optInt("user_attr");
            interfCacheVer = jo.optString("interf_cache_ver");
            certUser = jo.optInt("cert_user");
            String skey = jo.optString("skey");
            if (!TextUtils.isEmpty(skey)) {
                skeyValue = skey;
                transSeq = jo.optInt("trans_seq");
                SdkLog.logWarning("transeq from dorrario is " + transSeq);

                // skey_expire is in seconds and becomes an absolute time in milliseconds: 7200
                // gives now plus 7200000. Zero skips saving.
                int skeyExpireOffset = jo.optInt("skey_expire");
                if (skeyExpireOffset != 0) {
                    skeyExpireTime = skeyExpireOffset * 1000L + System.currentTimeMillis();
                    saveSkey(skeyExpireTime, skeyValue, transSeq);
                }
            }
            passwdPassFlag = jo.optString("pass_flag");
            balance = jo.optString("balance");

            jo.optJSONArray("bind_banks");
            String domain = jo.optString("domain_name");
            if (!TextUtils.isEmpty(domain)) {
                setDomainName(domain);
            }
            // Finishes a pending bind-card flow: the stored password is submitted once and
            // dropped, and without one the password page opens.
            if (passwdPending) {
                passwdPending = false;
                if (password != null) {
                    submitPassword(password);
                    password = null;
                } else {
                    switchState(STATE_AUTH_STATE);
                    reportEvent("show");
                }
            }

            if ("0".equals(lastPayType)) {
                if (!TextUtils.isEmpty(balance)) {
                    setCardTitle(getBalanceText());
                }
                exchangeLayout.setVisibility(View.VISIBLE);
                payTypeText.setText(getString(R.string.x));
            }
        } else if (funcType.equals(Constants.CGI_PAY_GATE)) {
            try {
                long serverTimeStamp = Long.parseLong(jo
                        .optString("time_stamp"));
                payTimeOffset = serverTimeStamp - System.currentTimeMillis() / 1000L;
            } catch (NumberFormatException e) {
                // keep the previous offset
            }

            bargainorTrueName = jo.optString("bargainor_true_name");
            descText2 = jo.optString("desc");
            creditcardId = jo.optString("creditcard_id");
            purchaserTrueName = jo.optString("purchaser_true_name");
            userAttr = jo.optInt("user_attr");
            interfCacheVer = jo.optString("interf_cache_ver");
            certUser = jo.optInt("cert_user");
            String skey = jo.optString("skey");
            if (!TextUtils.isEmpty(skey)) {
                transSeq = jo.optInt("trans_seq");
                skeyValue = skey;
            }
            promotionFee = jo.optString("promotion_fee");
            discountType = jo.optString("discount_type");
            promotionFlag = jo.optString("promotion_flag");
            promotionName = jo.optString("promotion_name");
            promotionType = jo.optString("promotion_type");
            promotionId = jo.optString("promotion_id");
            promotionShow = jo.optString("promotion_show");
            // A promotion counts as matched only when flag, type and discount type are "1", "1"
            // and "2".
            promotionMatched = !TextUtils.isEmpty(promotionFlag)
                    && promotionFlag.equals("1")
                    && !TextUtils.isEmpty(promotionType)
                    && promotionType.equals("1") && !TextUtils.isEmpty(discountType)
                    && discountType.equals("2");
            // With no promotion or a matched promotion, total_fee is used for both the shown fee
            // and the raw fee; otherwise only the raw fee comes from total_fee.
            if ("0".equals(promotionFlag)) {
                totalFee = jo.optString("total_fee");
                totalFeeRaw = jo.optString("total_fee");
            } else if (promotionMatched) {
                totalFee = jo.optString("total_fee");
                totalFeeRaw = jo.optString("total_fee");
            } else {
                totalFeeRaw = jo.optString("total_fee");
                totalFee = jo.optString("");
            }
            serviceInfo = jo.optString("service_info");
            serviceId = jo.optString("service_id");
            bargainorId = jo.optString("bargainor_id");

            // With promotion flag "1", an empty or negative promotion_fee shows an error dialog
            // instead of opening the payment page.
            if (!TextUtils.isEmpty(promotionFlag) && promotionFlag.equals("1")) {
                if (TextUtils.isEmpty(promotionFee) || !(Double.parseDouble(promotionFee) >= 0)) {
                    String msg = getString(R.string.fm);
                    Bundle data = new Bundle();
                    JSONObject errMsg = new JSONObject();
                    try {
                        errMsg.put("err_msg", msg);
                    } catch (Exception e) {
                    }
                    data.putString("retmsg", errMsg.toString());
                    DialogUtils.showDialog(this.context, 230,
                            null, msg, getString(R.string.bz),
                            null, null, new PromotionErrorListener(this));
                } else {
                    try {
                        // The token id is added to the reply before it is passed on, so
                        // PayActivity gets it both inside the JSON and as its own extra.
                        jo.put("token_id", tokenId);
                        Intent intent = new Intent(this.context, PayActivity.class);
                        intent.putExtra("pay_gate", jo.toString());
                        intent.putExtra("token_id", tokenId);
                        intent.putExtra("isInner", true);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    jo.put("token_id", tokenId);
                    Intent intent = new Intent(this.context, PayActivity.class);
                    intent.putExtra("pay_gate", jo.toString());
                    intent.putExtra("token_id", tokenId);
                    intent.putExtra("isInner", true);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String domain = jo.optString("domain_name");
            if (!TextUtils.isEmpty(domain)) {
                setDomainName(domain);
            }

        } else if (funcType.equals(Constants.CGI_PAY_RESULT)) {
            try {
                bargainorTrueName = jo.optString("sp_name");
                descText2 = jo.optString("desc");
                String type = jo.optString("pay_type_desc");
                int bank = jo.optInt("bank_type");
                // Payment type 1 is the default; a type description or a non-zero bank type sets
                // 2, which goes to the success page as mSelectedPayType.
                int payType = 1;
                if (!TextUtils.isEmpty(type)) {
                    payTypeLabel = type;
                    payType = 2;
                } else if (bank == 0) {
                    payTypeLabel = "";
                } else {
                    payTypeLabel = jo.optString("bank_name");
                    payType = 2;
                }
                totalFee = jo.optString("total_fee");
                promotionFee = jo.optString("promotion_fee");
                promotionFlag = jo.optString("promotion_flag");
                promotionType = jo.optString("promotion_type");
                promotionResult = jo.optString("promotion_result");
                discountType = jo.optString("discount_type");
                serviceInfo = jo.optString("service_info");
                serviceId = jo.optString("service_id");
                bargainorId = jo.optString("bargainor_id");
                Intent intent = new Intent(this.context,
                        PaySuccessActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                String realFee = jo.optString("total_fee_a57");
                // The real total is passed on only when total_fee_a57 is neither empty nor zero,
                // and it then also replaces totalFeeRaw.
                if (!DisplayUtil.isEmptyOrZero(realFee)) {
                    intent.putExtra("real_total", realFee);
                    totalFeeRaw = realFee;
                }
                intent.putExtra("success", jo.toString());
                intent.putExtra("process_flag", getProcessFlag());
                intent.putExtra("iPayFrom", 8);
                intent.putExtra("bBindCard", hasBindCards);
                if (!"0".equals(balance)) {
                    intent.putExtra("bBalance", true);
                }
                intent.putExtra("isFriendPay", false);
                intent.putExtra("mSelectedPayType", payType);
                intent.putExtra("paySuccessPath", paySuccessPath);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Retitles the first PayTypeCard in the list, which refreshPayTypes always puts first as the
     * balance card.
     */
    public void setCardTitle(String tile) {
        if (this.payTypeList == null || TextUtils.isEmpty(tile)) {
            return;
        }
        int cnt = this.payTypeList.getChildCount();
        for (int i = 0; i < cnt; i++) {
            View child = payTypeList.getChildAt(i);
            if (child != null && (child instanceof PayTypeCard)) {
                ((PayTypeCard) child).setTitle(tile);
                break;
            }
        }
    }

    /**
     * Imports the certificate from the reply; only on success are payCid and the stored
     * "qrcode_pay_cid" updated.
     */
    private boolean bindCertificate(JSONObject jo) {
        String cid = jo.optString("");
        String token = jo.optString("");
        boolean passed = CertUtil.getInstance(this.context).importCert(cid, token);
        if (passed) {
            ChannelUtils.init(this.context, uin);
            payCid = cid;
            ChannelUtils.put(
                    "qrcode_pay_cid", cid);
            ChannelUtils.commit();
        }
        return passed;
    }

    /**
     * The password comes from the six-digit box when it is visible, else from the plain field.
     * Device details, the clock offset and the device uid from CertUtil go with it in the open
     * request.
     */
    private void submitInputPassword() {
        Map requestMap = new HashMap();

        if (TextUtils.isEmpty(skeyValue)) {
            requestMap.put("skey", loginSkey);
            requestMap.put("skey_type", loginSkeyType);
        } else {
            requestMap.put("skey", skeyValue);
            requestMap.put("skey_type", "0");
            requestMap.put("trans_seq", "" + transSeq);
        }
        requestMap.put("", uin);
        if (sixPasswdEdit.getVisibility() == View.VISIBLE) {
            requestMap.put("", sixPasswdEdit.getInputText());
        } else {
            requestMap.put("", inputEdit.getText().toString());
        }

        requestMap.put("device_id", DeviceUtil.getDeviceId(this.context));
        requestMap.put("device_type", DeviceUtil.getDeviceType(this.context));
        requestMap.put("device_name", DeviceUtil.getDeviceName(this.context));
        requestMap.put("app_version", "");
        requestMap.put("guid", Constants.GUID);
        requestMap.put("timestamp", "" + payTimeOffset);

        requestMap.put("",
                CertUtil.getInstance(this.context).getUid(uin));
        requestMap.put("", "1");
        sendRequest(Constants.CGI_OPEN_CODE, requestMap);
    }

    /**
     * Builds the same open request as submitInputPassword, using the password returned by the
     * bind-card screen.
     */
    private void submitPassword(String password2) {
        Map requestMap = new HashMap();

        if (TextUtils.isEmpty(skeyValue)) {
            requestMap.put("skey", loginSkey);
            requestMap.put("skey_type", loginSkeyType);
        } else {
            requestMap.put("skey", skeyValue);
            requestMap.put("skey_type", "0");
            requestMap.put("trans_seq", "" + transSeq);
        }
        requestMap.put("", uin);

        requestMap.put("", password2);

        requestMap.put("device_id", DeviceUtil.getDeviceId(this.context));
        requestMap.put("device_type", DeviceUtil.getDeviceType(this.context));
        requestMap.put("device_name", DeviceUtil.getDeviceName(this.context));
        requestMap.put("app_version", "");
        requestMap.put("guid", Constants.GUID);
        requestMap.put("timestamp", "" + payTimeOffset);

        requestMap.put("",
                CertUtil.getInstance(this.context).getUid(uin));
        requestMap.put("", "1");
        sendRequest(Constants.CGI_OPEN_CODE, requestMap);
    }

    /**
     * Sends a close request for payCid; its reply clears the local certificate in
     * onRequestSuccess. The random value is seeded from the current time.
     */
    final void requestCert() {
        Map requestMap = new HashMap();
        if (TextUtils.isEmpty(skeyValue)) {
            requestMap.put("skey", loginSkey);
            requestMap.put("skey_type", loginSkeyType);
        } else {
            requestMap.put("skey", skeyValue);
            requestMap.put("skey_type", "0");
            requestMap.put("trans_seq", "" + transSeq);
        }
        requestMap.put("", uin);

        requestMap.put("device_id", DeviceUtil.getDeviceId(this.context));
        requestMap.put("device_type", DeviceUtil.getDeviceType(this.context));
        requestMap.put("device_name", DeviceUtil.getDeviceName(this.context));
        requestMap.put("timestamp", "" + payTimeOffset);
        requestMap.put("guid", Constants.GUID);
        requestMap.put("", payCid);
        requestMap.put("random",
                Integer.toString(new Random(System.currentTimeMillis()).nextInt()));
        sendRequest(Constants.CGI_CLOSE_CODE, requestMap);
    }

    /**
     * Asks whether this user can open the payment code; the reply goes to the CGI_CHECK_OPEN
     * branch of onRequestSuccess.
     */
    private void checkOpenStatus() {
        Map requestMap = new HashMap();

        if (TextUtils.isEmpty(skeyValue)) {
            requestMap.put("skey", loginSkey);
            requestMap.put("skey_type", loginSkeyType);
        } else {
            requestMap.put("skey", skeyValue);
            requestMap.put("skey_type", "0");
            requestMap.put("trans_seq", "" + transSeq);
        }
        requestMap.put("", uin);

        sendRequest(Constants.CGI_CHECK_OPEN, requestMap);
    }

    /**
     * Returns without sending when there is no session skey and no login skey type. It asks for
     * new tokens for payCid, sent silently while a forced refresh is pending.
     */
    final void refreshQrCode() {
        if (TextUtils.isEmpty(skeyValue) && TextUtils.isEmpty(loginSkeyType)) {
            return;
        }
        Map requestMap = new HashMap();
        if (TextUtils.isEmpty(skeyValue)) {
            requestMap.put("skey", loginSkey);
            requestMap.put("skey_type", loginSkeyType);
        } else {
            requestMap.put("skey", skeyValue);
            requestMap.put("skey_type", "0");
            requestMap.put("trans_seq", "" + transSeq);
        }
        requestMap.put("", uin);
        requestMap.put("device_id", DeviceUtil.getDeviceId(this.context));
        requestMap.put("device_type", DeviceUtil.getDeviceType(this.context));
        requestMap.put("device_name", DeviceUtil.getDeviceName(this.context));
        requestMap.put("timestamp", "" + payTimeOffset);
        requestMap.put("guid", Constants.GUID);
        requestMap.put("", payCid);
        requestMap.put("token_md5", tokenMd5);

        requestMap.put("random",
                Integer.toString(new Random(System.currentTimeMillis()).nextInt()));
        if (needCertRefresh) {
            sendRequestSilently(Constants.CGI_REFRESH_CODE, requestMap);
        } else {
            sendRequest(Constants.CGI_REFRESH_CODE, requestMap);
        }
    }

    /**
     * Cancels the current code on the server, reporting how many tokens remain as "reserve". It
     * goes through PayRequest with the application context, so it can still be sent while the
     * activity is being destroyed.
     */
    private void cancelQrCode() {
        if (TextUtils.isEmpty(skeyValue) && TextUtils.isEmpty(loginSkeyType)) {
            return;
        }
        Map requestMap = new HashMap();
        if (TextUtils.isEmpty(skeyValue)) {
            requestMap.put("skey", loginSkey);
            requestMap.put("skey_type", loginSkeyType);
        } else {
            requestMap.put("skey", skeyValue);
            requestMap.put("skey_type", "0");
            requestMap.put("trans_seq", "" + transSeq);
        }
        requestMap.put("", uin);
        requestMap.put("device_id", DeviceUtil.getDeviceId(this.context));
        requestMap.put("device_type", DeviceUtil.getDeviceType(this.context));
        requestMap.put("device_name", DeviceUtil.getDeviceName(this.context));
        requestMap.put("timestamp", "" + payTimeOffset);
        requestMap.put("guid", Constants.GUID);
        requestMap.put("token_md5", tokenMd5);
        int count = CertUtil.getInstance(this.context).getTokenCount(payCid);
        requestMap.put("reserve", "" + count);
        new PayRequest().sendRequest(getApplicationContext(), Constants.CGI_CANCEL_CODE,
                requestMap, reportChannel, Integer.toString(reportScene), uin, true, uiHandler,
                reportSource);
    }

    /**
     * Writes the chosen pay type under "qrcode_last_pay" for this user; null is also written,
     * which clears the choice.
     */
    private void savePayType(String qrPayType) {
        ChannelUtils.init(this.context, uin);
        ChannelUtils.put(
                "qrcode_last_pay", qrPayType);
        ChannelUtils.commit();
    }

    /**
     * Empties the stored certificate id so the next loadConstants sees no certificate.
     */
    final void clearCertId() {
        ChannelUtils.init(this.context, uin);
        ChannelUtils.put(
                "qrcode_pay_cid", "");
        ChannelUtils.commit();
    }

    /**
     * Loads tabs and merchants from the plugin's "qrcode" JSON. A bad entry stops parsing but
     * keeps what was already read. If no loaded tab is enabled, the list is replaced with the four
     * default tabs of types 1 to 4.
     */
    private void loadTabConfig() {
        tabList.clear();
        merchantList.clear();
        String config = PluginHelper.queryPluginData("qrcode");
        SdkLog.logInfo("config = " + config);
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject jo = new JSONObject(config);
                final JSONArray ja = jo.optJSONArray("qr_tabbar_list");
                if (ja != null) {
                    for (int i = 0; i< ja.length(); i++) {
                        JSONObject item = (JSONObject) ja.get(i);
                        tabList.add(new TabConfigItem(item.optInt(""),
                                item.optInt("type"),
                                item.optString("title"),
                                item.optString(""),
                                item.optString("link")));
                    }
                }
                JSONArray merchantArray = jo.optJSONArray("qr_merchant_list");
                if (merchantArray != null) {
                    for (int i = 0; i< merchantArray.length(); i++) {
                        JSONObject item = (JSONObject) merchantArray.get(i);
                        merchantList.add(new TabConfigItem(item.optString("title"),
                                item.optString("")));
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        boolean hasValidTab = false;
        for (TabConfigItem tab : tabList) {
            hasValidTab |= tab.isEnabled();
        }

        if (!hasValidTab) {
            tabList.clear();
        }

        if (tabList.size() == 0) {
            tabList.add(new TabConfigItem(1, ""));
            tabList.add(new TabConfigItem(2, ""));
            tabList.add(new TabConfigItem(3, ""));
            tabList.add(new TabConfigItem(4, ""));
        }
    }

    /**
     * The state is stored first because updateStateViews reads currentState. Top-level views
     * change only on tab 1, and a state with null sub-view ids leaves the sub-views as they were.
     */
    private void switchState(PayState state) {
        currentState = state;
        SdkLog.logInfo("current state = " + currentState.name + "mTabType:" + tabType);

        if (tabType == 1) {
            for (View v : (List<View>) stateViews) {
                v.setVisibility(state.viewId == v.getId() ? View.VISIBLE : View.GONE);
            }
        }

        if (state.subViewIds != null) {
            for (View v : (List<View>) stateSubViews) {
                v.setVisibility(DisplayUtil.containsId(state.subViewIds, v.getId())
                        ? View.VISIBLE : View.GONE);
            }
        }
        updateStateViews();
    }

    private void updateStateViews() {
        // The menu button is shown only with a code on screen, and the merchant grid only on the
        // start and code pages.
        menuButton.setVisibility(currentState == STATE_QRCODE_SHOW_STATE
                ? View.VISIBLE : View.GONE);
        merchantContainer.setVisibility(View.GONE);

        if (currentState == STATE_QRCODE_START_STATE) {
            titleText.setText("");
            reportEvent("show");
            merchantContainer.setVisibility(View.VISIBLE);
            switchTabColors(colorGradientStart, colorText, 1, true);
        } else if (currentState == STATE_QRCODE_SHOW_STATE) {
            titleText.setText("");
            merchantContainer.setVisibility(View.VISIBLE);
            switchTabColors(colorGradientStart, colorText, 1, true);
        } else if (currentState == STATE_FULLSCREEN_BAR_STATE
                || currentState == STATE_FULLSCREEN_QRCODE_STATE) {
            // Full-screen states show either the barcode image or the QR image, never both.
            fullscreenBarImage.setVisibility(currentState == STATE_FULLSCREEN_BAR_STATE
                    ? View.VISIBLE : View.GONE);
            fullscreenImage.setVisibility(currentState != STATE_FULLSCREEN_BAR_STATE
                    ? View.VISIBLE : View.GONE);
            switchTabColors(colorAccent, colorAccent, 1, false);
        } else if (currentState == STATE_AUTH_STATE) {
            // Pass flag "2" uses the six-digit box with no confirm button; any other value uses
            // the plain field and keeps the button.
            inputEdit.setVisibility(
                    "2".equals(passwdPassFlag) ? View.GONE
                            : View.VISIBLE);
            sixPasswdEdit.setVisibility(
                    "2".equals(passwdPassFlag) ? View.VISIBLE
                            : View.GONE);
            if ("2".equals(passwdPassFlag)) {
                confirmButton.setVisibility(View.GONE);
            }

            // Focusing and clicking the six-digit box opens the custom keyboard, and the system
            // keyboard for the plain field is hidden.
            sixPasswdEdit.requestFocus();
            sixPasswdEdit.performClick();
            DisplayUtil.hideSoftInput(uiHandler, inputEdit);
            switchTabColors(colorPlain, colorAccent, 0, false);
            titleText.setText(R.string.gf);
            titleText.setTextColor(resources.getColor(R.color.e));
            backText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.g, 0, 0, 0);
        }
    }

    /**
     * The two gradient colours get fixed top-left to bottom-right gradients, and any other
     * topColor is used as a solid colour. colorPlain removes the content padding and rounding;
     * every other colour adds 12.5dp side padding and a rounded accent background. Mode 1 gives an
     * accent title and the light back arrow, any other mode the dark ones.
     */
    private void switchTabColors(int topColor, int tabColor, int mode, boolean tabVisible) {
        if (topColor == colorGradientStart) {
            GradientDrawable drawable = new GradientDrawable(
                    GradientDrawable.Orientation.TL_BR, new int[]{
                    getResources().getColor(R.color.u),
                    getResources().getColor(R.color.t)});
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                rootBackground.setBackgroundDrawable(drawable);
            } else {
                rootBackground.setBackground(drawable);
            }
        } else if (topColor == colorGradientEnd) {
            GradientDrawable drawable = new GradientDrawable(
                    GradientDrawable.Orientation.TL_BR, new int[]{
                    getResources().getColor(R.color.w),
                    getResources().getColor(R.color.v)});
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                rootBackground.setBackgroundDrawable(drawable);
            } else {
                rootBackground.setBackground(drawable);
            }
        } else {
            rootBackground.setBackgroundColor(resources.getColor(topColor));
        }
        if (topColor == colorPlain) {
            contentFrame.setPadding(0, 0, 0, 0);
            GradientDrawable versionBackground = DrawableUtil.createRoundDrawable(
                    this.context, 3, colorPlain, 0);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                contentScroll.setBackgroundDrawable(versionBackground);
            } else {
                contentScroll.setBackground(versionBackground);
            }
        } else {
            contentFrame.setPadding(DisplayUtil.dip2px(
                    this.context, 12.5F),
                    0, DisplayUtil.dip2px(
                            this.context, 12.5F), 0);

            GradientDrawable versionBackground = DrawableUtil.createRoundDrawable(
                    this.context, 3, colorAccent, 5);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                contentScroll.setBackgroundDrawable(versionBackground);
            } else {
                contentScroll.setBackground(versionBackground);
            }
        }

        headerView.setBackgroundColor(resources.getColor(tabColor));
        if (mode == 1) {
            titleText.setTextColor(resources.getColor(colorAccent));
            backText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.bv, 0, 0, 0);
        } else {
            titleText.setTextColor(resources.getColor(R.color.e));
            backText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.f, 0, 0, 0);
        }
        // The back text's left margin is reset to 12.5dp only when it sits in a RelativeLayout.
        ViewGroup.LayoutParams params = backText.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).leftMargin = DisplayUtil.dip2px(
                    this, 12.5F);
            backText.setLayoutParams(params);
        }
        tabBar.setVisibility(tabVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing when the tab is already selected. Otherwise it hides every panel, highlights
     * the given tab and opens that tab's panel with its brightness. Only tab 1 adds FLAG_SECURE
     * back, and the first visit to tab 1 runs updateView.
     */
    private void switchTab(View tab, int index) {
        if (tabType != index) {
            tabType = index;

            resetTabViews();
            if (tab != null) {
                if (tab.findViewById(R.id.sk) != null
                        && tab.findViewById(R.id.go) != null) {
                    ((TextView) tab.findViewById(R.id.sk)).setSelected(true);
                    ((ImageView) tab.findViewById(R.id.go)).setAlpha(1F);
                }
            }
            switch (index) {
                case 1:
                    switchTabColors(colorGradientStart, colorText, 1, true);
                    if (!viewReady) {
                        updateView();
                    } else {
                        startView.setVisibility(View.VISIBLE);
                    }
                    getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_SECURE);
                    adjustBrightness(true);
                    break;

                case 2:
                    switchTabColors(colorGradientEnd, colorText, 1, true);
                    inputPanel.setVisibility(View.VISIBLE);
                    resetPayView();
                    adjustBrightness(true);
                    break;

                case 3:
                    switchTabColors(colorGradientEnd, colorText, 1, true);
                    amountPanel.setVisibility(View.VISIBLE);
                    adjustBrightness(false);
                    break;

                case 4:
                    switchTabColors(colorGradientStart, colorText, 1, true);
                    extraPanel.setVisibility(View.VISIBLE);
                    adjustBrightness(false);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Dims every tab icon to 70% and unselects its label; it also forgets the shown code and drops
     * FLAG_SECURE until tab 1 adds it again.
     */
    private void resetTabViews() {
        hideAllPanels();
        int cnt = tabBar.getChildCount();
        for (int i = 0; i < cnt; i++) {
            View tabView = tabBar.getChildAt(i);
            ((ImageView) tabView.findViewById(R.id.go)).setAlpha(.7F);
            ((TextView) tabView.findViewById(R.id.sk)).setSelected(false);
        }
        displayCode = null;
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Hides every panel and overlay, including the keyboard, so the caller can show just one.
     */
    private void hideAllPanels() {
        startView.setVisibility(View.GONE);
        inputPanel.setVisibility(View.GONE);
        amountPanel.setVisibility(View.GONE);
        extraPanel.setVisibility(View.GONE);
        fullscreenView.setVisibility(View.GONE);
        payTypeOverlay.setVisibility(View.GONE);
        keyboardWindow.setVisibility(View.GONE);
    }

    /**
     * Posted to the tab bar so the runnable runs on the UI thread once the bar is attached.
     */
    private void initPayTypeItems() {
        SdkLog.logInfo("init choose items...");
        tabBar.post(new InitChooseRunnable(this));
    }

    /**
     * Loads the tab and merchant config and the logo before the views are built. With no saved
     * path, a built-in image is used and the user's head image is requested.
     */
    private void preInit() {
        SdkLog.logInfo("pre Init logic...");
        loadTabConfig();

        String path = (String) PreferenceStore.get(this.context,
                "img_head_path" + uin, "");
        SdkLog.logInfo("logo path = " + path);
        if (TextUtils.isEmpty(path)) {
            logoBitmap = BitmapFactory.decodeResource(
                    getResources(), R.drawable.as);
            requestHeadImage(uin);
        } else {
            logoBitmap = loadLogoBitmap(path);
        }
    }

    /**
     * Rounded accent background; the argument is passed through as the drawable type.
     */
    private GradientDrawable buildRoundBackground(int background) {
        return DrawableUtil.createRoundDrawable(this.context, background, colorAccent, 5);
    }

    /**
     * Adds the formatted balance in brackets only when a balance is known.
     */
    private String getBalanceText() {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        if (!TextUtils.isEmpty(balance)) {
            sb.append("(");
            sb.append(DisplayUtil.formatFee(balance));
            sb.append("");
        }
        return sb.toString();
    }

    /**
     * Builds the merchant grid: a divider, a title line, then rows of three items, each with a
     * 40dp icon and a label. Five merchants give one full row and one row of two. If no row was
     * added, everything is removed, including the divider and title.
     */
    private void initMerchantList() {
        hasMerchants = false;
        merchantContainer.removeAllViews();
        View borderView = new View(this.context);
        LinearLayout.LayoutParams borderParams = new LinearLayout.LayoutParams(
                -1,
                DisplayUtil.dip2px(this.context, 5.0F));
        borderView.setBackgroundColor(getResources().getColor(R.color.x));
        merchantContainer.addView(borderView, borderParams);

        TextView titleText = new TextView(this.context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextColor(getResources().getColor(R.color.a));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        titleText.setText("你可以在以下商店享受付款服务");
        titleText.setSingleLine();
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = DisplayUtil.dip2px(this.context, 13.0F);
        merchantContainer.addView(titleText, textParams);
        try {
            List<ViewWithParams> row = new ArrayList<>();


            for (int i = 0; i < merchantList.size(); i++) {
                try {
                    TabConfigItem item = (TabConfigItem) merchantList.get(i);

                    LinearLayout.LayoutParams outerParams = new LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                    outerParams.weight = 1;
                    LinearLayout v = new LinearLayout(this.context);
                    v.setGravity(Gravity.CENTER);
                    v.setOrientation(LinearLayout.VERTICAL);
                    v.setPadding(0, DisplayUtil.dip2px(this.context, 11.0F), 0, 0);

                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                            DisplayUtil.dip2px(this.context, 40.0F),
                            DisplayUtil.dip2px(this.context, 40.0F));
                    ImageView icon = new ImageView(this.context);
                    ResourceLoader loader = new ResourceLoader(this.context);
                    loader.setImage(icon, item.iconUrl, getResources().getDrawable(R.drawable.au));
                    v.addView(icon, iconParams);
                    LinearLayout.LayoutParams innerParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    TextView merchantText = new TextView(this.context);
                    merchantText.setEllipsize(TextUtils.TruncateAt.END);
                    merchantText.setGravity(Gravity.CENTER);
                    merchantText.setPadding(DisplayUtil.dip2px(this.context, 2.0F), 0,
                            DisplayUtil.dip2px(this.context, 2.0F), 0);
                    merchantText.setSingleLine();
                    merchantText.setText(item.title);
                    merchantText.setTextColor(getResources().getColor(R.color.i));
                    merchantText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                    innerParams.topMargin = DisplayUtil.dip2px(
                            this.context, 5.0F);
                    v.addView(merchantText, innerParams);

                    row.add(new ViewWithParams(v, outerParams));

                    // A full row of three is flushed at once, and addMerchantRow empties the list
                    // for the next row.
                    if (row.size() >= 3) {
                        addMerchantRow(row);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // Flushes the last, partly filled row; merchantList still holds its items here, which
            // addMerchantRow checks before it is cleared.
            addMerchantRow(row);
            merchantList.clear();
        } catch (Throwable e) {
            SdkLog.logWarning(e.toString());
        }
        if (!hasMerchants) {
            SdkLog.logInfo("initPayMerchantList ->hasMerchants: false");
            merchantContainer.removeAllViews();
            merchantContainer.setPadding(0, 0, 0, DisplayUtil.dip2px(
                    this.context, 3.0F));
        } else {
            merchantContainer.setPadding(0, 0, 0, DisplayUtil.dip2px(
                    this.context, 16.0F));
        }
    }

    /**
     * Empty rows are skipped. A short row gets an invisible filler with weight 3 minus its size so
     * each item keeps a third of the width; a lone merchant gets no filler and spans the row.
     */
    private void addMerchantRow(List<ViewWithParams> row) {
        if (row.size() == 0) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout rowLayout = new LinearLayout(this.context);
        params.leftMargin = DisplayUtil.dip2px(
                this.context, 22.0F);
        params.rightMargin = DisplayUtil.dip2px(
                this.context, 22.0F);
        for (ViewWithParams vwp : row) {
            rowLayout.addView(vwp.view, vwp.params);
        }
        if (merchantList.size() != 1 && row.size() < 3) {
            int leftCnt = 3 - row.size();
            LinearLayout.LayoutParams otherParams = new LinearLayout.LayoutParams(0,
                    1, leftCnt);
            rowLayout.addView(new View(this.context), otherParams);
        }
        hasMerchants = true;
        merchantContainer.addView(rowLayout, params);
        row.clear();
    }

    /**
     * Opens the friend and group picker for forwarding, with the callback passed in the intent.
     */
    private void shareQrcode() {
        try {
            if (forwardCallback == null) {
                forwardCallback = new ForwardResultReceiver(this, uiHandler);
            }
            // Writing the receiver to a Parcel and reading it back gives a plain ResultReceiver
            // that forwards to this one through its binder, so the other screen does not need
            // ForwardResultReceiver's class.
            Parcel parcel = Parcel.obtain();
            forwardCallback.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            ResultReceiver resultReceiver = ResultReceiver.CREATOR
                    .createFromParcel(parcel);
            parcel.recycle();

            Intent intent = new Intent(getOutActivity(),
                    ForwardRecentActivity.class);
            intent.putExtra("forward_type", 15);
            intent.putExtra("choose_friend_title", "");
            intent.putExtra("choose_friend_is_qqfriends", true);
            intent.putExtra("choose_friend_is_groupchats", true);
            intent.putExtra("choose_friend_is_create_group_chat", true);
            intent.putExtra("choose_friend_callback", resultReceiver);
            intent.putExtra("choose_friend_businessType", 0);
            intent.putExtra("choose_friend_businessSubType", 0);
            getOutActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the receive URL from the user id, the URL-encoded nickname and the URL-encoded auth
     * code. It draws a 165dp black-on-white QR with logoBitmap in the middle as the image view's
     * background; any failure is logged and the old image stays.
     */
    final void createQrcode(String authCode) {
        try {
            Map map = new HashMap();
            map.put("", "1");
            map.put("", uin);
            map.put("", URLEncoder.encode(nickName));
            map.put("",
                    URLEncoder.encode(authCode));

            String url = CacheManager.buildQrcodeUrl(map);

            Bitmap qrcode = DisplayUtil
                    .createQrcodeBitmap(this.context,
                            url,
                            logoBitmap,
                            DisplayUtil.dip2px(this, 165.0F),
                            -16777216, -1);
            Drawable qrDrawable = new BitmapDrawable(qrcode);
            qrcodeImage.setBackgroundDrawable(qrDrawable);
        } catch (Exception e) {
            SdkLog.logWarning(e.toString());
        }
    }
}
