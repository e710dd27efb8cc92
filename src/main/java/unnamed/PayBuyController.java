/*
 * Starts a purchase and sends the user to the matching pay page, and also offers static helpers
 * for logging, result reporting, AES hex encryption and number and string formatting. A buy begins
 * at startBuy, which stores the count and amount text, shows a wait dialog and then either
 * refreshes the key or requests the order info, each through a listener that holds this
 * controller. dispatchBuy branches on a type code to the channel page, the input page, a recharge
 * path or the upgrade check. Routing reads and writes shared singletons (ReportParams, MemberInfo,
 * CouponManager, PayConfig, ChannelManager), and on the paths that route by bound channel,
 * checkCouponBlocked first gets a chance to take over. Results go through updateReportState into
 * PayManager's shared settings, and submitReport copies them into a response, clears them and
 * sends it.
 */
package unnamed;

import com.pay.buyManager.APGetBuyInfoManager;

import android.content.Context;

import com.pay.tool.APLog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.pay.ui.channel.APChannelActivity;
import com.pay.ui.channel.APRecoChannelActivity;
import com.pay.ui.payCenter.APBuyInputNumActivity;
import com.pay.ui.payCenter.APBuyListNumActivity;
import com.pay.ui.payCenter.APOpenServiceWebActivity;
import com.pay.ui.payExpress.APPayExpressActivity;
import com.pay.ui.saveAccount.APSaveAccountActivity;
import com.dorrario.qres.MR;
import com.tencent.qphone.base.util.QLog;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.pay.MemberInfo;
import app.pay.MemberInfo.MemberStatus;
import app.pay.PayManager;
import app.pay.PayManager.PayMode;

/**
 * Starts a buy and routes it to the matching pay page; also holds shared pay helpers.
 */
public final class PayBuyController
{
  /**
   * Item count from startBuy, passed on to getBuyInfo in requestOrder.
   */
  int buyCount;
  Context context = null;
  /**
   * Set by payByChannel: true when it handed the buy to bank, wechat or qpay handling, false when
   * the return code matched none of them.
   */
  private boolean dialogShown = false;
  /**
   * Pay mode given to the constructor; compared with PayMode.LIST and PayMode.INPUT to choose
   * between the list page, the input page and channel routing.
   */
  private int buyType;
  /**
   * Amount text from startBuy; requestOrder sends it with the order request, and launchRecharge
   * treats null, empty or "0" as no amount chosen and more than seven characters as over the
   * limit.
   */
  private String amountText;

  public PayBuyController(Context paramContext, int paramInt)
  {
    this.context = paramContext;
    buyType = paramInt;
  }

  /**
   * Returns true when it has already taken over the screen, either with a coupon warning dialog or
   * by launching a channel through payByChannel, so callers must stop; false means the caller goes
   * on with its own routing. The type code only matters for 2 and 3, which let the qdqb and qbqd
   * return codes through.
   */
  private boolean checkCouponBlocked(int paramInt)
  {
    String str1 = ReportParams.getInstance().getReturnCode();
    // A missing return code leaves nothing to block. Example: type 3 with return code "qbqd" gives
    // false here, so launchRecharge goes on to its own routing.
    if ((str1 == null) || (str1.equals("")) || (((paramInt == 3) || (paramInt == 2)) && ((str1.equals("qdqb")) || (str1.equals("qbqd")))))
    {
    	return false;
    }
    // The dialog appears only when a coupon is available and selected, the channel code is one the
    // coupon checks apply to, and the channel itself cannot take the coupon.
    if (CouponManager.getInstance().isWeChatCouponAvailable()
    		&& CouponManager.getInstance().isSelectedCouponUsable()
    		&& CouponManager.getInstance().isCouponEligibleForChannelCode(str1)
    		&& (!CouponManager.getInstance().isCouponEligibleForChannel(str1)))
    {
        // Fallback text used if the string resource lookup throws.
        String str3 = "该渠道暂不支持抵扣券，继续支付可用原价购买。";
        try
        {
          str3 = context.getString(MR.string.coupon_channel_not_supported);
        }
        catch (Exception exception)
        {
          exception.printStackTrace();
        }
        DataReportManager.getInstance().addRecord("sdk.couponchannelfail.show", ReportParams.getInstance().getAmount());
        // The listener receives the type and return code; this method returns true at once without
        // waiting for the user's answer.
        UiCommonMethod.showDialog2(context, str3, "取消", "确定", new CouponDialogListener(this, paramInt, str1));
        return true;
    }
    // No coupon conflict: the result now depends only on whether payByChannel recognises the
    // return code.
    return payByChannel(paramInt, str1);
  }

  /**
   * Skips the call for list mode and for logged-in input mode; every other case calls
   * reportPriceMismatch before dispatchBuy branches.
   */
  private void clearPayState() {
    if ((buyType == PayMode.LIST) || ((buyType == PayMode.INPUT) && (ReportParams.getInstance().isLoggedIn())))
    {
      return;
    }
    DataReportManager.getInstance().reportPriceMismatch();
  }

  final void dispatchBuy(int paramInt)
  {
    // Marks the launch as under way on the shared PayManager and tags the open URL before
    // branching. Codes: 0 channel page, 1 input page, 2 recharge with "qd", 3 recharge with "qb",
    // 4 and 5 upgrade check; any other code changes this state and opens nothing.
    PayManager.getInstance().launching = true;
    ReportParams.getInstance().setOpenUrl("AndroidPay");
    clearPayState();
    switch (paramInt)
    {
    case 0:
      openChannelPage();
      break;
    case 1:
      openInputPage();
      break;
    case 2:
    	launchRecharge("qd");
    	break;
    case 3:
    	launchRecharge("qb");
    	break;
    case 4:
    case 5:
      checkUpgrade();
      break;
    }
  }

