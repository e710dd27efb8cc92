/*
 * Builds the wallet personal-center menu from a GetPersonalCenterRsp, which may arrive first from
 * cache and then from the network. onResume starts one request, guarded by hasRequested and a 45 s
 * timeout message. Each result goes through onUIUpdate into onPersonalInfoResult, which may send a
 * forced request when the cached copy is missing or stale, stops the loading state, and rebuilds
 * the menu only when the response has changed. populateMenu turns each group of H5Info entries
 * into FormSimpleItem rows with dividers, badges and click listeners, and hands the touch-pay and
 * pattern-lock rows to their own status queries. The observer registered in initData and the
 * receiver registered after resume are both released in onDestroy.
 */
package com.dorrario.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrario.activity.patternlock.CreateGuideActivity;
import com.dorrario.activity.patternlock.PatternLockSetActivity;
import com.dorrario.protocol.Wallet.GetPersonalCenterReq;
import com.dorrario.protocol.Wallet.GetPersonalCenterRsp;
import com.dorrario.protocol.Wallet.Public.H5Info;
import com.dorrario.protocol.Wallet.Public.Head;
import com.dorrario.protocol.Wallet.Public.RedPoint;
import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.redtouch.RedTouch;
import com.tencent.mobileqq.activity.qwallet.utils.QWalletPerTrace;
import com.tencent.mobileqq.widget.FormSimpleItem;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate;
import com.tencent.qphone.base.util.QLog;
import com.gardatec.api.FingerPayApi;
import com.gardatec.api.TenpayInterface;

import cooperation.qwallet.plugin.PatternLockUtils;
import cooperation.qwallet.plugin.PropertyUtils;
import cooperation.qwallet.plugin.ipc.QWalletRedTouchInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import com.dorrario.activity.sso.PersonalInfoProtocol;
import unnamed.PersonalInfoHandler;
import unnamed.PersonalInfoReceiver;
import unnamed.H5MenuClickListener;
import com.dorrario.activity.sso.DorraRioUIObserver;
import unnamed.RedTouchManager;
import unnamed.PopupHelper;
import unnamed.WalletConfigManager;
import unnamed.AppVersionUtil;

/**
 * Wallet personal center screen: it loads GetPersonalCenterRsp through the protocol layer and
 * builds the menu from it. Results arrive through DorraRioUIObserver.onUIUpdate.
 */
public class QvipPayPersonalInfoActivity extends DorraRioTitleBarActivity implements DorraRioUIObserver {
    /**
     * Registered on the application context in initAfterResume, not on the activity; onDestroy
     * unregisters it from that same context whenever it is non-null.
     */
    protected BroadcastReceiver refreshReceiver;
    /**
     * dataReady and loadFailed are always set together just before finishLoading; finishLoading
     * does nothing until dataReady is true, and loadFailed decides whether it shows the failure
     * toast.
     */
    private boolean dataReady;
    private boolean loadFailed;
    /**
     * The response the current rows were built from; each new response is compared with it, so an
     * unchanged response does not rebuild the menu.
     */
    private GetPersonalCenterRsp personalCenterRsp;
    protected SharedPreferences prefs;
    private final String logTag = " QvipPayPersonalInfoActivity ";
    /**
     * Makes the "personal_show_finished" trace fire once per activity instance, on the first
     * populateMenu call with a non-null response.
     */
    private boolean showFinishedReported;
    /**
     * True only when the cross-process "is_refresh_center" flag forced the request;
     * onPersonalInfoResult then clears that flag once a network response with data arrives.
     */
    protected boolean refreshFromCenter;
    protected PersonalInfoProtocol personalInfoProtocol;
    private final String updateConfigKey = "dorrario_personal_update_config_time";
    protected ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Holds the last bussType 2 row built; the row starts GONE and becomes visible only after
     * queryTouchPayStatus gets a title.
     */
    private FormSimpleItem touchPayItem;
    /**
     * Set to the bussType 5 row in populateMenu and cleared in onDestroy; refreshPatternLockItem
     * checks it for null.
     */
    protected FormSimpleItem patternLockItem;
    /**
     * Red-type state filled by loadRedTouchInfo; -1 means nothing has been loaded, so
     * isRedTypeMatch returns false until then.
     */
    private int redType = -1;
    private int redTouchMenuId = -1;
    private String redDesc = "";
    private String redContent = "";
    private RedTouch redTouch;
    /**
     * True between onPause and the next onResume; showToast suppresses toasts while it is set.
     */
    private boolean paused;
    /**
     * Keeps the first request to once per instance, although onResume runs on every return to the
     * screen.
     */
    private boolean hasRequested;
    /**
     * Defaults to true when the extra is absent; when false, the two URL entries checked in
     * populateMenu are left out.
     */
    private boolean isPswEnter;

