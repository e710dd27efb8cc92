/*
 * Static skin entry points that do no work as written: path and info lookups return null,
 * isSkinEnabled and isSkinValid return false, and request and setter calls return at once without
 * touching the callback. The mode constants are the bit values 1, 2 and 4 beside a default of 0.
 */
package unnamed;

import org.json.JSONObject;

public class SkinProxy {
	public static final String PROXY_NAME = "SkinProxy";

	public static final int MODE_DEFAULT = 0;
	public static final int MODE_LOCAL   = 1;
	public static final int MODE_REMOTE  = 2;
	public static final int MODE_FORCE   = 4;

	public static String getSkinPath(int mode, String userUIN, String zipUrl) {
		return null;
	}

	public static void requestSkinByName(String skinName, SkinCallback callback) {}
	public static void requestSkin(int type, int id, int version, int mode, SkinCallback callback) {}

	public static void setSkinEnabled(boolean enabled) {}
	public static boolean isSkinEnabled() {
		return false;
	}

	public static JSONObject getSkinInfo(int type, int id) {
		return null;
	}
	public static boolean isSkinValid(String skinName) {
		return false;
	}
	public static String getSkinPathByName(String skinName) {
		return null;
	}
}
