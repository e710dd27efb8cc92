/*
 * Drives a carousel of banners: a list of Banner records is filtered into BannerItems, each item's
 * static image or frame sequence is loaded off the main thread, and finished items are inserted
 * into a BannerView in list order. Loading callbacks and tasks report back through the static
 * accessors, which post what-1 messages to a main-looper Handler. handleMessage then adds views,
 * starts frame animations (what 2) and runs a once-a-second count-down tick (what 3). addedCount
 * and errorCount track one showBanners pass and drive the listener's first-available and invisible
 * events. Call updateBanners before showBanners, and call release when done.
 */
package com.dorrario.data;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrario.activity.QvipPayPersonalInfoActivity;
import com.dorrario.activity.QvipPayWalletActivity;
import com.dorrario.protocol.Wallet.Public.Banner;
import com.dorrario.utils.DorraRioUtils;
import com.dorrario.view.BannerView;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.widget.AnimationView;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BannerChecker;
import unnamed.BannerFramesCallback;
import unnamed.BannerImageCallback;
import unnamed.BannerItem;
import unnamed.BannerPreloadTask;

public class BannerManager implements Handler.Callback, View.OnClickListener {
    private BannerManager$OnBannerAvailableListener listener;
    /**
     * Items processed so far in index order, failed ones included; this equals the index of the
     * next item allowed into the view.
     */
    private int addedCount;
    /**
     * Items that reached their turn without loading; when this equals the item count, the listener
     * is told the banner area is hidden.
     */
    private int errorCount;
    private ExecutorService executor;
    private BannerChecker bannerChecker;
    private Context context;
    private BannerView bannerView;
    private Handler handler;
    private ImageManager imageManager;
    /**
     * Displayable items built from valid banners, in list order.
     */
    private List bannerItems;
    /**
     * Every non-null banner last accepted, valid or not; bannerChecker compares each new list
     * against this baseline.
     */
    private List banners;
    /**
     * Width in pixels given to every banner image; stays 0 when constructed without a context.
     */
    private int screenWidth;
    /**
     * Gates the count-down refresh; clearBanners sets it back to true.
     */
    private boolean refreshNeeded;

    // Accessors used by the banner callbacks and tasks
    public static BannerChecker getBannerChecker(BannerManager manager) {
        return manager.bannerChecker;
    }

    public static void addBannerToView(BannerManager manager, BannerItem bannerItem) {
        manager.addBannerToView(bannerItem);
    }

    public static void startAnimation(BannerManager manager, BannerItem bannerItem) {
        manager.startAnimation(bannerItem);
    }

    public static void sendAddBannerMessage(BannerManager manager, BannerItem bannerItem) {
        manager.sendAddBannerMessage(bannerItem);
    }

    public BannerManager(Context context, BannerView bannerView, ImageManager imageManager) {
        // Five worker threads, shared with every FramesDownloadManager that downloadFrames starts;
        // release shuts them down.
        executor = Executors.newFixedThreadPool(5);
        bannerChecker = new BannerChecker(this, context);
        this.bannerView = bannerView;
        bannerItems = new ArrayList();
        banners = new ArrayList();
        // Bound to the main looper, so view additions, animations and the tick all run on the UI
        // thread whichever thread posts them.
        this.handler = new Handler(Looper.getMainLooper(), this);
        this.context = context;
        this.imageManager = imageManager;
        if (this.context != null) {
            DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
        }

        refreshNeeded = true;
    }

    /**
     * Rebuilds state only when bannerChecker reports that the incoming list differs from the
     * stored one, and returns true only then. Null entries are dropped and every other banner is
     * stored for the next comparison. Only banners passing isValid get a BannerItem, so
     * getBannerCount can be smaller than the list size.
     */
    public boolean updateBanners(List banners) {
        boolean updated = false;
        if (banners != null && bannerItems != null && this.banners != null &&
            bannerChecker.hasChanged(this.banners, banners)) {
            clearBanners();
            Iterator iterator = banners.iterator();

            while (iterator.hasNext()) {
                Banner banner = (Banner) iterator.next();
                if (banner != null) {
                    this.banners.add(banner);
                    if (bannerChecker.isValid(banner)) {
                        bannerItems.add(new BannerItem(this, banner));
                    }
                }
            }

            updated = true;
        }

        return updated;
    }

    public int getBannerCount() {
        return bannerItems == null ? 0 : bannerItems.size();
    }

