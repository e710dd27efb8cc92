/*
 * Builds the request URLs for the four fingerprint-payment calls (pre-open, open, close, check)
 * and launches them. execute starts a FingerPayRequest thread, which calls back into these methods
 * to pick a URL by command code. Each method starts from getBaseUrl(3, 1), adds a fixed CGI path
 * and version query, and packs the call-specific JSON fields into a plain key=value string. That
 * string goes through CommandRouter.makeReqText with trans_seq, and skey and skey_type are then
 * added as separate query parameters.
 */
package com.gardatec.android.qqplugin.command;

import android.content.Context;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.util.LogUtil;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONObject;

public class FingerPayUrlBuilder extends FingerPayBaseHandler
{
    protected static final String TAG;
    
    static {
        TAG = FingerPayUrlBuilder.class.getSimpleName();
    }
    
    /**
     * Check request: req_text carries cn, amount, timestamp and cert_sign. skey and skey_type are
     * added only when skey is non-empty, so for a JSON with trans_seq 5 and no skey, the URL ends
     * right after the req_text built for sequence 5.
     */
    protected String makeCheckUrl(final Context context, final JSONObject jsonObject) {
        LogUtil.log("CFT", "makeRequestFingerPayCheckUrl");
        LogUtil.log("CFT", "trans_seq = " + jsonObject.optInt("trans_seq"));
        final StringBuffer sb = new StringBuffer();
        final StringBuffer sb2 = new StringBuffer();
        sb.append(this.getBaseUrl(3, 1));
        sb.append("/cgi-bin/clientv1.0/qpay_touchid_check.cgi?ver=2.0&chv=3&req_text=");
        sb2.append("cn=" + jsonObject.optString("cn"));
        sb2.append("&amount=" + jsonObject.optString("amount"));
        sb2.append("&timestamp=" + jsonObject.optString("timestamp"));
        sb2.append("&cert_sign=" + jsonObject.optString("cert_sign"));
        // The plain field string is logged before it is handed to makeReqText, whose result
        // becomes the req_text value.
        LogUtil.log("CFT", sb2.toString());
        sb.append(CommandRouter.makeReqText(context, jsonObject.optInt("trans_seq"), false, sb2.toString()));
        final String skey = jsonObject.optString("skey");
        if (!Utils.isEmpty(skey)) {
            sb.append("&skey=");
            sb.append(skey);
            sb.append("&skey_type=" + jsonObject.optString("skey_type"));
        }
        return sb.toString();
    }
    
    /**
     * Close request: same layout as the check URL but without amount, and skey is likewise
     * optional.
     */
    protected String makeCloseUrl(final Context context, final JSONObject jsonObject) {
        LogUtil.log("CFT", "makeRequestFingerPayCloseUrl");
        LogUtil.log("CFT", "trans_seq = " + jsonObject.optInt("trans_seq"));
        final StringBuffer sb = new StringBuffer();
        final StringBuffer sb2 = new StringBuffer();
        sb.append(this.getBaseUrl(3, 1));
        sb.append("/cgi-bin/clientv1.0/qpay_touchid_close.cgi?ver=2.0&chv=3&req_text=");
        sb2.append("cn=" + jsonObject.optString("cn"));
        sb2.append("&timestamp=" + jsonObject.optString("timestamp"));
        sb2.append("&cert_sign=" + jsonObject.optString("cert_sign"));
        LogUtil.log("CFT", sb2.toString());
        sb.append(CommandRouter.makeReqText(context, jsonObject.optInt("trans_seq"), false, sb2.toString()));
        final String skey = jsonObject.optString("skey");
        if (!Utils.isEmpty(skey)) {
            sb.append("&skey=");
            sb.append(skey);
            sb.append("&skey_type=" + jsonObject.optString("skey_type"));
        }
        return sb.toString();
    }
    
    /**
     * Open request: req_text carries touchid_info, csr, p and device_sign. Unlike check and close,
     * the skey and skey_type parameters are appended even when those keys are absent from the
     * JSON, which leaves the parameters without a value.
     */
    protected String makeOpenUrl(final Context context, final JSONObject jsonObject) {
        LogUtil.log("CFT", "makeRequestFingerPayOpenUrl");
        final StringBuffer sb = new StringBuffer();
        final StringBuffer sb2 = new StringBuffer();
        sb.append(this.getBaseUrl(3, 1));
        sb.append("/cgi-bin/clientv1.0/qpay_touchid_open.cgi?ver=2.0&chv=3&req_text=");
        sb2.append("touchid_info=" + jsonObject.optString("touchid_info"));
        sb2.append("&csr=" + jsonObject.optString("csr"));
        sb2.append("&p=" + jsonObject.optString("p"));
        sb2.append("&device_sign=" + jsonObject.optString("device_sign"));
        sb.append(CommandRouter.makeReqText(context, jsonObject.optInt("trans_seq"), false, sb2.toString()));
        sb.append("&skey=" + jsonObject.optString("skey"));
        sb.append("&skey_type=" + jsonObject.optString("skey_type"));
        return sb.toString();
    }
    
    /**
     * Pre-open request: req_text holds only the timestamp, and the skey parameters are appended
     * unconditionally as in makeOpenUrl.
     */
    protected String makePreOpenUrl(final Context context, final JSONObject jsonObject) {
        LogUtil.log("CFT", "makeRequestFingerPayPreOpenUrl");
        final StringBuffer sb = new StringBuffer();
        final StringBuffer sb2 = new StringBuffer();
        sb.append(this.getBaseUrl(3, 1));
        sb.append("/cgi-bin/clientv1.0/qpay_touchid_pre_open.cgi?ver=2.0&chv=3&req_text=");
        sb2.append("timestamp=" + jsonObject.optString("timestamp"));
        sb.append(CommandRouter.makeReqText(context, jsonObject.optInt("trans_seq"), false, sb2.toString()));
        sb.append("&skey=" + jsonObject.optString("skey"));
        sb.append("&skey_type=" + jsonObject.optString("skey_type"));
        return sb.toString();
    }
    
    /**
     * Stores the new thread in requestThread, inherited from FingerPayBaseHandler, before starting
     * it. The field is overwritten on every call, so a handler instance keeps only its most recent
     * request thread.
     */
    @Override
    public void execute(final Context context, int command, final JSONObject jsonObject, final String requestTag, final String requestId, final String requestExtra, final ResultReceiver resultReceiver) {
        (this.requestThread = new FingerPayRequest(this, jsonObject, command, context, requestTag, requestId, requestExtra, resultReceiver)).start();
    }
}
