/*
 * Decides whether a configured entry or red point should still be shown, and detects whether two
 * copies of entry or page configuration differ. The validity checks read a stored timestamp and id
 * from SharedPreferences, under keys built by buildTimeKey and buildIdKey from a prefix, the
 * current account id and the item id. They then use isWithinDaysFrom to compare calendar days
 * against the server clock. The change checks walk the configuration tree from lists, items, pages
 * and card lists down to per-type comparers for cells, attributes, buttons, labels, actions, links
 * and styles, and return true at the first difference found. Every method is static and keeps no
 * state of its own; preferences are only read, never written.
 */
package com.dorrario.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorrario.data.config.EntryList;
import com.dorrario.data.config.Page;
import com.dorrario.data.config.entry.ActionInfo;
import com.dorrario.data.config.entry.Attribute;
import com.dorrario.data.config.entry.ButtonInfo;
import com.dorrario.data.config.entry.CardList;
import com.dorrario.data.config.entry.CellInfo;
import com.dorrario.data.config.entry.EntryConfig;
import com.dorrario.data.config.entry.EntryItem;
import com.dorrario.data.config.entry.LabelInfo;
import com.dorrario.data.config.entry.LinkInfo;
import com.dorrario.data.config.entry.RedPointInfo;
import com.dorrario.data.config.entry.StyleInfo;
import com.dorrario.data.config.entry.TagInfo;
import com.dorrario.data.config.entry.ValuePair;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * entry validity and change detection utilities
 * 
 */
public abstract class EntryValidity
{
    /**
     * get icon for give type
     * 
     * @param type type
     * @param mode display mode
     * @return entry icon resource id
     */
    public static int getEntryIconForType(int type, int mode)
    {
        // Zero is returned for any type without an icon, so callers must treat 0 as no icon. In
        // mode 2, types 2 and 6 share one icon, and any other type gives 0.
        int icon = 0;
        if (mode == 2)
        {
            // round icons
            switch (type)
            {
                case 1:
                    icon = 2130844726;
                    break;
                case 2:
                case 6:
                    icon = 2130844728;
                    break;

                default:
                    break;
            }
        }
        else
        {
            // Every mode other than 2 falls back to the corner icon set, so, for example, mode 1
            // with type 6 returns the same value as getEntryIcon(6).
            icon = EntryValidity.getEntryIcon(type);
        }

        return icon;
    }

    /**
     * get corner icon for give type
     * 
     * @param type type
     * @return entry icon resource id
     */
    public static int getEntryIcon(int type)
    {
        // Types 2 and 6 map to the same resource, type 1 has its own, and anything else leaves 0.
        int icon = 0;
        switch (type)
        {
            case 1:
                icon = 2130844725;
                break;
            case 2:
            case 6:
                icon = 2130844727;
                break;

            default:
                break;
        }

        return icon;
    }

    /**
     * check entry is valid or not
     * 
     * @param entry entry config
     * @param prefs preferences holding the stored time and id
     * @param prefix preference key prefix
     * @return <code>true</code> means valid else invalid
     */
    public static boolean isEntryValid(EntryConfig entry, SharedPreferences prefs, String prefix)
    {
        // The do-while(false) block is a breakable scope: each failed precondition breaks out with
        // isValid still false, and each success path sets it before breaking.
        boolean isValid = false;
        do
        {
            // Content must be non-empty, and info and timeRange must be present because both are
            // dereferenced below; a null prefs also ends here as invalid.
            if (entry == null || prefs == null || entry.info == null || entry.timeRange == null
                    || TextUtils.isEmpty(entry.content))
            {
                break;
            }
            // Both count and limit must be at least 1; for example, limit 0 makes the entry
            // invalid regardless of what is stored.
            if (entry.count < 1 || entry.limit < 1)
            {
                break;
            }
            // Zero or negative validDays is rejected here, so isWithinDaysFrom below always
            // receives a positive duration.
            if (entry.validDays <= 0)
            {
                break;
            }
            if (!CommonUtils.isInTimeRange(entry.timeRange))
            {
                break;
            }
            // compare the stored time and id for this entry
            String accountId = CommonUtils.getAccount().accountId;
            // -1 is the sentinel for "never stored", and the key is derived from the prefix, the
            // current account id and the entry id, so each account tracks each entry separately.
            long enterTimeStamp = prefs.getLong(EntryValidity.buildTimeKey(prefix, accountId, entry.info.id), -1);
            // With no stored time, the entry has not been recorded for this account and is shown.
            if (enterTimeStamp != -1)
            {
                long lastTicketId = prefs.getLong(EntryValidity.buildIdKey(prefix, accountId, entry.info.id), -1);
                // Only when the stored id is present and equals this entry's id does the day
                // window apply; for example, stored id 7 and entry id 7 with validDays 3 makes the
                // entry valid once three calendar days have passed since the stored time.
                if (lastTicketId != -1 && lastTicketId == entry.info.id)
                {
                    isValid = isWithinDaysFrom(enterTimeStamp, entry.validDays);
                    break;
                }
                else
                {
                    // A missing or different stored id makes the entry valid without consulting
                    // the stored time.
                    isValid = true;
                    break;
                }
            }
            else
            {
                isValid = true;
                break;
            }
        }
        while (false);
        return isValid;
    }

