package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qphone.base.util.QLog;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The wallet's config values (name -> value as the config service sent them) and its event log.
 */
public class WalletConfigManager {

    private static final String PREF_NAME = "qwallet_config";

    private static WalletConfigManager instance;

    private final ConcurrentHashMap<String, String> configs = new ConcurrentHashMap<String, String>();

    public static synchronized WalletConfigManager getInstance() {
        if (instance == null) {
            instance = new WalletConfigManager();
        }
        return instance;
    }

    public void logEvent(String eventId) {
        QLog.i("WalletConfigManager", 1, "event " + eventId);
    }

    public void logEvents(Context context, String eventId, List<String> params) {
        QLog.i("WalletConfigManager", 1, "event " + eventId + " " + params);
    }

    /** The value kept under configName, else the one saved in the preferences, else defaultValue. */
    public String fetchConfig(Context context, String configName, String defaultValue) {
        String value = configs.get(configName);
        if (value == null && context != null) {
            value = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(configName, null);
            if (value != null) {
                configs.put(configName, value);
            }
        }
        return value != null ? value : defaultValue;
    }

    public void saveConfig(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            configs.remove(key);
        } else {
            configs.put(key, value);
        }
    }

    /** A config is on when its value is "1" or "true". */
    public boolean isConfigEnabled(String key) {
        String value = getConfig(key);
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /** Keeps value under key and writes it to prefs under prefKey. */
    public void syncPreference(String key, String value, SharedPreferences prefs, String prefKey) {
        saveConfig(key, value);
        if (prefs != null) {
            prefs.edit().putString(prefKey, value).apply();
        }
    }

    public String getConfig(String key) {
        return key == null ? null : configs.get(key);
    }

    public void clear() {
        configs.clear();
    }
}
