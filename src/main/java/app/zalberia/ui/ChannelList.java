/*
 * Holds the payment channel lists for a single shared instance and the order in which they are
 * shown. parseChannelList turns a JSON reply into ChannelItem objects and hands them to
 * updateCommChannels, while updateAcctChannels takes its list from callers. Both updates check
 * each item against the built-in channel table, copy icon and background from it, and route known
 * items through distributeChannels into a "show" list and a "more" list. Later calls such as
 * insertChannel, removeBankAndQpay and setBindBankName edit the shown lists in place, and
 * hasCFTChannel reads them, so they only make sense after an update has filled the lists.
 */
package app.zalberia.ui;

import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazily created singleton whose list fields are shared, mutable state read and edited by the
 * methods below; the static pay tips and remark accessors go through the same instance.
 */
public final class ChannelList {
    /**
     * Common-channel items whose names are not in the built-in table; rebuilt on each
     * updateCommChannels call.
     */
    public static ArrayList<ChannelItem> unlistedChannels = new ArrayList();
    /**
     * Account-channel items whose names are not in the built-in table; rebuilt on each
     * updateAcctChannels call, which clears it even when the new list is empty.
     */
    public static ArrayList<ChannelItem> unlistedPendingChannels = new ArrayList();
    private static ChannelList instance = null;
    public boolean cftAdded;
    /**
     * Filled by copyFrom when an account update contains "cft", so the object stays the same while
     * its contents change; cftAdded is set to true then and is never reset here.
     */
    public ChannelItem cftAcctChannel;
    /**
     * Replaced by the input item itself when a common update contains "cft"; it keeps its previous
     * value when the new list has none.
     */
    public ChannelItem cftChannel;
    public boolean cftInList;
    private ArrayList<ChannelItem> commChannels = null;
    private ArrayList<ChannelItem> acctChannels = null;
    public ArrayList<ChannelItem> showCommChannels = null;
    public ArrayList<ChannelItem> moreCommChannels = null;
    public ArrayList<ChannelItem> showAcctChannels = null;
    public ArrayList<ChannelItem> moreAcctChannels = null;
    // Each row: name, display name, icon, background, pay button text
    private String[] channelTable = {"cft,         财付通,\t\tqvip_pay_tenpay, \t\t\t\t\tqvip_pay_tenpay_background_normal,\t财付通支付",
            "qpay,        信用付,\t\tqb_tenpay_w20046, \t\t\t\t\tqb_tenpay_bank_bg_webank,\t先消费后支付",
            "qbqd,        Q币,\t\t\tboss_unipay_pay_vip_icon,\t    \t\t\t\tqvip_pay_vip_background_normal,\t\tQ币支付",
            "qdqb,        Q点,\t\t\tboss_unipay_pay_vip_icon, \t    \t\t\t\tqvip_pay_vip_background_normal,\t\tQ点支付",
            "bank,        添加银行卡,\tqvip_pay_add_bank_icon_normal,\t \t\tqvip_pay_add_bank_norma,\t银行卡支付",
            "mcard,       手机充值卡,\t0,\t\t\t\t\t\t\t0,\t立即支付",
            "zalberia,       手机话费,\t\t0,\t\t\t\t\t\t\t0,\t立即支付",
            "qqcard,      QQ卡,\t\t\t0,\t\t\t\t\t\t\t0,\t立即支付",
            "yb,          元宝,\t\t\t0,\t\t\t\t\t\t\t0,\t元宝支付",
            "wechat,      微信支付,\t\tqb_tenpay_ico_webchat,\tqb_tenpay_wechat_normal,\t微信支付",
            "gold_coupons,金券,\t\t\t0,\t\t\t\t\t\t\t0,\t金券支付"};
    private String payRemark = "";
    private String payTips = "";
    /**
     * Parsed once from channelTable in the constructor; it decides which names count as known and
     * supplies their default display name, icon and background.
     */
    private ArrayList<ChannelItem> configChannels;
    public ChannelItem qpayAcctChannel;
    public ChannelItem qpayChannel;

