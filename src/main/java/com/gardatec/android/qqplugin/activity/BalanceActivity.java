/*
 * Wallet balance screen that shows the account balance and turns on the cash-out, withdraw and
 * charge entry points. Its account data comes from TenpaySessionCache or, when nothing is cached,
 * from a code 6 query that onResume sends. Replies arrive in onSuccess, which posts a
 * BalanceResponseRunnable on the handler. That runnable applies code 6 data, opens
 * WithdrawActivity for the code 4 cash-out reply, opens DepositStartActivity for the code 2 charge
 * bank list, and loads the code 9 banner. On both paths applyAccountData copies the shared session
 * and account fields first, and handleAdDisplay runs last to request the banner. The listener
 * classes in this package call back through the package-private fields and static helpers.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.gardatec.android.qqplugin.hongbao.ActionConstants;
import com.gardatec.android.qqplugin.hongbao.ActionNames;
import com.gardatec.android.qqplugin.pay.CashActions;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.StateCodes;
import com.gardatec.android.qqplugin.util.StatusCodes;
import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.TenpaySessionCache;
import com.gardatec.android.qqplugin.util.TypeCodes;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceActivity extends BaseTenpayActivity
{
  /**
   * Set from the "from_out" intent extra. When true, leaving the screen also hands a plugin result
   * back through setPluginResult.
   */
  boolean fromOut;
  /**
   * Becomes true when ad_display lists WALLET_BALANCE and is only ever set back to false by the
   * constructor, so every later handleAdDisplay call sends another banner request.
   */
  private boolean walletAdShown;
  LinearLayout balanceLayout;
  TextView balanceTitleText;
  TextView balanceLinkArrow;
  LinearLayout chargeLayout;
  protected ProgressBar progressBar;
  protected TextView balanceText;
  private TextView backButton;
  protected TextView chargeToggleText;
  protected Button cashButton;
  protected Button chargeButton;
  /**
   * Null until account data is applied, then true only when if_open_charge is "1".
   * RecordClickListener picks its record page by this value.
   */
  protected Boolean chargeEnabled;
  boolean refreshEnabled;
  /**
   * charge_limit from the last account data, passed unchanged to DepositStartActivity; empty until
   * data arrives.
   */
  protected String chargeLimit = "";
  boolean backPressed;
  WebView bannerWebView;
  String bannerUrl;
  LinearLayout guideLayout;
  TextView guideTextView;
  String guideLink = "";
  String guideText = "";
  private TextView errorText;
  LinearLayout withdrawLayout;
  protected Button withdrawButton;
  /**
   * Reread from the "token_id" extra on each charge query, and set to an empty string when the
   * extra is absent.
   */
  private String tokenId;
  private String bargainorId;
  String bargainorTrueName;
  String desc;
  String totalFee;
  /** 1 once account data (cached or the code 6 reply) has been applied. */
  int dataState;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    getWindow().setWindowAnimations(ResourceIds.getStyleId(StatusCodes.WINDOW_ANIMATION));
    setContentView(ResourceIds.getLayoutId(TypeCodes.BALANCE_ACTIVITY));
    this.progressBar = ((ProgressBar)findViewById(ResourceIds.getViewId(StateCodes.BALANCE_PROGRESS)));
    this.balanceText = ((TextView)findViewById(ResourceIds.getViewId(StateCodes.BALANCE_AMOUNT)));
    this.backButton = ((TextView)findViewById(ResourceIds.getViewId(StateCodes.TITLE_BACK)));
    this.backButton.setText("返回");
    this.backButton.setOnClickListener(new BalanceBackClickListener(this));
    this.chargeToggleText = ((TextView)findViewById(ResourceIds.getViewId(StateCodes.TITLE_RIGHT)));
    this.chargeToggleText.setText(ResourceIds.getStringId(StringRes.WITHDRAW_RECORD));
    this.chargeToggleText.setVisibility(View.VISIBLE);
    this.chargeToggleText.setOnClickListener(new RecordClickListener(this));
    TextView titleText = (TextView)findViewById(ResourceIds.getViewId(StateCodes.TITLE_TEXT));
    titleText.setText(ResourceIds.getStringId(StringRes.BALANCE_TITLE));
    this.balanceLayout = ((LinearLayout)findViewById(ResourceIds.getViewId(StateCodes.NOTICE_LAYOUT)));
    this.balanceLinkArrow = ((TextView)findViewById(ResourceIds.getViewId(StateCodes.NOTICE_ARROW)));
    this.balanceTitleText = ((TextView)findViewById(ResourceIds.getViewId(StateCodes.NOTICE_TEXT)));
    this.chargeLayout = ((LinearLayout)findViewById(ResourceIds.getViewId(StateCodes.CHARGE_LAYOUT)));
    this.withdrawLayout = ((LinearLayout)findViewById(ResourceIds.getViewId(StateCodes.WITHDRAW_LAYOUT)));
    this.cashButton = ((Button)findViewById(ResourceIds.getViewId(StateCodes.CASH_BUTTON)));
    this.cashButton.setOnClickListener(new CashClickListener(this));
    // The cash, withdraw and charge buttons start disabled. They are enabled only once account
    // data shows a non-zero balance or an open charge feature.
    this.cashButton.setEnabled(false);
    this.withdrawButton = ((Button)findViewById(ResourceIds.getViewId(StateCodes.WITHDRAW_BUTTON)));
    this.withdrawButton.setOnClickListener(new BalanceCashClickListener(this));
    this.withdrawButton.setEnabled(false);
    this.chargeButton = ((Button)findViewById(ResourceIds.getViewId(StateCodes.CHARGE_BUTTON)));
    this.chargeButton.setOnClickListener(new BalanceChargeClickListener(this));
    this.chargeButton.setEnabled(false);
    this.errorText = ((TextView)findViewById(ResourceIds.getViewId(StateCodes.ERROR_TEXT)));
    this.errorText.setVisibility(View.GONE);
    // Read before any data loads, so both the back handler and the 28027203 error path know
    // whether to return a plugin result.
    this.fromOut = getIntent().getBooleanExtra("from_out", false);
    this.bannerWebView = ((WebView)findViewById(ResourceIds.getViewId(StateCodes.BANNER_WEBVIEW)));
    // Stays hidden until a code 9 reply supplies a non-empty banner_url.
    this.bannerWebView.setVisibility(View.GONE);
    this.bannerWebView.getSettings().setJavaScriptEnabled(true);
    // The three named JavaScript interfaces are removed only on SDK 11 and above; JavaScript
    // itself stays enabled for the banner page.
    if (Build.VERSION.SDK_INT >= 11)
    {
      this.bannerWebView.removeJavascriptInterface("searchBoxJavaBridge_");
      this.bannerWebView.removeJavascriptInterface("accessibility");
      this.bannerWebView.removeJavascriptInterface("accessibilityTraversal");
    }
    this.bannerWebView.setWebViewClient(new PageWebViewClient(this));
    this.guideLayout = ((LinearLayout)findViewById(ResourceIds.getViewId(StateCodes.GUIDE_LAYOUT)));
    this.guideLayout.setOnClickListener(new SchemeClickListener(this));
    this.guideTextView = ((TextView)findViewById(ResourceIds.getViewId(StateCodes.GUIDE_TEXT)));
    // Every report from this screen passes source 2 and an empty source id instead of the
    // activity's reportSource fields.
    TenpayReporter.addReportShort(this.uin, getReportPageId(), "wallet.balance.show", "", "", 2, "", this.reportExtra);
  }

  /**
   * Report page id: 127 when userAttr is 3, and 108 for any other value.
   */
  @Override
  protected final int getReportPageId()
  {
    return this.userAttr == 3 ? 127 : 108;
  }

  /**
   * Refreshes the screen each time it comes to the front. With cached account data it fills the
   * views at once. Otherwise it shows the progress bar and returns after sending a code 6 query,
   * whose reply BalanceResponseRunnable applies in the same way.
   */
  @Override
  protected void onResume()
  {
    super.onResume();
    JSONObject skeyData;
    String balance;
    try
    {
      // showCharge clears this flag again just before opening DepositStartActivity.
      this.refreshEnabled = true;
      skeyData = TenpaySessionCache.getInstance().getSkeyData(this.context);
      if (skeyData == null)
      {
        // no cached account data: query it from the server
        this.progressBar.setVisibility(View.VISIBLE);
        JSONObject params = new JSONObject();
        params.putOpt("uin", this.uin);
        try
        {
          loadSkey();
          // After loadSkey, the stored skey is used only when it is non-empty and its expiry time
          // is non-zero. Otherwise the login skey and its type are sent instead.
          if ((!TextUtils.isEmpty(this.skey)) && (this.skeyExpireTime != 0L))
          {
            params.put("skey", this.skey);
            params.putOpt("skey_type", "0");
          }
          else
          {
            // Fresh sequence number from 0 to 15. Math.abs of Integer.MIN_VALUE stays negative,
            // but that value modulo 16 is 0, so the result is never negative.
            this.transSeq = (Math.abs(new Random().nextInt()) % 16);
            params.putOpt("skey", this.loginSkey);
            params.putOpt("skey_type", this.loginSkeyType);
          }
          params.put("trans_seq", this.transSeq);
        }
        catch (JSONException e)
        {
          // A JSON failure only drops fields; the request is still sent.
          e.printStackTrace();
        }
        // The query goes out on ActionConstants.ACTION with code 6, and the early return leaves
        // the views as they are until the reply is applied.
        sendRequest(6, params, ActionConstants.ACTION);
        return;
      }
      // Applies the same field copy the code 6 reply gets. That copy also derives a server time
      // offset from time_stamp, which the next line replaces with the cached offset.
      applyAccountData(skeyData);
      this.serverTimeOffset = TenpaySessionCache.getInstance().getServerTimeOffset();
      balance = skeyData.optString("balance");
      this.chargeLimit = skeyData.optString("charge_limit");
      if (!TextUtils.isEmpty(balance))
        this.balanceText.setText(Utils.formatAmount(balance));
    }
    catch (Exception e)
    {
      // Any failure while reading the cached data ends onResume before the buttons and layouts are
      // touched.
      return;
    }
    // An empty or non-numeric balance stays 0. For example, "" or "1.5" disables cash and
    // withdraw, while "1250" enables both.
    long balanceValue = 0L;
    try
    {
      try
      {
        balanceValue = Long.parseLong(balance);
      }
      catch (Exception e)
      {
      }
      if (balanceValue == 0L)
      {
        this.cashButton.setEnabled(false);
        this.withdrawButton.setEnabled(false);
      }
      else
      {
        this.cashButton.setEnabled(true);
        this.withdrawButton.setEnabled(true);
      }
      // An if_open_charge of "1" shows the charge layout and switches the title-bar link to the
      // balance record label. Any other value, including a missing field, shows the withdraw
      // layout and its record label.
      if ("1".equals(skeyData.optString("if_open_charge")))
      {
        this.chargeLayout.setVisibility(View.VISIBLE);
        this.withdrawLayout.setVisibility(View.GONE);
        this.chargeToggleText.setText(ResourceIds.getStringId(StringRes.BALANCE_RECORD));
        this.chargeButton.setEnabled(true);
        this.chargeEnabled = true;
      }
      else
      {
        this.chargeLayout.setVisibility(View.GONE);
        this.withdrawLayout.setVisibility(View.VISIBLE);
        this.chargeToggleText.setText(ResourceIds.getStringId(StringRes.WITHDRAW_RECORD));
        this.chargeEnabled = false;
      }
      String title = skeyData.optString("balance_title");
      // optString returns an empty string rather than null for a missing key, so the emptiness
      // test is what hides the notice.
      if ((title != null) && (!TextUtils.isEmpty(title)))
      {
        this.balanceLayout.setVisibility(View.VISIBLE);
        this.balanceTitleText.setText(title);
        String url = skeyData.optString("balance_url");
        // The notice becomes clickable, with its arrow shown, only when balance_url is present.
        if ((url != null) && (!TextUtils.isEmpty(url)))
        {
          this.balanceLinkArrow.setVisibility(View.VISIBLE);
          this.balanceLayout.setOnClickListener(new NoticeClickListener(this, url));
        }
        else
        {
          this.balanceLinkArrow.setVisibility(View.GONE);
        }
      }
      else
      {
        this.balanceLayout.setVisibility(View.GONE);
      }
      this.guideText = skeyData.optString("guide_text");
      this.guideLink = skeyData.optString("guide_link");
      // The guide row needs both text and link; if either is missing, the row is hidden.
      if ((!TextUtils.isEmpty(this.guideText)) && (!TextUtils.isEmpty(this.guideLink)))
      {
        this.guideTextView.setText(this.guideText);
        this.guideLayout.setVisibility(View.VISIBLE);
      }
      else
      {
        this.guideLayout.setVisibility(View.GONE);
      }
      // If ad_display lists WALLET_BALANCE, this sends the code 9 banner request, just as the code
      // 6 reply path does.
      handleAdDisplay(skeyData);
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Opens WithdrawActivity with the raw cash-out reply (code 4) and the current passFlag.
   */
  static void showBankList(BalanceActivity activity, String banksInfo)
  {
    Intent intent = new Intent(activity, WithdrawActivity.class);
    intent.putExtra("banks_info", banksInfo);
    intent.putExtra("pass_flag", activity.passFlag);
    activity.startActivity(intent);
  }

  /**
   * Opens DepositStartActivity with the reordered bank list and the chargeLimit from the last account
   * data.
   */
  static void showCharge(BalanceActivity activity, String banksInfo)
  {
    Intent intent = new Intent(activity, DepositStartActivity.class);
    intent.putExtra("banks_info", banksInfo);
    intent.putExtra("charge_limit", activity.chargeLimit);
    activity.refreshEnabled = false;
    activity.startActivity(intent);
  }

  /**
   * Copies account and session fields from a code 6 reply or from cached data into this activity
   * and its base class. It stores a new skey when one is given and marks dataState; it does not
   * touch any views.
   */
  final void applyAccountData(JSONObject data)
  {
    // Server clock minus device clock, in seconds. For example, a time_stamp of 1000 with a local
    // time of 990 gives an offset of 10. A missing or non-numeric time_stamp keeps the previous one.
    try
    {
      this.serverTimeOffset = (Long.parseLong(data.optString("time_stamp")) - System.currentTimeMillis() / 1000L);
    }
    catch (NumberFormatException e)
    {
      // keep the previous offset
    }
    this.bargainorTrueName = data.optString("bargainor_true_name");
    this.desc = data.optString("desc");
    this.totalFee = data.optString("total_fee");
    this.creditcardType = data.optString("creditcard_type");
    this.creditcardId = data.optString("creditcard_id");
    this.purchaserTrueName = data.optString("purchaser_true_name");
    this.userAttr = data.optInt("user_attr");
    this.cacheVer = data.optString("interf_cache_ver");
    this.certUser = data.optInt("cert_user");
    // A new skey replaces the old one together with its trans_seq. It is persisted through
    // saveSkey only when skey_expire is non-zero.
    String newSkey = data.optString("skey");
    if (!TextUtils.isEmpty(newSkey))
    {
      this.skey = newSkey;
      this.transSeq = data.optInt("trans_seq");
      int skeyExpire = data.optInt("skey_expire");
      if (skeyExpire != 0)
      {
        // skey_expire is in seconds, so 7200 gives an expiry 7,200,000 ms after now. The
        // multiplication is done in long.
        this.skeyExpireTime = (skeyExpire * 1000L + System.currentTimeMillis());
        saveSkey(this.skeyExpireTime, this.skey, this.transSeq);
      }
    }
    this.passFlag = data.optString("pass_flag");
    try
    {
      data.getJSONArray("bind_banks");
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    // An empty domain_name keeps the current domain.
    String domainName = data.optString("domain_name");
    if (!TextUtils.isEmpty(domainName))
      setDomainName(domainName);
    // Runs after cacheVer has been set from interf_cache_ver above.
    checkCacheVersion();
    this.dataState = 1;
  }

  /**
   * Lets the base class handle the error first, then posts a ResultReportRunnable with the same
   * arguments. Nothing is posted when handler is null.
   */
  @Override
  public final void onError(String action, int cmdType, JSONObject resObj)
  {
    super.onError(action, cmdType, resObj);
    if (this.handler != null)
      this.handler.post(new ResultReportRunnable(this, action, cmdType, resObj));
  }

  /**
   * Handles only retcode 28027203, which closes the screen. Any other retcode is ignored here, and
   * the base class is not called.
   */
  @Override
  public final void onRetCodeError(String action, int cmdType, JSONObject resObj)
  {
    String retMsg = resObj.optString("retmsg");
    if ("28027203".equals(resObj.optString("retcode")))
    {
      if (this.fromOut)
      {
        // For an external caller, the message is wrapped in a JSON object under err_msg. The
        // retcode itself, parsed to an int, becomes the plugin result code.
        JSONObject error = new JSONObject();
        try
        {
          error.put("err_msg", retMsg);
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
        Bundle result = new Bundle();
        result.putString("retmsg", error.toString());
        setPluginResult(Integer.parseInt("28027203"), result);
      }
      // finish() runs whether or not a plugin result was set.
      finish();
    }
  }

  /**
   * Base handling runs first, then BalanceResponseRunnable applies the reply on the handler's
   * thread. A null handler drops the reply.
   */
  @Override
  public final void onSuccess(String action, int cmdType, JSONObject resObj)
  {
    super.onSuccess(action, cmdType, resObj);
    if (this.handler != null)
      this.handler.post(new BalanceResponseRunnable(this, action, cmdType, resObj));
  }

  /**
   * Static entry point so that BalanceResponseRunnable can reach the private handleAdDisplay.
   */
  static void checkAdDisplay(BalanceActivity activity, JSONObject data)
  {
    activity.handleAdDisplay(data);
  }

  /**
   * Splits ad_display on "|" and, if any entry equals WALLET_BALANCE exactly, shows the progress
   * bar and asks for the banner with code 9. For example, "HOME|WALLET_BALANCE" matches on its
   * second entry. An empty or missing field gives a single empty entry and sends nothing, unless
   * an earlier call already set walletAdShown.
   */
  private void handleAdDisplay(JSONObject data)
  {
    String adDisplay = data.optString("ad_display");
    if (adDisplay != null)
    {
      // The pipe is escaped because split takes a regular expression.
      String[] positions = adDisplay.split("\\|");
      for (int i = 0; i < positions.length; i++)
      {
        if (positions[i].equals("WALLET_BALANCE"))
        {
          this.walletAdShown = true;
          break;
        }
      }
      if (this.walletAdShown)
      {
        this.progressBar.setVisibility(View.VISIBLE);
        JSONObject params = new JSONObject();
        try
        {
          // Unlike onResume, this checks only that the skey is present, not its expiry time.
          if (!TextUtils.isEmpty(this.skey))
          {
            params.put("skey", this.skey);
            params.putOpt("skey_type", "0");
          }
          else
          {
            this.transSeq = (Math.abs(new Random().nextInt()) % 16);
            params.putOpt("skey", this.loginSkey);
            params.putOpt("skey_type", this.loginSkeyType);
          }
          params.put("trans_seq", this.transSeq);
          params.put("ad_position", "WALLET_BALANCE");
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
        sendRequest(9, params, ActionConstants.ACTION);
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean handled = true;
    // The back key is routed through the back button so that the same report and plugin result
    // apply. backPressed switches the report to "keyback". The event is consumed.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      this.backPressed = true;
      this.backButton.performClick();
    }
    else
    {
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }

  /**
   * Sends the code 4 cash-out query with the current skey and trans_seq under a loading message.
   * Its reply opens WithdrawActivity through showBankList.
   */
  protected final void requestCashOut()
  {
    JSONObject params = null;
    try
    {
      params = new JSONObject();
      params.put("skey", this.skey);
      params.putOpt("trans_seq", this.transSeq);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    sendRequestWithMessage(4, params, CashActions.ACTION, getString(ResourceIds.getStringId(StringRes.LOADING_TIP)));
  }

  /**
   * Charge bank-list query (code 2). Its reply is reordered and opens DepositStartActivity.
   */
  protected final void requestChargeInfo()
  {
    JSONObject params = new JSONObject();
    try
    {
      // Both ids fall back to empty strings, so their keys are always present in the request.
      this.tokenId = getIntent().getStringExtra("token_id");
      if (this.tokenId == null)
        this.tokenId = "";
      if (this.bargainorId == null)
        this.bargainorId = "";
      params.putOpt("bargainor_id", this.bargainorId);
      params.putOpt("token_id", this.tokenId);
      params.putOpt("user_info", Integer.valueOf(this.userAttr));
      params.putOpt("query_type", "QPAY_CHARGE");
      // The skey is sent only when userAttr is neither 0 nor 3.
      if ((this.userAttr != 0) && (this.userAttr != 3))
        params.putOpt("skey", this.skey);
      params.putOpt("unbind_flag", "0");
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    sendRequestWithMessage(2, params, ActionNames.ACTION, getString(ResourceIds.getStringId(StringRes.LOADING_TIP)));
  }

  /**
   * Starts with walletAdShown false, so the first matching ad_display is what sends the banner
   * request.
   */
  public BalanceActivity()
  {
    Boolean.valueOf(false);
    this.walletAdShown = false;
  }
}