  /**
   * Final routing for launchPayFlow: unless checkCouponBlocked takes over with the stored type
   * from getAmount, the bound channel name str2 chooses the page. The elapsed time l2 only goes
   * into the report record as text.
   */
  final void dispatchPayChannel(Intent intent,String str2,long l2)
  {
	if (!checkCouponBlocked(ReportParams.getInstance().getAmount()))
	{
	  // An empty binding goes to the full channel list, reported with code 4.
	  if (str2 == null || str2.length() == 0) 
      {
         DataReportManager.getInstance().addRecordWithExtra("sdk.list.dialog", 4, null, String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(l2));
         UiCommonMethod.dismissWaitDialogs();
         intent.setClass(context, APChannelActivity.class);
         UiCommonMethod.startActivityWithAnim(context, intent);
      }
      else if (CouponManager.getInstance().isWeChatCouponAvailable()
          && CouponManager.getInstance().isSelectedCouponUsable()
          && CouponManager.getInstance().isCouponEligibleForChannelCode(str2)
          && !CouponManager.getInstance().isCouponEligibleForChannel(str2))
      {
         // Reached when the bound channel cannot take the selected coupon: the channel list opens
         // instead of the express page, reported with code 0.
         DataReportManager.getInstance().addRecordWithExtra("sdk.list.dialog", 0, null, String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(l2));
         UiCommonMethod.dismissWaitDialogs();
         intent.setClass(context, APChannelActivity.class);
         UiCommonMethod.startActivityWithAnim(context, intent);
      }
      else if (str2.equals("qdqb"))
      {
         logInfo("APBuyPage", "LanuchPayMonth() to qdqb");
         DataReportManager.getInstance().addRecordWithExtra("sdk.express.qd.dialog", 4, null, String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(l2));
         UiCommonMethod.dismissWaitDialogs();
         // Signature and auth code are both set to the channel name before the express page opens;
         // subChannel picks the express variant: 0 for qdqb, 11 for qbqd, 16 for qqwallet.
         ReportParams.getInstance().setSignature("qdqb");
         ReportParams.getInstance().setAuthCode("qdqb");
         intent.setClass(context, APPayExpressActivity.class);
         Bundle localBundle1 = new Bundle();
         localBundle1.putInt("subChannel", 0);
         localBundle1.putString("FROM_ACTIVITY", "AndroidPay");
         intent.putExtras(localBundle1);
         UiCommonMethod.startActivityWithAnim(context, intent);
      }
      else if (str2.equals("qbqd"))
      {
         logInfo("APBuyPage", "LanuchPayMonth() to qbqd");
         DataReportManager.getInstance().addRecordWithExtra("sdk.express.qb.dialog", 4, null, String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(l2));
         UiCommonMethod.dismissWaitDialogs();
         ReportParams.getInstance().setSignature("qbqd");
         ReportParams.getInstance().setAuthCode("qbqd");
         intent.setClass(context, APPayExpressActivity.class);
         Bundle localBundle2 = new Bundle();
         localBundle2.putInt("subChannel", 11);
         localBundle2.putString("FROM_ACTIVITY", "AndroidPay");
         intent.putExtras(localBundle2);
         UiCommonMethod.startActivityWithAnim(context, intent);
      }
      else if (str2.equals("qqwallet"))
      {
         logInfo("APBuyPage", "LanuchPayMonth() to qdqb");
         DataReportManager.getInstance().addRecordWithExtra("sdk.express.qqwallet.dialog", 4, null, String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(l2));
         UiCommonMethod.dismissWaitDialogs();
         ReportParams.getInstance().setSignature("qqwallet");
         ReportParams.getInstance().setAuthCode("qqwallet");
         intent.setClass(context, APPayExpressActivity.class);
         Bundle localBundle = new Bundle();
         localBundle.putInt("subChannel", 16);
         localBundle.putString("FROM_ACTIVITY", "AndroidPay");
         intent.putExtras(localBundle);
         UiCommonMethod.startActivityWithAnim(context, intent);
      }
      else
      {
         // Any other bound name falls back to the channel list.
         DataReportManager.getInstance().addRecordWithExtra("sdk.list.dialog", 0, null, String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(l2));
         UiCommonMethod.dismissWaitDialogs();
         intent.setClass(context, APChannelActivity.class);
         UiCommonMethod.startActivityWithAnim(context, intent);
      }
	}
  }

