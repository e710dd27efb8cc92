package unnamed;

import android.content.Context;

import com.tencent.qphone.base.util.QLog;

import java.util.HashMap;

/**
 * The wallet's event statistics: one event of an account (tag, success, duration, size, extra
 * values), written to the log that the host collects.
 */
public class StatReporter {
    private static StatReporter instance;

    public static synchronized StatReporter getInstance(Context context) {
        if (instance == null) {
            instance = new StatReporter();
        }
        return instance;
    }

    public void report(String account, String tag, boolean success, long duration, long size, HashMap<String, String> values, String extra) {
        QLog.i("StatReporter", 1, account + "|" + tag + "|" + success + "|" + duration + "|" + size + "|" + values + "|" + extra);
    }
}