    /**
     * index must be between 0 and getBannerCount() - 1; List.get throws outside that range.
     */
    public Banner getBanner(int index) {
        Object banner = null;
        if (bannerItems != null && bannerItems.get(index) != null) {
            banner = ((BannerItem) bannerItems.get(index)).banner;
        }

        return (Banner) banner;
    }

    public void setAutoInterval(long seconds) {
        if (bannerView != null) {
            // Converts to milliseconds; for example, 5 seconds becomes 5000.
            bannerView.setAutoInterval(seconds * 1000L);
        }

    }

    public void setOnBannerAvailableListener(BannerManager$OnBannerAvailableListener onBannerAvailableListener) {
        listener = onBannerAvailableListener;
    }

    public void setRefreshNeeded(boolean needed) {
        refreshNeeded = needed;
    }

    /**
     * Starts one loading pass: cancels queued additions, empties the view, then starts loading
     * each item by type. For type 0, the preload task is used when bannerChecker finds the image
     * cached, and a download otherwise; type 1 downloads a frame archive. Each non-null item gets
     * the next sequential index, which addBannerToView uses to insert views in list order.
     */
    public void showBanners() {
        if (bannerItems != null && bannerView != null) {
            if (QLog.isColorLevel()) {
                QLog.i("BannerManager", 2, "[showBanner]" + bannerItems);
            }

            resetBanners();
            int index = 0;

            for (Iterator iterator = bannerItems.iterator(); iterator.hasNext(); ) {
                BannerItem item = (BannerItem) iterator.next();
                if (item != null && item.banner != null) {
                    switch (item.banner.type) {
                        case 0:
                            if (bannerChecker.isImageCached(item.banner)) {
                                preloadBanner(item);
                            } else {
                                downloadImage(item);
                            }
                            break;
                        case 1:
                            downloadFrames(item);
                    }

                    item.index = index;
                    ++index;
                }
            }
        }

    }

    public void setAutoPlayEnabled(boolean enabled) {
        if (bannerView != null) {
            bannerView.setAutoPlayEnabled(enabled);
        }

    }

    /**
     * Runs at the start of every showBanners pass. Dropping queued what-1 messages keeps items
     * from an earlier pass from being added, and zeroing the counters restarts the index ordering.
     */
    public void resetBanners() {
        if (handler != null) {
            handler.removeMessages(1);
        }

        if (bannerView != null) {
            bannerView.removeAllBanners();
        }

        addedCount = 0;
        errorCount = 0;
    }

    /**
     * Frees everything updateBanners built: stops each item's animation, hides it (8 is
     * View.GONE), detaches and recycles the static bitmap and every bitmap behind the frame
     * drawables, and nulls the item's view references. Both lists are emptied, so the next
     * updateBanners compares against an empty baseline.
     */
    public void clearBanners() {
        if (bannerItems != null) {
            Iterator iterator = bannerItems.iterator();

            // The labelled loops walk every item once; break loop exits when the iterator is
            // exhausted.
            loop:
            while (true) {
                while (true) {
                    if (!iterator.hasNext()) {
                        break loop;
                    }

                    BannerItem item = (BannerItem) iterator.next();
                    if (item != null) {
                        if (item.imageView != null) {
                            AnimationView animationView = (AnimationView) item.imageView;
                            animationView.stop();
                            animationView.setVisibility(8);
                            animationView.setImageDrawable((Drawable) null);
                        }

                        item.banner = null;
                        if (item.bitmap != null && !item.bitmap.isRecycled()) {
                            item.bitmap.recycle();
                        }

                        if (item.drawables != null) {
                            Drawable[] drawables = item.drawables;
                            int length = drawables.length;

                            for (int i = 0; i < length; ++i) {
                                Drawable drawable = drawables[i];
                                if (drawable != null && drawable instanceof BitmapDrawable) {
                                    BitmapDrawable bmpDrawable =
                                        (BitmapDrawable) drawable;
                                    if (bmpDrawable.getBitmap() != null &&
                                        !bmpDrawable.getBitmap().isRecycled()) {
                                        bmpDrawable.getBitmap().recycle();
                                    }
                                }
                            }
                        }

                        item.bitmap = null;
                        item.drawables = null;
                        item.progressView = null;
                        item.countDownText = null;
                        item.imageView = null;
                    }
                }
            }

            bannerItems.clear();
        }

        if (banners != null) {
            banners.clear();
        }

        refreshNeeded = true;
    }

