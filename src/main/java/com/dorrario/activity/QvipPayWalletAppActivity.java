/*
 * Shows a wallet home page of recommended app services and opens a web page when one is tapped,
 * attaching a cached per-app auth code when an unexpired one exists. The recommendation response
 * arrives as JSON in the launching intent and is rendered by a DorrarioMainPageController. On
 * first resume, requestAuthCodeIfNeeded loads cached codes from a per-uin file on a background
 * executor and may send a request; replies come back through onUIUpdate into handleAuthCodeRsp,
 * which merges them with still-valid cached codes, stores the result in authCodeRsp and writes it
 * back to the file. Removals from authCodeRsp, its replacement and its serialization synchronize
 * on the activity, because executor threads and the UI thread both touch it.
 */
package com.dorrario.activity;

import Wallet.AuthCodeItem;
import Wallet.AuthCodeReq;
import Wallet.AuthCodeRsp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.dorrario.data.ImageManager;
import com.dorrario.data.PayPucAccManager;
import com.dorrario.protocol.Wallet.GetHomePageRsp;
import com.dorrario.protocol.Wallet.Public.AppService;
import com.dorrario.protocol.Wallet.Public.RedPoint;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.widget.PagingScrollView;
import com.tencent.qphone.base.util.QLog;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.WalletAppItemClickListener;
import com.dorrario.activity.sso.AuthCodeProtocol;
import com.dorrario.activity.sso.RecommendProtocol;
import unnamed.BalanceRequester;
import com.tencent.mobileqq.utils.FileUtils;
import unnamed.LbsInfoHelper;
import com.dorrario.activity.sso.DorraRioUIObserver;
import unnamed.DorrarioMainPageController;
import unnamed.RedTouchManager;
import unnamed.WalletResourceCleaner;
import unnamed.WalletHostUtils;

public class QvipPayWalletAppActivity extends DorraRioTitleBarActivity implements DorraRioUIObserver {
  /**
   * Only unregistered here, in onDestroy, and only when non-null.
   */
  protected BroadcastReceiver receiver;
  /**
   * Handed to the controller in handleRecommendData as the listener for recommended items.
   */
  private View.OnClickListener clickListener = new WalletAppItemClickListener(this);
  private LinearLayout recommendLayout;
  private PagingScrollView pagingScrollView;
  private final String tag = "QvipPayWalletAppActivity";
  protected long lastResumeTime;
  private TouchEventBroadcastReceiver touchReceiver;
  protected DorraRioAppInterface appInterface;
  private DorrarioMainPageController recommendHelper;
  protected long createTime;
  /**
   * Parsed from the intent in onCreate; also passed to LbsInfoHelper when building the URL of a
   * tapped service.
   */
  private GetHomePageRsp homePageRsp;

  protected SharedPreferences prefs;
  private ExecutorService executor;
  private LinearLayout containerLayout;
  private long cachedTime;
  private long startTime;
  private int itemLimit = 120;
  public int selectedIndex = -1;
  protected RecommendProtocol homePageProtocol;
  /**
   * Makes the resume work run once per activity instance, not on every return to the foreground.
   */
  private boolean firstResumed;
  // 30 days in seconds
  private static final long MIN_AUTH_CODE_INTERVAL = 2592000L;
  /**
   * Set by onStart and onStop; while true the touch receiver drops incoming events.
   */
  boolean stopped;
  /**
   * Cached auth codes, null until the disk load or the first non-empty response fills it.
   */
  AuthCodeRsp authCodeRsp;
  protected AuthCodeProtocol authCodeProtocol;
  /**
   * When true, the next non-empty response stores its request times in preferences; set after
   * requestAuthCodeIfNeeded sends a request or when a response carries more than one item.
   */
  private boolean authCodeDirty;

  public static long getCachedTime(QvipPayWalletAppActivity activity) {
    return activity.cachedTime;
  }

