/*
 * Holds one belt's stored history (id, whether it was dismissed, how many times it was shown) and
 * converts it to and from text for SharedPreferences. Each record is written as
 * "id,dismissed,showCount" with dismissed as 1 or 0, and a list puts ';' after every entry:
 * records (7,true,2) and (9,false,1) become "7,1,2;9,0,1;". parseRecords splits that back and
 * keeps only entries whose id is not -1.
 */
package com.dorrario.adapter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存印象实体类
 */
public class DorraRioBlueTipsManager$BlueTipsRecord {
    public boolean dismissed;
    public int showCount;
    public int id;

    public DorraRioBlueTipsManager$BlueTipsRecord(int id, boolean dismissed, int showCount) {
        this.id = id;
        this.dismissed = dismissed;
        this.showCount = showCount;
    }

    /**
     * Parses one "id,dismissed,showCount" entry; anything else, including a non-numeric field,
     * yields id -1, which parseRecords treats as invalid.
     */
    public DorraRioBlueTipsManager$BlueTipsRecord(String raw) {
        if ((!TextUtils.isEmpty(raw)) && raw.contains(",")) {
            String[] subs = raw.split(",");
            if ((subs != null) && (subs.length == 3)) {
                try {
                    this.id = Integer.valueOf(subs[0]);
                    this.dismissed = Integer.valueOf(subs[1]).intValue() != 0;
                    this.showCount = Integer.valueOf(subs[2]);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // 格式无效时使用默认值
        this.id = -1;
        this.dismissed = false;
        this.showCount = 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(16);
        sb.append(this.id)
                .append(',')
                .append(this.dismissed ? 1 : 0)
                .append(',')
                .append(this.showCount);
        return sb.toString();
    }

    public static String serializeRecords(List<DorraRioBlueTipsManager$BlueTipsRecord> records) {
        String result = "";
        if ((records != null) && (records.size() > 0)) {
            StringBuilder sb = new StringBuilder(16 * records.size());
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i) != null) {
                    sb.append(((DorraRioBlueTipsManager$BlueTipsRecord) records.get(i)).toString());
                    sb.append(';');
                }

            }
            result = sb.toString();
        }
        return result;
    }

    public static List<DorraRioBlueTipsManager$BlueTipsRecord> parseRecords(String recordParse) {
        List lists = new ArrayList();
        // A string without any ';' gives an empty list; serializeRecords ends every entry with
        // ';', so even a single saved record passes this check.
        if ((TextUtils.isEmpty(recordParse)) || (!recordParse.contains(";"))) {
            return lists;
        }
        String[] subs = recordParse.split(";");
        if ((subs == null) || (subs.length <= 0)) {
            return lists;
        }
        try {
            for (int i = 0; i < subs.length; i++) {
                DorraRioBlueTipsManager$BlueTipsRecord r = new DorraRioBlueTipsManager$BlueTipsRecord(subs[i]);
                if ((r != null) && (r.id != -1))
                    lists.add(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lists;
    }
}
