/*
 * Value holder for one list row: id, uin, display name and avatar bitmap. Equality and hash rest
 * on itemId alone, so two items with the same itemId match in collections whatever their other
 * fields.
 */
package com.gardatec.sdk.activity;

import android.graphics.Bitmap;

import com.gardatec.sdk.util.SdkLog;

public final class HbListItem {
    public int itemId;
    public Bitmap bitmap;
    public String uin;
    public String name;

    public HbListItem(HbDetailActivity activity, final int itemId, final String uin, final Bitmap bitmap, final String name) {
        this.itemId = itemId;
        this.bitmap = bitmap;
        this.uin = uin;
        this.name = name;
    }

    @Override
    protected void finalize() throws Throwable {
        // Logs when the garbage collector finalizes an item.
        SdkLog.logInfo("UpdateItem" + itemId + "被回收了！");
        super.finalize();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof HbListItem) {
            return itemId == ((HbListItem) o).itemId;
        }

        return false;
    }

    @Override
    public int hashCode() {
        return itemId;
    }
}
