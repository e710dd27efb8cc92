/*
 * Starts a goods purchase through APAndroidPayAPI using values read from the inherited extras
 * bundle, and sends the outcome back through sendResult. startPay builds an APGoodsRequest and
 * binds a GamePayCallback to this plugin and the caller's PayInvokerId. It then initializes,
 * configures and launches the SDK in that order. The callback later calls sendPayResult, which
 * packs every field, including reportSeq from seqNo, into a single Bundle.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pay.api.APAndroidPayAPI;
import com.pay.api.IAPPayCallBack;
import com.pay.api.request.APGoodsRequest;

public class GamePayPlugin extends RefreshPuinAction {
    public GamePayPlugin(Context context, Intent intent) {
        super(context, intent);
    }

    /**
     * Always reports availability, with no check of the device or the SDK.
     */
    public boolean isAvailable() {
        return true;
    }

    public void startPay() {
        // Runs the base class's start step before any extras are read.
        super.startPay();
        // Defaults to -1 when absent; the id is echoed back in the result so the caller can match
        // it to its request.
        int payInvokerId = this.extras.getInt("PayInvokerId", -1);
        String getEnv = this.extras.getString("setEnv");
        boolean isLogEnabled = this.extras.getBoolean("setLogEnable", false);
        String offerId = this.extras.getString("offerId");
        boolean isShowNum = this.extras.getBoolean("isShowNum", false);
        String userId = this.extras.getString("userId");
        String userKey = this.extras.getString("userKey");
        String sessionId = this.extras.getString("sessionId");
        String sessionType = this.extras.getString("sessionType");
        String zoneId = this.extras.getString("zoneId");
        String pf = this.extras.getString("pf");
        String pfKey = this.extras.getString("pfKey");
        String tokenUrl = this.extras.getString("tokenUrl");
        // The value is read from the key "resId", not "reqId", and defaults to 0.
        int reqId = this.extras.getInt("resId", 0);
        String discountId = this.extras.getString("discountId");
        String other = this.extras.getString("other");
        APGoodsRequest req = new APGoodsRequest();
        req.setOfferId(offerId);
        req.setShowNum(isShowNum);
        req.setOpenId(userId);
        req.setOpenKey(userKey);
        req.setSessionId(sessionId);
        req.setSessionType(sessionType);
        req.setZoneId(zoneId);
        req.setPf(pf);
        req.setPfKey(pfKey);
        req.setResId(reqId);
        req.setTokenUrl(tokenUrl);
        req.mpInfo.discountId = discountId;
        // The caller's other parameters (key=value&...) go in the request's reserve string.
        req.reserv = other;
        // Puts the same seqNo used for the reports into the request, as "seqno=<n>".
        req.qqDedicate = "seqno=" + this.seqNo;
        IAPPayCallBack payCallback = new GamePayCallback(this, payInvokerId);
        // The context must be an Activity or the cast throws. Initialize comes before setEnv,
        // setLogEnable and launchPay.
        APAndroidPayAPI.Initialize((Activity) this.context);
        APAndroidPayAPI.setEnv(getEnv);
        APAndroidPayAPI.setLogEnable(isLogEnabled);
        APAndroidPayAPI.launchPay(req, payCallback);
    }

    final void sendPayResult(int payInvokerId, int resultCode, int realSaveNum, int payChannel, int payState, int provideState, String message) {
        Intent intent = new Intent();
        intent.putExtra("PayInvokerId", payInvokerId);
        // This marker is always 1, whatever the outcome.
        intent.putExtra("DorraRioPayBridge.PayResult.ExtraKey", 1);
        intent.putExtra("result", resultCode);
        intent.putExtra("realSaveNum", realSaveNum);
        intent.putExtra("payChannel", payChannel);
        intent.putExtra("payState", payState);
        intent.putExtra("provideState", provideState);
        intent.putExtra("message", message);
        // The same code goes under both "result" and "payRetCode".
        intent.putExtra("payRetCode", resultCode);
        intent.putExtra("reportSeq", this.seqNo);
        // Building an Intent and taking its extras gives one Bundle holding all the keys above.
        sendResult(intent.getExtras());
    }
}
