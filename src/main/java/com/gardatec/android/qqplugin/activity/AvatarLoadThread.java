/*
 * Loads avatar bitmaps for the detail screen off the UI thread and reports them to
 * HbDetailActivity through postMessage. The uins and avatarPaths lists run in parallel, so a uin's
 * path sits at the same index. The sender's bitmap is decoded into the shared DialogFactory and
 * announced as message 16 right away. Receiver bitmaps are gathered as HbItemUpdate entries keyed
 * by list position and posted together as message 15 at the end.
 */
package com.gardatec.android.qqplugin.activity;

import android.graphics.Bitmap;

import com.gardatec.android.qqplugin.util.QQFaceFileUtil;

import java.util.ArrayList;
import java.util.List;

final class AvatarLoadThread extends Thread {
    private ArrayList avatarPaths;
    private HbDetailActivity activity;
    private ArrayList uins;

    public AvatarLoadThread(HbDetailActivity activity, ArrayList uins, ArrayList avatarPaths) {
        super();
        this.activity = activity;
        this.avatarPaths = avatarPaths;
        this.uins = uins;
    }

    @Override
    public final void run() {
        try {
            super.run();
            List updateItems = new ArrayList();
            DialogFactory builder = this.activity.detail;
            ArrayList uinList = this.uins;
            int count = this.uins.size();

            for (int index = 0; index < count; ++index) {
                String uin = (String) uinList.get(index);
                // The null check on builder.bitmap means the sender's avatar is decoded once only,
                // even if the sender's uin appears more than once.
                if (builder.sendInfo.isSender(uin) && builder.bitmap == null) {
                    builder.sendItem.avatarPath = (String) this.avatarPaths.get(this.uins.indexOf(uin));
                    builder.bitmap = QQFaceFileUtil.getFaceBitmap(builder.sendItem.avatarPath, 120);
                    if (builder.bitmap != null) {
                        this.activity.postMessage(16, (Object) null);
                    }
                }

                this.addAvatarItem(uin, updateItems, builder.receiverItems);
            }

            if (updateItems.size() > 0) {
                this.activity.postMessage(15, updateItems);
            }
            return;
        } catch (Exception e) {
        }
    }

    /**
     * Finds the first receiver item whose uin matches and decodes its avatar at size 120. It
     * queues an update carrying that item's index j, then stops after this first match whether or
     * not decoding worked.
     */
    private void addAvatarItem(String uin, List updateItems, List taskItems) {
        for (int j = 0; j < taskItems.size(); ++j) {
            if (uin.equals(((HbDetailItem) taskItems.get(j)).uin)) {
                int index = this.uins.indexOf(uin);
                if (index >= 0) {
                    Bitmap bitmap = QQFaceFileUtil.getFaceBitmap((String) this.avatarPaths.get(index), 120);
                    if (bitmap != null) {
                        HbItemUpdate item = new HbItemUpdate(j, null, bitmap);
                        if (!updateItems.contains(item)) {
                            updateItems.add(item);
                            return;
                        }
                    }

                    return;
                }
            }
        }
    }
}
