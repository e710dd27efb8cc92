// Stand-in for the host's cooperation.qwallet.plugin.TenCookie: Tenpay cookies of the account (tag
// cookies written per host, set on outgoing connections) and the message number of a token.
package cooperation.qwallet.plugin;

import android.content.Context;

import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TenCookie {
    private static final TenCookie INSTANCE = new TenCookie();
    private final Map<String, String> cookies = new LinkedHashMap<String, String>();

    public static TenCookie getInstance() {
        return INSTANCE;
    }

    /** Keeps "name=value" items as the tag's cookies. */
    public synchronized void writeTagCookie(Context context, String tag, List items) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (Object o : items) {
                if (sb.length() > 0) {
                    sb.append("; ");
                }
                sb.append(o);
            }
        }
        cookies.put(tag, sb.toString());
    }

    public synchronized void setCookie(Context context, HttpURLConnection connection) {
        StringBuilder sb = new StringBuilder();
        for (String v : cookies.values()) {
            if (v.length() == 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(v);
        }
        if (sb.length() > 0) {
            connection.setRequestProperty("Cookie", sb.toString());
        }
    }

    /** A message number for the token: its hash and the time, unique per call. */
    public String getMsgNo(String token) {
        return Integer.toHexString(String.valueOf(token).hashCode()) + System.currentTimeMillis();
    }
}