    private ChannelList() {
        this.commChannels = new ArrayList<>();
        this.acctChannels = new ArrayList<>();
        this.showCommChannels = new ArrayList<>();
        this.moreCommChannels = new ArrayList<>();
        this.showAcctChannels = new ArrayList<>();
        this.moreAcctChannels = new ArrayList<>();
        this.configChannels = new ArrayList<>();
        this.cftInList = false;
        this.cftChannel = new ChannelItem();
        this.cftAdded = false;
        this.cftAcctChannel = new ChannelItem();
        this.qpayChannel = null;
        this.qpayAcctChannel = null;
        // Each row is split on commas and each field trimmed, so the tabs and spaces used to align
        // the table are dropped; the fourth field becomes background and the fifth becomes
        // payText.
        for (int i = 0; i < this.channelTable.length; i++) {
            String name = this.channelTable[i].split(",")[0].trim();
            String displayName = this.channelTable[i].split(",")[1].trim();
            String icon = this.channelTable[i].split(",")[2].trim();
            String background = this.channelTable[i].split(",")[3].trim();
            String payText = this.channelTable[i].split(",")[4].trim();
            ChannelItem channelItem = new ChannelItem();
            channelItem.name = name;
            channelItem.displayName = displayName;
            channelItem.icon = icon;
            channelItem.background = background;
            channelItem.payText = payText;
            this.configChannels.add(channelItem);
        }
    }

    /**
     * The first call creates the instance; the static tips and remark accessors read the instance
     * field directly, so getInstance must run before them or they throw a NullPointerException.
     */
    public static ChannelList getInstance() {
        if (instance == null) {
            instance = new ChannelList();
        }
        return instance;
    }

