package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Plug-in data (configs such as "qrcode") that the host hands to the plug-in, looked up by name.
 */
public class PluginDataProvider {

    private static final PluginDataProvider INSTANCE = new PluginDataProvider();

    private final Map<String, String> data = new HashMap<String, String>();

    public static PluginDataProvider getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String name, String value) {
        data.put(name, value);
    }

    /** Null when nothing is stored under the name. */
    public synchronized String query(String name) {
        return data.get(name);
    }
}