    /**
     * The order matters: clearBanners recycles bitmaps, resetBanners drops pending additions and
     * views, and removing what 3 stops the tick from rescheduling itself. Nulling bannerView and
     * context afterwards lets the null checks in the tick and click paths skip their work.
     */
    public void release() {
        clearBanners();
        resetBanners();
        handler.removeMessages(3);
        executor.shutdown();
        imageManager = null;
        context = null;
        bannerView = null;
    }

    /**
     * Runs on each tick: walks the views currently in the carousel and refreshes those whose tag
     * is a BannerItem, the tag set in addBannerToView. Skipped while refreshNeeded is false.
     */
    private void updateCountDowns() {
        if (bannerView != null && refreshNeeded) {
            int count = bannerView.getBannerCount();

            for (int i = 0; i < count; ++i) {
                View view = bannerView.getBannerAt(i);
                if (view != null) {
                    Object tag = view.getTag();
                    if (tag != null && tag instanceof BannerItem) {
                        updateCountDown(view, (BannerItem) tag);
                    }
                }
            }
        }

    }

    /**
     * Returns false and changes nothing unless the item has its count-down views and bannerChecker
     * says the banner needs a count-down. Remaining time is range.end minus server time, both in
     * seconds.
     */
    private boolean updateCountDown(View view, BannerItem item) {
        boolean shown = true;
        if (view != null && item != null && item.banner != null &&
            item.countDownText != null && item.progressView != null &&
            bannerChecker.needsCountDown(item.banner)) {
            long now = NetConnInfoCenter.getServerTimeMillis() / 1000L;
            Banner banner = item.banner;
            if (banner != null && banner.range != null) {
                // For example, an end of 1000 and a now of 940 leave 60 seconds.
                long remaining = banner.range.end - now;
                // When time has run out, the view is removed; if it is the last one, the whole
                // carousel is emptied and the listener is told the area is invisible.
                if (remaining <= 0L) {
                    if (QLog.isColorLevel()) {
                        QLog.i("BannerManager", 2,
                            "[updateBannerCountDown]" + bannerView.getBannerCount());
                    }

                    if (bannerView.getBannerCount() == 1) {
                        if (listener != null) {
                            listener.onBannerInvisible();
                        }

                        bannerView.removeAllBanners();
                    } else {
                        bannerView.removeBanner(view);
                    }
                } else if (remaining < 86400L) {
                    // less than a day left: resize the progress bar
                    view = item.progressView;
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    if (params != null) {
                        params.width = bannerChecker.getProgressWidth(remaining);
                        view.setLayoutParams(params);
                    }
                }

                // The text is refreshed in every case, including after removal, with whatever
                // formatCountDown gives for the remaining value, zero or negative included.
                item.countDownText.setText(bannerChecker.formatCountDown(remaining));
            }
        } else {
            shown = false;
        }

        return shown;
    }

    /**
     * Plays frame drawables only once the item is loaded and its image view exists, which
     * addBannerToView sets. Stopping first lets a repeated what-2 message restart the animation. A
     * playWay of 0 maps to mode 0 and any other value to mode 1, with imageSeq.interFrameTime as
     * the frame delay.
     */
    private void startAnimation(BannerItem bannerItem) {
        if (bannerItem != null && bannerItem.banner != null &&
            bannerItem.drawables != null && bannerItem.drawables.length != 0 &&
            bannerItem.imageView != null && bannerItem.loaded) {
            AnimationView animationView = (AnimationView) bannerItem.imageView;
            animationView.stop();
            int mode = bannerItem.banner.playWay == 0 ? 0 : 1;
            animationView.setAnimationFromDrawabs(bannerItem.drawables,
                bannerItem.banner.imageSeq.interFrameTime, mode);
            animationView.start();
        }

    }

