/*
 * Decides whether wallet entry configs and red points may be shown, and detects whether synced
 * wallet or extended config data differs from a previous copy. The availability checks first
 * reject incomplete or out-of-window records. They then read a per-business, per-account
 * SharedPreferences pair holding the last show time and id, and allow display when no matching
 * record exists or when the configured number of calendar days has passed since it. The change
 * checks compare two objects field by field through small null-tolerant helpers, each returning
 * true at the first difference found. isStringEqual and isListChanged underlie most comparisons,
 * and isRuleChanged is shared with isConfigChanged.
 */
package com.dorrario.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorrario.jce.AppEntry;
import com.dorrario.jce.AppGroup;
import com.dorrario.jce.AppItem;
import com.dorrario.jce.AccountStatus;
import com.dorrario.jce.BasicInfo;
import com.dorrario.jce.BussInfo;
import com.dorrario.jce.ChannelInfo;
import com.dorrario.jce.EntryBadge;
import com.dorrario.jce.EntryConfig;
import com.dorrario.jce.EntryRedPoint;
import com.dorrario.jce.EntryState;
import com.dorrario.jce.HeadInfo;
import com.dorrario.jce.ItemInfo;
import com.dorrario.jcedata.ExtendedConfigData;
import com.dorrario.jcedata.WalletSyncBundle;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 钱包入口配置的通用功能封装类
 */
public abstract class EntryUtils {


    /**
     * 获取入口icon 资源
     * @param iconId  默认icon
     * @param iconType iconId 类型
     */
    public static int getEntryIconRes(int iconId, int iconType) {
        int iconRes = 0;
        // Type 2 uses its own table and every other type falls back to getDefaultIconRes; ids
        // outside the matched cases leave the result at 0.
        if (iconType == 2) {
            switch (iconId) {
                case 1:
                    iconRes = 2130845148;
                    break;
                case 2:
                case 6:
                    iconRes = 2130845150;
                    break;
            }
        } else {
            iconRes = getDefaultIconRes(iconId);
        }
        return iconRes;
    }


    /**
     * 获取默认icon 资源
     * @param iconId  默认icon
     */
    public static int getDefaultIconRes(int iconId) {
        int iconRes = 0;
        // Ids 2 and 6 share one value, and any id other than 1, 2 or 6 yields 0.
        switch (iconId) {
            case 1:
                iconRes = 2130845147;
                break;
            case 2:
            case 6:
                iconRes = 2130845149;
                break;

        }
        return iconRes;
    }


    /**
     * 判断入口是否有效
     * @param entry         入口配置
     * @param sp            本地存储
     * @param businessName  类型 卡券和红点
     */
    public static boolean isEntryAvailable(final EntryConfig entry, SharedPreferences sp, String businessName) {
        // Rejects records missing info, validTime or content, with a start or end time below 1, or
        // with showDays of zero or less; startTime and endTime are only checked for being set
        // here, not compared with the current time.
        if (entry == null || sp == null || entry.info == null
                || entry.validTime == null
                || TextUtils.isEmpty(entry.content)
                || entry.startTime < 1l || entry.endTime < 1l
                || entry.showDays <= 0) {
            return false;
        }

        // The display window itself is judged by DorraRioUtils2.isInValidTime on validTime.
        if (!DorraRioUtils2.isInValidTime(entry.validTime)) {
            return false;
        }

        // Keys are scoped by business name, current account and entry id, so the same entry is
        // tracked separately per account and per business.
        String accountKey = DorraRioUtils2.getInstance().account;

        long cacheTime = sp.getLong(buildTimeKey(businessName, accountKey, entry.info.id), -1);
        long cacheId = sp.getLong(buildIdKey(businessName, accountKey, entry.info.id), -1);

        // A record counts only if both keys were written (the default -1 means absent) and the
        // stored id equals this entry's id.
        boolean cacheValid = cacheTime != -1
                && cacheId != -1
                && cacheId == entry.info.id;//缓存的Id是否与当前一致

        // With no matching record the entry has not been shown yet and is available; otherwise it
        // becomes available again once showDays calendar days have passed since the stored show
        // time.
        return cacheValid ?
                isDaysElapsed(cacheTime, entry.showDays) : true;//是否已过展示天数
    }
    /**
     * 从展示当天起是否已满规定天数
     * @param showTime 展示时间
     * @param days 天数
     */
    public static boolean isDaysElapsed(final long showTime, final int days) {
        boolean valid = false;
        // Compares calendar dates, not elapsed milliseconds, in the device's default time zone,
        // with server time as now; a show time in the future yields false. Example: shown at 23:50
        // on the 10th with days 3, to becomes midnight of the 13th, so the result is false through
        // the 12th and true from the 13th, though under 72 hours have passed.
        long now = NetConnInfoCenter.getServerTime();
        if (showTime <= now) {
            final GregorianCalendar gnow = new GregorianCalendar();
            gnow.setTimeInMillis(now);
            final GregorianCalendar gstor = new GregorianCalendar();
            gstor.setTimeInMillis(showTime);

            // Both calendars are rebuilt from year, month and day only, dropping the time of day
            // before comparison.
            GregorianCalendar from = new GregorianCalendar(gnow.get(Calendar.YEAR),
                    gnow.get(Calendar.MONTH),
                    gnow.get(Calendar.DAY_OF_MONTH));

            GregorianCalendar to = new GregorianCalendar(gstor.get(Calendar.YEAR),
                    gstor.get(Calendar.MONTH),
                    gstor.get(Calendar.DAY_OF_MONTH));
            to.add(Calendar.DAY_OF_MONTH, days);
            // True when the show day plus days falls on or before today.
            valid = to.compareTo(from) > 0 ? false : true;
        }
        return valid;
    }

