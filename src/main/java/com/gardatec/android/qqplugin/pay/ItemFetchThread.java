/*
 * Background thread that looks up nicknames for a list of uins using the host's uin, skey and
 * source. It builds an UpdateItem for each uin through the host and dispatches the non-null items
 * with code 3. The owner supplies only the log tag.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.NickQuery;

import java.util.ArrayList;
import java.util.List;

//批量查询并生成UpdateItem的线程
final class ItemFetchThread extends Thread {
	public ItemFetchThread(HbDetailActivity label,HbDetailActivity activity, ArrayList arrayList) {
		owner = label;
		this.host = activity;
		this.keys = arrayList;
	}

	public final void run() {
		try {
			List nicks = NickQuery.queryNicks(host, keys, host.selfUin,
					host.getSkey(), host.getSource());
			// Nicknames are paired with keys by index, so results are used only when both lists
			// have the same size. Otherwise nothing is dispatched, and any exception is printed
			// and swallowed.
			if (nicks != null && nicks.size() == keys.size()) {
				List uItems = new ArrayList();
				for (int i = 0; i < keys.size(); i++) {
					String uin = (String) keys.get(i);
					String nick = (String) nicks.get(i);
					UpdateItem item = host.createItem(uin, nick);
					if (item != null) {
						uItems.add(item);
					}
				}
				DebugLog.info(owner.logTag, "uItems发送前size：" + uItems.size());
				if (uItems.size() > 0) {
					host.dispatchItems(3,
							uItems);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private HbDetailActivity owner;
	private HbDetailActivity host = null;
	private ArrayList keys = null;
}
