/*
 * Shows the wallet payment-management screen with record, address, password and safety entries,
 * each visible only when the launching intent's flags allow it. onCreate finds the views first and
 * then reads the flags, so initData can set visibility on views that already exist. A click that
 * passes the one-second debounce opens one of two things: an in-app browser page (record, address
 * and safety, with the session id where the page needs it), or the external password-management
 * view. It then reports a click event for that entry. initData also builds a ResultReceiver on a
 * UI-thread Handler and hands it to the password view as its result callback.
 */
package com.dorrario.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrario.R;
import com.dorrario.data.DorraRioAccountInfo;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.mobileqq.util.DisplayUtil;
import com.gardatec.android.qqplugin.util.TenpayInterface;

public class QvipPayManagerActivity extends DorraRioTitleBarActivity implements View.OnClickListener
{
  /**
   * The three extra keys below are the same strings initData reads, so a caller passes them to
   * choose which entries appear.
   */
  public static final String EXTRA_IS_DISABLE_MY_ADDRESS = "QvipPayManagerActivity.IS_DISABLE_MY_ADDRESS";
  public static final String EXTRA_IS_PASSWORD_MANAGER = "QvipPayManagerActivity.IS_PASSWORD_MANAGER";
  public static final String EXTRA_IS_RECORD_DISABLED = "QvipPayManagerActivity.IS_RECORD_DISABLED";
  /**
   * Default for the two int extras; with it, both the record and address entries stay hidden.
   */
  public static final int DEFAULT_FLAG = 1;
  TextView addressView;
  int contentWidth;
  int disableMyAddress;
  Handler handler;
  boolean isPasswordManager;
  /**
   * Time of the last accepted click in milliseconds; it starts at 0, so the first click always
   * passes the debounce.
   */
  long lastClickTime;
  TextView passwordManagerView;
  TextView paySafeView;
  TextView recordView;
  int recordDisabled;
  ResultReceiver resultReceiver;

  // Ignores clicks that follow the previous one within a second
  private boolean isClickIntervalPassed(long lastTime, long now)
  {
    // Math.abs also rejects a click when the clock has moved back by less than a second, and
    // clicks exactly 1000 ms apart are still rejected.
    return Math.abs(now - lastTime) > 1000L;
  }

  private void openAddressPage()
  {
    StringBuilder urlBuilder = new StringBuilder().append("https://youxi.vip.example/m/act/tmpl/wdshdz.html?_wv=7");
    // The session id goes in as the sid query parameter; the record page does the same, while the
    // safety page sends none.
    urlBuilder.append("&sid=").append(DorraRioUtils.getSid());
    String url = urlBuilder.toString();
    Intent intent = new Intent(getOutActivity(), QQBrowserActivity.class);
    intent.putExtra("url", url);
    // leftViewText gives the browser's back label this screen's title.
    intent.putExtra("leftViewText", getString(R.string.qwallet_manager_title));
    getOutActivity().startActivity(intent);
  }

  private void openRecordPage()
  {
    String url = "https://m.vip.example/wallet/index.html?_wv=7" + "&sid=" + DorraRioUtils.getSid();
    Intent intent = new Intent(getOutActivity(), QQBrowserActivity.class);
    intent.putExtra("url", url);
    intent.putExtra("leftViewText", getString(R.string.qwallet_manager_title));
    getOutActivity().startActivity(intent);
  }

  private void openSafeIntro()
  {
    Intent intent = new Intent(getOutActivity(), QQBrowserActivity.class);
    intent.putExtra("url", "http://vip.example/m/wallet/intro.html?_wv=7");
    intent.putExtra("leftViewText", getString(R.string.qwallet_manager_title));
    getOutActivity().startActivity(intent);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Window animations are set before the content view is attached.
    getWindow().setWindowAnimations(R.style.QWalletActivityAnim);
    super.setContentView(R.layout.qwallet_pay_manager);
    setTitle(R.string.qwallet_manager_title);
    // initViews must run before initData, which sets visibility on the views it finds; in the
    // other order those fields would still be null.
    initViews();
    initData();
    DorraRioUtils.reportClickEvent("", "paymanage", "wallet", 0, 0, "", "", "", "");
  }

  protected void onDestroy()
  {
    super.onDestroy();
  }

  protected void onResume()
  {
    super.onResume();
  }

  @Override
  protected boolean isTitleBarEnabled()
  {
    return super.isTitleBarEnabled();
  }

