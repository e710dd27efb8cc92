/*
 * Keeps one qpaybuff cookie per domain. It parses the cookie from a Set-Cookie response header and
 * persists it in shared preferences as a JSON object that maps each domain to its raw cookie
 * string. parseSetCookie fills the in-memory cookie, value, domain and expiry and marks the cookie
 * as freshly set, and saveCookie writes it only after that. loadCookie reads the entry for one
 * domain back and drops it if it has expired. attachCookie then adds the qpaybuff value to a
 * request whose host equals the stored domain. All calls share the singleton's fields, so a load
 * replaces whatever an earlier parse left.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CookieManager
{
  /**
   * Set by parseSetCookie when it sees a qpaybuff header. saveCookie refuses to persist until this
   * is true, and loadCookie does not clear it.
   */
  private boolean cookieSet = false;
  /**
   * Cached domain-to-cookie JSON, read from preferences once and then reused by both loadCookie
   * and saveCookie.
   */
  private JSONObject cookieJson;
  private String cookie;
  private String domain;
  private String qpayBuff;
  private long expireTime;
  private static CookieManager sInstance = null;

  private static final String tag = CookieManager.class.getSimpleName();

  public static CookieManager getInstance()
  {
    if (sInstance == null)
      sInstance = new CookieManager();
    return sInstance;
  }

  private CookieManager()
  {
  }

  public final void loadCookie(Context context, String key)
  {
    if (TextUtils.isEmpty(key))
      return;
    // Clear earlier state so that a missing, unparsable or expired entry leaves nothing for
    // attachCookie to send.
    this.cookie = "";
    this.domain = "";
    this.expireTime = 0L;
    this.qpayBuff = "";
    if (this.cookieJson == null)
    {
      SharedPreferences preferences = context.getSharedPreferences("qb_tenpay_pay", 0);
      String stored = preferences.getString("qpaybuff_cookie_value", "");
      if (TextUtils.isEmpty(stored))
        return;
      try
      {
        this.cookieJson = new JSONObject(stored);
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    if (this.cookieJson == null)
      return;
    // The key is a domain, matching the key saveCookie stores under.
    if (TextUtils.isEmpty(this.cookieJson.optString(key)))
      return;
    this.cookie = this.cookieJson.optString(key);
    if (TextUtils.isEmpty(this.cookie))
      return;
    String[] parts = this.cookie.split(";");
    int i = 0;
    while (i < parts.length)
    {
      // An attribute such as "qpaybuff=abc" splits into name "qpaybuff" and value "abc". An
      // attribute without "=" gets an empty value, and anything after a second "=" is dropped.
      String[] pair = parts[i].split("=");
      String name = pair[0].trim();
      String value = "";
      if (pair.length > 1)
        value = pair[1].trim();
      if ((name != null) && (name.startsWith("qpaybuff")))
      {
        this.qpayBuff = value;
      }
      else if ("EXPIRES".equals(name))
      {
        try
        {
          // An unparsable date throws IllegalArgumentException, which the catch below turns into
          // expireTime 0.
          this.expireTime = new Date(value).getTime();
          // drop the stored cookie once it has expired
          if (System.currentTimeMillis() > this.expireTime)
          {
            this.cookie = "";
            this.domain = "";
            this.expireTime = 0L;
            this.qpayBuff = "";
            // Remove the expired domain and write the smaller JSON back, so the entry is not
            // loaded again.
            this.cookieJson.remove(key);
            SharedPreferences.Editor editor = context.getSharedPreferences("qb_tenpay_pay", 0).edit();
            editor.putString("qpaybuff_cookie_value", this.cookieJson.toString());
            editor.commit();
            return;
          }
        }
        catch (Exception e)
        {
          this.expireTime = 0L;
        }
      }
      else if ("DOMAIN".equals(name))
      {
        this.domain = value;
      }
      ++i;
    }
  }

  public final void saveCookie(Context context)
  {
    // Every field must have been filled by a parse. A zero expiry, from a missing or unparsable
    // EXPIRES, blocks saving.
    if (TextUtils.isEmpty(this.cookie))
      return;
    if (!this.cookie.contains("qpaybuff"))
      return;
    if (TextUtils.isEmpty(this.qpayBuff))
      return;
    if (TextUtils.isEmpty(this.domain))
      return;
    if (this.expireTime == 0L)
      return;
    if (!this.cookieSet)
      return;
    if (this.cookieJson == null)
    {
      SharedPreferences preferences = context.getSharedPreferences("qb_tenpay_pay", 0);
      String stored = preferences.getString("qpaybuff_cookie_value", "");
      if (TextUtils.isEmpty(stored))
        this.cookieJson = new JSONObject();
      else
        try
        {
          this.cookieJson = new JSONObject(stored);
        }
        catch (JSONException e)
        {
          e.printStackTrace();
          this.cookieJson = new JSONObject();
        }
    }
    if (this.cookieJson == null)
      return;
    try
    {
      // Stored under the domain, the key loadCookie expects. A later cookie for the same domain
      // replaces the earlier one.
      this.cookieJson.putOpt(this.domain, this.cookie);
      SharedPreferences.Editor editor = context.getSharedPreferences("qb_tenpay_pay", 0).edit();
      editor.putString("qpaybuff_cookie_value", this.cookieJson.toString());
      editor.commit();
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  public final void parseSetCookie(HttpURLConnection connection)
  {
    String header = connection.getHeaderField("Set-Cookie");
    if (TextUtils.isEmpty(header))
      return;
    if (!header.contains("qpaybuff"))
      return;
    // Only headers containing qpaybuff replace the state. Any other Set-Cookie header is ignored.
    this.cookieSet = true;
    this.cookie = header;
    String[] parts = header.split(";");
    // Fields are not reset first, so an attribute missing from this header keeps the value from an
    // earlier parse or load.
    for (int i = 0; i < parts.length; ++i)
    {
      String[] pair = parts[i].split("=");
      String name = pair[0].trim();
      String value = "";
      if (pair.length > 1)
        value = pair[1].trim();
      if ((name != null) && (name.startsWith("qpaybuff")))
      {
        this.qpayBuff = value;
      }
      else if ("EXPIRES".equals(name))
      {
        try
        {
          this.expireTime = new Date(value).getTime();
        }
        catch (Exception e)
        {
          this.expireTime = 0L;
        }
      }
      else if ("DOMAIN".equals(name))
        this.domain = value;
    }
  }

  public final void attachCookie(HttpURLConnection connection)
  {
    if (connection == null)
      return;
    if (TextUtils.isEmpty(this.cookie))
      return;
    String host = connection.getURL().getHost();
    if (TextUtils.isEmpty(this.domain))
      return;
    // Exact string match: a stored domain ".example.com" does not match host "pay.example.com".
    if (!this.domain.equals(host))
      return;
    // An expiry of 0 also fails here, because the current time is always greater.
    if (System.currentTimeMillis() > this.expireTime)
      return;
    if (TextUtils.isEmpty(this.qpayBuff))
      return;
    // Sends only the qpaybuff pair, not the other attributes of the stored header.
    connection.addRequestProperty("cookie", "qpaybuff=" + this.qpayBuff + ";");
    DebugLog.info(tag, "add cookie");
  }
}