  /**
   * Recharge path for dispatchBuy codes 2 and 3. setAmount stores the type code, 3 for "qb" and 2
   * for "qd", which getAmount later hands to checkCouponBlocked; any other channel string leaves
   * the stored value unchanged.
   */
  private void launchRecharge(String payChannel)
  {
    String str1;
    if (payChannel.equalsIgnoreCase("qb"))
      ReportParams.getInstance().setAmount(3);
    else if (payChannel.equalsIgnoreCase("qd"))
      ReportParams.getInstance().setAmount(2);
    String sandboxUrl = ReportParams.getInstance().getSandboxUrl();
    // The server URL takes the sandbox URL, or an empty string when there is none, so it is never
    // set to null here.
    if (TextUtils.isEmpty(sandboxUrl))
      str1 = "";
    else
      str1 = sandboxUrl;
    ReportParams.getInstance().setServerUrl(str1);
    String str2 = ChannelManager.getInstance().getBindChannelName();
    ReportParams.getInstance();
    long l2;
    Intent intent;
    
    // No amount chosen goes to the save account page instead of a pay channel.
    if ((amountText == null) || (amountText.equals("")) || (amountText.equals("0")))
    {
      UiCommonMethod.dismissWaitDialogs();
      // Milliseconds since the config cache time, written only into the report record.
      l2 = System.currentTimeMillis() - PayConfig.getInstance().getCacheTime();
      DataReportManager.getInstance().addRecordWithExtra("sdk.recharge.qb.dialog", 3, null, String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(l2));
      intent = new Intent(context, APSaveAccountActivity.class);
      UiCommonMethod.startActivityWithAnim(context, intent);
    }
    else
    {
      // Length is counted in characters: "12345678" (8) is refused with an alert, "1234567" (7)
      // goes on.
      if (amountText.length() > 7)
      {
        UiCommonMethod.dismissWaitDialogs();
        LoginManager loginManager = new LoginManager(context);
        loginManager.showLoginErrorAlert("您选择的充值金额超限，请重新选择数量。");
        return;
      }
      // The coupon check comes after the amount checks, so a refused amount never shows a coupon
      // dialog.
      if (checkCouponBlocked(ReportParams.getInstance().getAmount()))
      {
            return;
      }
      
      // A qqwallet binding goes straight to the express page with subChannel 16 unless
      // isHyGameWcToken holds; the retry count is reset first. Every other case opens the channel
      // list.
      if ((str2 != null) && (str2.equals("qqwallet")) && (!isHyGameWcToken())){
        PayConfig.getInstance().setRetryCount(0);
        ReportParams.getInstance().setSignature("qqwallet");
        ReportParams.getInstance().setAuthCode("qqwallet");

        Intent intent2 = new Intent();
        intent2.setClass(context, APPayExpressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("subChannel", 16);
        bundle.putString("FROM_ACTIVITY", "AndroidPay");
        intent2.putExtras(bundle);

        UiCommonMethod.startActivityWithAnim(context, intent2);
      }else{
        UiCommonMethod.dismissWaitDialogs();
        Intent intent2 = new Intent(context, APChannelActivity.class);
        UiCommonMethod.startActivityWithAnim(context, intent2);            
      }
      
    }
  }

  /**
   * Returns true to let launchPayFlow run, and false after an error toast and a failure report
   * with code -1. A member that is not ENABLED, or a missing sandbox URL, passes without further
   * checks.
   */
  private boolean checkPrerequisites() {
    if ((MemberInfo.getInstance().getStatus() != MemberStatus.ENABLED) || (TextUtils.isEmpty(ReportParams.getInstance().getSandboxUrl())))
      return true;

    // resolveChannel returns false only when a non-empty price is missing from the price table.
    if (resolveChannel())
    {
      if (ReportParams.getInstance().isLoggedIn())
      {
        showErrorAndFinish(MR.string.member_logged_in_not_supported);
        return false;
      }
      if (!ReportParams.getInstance().isLoggedIn())
      {
        // Past the first check the sandbox URL is non-empty, so only the value "1" passes here.
        if ((!TextUtils.isEmpty(ReportParams.getInstance().getSandboxUrl())) && (!ReportParams.getInstance().getSandboxUrl().equals("1")))
        {
          showErrorAndFinish(MR.string.member_sandbox_not_supported);
          return false;
        }
        // An empty price passes resolveChannel but is refused here.
        if (TextUtils.isEmpty(MemberInfo.getInstance().getPriceFen()))
        {
          showErrorAndFinish(MR.string.member_price_empty);
          return false;
        }
      }
    }
    else
    {
      showErrorAndFinish(MR.string.member_service_not_found);
      return false;
    }
    return true;
  }

  // Looks up the member price in the price table and takes over the matching service code and name.
  private boolean resolveChannel()
  {
    String price = MemberInfo.getInstance().getPriceFen();
    // An empty price counts as resolved and changes nothing.
    if ((price == null) || (price.equals("")))
      return true;
    String[] codes = PriceTable.getInstance().getCodes();
    String[] prices = PriceTable.getInstance().getPrices();
    String[] names = PriceTable.getInstance().getTitles();
    // prices, codes and titles are read as parallel arrays: index i in prices selects the code and
    // title at the same index. The first equal entry wins, so duplicate prices resolve to the
    // lowest index. Example: prices {"1000","2000"} with price "2000" take the code and currency
    // from index 1.
    for (int i = 0; i < prices.length; i++)
    {
      if (prices[i].equals(price))
      {
        MemberInfo.getInstance().setServiceCode(codes[i]);
        ReportParams.getInstance().setCurrency(names[i]);
        return true;
      }
    }
    return false;
  }

  /**
   * Upgrade branch for dispatchBuy codes 4 and 5. The member level is parsed as an int, and
   * anything unparsable counts as 0.
   */
  private boolean checkUpgrade()
  {
    int upgLevel = 0;
    try {
    	upgLevel = Integer.valueOf(MemberInfo.getInstance().getLevel()).intValue();
    }catch (Exception localException1)
    {
      upgLevel = 0;
    }
    // Level 0 or below with state 3 cannot upgrade: a toast is shown and failure 3 is reported.
    if ((upgLevel<=0) && (MemberInfo.getInstance().getState() == 3))
    {
      UiCommonMethod.dismissWaitDialogs();
      UiCommonMethod.showDefaultToast(context, "该业务暂时不支持升级", null, true);
      reportFailure(3, "该业务暂时不支持升级");
      return false;
    }else {
      // Renew flag "1" with a positive level offers a choice between upgrading and opening
      // directly; both button listeners hold this controller and act on the answer.
      if ((MemberInfo.getInstance().getRenewFlag().equals("1")) && (upgLevel>0) ) 
      {
        UiCommonMethod.dismissWaitDialogs();
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        // The upgrade price comes from formatAmount with two decimals, so an amount of "1500"
        // shows as 15.00.
        dialogBuilder.setTitle(new StringBuffer().append("您已经是").append(MemberInfo.getInstance().getLevelName()).append(",").append("仅需加")
                .append(formatAmount(MemberInfo.getInstance().getAmountFen(), 2)).append("元/月").append("升级为")
                .append(ReportParams.getInstance().getCurrency()).append(",").append("或者直接开通").toString());
        dialogBuilder.setNegativeButton("直接开通", new DirectOpenListener(this));
        dialogBuilder.setPositiveButton("立即升级", new UpgradeListener(this));
        CustomDialog dialog = dialogBuilder.create();
        // If no dialog could be built, the wait dialog is closed and nothing else happens.
        if (dialog == null) {
          UiCommonMethod.dismissWaitDialogs();
          return true;
        }
        dialog.setOnKeyListener(new DialogKeyListener(this));
        dialog.show();
      }
      else {
        // Clears the renew flag before the normal pay flow; launchPayFlow sets it back to "1" for
        // state 3.
        MemberInfo.getInstance().setRenewFlag("0");
        if (checkPrerequisites())
        {
          launchPayFlow();
        }
      }
    }
    return true;
  }

  /**
   * Main pay flow after the checks. It clears the signature and auth code and copies the sandbox
   * URL into the server URL, so an express route stored earlier does not carry over. List mode
   * opens the list page, logged-in users get the input page, and the rest pass the coupon amount
   * check on the way to dispatchPayChannel.
   */
  final void launchPayFlow() {
    String bindChannel = ChannelManager.getInstance().getBindChannelName();
    Intent intent = new Intent();
    ReportParams.getInstance().setSignature("");
    ReportParams.getInstance().setAuthCode("");
    ReportParams.getInstance().setServerUrl(ReportParams.getInstance().getSandboxUrl());
    // Milliseconds since the config cache time; only written into report records.
    long l2 = System.currentTimeMillis() - PayConfig.getInstance().getCacheTime();
    
    if (buyType == PayMode.LIST)
    {
      DataReportManager.getInstance().addRecordWithExtra("sdk.list.dialog", 4, null, String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(l2));
      UiCommonMethod.dismissWaitDialogs();
      APRecoChannelActivity.FROM_ACTIVITY = "APBuyListNumActivity";
      intent.setClass(context, APBuyListNumActivity.class);
      UiCommonMethod.startActivityWithAnim(context, intent);
    }
    else
    {
      if (ReportParams.getInstance().isLoggedIn())
      {
        DataReportManager.getInstance().addRecordWithExtra("sdk.input.dialog", 4, null, String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(l2));
        UiCommonMethod.dismissWaitDialogs();
        intent.setClass(context, APBuyInputNumActivity.class);
        UiCommonMethod.startActivityWithAnim(context, intent);
        return;
      }

      // Only state 3 changes anything here: it sets the renew flag to "1" and stores the amount
      // through setApiVersion. States 1 and 2 fall to the default case.
      if ((MemberInfo.getInstance().getState() > 0) && (MemberInfo.getInstance().getState() <= 3)){
    	  switch (MemberInfo.getInstance().getState()) {
    	  default:
    		  break;
	      case 3:
	        MemberInfo.getInstance().setRenewFlag("1");
	        ReportParams.getInstance().setApiVersion(MemberInfo.getInstance().getAmountFen());
	        break;
    	  }
      }
      // Only a usable selected coupon that fails the amount check, called with -1, stops here with
      // a dialog; the CancelDialogListener receives the intent, binding and elapsed time. Every
      // other combination goes straight to dispatchPayChannel.
      if (CouponManager.getInstance().isWeChatCouponAvailable()) {
        if (CouponManager.getInstance().isSelectedCouponUsable())
        {
          if (!CouponManager.getInstance().isCouponEligibleForAmount(-1))
          {
            UiCommonMethod.dismissWaitDialogs();
            String str2 = "订单金额不满足抵扣券使用的最低金额限制。";
            try
            {
              str2 = context.getString(MR.string.coupon_min_amount_not_met);
            }
            catch (Exception exception)
            {
              exception.printStackTrace();
            }
            DataReportManager.getInstance().addRecordWithExtra("sdk.couponcheckfail.show", ReportParams.getInstance().getAmount(), null, null, "couponStatus=1000");
            UiCommonMethod.showDialog2(context, str2, "取消", "确定", new CancelDialogListener(this, intent, bindChannel, l2));
          }else{
            dispatchPayChannel(intent,bindChannel,l2);
          }
        }else{
          dispatchPayChannel(intent,bindChannel,l2);
        }
      }else{
        dispatchPayChannel(intent,bindChannel,l2);
      }
    }
  }

  /**
   * Page for dispatchBuy code 0. Stores type 0 and resets the routing fields. List mode opens the
   * list page and logged-in input mode the input page; any mode other than list or input returns
   * with no page opened.
   */
  private void openChannelPage()
  {
    String bindChannel = ChannelManager.getInstance().getBindChannelName();
    Intent intent = new Intent();
    ReportParams.getInstance().setAmount(0);
    ReportParams.getInstance().setSignature("");
    ReportParams.getInstance().setAuthCode("");
    ReportParams.getInstance().setServerUrl(ReportParams.getInstance().getSandboxUrl());
    long l2 = System.currentTimeMillis() - PayConfig.getInstance().getCacheTime();
    if (buyType == PayMode.LIST)
    {
      UiCommonMethod.dismissWaitDialogs();
      DataReportManager.getInstance().addRecordWithExtra("sdk.list.dialog", 0, null, String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(l2));
      intent.setClass(context, APBuyListNumActivity.class);
      UiCommonMethod.startActivityWithAnim(context, intent);
      return;
    }
    if (buyType == PayMode.INPUT)
    {
      if (ReportParams.getInstance().isLoggedIn())
      {
        UiCommonMethod.dismissWaitDialogs();
        DataReportManager.getInstance().addRecordWithExtra("sdk.input.dialog", 0, null, String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(l2));
        intent.setClass(context, APBuyInputNumActivity.class);
        UiCommonMethod.startActivityWithAnim(context, intent);
        return;
      }
      // Logged-out input mode: the coupon check may take over; otherwise the bound channel picks
      // the page below.
      if (checkCouponBlocked(0))
        return;
    }
    else
      return;
    
    // Routing by bound channel: empty goes to the channel list. qdqb, qbqd and qqwallet go to the
    // express page with subChannel 0, 11 and 16, but only while isHyGameWcToken is false; when it
    // holds, or for any other name, the channel list opens. Report records carry code 0.
    if (bindChannel == null || bindChannel.length() == 0) 
    {
          DataReportManager.getInstance().addRecordWithExtra("sdk.list.dialog", 0, null, String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(l2));
          UiCommonMethod.dismissWaitDialogs();
          intent.setClass(context, APChannelActivity.class);
          UiCommonMethod.startActivityWithAnim(context, intent);
     }
    
    else if (bindChannel.equals("qdqb") && (!isHyGameWcToken()))
    {
          UiCommonMethod.dismissWaitDialogs();
          DataReportManager.getInstance().addRecordWithExtra("sdk.express.qd.dialog", 0, null, String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(l2));
          ReportParams.getInstance().setSignature("qdqb");
          ReportParams.getInstance().setAuthCode("qdqb");
          intent.setClass(context, APPayExpressActivity.class);
          Bundle localBundle1 = new Bundle();
          localBundle1.putInt("subChannel", 0);
          localBundle1.putString("FROM_ACTIVITY", "AndroidPay");
          intent.putExtras(localBundle1);
          UiCommonMethod.startActivityWithAnim(context, intent);
        }
    else if (bindChannel.equals("qbqd") && (!isHyGameWcToken()))
        {
          UiCommonMethod.dismissWaitDialogs();
          DataReportManager.getInstance().addRecordWithExtra("sdk.express.qb.dialog", 0, null, String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(l2));
          UiCommonMethod.dismissWaitDialogs();
          ReportParams.getInstance().setSignature("qbqd");
          ReportParams.getInstance().setAuthCode("qbqd");
          intent.setClass(context, APPayExpressActivity.class);
          Bundle localBundle2 = new Bundle();
          localBundle2.putInt("subChannel", 11);
          localBundle2.putString("FROM_ACTIVITY", "AndroidPay");
          intent.putExtras(localBundle2);
          UiCommonMethod.startActivityWithAnim(context, intent);
     }
    else if (bindChannel.equals("qqwallet") && (!isHyGameWcToken()))
      {
          UiCommonMethod.dismissWaitDialogs();
          DataReportManager.getInstance().addRecordWithExtra("sdk.express.qqwallet.dialog", 0, null, String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(l2));
          UiCommonMethod.dismissWaitDialogs();
          ReportParams.getInstance().setSignature("qqwallet");
          ReportParams.getInstance().setAuthCode("qqwallet");
          intent.setClass(context, APPayExpressActivity.class);
          Bundle localBundle = new Bundle();
          localBundle.putInt("subChannel", 16);
          localBundle.putString("FROM_ACTIVITY", "AndroidPay");
          intent.putExtras(localBundle);
          UiCommonMethod.startActivityWithAnim(context, intent);
      }
    else
      {
          DataReportManager.getInstance().addRecordWithExtra("sdk.list.dialog", 0, null, String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(l2));
          UiCommonMethod.dismissWaitDialogs();
          intent.setClass(context, APChannelActivity.class);
          UiCommonMethod.startActivityWithAnim(context, intent);
      }
  }

  /**
   * Page for dispatchBuy code 1. It routes like openChannelPage with stored type 1 and report code
   * 1, but has no mode check, so logged-in users always get the input page.
   */
  private void openInputPage()
  {
    String bindChannel = ChannelManager.getInstance().getBindChannelName();
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    ReportParams.getInstance().setAmount(1);
    ReportParams.getInstance().setSignature("");
    ReportParams.getInstance().setAuthCode("");
    ReportParams.getInstance().setServerUrl(ReportParams.getInstance().getSandboxUrl());
    long l2 = System.currentTimeMillis() - PayConfig.getInstance().getCacheTime();
    if (ReportParams.getInstance().isLoggedIn())
    {
      DataReportManager.getInstance().addRecordWithExtra("sdk.input.dialog", 1, null, String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(l2));
      UiCommonMethod.dismissWaitDialogs();
      intent.setClass(context, APBuyInputNumActivity.class);
      intent.putExtras(bundle);
      UiCommonMethod.startActivityWithAnim(context, intent);
      return;
    }
    
    // Logged-out path: coupon check first, then the same bound-channel routing as openChannelPage.
    if (checkCouponBlocked(1))
      return;
    
    if (bindChannel == null || bindChannel.length() == 0) 
    {
           DataReportManager.getInstance().addRecordWithExtra("sdk.list.dialog", 1, null, String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(l2));
           UiCommonMethod.dismissWaitDialogs();
           intent.setClass(context, APChannelActivity.class);
           intent.putExtras(bundle);
           UiCommonMethod.startActivityWithAnim(context, intent);
     }
    else if ((bindChannel.equals("qdqb")) && (!isHyGameWcToken()))
     {
          DataReportManager.getInstance().addRecordWithExtra("sdk.express.qd.dialog", 1, null, String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(l2));
          UiCommonMethod.dismissWaitDialogs();
          ReportParams.getInstance().setSignature("qdqb");
          ReportParams.getInstance().setAuthCode("qdqb");
          intent.setClass(context, APPayExpressActivity.class);
          Bundle localBundle1 = new Bundle();
          localBundle1.putInt("subChannel", 0);
          localBundle1.putString("FROM_ACTIVITY", "AndroidPay");
          intent.putExtras(localBundle1);
          UiCommonMethod.startActivityWithAnim(context, intent);
     }
    else if (bindChannel.equals("qbqd") && (!isHyGameWcToken()))
      {
          DataReportManager.getInstance().addRecordWithExtra("sdk.express.qb.dialog", 1, null, String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(l2));
          UiCommonMethod.dismissWaitDialogs();
          ReportParams.getInstance().setSignature("qbqd");
          ReportParams.getInstance().setAuthCode("qbqd");
          intent.setClass(context, APPayExpressActivity.class);
          Bundle localBundle2 = new Bundle();
          localBundle2.putInt("subChannel", 11);
          localBundle2.putString("FROM_ACTIVITY", "AndroidPay");
          intent.putExtras(localBundle2);
          UiCommonMethod.startActivityWithAnim(context, intent);
     }
    else if (bindChannel.equals("qqwallet") && (!isHyGameWcToken()))
     {
          DataReportManager.getInstance().addRecordWithExtra("sdk.express.qqwallet.dialog", 1, null, String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(l2));
          UiCommonMethod.dismissWaitDialogs();
          ReportParams.getInstance().setSignature("qqwallet");
          ReportParams.getInstance().setAuthCode("qqwallet");
          intent.setClass(context, APPayExpressActivity.class);
          Bundle localBundle = new Bundle();
          localBundle.putInt("subChannel", 16);
          localBundle.putString("FROM_ACTIVITY", "AndroidPay");
          intent.putExtras(localBundle);
          UiCommonMethod.startActivityWithAnim(context, intent);
     }
    else
     {
          DataReportManager.getInstance().addRecordWithExtra("sdk.list.dialog", 1, null, String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(l2));
          UiCommonMethod.dismissWaitDialogs();
          intent.setClass(context, APChannelActivity.class);
          UiCommonMethod.startActivityWithAnim(context, intent);
     }
    
  }

  /**
   * Launches a pay channel directly for the return codes bank, wechat and qpay and returns true;
   * any other code returns false so the caller routes by itself. The retry count is reset before
   * any launch.
   */
  final boolean payByChannel(int paramInt, String str)
  {
    boolean bool = true;
    PayChannelLauncher launcher = new PayChannelLauncher(context);
    PayConfig.getInstance().setRetryCount(0);

    if (str.equals("bank")){
   	  launcher.payWithMode2(paramInt, null);
   	  dialogShown = true;
    }else if (str.equals("wechat")){
   	  launcher.payWithMode8(paramInt);
   	  dialogShown = true;
    }else if (str.equals("qpay")){
      // qpay uses its own channel only when the result status is "2"; any other status opens the
      // channel list instead, and dialogShown is set either way.
      if (ReportParams.getInstance().getResultStatus().equals("2")){
   	      logInfo("APBuyPage", "信用付走指定渠道");
   	      launcher.payWithMode14(paramInt, null);
      }else{
   	      logInfo("APBuyPage", "信用付状态异常，走渠道列表");
   	      Intent localIntent = new Intent();
   	      
   	      UiCommonMethod.dismissWaitDialogs();
   	      localIntent.setClass(context, APChannelActivity.class);
   	      UiCommonMethod.startActivityWithAnim(context, localIntent);
      }
      dialogShown = true;
    }else{
   	    bool = false;
   	    dialogShown = false;
    }
    return bool;
  }

  /**
   * Common error exit: loads the text from resources, closes the wait dialog, shows the text as a
   * toast and reports failure -1 with the same text.
   */
  private void showErrorAndFinish(int resId) {
    String str = context.getString(resId);
    UiCommonMethod.dismissWaitDialogs();
    UiCommonMethod.showToast(context, str);
    reportFailure(-1, str);
  }

  /**
   * Entry point of a buy. Stores the count and amount text for requestOrder, turns on debug
   * reporting and shows a wait dialog, a cancelable one when an APOpenServiceWebActivity is among
   * the open activities.
   */
  public void startBuy(int paramInt, String paramString)
  {
    buyCount = paramInt;
    amountText = paramString;
    ReportParams.getInstance().setDebugEnabled(true);
    if (UiCommonMethod.hasActivityNamed(APOpenServiceWebActivity.class.getSimpleName()))
    	UiCommonMethod.showCancelableWaitDialog(context, "请稍候...");
    else
    	UiCommonMethod.showWalletWaitDialog2(context);
    // With an empty token or user id, the key is refreshed first through PayStateLoader; otherwise
    // the order info is requested at once. Both continue through listeners that hold this
    // controller.
    if ((PayConfig.getInstance().getToken().length() <= 0) || (PayConfig.getInstance().getUserId().length() <= 0))
    	refreshKeyAndBuy();
    else
    	requestOrder();
  }

  private void refreshKeyAndBuy()
  {
    logInfo("APBuyPage", "changeKey()");
    new PayStateLoader(context).startPayCheck(new ChangeKeyListener(this));
  }

  final void requestOrder()
  {
    // Sends the stored count and amount text; the RefreshListener receives the result together
    // with this controller.
    new APGetBuyInfoManager(context).getBuyInfo(buyCount, amountText, new RefreshListener(this));
  }

  /**
   * Gate before dispatchBuy: for codes 4 and 5, an available but unusable selected coupon shows a
   * dialog with the coupon status and records it, and the ErrorDialogListener keeps the status
   * text and code. Otherwise dispatchBuy runs directly.
   */
  private void prepareToBuy(int paramInt)
  {
    logDebug("APBuyPage", "prepareToBuyPage()");
    
    if ((paramInt == 4 || paramInt == 5) && CouponManager.getInstance().isWeChatCouponAvailable() &&(!CouponManager.getInstance().isSelectedCouponUsable()))
    {
      UiCommonMethod.dismissWaitDialogs();
      String str1 = CouponManager.getInstance().getCouponStatusMessage() + "，继续支付可用原价购买。";
      String str2 = "couponStatus=" + CouponManager.getInstance().getSelectedCouponStatus();
      DataReportManager.getInstance().addRecordWithExtra("sdk.couponcheckfail.show", ReportParams.getInstance().getAmount(), null, null, str2);
      UiCommonMethod.showDialog2(context, str1, "返回", "确定", new ErrorDialogListener(this, str2, paramInt));
      return;
    }
    dispatchBuy(paramInt);
  }

  /** Takes the init settings: the SDK's own log follows the debug flag. */
  public static void init(SdkConfig config) {
    APLog.setLogEnable(config.isDebug());
  }

  public static String formatTag(int paramInt)
  {
    // Wraps the number in a fixed tag: 7 gives "(100-100-7)".
    return "(100-100-" + paramInt + ")";
  }

  /**
   * Each log helper writes to QLog with a fixed tag and "tag | message" only while
   * QLog.isColorLevel is true, and to APLog on every call.
   */
  public static void logInfo(String tag, String message) {
    if (QLog.isColorLevel()) {
      QLog.i("TencentPay", 2, tag + " | " + message);
    }
    APLog.info(tag, message);
  }

  public static void logDebug(String tag, String message)
  {
    if (QLog.isColorLevel()) {
      QLog.d("TencentPay", 2, tag + " | " + message);
    }
    APLog.debug(tag, message);
  }

  /**
   * Same pattern at warning level.
   */
  public static void logWarn(String tag, String message) {
    if (QLog.isColorLevel()) {
      QLog.w("TencentPay", 2, tag + " | " + message);
    }
    APLog.warn(tag, message);
  }

  /**
   * Same pattern at error level.
   */
  public static void logError(String tag, String message) {
    if (QLog.isColorLevel()) {
      QLog.e("TencentPay", 2, tag + " | " + message);
    }
    APLog.e(tag, message);
  }

  /**
   * Encrypts text with AES/CBC/PKCS5Padding and returns uppercase hex, or "" on any failure;
   * decrypt reverses it with the same key string.
   */
  public static String encrypt(String paramString1, String paramString2)
  {
    return encryptToHex(paramString1, paramString2);
  }

  public static String decrypt(String paramString1, String paramString2)
  {
    // Turns the hex back into bytes and decrypts; a non-hex digit throws from hexToBytes before
    // any decryption starts.
    return decryptBytes(hexToBytes(paramString1), paramString2);
  }

  private static String encryptToHex(String paramString1,String paramString2)
  {
    byte[] localByte = null;

    try{
        // The key is the raw bytes of the key string in the platform default charset, so its byte
        // length must be a valid AES key size (16, 24 or 32); otherwise init throws and "" is
        // returned.
        SecretKeySpec secretKeySpec = new SecretKeySpec(paramString2.getBytes(), "AES");
       Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
       // The IV is a fixed 16-byte string, matching the AES block size; decryptBytes uses the same
       // one, so decrypt needs only the key to reverse encrypt.
       IvParameterSpec ivParameterSpec = new IvParameterSpec("1234567890123456".getBytes());
       // 1 is Cipher.ENCRYPT_MODE.
       cipher.init(1, secretKeySpec, ivParameterSpec);
       localByte = cipher.doFinal(paramString1.getBytes());
      }catch (Exception exception){
       logWarn("encryptAESTools",String.valueOf(exception));
       localByte = null;
      }

      if (localByte != null)
       return bytesToHex(localByte);
      return "";
  }

  private static String decryptBytes(byte[] paramArrayOfByte, String paramString) {
    byte[] localObject = null;
    try {
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      SecretKeySpec secretKeySpec = new SecretKeySpec(paramString.getBytes(), "AES");
      // 2 is Cipher.DECRYPT_MODE; a wrong key or damaged data fails in doFinal, and the method
      // returns "".
      cipher.init(2, secretKeySpec, new IvParameterSpec("1234567890123456".getBytes()));
      localObject = cipher.doFinal(paramArrayOfByte);
    } catch (Exception exception) {
      exception.printStackTrace();
    }

    // Plaintext bytes are turned back into a string with the platform default charset, the same
    // one encrypt used for getBytes.
    if (localObject != null)
      return new String(localObject);
    return "";
  }

  private static byte[] hexToBytes(String paramString)
  {
    byte[] arrayOfByte;
    int i;
   
    // Empty input gives null.
    if (paramString.length() < 1)
      return null;

    // Two hex digits make one byte, and with an odd length the last digit is dropped. Example:
    // "0AFF" gives 0*16+10 = 10 and 15*16+15 = 255, which the byte cast stores as -1. A non-hex
    // digit throws NumberFormatException.
    arrayOfByte = new byte[paramString.length() / 2];
    for (i = 0; i < paramString.length() / 2; ++i)
      arrayOfByte[i] = (byte)(16 * Integer.parseInt(paramString.substring(i * 2, 1 + i * 2), 16) + Integer.parseInt(paramString.substring(1 + i * 2, 2 + i * 2), 16));

    return arrayOfByte;
  }

  private static String bytesToHex(byte[] paramArrayOfByte)
  {
    StringBuffer localObject = new StringBuffer();
    for (int i = 0; i < paramArrayOfByte.length; ++i){
        // Masking with 0xFF gives 0..255 instead of a negative number, and single digits get a
        // leading zero, so byte 10 gives "0A" and byte -1 gives "FF".
        String str = Integer.toHexString(0xFF & paramArrayOfByte[i]);
        if (str.length() == 1)
          str = "0" + str;
        localObject.append(str.toUpperCase());
      }
    return localObject.toString();
  }

  public static String truncateBytes(String paramString, int paramInt) throws UnsupportedEncodingException
  {
    // Uses UTF-8.
    return truncateBytes(paramString, paramInt, "UTF-8");
  }

  /**
   * Cuts a string to at most n bytes in the given charset without splitting a character. Null or
   * empty input throws NullPointerException, and n of 0 or less throws
   * ArrayIndexOutOfBoundsException.
   */
  public static String truncateBytes(String paramString1, int paramInt, String paramString2) throws UnsupportedEncodingException
  {
    if ((paramString1 == null) || (TextUtils.isEmpty(paramString1)))
      throw new NullPointerException("StringUtils: truncate(String s, int n), 参数s不能为空！");
    if (paramInt <= 0)
      throw new ArrayIndexOutOfBoundsException("StringUtils: truncate(String s, int n), 参数n不能为负数!");
    // An n above the total byte length is lowered to it, so the buffer is never larger than the
    // whole string.
    if (paramInt > paramString1.getBytes(paramString2).length)
      paramInt = paramString1.getBytes(paramString2).length;
    byte[] arrayOfByte = new byte[paramInt];
    int i = 0;
    String str = paramString1;
    // Characters are encoded one by one and copied while they fit, and the first one that does not
    // fit ends the loop. Example in UTF-8 with n 4: "ab中" copies a and b (2 bytes), then 中 needs 3
    // while only 2 remain, giving "ab".
    for (int j = 0; j < str.length(); ++j) {
      byte[] arrayOfBytes = String.valueOf(str.charAt(j)).getBytes(paramString2);
      if (arrayOfBytes.length > paramInt - i)
        break;
      for (int k = 0; k < arrayOfBytes.length; ++k)
        arrayOfByte[(i++)] = arrayOfBytes[k];
    }
    return new String(arrayOfByte, 0, i, paramString2);
  }

  /**
   * Returns 0 for null, non-numeric or out-of-range text: "42" gives 42, while "4x" and
   * "3000000000" give 0.
   */
  public static int parseIntSafe(String paramString)
  {
    int i = 0;
    try {
      i = Integer.parseInt(paramString);
    } catch (Exception exception) {
      i = 0;
    }
    return i;
  }

  /**
   * Same as parseIntSafe for floats: unparsable text gives 0.0.
   */
  public static float parseFloatSafe(String paramString) {
    float f = 0.0F;
    try {
      f = Float.parseFloat(paramString);
    } catch (Exception exception) {
      f = 0.0F;
    }
    return f;
  }

  /**
   * Big-endian: 0x01020304 gives {1, 2, 3, 4}; each cast keeps the low 8 bits of the shifted
   * value.
   */
  public static byte[] intToBytes(int paramInt) {
    byte[] arrayOfByte = new byte[4];
    arrayOfByte[0] = (byte)(paramInt >> 24);
    arrayOfByte[1] = (byte)(paramInt >> 16);
    arrayOfByte[2] = (byte)(paramInt >> 8);
    arrayOfByte[3] = (byte)paramInt;
    return arrayOfByte;
  }

  /**
   * Joins entries as key=value separated by &, in the map's own iteration order and without
   * encoding: {a=1} gives "a=1" and an empty map gives "". The trailing & is removed only when
   * something was written.
   */
  public static String mapToQuery(HashMap<String,String> hashMap)
  {
    StringBuffer stringBuffer = new StringBuffer();
    Iterator<Map.Entry<String, String>> localIterator = hashMap.entrySet().iterator();
    while (localIterator.hasNext()) {
      Map.Entry<String, String> entry = localIterator.next();
      stringBuffer.append(entry.getKey());
      stringBuffer.append("=");
      stringBuffer.append(entry.getValue());
      stringBuffer.append("&");
    }

    if (stringBuffer.length() > 0) {
      int i = stringBuffer.length() - 1;
      stringBuffer.deleteCharAt(i);
    }
    return stringBuffer.toString();
  }

  /**
   * Reads "[k1,v1,k2,v2]" into the map, using the first [ and the first ]. With no brackets, or
   * with ] before [, the map is left as it is; "[]" clears it; an odd item count leaves it as it
   * is; otherwise the map is cleared and refilled. Example: "x[a,1,b,2]" gives {a=1, b=2}.
   */
  public static void parseBracketPairs(String paramString, TreeMap<String,String> paramTreeMap)
  {
    int i = paramString.indexOf("[");
    int j = paramString.indexOf("]");
    if ((i == -1) || (j == -1) || (j <= i))
    	return;
    i++;
    String str1 = paramString.substring(i, j);
    if (str1.length() == 0) {
      paramTreeMap.clear();
      return;
    }
    // split drops trailing empty strings, so "[a,]" yields one item and is left alone as an odd
    // count.
    String[] arrayOfString = str1.split(",");
    int k = arrayOfString.length;

    if (k <= 0) {
    	return;
    }
    if (k % 2 != 0) {
    	return;
    }

    paramTreeMap.clear();
    for (int l = 0; l < k / 2; ++l) {
      String str2 = arrayOfString[(l * 2)];
      String str3 = arrayOfString[(1 + l * 2)];
      paramTreeMap.put(str2, str3);
    }
  }

  // Returns the largest key of the sorted map that is not above the given value, or "0".
  public static String resolveTier(String paramString)
  {
    // Keys are visited in the map's string order and parsed as ints. The loop stops at the first
    // key above the value and returns the previous key, or stops at an equal key and returns it.
    // Example with keys "10","20","50": "30" gives "20", "20" gives "20", "5" gives "0", "60"
    // gives "50". An empty value returns "0".
    String str1 = "0";
    TreeMap<String, String> treeMap = SortedMapHolder.getInstance().getSortedMap();
    if (!TextUtils.isEmpty(paramString)) {
      int m = parseIntSafe(paramString);
      Iterator<String> localIterator = treeMap.keySet().iterator();
      while (localIterator.hasNext()) {
        String str2 = localIterator.next();
        int n = parseIntSafe(str2);
        if (m < n)
        {
          return str1;
        }
        if (m == n)
        {
          return str2;
        }
        str1 = str2;
      }
    }
    return str1;
  }

  /**
   * Splits on literal dots: "1.2.3" gives {"1","2","3"}; null input throws inside the try and
   * returns null.
   */
  public static String[] splitDotted(String paramString) {
    String[] arrayOfString = null;
    try {
      arrayOfString = paramString.split("\\.");
    } catch (Exception exception) {
      arrayOfString = null;
    }
    return arrayOfString;
  }

  /**
   * Divides the amount by 100 and formats it with 0, 1 or 2 decimals; any other precision keeps
   * the default locale pattern, and the decimal separator follows the default locale. Example:
   * "1999" with 2 gives "19.99", with 0 gives "20". Unparsable or null text gives "".
   */
  public static String formatAmount(String amount, int precision){
    String str = "";
    DecimalFormat local1 = (DecimalFormat)DecimalFormat.getInstance();
    if (precision == 0)
    	local1.applyPattern("0");
    else if (precision == 1)
    	local1.applyPattern("0.0");
    else if (precision == 2)
    	local1.applyPattern("0.00");
    try{
    	str = local1.format(Float.valueOf(amount).floatValue() / 100.0F);
    }
    catch (Exception exception){
    	str = "";
    }

    return str;
  }

  public static String getPackageName2(Context paramContext) {
    return paramContext.getApplicationContext().getPackageName();
  }

  /**
   * Returns the drawable as PNG bytes, and the bitmap is recycled once the bytes have been taken.
   * A resource id of 0 or below gives null while the app context is set.
   */
  public static byte[] resourceToPng(int resId) {
    if ((resId <= 0) && (PayManager.getInstance().appContext != null))
      return null;
    Bitmap bitmap = BitmapFactory.decodeResource(PayManager.getInstance().appContext.getResources(), resId);
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
    byte[] arrayOfByte = byteArrayOutputStream.toByteArray();
    bitmap.recycle();
    return arrayOfByte;
  }

  /**
   * Reads the host app's versionName through the shared app context; any failure is printed and ""
   * is returned.
   */
  public static String getAppVersionName()
  {
    String s = "";
    try {
      Context context = PayManager.getInstance().appContext;
      String pkgname = getPackageName2(PayManager.getInstance().appContext);
      PackageManager packagemanager = context.getPackageManager();
      PackageInfo packageinfo = packagemanager.getPackageInfo(pkgname, 0);
      s = packageinfo.versionName;
      return s;
    } catch (Exception e) {
    	e.printStackTrace();
    }
    return s;
  }

  /**
   * Reads the host package name the same way, with "" on any failure.
   */
  public static String getAppPackageName() {
    String s = "";
    try {
      Context context = PayManager.getInstance().appContext;
      String pkgname = getPackageName2(PayManager.getInstance().appContext);
      PackageManager packagemanager = context.getPackageManager();
      PackageInfo packageinfo = packagemanager.getPackageInfo(pkgname, 0);
      s = packageinfo.packageName;
      return s;
    } catch (Exception e) {
    	e.printStackTrace();
    }
	return s;
  }

  public static String getSdkVersion() {
    // Returns the host's version name when the host package equals the fixed package name in the
    // check, and the fixed version string otherwise.
    return getAppPackageName().equals("com.tencent.unipay") ? getAppVersionName() : "3.7.5";
  }

  /**
   * Records the failure with -1 for the three values, clears activities through UiCommonMethod,
   * then sends the result.
   */
  public static void reportFailure(int errorCode, String errorText){
    updateReportState(errorCode, "", -1, -1, -1, errorText, "");
    UiCommonMethod.clearActivities();
    submitReport();
  }

  /**
   * Like reportFailure, except that activities are cleared before the state is written and both
   * the message and the extra text are set.
   */
  public static void reportWithMessage(int code, String message, String extra){
    UiCommonMethod.clearActivities();
    updateReportState(code, message, -1, -1, -1, extra, "");
    submitReport();
  }

  /**
   * Result with code 0 and three values; setClearForced runs before clearActivities.
   */
  public static void reportCode(int value1, int value2, int value3){
    UiCommonMethod.setClearForced();
    UiCommonMethod.clearActivities();
    updateReportState(0, "", value1, value2, value3, "", "");
    submitReport();
  }

  /**
   * Writes the result into the shared settings that submitReport sends. When the stored code is
   * already 0, a non-zero code is ignored, so a recorded 0 cannot be replaced by a failure; a 0
   * code always writes.
   */
  public static void updateReportState(int code, String message, int value1, int value2, int value3, String errorText, String extra)
  {
    if ((PayManager.getInstance().sdkSettings.code == 0) && (code != 0)) {
      return;
    }

    PayManager.getInstance().sdkSettings.code = code;
    PayManager.getInstance().sdkSettings.message = message;
    try {
      // extraValue comes from the ReportParams extra info parsed as an int, or 0 if that text
      // cannot be parsed.
      PayManager.getInstance().sdkSettings.extraValue = parseIntSafe(ReportParams.getInstance().getExtraInfo());
    } catch (Exception exception) {
    }
    PayManager.getInstance().sdkSettings.value1 = value1;
    PayManager.getInstance().sdkSettings.value2 = value2;
    PayManager.getInstance().sdkSettings.value3 = value3;
    PayManager.getInstance().sdkSettings.extraText = extra;
    PayManager.getInstance().sdkSettings.errorText = errorText;
  }

  /**
   * Stores the status and extras without sending; the next submitReport picks them up.
   */
  public static void setReportExtra(int paramInt, String paramString1, String paramString2, String paramString3) {
    PayManager.getInstance().sdkSettings.statusCode = paramInt;
    PayManager.getInstance().sdkSettings.statusText = paramString1;
    PayManager.getInstance().sdkSettings.extraA = paramString2;
    PayManager.getInstance().sdkSettings.extraB = paramString3;
  }

  /**
   * Sets the status, clears activities and sends the whole stored result, including any code
   * written earlier.
   */
  public static void reportStatus(int errorCode, String errorText) {
    PayManager.getInstance().sdkSettings.statusCode = errorCode;
    PayManager.getInstance().sdkSettings.statusText = errorText;
    UiCommonMethod.clearActivities();
    submitReport();
  }

  /**
   * Clears activities and asks BalanceRequester to refresh; no result is sent.
   */
  public static void flushReport(){
	UiCommonMethod.clearActivities(); 
    BalanceRequester.refresh();
  }

  public static void submitReport()
  {
    // Every settings field is copied into the response before sdkSettings.clear() runs, then the
    // response is sent; a later report starts from the cleared settings.
    PayResponse payResponse = new PayResponse();
    payResponse.code = PayManager.getInstance().sdkSettings.code;
    payResponse.extraValue = PayManager.getInstance().sdkSettings.extraValue;
    payResponse.message = PayManager.getInstance().sdkSettings.message;
    payResponse.value1 = PayManager.getInstance().sdkSettings.value1;
    payResponse.value2 = PayManager.getInstance().sdkSettings.value2;
    payResponse.value3 = PayManager.getInstance().sdkSettings.value3;
    payResponse.extraText = PayManager.getInstance().sdkSettings.extraText;
    payResponse.errorText = PayManager.getInstance().sdkSettings.errorText;
    payResponse.extra1 = PayManager.getInstance().sdkSettings.extra1;
    payResponse.extra2 = PayManager.getInstance().sdkSettings.extra2;
    payResponse.extra3 = PayManager.getInstance().sdkSettings.extra3;
    payResponse.statusCode = PayManager.getInstance().sdkSettings.statusCode;
    payResponse.statusText = PayManager.getInstance().sdkSettings.statusText;
    payResponse.extraA = PayManager.getInstance().sdkSettings.extraA;
    payResponse.extraB = PayManager.getInstance().sdkSettings.extraB;
    PayManager.getInstance().sdkSettings.clear();
    BalanceRequester.send(payResponse);
  }

  public static boolean isHyGameWcToken()
  {
    String goodsId = ReportParams.getInstance().getGoodsId();
    String goodsName = ReportParams.getInstance().getGoodsName();
    // True only for one fixed pair of goods id and goods name. While it holds, openChannelPage and
    // openInputPage skip their express routes, and launchRecharge skips its qqwallet route.
    return (goodsId.equals("hy_gameid")) && (goodsName.equals("wc_actoken"));
  }

  /**
   * 相除取两位小数
   */
  public static String divideToFixed(String dividend, String divisor) {
    // Returns null for an empty dividend or divisor. The quotient is rounded half-up to two
    // places: "10"/"3" gives "3.33" and "2"/"3" gives "0.67". A zero divisor throws
    // ArithmeticException, and non-numeric text throws NumberFormatException.
    if (TextUtils.isEmpty(divisor)||TextUtils.isEmpty(dividend)){
    	return null;
    }
    BigDecimal edivisor = new BigDecimal(divisor);
    BigDecimal edividend = new BigDecimal(dividend);
    edividend = edividend.divide(edivisor, 2, BigDecimal.ROUND_HALF_UP);
    DecimalFormat decimalFormat = new DecimalFormat();
    decimalFormat.applyPattern("0.00");
    return decimalFormat.format(edividend);
  }
}
