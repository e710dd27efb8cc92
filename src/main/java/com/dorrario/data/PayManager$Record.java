/*
 * Tracks per-ad exposure and click counts in a list that is stored as one SharedPreferences
 * string. Each record is written as five comma-separated numbers, and joinRecords puts a semicolon
 * after each record. parseRecords reverses this and drops any entry that fails to parse.
 * recordExposure and recordClick change a list the caller owns, adding a record when the id is not
 * yet present, and can save the whole list through saveRecords.
 */
package com.dorrario.data;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PayManager$Record
{
  public long adId;
  public long exposureTime;
  public int exposureCount;
  public long clickTime;
  public int clickCount;

  /**
   * The fields are used only if the input has a comma, splits into exactly five parts and every
   * part parses as a number; otherwise adId becomes -1 and the rest become zero. For example
   * "7,100,2,0,0" gives adId 7 and exposureCount 2, while "7,100,2" gives adId -1.
   */
  public PayManager$Record(String value)
  {
    if (!TextUtils.isEmpty(value) && value.contains(","))
    {
      String[] parts = value.split(",");
      if (parts != null && parts.length == 5)
      {
        try
        {
          this.adId = Long.valueOf(parts[0]).longValue();
          this.exposureTime = Long.valueOf(parts[1]).longValue();
          this.exposureCount = Integer.valueOf(parts[2]).intValue();
          this.clickTime = Long.valueOf(parts[3]).longValue();
          this.clickCount = Integer.valueOf(parts[4]).intValue();
          return;
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    this.adId = -1L;
    this.exposureTime = 0L;
    this.exposureCount = 0;
    this.clickTime = 0L;
    this.clickCount = 0;
  }

  public PayManager$Record(long adId, long exposureTime, int exposureCount, long clickTime, int clickCount)
  {
    this.adId = adId;
    this.exposureTime = exposureTime;
    this.exposureCount = exposureCount;
    this.clickTime = clickTime;
    this.clickCount = clickCount;
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder(16);
    builder.append(this.adId);
    builder.append(',');
    builder.append(this.exposureTime);
    builder.append(',');
    builder.append(this.exposureCount);
    builder.append(',');
    builder.append(this.clickTime);
    builder.append(',');
    builder.append(this.clickCount);
    return builder.toString();
  }

  public static List<PayManager$Record> parseRecords(String value)
  {
    ArrayList<PayManager$Record> records = new ArrayList<PayManager$Record>();
    // A lone record with no semicolon, such as "7,100,2,0,0", fails this check and gives an empty
    // list. Output from joinRecords with at least one non-null record always ends in ';', so it
    // passes, and split drops the trailing empty part.
    if (!TextUtils.isEmpty(value) && value.contains(";"))
    {
      String[] parts = value.split(";");
      if (parts != null && parts.length > 0)
      {
        try
        {
          for (int i = 0; i < parts.length; i++)
          {
            PayManager$Record record = new PayManager$Record(parts[i]);
            // adId -1 is the marker the string constructor sets on bad input, so broken entries
            // are skipped.
            if (record != null && record.adId != -1L)
              records.add(record);
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    return records;
  }

  public static String joinRecords(List<PayManager$Record> records)
  {
    if (records == null || records.size() <= 0)
      return "";
    StringBuilder builder = new StringBuilder(16 * records.size());
    for (int i = 0; i < records.size(); i++)
    {
      if (records.get(i) == null)
        continue;
      builder.append(records.get(i).toString()).append(';');
    }
    return builder.toString();
  }

  public static PayManager$Record findRecord(long adId, List<PayManager$Record> records)
  {
    if (records != null)
    {
      for (int i = 0; i < records.size(); i++)
      {
        PayManager$Record record = records.get(i);
        if (record != null && record.adId == adId)
          return record;
      }
    }
    return null;
  }

  public static void recordClick(long adId, List<PayManager$Record> records, boolean save, SharedPreferences preferences, String key)
  {
    if (records == null)
      return;
    PayManager$Record record = findRecord(adId, records);
    // Times are whole seconds since the epoch, not milliseconds.
    long now = System.currentTimeMillis() / 1000L;
    if (record != null)
    {
      // clickTime is set only when it is not yet positive, so it keeps the first click. A record
      // created by recordExposure starts at 0 and gets its time here.
      if (record.clickTime <= 0L)
        record.clickTime = now;
      record.clickCount++;
    }
    else
    {
      // An ad whose first event is a click is also counted as one exposure at the same second.
      records.add(new PayManager$Record(adId, now, 1, now, 1));
    }
    if (save)
      saveRecords(records, preferences, key);
  }

  public static void recordExposure(long adId, List<PayManager$Record> records, boolean save, SharedPreferences preferences, String key)
  {
    if (records == null)
      return;
    PayManager$Record record = findRecord(adId, records);
    long now = System.currentTimeMillis() / 1000L;
    if (record != null)
    {
      // Zero or less means no exposure time has been recorded yet; after that the first time is
      // kept.
      if (record.exposureTime <= 0L)
        record.exposureTime = now;
      record.exposureCount++;
    }
    else
    {
      records.add(new PayManager$Record(adId, now, 1, 0L, 0));
    }
    if (save)
      saveRecords(records, preferences, key);
  }

  public static void saveRecords(List<PayManager$Record> records, SharedPreferences preferences, String key)
  {
    if (records == null || preferences == null || TextUtils.isEmpty(key))
      return;
    // The whole list replaces the stored value, and commit writes it synchronously.
    preferences.edit().putString(key, joinRecords(records)).commit();
  }
}