    /**
     * onActivityResult and openPatternLockSetting use the literals 303 and 304, so changing these
     * values alone would not change the codes actually used.
     */
    protected final int createGuideRequestCode = 303;
    protected final int patternSetRequestCode = 304;
    protected DorraRioAppInterface walletInterface;
    /**
     * Only read and written through the static accessors below.
     */
    private long lastRefreshTime;
    private int toastOffset;
    /**
     * Every plain red-dot ImageView gets this same id, so several views in the menu can share it.
     */
    public int menuItemViewId = 1001;
    private LinearLayout menuContainer;
    private final String networkUnavailableMsg = " 网络不可用 ";
    /**
     * Besides the timeout and delayed-init messages, it backs both ResultReceivers, so their
     * onReceiveResult runs on this handler's thread.
     */
    private Handler handler = new PersonalInfoHandler(this);
    /**
     * initData replaces this default with the "skin_entry_error_tips" config value, keeping this
     * text as the fallback.
     */
    private String syncFailedMsg = "同步失败，请稍后重试";

    public QvipPayPersonalInfoActivity() {
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        if(QLog.isDevelopLevel()) {
            QLog.i("QvipPayPersonalInfoActivity", 4, "onCreate:" + System.currentTimeMillis());
        }

        this.getWindow().setWindowAnimations(2131624814);
        super.setContentView(2130906013);
        this.setTitle(2131497454);
        // initData runs first because it registers this activity as observer and reads the intent
        // before any request is made in onResume.
        this.initData();
        this.initViews();
    }

    private void initData() {
        this.walletInterface = this.getDorraRioAppInterface();
        this.walletInterface.addObserver(this);
        this.toastOffset = PropertyUtils.getToastOffset(this);
        // With no intent, isPswEnter keeps its field default of false, unlike the true used when
        // the intent lacks the extra.
        if(this.getIntent() != null) {
            this.isPswEnter = this.getIntent().getBooleanExtra("isPswEnter", true);
        }

        this.syncFailedMsg = WalletConfigManager.getInstance().fetchConfig(this, "skin_entry_error_tips", this.syncFailedMsg);
    }

    private void initViews() {
        this.menuContainer = (LinearLayout)this.findViewById(2131439997);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first so toasts from this resume, such as the network message below, are not
        // suppressed.
        this.paused = false;
        // Without a network, hasRequested stays false, so the first request is tried again on a
        // later resume.
        if(!com.tencent.mobileqq.utils.NetworkUtil.isNetworkAvailable(this)) {
            this.showToast(2131497388);
            if(QLog.isDevelopLevel()) {
                QLog.i("TestDorraRioIpc", 4, " QvipPayPersonalInfoActivity onResume 网络不可用 ");
            }
        } else {
            if(!this.hasRequested) {
                this.hasRequested = true;
                QWalletPerTrace.trace("personal_default_show");
                // The loading state started here ends only in finishLoading, once a usable result
                // has set dataReady.
                this.startLoading();
                // message 1 is the loading timeout, message 6 runs the delayed init
                this.handler.removeMessages(1);
                this.handler.sendEmptyMessageDelayed(1, 45000L);
                // Not forced, so the protocol layer may answer from cache first;
                // onPersonalInfoResult then decides whether a forced network request follows.
                this.requestPersonalInfo(false);
                this.handler.sendEmptyMessageDelayed(6, 100L);
            }

            // The touch pay item stays GONE until a status query returns a
            // title, so hidden items are not re-queried.
            if(this.touchPayItem != null && this.touchPayItem.getVisibility() == View.VISIBLE) {
                this.queryTouchPayStatus(this.touchPayItem);
            }
        }

    }

