package com.dorrario.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The account's Tenpay state, as the wallet's "dorrario" Tenpay request answers it (and as it is
 * cached as JSON): balance, user type and flags, bound bank cards, the belt and tip the home shows.
 * The JSON keys are the field names.
 */
public class TenPayInfo implements Serializable {

    /** Extra details of a WeBank card. */
    public static class WebankInfo implements Serializable {
        public int style;
        public int roleFlag;
        public String desc;
        public String subtitle;
        public String roleImageId;
        public String altRoleImageId;

        static WebankInfo fromJson(JSONObject o) {
            if (o == null) {
                return null;
            }
            WebankInfo w = new WebankInfo();
            w.style = o.optInt("style");
            w.roleFlag = o.optInt("roleFlag");
            w.desc = o.optString("desc");
            w.subtitle = o.optString("subtitle");
            w.roleImageId = o.optString("roleImageId");
            w.altRoleImageId = o.optString("altRoleImageId");
            return w;
        }
    }

    /** One bound bank card. cardType is "CREDIT", "DEBIT" or "SPFA". */
    public static class BankCardInfo implements Serializable {
        public String bankType;
        public String bankName;
        public String cardType;
        public String cardTypeHanzi;
        public String cardTail;
        public String cardNo;
        public String imageId;
        public String topic;
        public String friendPayNickName;
        public int color;
        public boolean isCredit;
        public boolean highlighted;
        /** A card bound through the YDT channel: unbinding it asks for a confirmation first. */
        public boolean isYDTCard;
        /** The page an auto friend-pay (SPFA) card opens. */
        public String jumpUrl;
        /** The friend's uin of an SPFA card. */
        public String uin;
        /** The bind serial the unbind request names the card by. */
        public String bindSerial;
        public long monthLimit;
        public long month;
        public long limit;
        public long today;
        public long balance;
        public long singleQuotaReal;
        public long singleQuotaVirtual;
        public long dayQuotaReal;
        public long dayQuotaVirtual;
        public WebankInfo webankInfo;

        static BankCardInfo fromJson(JSONObject o) {
            BankCardInfo c = new BankCardInfo();
            c.bankType = o.optString("bankType");
            c.bankName = o.optString("bankName");
            c.cardType = o.optString("cardType", "DEBIT");
            c.cardTypeHanzi = o.optString("cardTypeHanzi");
            c.cardTail = o.optString("cardTail");
            c.cardNo = o.optString("cardNo");
            c.imageId = o.optString("imageId");
            c.topic = o.optString("topic");
            c.friendPayNickName = o.optString("friendPayNickName");
            c.color = o.optInt("color");
            c.isCredit = "CREDIT".equals(c.cardType);
            c.highlighted = o.optBoolean("highlighted");
            c.isYDTCard = o.optBoolean("isYDTCard");
            c.jumpUrl = o.optString("jumpUrl");
            c.uin = o.optString("uin");
            c.bindSerial = o.optString("bindSerial");
            c.monthLimit = o.optLong("monthLimit");
            c.month = o.optLong("month");
            c.limit = o.optLong("limit");
            c.today = o.optLong("today");
            c.balance = o.optLong("balance");
            c.singleQuotaReal = o.optLong("singleQuotaReal");
            c.singleQuotaVirtual = o.optLong("singleQuotaVirtual");
            c.dayQuotaReal = o.optLong("dayQuotaReal");
            c.dayQuotaVirtual = o.optLong("dayQuotaVirtual");
            c.webankInfo = WebankInfo.fromJson(o.optJSONObject("webankInfo"));
            return c;
        }
    }

    /** Balance in fen as text ("12345" is 123.45). */
    public String balance;
    public String tenPayBalance;
    /** 0 not a Tenpay user, 1 user, 2 frozen, 3 pending. */
    public int userType;
    public boolean pswManager;
    public boolean passwordEnter;
    public boolean balanceVisible = true;
    public boolean charged;
    public boolean showGuide;
    public List<BankCardInfo> bankCards = new ArrayList<BankCardInfo>();
    public List bindBankcardList = new ArrayList();
    public String beltName;
    public String beltUrl;
    public String altBeltName;
    public String altBeltUrl;
    public String tipsText;
    public String tipsUrl;
    public int bindAdFlag;
    public String bindAdTitle;
    public String bindAdUrl;

    public static TenPayInfo fromJson(JSONObject o) {
        if (o == null) {
            return null;
        }
        TenPayInfo t = new TenPayInfo();
        t.balance = o.optString("balance", "0");
        t.tenPayBalance = o.optString("tenPayBalance", t.balance);
        t.userType = o.optInt("userType");
        t.pswManager = o.optBoolean("pswManager");
        t.passwordEnter = o.optBoolean("passwordEnter");
        t.balanceVisible = o.optBoolean("balanceVisible", true);
        t.charged = o.optBoolean("charged");
        t.showGuide = o.optBoolean("showGuide");
        JSONArray cards = o.optJSONArray("bankCards");
        if (cards != null) {
            for (int i = 0; i < cards.length(); i++) {
                JSONObject c = cards.optJSONObject(i);
                if (c != null) {
                    t.bankCards.add(BankCardInfo.fromJson(c));
                }
            }
        }
        t.bindBankcardList = t.bankCards;
        t.beltName = o.optString("beltName");
        t.beltUrl = o.optString("beltUrl");
        t.altBeltName = o.optString("altBeltName");
        t.altBeltUrl = o.optString("altBeltUrl");
        t.tipsText = o.optString("tipsText");
        t.tipsUrl = o.optString("tipsUrl");
        t.bindAdFlag = o.optInt("bindAdFlag");
        t.bindAdTitle = o.optString("bindAdTitle");
        t.bindAdUrl = o.optString("bindAdUrl");
        return t;
    }

    public static TenPayInfo parse(JSONObject o) {
        return fromJson(o);
    }

    public static TenPayInfo parseTenPayFromJSON(JSONObject o) {
        return fromJson(o);
    }

    public boolean isValid() {
        return balance != null;
    }

    public boolean isTenpayUser() {
        return userType != 0;
    }

    public boolean isTenpayFreezed() {
        return userType == 2;
    }

    public boolean isPending() {
        return userType == 3;
    }

    public boolean hasBalance() {
        try {
            return Long.parseLong(String.valueOf(balance)) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public boolean isBalanceVisible() {
        return balanceVisible;
    }

    public boolean hasTips() {
        return tipsText != null && tipsText.length() > 0;
    }

    public boolean isPswManager() {
        return pswManager;
    }

    public boolean isPasswordManager() {
        return pswManager;
    }

    public boolean isPasswordEnter() {
        return passwordEnter;
    }

    public boolean isCharged() {
        return charged;
    }

    public boolean shouldShowGuide() {
        return showGuide && !isTenpayUser();
    }

    /** Fills what the answer left out before the info is shown. */
    public void prepare() {
        if (tenPayBalance == null) {
            tenPayBalance = balance;
        }
        if (bindBankcardList == null) {
            bindBankcardList = bankCards;
        }
    }

    public void postProcess() {
        prepare();
    }
}
