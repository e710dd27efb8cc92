package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.common.app.BaseApplicationImpl;

import java.util.Map;

/**
 * Brings the wallet config that the host saved (preferences "qwallet_config") into
 * WalletConfigManager, where the wallet's screens read it.
 */
public class WalletConfigSync {

    public static void sync() {
        Context context = BaseApplicationImpl.getContext();
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("qwallet_config", Context.MODE_PRIVATE);
        WalletConfigManager manager = WalletConfigManager.getInstance();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() != null) {
                manager.saveConfig(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }

    /** Forgets the synced values; the next sync reads them again. */
    public static void release() {
        WalletConfigManager.getInstance().clear();
    }
}
