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

/**
 * Settings screen for the wallet: password management, pay safety, payment record and address
 * entries, with visibility chosen by intent extras.
 */
public class QvipPayManagerActivity extends DorraRioTitleBarActivity implements View.OnClickListener
{
  public static final String EXTRA_IS_DISABLE_MY_ADDRESS = "QvipPayManagerActivity.IS_DISABLE_MY_ADDRESS";
  public static final String EXTRA_IS_PASSWORD_MANAGER = "QvipPayManagerActivity.IS_PASSWORD_MANAGER";
  public static final String EXTRA_IS_RECORD_DISABLED = "QvipPayManagerActivity.IS_RECORD_DISABLED";
  public static final int DEFAULT_FLAG = 1;
  TextView addressView;
  int contentWidth;
  int disableMyAddress;
  Handler handler;
  boolean isPasswordManager;
  long lastClickTime;
  TextView passwordManagerView;
  TextView paySafeView;
  TextView recordView;
  int recordDisabled;
  ResultReceiver resultReceiver;

  // Ignores clicks that follow the previous one within a second
  private boolean isClickIntervalPassed(long paramLong1, long paramLong2)
  {
    // Exactly 1000 ms apart is still ignored and 1001 ms passes; abs also lets a clock set back by
    // more than a second through.
    return Math.abs(paramLong2 - paramLong1) > 1000L;
  }

  private void openAddressPage()
  {
    // The sid is appended to the query without encoding.
    StringBuilder localStringBuilder = new StringBuilder().append("https://youxi.vip.example/m/act/tmpl/wdshdz.html?_wv=7");
    localStringBuilder.append("&sid=").append(DorraRioUtils.getSid());
    String str = localStringBuilder.toString();
    Intent localIntent = new Intent(getOutActivity(), QQBrowserActivity.class);
    localIntent.putExtra("url", str);
    localIntent.putExtra("leftViewText", getString(R.string.qwallet_manager_title));
    getOutActivity().startActivity(localIntent);
  }

  private void openRecordPage()
  {
    String str = "https://m.vip.example/wallet/index.html?_wv=7" + "&sid=" + DorraRioUtils.getSid();
    Intent localIntent = new Intent(getOutActivity(), QQBrowserActivity.class);
    localIntent.putExtra("url", str);
    localIntent.putExtra("leftViewText", getString(R.string.qwallet_manager_title));
    getOutActivity().startActivity(localIntent);
  }

  private void openSafeIntro()
  {
    Intent localIntent = new Intent(getOutActivity(), QQBrowserActivity.class);
    localIntent.putExtra("url", "http://vip.example/m/wallet/intro.html?_wv=7");
    localIntent.putExtra("leftViewText", getString(R.string.qwallet_manager_title));
    getOutActivity().startActivity(localIntent);
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    getWindow().setWindowAnimations(R.style.QWalletActivityAnim);
    super.setContentView(R.layout.qwallet_pay_manager);
    setTitle(R.string.qwallet_manager_title);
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
    DorraRioUtils.setViewContentDescription(super.backText, getString(R.string.qwallet_back));
    DorraRioUtils.setViewContentDescription(this.recordView, getString(R.string.qwallet_manager_record));
    DorraRioUtils.setViewContentDescription(this.paySafeView, getString(R.string.qwallet_manager_safe));
    DorraRioUtils.setViewContentDescription(this.passwordManagerView, getString(R.string.qwallet_manager_password));
    DorraRioUtils.setViewContentDescription(this.addressView, getString(R.string.qwallet_manager_address));
  }

  private void initData()
  {
    int i = 8;
    Intent localIntent = super.getIntent();
    this.isPasswordManager = localIntent.getBooleanExtra("QvipPayManagerActivity.IS_PASSWORD_MANAGER", false);
    // Absent extra means false, so the password entry is hidden by default.
    if (!this.isPasswordManager)
      this.passwordManagerView.setVisibility(View.GONE);
    // Defaults to 1, so the record entry shows only when the caller passes exactly 0.
    this.recordDisabled = localIntent.getIntExtra("QvipPayManagerActivity.IS_RECORD_DISABLED", 1);
    if (this.recordDisabled == 0)
      this.recordView.setVisibility(View.VISIBLE);
    else
      this.recordView.setVisibility(View.GONE);
    // Also defaults to 1, but the test is inverted from the record extra: only 1 hides the entry
    // and any other value shows it.
    this.disableMyAddress = localIntent.getIntExtra("QvipPayManagerActivity.IS_DISABLE_MY_ADDRESS", 1);
    TextView localTextView = this.addressView;
    if (this.disableMyAddress != 1)
      i = 0;
    localTextView.setVisibility(i);
    // E.g. a 1080 px screen at 3x density gives 1080 - 15 = 1065.
    this.contentWidth = (super.getScreenWidth() - (int)DisplayUtil.dpToPx(getActivityContext(), 5.0F));
    this.handler = new Handler();
    this.resultReceiver = new ResultReceiver(this.handler)
    {
      protected void onReceiveResult(int paramInt, Bundle paramBundle)
      {
        super.onReceiveResult(paramInt, paramBundle);
      }
    };
  }

  public void onClick(View paramView)
  {
    long l = System.currentTimeMillis();
    // lastClickTime starts at 0, so the first click always passes.
    if (isClickIntervalPassed(this.lastClickTime, l))
    {
      // Updated before the switch, so one throttle covers all entries and any other clicked id.
      this.lastClickTime = l;
      switch (paramView.getId())
      {
      case R.id.qwallet_manager_record:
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

  /**
   * Does nothing, with no feedback, when there is no account info or the login key is empty.
   */
  private void openPasswordManager()
  {
    DorraRioAccountInfo localDorraRioAccountInfo = DorraRioUtils.getAccountInfo();
    if (localDorraRioAccountInfo != null)
    {
      Bundle localBundle = new Bundle();
      localBundle.putString("appid", String.valueOf(localDorraRioAccountInfo.appId));
      localBundle.putByteArray("guid", localDorraRioAccountInfo.guid);
      String str1 = DorraRioUtils.getSKey();
      if (!TextUtils.isEmpty(str1))
      {
        String str2 = localDorraRioAccountInfo.getUin();
        TenpayInterface.gotoView(this, "pswManage", str2, localDorraRioAccountInfo.getNickName(), str1, "2", localBundle, this.resultReceiver);
      }
    }
  }
}
