/*
 * Static store of red touch entries, looked up by path. Searches run from the end of the list, so
 * the entry added last wins when paths repeat. Removal deletes only that entry and then sends a
 * type 2 TickReq for the path through DorraRioUtils.sendToMQQ.
 */
package unnamed;

import android.text.TextUtils;

import cooperation.qwallet.plugin.ipc.QWalletRedTouchInfo;
import cooperation.qwallet.plugin.ipc.TickReq;

import java.util.List;

public class RedTouchManager {
    private static List<QWalletRedTouchInfo> redTouchInfos;

    public static void setRedTouchInfos(List<QWalletRedTouchInfo> list)
    {
        // The list reference is kept, so removals change the caller's own list.
        redTouchInfos = list;
    }

    public static QWalletRedTouchInfo findRedTouchInfo(String path)
    {
        if (redTouchInfos != null && !TextUtils.isEmpty(path))
        {
            for (int i = redTouchInfos.size() - 1; i >= 0; i--)
            {
                QWalletRedTouchInfo info = redTouchInfos.get(i);
                if (info != null && info.path != null)
                {
                    if (info.path.equals(path))
                    {
                        return info;
                    }
                }
            }

        }
        return null;
    }

    // Removes the local entry and always reports the tick for the path
    public static boolean removeRedTouchInfo(String path)
    {
        // Returns true only when a local entry was removed.
        boolean result = false;
        // An empty or null path sends no tick and returns false.
        if (!TextUtils.isEmpty(path))
        {
            if (redTouchInfos != null)
            {
                for (int i = redTouchInfos.size() - 1; i >= 0; i--)
                {
                    QWalletRedTouchInfo info = redTouchInfos.get(i);
                    if (info != null && info.path != null)
                    {
                        if (info.path.equals(path))
                        {
                            redTouchInfos.remove(i);
                            result = true;
                            // break stops after the last match, so earlier entries with the same
                            // path remain.
                            break;
                        }
                    }
                }

            }
            TickReq tick = new TickReq();
            tick.tickType = 2;
            tick.redpointPath = path;
            com.dorrario.utils.DorraRioUtils.sendToMQQ(tick);
        }
        return result;
    }
}
