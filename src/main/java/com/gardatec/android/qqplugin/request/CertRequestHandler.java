package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.cache.TaskPool;
import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.ndk.CertUtil;

import org.json.JSONObject;

public class CertRequestHandler extends BaseRequest {
  private static String tag = CertRequestHandler.class.getSimpleName();

  @Override
  public final void dispatch(Context context, int cmd, JSONObject jsonobj, String uin, String p, String api_name, ResultReceiver receiver)
  {
    this.task = new TransferRequestTask(this, jsonobj, cmd, context, uin, p, api_name, receiver);
    TaskPool.getInstance().execute(this.task);
  }

  protected static String buildCertApplyUrl(Context ctx, JSONObject jsonobj)
  {
    DebugLog.debug(tag, "makeRequestCertApplyUrl");

    StringBuffer url = new StringBuffer();
    StringBuffer postBody = new StringBuffer();

    url.append(getUrlHead(3, 1));
    url.append(ApiConstants.certApplyPath);
    postBody.append("uin=" + jsonobj.optString("uin"));

    postBody.append("&p=" + jsonobj.optString("p"));

    DebugLog.debug(tag, postBody.toString());

    int random = jsonobj.optInt("trans_seq");
    url.append(PayHelper.buildEncryptedRequest(ctx, url.toString(), random, postBody.toString()));

    url.append("&skey_type=");
    String skey_type = jsonobj.optString("skey_type");
    url.append(skey_type);
    if (!("0".equals(skey_type))) {
      url.append("&random=");
      url.append(random);
    }
    url.append("&skey=").append(jsonobj.optString("skey"));

    return url.toString();
  }

  protected static String buildCertConfirmUrl(Context ctx, JSONObject jsonobj)
  {
    DebugLog.debug(tag, "makeRequestCertConfirmUrl");

    StringBuffer url = new StringBuffer();
    StringBuffer postBody = new StringBuffer();

    url.append(getUrlHead(3, 1));
    url.append(ApiConstants.certConfirmPath);
    postBody.append("uin=" + jsonobj.optString("uin"));

    String deviceId = jsonobj.optString("device_id");
    if (!(TextUtils.isEmpty(deviceId))) {
      postBody.append("&device_id=" + deviceId);
    }
    postBody.append("&csr=" + jsonobj.optString("csr"));

    postBody.append("&guid=" + jsonobj.optString("guid"));

    if (jsonobj.has("verify_code")) {
      postBody.append("&verify_code=" + jsonobj.optString("verify_code"));
    }
    if (jsonobj.has("p")) {
      postBody.append("&p=" + jsonobj.optString("p"));
    }
    DebugLog.debug(tag, postBody.toString());

    int random = jsonobj.optInt("trans_seq");
    url.append(PayHelper.buildEncryptedRequest(ctx, url.toString(), random, postBody.toString()));

    url.append("&skey_type=");
    String skey_type = jsonobj.optString("skey_type");
    url.append(skey_type);
    if (!("0".equals(skey_type))) {
      url.append("&random=");
      url.append(random);
    }
    url.append("&skey=").append(jsonobj.optString("skey"));

    return url.toString();
  }

  protected static String buildCertConfirmQuietUrl(Context ctx, JSONObject jsonobj)
  {
    DebugLog.debug(tag, "makeRequestCertConfirmQuietUrl");

    StringBuffer url = new StringBuffer();
    StringBuffer postBody = new StringBuffer();

    url.append(getUrlHead(3, 1));
    url.append(ApiConstants.certConfirmQuietPath);
    postBody.append("uin=" + jsonobj.optString("uin"));

    String deviceId = jsonobj.optString("device_id");
    if (!(TextUtils.isEmpty(deviceId))) {
      postBody.append("&device_id=" + deviceId);
    }
    postBody.append("&csr=" + jsonobj.optString("csr"));

    postBody.append("&guid=" + jsonobj.optString("guid"));

    if (jsonobj.has("p")) {
      postBody.append("&p=" + jsonobj.optString("p"));
    }
    DebugLog.debug(tag, postBody.toString());

    int random = jsonobj.optInt("trans_seq");
    url.append(PayHelper.buildEncryptedRequest(ctx, url.toString(), random, postBody.toString()));

    url.append("&skey_type=");
    String skey_type = jsonobj.optString("skey_type");
    url.append(skey_type);
    if (!("0".equals(skey_type))) {
      url.append("&random=");
      url.append(random);
    }
    url.append("&skey=").append(jsonobj.optString("skey"));

    return url.toString();
  }

  protected static String buildCertActivateUrl(Context ctx, JSONObject jsonobj, int cmd)
  {
    DebugLog.debug(tag, "makeRequestCertActivateUrl");

    StringBuffer url = new StringBuffer();
    StringBuffer postBody = new StringBuffer();

    url.append(getUrlHead(3, 1));
    if (cmd == 5) {
      url.append(ApiConstants.certActivateQuietPath);
    }
    else {
      url.append(ApiConstants.certActivatePath);
    }

    postBody.append("uin=" + jsonobj.optString("uin"));

    String cn = jsonobj.optString("cn");
    postBody.append("&cn=" + cn);

    postBody.append("&guid=" + jsonobj.optString("guid"));

    String deviceId = jsonobj.optString("device_id");
    if (!(TextUtils.isEmpty(deviceId))) {
      postBody.append("&device_id=" + deviceId);
    }
    if (jsonobj.has("token_id")) {
      postBody.append("&token_id=" + jsonobj.optString("token_id"));
    }
    DebugLog.debug(tag, postBody.toString());

    int random = jsonobj.optInt("trans_seq");
    String body = PayHelper.buildEncryptedRequest(ctx, url.toString(), random, postBody.toString());

    url.append(body);

    url.append("&skey_type=");
    String skey_type = jsonobj.optString("skey_type");
    url.append(skey_type);
    if (!("0".equals(skey_type))) {
      url.append("&random=");
      url.append(random);
    }
    url.append("&skey=").append(jsonobj.optString("skey"));

    String sign = CertUtil.getInstance(ctx).sign(cn, body);
    url.append("&qpay_cert_sign=" + sign);

    return url.toString();
  }
}
