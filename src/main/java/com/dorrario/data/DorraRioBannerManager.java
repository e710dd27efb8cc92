/*
 * Keeps a rotating ad banner strip filled. setBanners stores the full list in allBanners and keeps
 * in banners only those whose time range contains the current server time. It then shows or hides
 * the banner view and starts the countdown thread. checkBannerImages starts downloads for banners
 * whose image file is missing and hands those already on disk to a BitmapLoadTask on a five-thread
 * executor. MSG_SHOW_BANNERS messages reaching handleMessage go to showBanners, which rebuilds the
 * cells, refills the url-keyed bitmap cache and schedules a BannerRefreshTask after
 * intervalSeconds. bitmapCache and pendingUrls are shared with background work and guarded by
 * lock; destroy recycles cached bitmaps and shuts the executor down.
 */
package com.dorrario.data;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrario.protocol.Wallet.Public.Banner;
import com.dorrario.utils.DorraRioUtils;
import com.dorrario.view.DorraRioBounceScrollView;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.struct.PushBanner;
import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.mobileqq.widget.ADView;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BannerRefreshTask;
import unnamed.BitmapLoadTask;
import unnamed.ImageDownloadCallback2;
import unnamed.BannerClickListener;
import unnamed.BannerBitmap;
import unnamed.CountdownThread;
import unnamed.BannerHandler;

public class DorraRioBannerManager {
    
    private static final String logTag = DorraRioBannerManager.class.getSimpleName();
    
    /**
     * Banners from the last setBanners call whose begin..end range contained the server time at
     * that moment; null when the input was null or empty.
     */
    private List banners;

    public List allBanners;//将所有的banner都保存下来,包括已经过期的
    
    /**
     * Fixed pool of five threads, used both for bitmap loading and by the ImageDownloadManager
     * created in the constructor; shut down in destroy.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(5);
    
    public BannerHandler handler;
    
    private Activity activity;
    
    protected DorraRioBannerManager$OnBannerVisiableListener visibilityListener;//广告显示时的回调接口
    
    public boolean refreshing;//标识倒计时是否处于刷新状态
    
    public boolean destroyed;//标识这个对象是否已经被销毁
    
    /**
     * Decoded bitmaps keyed by banner.basic.url; every read and write takes lock, and
     * clearBitmapCache recycles entries before dropping them.
     */
    private HashMap bitmapCache;//位图缓存，以url为key
    
    private Set pendingUrls = new HashSet();//与后台任务共享，访问时需持有lock
    
    private DorraRioBounceScrollView scrollView;
    
    private ADView bannerView;//广告栏视图
    
    private int intervalSeconds = 10;//广告轮播间隔时间，单位为秒，默认10秒
    
    private Object lock = new Object();//同步锁
    
    /**
     * Screen width in pixels, read once at construction; every cell is stretched to it.
     */
    private int screenWidth;
    
    /**
     * Message codes; handleMessage acts on MSG_SHOW_BANNERS and MSG_CLEAR_CACHE and ignores any
     * other what value.
     */
    private static final int MSG_CLEAR_CACHE = 4132;
    
    private static final int MSG_SHOW_BANNERS = 4133;
    
    private static final int MSG_REFRESH_COUNTDOWN = 4134;
    
    /**
     * Countdown text views and their containers, appended in pairs by createBannerView for banners
     * whose countdown is visible, so equal indexes belong to the same banner; each container is
     * tagged with its Banner.
     */
    public List countdownViews;
    
    public List countdownContainers;
    
    public CountdownThread countdownThread;//倒计时后台线程，有有效banner时启动

    ImageDownloadManager imageDownloader;//图片下载器
    
    /**
     * Second counts used by formatCountdown, getBannerWidth and isCountdownVisible.
     */
    public static final int MINUTE_SECONDS = 60;
    
    public static final int HOUR_SECONDS = 3600;
    
    public static final int DAY_SECONDS = 86400;

    public static Activity getActivity(DorraRioBannerManager manager) {
        return manager.activity;
    }

    /**
     * Goes through loadBitmap, so a cache miss decodes the image file on the calling thread.
     */
    public static Bitmap getBitmap(DorraRioBannerManager manager, Banner banner) {
        return manager.loadBitmap(banner);
    }

    public static ADView getBannerView(DorraRioBannerManager manager) {
        return manager.bannerView;
    }

