/*
 * Keeps one static list of QWalletRedTouchInfo entries for the process. Lookups and removals match
 * on path and scan from the end, so the latest matching entry wins. Removing an entry also sends
 * the host a TickReq for that path.
 */
package com.dorrario.data;

import android.text.TextUtils;

import com.dorrario.utils.DorraRioUtils;

import cooperation.qwallet.plugin.ipc.QWalletRedTouchInfo;
import cooperation.qwallet.plugin.ipc.TickReq;

import java.util.List;

public class DataManager {
	private static List cachedTouchInfos;
	
	public static void setTouchInfos(List infos) {
		cachedTouchInfos = infos;
	}
	
	public static QWalletRedTouchInfo findTouchInfo(String redpointPath) {
	    if((cachedTouchInfos != null) && (!TextUtils.isEmpty(redpointPath))) {
	      // Scanning backwards returns the last entry with the path when duplicates exist.
	      for (int i = cachedTouchInfos.size() - 1; i >= 0; i--) {
	        QWalletRedTouchInfo info = ((QWalletRedTouchInfo)cachedTouchInfos.get(i));
	        if ((info != null) && (info.path != null) && (info.path.equals(redpointPath))) {
	          return info;
	        }
	      }
	      return null;
	    }
	    return null;
	}
	
	public static void removeRedTouchInfo(String redpointPath) {
		if(!TextUtils.isEmpty(redpointPath)) {

			int i;
			if(cachedTouchInfos != null) {
				// Only the last matching entry is removed; earlier duplicates stay in the list.
				for(i = cachedTouchInfos.size() - 1; i >= 0; --i) {
					QWalletRedTouchInfo info = (QWalletRedTouchInfo)cachedTouchInfos.get(i);
					if(info != null && info.path != null && info.path.equals(redpointPath)) {
						cachedTouchInfos.remove(i);
						break;
					}
				}

			}

			// Sent for any non-empty path, whether or not the cache was set or an entry matched.
			TickReq req = new TickReq();
			req.tickType = 2;
			req.redpointPath = redpointPath;
			DorraRioUtils.sendToMQQ(req);
		}   

	}
}
