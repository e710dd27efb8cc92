/*
 * Opens the account balance web page inside the host app's browser activity. launch shows a wait
 * dialog. It calls getBalance at once when a token and user id are stored, otherwise it first runs
 * a key-change check whose success calls getBalance. The balance answer returns through
 * H5BalanceCallback to launchH5. launchH5 builds the query string from ReportParams and PayConfig,
 * picks the sandbox or release address, and starts the browser for a result. The wait dialog is
 * dismissed on the failure, busy and page-start paths shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pay.http.APHttpHandle;
import com.pay.network.modle.APGetAccBalanceAns;
import com.pay.network.modle.APGetAccBalanceReq;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

import java.util.HashMap;

public final class H5BalanceLauncher
{
  /**
   * Must be a BasePluginActivity by the time launchH5 runs; otherwise the cast there throws and
   * ends in the failure toast.
   */
  Context context;
  private String balanceUrl = "https://pay.qq.com/midas/mqq/views/index.shtml";
  private String sandboxBalanceUrl = "https://sandbox.pay.qq.com/midas/mqq/views/index.shtml";

  public H5BalanceLauncher(Context context)
  {
    this.context = context;
  }

  public void getBalance()
  {
    PayBuyController.logInfo("APH5Balance", "getBalance start");
    ReportParams params = ReportParams.getInstance();
    String channel = params.getChannel();
    String orderNo = params.getOrderNo();
    String goodsId = params.getGoodsId();
    String goodsName = params.getGoodsName();
    String appName = params.getAppName();
    String appVersion = params.getAppVersion();
    String macAddress = params.getMacAddress();
    String deviceId = params.getDeviceId();
    APGetAccBalanceReq request = new APGetAccBalanceReq();
    request.setHttpAns(new APGetAccBalanceAns(APHttpHandle.getIntanceHandel(), new H5BalanceCallback(this), new HashMap(), "getAccBalance"));
    request.startService(channel, orderNo, goodsId, goodsName, appName, appVersion, macAddress, deviceId);
  }

  public void launch()
  {
    PayBuyController.logInfo("APH5Balance", "launch start");
    UiCommonMethod.showCancelableWaitDialog(context, null);
    // Both values must be non-empty to skip the key change; if either one is empty, the check
    // runs.
    if ((0 < PayConfig.getInstance().getToken().length()) && (0 < PayConfig.getInstance().getUserId().length()))
    {
      PayBuyController.logInfo("APH5Balance", "launch not need changeKey");
      getBalance();
      return;
    }
    PayBuyController.logInfo("APH5Balance", "launch need changeKey");
    new PayStateLoader(context).startPayCheck(new ChangeKeyCallback(this));
  }

  final void launchH5(int code)
  {
    PayBuyController.logInfo("APH5Balance", "launchH5 start");
    try
    {
      StringBuilder builder = new StringBuilder();
      builder.append("_wv=7");
      builder.append("&reqFrom=sdk");
      builder.append("&page=" + "save");
      if (code == 0)
      {
        // The getReportType value is divided by 10, or by 100 when getAmount is 3. For example,
        // 250 gives "25.0" normally and "2.5" for amount 3.
        float balance = ReportParams.getInstance().getReportType();
        String balanceText = String.valueOf(balance / 10.0F);
        if (3 == ReportParams.getInstance().getAmount())
          balanceText = String.valueOf(balance / 100.0F);
        builder.append("&balance=" + balanceText);
      }
      // Values go in exactly as the getters return them, with no encoding. openId comes from
      // getChannel, openKey from getOrderNo, and so on down to zoneId from getPackageName.
      builder.append("&offerId=" + PayConfig.getInstance().getTokenKey());
      builder.append("&openId=" + ReportParams.getInstance().getChannel());
      builder.append("&openKey=" + ReportParams.getInstance().getOrderNo());
      builder.append("&sessionId=" + ReportParams.getInstance().getGoodsId());
      builder.append("&sessionType=" + ReportParams.getInstance().getGoodsName());
      builder.append("&pf=" + ReportParams.getInstance().getAppName());
      builder.append("&pfKey=" + ReportParams.getInstance().getAppVersion());
      builder.append("&zoneId=" + ReportParams.getInstance().getPackageName());
      builder.append("&sdkVersion=" + "3.7.5");
      String url;
      // Any environment other than exactly "release" uses the sandbox address.
      if (!PayConfig.getInstance().getEnvironment().equals("release"))
        url = this.sandboxBalanceUrl + "?" + builder.toString();
      else
        url = this.balanceUrl + "?" + builder.toString();
      PayBuyController.logInfo("APH5Balance", "launchH5 prepare launch QQBrowserActivity");
      // The browser class is loaded by name through the outer activity's class loader; if it
      // cannot be found, loadClass throws into the catch below.
      Activity outActivity = ((BasePluginActivity)this.context).getOutActivity();
      PayBuyController.logInfo("APH5Balance", "outActivity=" + outActivity.toString());
      ClassLoader classLoader = outActivity.getClassLoader();
      PayBuyController.logInfo("APH5Balance", "classloader=" + classLoader.toString());
      Class webViewClass = classLoader.loadClass("com.tencent.mobileqq.activity.QQBrowserActivity");
      PayBuyController.logInfo("APH5Balance", "webViewClass=" + webViewClass.toString());
      Intent intent = new Intent(outActivity, webViewClass);
      intent.putExtra("url", url);
      UiCommonMethod.dismissWaitDialogs();
      DataReportManager.getInstance().addRecord("sdk.accountinfo.show", ReportParams.getInstance().getAmount());
      // Started with request code 0 on the outer activity.
      UiCommonMethod.startActivityForResultWithAnim(outActivity, intent, 0);
      PayBuyController.logInfo("APH5Balance", "startActivity QQBrowserActivity start");
      return;
    }
    catch (Exception e)
    {
      // Any exception along the way, from the cast, the class loading or the start, ends in a
      // toast and failure -1.
      e.printStackTrace();
      UiCommonMethod.dismissWaitDialogs();
      UiCommonMethod.showToast(this.context, "Q币详情页面启动失败");
      PayBuyController.reportFailure(-1, "from activity error");
    }
  }
}