    /**
     * Code outside this class that touches bitmapCache or pendingUrls must synchronize on this
     * same object.
     */
    public static Object getLock(DorraRioBannerManager manager) {
        return manager.lock;
    }

    public static List getBanners(DorraRioBannerManager manager) {
        return manager.banners;
    }

    public static Set getPendingUrls(DorraRioBannerManager manager) {
        return manager.pendingUrls;
    }

    /**
     * The only route into the private handleMessage.
     */
    public static void dispatchMessage(DorraRioBannerManager manager, Message message) {
        manager.handleMessage(message);
    }

    /**
     * activity must be non-null, since its resources and main looper are read here.
     */
    public DorraRioBannerManager(ADView adView, DorraRioBounceScrollView scrollView, Activity activity, DorraRioBannerManager$OnBannerVisiableListener visiableListener) {
        bannerView = adView;
        this.scrollView = scrollView;
        this.activity = activity;
        this.visibilityListener = visiableListener;
        this.screenWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
        this.handler = new BannerHandler(this, this.activity.getMainLooper());
        this.countdownViews = new ArrayList();
        this.countdownContainers = new ArrayList();
        this.countdownThread = new CountdownThread(this);
        this.bitmapCache = new HashMap();
        this.imageDownloader = new ImageDownloadManager(this.activity, this.executor);
        this.allBanners=new ArrayList();
    }
    
    /**
     * 设置所有的banners
     * @param banners
     * @return DorraRioBannerManager
     */
    public DorraRioBannerManager setBanners(List banners) {
        // Clearing the old list is harmless because it was built by filterValidBanners and is
        // never the caller's list.
        if (this.banners != null) {
            this.banners.clear();
            this.banners = null;
        }
        // allBanners is never null after construction; a null list leaves it empty.
        if (this.allBanners!=null) {
			this.allBanners.clear();
			if (banners!=null) {
				this.allBanners.addAll(banners);
			}
		}
        
        // Expired and not-yet-started banners are dropped here, so banners may be empty while
        // allBanners is not.
        this.banners = filterValidBanners(banners);
        this.destroyed = false;
        if (this.bannerView != null) {
            if (this.banners != null && this.banners.size() > 0)
                bannerView.setVisibility(View.VISIBLE);
            else
                bannerView.setVisibility(View.GONE);
        }
        
        // The isAlive check skips start while the countdown thread is already running; refreshing
        // is set before the thread starts.
        if (this.banners != null && this.banners.size() > 0 && !countdownThread.isAlive()) {
            refreshing = true;
            countdownThread.start();
        }
        // Old cells and the countdown lists filled for them are discarded; new cells appear only
        // when showBanners runs, so the strip stays empty until then.
        if (bannerView != null) {
            bannerView.clearAds();
        }
        // 重置计时器
        if (countdownViews != null) {
            countdownViews.clear();
        }
        // 重置计时器
        if (countdownContainers != null) {
            countdownContainers.clear();
        }
        
        return this;
    }
    
    public ArrayList filterValidBanners(List banners) {
        ArrayList validBanners = new ArrayList();
        
        // Null or empty input yields null, while non-empty input whose banners are all inactive
        // yields an empty list; callers check for both.
        if ((banners == null) || (banners.size() == 0)) {
            validBanners = null;
        }
        else {
            
            for (Object obj : banners) {
                final Banner banner = (Banner) obj;
                if ((banner != null) && isActive(banner)) {
                    validBanners.add(banner);
                }
            }
        }
        
        return validBanners;
    }
    
    public void destroy() {
        // Set first so checkBannerImages and showBanners return early from now on, and no new load
        // task is handed to the executor after shutdown.
        this.destroyed = true;
        if (activity!=null) {
			activity=null;
		}
        if (bannerView!=null) {
        	bannerView.release();
        	bannerView.clearAds();
			bannerView=null;
		}
        clearBitmapCache();
        if (executor!=null) {
			// shutdown lets tasks already submitted finish but rejects new ones.
			executor.shutdown();
		}
    }
    
    /**
     * 设置广告自动轮播间隔时间，单位为秒
     * 
     * @param timeInSec
     *            前后两个广告轮播的间隔时间，单位秒
     */
    public DorraRioBannerManager setIntervalSeconds(int timeInSec) {
        if (QLog.isDevelopLevel()) {
            QLog.i(logTag, 4, "timeInSec:" + timeInSec);
        }
        // Read when a cell is created (its PushBanner tag) and when the next BannerRefreshTask is
        // scheduled, so a change affects only later rounds.
        this.intervalSeconds = timeInSec;
        return this;
    }
    
