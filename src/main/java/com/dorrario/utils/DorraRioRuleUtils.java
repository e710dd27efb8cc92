/*
 * Decides whether a pay or limit rule prompt may be shown again and picks icon resource ids from a
 * type and flag. The show checks read SharedPreferences records keyed by UI prefix, account uin
 * and rule id, then measure a calendar-day interval from server time. The rest compares old and
 * new card data field by field to report any change. isCardChanged walks entries and
 * isCardListChanged walks tag groups, each nested object having its own helper. Most helpers treat
 * two nulls as equal, and lists are judged only by whether they are empty.
 */
package com.dorrario.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorrario.data.card.CardGroup;
import com.dorrario.data.card.CardList;
import com.dorrario.data.card.item.AwardDetail;
import com.dorrario.data.card.item.GiftInfo;
import com.dorrario.data.card.item.InfoPair;
import com.dorrario.data.card.item.ItemDetail;
import com.dorrario.data.card.item.ItemEntry;
import com.dorrario.data.card.item.ItemInfo;
import com.dorrario.data.card.item.LimitRule;
import com.dorrario.data.card.item.PairInfo;
import com.dorrario.data.card.item.PayRule;
import com.dorrario.data.card.item.RedTouchInfo;
import com.dorrario.data.card.item.StateInfo;
import com.dorrario.data.card.item.TagInfo;
import com.dorrario.data.card.item.TextBlock;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public abstract class DorraRioRuleUtils {
    /**
     * With flag 2, only types 1, 2 and 6 map to an id from a separate table, and any other type
     * yields 0 without falling back; every other flag value defers to getIconResource.
     */
    public static int getIconResourceForFlag(int type, int flag) {
        int resID = 0;
        if (flag == 2) {
            switch (type) {
                case 1:
                    resID = 2130845158;
                    break;
                case 2:
                case 6:
                    resID = 2130845160;
                    break;

                default:
                    // do nothing
            }

        } else
            resID = getIconResource(type);
        return resID;
    }

    /**
     * Types 2 and 6 share one id; any type outside 1, 2 and 6 returns 0.
     */
    public static int getIconResource(int type) {
        int resID = 0;
        switch (type) {
            case 1:
                resID = 2130845157;
                break;

            case 2:
            case 6:
                resID = 2130845159;
                break;

            default:
                // do nothing
        }
        return resID;
    }

    /**
     * Returns true when the rule is complete and its condition holds, and either no matching
     * record exists for this account and rule or the stored day plus intervalDays has been
     * reached. str is the UI prefix used in both preference keys.
     */
    public static boolean canShowPayRule(PayRule rule,
                                         SharedPreferences sp, String str) {
        // Any missing part, empty content, a start or end time below 1, or a non-positive interval
        // rejects the rule outright; startTime and endTime are only checked for being set, not
        // compared with the current time.
        if ((rule == null) || (sp == null) || (rule.ruleInfo == null)
                || (rule.condition == null) || TextUtils.isEmpty(rule.content)
                || (rule.startTime < 1) || (rule.endTime < 1) || (rule.intervalDays <= 0))
            return false;

        if (!DorraRioUtils.isConditionMet(rule.condition))
            return false;

        // Both records default to -1, so a rule with no record reads as never shown.
        long showRuleTime = sp.getLong(DorraRioRuleUtils.buildTimeKey(str,
                DorraRioUtils.getCurrentAccount().uin, rule.ruleInfo.id), -1);
        long showRuleId = sp.getLong(DorraRioRuleUtils.buildIdKey(str,
                DorraRioUtils.getCurrentAccount().uin, rule.ruleInfo.id), -1);
        // A stored id that differs from the current rule id means the record belongs to another
        // rule, so the rule is shown as new.
        if ((showRuleTime == -1) || (showRuleId == -1)
                || (showRuleId != rule.ruleInfo.id))
            return true;

        return isWithinDays(showRuleTime, rule.intervalDays);
    }

    // True once the given number of days has passed since showRuleTime, compared by calendar day.
    public static boolean isWithinDays(long showRuleTime, int showRuleClickDays) {
        boolean ret = false;

        // Server time is passed to setTimeInMillis, so showRuleTime must be on the same clock and
        // in the same unit.
        long curTime = NetConnInfoCenter.getServerTime();
        // A recorded time later than the server clock yields false rather than being counted as
        // elapsed.
        if (showRuleTime > curTime)
            return ret;

        // Rebuilding from the year, month and day fields truncates to midnight, so only calendar
        // days count, not hours.
        GregorianCalendar curCalender = new GregorianCalendar();
        curCalender.setTimeInMillis(curTime);
        curCalender = new GregorianCalendar(curCalender.get(1),
                curCalender.get(2), curCalender.get(5));


        GregorianCalendar showRuleClickCalendar = new GregorianCalendar();
        showRuleClickCalendar.setTimeInMillis(showRuleTime);
        showRuleClickCalendar = new GregorianCalendar(
                showRuleClickCalendar.get(1), showRuleClickCalendar.get(2),
                showRuleClickCalendar.get(5));


        // Example: 23:00 on the 10th with interval 1 becomes midnight on the 11th; at 00:30 on the
        // 11th the truncated current day is also the 11th, compareTo returns 0 and the result is
        // true only ninety minutes later.
        showRuleClickCalendar.add(5, showRuleClickDays);
        return showRuleClickCalendar.compareTo(curCalender) <= 0;
    }

    /**
     * Unlike canShowPayRule, a null sp yields false. forceShow only lifts the empty-content check
     * and does not bypass the condition or the stored record.
     */
    public static boolean canShowLimitRule(boolean forceShow, LimitRule limitRule,
                                           SharedPreferences sp, String limitRuleUI) {
        boolean ret = false;

        if ((limitRule == null) || (limitRule.ruleInfo == null)
                || (!forceShow && TextUtils.isEmpty(limitRule.content))
                || (!DorraRioUtils.isConditionMet(limitRule.condition)))
            return ret;

        if (sp != null) {
            long showRuleTime = sp.getLong(DorraRioRuleUtils.buildTimeKey(
                    limitRuleUI, DorraRioUtils.getCurrentAccount().uin, limitRule.ruleInfo.id), -1);
            long showRuleId = sp.getLong(DorraRioRuleUtils.buildIdKey(limitRuleUI,
                    DorraRioUtils.getCurrentAccount().uin, limitRule.ruleInfo.id), -1);
            // When a matching record exists and intervalDays is 0 or less, ret stays false, so
            // such a rule is shown once per account and rule id.
            if ((showRuleTime == -1) || (showRuleId == -1)
                    || (showRuleId != limitRule.ruleInfo.id)) {
                ret = true;
            } else if (limitRule.intervalDays > 0)
                ret = isWithinDays(showRuleTime, limitRule.intervalDays);

        }

        return ret;
    }

    /**
     * Example: ruleui "pay", uin "123" and ruleid 45 give "paytime_12345"; uin and id are joined
     * with no separator.
     */
    public static String buildTimeKey(String ruleui, String uin, int ruleid) {
        String ret = ruleui + "time_" + uin + ruleid;
        return ret;
    }

    /**
     * Same layout as buildTimeKey with "id_" in place of "time_", so both keys for one rule share
     * prefix, uin and id.
     */
    public static String buildIdKey(String ruleui, String uin, long ruleid) {
        String ret = ruleui + "id_" + uin + ruleid;
        return ret;
    }

    /**
     * A null group or entry list on either side counts as changed, even when both are null.
     * Entries are compared pairwise by index, so a reorder counts as a change; the loop runs from
     * the last index down.
     */
    public static boolean isCardChanged(CardGroup old, CardGroup now) {
        if (old == null || now == null || old.entries == null || now.entries == null) {
            return true;
        }

        if (old.entries.size() != now.entries.size()) {
            return true;
        }

        for (int i = old.entries.size() - 1; i >= 0; i--) {
            ItemEntry oldE = old.entries.get(i);
            ItemEntry nowE = now.entries.get(i);
            if (isEntryChanged(oldE, nowE)) {
                return true;
            }
        }

        // extraList is compared only by emptiness through isListChanged.
        if (isListChanged(old.extraList, now.extraList)) {
            return true;
        }

        return false;
    }

    // Only two lists that are each absent or empty count as unchanged.
    private static boolean isListChanged(ArrayList oldList,
                                         ArrayList nowList) {
        if ((oldList == null && nowList == null)
                || (oldList == null && nowList != null && nowList.size() == 0)
                || (nowList == null && oldList != null && oldList.size() == 0)
                || (nowList != null && nowList.size() == 0 && oldList != null && oldList
                .size() == 0)) {
            return false;
        }
        return true;
    }

    /**
     * Two null entries count as changed here, unlike most helpers below.
     */
    private static boolean isEntryChanged(ItemEntry oldE,
                                          ItemEntry nowE) {
        if (oldE == null || nowE == null) {
            return true;
        }

        if (oldE.type != nowE.type) {
            return true;
        }

        if (!isSameString(oldE.name, nowE.name)) {
            return true;
        }

        if (isListChanged(oldE.itemList, nowE.itemList)) {
            return true;
        }

        if (isListChanged(oldE.extraList, nowE.extraList)) {
            return true;
        }

        return false;
    }

    /**
     * Both null returns true here, whereas isInfoChanged treats two nulls as equal.
     */
    private static boolean isDetailChanged(ItemDetail oldD,
                                           ItemDetail nowD) {
        if (oldD == null || nowD == null) {
            return true;
        }

        if (!isSameString(oldD.title, nowD.title)) {
            return true;
        }

        if (!isSameString(oldD.subTitle, nowD.subTitle)) {
            return true;
        }

        if (isListChanged(oldD.imageList, nowD.imageList)) {
            return true;
        }

        if (isListChanged(oldD.textList, nowD.textList)) {
            return true;
        }

        if (oldD.style != nowD.style) {
            return true;
        }

        if (isRangeChanged(oldD.gift, nowD.gift)) {
            return true;
        }

        if (isListChanged(oldD.extraList, nowD.extraList)) {
            return true;
        }

        if (oldD.flag != nowD.flag) {
            return true;
        }

        if (isTagChanged(oldD.tag,nowD.tag)){
            return true;
        }

        return false;
    }

    /**
     * After the scalar and list fields, details are compared by size, then pairwise by index
     * through isDetailChanged, so a null item inside either list reports a change.
     */
    private static boolean isInfoChanged(ItemInfo oldI, ItemInfo nowI) {

        if (oldI == null && nowI == null) {
            return false;
        }
        if (oldI == null || nowI == null) {
            return true;
        }

        if (!isSameString(oldI.title, nowI.title)) {
            return true;
        }

        if (!isSameString(oldI.subTitle, nowI.subTitle)) {
            return true;
        }

        if (isListChanged(oldI.imageList, nowI.imageList)) {
            return true;
        }

        if (isListChanged(oldI.textList, nowI.textList)) {
            return true;
        }

        if (oldI.style != nowI.style) {
            return true;
        }

        if (isRangeChanged(oldI.gift, nowI.gift)) {
            return true;
        }

        if (isListChanged(oldI.extraList, nowI.extraList)) {
            return true;
        }

        if (oldI.flag != nowI.flag) {
            return true;
        }

        // When both detail lists are absent, the comparison ends as unchanged because all earlier
        // fields already matched.
        if (oldI.details == null && nowI.details == null) {
            return false;
        }
        if (oldI.details == null && nowI.details != null) {
            return true;
        }
        if (oldI.details != null && nowI.details == null) {
            return true;
        }

        if (oldI.details.size() != nowI.details.size()) {
            return true;
        }

        for (int i = 0; i < oldI.details.size(); i++) {
            ItemDetail oldD = oldI.details.get(i);
            ItemDetail nowD = nowI.details.get(i);
            if (isDetailChanged(oldD, nowD)) {
                return true;
            }
        }

        return false;

    }

    /**
     * Two nulls are equal; otherwise type and text decide.
     */
    private static boolean isRefChanged(
            AwardDetail oldR, AwardDetail nowR) {
        if (oldR != null || nowR != null) {

            if (oldR == null || nowR == null) {
                return true;
            }

            if (oldR.type != nowR.type) {
                return true;
            }

            if (!isSameString(oldR.text, nowR.text)) {
                return true;
            }

        }

        return false;
    }

    /**
     * The nested redTouch goes through isSlotInfoChanged, which checks its own award through
     * isRefChanged.
     */
    private static boolean isSlotChanged(InfoPair oldS, InfoPair nowS) {
        if (oldS != null || nowS != null) {

            if (oldS == null || nowS == null) {
                return true;
            }

            if (oldS.type != nowS.type) {
                return true;
            }

            if (!isSameString(oldS.text, nowS.text)) {
                return true;
            }

            if (isSlotInfoChanged(oldS.redTouch, nowS.redTouch)) {
                return true;
            }

            if (oldS.flag != nowS.flag) {
                return true;
            }

        }

        return false;
    }

    /**
     * The guard skips comparison when both are null, or when one is null and the other's text is
     * empty, so an absent block equals a block with empty text. Example: old null with now.text ""
     * returns false, while old null with now.text "x" returns true.
     */
    private static boolean isTextBlockChanged(TextBlock oldTb,
                                              TextBlock nowTb) {
        if ((oldTb != null || nowTb != null)
                && (((oldTb != null) || (nowTb == null) || (!TextUtils
                .isEmpty(nowTb.text)))) && (oldTb == null || nowTb != null || !TextUtils.isEmpty(oldTb.text))) {
            // Reached only when both exist, or when one is null and the other has non-empty text.
            if ((oldTb == null) || (nowTb == null)) {
                return true;
            }
            if (!isSameString(oldTb.text, nowTb.text))
                return true;
            if (isPairChanged(oldTb.pair, nowTb.pair))
                return true;
        }

        return false;
    }

    /**
     * Two gifts match when both are null or when type and count are equal.
     */
    private static boolean isRangeChanged(GiftInfo oldR, GiftInfo nowR) {
        if (oldR != null || nowR != null) {

            if (oldR == null || nowR == null) {
                return true;
            }

            if (oldR.type != nowR.type) {
                return true;
            }

            if (oldR.count != nowR.count) {
                return true;
            }
        }

        return false;
    }

    /**
     * Compares type first, then the nested award.
     */
    private static boolean isSlotInfoChanged(RedTouchInfo oldR, RedTouchInfo nowR) {
        if (oldR != null || nowR != null) {

            if (oldR == null || nowR == null) {
                return true;
            }

            if (oldR.type != nowR.type) {
                return true;
            }

            if (isRefChanged(oldR.award, nowR.award)) {
                return true;
            }
        }

        return false;
    }


    /**
     * Null-safe equality: two nulls match, one null never matches, otherwise String.equals
     * decides.
     */
    private static boolean isSameString(String aStr, String bStr) {
        if (aStr == null && bStr == null) {
            return true;
        }
        if (aStr == null && bStr != null) {
            return false;
        }
        if (aStr != null && bStr == null) {
            return false;
        }
        return aStr.equals(bStr);
    }

    /**
     * Same null handling as isInfoChanged; otherwise state, text and flag must all match.
     */
    protected static boolean isStateChanged(StateInfo oldM, StateInfo nowM) {
        if (oldM == null && nowM == null) {
            return false;
        }
        if (oldM == null && nowM != null) {
            return true;
        }
        if (oldM != null && nowM == null) {
            return true;
        }

        if (oldM.state != nowM.state) {
            return true;
        }

        if (!isSameString(oldM.text, nowM.text)) {
            return true;
        }

        if (oldM.flag != nowM.flag) {
            return true;
        }

        return false;
    }

    /**
     * Changed when exactly one side is null or when either first or second differs.
     */
    private static boolean isPairChanged(PairInfo oldP, PairInfo nowP) {
        if (oldP != null || nowP != null) {
            if (oldP == null || nowP == null) {
                return true;
            }

            if (oldP.first != nowP.first) {
                return true;
            }

            if (oldP.second == nowP.second) {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Two nulls match; otherwise text, color and icon are compared with isSameString and type by
     * value.
     */
    private static boolean isTagChanged(TagInfo aTagInfo, TagInfo bTagInfo) {
        if (aTagInfo != null || bTagInfo != null) {

            if (aTagInfo == null || bTagInfo == null) {
                return true;
            }

            if (!isSameString(aTagInfo.text, bTagInfo.text)) {
                return true;
            }

            if (!isSameString(aTagInfo.color, bTagInfo.color)) {
                return true;
            }

            if (!isSameString(aTagInfo.icon, bTagInfo.icon)) {
                return true;
            }

            if (aTagInfo.type != bTagInfo.type) {
                return true;
            }

            return false;
        }

        return false;
    }

    /**
     * Title and extraList emptiness are checked before the tag groups. Groups are compared by
     * count, then each inner list by size and pairwise by index through isTagChanged.
     */
    public static boolean isCardListChanged(CardList old, CardList now) {
        if ((old != null) || (now != null)) {
            if ((old == null) || (now == null))
                return true;

            if (!isSameString(old.title, now.title))
                return true;
            if (isListChanged(old.extraList, now.extraList))
                return true;

            if ((old.tagGroups == null) && (now.tagGroups == null))
                return false;

            if ((old.tagGroups == null) && (now.tagGroups != null))
                return true;

            if ((old.tagGroups != null) && (now.tagGroups == null))
                return true;

            if (old.tagGroups.size() != now.tagGroups.size())
                return true;

            for (int i = 0; i < old.tagGroups.size(); i++) {
                // Each group is cast to ArrayList and its items to TagInfo, so the lists must hold
                // those types or a ClassCastException is thrown.
                ArrayList oldArrayList=(ArrayList)old.tagGroups.get(i);
                ArrayList nowArrayList=(ArrayList)now.tagGroups.get(i);

               if (oldArrayList.size() !=nowArrayList.size()) {
                   return true;
               }
                for(int j=0;j<oldArrayList.size();j++){
                   TagInfo oldTagInfo= (TagInfo) oldArrayList.get(j);
                   TagInfo nowTagInfo= (TagInfo) nowArrayList.get(j);
                   if (isTagChanged(oldTagInfo,nowTagInfo)){
                       return true;
                   }
               }
            }
        }


        return false;
    }


}