  private void initViews()
  {
    this.passwordManagerView = ((TextView)super.findViewById(R.id.qwallet_manager_password));
    this.passwordManagerView.setOnClickListener(this);
    this.paySafeView = ((TextView)super.findViewById(R.id.qwallet_manager_safe));
    this.paySafeView.setOnClickListener(this);
    this.recordView = ((TextView)super.findViewById(R.id.qwallet_manager_record));
    this.recordView.setOnClickListener(this);
    this.addressView = ((TextView)super.findViewById(R.id.qwallet_manager_address));
    this.addressView.setOnClickListener(this);
    // backText comes from the title-bar parent; each entry gets an accessibility description from
    // the string with the same resource name.
    DorraRioUtils.setViewContentDescription(super.backText, getString(R.string.qwallet_back));
    DorraRioUtils.setViewContentDescription(this.recordView, getString(R.string.qwallet_manager_record));
    DorraRioUtils.setViewContentDescription(this.paySafeView, getString(R.string.qwallet_manager_safe));
    DorraRioUtils.setViewContentDescription(this.passwordManagerView, getString(R.string.qwallet_manager_password));
    DorraRioUtils.setViewContentDescription(this.addressView, getString(R.string.qwallet_manager_address));
  }

  private void initData()
  {
    int addressVisibility = View.GONE;
    Intent intent = super.getIntent();
    // A missing extra means false, so the password entry is hidden unless the caller asks for it.
    this.isPasswordManager = intent.getBooleanExtra("QvipPayManagerActivity.IS_PASSWORD_MANAGER", false);
    if (!this.isPasswordManager)
      this.passwordManagerView.setVisibility(View.GONE);
    this.recordDisabled = intent.getIntExtra("QvipPayManagerActivity.IS_RECORD_DISABLED", DEFAULT_FLAG);
    // The two int flags behave differently: record shows only on exactly 0, while address shows on
    // any value other than 1, so a value of 2 hides record but shows address.
    if (this.recordDisabled == 0)
      this.recordView.setVisibility(View.VISIBLE);
    else
      this.recordView.setVisibility(View.GONE);
    this.disableMyAddress = intent.getIntExtra("QvipPayManagerActivity.IS_DISABLE_MY_ADDRESS", DEFAULT_FLAG);
    if (this.disableMyAddress != 1)
      addressVisibility = View.VISIBLE;
    this.addressView.setVisibility(addressVisibility);
    // Screen width less 5 dp, converted to pixels for this context.
    this.contentWidth = (super.getScreenWidth() - (int)DisplayUtil.dpToPx(getActivityContext(), 5.0F));
    this.handler = new Handler();
    // The Handler is created here on the UI thread, so results sent back by the password view are
    // delivered on that thread.
    this.resultReceiver = new ResultReceiver(this.handler)
    {
      protected void onReceiveResult(int resultCode, Bundle resultData)
      {
        super.onReceiveResult(resultCode, resultData);
      }
    };
  }

  public void onClick(View v)
  {
    long now = System.currentTimeMillis();
    // Rejected clicks don't update lastClickTime, so the one-second window is measured from the
    // last accepted click.
    if (isClickIntervalPassed(this.lastClickTime, now))
    {
      this.lastClickTime = now;
      switch (v.getId())
      {
      case R.id.qwallet_manager_record:
        // Each entry opens its page first and only then reports its click event.
        openRecordPage();
        DorraRioUtils.reportClickEvent("", "payrecordhit", "wallet", 0, 0, "", "", "", "");
        break;
      case R.id.qwallet_manager_address:
        openAddressPage();
        DorraRioUtils.reportClickEvent("", "addresshit", "wallet", 0, 0, "", "", "", "");
        break;
      case R.id.qwallet_manager_password:
        openPasswordManager();
        DorraRioUtils.reportClickEvent("", "pwdmgrhit", "wallet", 0, 0, "", "", "", "");
        break;
      case R.id.qwallet_manager_safe:
        openSafeIntro();
        DorraRioUtils.reportClickEvent("", "paysafehit", "wallet", 0, 0, "", "", "", "");
        break;
      default:
        break;
      }
    }
  }

  private void openPasswordManager()
  {
    DorraRioAccountInfo accountInfo = DorraRioUtils.getAccountInfo();
    // Without account info, or with an empty skey below, the click has no visible effect.
    if (accountInfo != null)
    {
      Bundle extras = new Bundle();
      // appid is passed as its decimal string and guid as raw bytes.
      extras.putString("appid", String.valueOf(accountInfo.appId));
      extras.putByteArray("guid", accountInfo.guid);
      String skey = DorraRioUtils.getSKey();
      if (!TextUtils.isEmpty(skey))
      {
        String uin = accountInfo.getUin();
        // resultReceiver is handed over so the password view can report back through it.
        TenpayInterface.gotoView(this, "pswManage", uin, accountInfo.getNickName(), skey, "2", extras, this.resultReceiver);
      }
    }
  }
}
