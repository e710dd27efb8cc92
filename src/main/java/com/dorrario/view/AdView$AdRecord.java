/*
 * Keeps per-ad exposure and click tallies and stores them as a single SharedPreferences string.
 * Each record is written as five comma-separated fields (adId, exposeTime, exposeCount, clickTime,
 * clickCount), and a list is written as records each followed by ';'. parseRecords rebuilds a list
 * from that string and drops entries that fail to parse. recordExposure and recordClick find or
 * create the matching record in a list the caller holds, update it, and can then call saveRecords.
 * saveRecords commits the whole list under the given key. Times are seconds since the epoch.
 */
package com.dorrario.view;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AdView$AdRecord {
    public long adId;
    public int clickCount;
    public long clickTime;
    public int exposeCount;
    public long exposeTime;

    public AdView$AdRecord(long adId, long exposeTime, int exposeCount, long clickTime, int clickCount) {
        this.adId = adId;
        this.exposeTime = exposeTime;
        this.exposeCount = exposeCount;
        this.clickTime = clickTime;
        this.clickCount = clickCount;
    }

    /**
     * Input that is empty, has no comma, does not split into exactly five fields, or has a
     * non-numeric field falls through to adId -1 with all counters zero. For example "5,100,2,0,0"
     * parses, while "5,100,2" is marked invalid.
     */
    public AdView$AdRecord(String str) {
        if (!(TextUtils.isEmpty(str) || !str.contains(","))) {
            String[] args = str.split(",");
            if (args != null && args.length == 5) {
                try {
                    this.adId = Long.valueOf(args[0]).longValue();
                    this.exposeTime = Long.valueOf(args[1]).longValue();
                    this.exposeCount = Integer.valueOf(args[2]).intValue();
                    this.clickTime = Long.valueOf(args[3]).longValue();
                    this.clickCount = Integer.valueOf(args[4]).intValue();
                    // Returning here skips the reset to invalid defaults below.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        this.adId = -1;
        this.exposeTime = 0;
        this.exposeCount = 0;
        this.clickTime = 0;
        this.clickCount = 0;
    }

    public String toString() {
        StringBuilder sbBuilder = new StringBuilder(16);
        sbBuilder.append(this.adId).append(',').append(this.exposeTime).append(',')
                .append(this.exposeCount).append(',').append(this.clickTime).append(',')
                .append(this.clickCount);
        return sbBuilder.toString();
    }

    public static List parseRecords(String value) {
        List result = new ArrayList();
        // A string without any ';' gives an empty list. serializeRecords ends every entry with
        // ';', so a single saved record such as "5,100,2,0,0;" still parses.
        if (!(TextUtils.isEmpty(value) || !value.contains(";"))) {
            String[] args = value.split(";");
            if (args != null && args.length > 0) {
                try {
                    for (String str : args) {
                        AdView$AdRecord adRecord = new AdView$AdRecord(str);
                        // Entries that failed to parse carry adId -1 and are skipped, so one
                        // corrupt entry does not discard the others.
                        if (adRecord != null && adRecord.adId != -1) {
                            result.add(adRecord);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static String serializeRecords(List records) {
        String result;
        // A null or empty list serializes to "", which parseRecords reads back as an empty list.
        if (records == null || records.size() <= 0) {
            result = "";
        } else {
            StringBuilder sb = new StringBuilder(records.size() * 16);
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i) != null) {
                    sb.append(((AdView$AdRecord) records.get(i)).toString()).append(';');
                }
            }
            result = sb.toString();
        }
        return result;
    }

    /**
     * Linear search that returns the first record with this adId, so any later duplicate is never
     * updated.
     */
    public static AdView$AdRecord findRecord(long args, List records) {
        if (records == null) {
            return null;
        }
        for (int i = 0; i < records.size(); i++) {
            AdView$AdRecord record = (AdView$AdRecord) records.get(i);
            if (record != null && record.adId == args) {
                return record;
            }
        }
        return null;
    }

    public static void recordClick(long adId, List records, boolean save, SharedPreferences prefs, String recordKey) {
        if (records != null) {
            AdView$AdRecord record = findRecord(adId, records);
            long now = System.currentTimeMillis() / 1000;
            if (record != null) {
                // Only the first click time is kept. A record created by recordExposure starts
                // with clickTime 0, so its first click stamps it here.
                if (record.clickTime <= 0) {
                    record.clickTime = now;
                }
                record.clickCount++;
            } else {
                // An ad clicked before any recorded exposure is counted as exposed once at the
                // same moment.
                records.add(new AdView$AdRecord(adId, now, 1, now, 1));
            }
            if (save) {
                saveRecords(records, prefs, recordKey);
            }
        }
    }

    public static void recordExposure(long adId, List records, boolean save, SharedPreferences prefs, String recordKey) {
        if (records != null) {
            AdView$AdRecord record = findRecord(adId, records);
            long now = System.currentTimeMillis() / 1000;
            if (record != null) {
                if (record.exposeTime <= 0) {
                    record.exposeTime = now;
                }
                record.exposeCount++;
            } else {
                // The click fields start at 0, so a later recordClick both stamps clickTime and
                // counts from 1.
                records.add(new AdView$AdRecord(adId, now, 1, 0, 0));
            }
            if (save) {
                saveRecords(records, prefs, recordKey);
            }
        }
    }

    public static void saveRecords(List records, SharedPreferences prefs, String recordKey) {
        if (records != null && prefs != null && !TextUtils.isEmpty(recordKey)) {
            // commit() writes synchronously. Nothing is saved if prefs is null or the key is
            // empty.
            prefs.edit().putString(recordKey, serializeRecords(records)).commit();
        }
    }
}
