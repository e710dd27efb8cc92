package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Holds the coupons parsed from server JSON, the allowed channel list and the selected coupon's
 * code. The selected coupon is looked up by codeId on each call.
 */
public class CouponManager {
    private static CouponManager instance = null;
    public String allowChannels;
    public ArrayList<CouponInfo> coupons;
    public String selectedCouponCode;

    private CouponManager() {
    }

    public static CouponManager getInstance() {
        if (instance == null) {
            synchronized (CouponManager.class) {
                if (instance == null) {
                    // The list and allowChannels are set before instance is returned, so callers
                    // never see a null list.
                    instance = new CouponManager();
                    instance.coupons = new ArrayList<>();
                    instance.allowChannels = "";
                }
            }
        }
        return instance;
    }

    private String parseCodeId(String extInfo) {
        // Returns the text after "=" in the first code_id pair. For example, "a=1&code_id=77"
        // gives "77". A pair such as "code_id=a=b" splits into three parts and is skipped.
        for (String string : extInfo.split("&")) {
            if (string.startsWith("code_id")) {
                String[] codeId = string.split("=");
                if (codeId.length == 2) {
                    return codeId[1];
                }
            }
        }
        return null;
    }

    private CouponInfo parseCoupon(JSONObject json) {
        try {
            CouponInfo coupon = new CouponInfo();
            if (json.has("amt")) {
                coupon.amount = json.getInt("amt");
            }
            if (json.has("least_price")) {
                coupon.leastPrice = json.getInt("least_price");
            }
            // Unused values are still read, so a malformed one rejects the coupon.
            if (json.has("begintime")) {
                json.getLong("begintime");
            }
            if (json.has("endtime")) {
                json.getLong("endtime");
            }
            if (json.has("count")) {
                coupon.count = json.getInt("count");
            }
            if (json.has("max_use_count")) {
                json.getInt("max_use_count");
            }
            if (json.has("tips")) {
                json.getString("tips");
            }
            if (json.has("coupons_name")) {
                json.getString("coupons_name");
            }
            if (json.has("coupons_rule")) {
                json.getString("coupons_rule");
            }
            if (json.has("present_time")) {
                json.getLong("present_time");
            }
            if (json.has("coupons_ext")) {
                coupon.extra = json.getString("coupons_ext");
            }
            if (json.has("pay_time")) {
                json.getString("pay_time");
            }
            if (json.has("status")) {
                coupon.status = json.getInt("status");
            }
            // When coupons_ext is absent, extra is null and this call throws. The catch below then
            // drops the coupon.
            coupon.codeId = parseCodeId(coupon.extra);
            return coupon;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void addAvailableCoupon(JSONObject oneCoupon) {
        CouponInfo coupon = parseCoupon(oneCoupon);
        // Coupons with a count of zero or less are skipped. The ones kept are forced to status 2,
        // which is the only status isSelectedCouponUsable accepts.
        if (coupon != null && coupon.count > 0) {
            coupon.status = 2;
            coupon.flag = 0;
            getInstance().coupons.add(coupon);
        }
    }

    public void addCoupon(JSONObject oneCoupon) {
        // The parsed status is kept as it is, unlike in addAvailableCoupon.
        CouponInfo coupon = parseCoupon(oneCoupon);
        if (coupon != null) {
            coupon.flag = 0;
            getInstance().coupons.add(coupon);
        }
    }

    public void parseChannelList(String params) {
        // Each pair is split on "=". If allow_channel_list appears more than once, the last one
        // wins.
        for (String channel : params.split("&")) {
            String[] temp = channel.split("=");
            if ("allow_channel_list".equals(temp[0])) {
                this.allowChannels = temp.length > 1 ? temp[1] : "";
            }
        }
    }

    /**
     * Statuses 3 to 7 each have their own text. Any other status, or having no selected coupon,
     * gives the generic abnormal-status text.
     */
    public String getCouponStatusMessage() {
        CouponInfo coupon = getSelectedCoupon();
        if (coupon != null) {
            if (coupon.status == 3) {
                return "您的抵扣券已经过期";
            }
            if (coupon.status == 4) {
                return "您的抵扣券被冻结";
            }
            if (coupon.status == 5) {
                return "您的抵扣券已被使用";
            }
            if (coupon.status == 6) {
                return "抵扣券状态异常";
            }
            if (coupon.status == 7) {
                return "抵扣券尚未生效，请核查抵扣券有效期";
            }
        }
        return "抵扣券状态异常";
    }

    public int getSelectedCouponStatus() {
        CouponInfo coupon = getSelectedCoupon();
        if (coupon != null) {
            return coupon.status;
        }
        return 0;
    }

    public int getSelectedCouponFlag() {
        CouponInfo coupon = getSelectedCoupon();
        if (coupon != null) {
            return coupon.flag;
        }
        return 0;
    }

    public void setSelectedCouponFlag(int flag) {
        CouponInfo coupon = getSelectedCoupon();
        if (coupon != null) {
            coupon.flag = flag;
        }
    }

    public int getSelectedLeastPrice() {
        CouponInfo coupon = getSelectedCoupon();
        if (coupon != null) {
            return coupon.leastPrice;
        }
        return 0;
    }

    public int getSelectedAmount() {
        CouponInfo coupon = getSelectedCoupon();
        if (coupon != null) {
            return coupon.amount;
        }
        return 0;
    }

    private boolean isWeChatMode() {
        int reportChannel = ReportParams.getInstance().getAmount();
        return reportChannel == 4 || reportChannel == 5;
    }

    public boolean isWeChatCouponAvailable() {
        return isWeChatMode() && !TextUtils.isEmpty(selectedCouponCode);
    }

    public boolean isSelectedCouponUsable() {
        CouponInfo coupon = getSelectedCoupon();
        return coupon != null && coupon.status == 2;
    }

    public boolean isCouponApplicable(int amount) {
        CouponInfo coupon = getSelectedCoupon();
        return coupon != null && coupon.leastPrice <= amount;
    }

    /**
     * Pay value 10 is mapped to 2 before the price lookup. Having no selected coupon counts as
     * eligible.
     */
    public boolean isCouponEligibleForAmount(int payValue) {
        if (payValue == 10) {
            payValue = 2;
        }
        int modifiedChannelCode = UiCommonMethod.getPrice2(payValue);
        CouponInfo coupon = getSelectedCoupon();
        if (coupon == null || coupon.leastPrice <= modifiedChannelCode) {
            return true;
        }
        return false;
    }

    public boolean isCouponEligibleForChannelCode(String channelName) {
        int channelCode = toChannelCode(channelName);
        return isCouponEligibleForAmount(channelCode);
    }

    private int toChannelCode(String channelName) {
        return PayChannelCodes.toChannelId(channelName);
    }

    private String toChannelName(int channelCode) {
        String channel = PayChannelCodes.toChannelName(channelCode);
        if (TextUtils.isEmpty(channel)) {
            return "unknow";
        }
        return channel;
    }

    public boolean isCouponEligibleForPayType(int payType) {
        String type = toChannelName(payType);
        return isCouponEligibleForChannel(type);
    }

    public boolean isCouponEligibleForChannel(String channelName) {
        // "unknow" is the fallback from toChannelName, and it is always allowed.
        if (channelName.equals("unknow")) {
            return true;
        }
        // zalberia and mcard never accept coupons.
        if (channelName.equals("zalberia") || channelName.equals("mcard")) {
            return false;
        }
        if ("bindBank".equals(channelName)) {
            channelName = "bank";
        }
        // The check is a substring match. For example, with allowChannels "bank,wechat", the name
        // "bank" passes. An empty list rejects every channel.
        if (TextUtils.isEmpty(allowChannels) || TextUtils.isEmpty(channelName) || !allowChannels.contains(channelName)) {
            return false;
        }
        return true;
    }

    public String getSelectedCouponExtra() {
        CouponInfo coupon = getSelectedCoupon();
        if (coupon != null) {
            return coupon.extra;
        }
        return null;
    }

    private CouponInfo getSelectedCoupon() {
        return findCouponByCode(selectedCouponCode);
    }

    /**
     * Returns the first coupon whose codeId equals the code. A null code never matches.
     */
    private CouponInfo findCouponByCode(String couponCode) {
        Iterator<CouponInfo> iterator = getInstance().coupons.iterator();
        while (iterator.hasNext()) {
            CouponInfo coupon = iterator.next();
            if (coupon != null && coupon.codeId != null && coupon.codeId.equals(couponCode)) {
                return coupon;
            }
        }
        return null;
    }

    public void clearCoupons() {
        getInstance().coupons.clear();
        this.allowChannels = "";
    }

    /**
     * Unlike clearCoupons, this also clears the selection.
     */
    public void reset() {
        selectedCouponCode = "";
        getInstance().coupons.clear();
        this.allowChannels = "";
    }
}
