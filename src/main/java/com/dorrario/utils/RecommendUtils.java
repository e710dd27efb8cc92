package com.dorrario.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorrario.protocol.Wallet.Public.PopVideoInfo;
import com.dorrario.protocol.Wallet.Public.PopWndInfo;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

import java.util.GregorianCalendar;

public abstract class RecommendUtils
{
  public static final int STATE_NONE = 0;
  public static final int STATE_ONE = 1;
  public static final int STATE_TWO = 2;
  public static final int STATE_SIX = 6;

  /**
   * States 2 and 6 share one icon; STATE_NONE and any unknown state give 0.
   */
  public static int getIconResId(int paramInt)
  {
    switch (paramInt)
    {
    case 1:
      return 2130841007;
    case 2:
    case 6:
      return 2130841008;
    default:
      return 0;
    }
  }

  // true once at least paramInt calendar days have passed since paramLong (server time)
  public static boolean isFreqAllowed(long paramLong, int paramInt)
  {
    boolean bool1 = false;
    long l = NetConnInfoCenter.getServerTime();
    // A stored time later than server time never allows showing.
    if (paramLong <= l)
    {
      GregorianCalendar localGregorianCalendar = new GregorianCalendar();
      localGregorianCalendar.setTimeInMillis(l);
      // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so both times are cut to midnight and
      // time of day is ignored.
      GregorianCalendar localGregorianCalendar1 = new GregorianCalendar(localGregorianCalendar.get(1), localGregorianCalendar.get(2), localGregorianCalendar.get(5));
      GregorianCalendar localGregorianCalendar2 = new GregorianCalendar();
      localGregorianCalendar2.setTimeInMillis(paramLong);
      GregorianCalendar localGregorianCalendar3 = new GregorianCalendar(localGregorianCalendar2.get(1), localGregorianCalendar2.get(2), localGregorianCalendar2.get(5));
      // Example: shown on the 10th at 23:00 with freq 1 becomes the 11th at midnight, so showing
      // is allowed from 00:00 on the 11th.
      localGregorianCalendar3.add(5, paramInt);
      bool1 = localGregorianCalendar3.compareTo(localGregorianCalendar1) <= 0;
    }
    return bool1;
  }

  public static boolean shouldShowPopVideo(PopVideoInfo paramPopVideoInfo, SharedPreferences paramSharedPreferences, String paramString)
  {
    // A video with freq 0 or below is never shown, not even once.
    if ((paramPopVideoInfo == null) || (paramSharedPreferences == null) || (paramPopVideoInfo.basic == null) || (paramPopVideoInfo.range == null) || (TextUtils.isEmpty(paramPopVideoInfo.videoUrl)) || (paramPopVideoInfo.videoWidth < 1L) || (paramPopVideoInfo.videoHeight < 1L) || (paramPopVideoInfo.freq <= 0) || (!DorraRioUtils.isInValidPeriod(paramPopVideoInfo.range)))
      return false;
    long l1 = paramSharedPreferences.getLong(buildTimeKey(paramString, DorraRioUtils.getAccount().getUin(), paramPopVideoInfo.basic.id), -1L);
    long l2 = paramSharedPreferences.getLong(buildIdKey(paramString, DorraRioUtils.getAccount().getUin(), paramPopVideoInfo.basic.id), -1L);
    // No record yet, or one for another id, counts as never shown.
    if ((l1 == -1L) || (l2 == -1L) || (l2 != paramPopVideoInfo.basic.id))
      return true;
    return isFreqAllowed(l1, paramPopVideoInfo.freq);
  }

  public static boolean shouldShowPopWnd(PopWndInfo paramPopWndInfo, SharedPreferences paramSharedPreferences, String paramString)
  {
    if ((paramPopWndInfo == null) || (paramPopWndInfo.basic == null) || (TextUtils.isEmpty(paramPopWndInfo.pic)) || (!DorraRioUtils.isInValidPeriod(paramPopWndInfo.range)) || (paramSharedPreferences == null))
      return false;
    long l1 = paramSharedPreferences.getLong(buildTimeKey(paramString, DorraRioUtils.getAccount().getUin(), paramPopWndInfo.basic.id), -1L);
    long l2 = paramSharedPreferences.getLong(buildIdKey(paramString, DorraRioUtils.getAccount().getUin(), paramPopWndInfo.basic.id), -1L);
    if ((l1 == -1L) || (l2 == -1L) || (l2 != paramPopWndInfo.basic.id))
      return true;
    // Unlike videos, a window with freq 0 or below is shown once and then never again.
    if (paramPopWndInfo.freq > 0)
      return isFreqAllowed(l1, paramPopWndInfo.freq);
    return false;
  }

  public static String buildIdKey(String paramString1, String paramString2, long paramLong)
  {
    // Example: prefix "pop_", account "123", id 45 gives "pop_id_12345".
    return paramString1 + "id_" + paramString2 + paramLong;
  }

  public static String buildTimeKey(String paramString1, String paramString2, int paramInt)
  {
    return paramString1 + "time_" + paramString2 + paramInt;
  }
}