  /**
   * Returns the value it stored, so a caller can assign and use it in one expression.
   */
  public static long setCachedTime(QvipPayWalletAppActivity activity, long cachedTime) {
    activity.cachedTime = cachedTime;
    return cachedTime;
  }

  protected void onCreate(Bundle bundle){
	  super.onCreate(bundle);
	  this.createTime = System.currentTimeMillis();
	  getWindow().setWindowAnimations(2131624814);
	  super.setContentView(2130906031);
	  setTitle(2131497375);
	  TextView leftTextView = (TextView)findViewById(2131439945);
	  if (leftTextView != null){
		  leftTextView.setOnClickListener(this.backClickListener);
	  }
	  setTitleVisible(true);
	  // When both views exist, the text back button replaces the icon, which stays invisible but
	  // keeps its space.
	  if ((this.leftIcon != null) && (leftTextView != null))
	  {
		  leftTextView.setVisibility(View.VISIBLE);
		  leftTextView.setContentDescription(getString(2131497481));
		  this.leftIcon.setVisibility(View.INVISIBLE);
	  }
	  if (this.titleText != null) {
		  this.titleText.setTextColor(getResources().getColor(2131558436));
	  }
	  setBarColors(Color.parseColor("#1FA5FF"), Color.parseColor("#1FA5FF"));
	  this.recommendLayout = ((LinearLayout)findViewById(2131440075));
	  this.pagingScrollView = ((PagingScrollView)findViewById(2131430475));
	  this.containerLayout = ((LinearLayout)findViewById(2131440069));


	  // The protocols must be fetched before the intent is parsed, because jsonToResponse below
	  // runs on homePageProtocol.
	  this.appInterface = this.getDorraRioAppInterface();
	  this.homePageProtocol = ((RecommendProtocol)this.appInterface.getProtocol(DorraRioAppInterface.TYPE_RECOMMEND));
	  this.authCodeProtocol = ((AuthCodeProtocol)this.appInterface.getProtocol(DorraRioAppInterface.TYPE_AUTH_CODE));
	  this.touchReceiver = new TouchEventBroadcastReceiver(this);
	  // From API 33 a runtime receiver must state whether it is exported; 4 is
	  // Context.RECEIVER_NOT_EXPORTED. Registering on the application context means onDestroy must
	  // unregister it.
	  if (Build.VERSION.SDK_INT >= 33) {
		  getApplicationContext().registerReceiver(this.touchReceiver, new IntentFilter("action_touch_event"), 4);
	  } else {
		  getApplicationContext().registerReceiver(this.touchReceiver, new IntentFilter("action_touch_event"));
	  }
	  Intent intent = getIntent();

		  if (intent != null) {

			  try{
				  // Any failure in parsing, conversion or the cast is caught and printed, and then
				  // nothing is rendered from the intent.
				  if (intent.hasExtra("mRspRecommend")){
					  String key = "mRspRecommend";
					  String json = intent.getStringExtra(key);

					  JSONObject jsObject = new JSONObject(json);
					  Object result = this.homePageProtocol.jsonToResponse(jsObject);
					  this.homePageRsp = ((GetHomePageRsp) result);
					  result = this.homePageRsp;
					  handleRecommendData((GetHomePageRsp)result);
				  }
			  } catch (Exception exception) {
				  exception.printStackTrace();
			  }
		  }

  }
  
  /**
   * Lazily creates a two-thread pool and recreates it if it was shut down. The disk load and the
   * disk write both run here, so they may overlap; the synchronized blocks on the activity cover
   * that.
   */
  protected ExecutorService getExecutor(){
	  if ((this.executor == null) || (this.executor.isShutdown())) {
		  this.executor = Executors.newFixedThreadPool(2);
	  }
	  return this.executor;
  }

  /**
   * Lazily opens the private "dorrario" preferences, which hold red-point flags, the last scroll
   * id and the auth code request times.
   */
  protected SharedPreferences getPrefs()
  {
    if (this.prefs == null) {
      this.prefs = getSharedPreferences("dorrario", Context.MODE_PRIVATE);
    }
    return this.prefs;
  }