    private void showToast(int msgResId) {
        // Keeps callbacks that arrive after leaving or closing the screen from showing toasts.
        if(!this.paused && !this.isFinishing()) {
            QQToast.makeText(this, msgResId, 0).show(this.toastOffset);
        }

    }

    /**
     * Reached through the static triggerInitAfterResume; the receiver listens for the
     * "com.dorrario.refresh.center" broadcast, and a failure while creating or registering it is
     * only printed.
     */
    private void initAfterResume() {
        try {
            this.refreshReceiver = new PersonalInfoReceiver(this);
            this.getApplicationContext().registerReceiver(this.refreshReceiver, new IntentFilter("com.dorrario.refresh.center"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(!com.tencent.mobileqq.utils.NetworkUtil.isNetworkAvailable(this)) {
            this.showToast (2131497388);
            if(QLog.isDevelopLevel()) {
                QLog.i("TestDorraRioIpc", 4, " QvipPayPersonalInfoActivity doInitAfterResumeOneSec 网络不可用 ");
            }
        }

    }

    /**
     * Each call re-arms the 45 s timeout (message 1), so only one timeout is pending. A non-forced
     * call becomes forced while "is_refresh_center" is set in "dorrario_multi".
     */
    private void requestPersonalInfo(boolean isForce) {
        this.handler.removeMessages(1);
        this.handler.sendEmptyMessageDelayed(1, 45000L);
        if(!isForce) {
            // MODE_MULTI_PROCESS is used above API 10 so a flag written by another process is reread.
            SharedPreferences rsp = this.getSharedPreferences("dorrario_multi", Build.VERSION.SDK_INT > 10 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
            // A missing preferences object is treated like an unset flag, so the request stays
            // non-forced.
            if(rsp != null && rsp.getBoolean("is_refresh_center", false)) {
                this.refreshFromCenter = true;
                isForce = true;
            }
        }

        GetPersonalCenterReq req = new GetPersonalCenterReq();
        // The request head carries the app version name, the fixed OS name "Android", the device
        // model and the app id.
        req.head = new Head();
        req.head.MQVersion = AppVersionUtil.getVersionName(this.getOutActivity());
        req.head.MQOS = "Android";
        req.head.phoneModel = Build.MODEL;
        req.head.appid = AppSetting.getAppId();
        // The protocol object is fetched again on each call and kept in a field; the request
        // passes this activity together with the force flag.
        this.personalInfoProtocol = (PersonalInfoProtocol)this.walletInterface.getProtocol(DorraRioAppInterface.TYPE_PERSONAL_INFO);
        this.personalInfoProtocol.sendRequest(this, isForce, com.dorrario.utils.DorraRioUtils.DORRARIO_PERSONAL_REQPERSONALINFO, new Object[]{req});
    }

    /**
     * isNetResponsed is true for a network answer. Four cases follow: network with data clears the
     * refresh flag, ends loading, updates the menu if changed and stores the timestamp; network
     * without data ends loading as failed; cached data updates the menu and either forces a
     * refresh or ends loading as success; cached null forces a network request.
     */
    private void onPersonalInfoResult(GetPersonalCenterRsp data, boolean isNetResponsed) {
        if(QLog.isDevelopLevel()) {
            QLog.i("TestDorraRioIpc", 4, "QvipPayPersonalInfoActivity onGetPersonalInfo enter");
        }

        if(isNetResponsed) {
            if(data == null) {
                this.showToast(2131497388);
            }

            if(data != null && this.refreshFromCenter) {
                // 4 and 0 are the values of Context.MODE_MULTI_PROCESS and Context.MODE_PRIVATE,
                // so this opens the same shared file as requestPersonalInfo.
                SharedPreferences isPersonalInfoCorrect = this.getSharedPreferences("dorrario_multi", Build.VERSION.SDK_INT > 10 ? 4 : 0);
                if(isPersonalInfoCorrect != null) {
                    // The flag is cleared only after data arrives, so a failed forced request
                    // leaves it set and the next non-forced request is forced again.
                    isPersonalInfoCorrect.edit().putBoolean("is_refresh_center", false).commit();
                }
            }

            this.loadFailed = data == null;
            this.dataReady = true;
            this.finishLoading();
        }

        if(isNetResponsed || data != null) {
            String updateFreTimeKey;
            if(data != null) {
                if(QLog.isDevelopLevel()) {
                    QLog.i("TestDorraRioIpc", 4, "QvipPayPersonalInfoActivity onGetPersonalInfo getData");
                }

                // Both cached and network data pass through this check, so a network response
                // equal to the cached one leaves the rows untouched.
                if(PopupHelper.isPersonalCenterChanged(this.personalCenterRsp, data)) {
                    this.personalCenterRsp = data;
                    this.populateMenu(this.personalCenterRsp);
                }
            }

            // The timestamp is kept per account, e.g. uin 12345 gives
            // "dorrario_personal_update_config_time12345".
            updateFreTimeKey = "dorrario_personal_update_config_time" + com.dorrario.utils.DorraRioUtils.getAccountInfo().uin;
            long nowTime = System.currentTimeMillis();
            if(!isNetResponsed) {
                // cached data: refresh from the network once the refresh period has passed
                long lastUpdateTime = this.getPrefs().getLong(updateFreTimeKey, 0L);
                if(QLog.isDevelopLevel()) {
                    QLog.i("TestDorraRioIpc", 4, "QvipPayPersonalInfoActivity onGetPersonalInfo curTime:" + nowTime + " updateTime:" + lastUpdateTime);
                }

                // A missing response or missing status gives no refresh period, so it is treated
                // like having no cache and a forced request is sent.
                if(this.personalCenterRsp != null && this.personalCenterRsp.status != null) {
                    // refreshPeriod is multiplied by 1000, so a period of 300 gives an interval of
                    // 300000 before the cache counts as stale.
                    if(com.dorrario.utils.DorraRioUtils.isIntervalLongEnough(lastUpdateTime, nowTime, this.personalCenterRsp.status.refreshPeriod * 1000)) {
                        QLog.i("QvipPayPersonalInfoActivity", 2, "===== PersonalInfo need to update after " + this.personalCenterRsp.status.refreshPeriod + "ms =====");
                        this.requestPersonalInfo(true);
                        // Returning here keeps the loading state and skips the timestamp write;
                        // the forced network answer will end loading.
                        return;
                    }

                    // A fresh enough cache counts as a full success, so loading ends without
                    // waiting for the network.
                    this.loadFailed = false;
                    this.dataReady = true;
                    this.finishLoading();
                } else {
                    this.requestPersonalInfo(true);
                }
            }

            if(isNetResponsed && data != null) {
                // Only network responses with data move the timestamp, so cached results never
                // postpone the next refresh.
                this.getPrefs().edit().putLong(updateFreTimeKey, nowTime).commit();
            }
        } else {
            // Only reached for a cached result with null data, which cannot be shown, so the
            // network is asked directly.
            this.requestPersonalInfo(true);
        }

    }

    @Override
    protected boolean isDorraRioService() {
        return super.isDorraRioService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Dropping the row makes a late refreshPatternLockItem call do nothing.
        this.patternLockItem = null;
        if(this.handler != null) {
            // Removes the pending timeout, the delayed init and any queued ResultReceiver
            // callbacks, so none of them runs against a destroyed activity.
            this.handler.removeCallbacksAndMessages(null);
        }

        if(this.refreshReceiver != null) {
            this.getApplicationContext().unregisterReceiver(this.refreshReceiver);
        }

        // Undoes the addObserver call in initData.
        this.getDorraRioAppInterface().removeObserver(this);
        super.onDestroy();
    }

    private void finishLoading() {
        // Until a usable result has set dataReady, this does nothing, so the timeout message stays
        // pending.
        if(this.dataReady) {
            this.handler.removeMessages(1);
            this.stopLoading();
            if(this.loadFailed) {
                this.showToast(2131501910);
            }

        }
    }

    /**
     * Static accessors give other classes access to private members; setLastRefreshTime returns
     * the value it stored.
     */
    public static long getLastRefreshTime(QvipPayPersonalInfoActivity dorraRioH5PersonalCenter) {
        return dorraRioH5PersonalCenter.lastRefreshTime;
    }

    public static long setLastRefreshTime(QvipPayPersonalInfoActivity dorraRioH5PersonalCenter, long timeInMillis) {
        dorraRioH5PersonalCenter.lastRefreshTime = timeInMillis;
        return timeInMillis;
    }

    public static RedTouch getRedTouch(QvipPayPersonalInfoActivity dorraRioH5PersonalCenter) {
        return dorraRioH5PersonalCenter.redTouch;
    }

    public static void triggerInitAfterResume(QvipPayPersonalInfoActivity dorraRioH5PersonalCenter) {
        dorraRioH5PersonalCenter.initAfterResume();
    }

    public static void showToastOf(QvipPayPersonalInfoActivity dorraRioH5PersonalCenter, int msgResId) {
        dorraRioH5PersonalCenter.showToast(msgResId);
    }

    public static void requestPersonalInfoFor(QvipPayPersonalInfoActivity dorraRioH5PersonalCenter, boolean isForce) {
        dorraRioH5PersonalCenter.requestPersonalInfo(isForce);
    }

    /**
     * The guide opens only for a first-time user whose lock is not yet on; every other case opens
     * the settings screen, and both results come back to onActivityResult.
     */
    public void openPatternLockSetting() {
        if(PatternLockUtils.isFirstCreatePatternLock(this.getActivity(), com.dorrario.utils.DorraRioUtils.getUin()) && !PatternLockUtils.isPatternLockOpened(this.getActivity(), com.dorrario.utils.DorraRioUtils.getUin())) {
            Intent intent = new Intent(this.getActivity(), CreateGuideActivity.class);
            this.startActivityForResult(intent, 303);
        } else {
            Intent intent = new Intent(this.getActivity(), PatternLockSetActivity.class);
            this.startActivityForResult(intent, 304);
        }

    }

    /**
     * vecH5Info holds groups, each a list of entries; one row is built per valid entry, and a
     * divider follows each group once the container has any rows. For example, groups [A,B] and
     * [C] give A, B, divider, C, divider. When vecH5Info is null or empty, the old rows are left
     * in place.
     */
    private void populateMenu(GetPersonalCenterRsp rsp) {
        boolean isRedPoint;
        if(rsp != null) {
            // Loaded before the loop so that isRedTypeMatch compares against the current red-type
            // info.
            this.loadRedTouchInfo();
            if(rsp.vecH5Info != null && rsp.vecH5Info.size() > 0) {
                LayoutInflater divider = this.getLayoutInflater();
                this.menuContainer.removeAllViews();

                for(int i = 0; i < rsp.vecH5Info.size(); ++i) {
                    // The account uin is part of every preference key used for red points below.
                    String item = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
                    ArrayList lin = (ArrayList)rsp.vecH5Info.get(i);
                    if(lin != null && lin.size() > 0) {
                        for(int orgPaddingLeft = 0; orgPaddingLeft < lin.size(); ++orgPaddingLeft) {
                            H5Info e = (H5Info)lin.get(orgPaddingLeft);
                            // Entries that are null, have no basic info, are outside their valid
                            // range or have an empty name produce no row.
                            if(e != null && e.basic != null && com.dorrario.utils.DorraRioUtils.isInValidPeriod(e.range) && !TextUtils.isEmpty(e.basic.name  )) {
                                isRedPoint = false;
                                boolean isRedType = this.isRedTypeMatch(e.basic.id);
                                if(this.isRedPointValid(e.redPoint, item)) {
                                    isRedPoint = true;
                                }

                                // The show event is reported once per key built from the uin and
                                // the red point; the stored true blocks any repeat.
                                if(isRedPoint && !this.getPrefs().getBoolean("is_person_redpoint_report_" + item + e.redPoint, false)) {
                                    com.dorrario.utils.DorraRioUtils.reportClickEvent("", "menureddot.show", "wallet", 0, 0, "" + e.basic.id, "", "", "");
                                    this.getPrefs().edit().putBoolean("is_person_redpoint_report_" + item + e.redPoint, true).commit();
                                }

                                FormSimpleItem menuItem = new FormSimpleItem(this);
                                float scale = this.getResources().getDisplayMetrics().density;
                                // Converts 17 dp to pixels with rounding; at density 2.0 this is
                                // 17 × 2 + 0.5 = 34.5, cast to 34.
                                int padding = (int)(17.0F * scale + 0.5F);
                                menuItem.getLeftTextView().setPadding(padding, 0, 0, 0);
                                menuItem.getLeftTextView().setTextColor(-8355712);
                                menuItem.setLeftText(e.basic.name);
                                // the entries for view=5 and view=4 are only shown when entered with a password
                                if(this.isPswEnter || e.basic.url == null || !"mqqapi://wallet/open?src_type=web&viewtype=0&version=1&view=5".equals(e.basic.url) && !"mqqapi://wallet/open?src_type=web&viewtype=0&version=1&view=4".equals(e.basic.url)) {
                                    if(e.bussType == 12) {
                                    }

                                    // bussType 13 entries are never added. Type 2 becomes the
                                    // hidden touch-pay row and type 5 the pattern-lock row; every
                                    // other type shows its optional right text.
                                    if(e.bussType != 13) {
                                        if(e.bussType == 2) {
                                            menuItem.setVisibility(View.GONE);
                                            menuItem.setLeftText(e.basic.name);
                                            this.touchPayItem = menuItem;
                                            // This row stays hidden unless the init call reports 0
                                            // and the later status query returns a non-empty
                                            // title.
                                            this.queryFingerPayStatus(menuItem);
                                        } else if(e.bussType == 5) {
                                            this.patternLockItem = menuItem;
                                            this.patternLockItem.setLeftText(e.basic.name);
                                            this.refreshPatternLockItem();
                                        } else {
                                            menuItem.setLeftText(e.basic.name);
                                            // The right text needs a non-empty desc and a valid
                                            // text range; the content description joins name and
                                            // desc so screen readers hear both.
                                            if(e.text != null && !TextUtils.isEmpty(e.text.desc) && com.dorrario.utils.DorraRioUtils.isInValidPeriod(e.text.range)) {
                                                menuItem.setRightText(e.text.desc);
                                                menuItem.setContentDescription(e.basic.name + e.text.desc);
                                            } else {
                                                menuItem.setContentDescription(e.basic.name);
                                            }

                                            menuItem.setRightIcon((Drawable)null);
                                        }

                                        // A matching red-type row gets a RedTouch on its left
                                        // text; the redTouch field holds only the last one built.
                                        if(isRedType) {
                                            BusinessInfoCheckUpdate.RedTypeInfo redTypeInfo = new BusinessInfoCheckUpdate.RedTypeInfo();
                                            redTypeInfo.red_type.set(this.redType);
                                            redTypeInfo.red_desc.set(this.redDesc);
                                            redTypeInfo.red_content.set(this.redContent);
                                            this.redTouch = new RedTouch(this.mOutActivity, menuItem.getLeftTextView());
                                            this.redTouch.addGravity(Gravity.LEFT);
                                            this.redTouch.addGravity(Gravity.CENTER_VERTICAL);
                                            this.redTouch.build().setRedTypeInfo(redTypeInfo);
                                        }

                                        // A plain red dot is added only when no RedTouch was
                                        // built, so a row shows at most one badge.
                                        if(!isRedType && isRedPoint) {
                                            ImageView redPointView = new ImageView(this);
                                            redPointView.setId(this.menuItemViewId);
                                            redPointView.setBackgroundResource(2130848469);
                                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                            params.addRule(RelativeLayout.CENTER_VERTICAL);
                                            params.addRule(RelativeLayout.ALIGN_LEFT, 2131427654);
                                            menuItem.addView(redPointView, params);
                                        }

                                        Drawable arrowIcon = this.getResources().getDrawable(2130845745);
                                        menuItem.setArrowIcon(arrowIcon);
                                        menuItem.showArrow(true);
                                        // The listener receives the entry, both badge flags and
                                        // the row itself.
                                        menuItem.setOnClickListener(new H5MenuClickListener(this, e, isRedType, isRedPoint, menuItem));
                                        // The first row of each group gets a different background
                                        // resource from the rows after it.
                                        if(orgPaddingLeft == 0) {
                                            menuItem.setBackgroundResource(2130845798);
                                        } else {
                                            menuItem.setBackgroundResource(2130845795);
                                        }

                                        menuItem.getLeftTextView().setTextColor(Color.BLACK);
                                        this.menuContainer.addView(menuItem);
                                    }
                                }
                            }
                        }
                    }

                    if(this.menuContainer.getChildCount() > 0) {
                        View divider1 = divider.inflate(2130906014, (ViewGroup)null);
                        this.menuContainer.addView(divider1);
                    }
                }
            }

            // Tracing here happens even when no rows were built, as long as the response was
            // non-null.
            if(!this.showFinishedReported) {
                this.showFinishedReported = true;
                QWalletPerTrace.trace("personal_show_finished");
            }

        }
    }

    /**
     * A red point needs a nonzero id and a valid range; after that the stored flag decides, with a
     * default of true. For uin "12345" and id 7 the key is "is_person_redpoint_valid_123457".
     */
    public boolean isRedPointValid(RedPoint redPoint, String item) {
        return redPoint != null && redPoint.id != 0L && com.dorrario.utils.DorraRioUtils.isInValidPeriod(redPoint.range)?this.getPrefs().getBoolean("is_person_redpoint_valid_" + item + redPoint.id, true):false;
    }

    /**
     * Types 0 and 3 are the only ones loadRedTouchInfo stores, and the menu id must equal the
     * entry's basic id.
     */
    public boolean isRedTypeMatch(int id) {
        return this.redType >= 0 && this.redTouchMenuId == id && (this.redType == 0 || this.redType == 3);
    }

    /**
     * Opened lazily in private mode 0; this is a different file from "dorrario_multi".
     */
    public SharedPreferences getPrefs() {
        if(this.prefs == null) {
            this.prefs = this.getSharedPreferences("dorrario", Context.MODE_PRIVATE);
        }

        return this.prefs;
    }

    /**
     * Only successful updates of type 3 carrying a GetPersonalCenterRsp are handled; isFresh true
     * arrives as a cached result and false as a network one. Failed updates are ignored, so the
     * pending timeout message is left to deal with them.
     */
    @Override
    public void onUIUpdate(int type, boolean success, boolean isFresh, Object object) {
        if(success && type == 3 && object instanceof GetPersonalCenterRsp) {
            this.onPersonalInfoResult((GetPersonalCenterRsp)object, !isFresh);
        }

    }

    @Override
    public int getObserverId() {
        return -1;
    }

    public void loadRedTouchInfo() {
        // When no info matches, nothing is reset, so values from an earlier load stay in effect.
        QWalletRedTouchInfo info = RedTouchManager.findRedTouchInfo("100007.100009.100010");
        if(info != null && (info.type == 0 || info.type == 3)) {
            this.redType = info.type;
            this.redDesc = info.imageRedDesc;
            this.redContent = info.imageRedContent;
            if(!TextUtils.isEmpty(info.buffer)) {
                try {
                    JSONObject e = new JSONObject(info.buffer);
                    // The buffer must be JSON with an integer "id"; if parsing fails,
                    // redTouchMenuId keeps its previous value.
                    this.redTouchMenuId = e.getInt("id");
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * Without a network, nothing happens and the row stays hidden. Otherwise the uin, skey and
     * skey type "2" are sent to the init call, and only result code 0 goes on to the status query.
     */
    private void queryFingerPayStatus(final FormSimpleItem item) {
        if(!com.tencent.mobileqq.utils.NetworkUtil.isNetworkAvailable(this)) {
            if(QLog.isDevelopLevel()) {
                QLog.i("TestDorraRioIpc", 4, " QvipPayPersonalInfoActivity queryTouchPayStatus 网络不可用 ");
            }

        } else {
            HashMap params = new HashMap();
            params.put("uin", com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin());
            params.put("skey", com.dorrario.utils.DorraRioUtils.getSKey());
            params.put("skey_type", "2");
            FingerPayApi.initFingerASK(this.mContext, params, new ResultReceiver(this.handler) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    super.onReceiveResult(resultCode, resultData);
                    if(resultCode != 99999 && resultCode != 99998 && resultCode == 0) {
                        QvipPayPersonalInfoActivity.this. queryTouchPayStatus(item);
                    }

                }
            });
        }
    }

    /**
     * Sends "touchPayCheck" with the same account details; only result 0 with a non-empty
     * "soter_entry_name" makes the row visible, and "soter_is_open" chooses the icon and text.
     */
    private void queryTouchPayStatus(final FormSimpleItem item) {
        if(!com.tencent.mobileqq.utils.NetworkUtil.isNetworkAvailable(this)) {
            if(QLog.isDevelopLevel()) {
                QLog.i("TestDorraRioIpc", 4, " QvipPayPersonalInfoActivity queryTouchPayStatus 网络不可用 ");
            }

        } else {
            TenpayInterface.requestData(this, "touchPayCheck", com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin(), com.dorrario.utils.DorraRioUtils.getSKey(), "2", null, new ResultReceiver(this.handler) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    super.onReceiveResult(resultCode, resultData);
                    if(resultCode != 99999 && resultCode != 99998) {
                        if(resultCode == 0) {
                            String title = null;
                            boolean isOpen = false;
                            if(resultData != null) {
                                isOpen = resultData.getBoolean("soter_is_open");
                                title = resultData.getString("soter_entry_name");
                            }

                            if(resultCode == 0 && !TextUtils.isEmpty(title)) {
                                item.setVisibility(View.VISIBLE);
                                item.setLeftText(title);
                                String desc;
                                if(isOpen) {
                                    item.setRightIcon(QvipPayPersonalInfoActivity.this.getResources().getDrawable(2130843835));
                                    item.setRightText(QvipPayPersonalInfoActivity.this.getString(2131497455));
                                    // The description is the title followed by the enabled or
                                    // disabled word and a trailing space.
                                    desc = String.format(title + " %s ", "已开启");
                                } else {
                                    item.setRightIcon(QvipPayPersonalInfoActivity.this.getResources().getDrawable(2130843834));
                                    item.setRightText(QvipPayPersonalInfoActivity.this.getString(2131497456));
                                    desc = String.format(title + " %s ", "未开启");
                                }

                                item.setContentDescription(desc);
                            }

                        }
                    }
                }
            });
        }
    }

    /**
     * Reads the current lock state on each call, so it is safe to repeat after either lock screen
     * returns. The right text and the formatted description use the same on or off string.
     */
    protected void refreshPatternLockItem() {
        if(this.patternLockItem != null) {
            String desc;
            if(PatternLockUtils.isPatternLockOpened(this.getActivity(), com.dorrario.utils.DorraRioUtils.getUin())) {
                this.patternLockItem.setRightIcon(this.getResources().getDrawable(2130845869));
                this.patternLockItem.setRightText(this.getString(2131497455));
                desc = String.format(this.getString(2131497505), new Object[]{this.getString(2131497455)});
            } else {
                this.patternLockItem.setRightIcon(this.getResources().getDrawable(2130845868));
                this.patternLockItem.setRightText(this.getString(2131497456));
                desc = String.format(this.getString(2131497505), new Object[]{this.getString(2131497456)});
            }

            this.patternLockItem.setContentDescription(desc);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes refresh the row whatever resultCode is, since the lock state is read from
        // storage anyway.
        if(requestCode == 303 || requestCode == 304) {
            this.refreshPatternLockItem();
        }

    }

    // Accessors the class's listener and callback pieces use.
    public static int getToastOffset(QvipPayPersonalInfoActivity owner) {
        // Zero until initData has read the offset.
        return owner.toastOffset;
    }

    /**
     * Lets other classes check the flag that showToast uses to suppress toasts.
     */
    public static boolean isPaused(QvipPayPersonalInfoActivity owner) {
        return owner.paused;
    }
}