    /**
     * 判断小红点是否可用
     * @param accountValid 为 true 时不要求账号字段非空
     * @param riRedTouch 入库的小红点信息
     * @param sharedPreferences 本地存储
     * @param businessName 入口的业务类型，入口和红点区分
     */
    public static boolean isRedPointAvailable(boolean accountValid, final EntryRedPoint riRedTouch, SharedPreferences sharedPreferences, String businessName) {
        // accountValid true skips the account check; unlike isEntryAvailable, content and start
        // and end times are not required.
        if (riRedTouch == null || riRedTouch.info == null
                || (!accountValid && TextUtils.isEmpty(riRedTouch.account))
                || !DorraRioUtils2.isInValidTime(riRedTouch.validTime) || sharedPreferences == null)
            return false;
        String accountKey = DorraRioUtils2.getInstance().account;
        long cacheTime = sharedPreferences.getLong(buildTimeKey(businessName, accountKey, riRedTouch.info.id), -1);
        long cacheId = sharedPreferences.getLong(buildIdKey(businessName, accountKey, riRedTouch.info.id), -1);
        boolean cacheValid = cacheTime != -1 && cacheId != -1 && cacheId == riRedTouch.info.id;
        // No matching record means available; with a record, a showDays of zero or less keeps the
        // red point hidden for good, otherwise it returns after showDays calendar days.
        return cacheValid ? (riRedTouch.showDays > 0 ? isDaysElapsed(cacheTime, riRedTouch.showDays) : false) : true;
    }


    //生成本地存储的键
    public static String buildTimeKey(String key, String accountId, int redId) {
        // Plain concatenation with no separator between account and id; for example
        // buildTimeKey("red", "88", 5) gives "redtime_885".
        return key + "time_" + accountId + redId;
    }

    /**
     * Uses "id_" instead of "time_" so the id and time entries of one record get different keys.
     */
    public static String buildIdKey(String key, String accountId, long redId) {
        return key + "id_" + accountId + redId;
    }

    /**
     * 判断钱包配置信息是否有改变
     */
    public static boolean isEntryChanged(WalletSyncBundle first, WalletSyncBundle second) {
        // A missing bundle or item list on either side, or a differing item count, counts as
        // changed.
        if (first == null || second == null) {
            return true;
        } else if (first.items == null || second.items == null) {
            return true;
        } else if (first.items.size() != second.items.size()) {
            return true;
        }

        // Items are compared pairwise by position from last to first, so reordering counts as a
        // change.
        for (int i = first.items.size() - 1; i >= 0; i--) {
            AppItem item1 = (AppItem) first.items.get(i);
            AppItem item2 = (AppItem) second.items.get(i);
            if (isItemChanged(item1, item2)) {
                return true;
            }
        }

        // Top-level entries go through isListChanged, which checks emptiness only.
        return isListChanged(first.entries, second.entries);
    }


