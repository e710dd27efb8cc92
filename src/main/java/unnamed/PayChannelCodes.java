package unnamed;

import android.text.TextUtils;

public final class PayChannelCodes {

	public static boolean enabled = false;

	/**
	 * Returns -1 for null, empty or unknown names. Ids 12, 13 and 15 are unused. Keep this and
	 * toChannelName exact inverses, so "qpay" maps to 14 and back.
	 */
	public static int toChannelId(String paramString) {
		int i = -1;
		if (!TextUtils.isEmpty(paramString))
			if (paramString.equals("qdqb"))
				i = 0;
			else if (paramString.equals("qbqd"))
				i = 11;
			else if (paramString.equals("cft"))
				i = 1;
			else if (paramString.equals("bank"))
				i = 2;
			else if (paramString.equals("kj"))
				i = 3;
			else if (paramString.equals("qqcard"))
				i = 4;
			else if (paramString.equals("zalberia"))
				i = 6;
			else if (paramString.equals("mcard"))
				i = 5;
			else if (paramString.equals("yb"))
				i = 7;
			else if (paramString.equals("wechat"))
				i = 8;
			else if (paramString.equals("gold_coupons"))
				i = 9;
			else if (paramString.equals("bindbank"))
				i = 10;
            else if (paramString.equals("qpay"))
                i = 14;
            else if (paramString.equals("qqwallet"))
                i = 16;
		return i;
	}

	/**
	 * Unknown ids, including -1, give an empty string rather than null.
	 */
	public static String toChannelName(int paramInt) {
		String paychannel = "";
		switch (paramInt) {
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
