/*
 * Finishes one icon download for an ItemHolder. A result is shown only while the activity lives,
 * the holder still has its views, and the image view's tag still equals the requested url. After
 * it is shown, a red point starts polling, and a type 1 belt in a new period passes its icon view
 * to the controller. A red point that fails to load may retry with a different icon saved in
 * WalletHostUtils; every other unused result is recycled.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.qphone.base.util.QLog;

class ImageDownloadCallback extends ItemCallback {

    ImageDownloadCallback(DorrarioMainPageController controller, ItemHolder item, String url, boolean refresh)
    {
        this.controller = controller;
        this.item = item;
        this.url = url;
        newPeriod = refresh;
    }

    public void onItem(MainPageItem download)
    {
        // Cleared first, so the flag is false on every exit, including a null download.
        item.isDownloading = Boolean.valueOf(false);
        if (download != null)
        {
            if (QLog.isColorLevel())
            {
                QLog.i("DorrarioMainPageController", 2, (new StringBuilder()).append("onImageDownloaded url:").append(download.name).toString());
            }
            if (controller.isActivityGone() || item.container == null || item.imageView == null)
            {
                if (QLog.isColorLevel())
                {
                    QLog.i("DorrarioMainPageController", 2, "onImageDownloaded 1");
                }
                download.recycle();
            } else
            {
                // The icon is saved before the url check below, so it is recorded even when the
                // view now expects another url.
                if (item.isRedPoint && download.loaded)
                {
                    WalletHostUtils.saveRedPointIcon(item.index, item.redPointIcon);
                }
                // Only apply the bitmap if the view still expects this url
                if (download.loaded && download.icon != null && ((String)item.imageView.getTag()).compareTo(url) == 0)
                {
                    if (QLog.isColorLevel())
                    {
                        QLog.i("DorrarioMainPageController", 2, "onImageDownloaded 2");
                    }
                    item.imageView.setImageBitmap(download.icon);
                    if (item.isRedPoint)
                    {
                        controller.tryStartPolling();
                    } else
                    if (item.isBelt && item.icon != null)
                    {
                        if (item.type == 1 && newPeriod)
                        {
                            DorrarioMainPageController.access$300(controller, item.icon);
                        }
                    }
                } else
                {
                    // A failed red point download retries with a newer icon if one is known
                    if (item.isRedPoint && !download.loaded)
                    {
                        String redLoad = WalletHostUtils.getRedPointIcon(item.index);
                        if (QLog.isColorLevel())
                        {
                            QLog.i("DorrarioMainPageController", 2, "onImageDownloaded 6");
                        }
                        // Retry happens only with a saved icon that differs from the current one,
                        // so the same url is not requested twice in a row from here; the return
                        // skips the recycle below.
                        if (!TextUtils.isEmpty(redLoad) && !redLoad.equals(item.redPointIcon))
                        {
                            if (QLog.isColorLevel())
                            {
                                QLog.i("DorrarioMainPageController", 2, (new StringBuilder()).append("onImageDownloaded redLoad:").append(redLoad).toString());
                            }
                            item.redPointIcon = redLoad;
                            // The tag moves to the new icon so the view expects that url from now
                            // on.
                            item.imageView.setTag(item.redPointIcon);
                            controller.loadRecommendImage(item, newPeriod);
                            return;
                        }
                    }
                    download.recycle();
                    if (QLog.isColorLevel())
                    {
                        QLog.i("DorrarioMainPageController", 2, "onImageDownloaded 3");
                        return;
                    }
                }
            }
        }
    }

    final ItemHolder item;
    final boolean newPeriod;
    final DorrarioMainPageController controller;
    final String url;
}
