/*
 * Background thread that turns broadcast pairs of uins and nicknames into UpdateItems through the
 * owner activity, then dispatches any results with code 4 through the owner's item handler.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

//处理广播接收到的uin的线程
final class UinBroadcastThread extends Thread {
	private HbDetailActivity owner;

	public UinBroadcastThread(HbDetailActivity label, ArrayList arrayList,
			ArrayList arrayList2) {
		owner = label;
		this.values= arrayList2;
		this.uins = arrayList;
	}
	private ArrayList uins = null;
	private ArrayList values =null;
	public final void run() {
		try {
			List uItems = new ArrayList();
			DebugLog.info("CFTN", "广播接收到的uin：" + uins.toString());
			// The two lists are paired by index, so values must be at least as long as uins. A
			// shorter values list throws; the exception is caught below and the whole batch is
			// dropped.
			for (int i = 0; i < uins.size(); i++) {
				String uin = (String) uins.get(i);
				String nick = (String) values.get(i);
				owner.addUpdateItem(uin, nick, uItems);
			}
			DebugLog.info(owner.logTag, "uItems发送前size：" + uItems.size());
			if (uItems.size() > 0) {
				owner.itemHandler.dispatch(4,
						uItems);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