    private static boolean isListChanged(ArrayList list1, ArrayList list2) {
        // Treats null and empty alike and reports no change only when both lists are null or
        // empty; a list with elements on either side is reported as changed without its contents
        // being compared, so ([a], [a]) gives true.
        if ((list1 == null && list2 == null)
                || (list1 == null && list2 != null && list2.size() == 0)
                || (list2 == null && list1 != null && list1.size() == 0)
                || (list2 != null && list2.size() == 0 && list1 != null && list1.size() == 0)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断APPitem 是否有改变
     */
    private static boolean isItemChanged(AppItem first, AppItem second) {
        // Because entries go through isListChanged, an item whose entries list has elements on
        // either side counts as changed even when id, title and url match.
        if (first == null || second == null
                || first.id != second.id
                || !isStringEqual(first.title, second.title)
                || !isStringEqual(first.url, second.url)
                || isListChanged(first.entries, second.entries)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断 二级入口 是否改变
     */
    private static boolean isSectionChanged(AppEntry first, AppEntry second) {
        // Compares type, code and path null-safely, encryptFlag and bankId by value, and badge,
        // banner and rule through their helpers; children are checked only by emptiness, so
        // non-empty children count as changed.
        if (first == null || second == null
                || !isStringEqual(first.type, second.type)
                || !isStringEqual(first.code, second.code)
                || !isStringEqual(first.path, second.path)
                || isListChanged(first.children, second.children)
                || first.encryptFlag != second.encryptFlag
                || isBadgeChanged(first.badge, second.badge)
                || isBannerChanged(first.banner, second.banner)
                ||first.bankId != second.bankId
                || isRuleChanged(first.rule, second.rule)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断 组 是否改变
     */
    private static boolean isPanelChanged(AppGroup first, AppGroup second) {
        // Both null counts as unchanged and exactly one null as changed; otherwise scalar fields
        // and nested objects are checked before the entries are compared pairwise in order with
        // isSectionChanged.
        if (first != null || second != null) {
            if (first == null || second == null) {
                return true;
            } else if (!isStringEqual(first.groupId, second.groupId)) {
                return true;
            } else if (!isStringEqual(first.pattern, second.pattern)
                    || !isStringEqual(first.path, second.path)||isListChanged(first.children, second.children)
                    || first.placeholder != second.placeholder
                    || isBadgeChanged(first.badge, second.badge)
                    || isBannerChanged(first.banner, second.banner)
                    ||first.bankId != second.bankId) {
                return true;
            } else if (first.entries != null || second.entries != null) {
                if (first.entries == null && second.entries != null) {
                    return true;
                } else if (first.entries != null && second.entries == null) {
                    return true;
                } else if (first.entries.size() != second.entries.size()) {
                    return true;
                }

                for (int i = 0; i < first.entries.size(); ++i) {
                    AppEntry first2 = (AppEntry) first.entries.get(i);
                    AppEntry second2 = (AppEntry) second.entries.get(i);
                    if (isSectionChanged(first2, second2)) {
                        return true;
                    }
                }
            }

        }

        return false;
    }

    /**
     * 判断基础信息是否改变
     */
    private static boolean isSlotChanged(BasicInfo first, BasicInfo second) {
        if (first != null || second != null) {
            if (first == null || second == null) {
                return true;
            } else if (first.id != second.id) {
                return true;
            } else if (!isStringEqual(first.iconUrl, second.iconUrl)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断三级入口渠道是否改变
     */
    private static boolean isChannelChanged(ChannelInfo first, ChannelInfo second) {
        if (first != null || second != null) {
            if (first == null || second == null) {
                return true;
            } else if (first.id != second.id) {
                return true;
            } else if (!isStringEqual(first.path, second.path)) {
                return true;
            } else if (!isStringEqual(first.publicKey, second.publicKey)) {
                return true;
            } else if (first.accountType != second.accountType) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断 icon 是否改变
     */
    private static boolean isBannerChanged(HeadInfo first, HeadInfo second) {
        // A missing banner on one side equals a banner with an empty url on the other, so that
        // pair is not a change; both absent is unchanged, and otherwise url and extra are
        // compared.
        if ((first != null || second != null)
                && (first != null || second == null || !TextUtils.isEmpty(second.url))
                && (first == null || second != null || !TextUtils.isEmpty(first.url))){
            if (first == null || second == null) {
                return true;
            } else if (!isStringEqual(first.url, second.url)) {
                return true;
            } else if (!isStringEqual(first.extra, second.extra)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断小红点id 对比不一样则更新
     */
    private static boolean isBadgeChanged(EntryBadge first, EntryBadge second) {
        // Only id and version are compared; both absent is unchanged and exactly one absent is
        // changed.
        if (first != null || second != null) {
            if (first == null || second == null) {
                return true;
            } else if (first.id != second.id) {
                return true;
            } else if (first.version != second.version) {
                return true;
            }

        }
        return false;
    }


    private static boolean isTagChanged(ItemInfo first, ItemInfo second) {
        if (first != null || second != null) {
            if (first == null || second == null) {
                return true;
            } else if (first.id != second.id) {
                return true;
            } else if (!isStringEqual(first.value, second.value)) {
                return true;
            }
        }

        return false;
    }

    //两者都为null或内容相同时返回true，只有一个为null时返回false
    private static boolean isStringEqual(String first, String second) {
        // Null-safe equality that defers to String.equals when both are non-null, so the
        // comparison is case-sensitive.
        return first == null && second == null ? true : (first != null && second == null ? false : (first == null && second != null ? false : first.equals(second)));
    }

    /**
     * 判断状态是否改变
     */
    protected static boolean isStateChanged(EntryState first, EntryState second) {
        // Both absent is unchanged and one absent is changed; otherwise state, text and flag are
        // compared in that order.
        if (first != null || second != null) {
            if (first == null || second == null) {
                return true;
            } else if (first.state != second.state) {
                return true;
            } else if (!isStringEqual(first.text, second.text)) {
                return true;
            } else if (first.flag != second.flag) {
                return true;
            }

        }
        return false;
    }

    //判断两个数值是否有改变
    private static boolean isCounterChanged(AccountStatus first, AccountStatus second) {
        if (first != null || second != null) {
            if (first == null || second == null) {
                return true;
            } else if (first.lastValue != second.lastValue) {
                return true;
            } else if (first.value != second.value) {
                return true;
            }

        }
        return false;
    }

    /**
     * 判断入口规则是否改变
     */
    private static boolean isRuleChanged(BussInfo first, BussInfo second) {
        // Key, name and value are compared null-safely and type by value; used by isSectionChanged
        // and for each rule in isConfigChanged.
        if (first != null || second != null) {
            if (first == null || second == null) {
                return true;
            } else if (!isStringEqual(first.key, second.key)) {
                return true;
            } else if (!isStringEqual(first.name, second.name)) {
                return true;
            } else if (!isStringEqual(first.value, second.value)) {
                return true;
            } else if (first.type != second.type) {
                return true;
            }
        }

        return false;
    }


    //判断ExtendedConfigData 是否存在改变
    public static boolean isConfigChanged(ExtendedConfigData config1, ExtendedConfigData config2) {
        // Both configs null counts as unchanged, exactly one null as changed.
        if (config1 != null || config2 != null) {
            if (config1 != null && config2 != null) {
                if (!isStringEqual(config1.version, config2.version)) {
                    return true;
                } else if (!isStringEqual(config1.extra, config2.extra)) {
                    return true;
                } else {
                    // Once version and extra match, both rule-group lists null means unchanged;
                    // unlike isListChanged, an empty list against null counts as changed here.
                    if (config1.ruleGroups == null && config2.ruleGroups == null) {
                        return false;
                    } else if (config1.ruleGroups == null || config2.ruleGroups == null) {
                        return true;
                    } else if (config1.ruleGroups.size() != config2.ruleGroups.size()) {
                        return true;
                    }

                    for (int i = 0; i < config1.ruleGroups.size(); ++i) {
                        // Each group is cast to an ArrayList and must be non-null, since its size
                        // is read without a check; groups and rules are compared by position, so
                        // reordering counts as a change.
                        ArrayList list1 = (ArrayList) config1.ruleGroups.get(i);
                        ArrayList list2 = (ArrayList) config2.ruleGroups.get(i);
                        if (list1.size() != list2.size()) {
                            return true;
                        }

                        for (int j = 0; j < list1.size(); ++j) {
                            BussInfo rule1 = (BussInfo) list1.get(j);
                            BussInfo rule2 = (BussInfo) list2.get(j);
                            if (isRuleChanged(rule1, rule2)) {
                                return true;
                            }
                        }
                    }

                }
            } else {
                return true;
            }
        }

        return false;
    }

}