  /**
   * Does nothing once the activity is finishing. A non-empty vecApps makes the layout visible and
   * renders it through one reused controller; a null response or an empty list hides the layout.
   */
  private void handleRecommendData(GetHomePageRsp rsp){
	  if(!this.isFinishing()) {
		  if (rsp != null && rsp.vecApps != null && rsp.vecApps.size() > 0)
		  {
			  this.recommendLayout.setVisibility(View.VISIBLE);
			  if (this.recommendHelper == null) {
				  this.recommendHelper = new DorrarioMainPageController(this);
			  }

			  this.recommendHelper.render(this.recommendLayout, rsp, this.clickListener, pagingScrollView, false);
			  // Red points are refreshed after rendering, so they apply to the views just built.
			  this.recommendHelper.refreshRedPoints(true);
		  }else
		  {
			  if (QLog.isColorLevel()){
				  QLog.i("QvipPayWalletAppActivity", 2, "handleRecommendData not data");
			  }
			  this.recommendLayout.setVisibility(View.GONE);
		  }
	  }
  }

	@Override
	public boolean handleBack(){
		return super.handleBack();
	}

  public boolean onKeyDown(int keyCode, KeyEvent keyEvent){
    boolean handled;
    // Back is consumed on key down so the super handler never sees it.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
	  handleBack();
      handled = true;
    } else {
      handled = super.onKeyDown(keyCode, keyEvent);
    }
    return handled;
  }

  protected void onResume(){
    super.onResume();
	  // The auth code check runs once per instance, between the resume_begin and resume_end report
	  // steps that share DorraRioUtils.mReportSeq.
	  if (!this.firstResumed)
    {
      this.firstResumed = true;
      this.lastResumeTime = System.currentTimeMillis();
      VACDReportUtil.reportStep(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "resume_begin", null, 0, null);
      requestAuthCodeIfNeeded();
	  VACDReportUtil.reportStep(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "resume_end", null, 0, null);
    }
  }
  
  protected void onStart(){
	  super.onStart();
	  this.stopped = false;
  }
  
  protected void onStop(){
	  // The flag is raised before super.onStop, so touch broadcasts arriving during the stop are
	  // already ignored.
	  this.stopped = true;
	  super.onStop();
  }
  
  protected void onDestroy(){
    if (QLog.isDevelopLevel()) {
      QLog.d("QvipPayWalletAppActivity", 4, "onDestroy...");
    }
    this.pagingScrollView.clearPagingViews();
    BalanceRequester.clear();
    // shutdown lets tasks already queued, such as a pending cache write, still run.
    if (this.executor != null) {
      this.executor.shutdown();
    }
    if (this.recommendHelper != null)
    {
      this.recommendHelper.onDestroy();
      this.recommendHelper = null;
    }
    if (this.receiver != null) {
      getApplicationContext().unregisterReceiver(this.receiver);
    }
    if (this.touchReceiver != null) {
      // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
      // call is guarded.
      try {
        getApplicationContext().unregisterReceiver(this.touchReceiver);
      } catch (Exception exception) {
        exception.printStackTrace();
      }
    }
    this.appInterface.removeObserver(this);
    ImageManager.clearCache();
	  WalletResourceCleaner.release();
	  super.onDestroy();
    // Runs after super.onDestroy, unlike the other releases above.
    PayPucAccManager.release();
  }
  
  public void onServiceClick(AppService service, View view){
    if (service != null)
    {
      // For an app (type 0), i takes the market type, j the basic id and redPoint the app's red
      // point; any other service keeps 0, 0 and null.
      int i = 0;
      RedPoint redPoint = null;
      int j = 0;
      if ((service.type == 0) && (service.app != null))
      {
        if (service.app.market != null) {
          i = service.app.market.type;
        }
        j = 0;
        if (service.app.basic != null) {
          j = service.app.basic.id;
        }
        redPoint = service.app.redPoint;
      }
      if ((service.type == 0) && (service.app != null) && (service.app.basic != null) && (WalletHostUtils.isAppShown(service.app, getPrefs()))) {
    	  VACDReportUtil.report("" + service.app.basic.id, "qqwallet", "appReport", null, null, 0, null);
      }
      if ((view != null) && ("100007.100014.100015" != null))
      {
        String account = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
        // If removing the red-touch entry succeeds, the red-dot view is hidden, and the stored
        // last scroll id is reset to -1 (none) when it equals this app's id.
        if (RedTouchManager.removeRedTouchInfo("100007.100014.100015"))
        {
          ImageView imageView = (ImageView)view.findViewById(2131440008);
          if (imageView != null) {
            imageView.setVisibility(View.GONE);
          }
          if (j == getPrefs().getInt("last_scroll_id" + com.dorrario.utils.DorraRioUtils.getAccountInfo().uin, -1)) {
            getPrefs().edit().putInt("last_scroll_id" + com.dorrario.utils.DorraRioUtils.getAccountInfo().uin, -1).apply();
          }
        }
        else
        {
        	SharedPreferences sharedPreferences;
		  // Otherwise a valid recommend red point is hidden, reported and marked invalid under a
		  // key built from the account, the app id and the red point id, so it stays hidden later.
		  if (com.dorrario.utils.DorraRioUtils.isRedPointValid(getPrefs(), "is_recommend_redpoint_valid_", account, j, redPoint))
		  {
			  ImageView imageView = (ImageView) view.findViewById(2131440008);
			  if (imageView != null) {
				  imageView.setVisibility(View.GONE);
				  com.dorrario.utils.DorraRioUtils.reportClickEvent("", "index.hongdian.click", "wallet", 0, 0, "" + j, "", "", "");
			  }
			  getPrefs().edit().putBoolean(com.dorrario.utils.DorraRioUtils.buildKey("is_recommend_redpoint_valid_", account, j + "_" + redPoint.id), false).commit();
			  if (j == getPrefs().getInt("last_scroll_id" + com.dorrario.utils.DorraRioUtils.getAccountInfo().uin, -1)) {
				  getPrefs().edit().putInt("last_scroll_id" + com.dorrario.utils.DorraRioUtils.getAccountInfo().uin, -1).apply();
			  }
		  }
		else if (i == 6)
		{
		  ImageView imageView = (ImageView)view.findViewById(2131440009);
		  if (imageView != null)
		  {
			  imageView.setVisibility(View.GONE);
			  com.dorrario.utils.DorraRioUtils.reportClickEvent("", "newreddot.click", "wallet", 0, 0, "" + j, "", "", "");
			  sharedPreferences = getPrefs();
			  if (sharedPreferences != null) {
				  sharedPreferences.edit().putBoolean("is_recommend_corner_valid_" + account + j, false).commit();
			  }

		  }
		}
        }
      }
      if ((service.type == 0) && (service.app != null))
      {
        AuthCodeItem authCodeItem = null;
        // Server time is in milliseconds while expireTime is in seconds, so comparisons divide by
        // 1000.
        long serverTime = NetConnInfoCenter.getServerTimeMillis();
        String url = null;
        if (service.app.basic != null) {
          url = service.app.basic.url;
        }
        if ((service.app.appid != 0L) && (this.authCodeRsp != null) && (this.authCodeRsp.items != null)){

          // look for an unexpired cached auth code of this app
          int k = 0;
          // The scan stops at the first non-null item with the same appid whose expireTime is
          // strictly after now. With now at 1000000 s, an item expiring at 1000000 is skipped.
          while ((k < this.authCodeRsp.items.size()) && ((this.authCodeRsp.items.get(k) == null) || (((AuthCodeItem)this.authCodeRsp.items.get(k)).appid != service.app.appid) || (((AuthCodeItem)this.authCodeRsp.items.get(k)).expireTime <= serverTime / 1000L))){

            k++;
          }

          // The found code is added to the URL and removed from the cache, so each code is used
          // once.
          if (k < this.authCodeRsp.items.size()) {
            url = com.dorrario.utils.DorraRioUtils.addParameterToUrl(url, "code", ((AuthCodeItem)this.authCodeRsp.items.get(k)).authCode);
            authCodeItem = (AuthCodeItem)this.authCodeRsp.items.get(k);
            synchronized (this) {
              this.authCodeRsp.items.remove(k);
            }
          }

          // A fresh code for this app is requested whether or not one was found, but only when the
          // cache is loaded and the appid is non-zero.
          requestAuthCode(service.app.appid);

        }
        com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(this, LbsInfoHelper.appendLbsToUrl(this.homePageRsp, service.app, url));

        if ((service.app.appid != 0L))
        {
          String encodedUrl = "";
          try{
            if ((service.app.basic != null) && (!TextUtils.isEmpty(service.app.basic.url))){

              // If encoding fails the report carries an empty URL.
              encodedUrl = URLEncoder.encode(service.app.basic.url, "utf-8");

            }

          }
          catch (Exception exception){
        	  if (QLog.isDevelopLevel()) {
        		  exception.printStackTrace();
        	  }
          }
          String authCode = "";
          int reportCode;
          // The report code is 2 when a non-empty code went into the URL and 4 otherwise.
          if ((authCodeItem != null) && (!TextUtils.isEmpty(authCodeItem.authCode))){
            reportCode = 2;
            authCode = authCodeItem.authCode;
          }else {

            reportCode = 4;
          }
          long secondsLeft;
          if (authCodeItem != null)
          {
            // For example, expireTime 1000600 and serverTime 1000000000 ms (1000000 s) give 600
            // seconds left.
            secondsLeft = authCodeItem.expireTime - serverTime / 1000L;
          }else  {
            secondsLeft = 0L;
          }
          long elapsed = serverTime - this.startTime;
          // Fields joined by "|": report code, auth code, encoded URL, the constant 2, appid,
          // seconds left and elapsed milliseconds.
          String reportData = reportCode + "|" + authCode + "|" + encodedUrl + "|" + 2 + "|" + service.app.appid + "|" + secondsLeft + "|" + elapsed;
          com.dorrario.utils.DorraRioUtils.reportToDc("dc01021", reportData, false);
        }
      }

      // Resets the accessibility description for an app (type 0) or a folder (type 1).
      if (service.type == 0) {
        com.dorrario.utils.DorraRioUtils.setViewContentDescription(view, com.dorrario.utils.DorraRioUtils.getAppDescription(view, service.app));
      } else if (service.type == 1) {
        com.dorrario.utils.DorraRioUtils.setViewContentDescription(view, com.dorrario.utils.DorraRioUtils.getFolderDescription(view, service.folder));
      }
    }
  }

  public static class TouchEventBroadcastReceiver extends BroadcastReceiver
  {

    /**
     * A weak reference, so the registration on the application context does not keep a destroyed
     * activity alive.
     */
    private WeakReference<QvipPayWalletAppActivity> activityRef;

    public TouchEventBroadcastReceiver(QvipPayWalletAppActivity activity)
    {
      this.activityRef = new WeakReference<QvipPayWalletAppActivity>(activity);
    }

    public void onReceive(Context context, Intent intent)
    {
        QvipPayWalletAppActivity activity = this.activityRef.get();
        // Events are dropped when the activity has been collected, when the intent is null or
        // while the activity is stopped.
        if ((activity != null) && (intent != null) && (!activity.stopped))
        {
            String actionString = intent.getAction();
            if (!"action_touch_event".equals(actionString)) {
                return;
            }
            MotionEvent event = (MotionEvent)intent.getParcelableExtra("extra_key_event");
            if (event != null) {
                // The event is dispatched to the activity returned by getOutActivity(), not to
                // this one.
                activity.getOutActivity().dispatchTouchEvent(event);
            }
        }
    }
  }

	/**
	 * Asks for a code for one app. The uin string is parsed by Long.valueOf, so it must be a
	 * decimal number. authCodeDirty is not set here, so the response stores request times only if
	 * it carries more than one item.
	 */
	private void requestAuthCode(long appId)
	{
    AuthCodeReq req = new AuthCodeReq();
    req.uin = Long.valueOf(com.dorrario.utils.DorraRioUtils.getUin());
    req.skey = "";
    req.apps = new ArrayList<>();
    req.apps.add(Long.valueOf(appId));
    this.authCodeProtocol.sendRequest(this, true, "", new Object[] { req });
  }
  
  private void requestAuthCodeIfNeeded(){
	final String uin = com.dorrario.utils.DorraRioUtils.getUin();
	// With no uin neither the disk load nor a request happens.
	if (!TextUtils.isEmpty(uin)) {
		if (this.authCodeRsp == null)
		{
			// load the cached auth codes from disk
			getExecutor().execute(new Runnable()
			{
				public void run() {
					StringBuilder builder = new StringBuilder();
					// The cache file is <filesDir>/DorraRio/cache_ac_<uin>; a missing file or a
					// read error leaves authCodeRsp unchanged.
					builder.append(getOutActivity().getFilesDir());
					builder.append("/DorraRio/cache_ac_");
					builder.append(uin);
					String path = builder.toString();
					try {
						byte[] data = FileUtils.readFile(path);
						if (data == null) {
							return;
						}
						JceInputStream stream = new JceInputStream(data);
						AuthCodeRsp rsp = new AuthCodeRsp();
						rsp.readFrom(stream);
						synchronized (QvipPayWalletAppActivity.this) {
							// The file is installed only if nothing is cached yet, so a response
							// that arrived during the read wins.
							if (authCodeRsp == null) {
								authCodeRsp = rsp;
							}
						}
					} catch (Exception e) {
					}
				}
			});
		}


      SharedPreferences preferences = getPrefs();
      // Both times default to 0, so with nothing stored now - 0 >= 0 holds and a request is sent.
      long nextReqTime = preferences.getLong("auth_code_next_req_ntime_" + uin, 0);
      long lastReqTime = preferences.getLong("auth_code_last_req_ntime_" + uin, 0);
      long now = NetConnInfoCenter.getServerTimeMillis() / 1000L;
      // a small value is an interval since the last request, a large one an absolute time
      if (nextReqTime < MIN_AUTH_CODE_INTERVAL)
      {
    	  // As an interval: with next 3600, last 1000000 and now 1003000, 3000 < 3600 and nothing
    	  // is sent; at 1004600 the request goes out.
    	  if (now - lastReqTime >= nextReqTime) {
    		  AuthCodeReq req = new AuthCodeReq();
    		  req.uin = Long.valueOf(uin);
    		  req.skey = "";
    		  req.apps = new ArrayList<Long>();
    		  // Sent with an empty app list, unlike requestAuthCode, and marked dirty so the
    		  // reply's request times are stored.
    		  this.authCodeProtocol.sendRequest(this, true, "", new Object[] { req });
    		  this.authCodeDirty = true;
    	  }
      }
      else if (now >= nextReqTime)
      {AuthCodeReq req = new AuthCodeReq();
      	req.uin = Long.valueOf(uin);
      	req.skey = "";
      	req.apps = new ArrayList<Long>();
      	this.authCodeProtocol.sendRequest(this, true, "", new Object[] { req });
      	this.authCodeDirty = true;
      }
    }
  }
  
  protected void handleAuthCodeRsp(AuthCodeRsp rsp){
	  // A null or empty response changes nothing, and authCodeDirty stays as it was.
	  if ((rsp != null) && (rsp.items != null) && (rsp.items.size() > 0)) {
		  if (rsp.items.size() > 1) {
			  this.authCodeDirty = true;
		  }
		  long now = NetConnInfoCenter.getServerTimeMillis() / 1000L;
		  int i;
		  AuthCodeItem authCodeItem;
		  // merge the still valid cached codes of other apps into the new response
		  if ((this.authCodeRsp != null) && (this.authCodeRsp.items != null)) {
			  // Each new item scans the cache from the end. Null or expired entries met on the way
			  // are dropped, and the first entry with the same appid is dropped and ends that
			  // scan. Entries beyond the match are not checked, so with cache [A expired, B] and
			  // new [B'], A survives and is copied across; the lookup in onServiceClick skips it
			  // by expiry.
			  for (i = rsp.items.size() - 1; i >= 0; i--) {
				  authCodeItem = (AuthCodeItem) rsp.items.get(i);
				  if (authCodeItem != null) {
					  for (int j = this.authCodeRsp.items.size() - 1; j >= 0; j--) {
						  AuthCodeItem cachedItem = (AuthCodeItem) this.authCodeRsp.items.get(j);
						  synchronized (this) {
							  if ((cachedItem == null) || (cachedItem.expireTime < now)) {
								  this.authCodeRsp.items.remove(j);
							  } else if (authCodeItem.appid == cachedItem.appid) {
								  this.authCodeRsp.items.remove(j);
								  break;
							  }
						  }
					  }
				  }
			  }

		  	// Surviving cached codes are appended after the new ones, and the merged response
		  	// replaces the cache.
		  	for (i = 0; i < this.authCodeRsp.items.size(); i++) {
			  rsp.items.add(this.authCodeRsp.items.get(i));
		  	}
	  	  }
	  	  synchronized (this) {
	  	  	  this.authCodeRsp = rsp;
	  	  }
	  	  String uin = com.dorrario.utils.DorraRioUtils.getUin();
	  	  if (this.authCodeDirty)
	  	  {
		  	  this.authCodeDirty = false;
		  	  // last is set to now in seconds and next to iNextReqTime, which
		  	  // requestAuthCodeIfNeeded reads as an interval or as an absolute time.
		  	  getPrefs().edit().putLong("auth_code_last_req_ntime_" + uin, NetConnInfoCenter.getServerTimeMillis() / 1000L).putLong("auth_code_next_req_ntime_" + uin, rsp.iNextReqTime).commit();
	  	  }
	  	  // write the merged auth codes to the disk cache
	  	  getExecutor().execute(new Runnable(){
		  	  public void run(){
			  	  // The uin is read again when the task runs. Serialization holds the activity
			  	  // lock so removals cannot interleave, and write failures are swallowed.
			  	  String currentUin = com.dorrario.utils.DorraRioUtils.getUin();
			  	  StringBuilder builder = new StringBuilder();
			  	  builder.append(getOutActivity().getFilesDir());
			  	  builder.append("/DorraRio/cache_ac_");
			  	  builder.append(currentUin);
			  	  String path = builder.toString();

			  	  try{
				  	  JceOutputStream jceOutputStream = new JceOutputStream();
				  	  synchronized (QvipPayWalletAppActivity.this) {
				  	  	  authCodeRsp.writeTo(jceOutputStream);
				  	  }
				  	  FileUtils.writeFile(jceOutputStream.toByteArray(), path);
			  	  }catch (Exception e){

			  	  }

		  	  }
	  	  });
	  }
  }

  @Override
  public int getObserverId() {
    return -1;
  }

  @Override
  public void onUIUpdate(int type, boolean success, boolean fromCache, Object data) {
    // Only a successful update of type 9 whose payload is an AuthCodeRsp is handled; all other
    // updates are ignored.
    if (success && type == 9 && data instanceof AuthCodeRsp) {
      handleAuthCodeRsp((AuthCodeRsp) data);
    }
  }
}