    /**
     * Only "bank", "cft", "kj" and "qpay" are meant here, but the test is a substring check on
     * "bank,cft,kj,qpay", so any name contained in that string matches. Buy types 2 and 3 look at
     * the account lists, and every other type looks at the common lists; both the shown and the
     * more list are searched.
     */
    public final boolean hasCFTChannel() {
        SdkConfig.getInstance();
        int buyType = SdkConfig.getBuyType();
        if (buyType != 3 && buyType != 2) {
            Iterator<ChannelItem> it3 = this.showCommChannels.iterator();
            while (it3.hasNext()) {
                if ("bank,cft,kj,qpay".contains(it3.next().name)) {
                    return true;
                }
            }
            Iterator<ChannelItem> it4 = this.moreCommChannels.iterator();
            while (it4.hasNext()) {
                if ("bank,cft,kj,qpay".contains(it4.next().name)) {
                    return true;
                }
            }
            // Reached only when no match was found, so the logging records which lists led to a
            // false result.
            try {
                if (this.showCommChannels != null) {
                    if (QLog.isColorLevel()) {
                        QLog.w("TencentPay", 2, "APChannelList.hasCFTChannel() showCommChannelList=" + this.showCommChannels.toString());
                    }
                    PayLog.d("APChannelList", "hasCFTChannel() showCommChannelList=" + this.showCommChannels.toString());
                }
                if (this.moreCommChannels != null) {
                    if (QLog.isColorLevel()) {
                        QLog.w("TencentPay", 2, "APChannelList.hasCFTChannel() moreCommChannelList=" + this.moreCommChannels.toString());
                    }
                    PayLog.d("APChannelList", "hasCFTChannel() moreCommChannelList=" + this.moreCommChannels.toString());
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        } else {
            for (ChannelItem channelItem : this.showAcctChannels) {
                if ("bank,cft,kj,qpay".contains(channelItem.name)) {
                    return true;
                }
            }
            Iterator<ChannelItem> it2 = this.moreAcctChannels.iterator();
            while (it2.hasNext()) {
                if ("bank,cft,kj,qpay".contains(it2.next().name)) {
                    return true;
                }
            }
            try {
                if (this.showAcctChannels != null) {
                    if (QLog.isColorLevel()) {
                        QLog.w("TencentPay", 2, "APChannelList.hasCFTChannel() showAcctChannelList=" + this.showAcctChannels.toString());
                    }
                    PayLog.d("APChannelList", "hasCFTChannel() showAcctChannelList=" + this.showAcctChannels.toString());
                }
                if (this.moreAcctChannels != null) {
                    if (QLog.isColorLevel()) {
                        QLog.w("TencentPay", 2, "APChannelList.hasCFTChannel() moreAcctChannelList=" + this.moreAcctChannels.toString());
                    }
                    PayLog.d("APChannelList", "hasCFTChannel() moreAcctChannelList=" + this.moreAcctChannels.toString());
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // A report record with the current buy type is added every time the method returns false.
        PayReporter reporter = PayReporter.getInstance();
        SdkConfig.getInstance();
        reporter.addRecord("sdk.tenpay.channelshow.notallow", SdkConfig.getBuyType());
        try {
            if (QLog.isColorLevel()) {
                QLog.w("TencentPay", 2, "APChannelList.hasCFTChannel() return false");
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return false;
    }

    /**
     * Each input item is changed in place: an empty display name is filled from the table and icon
     * and background are always overwritten. Because the whole method sits behind the size check,
     * an empty input clears the lists but leaves qpayAcctChannel as it was.
     */
    public final void updateAcctChannels(ArrayList<ChannelItem> arrayList) {
        this.acctChannels.clear();
        this.showAcctChannels.clear();
        this.moreAcctChannels.clear();
        unlistedPendingChannels.clear();
        if (arrayList.size() != 0) {
            ChannelItem channelItem = new ChannelItem();
            channelItem.name = "qpay";
            // The probe holds only the name "qpay", so the matching input item is found through
            // contains and indexOf, and the shared object is kept in qpayAcctChannel.
            if (arrayList.contains(channelItem)) {
                this.qpayAcctChannel = arrayList.get(arrayList.indexOf(channelItem));
            } else {
                this.qpayAcctChannel = null;
            }
            for (int i = 0; i < arrayList.size(); i++) {
                ChannelItem channelItem2 = arrayList.get(i);
                // Gold coupons, yb, zalberia and both Q coin channels are dropped from the account
                // path altogether, so the Q coin branch of distributeChannels never fires for
                // account lists.
                if (!channelItem2.name.equals("gold_coupons") && !channelItem2.name.equals("yb") && !channelItem2.name.equals("zalberia") && !channelItem2.name.equals("qbqd") && !channelItem2.name.equals("qdqb")) {
                    if (this.configChannels.contains(channelItem2)) {
                        int indexOf = this.configChannels.indexOf(channelItem2);
                        if (channelItem2.displayName == null || channelItem2.displayName.equals("")) {
                            channelItem2.displayName = this.configChannels.get(indexOf).displayName;
                        }
                        channelItem2.icon = this.configChannels.get(indexOf).icon;
                        channelItem2.background = this.configChannels.get(indexOf).background;
                        // A bank entry with an empty bindType is marked "bindBank", which is what
                        // removeBankAndQpay and setBindBankName use to tell a bound card apart.
                        if (channelItem2.name.equals("bank") && channelItem2.bindType.equals("")) {
                            channelItem2.bindType = "bindBank";
                        }
                        // The cft and qpay items are held in their own fields and kept out of
                        // acctChannels, so they never reach the show or more lists here.
                        if (channelItem2.name.equals("cft")) {
                            this.cftAcctChannel.copyFrom(channelItem2);
                            this.cftAdded = true;
                        } else if (!channelItem2.name.equals("qpay")) {
                            // Duplicates are skipped, so the first item that contains accepts
                            // wins.
                            if (!this.acctChannels.contains(channelItem2)) {
                                this.acctChannels.add(channelItem2);
                            }
                        }
                    } else {
                        unlistedPendingChannels.add(channelItem2);
                    }
                }
            }
            distributeChannels(this.showAcctChannels, this.moreAcctChannels, this.acctChannels);
        }
    }

    /**
     * This works like updateAcctChannels but filters no names and has no empty-list guard. An
     * empty input therefore also sets cftInList to false and qpayChannel to null.
     */
    public final void updateCommChannels(ArrayList<ChannelItem> arrayList) {
        this.commChannels.clear();
        this.showCommChannels.clear();
        this.moreCommChannels.clear();
        unlistedChannels.clear();
        ChannelItem channelItem = new ChannelItem();
        channelItem.name = "cft";
        this.cftInList = arrayList.contains(channelItem);
        ArrayList<ChannelItem> arrayList2 = this.commChannels;
        ChannelItem channelItem2 = new ChannelItem();
        channelItem2.name = "qpay";
        if (arrayList.contains(channelItem2)) {
            this.qpayChannel = arrayList.get(arrayList.indexOf(channelItem2));
        } else {
            this.qpayChannel = null;
        }
        for (int i = 0; i < arrayList.size(); i++) {
            ChannelItem channelItem3 = arrayList.get(i);
            if (this.configChannels.contains(channelItem3)) {
                int indexOf = this.configChannels.indexOf(channelItem3);
                if (channelItem3.displayName == null || channelItem3.displayName.equals("")) {
                    channelItem3.displayName = this.configChannels.get(indexOf).displayName;
                }
                channelItem3.icon = this.configChannels.get(indexOf).icon;
                channelItem3.background = this.configChannels.get(indexOf).background;
                if (channelItem3.name.equals("bank") && channelItem3.bindType.equals("")) {
                    channelItem3.bindType = "bindBank";
                }
                if (channelItem3.name.equals("cft")) {
                    // The reference is stored, not copied, so later changes to this item also show
                    // through cftChannel.
                    this.cftChannel = channelItem3;
                } else if (!channelItem3.name.equals("qpay")) {
                    if (!arrayList2.contains(channelItem3)) {
                        arrayList2.add(channelItem3);
                    }
                }
            } else {
                unlistedChannels.add(channelItem3);
            }
        }
        distributeChannels(this.showCommChannels, this.moreCommChannels, this.commChannels);
    }

    /**
     * The only entries removed are qpay entries and bank entries that are not "bindBank"; a bound
     * bank card stays, and the more lists are not touched.
     */
    public final void removeBankAndQpay() {
        Iterator<ChannelItem> it = this.showCommChannels.iterator();
        while (it.hasNext()) {
            ChannelItem next = it.next();
            if ((next.name.equals("bank") && !next.bindType.equals("bindBank")) || next.name.equals("qpay")) {
                it.remove();
            }
        }
        Iterator<ChannelItem> it2 = this.showAcctChannels.iterator();
        while (it2.hasNext()) {
            ChannelItem next2 = it2.next();
            if ((next2.name.equals("bank") && !next2.bindType.equals("bindBank")) || next2.name.equals("qpay")) {
                it2.remove();
            }
        }
    }

    /**
     * The item is placed just before the last "wechat" entry, or, if there is none, just before
     * the last "bank" entry. If the shown list has neither, nothing is added. Example: with shown
     * [qbqd, wechat, bank], inserting qpay gives [qbqd, qpay, wechat, bank].
     */
    public final void insertChannel(ChannelItem channelItem) {
        ChannelItem channelItem2 = new ChannelItem();
        channelItem2.name = "bank";
        ChannelItem channelItem3 = new ChannelItem();
        channelItem3.name = "wechat";
        // In the wechat case the discount is only carried over when a bank entry is also present:
        // a bank insert takes the discount of the last bank entry, and a qpay insert takes it from
        // qpayChannel.
        if (this.showCommChannels.contains(channelItem3)) {
            int lastIndexOf = this.showCommChannels.lastIndexOf(channelItem3);
            if (this.showCommChannels.contains(channelItem2)) {
                if (channelItem.name.equals("bank")) {
                    channelItem2 = this.showCommChannels.get(this.showCommChannels.lastIndexOf(channelItem2));
                    channelItem.discount = channelItem2.discount;
                } else if (channelItem.name.equals("qpay") && this.qpayChannel != null) {
                    channelItem.discount = this.qpayChannel.discount;
                }
            }
            PayLog.log("Call Tenpay", "updateBank = " + channelItem.displayName);
            // The common list gets the caller's object itself, while the account list below gets a
            // copy, so the two entries can hold different discounts.
            this.showCommChannels.add(lastIndexOf, channelItem);
        } else if (this.showCommChannels.contains(channelItem2)) {
            int lastIndexOf2 = this.showCommChannels.lastIndexOf(channelItem2);
            if (channelItem.name.equals("bank")) {
                channelItem2 = this.showCommChannels.get(lastIndexOf2);
                channelItem.discount = channelItem2.discount;
            } else if (channelItem.name.equals("qpay") && this.qpayChannel != null) {
                channelItem.discount = this.qpayChannel.discount;
            }
            this.showCommChannels.add(lastIndexOf2, channelItem);
        }
        if (this.showAcctChannels.contains(channelItem3)) {
            int lastIndexOf3 = this.showAcctChannels.lastIndexOf(channelItem3);
            ChannelItem channelItem4 = new ChannelItem();
            // A copy is made so the account entry's discount can come from the account lists or
            // from qpayAcctChannel without changing the object already placed in the common list.
            channelItem4.copyFrom(channelItem);
            if (this.showAcctChannels.contains(channelItem2)) {
                if (channelItem.name.equals("bank")) {
                    channelItem4.discount = this.showAcctChannels.get(this.showAcctChannels.lastIndexOf(channelItem2)).discount;
                } else if (channelItem.name.equals("qpay") && this.qpayAcctChannel != null) {
                    channelItem4.discount = this.qpayAcctChannel.discount;
                }
            }
            this.showAcctChannels.add(lastIndexOf3, channelItem4);
        } else if (this.showAcctChannels.contains(channelItem2)) {
            int lastIndexOf4 = this.showAcctChannels.lastIndexOf(channelItem2);
            ChannelItem channelItem5 = new ChannelItem();
            channelItem5.copyFrom(channelItem);
            if (channelItem.name.equals("bank")) {
                channelItem5.discount = this.showAcctChannels.get(lastIndexOf4).discount;
            } else if (channelItem.name.equals("qpay") && this.qpayAcctChannel != null) {
                channelItem5.discount = this.qpayAcctChannel.discount;
            }
            this.showAcctChannels.add(lastIndexOf4, channelItem5);
        }
    }

    /**
     * The common list is scanned from the end and the account list from the start, so the last
     * bound bank is renamed in one and the first in the other, and only one per list.
     */
    public final void setBindBankName(String bankName) {
        for (int size = this.showCommChannels.size() - 1; size >= 0; size--) {
            ChannelItem channelItem = this.showCommChannels.get(size);
            if ("bank".equals(channelItem.name) && "bindBank".equals(channelItem.bindType)) {
                channelItem.displayName = bankName;
                break;
            }
        }
        for (int i = 0; i < this.showAcctChannels.size(); i++) {
            ChannelItem channelItem2 = this.showAcctChannels.get(i);
            if ("bank".equals(channelItem2.name) && "bindBank".equals(channelItem2.bindType)) {
                channelItem2.displayName = bankName;
                return;
            }
        }
    }

    public static String getPayTips() {
        return instance.payTips;
    }

    public static void setPayTips(String payTips) {
        instance.payTips = payTips;
    }

    public static String getPayRemark() {
        return instance.payRemark;
    }

    public static void setPayRemark(String payRemark) {
        instance.payRemark = payRemark;
    }

    /**
     * Returns the discount of the first item whose name equals channelName. A missing channel falls back
     * to "100". Any value of three or more characters becomes "", so "95" stays "95", while "100"
     * and a missing channel both give "".
     */
    public static String getDiscount(List<ChannelItem> list, String channelName) {
        String discount;
        int i = 0;
        while (true) {
            if (i >= list.size()) {
                discount = "100";
                break;
            }
            ChannelItem channelItem = list.get(i);
            if (channelItem.name.equals(channelName)) {
                discount = channelItem.discount;
                break;
            }
            i++;
        }
        // The length test treats any three-character discount such as "100" as meaning no discount
        // to show.
        return discount.length() >= 3 ? "" : discount;
    }

    // Q coin channels go to the front of the shown list, wechat right after the last of them,
    // bank to the end of the shown list, everything else to the "more" list.
    private static void distributeChannels(ArrayList<ChannelItem> arrayList, ArrayList<ChannelItem> arrayList2, ArrayList<ChannelItem> arrayList3) {
        // Remembers the most recent Q coin item. It always sits at index 0 because each Q coin
        // item is pushed to the front, so wechat goes to index 1 only while that item is in the
        // list.
        ChannelItem lastQChannel = null;
        // Example: [wechat, qbqd, bank, mcard] gives shown [qbqd, wechat, bank] and more [mcard].
        // The wechat item goes to index 0 first, then qbqd is pushed in front of it.
        for (int i = 0; i < arrayList3.size(); i++) {
            ChannelItem channelItem = arrayList3.get(i);
            if (channelItem.name.equals("qdqb") || channelItem.name.equals("qbqd")) {
                new ChannelItem();
                arrayList.add(0, channelItem);
                lastQChannel = channelItem;
            } else if (channelItem.name.equals("wechat")) {
                if (arrayList.size() <= 0 || !arrayList.contains(lastQChannel)) {
                    arrayList.add(0, channelItem);
                } else {
                    arrayList.add(1, channelItem);
                }
            } else if (channelItem.name.equals("bank")) {
                arrayList.add(channelItem);
            } else {
                arrayList2.add(channelItem);
            }
        }
    }

    /**
     * Returns the display name of the first Q coin entry in commChannels, or an empty string when
     * there is none; qbqd and qdqb are treated alike.
     */
    public final String getQdqbName() {
        for (int i = 0; i < this.commChannels.size(); i++) {
            ChannelItem channelItem = this.commChannels.get(i);
            if (channelItem.name.equals("qdqb") || channelItem.name.equals("qbqd")) {
                return channelItem.displayName;
            }
        }
        return "";
    }

    /**
     * Returns 11 when a qbqd entry comes before any qdqb entry in commChannels, and 0 otherwise,
     * including when the list is empty.
     */
    public final int getQbqdType() {
        int i = 0;
        for (int index = 0; index < this.commChannels.size(); index++) {
            ChannelItem channelItem = this.commChannels.get(index);
            if (channelItem.name.equals("qdqb")) {
                break;
            }
            if (channelItem.name.equals("qbqd")) {
                i = 11;
                break;
            }
        }
        return i;
    }

    /**
     * Runs only when the object has a "channel" array, so without one the existing lists stay
     * unchanged. A JSONException on any element skips the whole update and also leaves the
     * previous lists in place.
     */
    public static void parseChannelList(JSONObject json) {
        String bankTips;
        // A tip that is missing or can't be read becomes an empty string, which then replaces the
        // info of every bank item below.
        if (json.has("bank_bindtips")) {
            try {
                bankTips = json.getString("bank_bindtips");
            } catch (JSONException e) {
                e.printStackTrace();
                bankTips = "";
            }
        } else {
            bankTips = "";
        }
        if (json.has("channel")) {
            try {
                JSONArray channels = json.getJSONArray("channel");
                int length = channels.length();
                ArrayList<ChannelItem> arrayList = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    JSONObject channelJson = (JSONObject) channels.get(i);
                    channelJson.getString("name");
                    SdkConfig.getInstance();
                    if (SdkConfig.getBuyType() != 5) {
                        SdkConfig.getInstance();
                        if (SdkConfig.getBuyType() == 4) {
                            PayConfig.getInstance();
                            int currentType = PayConfig.current.type;
                        }
                    }
                    ChannelItem channelItem = new ChannelItem();
                    channelItem.name = channelJson.getString("name");
                    // The discount must be an integer in the JSON and is stored as its decimal
                    // string, for example 95 becomes "95", which getDiscount later filters by
                    // length.
                    channelItem.discount = String.valueOf(channelJson.getInt("discount"));
                    channelItem.info = channelJson.getString("info");
                    if (channelJson.has("sub_channel")) {
                        channelItem.subChannel = channelJson.getString("sub_channel");
                    }
                    String channelName;
                    // A missing "channelname" leaves an empty display name, which
                    // updateCommChannels then fills from the built-in table for known channels.
                    try {
                        channelName = channelJson.getString("channelname");
                    } catch (Exception e) {
                        channelName = "";
                    }
                    if (channelItem.name.equals("bank")) {
                        channelItem.info = bankTips;
                    }
                    channelItem.displayName = channelName;
                    arrayList.add(channelItem);
                }
                // Parsed items go through the singleton, so calling this method also creates the
                // instance if it does not exist yet.
                getInstance().updateCommChannels(arrayList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
