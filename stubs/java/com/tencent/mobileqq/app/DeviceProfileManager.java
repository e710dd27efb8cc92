// Stand-in for the host's com.tencent.mobileqq.app.DeviceProfileManager: the device settings the
// host's server pushes (DPC), one for the process (a()); a(name, default) reads a setting, a(name)
// whether the account is on a named white list. The stand-in has none pushed.
package com.tencent.mobileqq.app;

import java.util.HashMap;
import java.util.Map;

public class DeviceProfileManager {
    public enum DpcNames {
        SV658Cfg
    }

    public static class AccountDpcManager {
        public enum DpcAccountNames {
            picpredownload_whitelist
        }
    }

    private static DeviceProfileManager instance;
    private final Map<String, String> settings = new HashMap<String, String>();

    public static synchronized DeviceProfileManager a() {
        if (instance == null) {
            instance = new DeviceProfileManager();
        }
        return instance;
    }

    public String a(String name, String defaultValue) {
        String value = settings.get(name);
        return value != null ? value : defaultValue;
    }

    public boolean a(String name) {
        return "1".equals(settings.get(name));
    }
}
