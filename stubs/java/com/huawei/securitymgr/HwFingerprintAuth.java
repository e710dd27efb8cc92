// Stand-in for the phone maker's fingerprint service (com.huawei.securitymgr.HwFingerprintAuth):
// a device with no fingerprint sensor. isSupported and getEnabled answer false, no finger is
// enrolled, and identification never starts; enrolment opens the system security settings.
package com.huawei.securitymgr;

import android.content.Context;
import android.content.Intent;

public class HwFingerprintAuth {
    public static final int AUTH_SUCCEEDED = 0;
    public static final int AUTH_ERROR_CANCELLED = 1;

    /**
     * Results of an identification (onResult, or onIdentify in the older form) and sensor status
     * changes (1 waiting, 2 finger on, 3 up). A listener implements the ones it uses.
     */
    public interface IdentifyListener {
        default void onResult(int result, int id, int userData, int param) {
        }

        default void onIdentify(int retCode, int fingerId, int identifyId) {
        }

        default void onStatus(int status, int arg1, int arg2) {
        }
    }

    private HwFingerprintAuth() {
    }

    public static boolean isSupported() {
        return false;
    }

    /** Whether a finger is enrolled on the device. */
    public static boolean getEnabled() {
        return false;
    }

    public static HwFingerprintAuth open(int type) {
        return new HwFingerprintAuth();
    }

    /** Ids of the enrolled fingers: none. */
    public int[] getIds() {
        return new int[0];
    }

    /** 0 when identification started; it never starts here. */
    public int startIdentify(IdentifyListener listener, int flags, int[] ids, int userData) {
        return -1;
    }

    public void release() {
    }

    public static void startRigesterFinger(Context context) {
        Intent intent = new Intent("android.settings.SECURITY_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