    /**
     * Inserts views strictly in index order. An item whose index is not addedCount, the next
     * expected slot, is re-posted as a what-1 message and retried after other messages. For
     * example, with items 0, 1 and 2, if item 2 arrives first it keeps being re-posted until items
     * 0 and 1 have been counted.
     */
    private void addBannerToView(BannerItem bannerItem) {
        if (bannerView != null && bannerItem != null && bannerItem.banner != null &&
            bannerItems != null) {
            if (bannerItem.index != addedCount) {
                sendAddBannerMessage(bannerItem);
            } else {
                // Each item advances the slot at its turn whether it loaded or not, so one failure
                // never blocks later items.
                ++addedCount;
                if (!bannerItem.loaded) {
                    errorCount++;
                    // Every item failed, so nothing will be shown.
                    if (errorCount == bannerItems.size()) {
                        if (QLog.isColorLevel()) {
                            QLog.i("BannerManager", 2, "[addBannerToView]errorCount:" +
                                errorCount + ",onBannerInvisible");
                        }

                        if (listener != null) {
                            listener.onBannerInvisible();
                        }
                    }
                } else {
                    int height;
                    View bannerLayout = View.inflate(context, 2130970531, null);
                    bannerLayout.setTag(bannerItem);
                    if (bannerItem.banner.basic != null) {
                        String description;
                        if (bannerItems.size() > 1) {
                            description = "第" + (bannerItem.index + 1) + "页,共" + bannerItems.size() +
                            "页," + bannerItem.banner.basic.name;
                        } else {
                            description = bannerItem.banner.basic.name;
                        }

                        DorraRioUtils.setViewContentDescription(bannerLayout, description);
                    }

                    bannerLayout.setOnClickListener(this);
                    ImageView imageView = (ImageView) bannerLayout.findViewById(2131370693);
                    FrameLayout.LayoutParams params =
                        (FrameLayout.LayoutParams) imageView.getLayoutParams();
                    if (bannerItem.bitmap != null) {
                        // Scales to full screen width while keeping the aspect ratio, multiplying
                        // before the integer division. For example, a 750x300 bitmap on a
                        // 1080-pixel screen gives 300 * 1080 / 750 = 432; frame banners use the
                        // first frame's intrinsic size instead.
                        height = bannerItem.bitmap.getHeight() * screenWidth /
                            bannerItem.bitmap.getWidth();
                    } else {
                        height = bannerItem.drawables[0].getIntrinsicHeight() *
                            screenWidth / bannerItem.drawables[0].getIntrinsicWidth();
                    }

                    params.height = height;
                    params.width = screenWidth;
                    imageView.setLayoutParams(params);
                    bannerItem.imageView = imageView;
                    View progressView = bannerLayout.findViewById(2131370694);
                    bannerItem.countDownText = (TextView) bannerLayout.findViewById(2131370696);
                    bannerItem.progressView = progressView;
                    // Type 0 shows the static bitmap; type 1 shows the first frame until a what-2
                    // message starts the animation.
                    switch (bannerItem.banner.type) {
                        case 0:
                            imageView.setImageBitmap(bannerItem.bitmap);
                            break;
                        case 1:
                            imageView.setImageDrawable(bannerItem.drawables[0]);
                    }

                    bannerView.addBanner(bannerLayout);
                    // A true result means the banner has a live count-down, so the progress view
                    // is shown and a tick is posted; handleMessage collapses duplicate ticks.
                    if (updateCountDown(bannerLayout, bannerItem)) {
                        progressView.setVisibility(View.VISIBLE);
                        if (handler != null) {
                            handler.sendEmptyMessage(3);
                        }
                    }

                    // True only for the first loaded item, when every item before it failed. For
                    // example, item 0 fails (added 1, errors 1) and item 1 loads (added 2, and 2 -
                    // 1 == 1), so it fires; a later success with added 3 does not.
                    if (listener != null && addedCount - 1 == errorCount) {
                        if (QLog.isColorLevel()) {
                            QLog.i("BannerManager", 2, "[addBannerToView]:" + addedCount +
                                ",onBannerFirstAvailable");
                        }

                        listener.onBannerFirstAvailable(height);
                    }
                }
            }
        }

    }

    /**
     * Saves the image under the app's files directory; the result goes to a BannerImageCallback
     * holding this manager and the item.
     */
    private void downloadImage(BannerItem bannerItem) {
        BannerImageCallback callback = new BannerImageCallback(this, bannerItem);
        ImageManager.ImageDownloadItem downloadItem = new ImageManager.ImageDownloadItem();
        downloadItem.callback = callback;
        downloadItem.url = bannerItem.banner.image;
        downloadItem.saveDir = context.getFilesDir().getAbsolutePath();
        downloadItem.saveToDisk = true;
        imageManager.download(downloadItem);
    }