    public void checkBannerImages() {
        // Does nothing without valid banners, without the view, or after destroy.
        if ((banners == null) || (banners.size() == 0) || bannerView == null || destroyed == true) {
            return;
        }
        List loadedBanners = new ArrayList();
        Banner banner = null;
        for (Iterator iterator = banners.iterator(); iterator.hasNext(); ) {
            banner = (Banner) iterator.next();
            // A banner whose image file is missing is downloaded with its id; the rest are loaded
            // together in one background task. Example: three banners with files for two give one
            // download and one task holding two banners.
            if (!isImageCached(banner)) {
                if (QLog.isDevelopLevel()) {
                    QLog.i(logTag, 4, "ad image not exist,id:" + banner.basic.id);
                }
                downloadImage(banner.image, banner.basic.id);
            }
            else {
                loadedBanners.add(banner);
            }
        }
        
        if (loadedBanners.size() > 0) {
            loadBitmapsAsync(loadedBanners);
        }
    }
    
    /**
     * Recycles each bitmap not yet recycled before emptying the map, so any view still drawing one
     * of them must be cleared first.
     */
    private void clearBitmapCache() {
        synchronized (lock) {
            if (bitmapCache == null || bitmapCache.size() == 0) {
                return;
            }
            for (Iterator iterator = bitmapCache.keySet().iterator(); iterator.hasNext();) {
                final String url = (String) iterator.next();
                Bitmap val = (Bitmap) bitmapCache.get(url);
                if (val!=null&&!val.isRecycled()) {
                    val.recycle();
                }
            }
            bitmapCache.clear();
        }
    }
    
    private void showBanners(BannerBitmap[] banners) {
        // Reached from handleMessage; ignores empty input and does nothing once destroyed or once
        // the activity is gone.
        if (banners == null || banners.length == 0 || destroyed || activity == null) {
            return;
        }
        BannerBitmap bb = null;
        FrameLayout view = null;
        
        // index counts cells actually added and imgIndex counts non-null entries; they differ when
        // createBannerView returns null for a recycled bitmap.
        int index = 0;
        int imgIndex = 0;
        int imgCount = banners.length;
        
        // Bitmaps shown again are taken out of the cache first so resetBanners keeps them intact.
        synchronized (lock) {
            for (int i = 0; i < imgCount; i++) {
                if (banners[i] != null && bitmapCache.get(banners[i].banner.basic.url) == banners[i].bitmap) {
                    bitmapCache.remove(banners[i].banner.basic.url);
                }
            }
        }
        
        // Clears the view and pendingUrls, then recycles every cached bitmap that is not about to
        // be shown again.
        resetBanners();
        
        for (int i = 0; i < imgCount; i++) {
            bb = banners[i];
            if (bb != null) {
                imgIndex++;
                synchronized (lock) {
                    // Each shown bitmap goes back into the cache so loadBitmap can reuse it on the
                    // next round.
                    bitmapCache.put(bb.banner.basic.url, bb.bitmap);
                }
                view = createBannerView(bb.banner, bb.bitmap);
                if (view != null) {
                    ImageView imgBanner = (ImageView) view.findViewById(R.id.dorrario_ad_click_area);
                    StringBuilder desc = new StringBuilder();
                    if (imgBanner != null) {
                        // With more than one entry, the accessibility label gives the page
                        // position before the name, e.g. entry 2 of 3 reads 第2页,共3页.
                        if (imgCount > 1) {
                            // 添加描述标识
                            desc.append("第").append(imgIndex).append("页,共").append(imgCount).append("页,").append(bb.banner.basic.name);
                            DorraRioUtils.setViewContentDescription(imgBanner, desc.toString());
                        }
                        else {
                            DorraRioUtils.setViewContentDescription(imgBanner, bb.banner.basic.name);
                        }
                    }
                    bannerView.addAdView(view, index);
                    index++;
                }
            }
            
        }
        
        // Only when at least one cell was added. Scrolling is enabled when more than one valid
        // banner exists, and the listener fires only when the view goes from hidden to visible.
        if (index > 0) {
            bannerView.enableScroll(this.banners.size() > 1);
            if (bannerView.getVisibility() != View.VISIBLE) {
                bannerView.setVisibility(View.VISIBLE);
                if (visibilityListener != null) {
                    visibilityListener.onBannerVisible();
                }
            }
            
            if (scrollView != null) {
                DorraRioUtils.adjustScrollView(activity, scrollView);
            }

            // Schedules the next round; with the default 10 seconds the delay is 10000 ms.
            handler.postDelayed(new BannerRefreshTask(this), intervalSeconds * 1000);
        }
        
    }
    
