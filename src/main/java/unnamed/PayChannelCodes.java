/*
 * Maps payment channel names to integer ids and back through two matching tables, so converting a
 * listed name to its id and back returns the same name.
 */
package unnamed;

import android.text.TextUtils;

public final class PayChannelCodes {

	public static boolean enabled = false;

	/**
	 * Matching is exact and case-sensitive; null, empty or unlisted names give -1, so "wechat"
	 * gives 8 and "WeChat" gives -1.
	 */
	public static int toChannelId(String channelName) {
		int channelId = -1;
		// Every else-if below belongs to this emptiness check, so this one check alone guards
		// against null.
		if (!TextUtils.isEmpty(channelName))
			if (channelName.equals("qdqb"))
				channelId = 0;
			else if (channelName.equals("qbqd"))
				channelId = 11;
			else if (channelName.equals("cft"))
				channelId = 1;
			else if (channelName.equals("bank"))
				channelId = 2;
			else if (channelName.equals("kj"))
				channelId = 3;
			else if (channelName.equals("qqcard"))
				channelId = 4;
			else if (channelName.equals("zalberia"))
				channelId = 6;
			else if (channelName.equals("mcard"))
				channelId = 5;
			else if (channelName.equals("yb"))
				channelId = 7;
			else if (channelName.equals("wechat"))
				channelId = 8;
			else if (channelName.equals("gold_coupons"))
				channelId = 9;
			else if (channelName.equals("bindbank"))
				channelId = 10;
            else if (channelName.equals("qpay"))
                channelId = 14;
            else if (channelName.equals("qqwallet"))
                channelId = 16;
		return channelId;
	}

	/**
	 * Ids with no name, such as -1, 12, 13 or 15, give the empty string.
	 */
	public static String toChannelName(int channelId) {
		String paychannel = "";
		switch (channelId) {
		case 0:
			paychannel = "qdqb";
			break;
		case 1:
			paychannel = "cft";
			break;
		case 2:
			paychannel = "bank";
			break;
		case 3:
			paychannel = "kj";
			break;
		case 4:
			paychannel = "qqcard";
			break;
		case 5:
			paychannel = "mcard";
			break;
		case 6:
			paychannel = "zalberia";
			break;
		case 7:
			paychannel = "yb";
			break;
		case 8:
			paychannel = "wechat";
			break;
		case 9:
			paychannel = "gold_coupons";
			break;
		case 10:
			paychannel = "bindbank";
			break;
		case 11:
			paychannel = "qbqd";
			break;
        case 14:
            paychannel = "qpay";
            break;
        case 16:
            paychannel = "qqwallet";
            break;
		default:
			paychannel = "";
		}
		return paychannel;
	}

}