    /**
     * check whether the given number of calendar days has passed since the time stamp
     * 
     * @param fromTimeStamp start time stamp
     * @param durationDays duration in days
     * @return <code>true</code> means the start day plus the duration is not later than today (server time)
     */
    public static boolean isWithinDaysFrom(long fromTimeStamp, int durationDays)
    {
        // Stays false if the start time lies in the future relative to the server clock.
        boolean isLaterOrEqual = false;
        do
        {
            // Server time is used instead of the device clock, so both the comparison and the
            // "today" date follow the server.
            long currentTimeStamp = NetConnInfoCenter.getServerTime();
            if (fromTimeStamp > currentTimeStamp)
            {
                break;
            }
            // Both dates are rebuilt from year, month and day only, which truncates them to
            // midnight in the default time zone, so the comparison counts whole calendar days and
            // ignores the hour.
            GregorianCalendar today = new GregorianCalendar();
            today.setTimeInMillis(currentTimeStamp);
            GregorianCalendar currentDay = new GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                    today.get(Calendar.DAY_OF_MONTH));
            GregorianCalendar startCalendar = new GregorianCalendar();
            startCalendar.setTimeInMillis(fromTimeStamp);
            GregorianCalendar startDay = new GregorianCalendar(startCalendar.get(Calendar.YEAR),
                    startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH));
            // Calendar.add rolls over month and year boundaries; for example, a start on 30
            // January plus 3 days gives 2 February.
            startDay.add(Calendar.DATE, durationDays);
            // True when start day plus duration is on or before today. Example: start on day 10 at
            // 23:00 with durationDays 3 gives day 13, so today being day 13 returns true, while
            // day 12 returns false.
            isLaterOrEqual = startDay.compareTo(currentDay) > 0 ? false : true;
        }
        while (false);

        return isLaterOrEqual;
    }

    /**
     * Works like isEntryValid for a red point, with res letting a red point with empty text pass;
     * validity then depends on the stored time, the stored id and validDays.
     */
    public static boolean isBusinessRedPointValid(boolean res, RedPointInfo redInfo, SharedPreferences prefs,
            String prefix)
    {
        // Starts false and is set only inside the stored-record branches; when the stored id
        // matches but validDays is zero or less, it stays false.
        boolean isValid = false;
        do
        {
            // red info is invalid
            if (redInfo == null || redInfo.info == null || (!res && TextUtils.isEmpty(redInfo.text)))
            {
                break;
            }
            // check time is valid
            if (!CommonUtils.isInTimeRange(redInfo.timeRange) || prefs == null)
            {
                // The prefs check comes after the time-range check, so a red point outside its
                // time range is rejected even when prefs is null.
                break;
            }
            // compare the stored time and id for this red point
            String accountId = CommonUtils.getAccount().accountId;
            long enterTimeStamp = prefs.getLong(EntryValidity.buildTimeKey(prefix, accountId, redInfo.info.id), -1);
            if (enterTimeStamp != -1)
            {
                long lastTicketId = prefs.getLong(EntryValidity.buildIdKey(prefix, accountId, redInfo.info.id), -1);
                if (lastTicketId != -1 && lastTicketId == redInfo.info.id)
                {
                    // Unlike isEntryValid, a non-positive validDays is not rejected up front; it
                    // only matters here, where it leaves the red point invalid.
                    if (redInfo.validDays > 0)
                    {
                        isValid = isWithinDaysFrom(enterTimeStamp, redInfo.validDays);
                    }
                }
                else
                {
                    isValid = true;
                }
            }
            else
            {
                isValid = true;
            }
        }
        while (false);
        return isValid;
    }

    /**
     * utility method to build the preference key of an entry's last enter time
     * 
     * @param prefix preference prefix
     * @param userId user account id
     * @param ticketId entry id
     * @return valid time key
     */
    public static String buildTimeKey(String prefix, String userId, int ticketId)
    {
        // The parts are joined with no separator; for example, prefix "p_", user "42" and id 7
        // give "p_time_427".
        return prefix + "time_" + userId + ticketId;
    }

    /**
     * utility method to build the preference key of an entry's last enter id
     * 
     * @param prefix preference prefix
     * @param userId user account id
     * @param ticketId entry id
     * @return valid id key
     */
    public static String buildIdKey(String prefix, String userId, long ticketId)
    {
        // Takes a long id, while buildTimeKey takes an int; the key follows the same pattern, for
        // example "p_id_427".
        return prefix + "id_" + userId + ticketId;
    }

    /**
     * check two entry info object has changed or not
     * 
     * @param oldInfo old entry info
     * @param newInfo new entry info
     * @return <code>true</code> means changed
     */
    public static boolean isEntryListChanged(EntryList oldInfo, EntryList newInfo)
    {
        // A missing side or a missing item list always counts as changed, even when both lists are
        // null.
        if (oldInfo == null || newInfo == null || oldInfo.items == null || newInfo.items == null)
        {
            return true;
        }
        if (oldInfo.items.size() != newInfo.items.size())
        {
            return true;
        }
        // Items are compared by position, so the same items in a different order count as changed;
        // the backward walk does not affect the result because it returns at the first difference.
        for (int i = oldInfo.items.size() - 1; i >= 0; i--)
        {
            EntryItem oldItem = (EntryItem) oldInfo.items.get(i);
            EntryItem newItem = (EntryItem) newInfo.items.get(i);
            if (isItemChanged(oldItem, newItem))
            {
                return true;
            }
        }

        // Extras are checked only for emptiness via isListChanged, not element by element.
        if (isListChanged(oldInfo.extras, newInfo.extras))
        {
            return true;
        }
        return false;
    }

    /**
     * lists count as unchanged only when both are null or empty
     */
    private static boolean isListChanged(ArrayList list1, ArrayList list2)
    {
        // Only emptiness is compared: null and an empty list count as the same, while any
        // non-empty list on either side counts as changed, even if both hold identical elements.
        if ((list1 == null && list2 == null) || (list1 == null && list2.size() == 0)
                || (list2 == null && list1.size() == 0)
                || (list1 != null && list2 != null && list1.size() == 0 && list2.size() == 0))
        {
            return false;
        }
        return true;
    }

    /**
     * Item ids are compared by value and names by isStringEqual, while children and extras are
     * compared only for emptiness; a null item on either side counts as changed.
     */
    private static boolean isItemChanged(EntryItem item1, EntryItem item2)
    {
        if (item1 == null || item2 == null || item1.id != item2.id || !isStringEqual(item1.name, item2.name)
                || isListChanged(item1.children, item2.children) || isListChanged(item1.extras, item2.extras))
        {
            return true;
        }
        return false;
    }

    /**
     * Unlike most comparers here, a null on either side, including both, counts as changed. Nested
     * links, styles, labels and cells are compared recursively, and isCellChanged can call back
     * into this method through the cell's attribute.
     */
    private static boolean isAttributeChanged(Attribute attribute1, Attribute attribute2)
    {
        if ((attribute1 == null || attribute2 == null) || !isStringEqual(attribute1.id, attribute2.id)
                || !isStringEqual(attribute1.name, attribute2.name)
                || isLinkChanged(attribute1.link, attribute2.link)
                || isListChanged(attribute1.extras, attribute2.extras)
                || attribute1.type != attribute2.type
                || isStyleChanged(attribute1.style, attribute2.style)
                || isLabelChanged(attribute1.label, attribute2.label)
                || attribute1.flag != attribute2.flag
                || isCellChanged(attribute1.cell, attribute2.cell))
        {
            return true;
        }
        return false;
    }

    /**
     * Compares the card's scalar fields first, then its attributes one by one in order; both
     * attribute lists being null ends the comparison as unchanged.
     */
    private static boolean isCardListChanged(CardList res1, CardList res2)
    {
        if (res1 == null && res2 == null)
        {
            return false;
        }

        if ((res1 == null && res2 != null) || (res1 != null && res2 == null))
        {
            return true;
        }

        if (!isStringEqual(res1.id, res2.id))
        {
            return true;
        }
        if (!isStringEqual(res1.name, res2.name))
        {
            return true;
        }
        if (isActionChanged(res1.action, res2.action))
        {
            return true;
        }
        if (!isStringEqual(res1.extra, res2.extra))
        {
            return true;
        }
        if (res1.type != res2.type)
        {
            return true;
        }
        if (isStyleChanged(res1.style, res2.style))
        {
            return true;
        }
        if (isLabelChanged(res1.label, res2.label))
        {
            return true;
        }
        if (res1.flag != res2.flag)
        {
            return true;
        }
        // Returning false here skips the element-by-element comparison only because every earlier
        // field has already matched.
        if (res1.attributes == null && res2.attributes == null)
        {
            return false;
        }
        if ((res1.attributes == null && res2.attributes != null) || (res1.attributes != null && res2.attributes == null))
        {
            return true;
        }

        if (res1.attributes.size() != res2.attributes.size())
        {
            return true;
        }

        // Attributes are matched by index, so reordering counts as a change.
        for (int i = 0; i < res1.attributes.size(); i++)
        {
            Attribute attribute1 = (Attribute) res1.attributes.get(i);
            Attribute attribute2 = (Attribute) res2.attributes.get(i);
            if (isAttributeChanged(attribute1, attribute2))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Two links match when both type and url match; url uses isStringEqual, so two null urls are
     * equal.
     */
    private static boolean isLinkChanged(LinkInfo info1, LinkInfo info2)
    {
        if (info1 == null && info2 == null)
        {
            return false;
        }
        if ((info1 == null && info2 != null) || (info1 != null && info2 == null))
        {
            return true;
        }
        if (info1.type != info2.type)
        {
            return true;
        }
        else if (!isStringEqual(info1.url, info2.url))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Buttons compare type, then text, then label, and stop at the first difference.
     */
    private static boolean isButtonChanged(ButtonInfo info1, ButtonInfo info2)
    {
        if (info1 == null && info2 == null)
        {
            return false;
        }
        if ((info1 == null && info2 != null) || (info1 != null && info2 == null))
        {
            return true;
        }
        if (info1.type != info2.type)
        {
            return true;
        }
        else if (!isStringEqual(info1.text, info2.text))
        {
            return true;
        }
        else if (isLabelChanged(info1.label, info2.label))
        {
            return true;
        }

        return false;
    }

    /**
     * A missing label and a label with empty text are treated as the same, so, for example, null
     * versus a label with text "" is unchanged.
     */
    private static boolean isLabelChanged(LabelInfo info1, LabelInfo info2)
    {
        if ((info1 == null && info2 == null) || ((info1 == null && info2 != null) && TextUtils.isEmpty(info2.text))
                || ((info1 != null && info2 == null) && TextUtils.isEmpty(info1.text)))
        {
            return false;
        }
        // Reached only when exactly one side is null and the other has non-empty text.
        if ((info1 == null && info2 != null) || (info1 != null && info2 == null))
        {
            return true;
        }
        if (!isStringEqual(info1.text, info2.text))
        {
            return true;
        }
        else if (isActionChanged(info1.action, info2.action))
        {
            return true;
        }

        return false;
    }

    /**
     * Type and value are compared with !=, so value is matched by primitive value or by reference,
     * depending on its declared type.
     */
    private static boolean isStyleChanged(StyleInfo info1, StyleInfo info2)
    {
        if (info1 == null && info2 == null)
        {
            return false;
        }
        if ((info1 == null && info2 != null) || (info1 != null && info2 == null))
        {
            return true;
        }
        if (info1.type != info2.type)
        {
            return true;
        }
        else if (info1.value != info2.value)
        {
            return true;
        }

        return false;
    }

    /**
     * Actions match when type matches and their links match via isLinkChanged.
     */
    private static boolean isActionChanged(ActionInfo info1, ActionInfo info2)
    {
        if (info1 == null && info2 == null)
        {
            return false;
        }
        if ((info1 == null && info2 != null) || (info1 != null && info2 == null))
        {
            return true;
        }
        if (info1.type != info2.type)
        {
            return true;
        }
        else if (isLinkChanged(info1.link, info2.link))
        {
            return true;
        }

        return false;
    }

    private static boolean isStringEqual(String string1, String string2)
    {
        // The variable named changed actually holds whether the strings are equal, so the method
        // returns true for two nulls or equal contents, and false when exactly one is null.
        boolean changed = false;
        if (string1 == null && string2 == null)
        {
            changed = true;
        }
        else
        {
            if ((string1 == null && string2 != null) || (string1 != null && string2 == null))
            {
                changed = false;
            }
            else
            {
                // Reached only when both strings are non-null, so equals cannot be called on null.
                changed = string1.equals(string2);
            }
        }

        return changed;
    }

    /**
     * Tags compare type, text and value in that order, with two nulls equal and one null a change.
     */
    protected static boolean isTagChanged(TagInfo info1, TagInfo info2)
    {
        if (info1 == null && info2 == null)
        {
            return false;
        }
        if ((info1 == null && info2 != null) || (info1 != null && info2 == null))
        {
            return true;
        }
        if (info1.type != info2.type)
        {
            return true;
        }
        else if (!isStringEqual(info1.text, info2.text))
        {
            return true;
        }
        else if (info1.value != info2.value)
        {
            return true;
        }

        return false;
    }

    /**
     * Both parts of the pair are compared with !=, the same way as StyleInfo values.
     */
    private static boolean isValuePairChanged(ValuePair info1, ValuePair info2)
    {
        if (info1 == null && info2 == null)
        {
            return false;
        }
        if ((info1 == null && info2 != null) || (info1 != null && info2 == null))
        {
            return true;
        }
        if (info1.first != info2.first)
        {
            return true;
        }
        else if (info1.second != info2.second)
        {
            return true;
        }

        return false;
    }

    /**
     * Checks the nested attribute first; since isAttributeChanged treats two null attributes as
     * changed, two cells without attributes always differ.
     */
    private static boolean isCellChanged(CellInfo info1, CellInfo info2)
    {
        if (info1 == null && info2 == null)
        {
            return false;
        }
        if ((info1 == null && info2 != null) || (info1 != null && info2 == null))
        {
            return true;
        }
        if (isAttributeChanged(info1.attribute, info2.attribute))
        {
            return true;
        }
        else if (isButtonChanged(info1.button, info2.button))
        {
            return true;
        }
        else if (isActionChanged(info1.action, info2.action))
        {
            return true;
        }
        else if (info1.type != info2.type)
        {
            return true;
        }
        return false;
    }

    /**
     * Pages compare id, then extra, then the row grid; rows must have the same count, each row the
     * same cell count, and cells are compared by position through isCellChanged.
     */
    public static boolean isPageChanged(Page page1, Page page2)
    {
        if (page1 == null && page2 == null)
        {
            return false;
        }
        if ((page1 == null && page2 != null) || (page1 != null && page2 == null))
        {
            return true;
        }
        if (!isStringEqual(page1.id, page2.id))
        {
            return true;
        }
        else if (!isStringEqual(page1.extra, page2.extra))
        {
            return true;
        }
        else if((page1.rows == null && page2.rows != null)
                || (page1.rows != null && page2.rows == null))
        {
            return true;
        }
        else if (page1.rows != null && page2.rows != null && page1.rows.size() != page2.rows.size())
        {
            return true;
        }
        else if (page1.rows != null)
        {
            // Reaching this loop means both row lists are non-null and the same size, so
            // page2.rows.get(i) stays within range.
            for (int i = 0; i < page1.rows.size(); i++)
            {
                ArrayList items1 = (ArrayList) page1.rows.get(i);
                ArrayList items2 = (ArrayList) page2.rows.get(i);
                // Each row must be an ArrayList of CellInfo; a row with a different number of
                // cells counts as changed before its cells are compared.
                if (items1.size() != items2.size())
                {
                    return true;
                }
                for (int k = 0; k < items1.size(); k++)
                {
                    CellInfo k1 = (CellInfo) items1.get(k);
                    CellInfo k2 = (CellInfo) items2.get(k);
                    if (isCellChanged(k1, k2))
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }

}
