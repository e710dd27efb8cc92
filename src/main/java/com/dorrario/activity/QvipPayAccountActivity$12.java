/*
 * Handles the result of the pay account query. A null or failed result marks the query as failed
 * and reports a log line. A valid TenPayInfo is stored on the activity, its balance is formatted
 * into balanceText, and the bank card list is rebuilt as BankcardView rows with accessibility
 * descriptions and the activity's click listener. Both paths set isTenpayQueryFinished and send
 * message 3 to mHandler when it exists.
 */
package com.dorrario.activity;

import android.os.Message;

import com.dorrario.data.TenPayInfo;
import com.dorrario.utils.DorraRioUtils;
import com.dorrario.view.BankcardView;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

class QvipPayAccountActivity$12
    implements QvipPayAccountActivity.CallBack
{
    final QvipPayAccountActivity activity;

    QvipPayAccountActivity$12(QvipPayAccountActivity activity) {
        this.activity = activity;
    }

    public void onError(int errorCode, String msg)
    {
      PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGIbp2turJOXBk815EwhKutVq7bGZPlDjNU7/vHUDH+h2VX3W2n3SMTZ4rwPz+MVS9");
      this.activity.isTenpayQueryFinished = true;
      this.activity.isTenpayQueryError = true;
      DorraRioUtils.onReportLog("queryTenPayData failed , errorCode = " + errorCode + " msg = " + msg);
      if (this.activity.mHandler != null) {
          this.activity.mHandler.sendMessage(Message.obtain(this.activity.mHandler, 3));
      }
    }

    public void onSuccess(Object result)
    {
      // Generic CallBack entry point; it casts the result, so any type other than TenPayInfo
      // throws ClassCastException.
      onSuccess((TenPayInfo) result);
    }

    public void onSuccess(TenPayInfo tenPayInfo)
    {
      PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGIbp2turJOXBk815EwhKutVq7bGZPlDjN2xau9vN0LbqsAlIas5lMRPuu3GOv0p5Y");
        this.activity.isTenpayQueryFinished = true;
      if (tenPayInfo == null) {
        // A null result is routed through onError with code -1, so the handler still receives
        // message 3.
        onError(-1, "");
      } else {
        this.activity.tenPayInfo = tenPayInfo;
        String pureDigitBalance = tenPayInfo.tenPayBalance;
        try
        {
          // The balance string is divided by 100 and shown with grouping and exactly two decimals:
          // "12345" gives "123.45" and "1234560" gives "12,345.60".
          double balance = Double.parseDouble(pureDigitBalance) / 100.0;
          NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.CHINA);
          numberFormat.setMaximumFractionDigits(2);
          numberFormat.setMinimumFractionDigits(2);
          String formattedBalance = numberFormat.format(balance);
          //币的余额
          if (tenPayInfo.isTenpayUser()) {
            this.activity.balanceText.setText(formattedBalance);
            String balanceDescription = String.format(this.activity.getString(2131366600), new Object[] { formattedBalance });
            DorraRioUtils.setViewContentDescription(this.activity.balanceItem, balanceDescription);
          }else{
            // Non-Tenpay users see a fixed "0.00" and get no balance description.
            this.activity.balanceText.setText("0.00");
          }
        }
        catch (NumberFormatException e)
        {
          e.printStackTrace();
          // An unparseable balance hides the whole balance row.
          this.activity.balanceItem.setVisibility(8);
        }
        //清空绑定卡的容器
        this.activity.bankcardContainer.removeAllViews();
        //允许重新显示图标
        this.activity.clearBankLogoDrawableCacheFlag();
        // Old rows were removed and the logo flag cleared just above, so a repeated query rebuilds
        // rather than duplicates rows; a null list counts as zero cards.
        List cardList= tenPayInfo.bindBankcardList;
        int cardCount=0;
        if(cardList!=null) {
          cardCount = cardList.size();
        }
        if(cardCount>0) {
          //如果绑定卡数量大于0则隐藏添加绑定卡提示
          this.activity.addBankcardTips.setVisibility(8);
        }

        if(cardCount==0) {
          //如果没有绑定卡，则修改提示信息
            this.activity.bankcardContainer.post(new QvipPayAccountActivity$12$1(this));
        }
        else
        {
          for (int i = 0; i < cardCount; i++) {
            TenPayInfo.BankCardInfo bankcardInfo=(TenPayInfo.BankCardInfo)cardList.get(i);
            BankcardView bankcardView = new BankcardView(this.activity, bankcardInfo);
            bankcardView.createView(i, cardCount);
            this.activity.initBankLogo(bankcardView);
            // The card tail is spaced digit by digit, e.g. "1234" becomes "1 2 3 4", so a screen
            // reader reads single digits.
            StringBuilder cardNumberBuilder = new StringBuilder();
            //将尾号的每个数字用空格分隔开
            for (int j = 0; j < bankcardInfo.cardTail.length(); j++) {
                cardNumberBuilder.append(bankcardInfo.cardTail.charAt(j));
                if (j != bankcardInfo.cardTail.length() - 1) {
                    cardNumberBuilder.append(" ");
                }
            }

            String contentDescription;
            //如果是信用卡
            if (bankcardInfo.isCreditCard)
                contentDescription = bankcardInfo.bankName + " " + "信用卡" + " " + cardNumberBuilder.toString();
            else{
              // Debit descriptions replace each hyphen in the bank name with a space and put "储蓄卡"
              // right after it, unlike the spaced credit card form.
              contentDescription = bankcardInfo.bankName.replace("-", " ") + "储蓄卡" + " " + cardNumberBuilder.toString();
            }
              DorraRioUtils.setViewContentDescription(bankcardView.bankcardItemLayout,contentDescription);
            bankcardView.setOnBankcardViewClickListener(this.activity.mBankcardlistener);
            this.activity.bankcardContainer.addView(bankcardView);
              // Posting from the last row only makes changeHint run once after all rows were
              // added.
              if (i == cardCount - 1) {
                  bankcardView.post(new QvipPayAccountActivity$12$2(this));
              }
          }
        }
        if (this.activity.mHandler != null)
            this.activity.mHandler.sendMessage(Message.obtain(this.activity.mHandler, 3));
      }
    }
}