    /**
     * The frame archive loader shares this manager's thread pool and main-thread handler; results
     * go to a BannerFramesCallback for the item.
     */
    private void downloadFrames(BannerItem bannerItem) {
        BannerFramesCallback callback = new BannerFramesCallback(this, bannerItem);
        new FramesDownloadManager(context, imageManager,
            bannerItem.banner.imageSeq.dynamicImageZip, callback, executor, handler).start();
    }

    /**
     * Used for images already cached: BannerPreloadTask runs through ThreadManager rather than on
     * the caller's thread.
     */
    private void preloadBanner(BannerItem bannerItem) {
        if (bannerItem != null) {
            ThreadManager.execute(new BannerPreloadTask(this, bannerItem), null, true);
        }

    }

    /**
     * Queues a what-1 message carrying the item, so addBannerToView always runs on the main
     * looper.
     */
    private void sendAddBannerMessage(BannerItem bannerItem) {
        if (handler != null && bannerItem != null) {
            handler.obtainMessage(1, bannerItem).sendToTarget();
        }

    }

    /**
     * Returns false for a missing or empty list. Otherwise returns true only when each type-0
     * item's image is cached and each type-1 item with an imageSeq has its frame archive
     * downloaded. Null items, items without a banner, and other types are passed over.
     */
    public boolean allBannersReady() {
        if (bannerItems != null && bannerItems.size() != 0) {
            Iterator iterator = bannerItems.iterator();

            while (true) {
                BannerItem item;
                do {
                    do {
                        if (!iterator.hasNext()) {
                            return true;
                        }

                        item = (BannerItem) iterator.next();
                    } while (item == null);
                } while (item.banner == null);

                if (item.banner.type == 0) {
                    if (!bannerChecker.isImageCached(item.banner)) {
                        return false;
                    }
                } else if (item.banner.type == 1 && item.banner.imageSeq != null &&
                    !FramesDownloadManager
                    .isDownloaded(item.banner.imageSeq.dynamicImageZip, imageManager, context)) {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    // 1: add a banner view, 2: start a dynamic banner's animation, 3: count-down tick
    @Override
    public boolean handleMessage(Message message) {
        // A null message is reported as unhandled.
        if (message == null) {
            return false;
        } else {
            switch (message.what) {
                case 1:
                    if (message.obj != null && message.obj instanceof BannerItem) {
                        addBannerToView((BannerItem) message.obj);
                    }
                    break;
                case 2:
                    if (message.obj != null && message.obj instanceof BannerItem) {
                        startAnimation((BannerItem) message.obj);
                    }
                    break;
                case 3:
                    // Removing pending what-3 messages before re-posting keeps a single tick chain
                    // at one-second intervals, even when addBannerToView posts extra ticks.
                    updateCountDowns();
                    handler.removeMessages(3);
                    handler.sendEmptyMessageDelayed(3, 1000L);
            }

            // Any non-null message counts as handled, including unknown what values.
            return true;
        }
    }

    /**
     * Banner layouts carry their BannerItem as tag. In the wallet activity, a click opens the
     * banner URL, sends two reports and broadcasts action_click_success. In the personal-info
     * activity, it opens the URL and sends a click report. Other contexts do nothing.
     */
    @Override
    public void onClick(View view) {
        if (view != null && view.getTag() != null && context != null) {
            BannerItem item = (BannerItem) view.getTag();
            if (item.banner != null) {
                if (context instanceof QvipPayWalletActivity) {
                    DorraRioUtils
                        .openUrl((BasePluginActivity) ((QvipPayWalletActivity) context),
                            item.banner.basic.url);
                    DorraRioUtils
                        .report("", "banner", "wallet", 0, 0, item.banner.basic.PV,
                            ((QvipPayWalletActivity) context).entrySource + "", "", "");
                    VACDReportUtil.report(item.banner.basic.id + "", "qqwallet",
                        "bannerReport", null, null, 0, null);
                    if (context != null) {
                        Intent intent = new Intent("action_click_success");
                        context.sendBroadcast(intent);
                    }
                }

                if (context instanceof QvipPayPersonalInfoActivity) {
                    DorraRioUtils
                        .openUrl((BasePluginActivity) ((QvipPayPersonalInfoActivity) context),
                            item.banner.basic.url);
                    DorraRioUtils.reportClickEvent("", "banner", "wallet", 0, 0, item.banner.basic.PV, "",
                        "", "");
                }
            }
        }

    }
}
