/*
 * Callback that shows the Tenpay balance on the wallet page. A non-null TenPayInfo replaces the
 * activity's copy, and its balance string is parsed as a whole number of fen. The amount is then
 * clamped and formatted as yuan with two decimals for the account label and its accessibility
 * description. Errors are only logged.
 */
package com.dorrario.activity;

import com.dorrario.data.TenPayInfo;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.text.NumberFormat;
import java.util.Locale;

class QvipPayWalletActivity$12
  implements QvipPayWalletActivity.CallBack
{
  final QvipPayWalletActivity activity;
  
  QvipPayWalletActivity$12(QvipPayWalletActivity paramQvipPayWalletActivity)
  {
    this.activity = paramQvipPayWalletActivity;
  }
  
  public void onError(int paramInt, String paramString)
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi6gTpAbZKTtabky/m0HJNoBYDcUpV+Gd+6JCb85X05YXQ/ik2cwzUkT9Tsq8NNKFgUaM8fYKL7cki7CGq1gjpVH");
    DorraRioUtils.onReportLog("queryTenPayData failed , errorCode = " + paramInt + " msg = " + paramString);
  }
  
  public void onSuccess(Object paramObject)
  {
    onSuccess((TenPayInfo)paramObject);
  }
  
  public void onSuccess(TenPayInfo paramTenPayInfo)
  {
    long maxBalance = 9999999999L;
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi6gTpAbZKTtabky/m0HJNoBYDcUpV+Gd+6JCb85X05YXfx6JMD8Ua3El8aLrcYbS2xKdgsGeRHAFFWNsoPoFUht");
    if (this.activity.isFinishing()) {
      return;
    }
    this.activity.hideLoadingImage();
    // A null result is treated as error code -1 with an empty message, which only writes a log
    // line.
    if (paramTenPayInfo == null)
    {
      onError(-1, "");
      return;
    }
    this.activity.tenPayInfo = paramTenPayInfo;
    String str = paramTenPayInfo.tenPayBalance;
    try
    {
      // For example "12345" becomes 123.45 and shows as "￥123.45", and "-5" becomes "0.00".
      // 20000000000 is clamped to 99,999,999.99, with the grouping commas of the Chinese locale.
      long l1 = Long.parseLong(str);
      // balance is in fen, clamped to [0, maxBalance] and shown in yuan
      double d = (l1 <= 9999999999L ? (l1 < 0L ? 0L : l1) : maxBalance) / 100.0D;
      NumberFormat localNumberFormat = NumberFormat.getNumberInstance(Locale.CHINA);
      localNumberFormat.setMaximumFractionDigits(2);
      localNumberFormat.setMinimumFractionDigits(2);
      str = localNumberFormat.format(d);
      if (paramTenPayInfo.isTenpayUser())
      {
        this.activity.accountNum.setText("￥" + str);
        str = String.format(this.activity.getString(2131366600), new Object[] { Double.valueOf(d) });
        DorraRioUtils.setViewContentDescription(this.activity.layoutAccount, str);
      }
      else
      {
        // Non-Tenpay users see zero whatever the parsed balance, and their content description is
        // left unchanged.
        this.activity.accountNum.setText("￥0.00");
      }
    }
    catch (NumberFormatException localNumberFormatException)
    {
      localNumberFormatException.printStackTrace();
      // A balance that does not parse, including a null string, hides the amount label (GONE)
      // instead of showing a value.
      this.activity.accountNum.setVisibility(8);
    }
  }
}