    private void resetBanners() {
        bannerView.clearAds();
        synchronized (lock) {
            pendingUrls.clear();
        }
        clearBitmapCache();
    }
    
    /**
     * Splits seconds into days, hours, minutes and seconds: 90061 gives 1天 01:01:01 and 3725 gives
     * 01:02:05, with the day part only when at least one full day remains.
     */
    public String formatCountdown(long deltaSeconds) {
        int days = (int) (deltaSeconds / DAY_SECONDS);
        int hours = (int) (deltaSeconds % DAY_SECONDS / HOUR_SECONDS);
        int minutes = (int) (deltaSeconds % HOUR_SECONDS / MINUTE_SECONDS);
        int seconds = (int) (deltaSeconds % MINUTE_SECONDS);
        if (days > 0)
            return String.format("%d天 %02d:%02d:%02d", days, hours, minutes, seconds);
        else
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }
    
    /**
     * Width of the countdown box: 80dp below one day (text has no day part), 102dp from a full day
     * on, and 0 once the activity is gone.
     */
    public int getBannerWidth(long deltaSecond) {
        int dpWidth;
        if (deltaSecond < DAY_SECONDS) {
            dpWidth = 80;
        }
        else {
            dpWidth = 102;
        }
        
        if (activity != null) {
            return DisplayUtil.dp2px(activity, dpWidth);
        }
        
        return 0;
    }
    
    /**
     * True only if the banner asks for a countdown and fewer than ten whole days remain: 863999
     * seconds gives deltaDay 9 and qualifies, while 864000 gives 10 and does not. An end already
     * passed gives a negative day count, which also passes the day test.
     */
    boolean isCountdownVisible(Banner banner) {
        
        long deltaSec = banner.range.end - NetConnInfoCenter.getServerTime();
        int deltaDay = (int) (deltaSec / DAY_SECONDS);
        if (deltaDay <= 9) {
            return banner.displayCountdown == 1;
        }
        else {
            return false;
        }
    }
    
    private void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW_BANNERS:
                showBanners((BannerBitmap[]) msg.obj);
                break;
            
            // Forgets in-flight urls, then rechecks every banner so missing images are requested
            // again.
            case MSG_CLEAR_CACHE:
                synchronized (lock) {
                    pendingUrls.clear();
                }
                checkBannerImages();
                break;
            
