/*
 * Builds GET URLs for a set of card-binding endpoints and sends them on a worker thread. Each
 * builder starts from getBaseUrl, adds a fixed CGI path ending in req_text=, and builds a plain
 * name=value query from the JSON params. Missing keys become "" through optString or 0 through
 * optInt. The query is passed through PayResultHelper.encryptRequest, and the result is appended
 * after req_text=. request() starts a RequestWorker, which picks one builder by request type and
 * hands the server's reply to handleResponse.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;

import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONObject;

import tencent.com.cftutils.BCDEncUtil;
import tencent.com.cftutils.PassWdEncUtil;

public class DorraRioRequest extends BaseRequest
{
  private static final String TAG = DorraRioRequest.class.getSimpleName();

  /**
   * Request type 1. Every field is always sent, even when empty (a missing mobile gives
   * "&mobile="). The exceptions are valid_thru, cvc and is_reentry, which are added only when
   * Utils.isEmpty is false, and the qq_* block, which is added only on a reset flag.
   */
  protected String buildAuthenUrl(Context context, JSONObject params)
  {
    StringBuffer query = new StringBuffer();
    StringBuffer url = new StringBuffer();
    url.append(getBaseUrl(0));
    url.append("/cgi-bin/clientv1.0/dorrario_authen.cgi?ver=2.0&chv=3&req_text=");
    String bankType = params.optString("bank_type");
    String bankCardId = params.optString("bank_card_id");
    String trueName = params.optString("true_name");
    String creditcardId = params.optString("creditcard_id");
    String validThru = params.optString("valid_thru");
    String cvc = params.optString("cvc");
    String mobile = params.optString("mobile");
    query.append("bank_type=" + bankType);
    query.append("&bank_card_id=" + bankCardId);
    // optInt gives 0 for a missing key, so the query then carries "&come_from=0".
    int comeFrom = params.optInt("come_from");
    String appInfo = params.optString("app_info");
    query.append("&come_from=" + comeFrom);
    query.append("&app_info=" + appInfo);
    query.append("&true_name=" + trueName);
    query.append("&creditcard_id=" + creditcardId);
    if (!Utils.isEmpty(validThru))
      query.append("&valid_thru=" + validThru);
    if (!Utils.isEmpty(cvc))
      query.append("&cvc=" + cvc);
    query.append("&mobile=" + mobile);
    // Only the exact string "1" adds the reset flag and the five qq_* fields; "0" or an absent
    // flag leaves all six out.
    if ("1".equals(params.optString("reset_pwd_flag")))
    {
      query.append("&reset_pwd_flag=" + params.optString("reset_pwd_flag"));
      String qqGuid = params.optString("qq_guid");
      query.append("&qq_guid=");
      query.append(qqGuid);
      String qqAppId = params.optString("qq_appid");
      query.append("&qq_appid=");
      query.append(qqAppId);
      String qqAppName = params.optString("qq_appname");
      query.append("&qq_appname=");
      query.append(qqAppName);
      String qqSkey = params.optString("qq_skey");
      query.append("&qq_skey=");
      query.append(qqSkey);
      String qqSkeyType = params.optString("qq_skey_type");
      query.append("&qq_skey_type=");
      query.append(qqSkeyType);
    }
    String reentry = params.optString("is_reentry");
    if (!Utils.isEmpty(reentry))
    {
      query.append("&is_reentry=");
      query.append(reentry);
    }
    // Everything appended to query so far is passed with trans_seq to encryptRequest. Whatever it
    // returns follows req_text=, so fields added after this line are outside it.
    url.append(PayResultHelper.encryptRequest(context, params.optInt("trans_seq"), false, query.toString()));
    // skey goes onto the URL itself, after the encrypted text, and only when it is non-empty.
    String skey = params.optString("skey");
    if (!Utils.isEmpty(skey))
    {
      url.append("&skey=");
      url.append(skey);
    }
    return url.toString();
  }

  /**
   * Request type 7. The only fields are bank_type, bind_serial and p. The p field is always built
   * here, even when passwd is empty.
   */
  public String buildDelBindUrl(Context context, JSONObject params)
  {
    StringBuffer query = new StringBuffer();
    StringBuffer url = new StringBuffer();
    url.append(getBaseUrl(0));
    url.append("/cgi-bin/clientv1.0/dorrario_delbind.cgi?ver=2.0&chv=3&req_text=");
    String bankType = params.optString("bank_type");
    String bindSerial = params.optString("bind_serial");
    String passwd = params.optString("passwd");
    query.append("bank_type=" + bankType);
    query.append("&bind_serial=" + bindSerial);
    query.append("&p=");
    PassWdEncUtil passwdEncoder = new PassWdEncUtil();
    // Current epoch seconds plus the params' timestamp (0 when absent). For example, 1000123 ms
    // becomes 1000 s, and a timestamp of 5 gives "1005".
    String time = Long.toString(System.currentTimeMillis() / 1000L + params.optLong("timestamp"));
    // The same time string feeds both this encoder and BCDEncUtil below, so both parts of p use
    // one moment.
    passwdEncoder.a(passwd, time);
    String encodedTime = new BCDEncUtil().a(time);
    String encryptedPasswd = passwdEncoder.a();
    // The p value is three pieces joined in this order: BCDEncUtil's result for the time, the
    // fixed hex constant, then the encoder's no-argument result.
    query.append(encodedTime);
    query.append("F0D6C4CEE093903BFD05D6303A581B97E8442ABD");
    query.append(encryptedPasswd);
    url.append(PayResultHelper.encryptRequest(context, params.optInt("trans_seq"), false, query.toString()));
    String skey = params.optString("skey");
    if (!Utils.isEmpty(skey))
    {
      url.append("&skey=");
      url.append(skey);
    }
    return url.toString();
  }

  /**
   * Request type 4. It sends the same card fields as buildAuthenUrl, but come_from and app_info
   * come before bank_card_id, and it has no reset-password branch.
   */
  protected String buildItgAuthenUrl(Context context, JSONObject params)
  {
    StringBuffer query = new StringBuffer();
    StringBuffer url = new StringBuffer();
    url.append(getBaseUrl(0));
    url.append("/cgi-bin/clientv1.0/dorrario_itg_authen.cgi?ver=2.0&chv=3&req_text=");
    String bankType = params.optString("bank_type");
    String bankCardId = params.optString("bank_card_id");
    String trueName = params.optString("true_name");
    String creditcardId = params.optString("creditcard_id");
    String validThru = params.optString("valid_thru");
    String cvc = params.optString("cvc");
    String mobile = params.optString("mobile");
    query.append("bank_type=" + bankType);
    int comeFrom = params.optInt("come_from");
    String appInfo = params.optString("app_info");
    query.append("&come_from=" + comeFrom);
    query.append("&app_info=" + appInfo);
    query.append("&bank_card_id=" + bankCardId);
    query.append("&true_name=" + trueName);
    query.append("&creditcard_id=" + creditcardId);
    if (!Utils.isEmpty(validThru))
      query.append("&valid_thru=" + validThru);
    if (!Utils.isEmpty(cvc))
      query.append("&cvc=" + cvc);
    query.append("&mobile=" + mobile);
    String reentry = params.optString("is_reentry");
    if (!Utils.isEmpty(reentry))
    {
      query.append("&is_reentry=");
      query.append(reentry);
    }
    url.append(PayResultHelper.encryptRequest(context, params.optInt("trans_seq"), false, query.toString()));
    String skey = params.optString("skey");
    if (!Utils.isEmpty(skey))
    {
      url.append("&skey=");
      url.append(skey);
    }
    return url.toString();
  }

  /**
   * Request type 5. Every field is always sent except p.
   */
  protected String buildItgVerifyUrl(Context context, JSONObject params)
  {
    StringBuffer query = new StringBuffer();
    StringBuffer url = new StringBuffer();
    url.append(getBaseUrl(0));
    url.append("/cgi-bin/clientv1.0/dorrario_itg_verify.cgi?ver=2.0&chv=3&req_text=");
    String transactionId = params.optString("transaction_id");
    String bankType = params.optString("bank_type");
    String mobile = params.optString("mobile");
    String businessType = params.optString("business_type");
    String authParams = params.optString("auth_params");
    String token = params.optString("token");
    String purchaserId = params.optString("purchaser_id");
    String verifyCode = params.optString("verify_code");
    String passwd = params.optString("passwd");
    query.append("transaction_id=" + transactionId);
    int comeFrom = params.optInt("come_from");
    String appInfo = params.optString("app_info");
    query.append("&come_from=" + comeFrom);
    query.append("&app_info=" + appInfo);
    query.append("&bank_type=" + bankType);
    query.append("&mobile=" + mobile);
    query.append("&business_type=" + businessType);
    query.append("&auth_params=" + authParams);
    query.append("&token=" + token);
    query.append("&purchaser_id=" + purchaserId);
    query.append("&verify_code=" + verifyCode);
    // The p field is added only for a non-empty passwd. Otherwise the query has no p at all,
    // unlike buildRegBindUrl and buildDelBindUrl, which always add it.
    if ((passwd != null) && (!"".equals(passwd)))
    {
      query.append("&p=");
      PassWdEncUtil passwdEncoder = new PassWdEncUtil();
      String time = Long.toString(System.currentTimeMillis() / 1000L + params.optLong("timestamp"));
      passwdEncoder.a(passwd, time);
      String encodedTime = new BCDEncUtil().a(time);
      String encryptedPasswd = passwdEncoder.a();
      query.append(encodedTime);
      query.append("F0D6C4CEE093903BFD05D6303A581B97E8442ABD");
      query.append(encryptedPasswd);
    }
    url.append(PayResultHelper.encryptRequest(context, params.optInt("trans_seq"), false, query.toString()));
    String skey = params.optString("skey");
    if (!Utils.isEmpty(skey))
    {
      url.append("&skey=");
      url.append(skey);
    }
    return url.toString();
  }

  /**
   * Request type 8. The trans_seq passed is a fixed 0, and skey travels inside the encrypted query
   * instead of being appended to the URL after it.
   */
  protected String buildMidasUrl(Context context, JSONObject params)
  {
    StringBuffer query = new StringBuffer();
    StringBuffer url = new StringBuffer();
    url.append(getBaseUrl(0));
    url.append("/cgi-bin/clientv1.0/dorrario_midas.cgi?ver=2.0&chv=3&req_text=");
    query.append("uin=");
    query.append(params.optString("uin"));
    query.append("&skey_type=");
    query.append(params.optString("skey_type"));
    query.append("&skey=");
    query.append(params.optString("skey"));
    url.append(PayResultHelper.encryptRequest(context, 0, false, query.toString()));
    return url.toString();
  }

  /**
   * Request type 6. It uses getBaseUrl(3) where every other builder uses 0, and it passes 0 as
   * trans_seq.
   */
  protected String buildQueryUrl(Context context, JSONObject params)
  {
    StringBuffer query = new StringBuffer();
    StringBuffer url = new StringBuffer();
    url.append(getBaseUrl(3));
    url.append("/cgi-bin/clientv1.0/dorrario.cgi?ver=2.0&chv=3&req_text=");
    query.append("uin=");
    query.append(params.optString("uin"));
    query.append("&skey_type=");
    query.append(params.optString("skey_type"));
    String passwd = params.optString("passwd");
    // passwd, skey and query_real_data are each added only when non-empty, and all three stay
    // inside the encrypted query.
    if (!Utils.isEmpty(passwd))
      query.append("&p=" + passwd);
    String skey = params.optString("skey");
    if (!Utils.isEmpty(skey))
    {
      query.append("&skey=");
      query.append(skey);
    }
    String queryRealData = params.optString("query_real_data");
    if (!Utils.isEmpty(queryRealData))
    {
      query.append("&query_real_data=");
      query.append(queryRealData);
    }
    url.append(PayResultHelper.encryptRequest(context, 0, false, query.toString()));
    return url.toString();
  }

  /**
   * Request type 3. It sends wap_token, the card fields, purchaser_id and verify_code. Only
   * valid_thru and cvc are optional.
   */
  protected String buildRegBindUrl(Context context, JSONObject params)
  {
    StringBuffer query = new StringBuffer();
    StringBuffer url = new StringBuffer();
    url.append(getBaseUrl(0));
    url.append("/cgi-bin/clientv1.0/dorrario_regbind.cgi?ver=2.0&chv=3&req_text=");
    String wapToken = params.optString("wap_token");
    String bankType = params.optString("bank_type");
    String bankCardId = params.optString("bank_card_id");
    String trueName = params.optString("true_name");
    String creditcardId = params.optString("creditcard_id");
    String validThru = params.optString("valid_thru");
    String cvc = params.optString("cvc");
    String mobile = params.optString("mobile");
    String purchaserId = params.optString("purchaser_id");
    String verifyCode = params.optString("verify_code");
    String passwd = params.optString("passwd");
    String authParams = params.optString("auth_params");
    query.append("wap_token=" + wapToken);
    int comeFrom = params.optInt("come_from");
    String appInfo = params.optString("app_info");
    query.append("&come_from=" + comeFrom);
    query.append("&app_info=" + appInfo);
    query.append("&auth_params=" + authParams);
    query.append("&bank_type=" + bankType);
    query.append("&bank_card_id=" + bankCardId);
    query.append("&true_name=" + trueName);
    query.append("&creditcard_id=" + creditcardId);
    if (!Utils.isEmpty(validThru))
      query.append("&valid_thru=" + validThru);
    if (!Utils.isEmpty(cvc))
      query.append("&cvc=" + cvc);
    query.append("&mobile=" + mobile);
    query.append("&purchaser_id=" + purchaserId);
    query.append("&verify_code=" + verifyCode);
    query.append("&p=");
    // Same three-part p as in buildDelBindUrl, built even when passwd is empty.
    PassWdEncUtil passwdEncoder = new PassWdEncUtil();
    String time = Long.toString(System.currentTimeMillis() / 1000L + params.optLong("timestamp"));
    passwdEncoder.a(passwd, time);
    String encodedTime = new BCDEncUtil().a(time);
    String encryptedPasswd = passwdEncoder.a();
    query.append(encodedTime);
    query.append("F0D6C4CEE093903BFD05D6303A581B97E8442ABD");
    query.append(encryptedPasswd);
    url.append(PayResultHelper.encryptRequest(context, params.optInt("trans_seq"), false, query.toString()));
    String skey = params.optString("skey");
    if (!Utils.isEmpty(skey))
    {
      url.append("&skey=");
      url.append(skey);
    }
    return url.toString();
  }

  /**
   * Request type 2. bank_type, verify_code, come_from, app_info, mobile and auth_params are always
   * sent.
   */
  protected String buildVerifyUrl(Context context, JSONObject params)
  {
    StringBuffer query = new StringBuffer();
    StringBuffer url = new StringBuffer();
    url.append(getBaseUrl(0));
    url.append("/cgi-bin/clientv1.0/dorrario_verify.cgi?ver=2.0&chv=3&req_text=");
    String bankType = params.optString("bank_type");
    String verifyCode = params.optString("verify_code");
    String mobile = params.optString("mobile");
    String authParams = params.optString("auth_params");
    query.append("bank_type=" + bankType);
    query.append("&verify_code=" + verifyCode);
    int comeFrom = params.optInt("come_from");
    String appInfo = params.optString("app_info");
    query.append("&come_from=" + comeFrom);
    query.append("&app_info=" + appInfo);
    query.append("&mobile=" + mobile);
    query.append("&auth_params=" + authParams);
    // Any non-empty reset_pwd_flag is forwarded, whatever its value. buildAuthenUrl, by contrast,
    // acts only on "1".
    if (!"".equals(params.optString("reset_pwd_flag")))
      query.append("&reset_pwd_flag=" + params.optString("reset_pwd_flag"));
    url.append(PayResultHelper.encryptRequest(context, params.optInt("trans_seq"), false, query.toString()));
    String skey = params.optString("skey");
    if (!Utils.isEmpty(skey))
    {
      url.append("&skey=");
      url.append(skey);
    }
    return url.toString();
  }

  @Override
  public void request(Context context, int requestType, JSONObject params)
  {
    // Each call replaces task with a new worker and returns at once. The result reaches
    // handleResponse on the worker's thread, not on the caller's.
    this.task = new RequestWorker(this, params, requestType, context);
    this.task.start();
  }
}
