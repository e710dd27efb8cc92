/*
 * Holds an item's id, text and bitmap for an HbDetailActivity. Identity is the id alone, so two
 * items with the same id are equal and hash alike, whatever their text or bitmap.
 */
package com.gardatec.android.qqplugin.pay;

import android.graphics.Bitmap;

import com.gardatec.android.qqplugin.util.DebugLog;

public final class UpdateItem {
	public Bitmap bitmap;
	public int itemId;
	public String text;

	public UpdateItem(HbDetailActivity activity, int id, String txt, Bitmap icon) {
		owner = activity;
		itemId = id;
		bitmap = icon;
		text = txt;
	}

	@Override
	protected final void finalize() throws Throwable {
		DebugLog.info(owner.logTag, "UpdateItem" + itemId + "被回收了！");
		super.finalize();
	}

	public boolean equals(Object o) {
		if (!(o instanceof UpdateItem)) {
			return false;
		}

		return itemId == ((UpdateItem) o).itemId;
	}

	public int hashCode() {
		return itemId;
	}

	private HbDetailActivity owner;
}