            default:
                break;
        }
    }
    
    /**
     * Decoding runs off the calling thread on the shared executor.
     */
    private void loadBitmapsAsync(List ads) {
        if (ads == null || ads.size() == 0) {
            return;
        }
        BitmapLoadTask task = new BitmapLoadTask(this, ads);
        executor.execute(task);
    }
    
    public void downloadImage(String url, int id) {
        // An empty url is skipped; the callback carries the banner id, and customDir is the same
        // files directory that getImagePath looks in.
        if (!TextUtils.isEmpty(url)) {
            ImageDownloadCallback2 callback = new ImageDownloadCallback2(this, id);
            ImageDownloadManager.ImageDownloadItem downItem = new ImageDownloadManager.ImageDownloadItem();
            downItem.listener = callback;
            downItem.url = url;
            downItem.customDir = activity.getFilesDir().getAbsolutePath();
            imageDownloader.download(downItem);
        }
    }
    
    private FrameLayout createBannerView(Banner banner, Bitmap b) {
        if ((banner == null) || (b == null) || b.isRecycled()) {
            return null;
        }
        
        FrameLayout frameLayout = (FrameLayout) View.inflate(activity, R.layout.dorrario_banner_cell, null);
        ImageView img = (ImageView) frameLayout.findViewById(R.id.dorrario_ad_img);
        TextView tips = (TextView) frameLayout.findViewById(R.id.dorrario_ad_countdown);
        View btnLayout = frameLayout.findViewById(R.id.dorrario_ad_layout);
        
        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) img.getLayoutParams();
        
        int imageHeight = b.getHeight();
        int imageWidth = b.getWidth();
        // Scales to full screen width while keeping the aspect ratio: a 720x240 bitmap on a
        // 1080-pixel screen gives 240*1080/720 = 360 pixels high.
        int bannerHeight = imageHeight * screenWidth / imageWidth;
        
        frameLayoutParams.height = bannerHeight;
        
        frameLayoutParams.width = screenWidth;
        
        img.setImageBitmap(b);
        
        // For a visible countdown, the text and box width both come from the seconds left until
        // range.end.
        if (!isCountdownVisible(banner)) {
            btnLayout.setVisibility(View.GONE);
        }
        else {
            btnLayout.setVisibility(View.VISIBLE);
            btnLayout.setTag(banner);
            countdownViews.add(tips);
            countdownContainers.add(btnLayout);
            long currentTime = NetConnInfoCenter.getServerTimeMillis() / 1000;
            long deltaSec = banner.range.end - currentTime;
            tips.setText(formatCountdown(deltaSec));
            
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) btnLayout.getLayoutParams();
            layoutParams.width = getBannerWidth(deltaSec);
            btnLayout.setLayoutParams(layoutParams);
        }
        
        // The strip takes this cell's height, so after a full rebuild it matches the last cell
        // created.
        LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        bannerParams.height = bannerHeight;
        
        ImageView imageView = (ImageView) frameLayout.findViewById(R.id.dorrario_ad_click_area);
        imageView.setOnClickListener(new BannerClickListener(this, banner));
        
        // intervalSeconds is narrowed to short for the PushBanner tag.
        frameLayout.setTag(new PushBanner(-1, "", (short) intervalSeconds));
        
        return frameLayout;
    }
    
    /**
     * Checks only that the file exists; decodeBitmap deletes a file that fails to decode, so the
     * next check treats it as missing and downloads it again.
     */
    private boolean isImageCached(Banner banner) {
        String path = getImagePath(banner);
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        else {
            return new File(path).exists();
        }
    }
    
    private String getImagePath(Banner banner) {
        // Null after destroy clears the activity or when the banner has no image url; the file
        // name is derived from the image url.
        if ((activity == null) || (banner == null) || TextUtils.isEmpty(banner.image)) {
            return null;
        }
        
        String name = DorraRioUtils.getFileNameFromUrl(banner.image);
        File file = new File(activity.getFilesDir(), name);
        
        return file.getAbsolutePath();
    }
    
    /**
     * Tries the cache by basic.url first, then decodes the file named from banner.image; a freshly
     * decoded bitmap is not stored in the cache here.
     */
    private Bitmap loadBitmap(Banner banner) {
        if (banner == null) {
            return null;
        }
        
        Bitmap bitmap;
        synchronized (lock) {
            bitmap = (Bitmap) bitmapCache.get(banner.basic.url);
        }
        
        if (bitmap == null) {
            String path = getImagePath(banner);
            
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            else {
                bitmap = decodeBitmap(path);
            }
        }
        
        return bitmap;
    }
    
    private Bitmap decodeBitmap(String path) {
        Bitmap bitmap = null;
        
        if (!TextUtils.isEmpty(path)) {
            final File file = new File(path);
            if ((file != null) && file.exists()) {
                try {
                    bitmap = BitmapFactory.decodeFile(file.getPath());
                }
                catch (OutOfMemoryError e) {
                    DorraRioUtils.log("getBitmap:Banner getBitmap OOM!");
                    return null;
                }
                if (bitmap == null) {
                    file.delete();
                }
            }
        }
        return bitmap;
    }
    
    /**
     * Both ends inclusive, in seconds: with begin 100 and end 200, server times 100 and 200 are
     * active, while 99 and 201 are not.
     */
    private boolean isActive(Banner banner) {
        if (banner!=null) {
            long serverTime=NetConnInfoCenter.getServerTimeMillis()/1000;//毫秒转换为秒
            if (serverTime>=banner.range.begin&&serverTime<=banner.range.end) {
                return true;
            }
        }
        return false;
    }


    // Accessors the class's listener and callback pieces use.
    public static BannerHandler getHandler(DorraRioBannerManager owner) {
        return owner.handler;
    }

    public static boolean isDestroyed(DorraRioBannerManager owner) {
        return owner.destroyed;
    }
}
