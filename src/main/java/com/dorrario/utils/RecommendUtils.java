/*
 * Decides whether a pop-up video or pop-up window should be shown, and maps a state value to a
 * drawable resource id. Both show checks first validate the info object. They then read a
 * last-shown time and id from SharedPreferences, keyed by the current account's uin and the item's
 * basic.id. They allow the item at once when no matching record exists, and otherwise defer to
 * isFreqAllowed, which compares whole calendar days in server time.
 */
package com.dorrario.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorrario.protocol.Wallet.Public.PopVideoInfo;
import com.dorrario.protocol.Wallet.Public.PopWndInfo;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

import java.util.Calendar;
import java.util.GregorianCalendar;

public abstract class RecommendUtils
{
  public static final int STATE_NONE = 0;
  public static final int STATE_ONE = 1;
  public static final int STATE_TWO = 2;
  public static final int STATE_SIX = 6;

  /**
   * STATE_TWO and STATE_SIX share one icon; STATE_NONE and any unknown state give 0.
   */
  public static int getIconResId(int state)
  {
    switch (state)
    {
    case STATE_ONE:
      return 2130841007;
    case STATE_TWO:
    case STATE_SIX:
      return 2130841008;
    default:
      return 0;
    }
  }

  // true once at least days calendar days have passed since shownTime (server time)
  public static boolean isFreqAllowed(long shownTime, int days)
  {
    boolean allowed = false;
    // Server time is used, not the device clock; a shownTime later than now leaves the result
    // false.
    long now = NetConnInfoCenter.getServerTime();
    if (shownTime <= now)
    {
      GregorianCalendar nowCalendar = new GregorianCalendar();
      nowCalendar.setTimeInMillis(now);
      // Both times are cut to midnight (year, month and day only), so time of day is ignored.
      GregorianCalendar today = new GregorianCalendar(nowCalendar.get(Calendar.YEAR), nowCalendar.get(Calendar.MONTH), nowCalendar.get(Calendar.DAY_OF_MONTH));
      GregorianCalendar shownCalendar = new GregorianCalendar();
      shownCalendar.setTimeInMillis(shownTime);
      GregorianCalendar allowedDay = new GregorianCalendar(shownCalendar.get(Calendar.YEAR), shownCalendar.get(Calendar.MONTH), shownCalendar.get(Calendar.DAY_OF_MONTH));
      // The calendars use the default time zone, so days break at local midnight; e.g. shown on
      // day 10 at 23:00 with days 1 gives day 11 at midnight, so a check at 00:05 on day 11
      // passes, one at 22:00 on day 10 fails, and days 0 allows the same day.
      allowedDay.add(Calendar.DAY_OF_MONTH, days);
      allowed = allowedDay.compareTo(today) <= 0;
    }
    return allowed;
  }

  public static boolean shouldShowPopVideo(PopVideoInfo info, SharedPreferences prefs, String prefix)
  {
    // The video needs a URL, positive width and height, a current range and a freq of at least 1,
    // so a video without a frequency is never shown.
    if ((info == null) || (prefs == null) || (info.basic == null) || (info.range == null) || (TextUtils.isEmpty(info.videoUrl)) || (info.videoWidth < 1L) || (info.videoHeight < 1L) || (info.freq <= 0) || (!DorraRioUtils.isInValidPeriod(info.range)))
      return false;
    // -1 marks a missing entry in either lookup.
    long shownTime = prefs.getLong(buildTimeKey(prefix, DorraRioUtils.getAccount().getUin(), info.basic.id), -1L);
    long shownId = prefs.getLong(buildIdKey(prefix, DorraRioUtils.getAccount().getUin(), info.basic.id), -1L);
    // No record, or a record for a different id, means the item counts as not yet shown.
    if ((shownTime == -1L) || (shownId == -1L) || (shownId != info.basic.id))
      return true;
    return isFreqAllowed(shownTime, info.freq);
  }

  public static boolean shouldShowPopWnd(PopWndInfo info, SharedPreferences prefs, String prefix)
  {
    // Only the picture, basic info and a current period are required here; freq is checked later,
    // so an item with freq 0 can still show once.
    if ((info == null) || (info.basic == null) || (TextUtils.isEmpty(info.pic)) || (!DorraRioUtils.isInValidPeriod(info.range)) || (prefs == null))
      return false;
    long shownTime = prefs.getLong(buildTimeKey(prefix, DorraRioUtils.getAccount().getUin(), info.basic.id), -1L);
    long shownId = prefs.getLong(buildIdKey(prefix, DorraRioUtils.getAccount().getUin(), info.basic.id), -1L);
    if ((shownTime == -1L) || (shownId == -1L) || (shownId != info.basic.id))
      return true;
    // With a matching record, freq 0 or below means show only once: the item is not offered again.
    if (info.freq > 0)
      return isFreqAllowed(shownTime, info.freq);
    return false;
  }

  public static String buildIdKey(String prefix, String account, long id)
  {
    // Parts are joined without separators, e.g. prefix "pop_", account "10001", id 7 gives
    // "pop_id_100017"; buildTimeKey builds the same shape with "time_".
    return prefix + "id_" + account + id;
  }

  public static String buildTimeKey(String prefix, String account, int id)
  {
    return prefix + "time_" + account + id;
  }
}
