/*
 * Holds the description of one payment channel as public string fields plus a Bundle of extra
 * values, with every string starting non-null so copy() can duplicate it. A channel's identity is
 * the pair channelId and subChannelId: equals compares those two, hashCode uses channelId alone,
 * and clone hands back the result of copy(), which builds an independent instance with fresh
 * strings and a new Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

public final class ChannelInfo implements Cloneable {
    public String channelId = "";

    public String subChannelId = "";

    public String channelName = "";

    public String channelLogo = "";

    public String channelBackground = "";

    public String channelInfo = "";

    /**
     * Defaults to "100". ChannelManager.parseChannels overwrites it with the decimal text of the
     * JSON "discount" integer, and updateTenpay2 copies it onto bound bank cards.
     */
    public String channelDiscount = "100";

    public String channelRemark = "";

    public String channelPromotion = "";

    public String channelSupplement = "";

    public String busSubChannelId = "";
    public String cardStatus = "";
    public String availableAmount = "";
    public String jumpUrl = "";

    /**
     * Extra per-channel values; copy() gives the copy its own Bundle built from this one rather
     * than sharing it.
     */
    public Bundle reserve = new Bundle();

    @Override
    protected Object clone() {
        return this.copy();
    }

    @Override
    public boolean equals(Object channel) {

        ChannelInfo other = (ChannelInfo) channel;

        // Null or empty ids on both this object and the argument are rewritten to "" before
        // comparing, so equals writes to both objects, and afterwards a null id and an empty id
        // compare equal.
        if (TextUtils.isEmpty(this.channelId))
            this.channelId = "";

        if (TextUtils.isEmpty(other.channelId))
            other.channelId = "";

        if (TextUtils.isEmpty(this.subChannelId))
            this.subChannelId = "";

        if (TextUtils.isEmpty(other.subChannelId))
            other.subChannelId = "";

        if (!this.channelId.equals(other.channelId))
            return false;

        if (!this.subChannelId.equals(other.subChannelId))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Only channelId is hashed. Null and "" both hash to 0, which matches equals treating them
        // alike, and channels that differ only in subChannelId share a hash.
        return channelId == null ? 0 : channelId.hashCode();
    }

    protected ChannelInfo copy() {
        ChannelInfo api = new ChannelInfo();

        // new String(null) throws NullPointerException, so every string field must be non-null
        // before copy() is called.
        api.channelId = new String(this.channelId);
        api.subChannelId = new String(this.subChannelId);
        api.channelName = new String(this.channelName);
        api.channelLogo = new String(this.channelLogo);
        api.channelBackground = new String(this.channelBackground);
        api.channelInfo = new String(this.channelInfo);
        api.channelDiscount = new String(this.channelDiscount);
        api.channelRemark = new String(this.channelRemark);
        api.channelPromotion = new String(this.channelPromotion);
        api.channelSupplement = new String(this.channelSupplement);
        api.busSubChannelId = new String(this.busSubChannelId);
        api.cardStatus = new String(this.cardStatus);
        api.availableAmount = new String(this.availableAmount);
        api.jumpUrl = new String(this.jumpUrl);
        api.reserve = new Bundle(this.reserve);
        return api;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        // Writes each field in declaration order as a "label =value" pair separated by ", ",
        // ending with the Bundle's own text.
        sb.append("channelId =").append(channelId).append(", ").append("subChannelId =").append(subChannelId)
                .append(", ").append("channelName =").append(channelName).append(", ").append("channelLogo =")
                .append(channelLogo).append(", ").append("channelBackgroud =").append(channelBackground).append(", ")
                .append("channelInfo =").append(channelInfo).append(", ").append("channelDiscount =")
                .append(channelDiscount).append(", ").append("channelRemark =").append(channelRemark).append(", ")
                .append("channelPromotion =").append(channelPromotion).append(", ").append("channelSupplement =")
                .append(channelSupplement).append(", ").append("busubChannelId =").append(busSubChannelId).append(", ")
                .append("cardStatus =").append(cardStatus).append(", ").append("availableAmount =")
                .append(availableAmount).append(", ").append("jumpUrl =").append(jumpUrl).append(", ")
                .append("reserve =").append(reserve.toString());
        return sb.toString();
    }
}
