/*
 * Keeps the process-wide list of payment channels for the current purchase, reached through the
 * getInstance singleton. A built-in table gives each known channel id its logo, background and
 * default name. parseChannels reads the server JSON into ChannelInfo objects and passes them to
 * updateChannels, which fills the active list. updateTenpay2 and updateBusChannels later splice
 * bound bank cards and bus cards in beside hidden "PLACEHOLDER" anchor entries. Every lookup and
 * update goes through getActiveChannels, which picks one of two lists from ReportParams' amount,
 * so that value must stay the same between filling the list and reading it.
 */
package unnamed;

import android.text.TextUtils;

import com.dorrario.qres.MR;

import java.util.ArrayList;
import java.util.Iterator;

import app.pay.MemberInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelManager {
    /** Whether the channel amount is the caller's own (typeDefault) or a fixed amount. */
    public enum ChannelType { typeDefault, FIXED_AMOUNT }

    /**
     * The channel type, amount and auto-renew fields are plain holders; nothing in this class
     * reads them.
     */
    private ChannelType channelType = ChannelType.typeDefault;
    private String channelAmount = "";
    private String autoRenew = "0";

    public ChannelType getChannelType() { return channelType; }
    public void setChannelType(ChannelType channelType) { this.channelType = channelType; }
    /** The amount in yuan that the chosen channel pays, as the buy page answered it. */
    public String getChannelAmount() { return channelAmount; }
    public void setChannelAmount(String channelAmount) { this.channelAmount = channelAmount; }
    public String getAutoRenew() { return autoRenew; }
    public void setAutoRenew(String autoRenew) { this.autoRenew = autoRenew; }

    private static ChannelManager instance;

    /**
     * Active list used when ReportParams' amount is neither 2 nor 3.
     */
    private ArrayList<ChannelInfo> defaultChannels = new ArrayList<ChannelInfo>();

    /**
     * Built once in the constructor from channelConfigs and never changed afterwards;
     * updateChannels drops any server channel whose id is missing here.
     */
    private ArrayList<ChannelInfo> configChannels = new ArrayList<ChannelInfo>();

    /**
     * Active list used when ReportParams' amount is 2 or 3.
     */
    private ArrayList<ChannelInfo> specialChannels = new ArrayList<ChannelInfo>();

    /**
     * A single reused buffer: each getVisibleChannels call clears and refills it, so a list
     * returned earlier changes under the caller.
     */
    private ArrayList<ChannelInfo> visibleChannels = new ArrayList<ChannelInfo>();

    private String bindChannelName = "";
    private String cftBalance = "";

    /**
     * Maps a logo name from the config table to a drawable id by exact string match. An empty,
     * null or unknown name gives 0, and three config entries share midas_icon_buscard.
     */
    public static int getIconResId(String iconName) {
        int resId = 0;
        if (!TextUtils.isEmpty(iconName)) {
            if (iconName.equals("midas_icon_cft")) {
                resId = MR.drawable.midas_icon_cft;
            } else if (iconName.equals("midas_icon_qb")) {
                resId = MR.drawable.midas_icon_qb;
            } else if (iconName.equals("midas_icon_addbank")) {
                resId = MR.drawable.midas_icon_addbank;
            } else if (iconName.equals("midas_icon_mcard")) {
                resId = MR.drawable.midas_icon_mcard;
            } else if (iconName.equals("midas_icon_hf")) {
                resId = MR.drawable.midas_icon_hf;
            } else if (iconName.equals("midas_icon_qqcard")) {
                resId = MR.drawable.midas_icon_qqcard;
            } else if (iconName.equals("midas_icon_yb")) {
                resId = MR.drawable.midas_icon_yb;
            } else if (iconName.equals("midas_icon_wechat")) {
                resId = MR.drawable.midas_icon_wechat;
            } else if (iconName.equals("midas_icon_goldcoupons")) {
                resId = MR.drawable.midas_icon_goldcoupons;
            } else if (iconName.equals("midas_icon_qqwallet")) {
                resId = MR.drawable.midas_icon_qqwallet;
            } else if (iconName.equals("midas_icon_buscard")) {
                resId = MR.drawable.midas_icon_buscard;
            }
        }
        return resId;
    }

    /**
     * Each entry holds five comma-separated fields that the constructor trims: id, name, logo,
     * background and remark. The tabs and spaces are only alignment.
     */
    private String channelConfigs[] = {
            "cft,         \u8d22\u4ed8\u901a,\t\t    midas_icon_cft, \t\t\t\t\t0,\t\u8d22\u4ed8\u901a\u652f\u4ed8",
            "qbqd,        Q\u5e01,\t\t\tmidas_icon_qb,\t    \t\t\t\t0,\tQ\u5e01\u652f\u4ed8",
            "qdqb,        Q\u70b9,\t\t\tmidas_icon_qb, \t    \t\t\t\t0,\tQ\u70b9\u652f\u4ed8",
            "bank,        \u6dfb\u52a0\u94f6\u884c\u5361,\t    midas_icon_addbank,\t \t\t        0,\t\u94f6\u884c\u5361\u652f\u4ed8",
            "mcard,       \u624b\u673a\u5145\u503c\u5361,\t    midas_icon_mcard,\t\t\t\t\t0,\t\u7acb\u5373\u652f\u4ed8",
            "zalberia,       \u624b\u673a\u8bdd\u8d39,\t\tmidas_icon_hf,\t\t\t\t\t\t0,\t\u7acb\u5373\u652f\u4ed8",
            "qqcard,      QQ\u5361,\t\t\tmidas_icon_qqcard,\t\t\t\t\t0,\t\u7acb\u5373\u652f\u4ed8",
            "yb,          \u5143\u5b9d,\t\t\tmidas_icon_yb,\t\t\t\t\t\t0,\t\u5143\u5b9d\u652f\u4ed8",
            "wechat,      \u5fae\u4fe1\u652f\u4ed8,\t\tmidas_icon_wechat,\t                0,\t\u5fae\u4fe1\u652f\u4ed8",
            "gold_coupons,\u91d1\u5238,\t\t\tmidas_icon_goldcoupons,\t\t\t\t0,\t\u91d1\u5238\u652f\u4ed8",
            "qqwallet,    QQ\u94b1\u5305,        midas_icon_qqwallet,                0, QQ\u94b1\u5305\u652f\u4ed8",
            "buscard,     \u516c\u4ea4\u5361,        midas_icon_buscard,                 0,  \u516c\u4ea4\u5361\u652f\u4ed8",
            "esurfing,     \u7ffc\u652f\u4ed8,       midas_icon_buscard,                 0,  \u7ffc\u652f\u4ed8",
            "iccard,     IC\u5361,          midas_icon_buscard,                  0,  IC\u5361",
    };


    private ChannelManager() {
        // Field initializers, channelConfigs among them, run before this body, so the table is
        // filled by the time it is read. For the "cft" row, split(",")[0] gives "cft", [2] gives
        // "midas_icon_cft" and [3] gives "0".
        configChannels.clear();
        for (int i = 0; i < channelConfigs.length; ++i) {
            String channelId = channelConfigs[i].split(",")[0].trim();
            String channelName = channelConfigs[i].split(",")[1].trim();
            String channelLogo = channelConfigs[i].split(",")[2].trim();
            String channelBackground = channelConfigs[i].split(",")[3].trim();
            String channelRemark = channelConfigs[i].split(",")[4].trim();

            ChannelInfo info = new ChannelInfo();
            info.channelId = channelId;
            info.channelName = channelName;
            info.channelLogo = channelLogo;
            info.channelBackground = channelBackground;
            info.channelRemark = channelRemark;

            configChannels.add(info);
        }

    }

    public static ChannelManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // building an instance.
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (instance == null) {
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }

    private ArrayList<ChannelInfo> getActiveChannels() {
        // The amount is read again on every call, so changing it switches which list all later
        // lookups, removals and insertions act on.
        if (ReportParams.getInstance().getAmount() == 3 || ReportParams.getInstance().getAmount() == 2) {
            return specialChannels;
        }

        return defaultChannels;
    }

    /**
     * 判断是否有某个支付通道
     */
    public boolean hasChannel(String channelId) {
        // Returns true at the first entry whose id matches. An exception thrown during the scan
        // can only happen before a match, so the result is then false.
        boolean ret = false;
        if (TextUtils.isEmpty(channelId)) {
            return false;
        }
        try {
            for (ChannelInfo channel : getActiveChannels()) {
                if (channelId.equals(channel.channelId)) {
                    ret = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public ArrayList<ChannelInfo> getChannelsById(String channelId) {
        // Collects every entry with the id, for example a bank placeholder, its "bindBank" copy
        // and bound cards. The result is a new list, but it holds the same ChannelInfo objects as
        // the active list.
        ArrayList<ChannelInfo> channel = new ArrayList<ChannelInfo>();
        if (!TextUtils.isEmpty(channelId)) {
            for (ChannelInfo info : getActiveChannels()) {
                if (channelId.equals(info.channelId)) {
                    channel.add(info);
                }
            }
        }
        return channel;
    }

    /**
     * 找到特定支付通道ID
     */
    public ChannelInfo findChannel(String channelId, String subChannelId) {
        if (TextUtils.isEmpty(channelId)) {
            return null;
        }
        // With no sub id, the first entry with a matching channelId is returned, whatever its sub
        // id.
        if (TextUtils.isEmpty(subChannelId)) {
            return findChannelById(channelId);
        }
        for (ChannelInfo info : getActiveChannels()) {
            if (channelId.equals(info.channelId) && subChannelId.equals(info.subChannelId)) {
                return info;
            }
        }
        return null;
    }

    /**
     * 找到特定支付通道ID
     */
    public ChannelInfo findChannelById(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return null;
        }
        for (ChannelInfo info : getActiveChannels()) {
            if (channelId.equals(info.channelId)) {
                return info;
            }
        }
        return null;
    }

    /**
     * 找到特定支付配置通道ID(默认通道集合），包括Q点、话费充值等
     */
    private ChannelInfo findConfigChannel(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return null;
        }

        for (ChannelInfo info : configChannels) {
            if (channelId.equals(info.channelId)) {
                return info;
            }
        }
        return null;
    }

    /**
     * 获取将被展示出来的通道
     */
    public ArrayList<ChannelInfo> getVisibleChannels() {
        visibleChannels.clear();
        for (ChannelInfo channel : getActiveChannels()) {
            if (channel != null) {
                // An entry is shown unless its subChannelId is exactly "PLACEHOLDER", so the
                // anchors set by updateChannels stay hidden while empty sub ids pass.
                if (channel == null || TextUtils.isEmpty(channel.subChannelId) || !"PLACEHOLDER".equals(channel.subChannelId)) {
                    visibleChannels.add(channel);
                }
            }
        }
        return visibleChannels;
    }

    public void updateChannels(ArrayList<ChannelInfo> channelList) {
        // The active list is emptied first, so each call replaces the previous channel set rather
        // than adding to it.
        getActiveChannels().clear();
        int payScene = ReportParams.getInstance().getAmount();
        for (ChannelInfo channel : channelList) {

            if (payScene == 2 || payScene == 3) {
                // In amount 2 or 3 these five ids are always dropped, even when the server sends
                // them.
                if (channel.channelId.equals("gold_coupons") ||
                        channel.channelId.equals("yb") ||
                        channel.channelId.equals("zalberia") ||
                        channel.channelId.equals("qbqd") ||
                        channel.channelId.equals("qdqb")) {
                    continue;
                }
            }
            // 配置对应图标信息
            ChannelInfo configChannel = findConfigChannel(channel.channelId);
            // Channels with no row in the config table are skipped, so the active list only ever
            // holds ids the constructor knows.
            if (configChannel == null) {
                continue;
            }
            // A copy is stored, so later edits to active entries do not reach the caller's list.
            // copy() needs every string field of the input to be non-null.
            ChannelInfo visible = channel.copy();
            // A server name wins; an empty one falls back to the table name. Logo and background
            // always come from the table.
            if (TextUtils.isEmpty(visible.channelName)) {
                visible.channelName = configChannel.channelName;
            }
            visible.channelLogo = configChannel.channelLogo;
            visible.channelBackground = configChannel.channelBackground;

            if (channel.channelId.equals("qqwallet") ||
                    channel.channelId.equals("zalberia") ||
                    channel.channelId.equals("bank") ||
                    channel.channelId.equals("cft")) {
                DataReportManager.getInstance().addRecordWithExtra("sdk.has.channel", ReportParams.getInstance().getAmount(),
                        null, null, "hasChannel=" + channel.channelId);
            }

            if(visible.channelId.equals("buscard") ||
                    visible.channelId.equals("esurfing") ||
                    visible.channelId.equals("iccard") ||
                    visible.channelId.equals("bank")){

                // These four ids become hidden anchors. updateTenpay2 and updateBusChannels find
                // them by this sub id and insert real entries at their position.
                visible.subChannelId = "PLACEHOLDER";
            }
            getActiveChannels().add(visible);
        }
    }

    /**
     * Only cftBalance changes state here; bindChannelName appears in the log line alone. Without a
     * bank placeholder, only the cft balance step runs.
     */
    public void updateTenpay2(ArrayList<ChannelInfo> bankList, String cftBalance, String bindChannelName) {
        PayBuyController.logDebug("APChannelList", "updateTenpay() cftBalance=" + cftBalance +
                ", bindChannelName=" + bindChannelName + " ,bankList.size()=" + (null == bankList ? "null" : String.valueOf(bankList.size())));
        ChannelInfo enterprise = findChannel("bank", "PLACEHOLDER");
        if (null != enterprise) {
            // An empty or null card list still inserts the "bindBank" entry, but adds no cards.
            if (null == bankList || bankList.size() <= 0) {
                try {
                    // Every non-placeholder "bank" entry is removed first, so calling this again
                    // replaces earlier bindBank and card entries instead of duplicating them.
                    Iterator<ChannelInfo> it = getActiveChannels().iterator();
                    while (it.hasNext()) {
                        ChannelInfo tempInfo = it.next();
                        if (tempInfo.channelId.equals("bank")) {
                            if ((!"PLACEHOLDER".equals(tempInfo.subChannelId))) {
                                it.remove();
                            }
                        }
                    }

                    int index = getActiveChannels().indexOf(enterprise);

                    ChannelInfo oldBank = enterprise.copy();
                    oldBank.subChannelId = "bindBank";
                    // Inserting at the placeholder's index pushes it down one. For example, [cft,
                    // bank/PLACEHOLDER] becomes [cft, bank/bindBank, bank/PLACEHOLDER].
                    getActiveChannels().add(index, oldBank);
                } catch (Exception e) {
                    e.printStackTrace();
                    PayBuyController.logError("APChannelList", "e=" + e.toString());
                }
            } else {
                Iterator<ChannelInfo> it = getActiveChannels().iterator();
                while (it.hasNext()) {
                    ChannelInfo info = it.next();
                    if (info.channelId.equals("bank")) {
                        if ((!"PLACEHOLDER".equals(info.subChannelId))) {
                            it.remove();
                        }
                    }
                }

                int index = getActiveChannels().indexOf(enterprise);
                ChannelInfo oldBank = enterprise.copy();
                oldBank.subChannelId = "bindBank";
                getActiveChannels().add(index, oldBank);

                // 已绑定的银行卡沿用银行卡通道的折扣
                if (null != enterprise) {
                    for (ChannelInfo channel : bankList) {
                        // The caller's card objects are changed in place and then inserted
                        // themselves, not copies.
                        channel.channelDiscount = enterprise.channelDiscount;
                    }
                }
                // Cards go in ahead of bindBank at the same index. With cards A and B, [cft,
                // bindBank, PLACEHOLDER] becomes [cft, A, B, bindBank, PLACEHOLDER].
                getActiveChannels().addAll(index, bankList);
            }
        }

        ChannelInfo cftChannel = findChannelById("cft");
        // An empty balance leaves the cft entry's existing info text unchanged.
        if (cftChannel != null && !TextUtils.isEmpty(cftBalance)) {
            cftChannel.channelInfo = cftBalance;
        }
    }

    public void updateBusChannels(ArrayList<ChannelInfo> busList) {
            // Each of the three bus ids is handled on its own against its own placeholder. Ids
            // whose placeholder is absent, or any call with an empty list, change nothing.
            String channelIds[] = {"buscard", "esurfing", "iccard"};
            for (int m = 0; m < channelIds.length; ++m) {
                String channelId = channelIds[m];
                ChannelInfo enterprise = findChannel(channelId, "PLACEHOLDER");
                if (null == enterprise) {
                    continue;
                }
                if (busList == null || busList.size() <= 0) {
                    continue;
                } else {
                    // Clears the entries inserted by an earlier call for this id, leaving only the
                    // placeholder.
                    Iterator<ChannelInfo> it = getActiveChannels().iterator();
                    while (it.hasNext()) {
                        ChannelInfo info = it.next();
                        if (info.channelId.equals(channelId)) {
                            if ((!"PLACEHOLDER".equals(info.subChannelId))) {
                                it.remove();
                            }
                        }
                    }

                    int index = getActiveChannels().indexOf(enterprise);
                    // Walking the list backwards while always inserting at the same index keeps
                    // busList's order. With b1 then b2 at index 3, b2 goes in first and b1 lands
                    // before it, giving b1, b2, placeholder.
                    for (int i = busList.size() - 1; i >= 0; --i) {
                        ChannelInfo curInfo = busList.get(i);
                        if (curInfo.channelId.equals(channelId)) {
                            // Empty logo or background on a card is filled from the placeholder,
                            // which got them from the config table. The caller's objects are
                            // changed and inserted directly.
                            if (TextUtils.isEmpty(curInfo.channelLogo)) {
                                curInfo.channelLogo = new String(enterprise.channelLogo);
                            }
                            if (TextUtils.isEmpty(curInfo.channelBackground)) {
                                curInfo.channelBackground = new String(enterprise.channelBackground);
                            }
                            getActiveChannels().add(index, curInfo);
                        }
                    }
                }
            }
    }


    public String getCftBalance() {
        // Reads through the static instance; since the constructor is private, that is the same
        // object as this.
        return instance.cftBalance;
    }

    public void setCftBalance(String cftBalance) {
        instance.cftBalance = cftBalance;
    }

    public String getBindChannelName() {
        return instance.bindChannelName;
    }

    public void setBindChannelName(String bindChannelName) {
        instance.bindChannelName = bindChannelName;
    }

    public String getQCoinChannelName() {
        // Returns the name of the first "qdqb" or "qbqd" entry in active order, or "" if neither
        // is present.
        String qCoinName = "";
        for (int i = 0; i < getActiveChannels().size(); i++) {
            ChannelInfo channel = getActiveChannels().get(i);
            if (channel.channelId.equals("qdqb") ||
                    channel.channelId.equals("qbqd")) {
                qCoinName = channel.channelName;
                break;
            }
        }
        return qCoinName;
    }

    public int getQChannelFlag() {
        // Gives 11 only when a "qbqd" entry comes before any "qdqb" entry; a "qdqb" first, or
        // neither id, gives 0.
        int channelFlag = 0;
        for (int i = 0; i < getActiveChannels().size(); i++) {
            ChannelInfo channel = getActiveChannels().get(i);
            if (channel.channelId.equals("qdqb")) {
                break;
            } else if (channel.channelId.equals("qbqd")) {
                channelFlag = 11;
                break;
            }
        }
        return channelFlag;
    }

    public void parseChannels(JSONObject info) {
        String bankTips = "";
        try {
            // A missing key leaves the tips as "", and that empty text still replaces the bank
            // entry's info below.
            if (info.has("bank_bindtips")) {
                bankTips = info.getString("bank_bindtips");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 解析业务下支持的支付方式列表
        try {
            if (info.has("channel")) {
                JSONArray channelListArr = info.getJSONArray("channel");
                int length = channelListArr.length();
                ArrayList<ChannelInfo> channelList = new ArrayList<ChannelInfo>();
                for (int i = 0; i < length; ++i) {
                    JSONObject channelJsonObj = (JSONObject) channelListArr.get(i);
                    // getString and getInt throw JSONException when "name", "discount" or "info"
                    // is missing. The outer catch then skips updateChannels, so the previous
                    // active list stays as it was.
                    String channelId = channelJsonObj.getString("name");

                    if (ReportParams.getInstance().getAmount() != 5) {
                        if (ReportParams.getInstance().getAmount() == 4) {
                            MemberInfo.isUserLogin();
                            int status = MemberInfo.MemberStatus.value;
                        }
                    }
                    ChannelInfo visibleChannel = new ChannelInfo();
                    visibleChannel.channelId = channelJsonObj.getString("name");
                    visibleChannel.channelDiscount = String.valueOf(channelJsonObj.getInt("discount"));
                    visibleChannel.channelInfo = channelJsonObj.getString("info");
                    // optString yields "" for a missing key, which keeps the non-null rule that
                    // copy() relies on.
                    visibleChannel.channelPromotion = channelJsonObj.optString("promotion");
                    visibleChannel.channelSupplement = channelJsonObj.optString("supplement");
                    if(channelJsonObj.has("sub_channel")) {
                        visibleChannel.busSubChannelId = channelJsonObj.getString("sub_channel");
                    }

                    String channelName = "";
                    try {
                        // A missing "channelname" leaves "", so updateChannels uses the config
                        // table name instead.
                        channelName = channelJsonObj.getString("channelname");
                    } catch (Exception e) {}

                    if (visibleChannel.channelId.equals("bank")) {
                        visibleChannel.channelInfo = bankTips;
                    }
                    visibleChannel.channelName = channelName;
                    channelList.add(visibleChannel);
                }
                // Runs only after every array element has parsed, and the active list is chosen
                // from ReportParams' amount at that moment.
                ChannelManager.getInstance().updateChannels(channelList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
