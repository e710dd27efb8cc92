/*
 * One row of the receive list, holding preformatted display strings. Equality and hash depend only
 * on uin, so two rows for the same uin are duplicates in sets and list lookups.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.util.Utils;

public final class HbListItem {
	public String amount;
	public boolean isLucky;
	public boolean isSelf;
	public String name;
	public String time;
	public String uin;

	public HbListItem(String uin, boolean isself, boolean isLucky, String name, String time, String amount) {
		this.uin = "";
		this.isSelf = false;
		this.isLucky = false;
		this.name = "";
		this.time = "";
		this.amount = "";

		this.uin = uin;
		this.isSelf = isself;
		this.isLucky = isLucky;
		this.name = name;
		this.time = time;
		this.amount = amount;
		// An empty name is replaced by the uin.
		if (Utils.isEmpty(this.name)) {
			this.name = uin;
		}
	}

	public final boolean equals(Object comparedObject) {
		// An item whose uin is null equals nothing, not even itself.
		if ((comparedObject instanceof HbListItem) && uin != null) {
			return uin.equals(((HbListItem) comparedObject).uin);
		}
		return false;
	}

	public final int hashCode() {
		return uin == null ? 0 : uin.hashCode();
	}
}
