/*
 * Builds a grid of recommended services from a home-page response as rows of four items inside a
 * LinearLayout, and manages the images those items need. refreshLayout compares the new response
 * with the last one through the isXxxChanged methods. Only when something differs does it remove
 * the old views, recycle or cache their drawables, and rebuild the rows by calling createAppView
 * for each entry. createAppView fills one item from an app or folder entry and shows corner badges
 * and summaries only inside their date ranges. It also registers every image it requests in one of
 * two lists so recycleBitmaps can release it later. loadImage either reuses a drawable cached
 * under the URL's hash or starts a download, and onDestroy destroys all tracked and cached
 * drawables and drops the activity and download manager.
 */
package com.dorrario.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrario.R;
import com.dorrario.data.ImageDownloadManager;
import com.dorrario.protocol.Wallet.GetHomePageRsp;
import com.dorrario.protocol.Wallet.Public.App;
import com.dorrario.protocol.Wallet.Public.AppService;
import com.dorrario.protocol.Wallet.Public.Basic;
import com.dorrario.protocol.Wallet.Public.DateRange;
import com.dorrario.protocol.Wallet.Public.Folder;
import com.dorrario.protocol.Wallet.Public.Market;
import com.dorrario.protocol.Wallet.Public.Text;
import com.dorrario.utils.DorraRioUtils;
import com.dorrario.utils.RecommendUtils;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import unnamed.ImageListener;

/**
 * 推荐服务(主页面接口)相关的控制类。
 */
public class DorrarioMainPageController {
	/**
	 * Host activity used for inflating views, resources, preferences and dp conversion; onDestroy
	 * sets it to null.
	 */
	private BasePluginActivity activity;

    /** 要展示几列 */
    public static final int COLUMN_COUNT = 4;

    /**
     * Static accessor for the controller's host activity; it returns null once onDestroy has run.
     */
    public static BasePluginActivity getActivity(DorrarioMainPageController controller) {
        return controller.activity;
    }

    // 屏幕的宽度 除以 COLUMN_COUNT
    public int itemWidth;
    /**
     * basicId of the selected entry. -1 means none, and neither setter ever writes -1 back.
     */
    private int selectedId = -1;
    /**
     * Measured once in the constructor, so a later rotation or resize does not change itemWidth.
     */
    private int screenWidth;
    private final String tag = "DorrarioMainPageController";
    private Handler handler;
    protected SharedPreferences prefs;
    /**
     * Built with the executor passed to the constructor; loadImage sends every cache miss to it.
     */
    private ImageDownloadManager imageDownloadManager;

    /**
     * Last response that was laid out or accepted; refreshLayout compares the next response
     * against it and skips the rebuild when nothing differs.
     */
    GetHomePageRsp mRsp;
    /**
     * vecApps of mRsp; while it is null, createAppView returns a bare inflated view.
     */
    List mList;
    /**
     * Custom-URL corner badges (market type 5) requested by the current layout; recycleBitmaps
     * releases and empties them.
     */
    List marketEventImages = new ArrayList();
    /**
     * Main icon of every item in the current layout, in layout order; findRecommendImage searches
     * it by basicId and recycleBitmaps empties it.
     */
    List recommendServiceImages = new ArrayList();
    /**
     * Drawables carried over between layouts, keyed by the String.hashCode of their URL. This map
     * owns them until loadImage hands one to a view, which removes it, or onDestroy destroys it.
     */
    SparseArray drawableCache = new SparseArray();

    public DorrarioMainPageController(BasePluginActivity activity, ExecutorService poolExector) {
        this.handler = new Handler();
        this.activity = activity;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        // Integer division: a 1080-pixel screen gives 270 pixels per column, and any remainder is
        // dropped.
        itemWidth = screenWidth / COLUMN_COUNT;
        handler = new Handler();
        // Mode 0 opens a private preferences file. createAppView reads and writes its badge flags
        // in the same "dorrario" file.
        prefs = activity.getSharedPreferences("dorrario", Context.MODE_PRIVATE);
        imageDownloadManager = new ImageDownloadManager(activity, poolExector);
    }

   
    /**
     * 根据GetHomePageRsp中的vecApps，把推荐服务的Item添加到rootLayout中。
     * 数据没有变化时不重新布局。
     */
    public void refreshLayout(LinearLayout rootLayout, GetHomePageRsp rsp, View.OnClickListener listener)
    {
        // Any null argument returns at once and leaves the current views, mRsp and mList
        // untouched.
        if (rootLayout == null) {
            return;
        }
        if (rsp == null) {
            return;
        }
        if (rsp.vecApps == null) {
            return;
        }
        if (listener == null) {
            return;
        }
        // The first call always builds. Later calls rebuild only when isRecommendsChanged finds a
        // difference; every comparison in that chain is symmetric, so the order of its arguments
        // does not change the result.
        if (mRsp == null || (mRsp!=null)&&isRecommendsChanged(rsp, mRsp)) {
        	if (QLog.isColorLevel()) {
        		QLog.i(tag, 2, "mRsp " + (mRsp == null ? "null": "not null") );
        	}
            // The old views are removed and pending downloads cancelled before recycleBitmaps
            // runs. recycleBitmaps receives the new list, so drawables whose URL is still
            // referenced move to drawableCache, where the loadImage calls during the rebuild below
            // can reuse them.
            rootLayout.removeAllViews();
            imageDownloadManager.cancelAll();
            recycleBitmaps(rsp.vecApps);
            // Drops any callback or message still queued on this handler.
            handler.removeCallbacksAndMessages(null);
            mRsp = rsp;
            mList = rsp.vecApps;
        } else {
        	if (QLog.isColorLevel()) {
        		QLog.i(tag, 2, "isRecommendsChanged false");
        	}
            // Unchanged data: only the references are replaced, so later reads see the newest
            // response, while the existing views stay on screen.
            mRsp = rsp;
            mList = rsp.vecApps;

            return;
        }
        AppService item = null;
        View recommendView = null;

        LinearLayout.LayoutParams itemParams;
        LinearLayout layout = null;
        LinearLayout.LayoutParams realParams = null;
        boolean bHasBanner = false;
        int folderCount = 0;
        // A non-empty ad banner list makes first-row items shorter and changes the folder margins
        // in createAppView.
        if (rsp.vecADBanner != null && rsp.vecADBanner.size() > 0) {
            bHasBanner = true;
        }
      //第一行中非空文件夹的个数
        for (int i = 0; i < COLUMN_COUNT && i < mList.size(); i++) {
            if (isFolderNotEmpty((AppService) mList.get(i))) {
                folderCount++;
            }
        }

        // A null entry adds no view but still uses up its index, so the row arithmetic below still
        // counts it.
        for (int i = 0; i < mList.size(); i++) {
            item = (AppService) mList.get(i);
            if (item == null) {
                continue;
            }
            // Indices below folderCount get the taller first-line height; the last-line flag is
            // always false here.
            itemParams = createItemLayoutParams(bHasBanner, i < folderCount, false, itemWidth);
            // Divider choice: every folder except the last gets none, and the four items after the
            // folders get both top and bottom dividers. Every other item, including the last
            // folder, gets only the bottom divider. The firstLine argument is always false.
            if (i < folderCount - 1) {
                recommendView = createAppView(rsp, i, itemParams, listener, false, false, false, bHasBanner);
            } else if (i >= folderCount && i < (folderCount + COLUMN_COUNT)) {
                recommendView = createAppView(rsp, i, itemParams, listener,
                        false, true, true, bHasBanner);
            } else {
                recommendView = createAppView(rsp, i, itemParams, listener,
                        false, true, false, bHasBanner);
            }
            // Index 0 always opens a row; after that a new row starts whenever i minus folderCount
            // is a multiple of four. With folderCount 2, rows open at 0, 2 and 6, so the folders
            // share the first row and regular items follow four to a row. With folderCount 1, the
            // folder sits alone and the second row opens at 1. Java's remainder is negative for i
            // below folderCount, so those indices never open a row.
            if ((i == 0) || ((i - folderCount) % COLUMN_COUNT == 0)) {
                // Only the first row gets a bottom margin, 10dp, and only when it holds folders;
                // every other row has no margins.
                realParams = createLayoutParams(0, 0, 0, (i == 0) ? ((folderCount > 0) ? DisplayUtil.a(activity, 10) : 0) : 0);

                layout = new LinearLayout(activity);
                layout.setLayoutParams(realParams);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                rootLayout.addView(layout);

            }
            // If entry 0 is null, no row exists yet, so views are not added until the next row
            // boundary creates one.
            if (layout != null) {
                layout.addView(recommendView);
            }
        }
    }

    /**
     * Full-width, wrap-content row params whose four margins are taken as pixels, exactly as
     * given.
     */
    private LinearLayout.LayoutParams createLayoutParams(int leftMargin, int rightMargin,
            int topMargin, int bottomMargin) {
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        itemParams.leftMargin = leftMargin;
        itemParams.rightMargin = rightMargin;
        itemParams.topMargin = topMargin;
        itemParams.bottomMargin = bottomMargin;

        return itemParams;
    }

    @SuppressWarnings("deprecation")
	private View createAppView(GetHomePageRsp rsp, int index,
            LinearLayout.LayoutParams params, View.OnClickListener listener, boolean firstLine, boolean
            bDownCornerDivider, boolean bTextTop, boolean bHasBanner) {
        // Each call inflates a fresh view with no parent and applies the caller's params. The
        // entry is stored as the view's tag, so a click listener can get it back with getTag.
        View recommendView = View.inflate(activity, R.layout.dorrario_recommend_service_item, null);
        recommendView.setOnClickListener(listener);
        AppService as = rsp.vecApps.get(index);
        recommendView.setTag(as);
        recommendView.setLayoutParams(params);

        boolean hasFolder = isFolderNotEmpty(as);

        // 36dp converted to pixels, used as both width and height of the enlarged folder icon.
        int recommendWidth = DisplayUtil.a(activity, 36);

        ImageView imageMarketIcon = (ImageView) recommendView.findViewById(R.id
                .recommend_market_icon);
        ImageView recommendIcon = (ImageView) recommendView.findViewById(R.id
                .recommend_item_icon);
        TextView recommendTitle = (TextView) recommendView.findViewById(R.id.recommend_item_title);
        ImageView selectedImage = (ImageView) recommendView.findViewById(R.id
                .recommend_item_selected_icon);
        TextView recommendSummary = (TextView) recommendView.findViewById(R.id
                .recommend_item_summary);
        View downCornerDivider = (View)recommendView.findViewById(R.id.down_corner_divider);
        //set bottom divider show or not
        if(bDownCornerDivider)
        {
            recommendView.findViewById(R.id.bottom_divider).setVisibility(View.VISIBLE);
        }
		// Only first-row folders get the enlarged icon and their own margins, and the margins are
		// smaller when a banner is present.
		if (hasFolder && index < COLUMN_COUNT) {
			RelativeLayout.LayoutParams recommendIconParams = (RelativeLayout.LayoutParams) recommendIcon
					.getLayoutParams();
			recommendIconParams.width = recommendWidth;
			recommendIconParams.height = recommendWidth;

			recommendIcon.setLayoutParams(recommendIconParams);

			// The summary's bottom margin is 4.5dp with a banner and 14dp without; the title's
			// bottom margin is 20dp or 29.5dp.
			RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) recommendSummary
					.getLayoutParams();
			titleParams.bottomMargin = DisplayUtil.a(activity,
					bHasBanner ? 4.5f : 14f);

			RelativeLayout.LayoutParams recommendParams = (RelativeLayout.LayoutParams) recommendTitle
					.getLayoutParams();
			recommendParams.bottomMargin = DisplayUtil.a(activity,
					bHasBanner ? 20f : 29.5f);
			
			recommendSummary.setLayoutParams(titleParams);
			recommendTitle.setLayoutParams(recommendParams);
		}
        //set top divider show or not
        if(bTextTop)
        {
            recommendView.findViewById(R.id.top_divider).setVisibility(View.VISIBLE);
        }

	    
        // The badge and selected mark start hidden, the summary gone and the corner divider
        // invisible, so each appears only when the data below turns it on.
        imageMarketIcon.setVisibility(View.GONE);
        selectedImage.setVisibility(View.GONE);
        recommendSummary.setVisibility(View.GONE);
        downCornerDivider.setVisibility(View.INVISIBLE);
	    // With no list or entry, the view is returned with title and icon as inflated and no image
	    // requested.
	    if (mList == null || as == null) {
		        return recommendView;
	    }
        String marketUrl = null;

        int type = 0;
        int basicId = 0;
        String imageUrl = null;
        String name = null;
        String summary = null;
        DateRange marketTime = null;
        DateRange summaryTime = null;

        // Type 0 reads the app fields and type 1 the folder fields. Any other type, or a missing
        // object, leaves name, image, badge and summary unset and basicId at 0.
        if (as.type == 0 && as.app != null) {
            imageUrl = as.app.image;
            if (as.app.basic != null) {
                name = as.app.basic.name;
                basicId = as.app.basic.id;
            }
            if (as.app.market != null) {
                type = as.app.market.type;
                marketUrl = as.app.market.url;
                marketTime = as.app.market.range;
            }
            if (as.app.text != null) {
                summary = as.app.text.desc;
                summaryTime = as.app.text.range;
            }
        } else if (as.type == 1 && as.folder != null) {
            imageUrl = as.folder.image;

            if (as.folder.basic != null) {
                name = as.folder.basic.name;
                basicId = as.folder.basic.id;
            }
            if (as.folder.market != null) {
                type = as.folder.market.type;
                marketUrl = as.folder.market.url;
                marketTime = as.folder.market.range;
            }
            if (as.folder.text != null) {
                summary = as.folder.text.desc;
                summaryTime = as.folder.text.range;
            }
        }

        // An empty name keeps whatever text the inflated layout already has.
        if(!TextUtils.isEmpty(name))
        {
            recommendTitle.setText(name);
        }
        int iconId = RecommendUtils.getIconResId(type);
        // Badges show only inside the market date range. A non-zero resource id from
        // RecommendUtils is used as a bundled image for the type; a zero id leads to a downloaded
        // badge, but only for type 5 with a non-empty URL.
        if (DorraRioUtils.isInValidPeriod(marketTime)) {
            if (iconId != 0) {
                if(type == 6) {  // 红点角标
                    // Both preference keys join the uin and basicId with no separator: uin "100"
                    // with basicId 7 gives "is_recommend_corner_valid_1007". The valid flag
                    // defaults to true, so the dot shows until something stores false under that
                    // key.
                    String uin = DorraRioUtils.getAccount().getUin();
                    SharedPreferences spf = activity.getSharedPreferences("dorrario", Context.MODE_PRIVATE);
                    boolean isValid = true;
                    if (spf != null) {
                        isValid = spf.getBoolean("is_recommend_corner_valid_" + uin + basicId,
                                true);
                    }

                    if(isValid) {
                        imageMarketIcon.setVisibility(View.VISIBLE);
                        imageMarketIcon.setImageResource(iconId);

                        // 红点只上报一次
                        boolean isReport_corner = true;
                        // The report key defaults to false, so the first display sends
                        // newreddot.show and commit writes the flag synchronously. Later builds
                        // for the same account and id skip the report.
                        if (spf != null) {
                            isReport_corner = !spf.getBoolean("is_recommend_corner_redpoint_report_" + uin + basicId, false);
                        }
                        if (isReport_corner) {
                            DorraRioUtils.reportClickEvent("", "newreddot.show", "wallet", 0, 0, basicId +
                                    "", "", "", "");
                            if (spf != null) {
                                spf.edit().putBoolean
                                        ("is_recommend_corner_redpoint_report_" + uin + basicId,
                                                true).commit();
                            }
                        }
                    }
                }else {
                    imageMarketIcon.setVisibility(View.VISIBLE);
                    imageMarketIcon.setImageResource(iconId);
                }
            }else {  // 自定义角标url,非规范类型角标
                if (type == 5 && !TextUtils.isEmpty(marketUrl)) {
                    imageMarketIcon.setVisibility(View.VISIBLE);
                    // Downloaded badges go into marketEventImages rather than
                    // recommendServiceImages, so findRecommendImage never matches them.
                    DorrarioMainPageController.RecommendServiceImage serviceImage = new DorrarioMainPageController.RecommendServiceImage();
                    serviceImage.index = basicId;
                    serviceImage.imageUrl = marketUrl;
                    serviceImage.shouldLoad = true;
                    serviceImage.imageView = imageMarketIcon;
                    serviceImage.imageView.setTag(serviceImage.imageUrl);
                    serviceImage.itemView = recommendView;
                    marketEventImages.add(serviceImage);
                    loadImage(serviceImage);
                }
            }
        }
        // A rebuild keeps the selection by showing the mark on the entry whose basicId equals
        // selectedId.
        if(selectedId == basicId)
        {
            selectedImage.setVisibility(View.VISIBLE);
        }
        // The summary shows only when it is non-empty and inside its date range. adjustTextHeight
        // with true makes it a single ellipsized line before the text is set.
        if (!TextUtils.isEmpty(summary)) {
            if (DorraRioUtils.isInValidPeriod(summaryTime)) {
                recommendSummary.setVisibility(View.VISIBLE);
                adjustTextHeight(recommendSummary, true);
                recommendSummary.setText(summary);
            }else {
                recommendSummary.setVisibility(View.GONE);

            }

        } else {
            recommendSummary.setVisibility(View.GONE);
        }

        // The main icon is always registered, even when imageUrl is null; loadImage then does
        // nothing, but recycleBitmaps still reaches the view through the list. The stored service
        // lets updateSelected rebuild the content description.
        DorrarioMainPageController.RecommendServiceImage serviceImage = new DorrarioMainPageController.RecommendServiceImage();
        serviceImage.index = basicId;
        serviceImage.imageUrl = imageUrl;
        serviceImage.shouldLoad = true;
        serviceImage.imageView = recommendIcon;
        serviceImage.imageView.setTag(serviceImage.imageUrl);
        serviceImage.itemView = recommendView;
        serviceImage.service = as;
        recommendServiceImages.add(serviceImage);
        loadImage(serviceImage);
        recommendTitle.setVisibility(View.VISIBLE);
        recommendIcon.setVisibility(View.VISIBLE);
        // The content description is built for app (type 0) and folder (type 1) entries only;
        // other types keep the view's default.
        if (as.type == 0) {
            String strAppid = DorraRioUtils.getAppDescription(recommendView , as.app);
            DorraRioUtils.setViewContentDescription(recommendView , strAppid);
        } else if (as.type == 1) {
            String strAppid = DorraRioUtils.getFolderDescription(recommendView , as.folder);
            DorraRioUtils.setViewContentDescription(recommendView , strAppid);
        }
        return recommendView;
    }

    /**
     * 判断是否是非空的folder类型
     */
    protected boolean isFolderNotEmpty(AppService as) {
        // True only for type 1 with a non-null folder holding at least one app; a null entry or an
        // empty folder gives false.
        if (as != null && as.folder != null && as.folder.vecApp != null) {
            return (as.type == 1 && as.folder.vecApp
                    .size() > 0);
        }

        return false;
    }

    /**
     * Height in pixels: first-line items are 96dp with a banner and 116.5dp without, and all
     * others 93dp. The width is the pixel size passed in, which is itemWidth from refreshLayout.
     */
    private LinearLayout.LayoutParams createItemLayoutParams(boolean bHasBanner, boolean firstLine, boolean bLastLine, int itemSize) {
    	int height;
        if (firstLine) {
            height = bHasBanner ? DisplayUtil.a(activity, 96) : DisplayUtil.a(activity, 116.5f);
        } else {
            height = DisplayUtil.a(activity, 93);
        }
        return new LinearLayout.LayoutParams(itemSize, height);
    }

    /**
     * 设置选中项
     */
    public void setSelectedId(int selectedId) {
        // -1 is ignored, so this method can change the selection but never clear it.
        if(selectedId != -1){
            this.selectedId = selectedId;
        }
    }

    /**
     * 更新选中项
     */
    public void updateSelected(int selectedId) {
        // Besides recording the id for the next rebuild, this shows the mark on the view already
        // built for that basicId. When no such view exists yet, only the field changes.
        if (selectedId != -1) {
            this.selectedId = selectedId;
            DorrarioMainPageController.RecommendServiceImage serviceImage = findRecommendImage(selectedId);
            if (serviceImage != null) {
                ImageView selectedImage = (ImageView) serviceImage.itemView.findViewById(R.id.recommend_item_selected_icon);
                selectedImage.setVisibility(View.VISIBLE);
                if(serviceImage.service != null &&  serviceImage.service.type == 0){
                    // The description is rebuilt from the item view after its selected mark has
                    // become visible.
                    DorraRioUtils.setViewContentDescription(serviceImage.itemView , DorraRioUtils.getAppDescription(serviceImage.itemView ,
                            serviceImage.service.app));
                }else if(serviceImage.service != null && serviceImage.service.type == 1){
                    DorraRioUtils.setViewContentDescription(serviceImage.itemView , DorraRioUtils.getFolderDescription(serviceImage.itemView , serviceImage.service.folder));
                }
            }

        }
    }


    /**
     * Linear search on the basicId stored in index. The first match wins, so entries sharing an
     * id, including the 0 used when basic is missing, resolve to the earliest one.
     */
    private DorrarioMainPageController.RecommendServiceImage findRecommendImage(int index) {
        if (recommendServiceImages != null) {
            for(int i = 0; i < recommendServiceImages.size(); i++) {
                if(index == ((DorrarioMainPageController.RecommendServiceImage) recommendServiceImages.get(i)).index){
                    return (DorrarioMainPageController.RecommendServiceImage) recommendServiceImages.get(i);
                }
            }
        }

        return null;
    }

    /**
     * 判断列表中是否包含该url
     */
    @SuppressWarnings("rawtypes")
	private boolean containsImageUrl(ArrayList recommendItems, String imageUrl) {
        // A URL counts as in use when it equals the image or the market URL of an app (type 0) or
        // folder (type 1) entry; apps nested inside folders are not searched. A null list or URL
        // gives false, which is how onDestroy makes every drawable be destroyed.
        if (recommendItems != null && imageUrl != null) {
            for (int i = 0; i < recommendItems.size(); i++) {
                AppService as = (AppService) recommendItems.get(i);
                if (as == null)
                    continue;

                if (as.type == 0 && as.app != null) {
                    if (as.app.image != null && as.app.image.equals(imageUrl)) {
                        return true;
                    }

                    if (as.app.market != null && as.app.market.url != null && as.app.market.url.equals(imageUrl)) {
                        return true;
                    }
                } else if (as.type == 1 && as.folder != null) {
                    if (as.folder.image != null && as.folder.image.equals(imageUrl)) {
                        return true;
                    }

                    if (as.folder.market != null && as.folder.market.url != null && as.folder.market.url.equals(imageUrl)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 仍在使用的drawable存储到缓存中，其余的调用recycle。
     */
    @SuppressWarnings("rawtypes")
	private void recycleBitmaps(ArrayList recommendItems) {
        if (QLog.isColorLevel()) {
            QLog.i(tag, 2, "recycleBitmaps");
        }
        DorrarioMainPageController.RecommendServiceImage serviceImage = null;
        Drawable drawable = null;

        // Each tracked view loses its drawable and is hidden. A drawable whose URL the new list
        // still uses goes into drawableCache under that URL's hashCode for loadImage to pick up;
        // otherwise DorraRioUtils.destroyDrawable releases it.
        if (marketEventImages != null) {
            int eventCount = marketEventImages.size();
            for (int i = 0; i < eventCount; i++) {
                serviceImage = (DorrarioMainPageController.RecommendServiceImage) marketEventImages.get(i);
                if (serviceImage != null && serviceImage.imageView != null) {
                    try {
                        drawable = serviceImage.imageView.getDrawable();
                        serviceImage.imageView.setVisibility(View.GONE);
                        serviceImage.imageView.setImageDrawable(null);
                        if (QLog.isColorLevel()) {
                            QLog.i(tag, 2, "recycleBitmaps marketEventImages id:" + serviceImage.imageView.getId());
                        }
                        if (containsImageUrl(recommendItems, serviceImage.imageUrl)) {
                            drawableCache.append(serviceImage.imageUrl.hashCode(), drawable);
                        } else {
                            DorraRioUtils.destroyDrawable(drawable);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Clearing these references releases the old item views; the lists themselves
                    // are emptied after the loop.
                    serviceImage.itemView = null;
                    serviceImage.drawable = null;
                    serviceImage.imageUrl = null;
                }
            }
            marketEventImages.clear();
        }

        // Same steps as for the badges above, applied to the main icons.
        if (recommendServiceImages != null) {
            int count = recommendServiceImages.size();
            for (int i = 0; i < count; i++) {
                serviceImage = (DorrarioMainPageController.RecommendServiceImage) recommendServiceImages.get(i);
                if (serviceImage != null && serviceImage.imageView != null) {
                    try {
                        drawable = serviceImage.imageView.getDrawable();
                        serviceImage.imageView.setVisibility(View.GONE);
                        serviceImage.imageView.setImageDrawable(null);
                        if (QLog.isColorLevel()) {
                            QLog.i(tag, 2, "recycleBitmaps recommendServiceImages id:" + serviceImage.imageView.getId());
                        }
                        if (containsImageUrl(recommendItems, serviceImage.imageUrl)) {
                            drawableCache.append(serviceImage.imageUrl.hashCode(), drawable);
                        } else {
                            DorraRioUtils.destroyDrawable(drawable);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    serviceImage.itemView = null;
                    serviceImage.drawable = null;
                    serviceImage.imageUrl = null;
                }
            }
            recommendServiceImages.clear();
        }
    }

    /**
     * Passing null makes every tracked drawable be destroyed rather than cached, and the cache is
     * then emptied too. Afterwards the activity and download manager are null, so refreshLayout
     * and createAppView cannot run and loadImage starts no downloads.
     */
    public void onDestroy() {
        if (QLog.isColorLevel()) {
            QLog.i(tag, 2, "onDestroy");
        }
        recycleBitmaps(null);
        for (int i = 0; i < drawableCache.size(); i++) {
            DorraRioUtils.destroyDrawable((Drawable) drawableCache.valueAt(i));
        }
        drawableCache.clear();
        activity = null;

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        mList = null;
        imageDownloadManager = null;
        mRsp = null;
    }

    /**
     * Cache hit: the drawable moves from drawableCache to the item and its view, and the entry is
     * removed so it is neither handed out twice nor destroyed by onDestroy. Cache miss: an
     * ImageListener bound to this controller, item and URL is sent to the download manager, with
     * the app's files directory as customDir. A null or empty URL does nothing.
     */
    public void loadImage(DorrarioMainPageController.RecommendServiceImage item) {
        String url = item.imageUrl;
        if (!TextUtils.isEmpty(url)) {
            int key = url.hashCode();
            Drawable dr = (Drawable) drawableCache.get(key);
            if (dr != null) {
                item.drawable = dr;
                item.imageView.setImageDrawable(dr);
                drawableCache.remove(key);
            } else {
                ImageListener listener = new ImageListener(this, item, url);
                if (imageDownloadManager != null) {
                    ImageDownloadManager.ImageDownloadItem downloadItem = new ImageDownloadManager.ImageDownloadItem();
                    downloadItem.listener = listener;
                    downloadItem.url = url;
                    downloadItem.customDir = activity.getFilesDir().getAbsolutePath();
                    downloadItem.finished = true;
                    imageDownloadManager.download(downloadItem);
                }
            }
        }
    }

    /**
     * A null view is ignored. Single-line mode ellipsizes at the end and lets the height wrap its
     * content; otherwise the height is fixed to one line of the current font.
     */
    protected void adjustTextHeight(TextView v, boolean singleLine) {
        if (v == null)
            return;

        if (singleLine) {
            v.setSingleLine(true);
            v.setEllipsize(TextUtils.TruncateAt.END);

            ViewGroup.LayoutParams lp = v.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            v.setLayoutParams(lp);
        } else {
            v.setSingleLine(false);
            v.setEllipsize(null);

            int height = 0;

            Paint paint = v.getPaint();
            if (paint != null) {
                Paint.FontMetrics fm = paint.getFontMetrics();
                if (fm != null) {
                    // Height from the font metrics plus 2 pixels: with top -30.5 and descent 8.2,
                    // ceil(38.7) is 39, giving 41 pixels.
                    height = (int) Math.ceil(fm.descent - fm.top) + 2;
                }
            }
            //高度为0时，用行高兜底。
            if(height <= 0)
            {
                // Used when there are no metrics or they give no positive height: the line height
                // plus 2dp.
                height = v.getLineHeight()+DisplayUtil.a(v.getContext(), 2f);
            }

            ViewGroup.LayoutParams lp = v.getLayoutParams();
            lp.height = height;
            v.setLayoutParams(lp);
        }
    }

    /**
     * Joins with newlines and adds none after the last line: ["a", "b"] gives "a\nb", while a null
     * or empty list gives "". A null element is appended as the text "null".
     */
    protected String joinLines(ArrayList lines) {
        String text = "";

        if (lines != null && lines.size() > 0) {
            for (int i = 0; i < lines.size(); i++) {
                text += (String) lines.get(i);
                if ((i + 1) < lines.size()) {
                    text += "\n";
                }
            }
        }

        return text;
    }


    /**
     * A null response or list counts as changed, and so does a size difference. Otherwise entries
     * are compared by position from the end, so a reordering also counts as changed.
     */
    public boolean isRecommendsChanged(GetHomePageRsp oldRsp, GetHomePageRsp newRsp) {
        if (oldRsp == null || newRsp == null) {
            return true;
        }

        if (oldRsp.vecApps == null || newRsp.vecApps == null) {
            return true;
        }

        if (oldRsp.vecApps.size() != newRsp.vecApps.size()) {
            return true;
        }

        for (int i = oldRsp.vecApps.size() - 1; i >= 0; i--) {
            if (isServiceChanged(oldRsp.vecApps.get(i), newRsp.vecApps.get(i))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Both the app and the folder parts are compared whatever the type, and each comparator treats
     * a null on either side as a change.
     */
    public boolean isServiceChanged(AppService oldValue, AppService newValue) {
        if (oldValue == null || newValue == null || (oldValue.type != newValue.type)) {
            return true;
        }

        // check app data
        if (isAppChanged(oldValue.app, newValue.app)) {
            return true;
        }

        // check folder data
        if (isFolderChanged(oldValue.folder, newValue.folder)) {
            return true;
        }

        return false;
    }

    public boolean isAppChanged(App oldValue, App newValue) {
        if (oldValue == null || newValue == null) {
            return true;
        }

        if (isBasicChanged(oldValue.basic, newValue.basic)) {
            return true;
        }

        if (!isStringEqual(oldValue.image, newValue.image)) {
            return true;
        }

        if (isMarketChanged(oldValue.market, newValue.market)) {
            return true;
        }

        if (isTextChanged(oldValue.text, newValue.text)) {
            return true;
        }

        // appid is compared with != after the nested parts.
        if (oldValue.appid != newValue.appid) {
            return true;
        }

        return false;
    }

    public boolean isFolderChanged(Folder oldValue, Folder newValue) {
        if (oldValue == null || newValue == null) {
            return true;
        }

        // check basic data
        if (isBasicChanged(oldValue.basic, newValue.basic)) {
            return true;
        }

        if (!isStringEqual(oldValue.image, newValue.image)) {
            return true;
        }

        if (isMarketChanged(oldValue.market, newValue.market)) {
            return true;
        }

        if (isTextChanged(oldValue.text, newValue.text)) {
            return true;
        }

        // check app counts
        int oldAppCount = (oldValue.vecApp != null ? oldValue.vecApp.size() : 0);
        int newAppCount = (newValue.vecApp != null ? newValue.vecApp.size() : 0);
        if (oldAppCount != newAppCount) {
            return true;
        }

        // Equal counts with a null list mean both sides hold no apps, so there is nothing left to
        // compare.
        if (oldValue.vecApp == null || newValue.vecApp == null) {
            return false;
        }

        // Nested apps are compared position by position with isAppChanged, starting from the end.
        for (int i = oldValue.vecApp.size() - 1; i >= 0; i--) {
            if (isAppChanged(oldValue.vecApp.get(i), newValue.vecApp.get(i))) {
                return true;
            }
        }

        return false;
    }

    /**
     * id, name, url and PV must all match; a missing Basic on either side counts as changed.
     */
    public boolean isBasicChanged(Basic oldValue, Basic newValue) {
        if (oldValue == null || newValue == null) {
            return true;
        }

        if (oldValue.id != newValue.id) {
            return true;
        }

        if (!isStringEqual(oldValue.name, newValue.name)) {
            return true;
        }

        if (!isStringEqual(oldValue.url, newValue.url)) {
            return true;
        }

        if (!isStringEqual(oldValue.PV, newValue.PV)) {
            return true;
        }

        return false;
    }

    /**
     * type, url and the date range must all match.
     */
    public boolean isMarketChanged(Market oldValue, Market newValue) {
        if (oldValue == null || newValue == null) {
            return true;
        }

        if (oldValue.type != newValue.type) {
            return true;
        }

        if (!isStringEqual(oldValue.url, newValue.url)) {
            return true;
        }

        if (isRangeChanged(oldValue.range, newValue.range)) {
            return true;
        }

        return false;
    }

    /**
     * The description and its date range must both match.
     */
    public boolean isTextChanged(Text oldValue, Text newValue) {
        if (oldValue == null || newValue == null) {
            return true;
        }

        if (!isStringEqual(oldValue.desc, newValue.desc)) {
            return true;
        }

        if (isRangeChanged(oldValue.range, newValue.range)) {
            return true;
        }

        return false;
    }

    /**
     * begin and end are compared with != and must both match; a missing range on either side
     * counts as changed.
     */
    public boolean isRangeChanged(DateRange oldValue, DateRange newValue) {
        if (oldValue == null || newValue == null) {
            return true;
        }

        if (oldValue.begin != newValue.begin) {
            return true;
        }

        if (oldValue.end != newValue.end) {
            return true;
        }

        return false;
    }

    /**
     * Null-safe equality: two nulls are equal, a single null is not, and otherwise String.equals
     * decides.
     */
    protected boolean isStringEqual(String s1, String s2) {
        if (s1 == null && s2 == null) {
            return true;
        }

        if ((s1 == null && s2 != null) || (s1 != null && s2 == null)) {
            return false;
        }

        return s1.equals(s2);
    }

    /**
     * 保存每个小程序icon与角标等需要代码层自行拉取资源文件的类引用
     */
    public static class RecommendServiceImage {
        /**
         * createAppView sets this to the entry's basicId, and findRecommendImage matches on it.
         */
        public int index = -1;

        // network url
        public String imageUrl = null;

        // null if it was not loaded yet
        public Drawable drawable = null;

        // shouldLoad = true if it's needed to load
        public Boolean shouldLoad = false;

        // ImageView of object
        public ImageView imageView = null;

        // itemView that was added to find ImageView
        public View itemView = null;

        // holds the AppService
        public AppService service = null;
    }

    /**
     * 抖动动画引用
     */
    public static class ShakeAnimItem {
        int shakeX = 0;
        int shakeY = 0;
        int shakeCount = 0;
        boolean running = false;
        boolean enabled = false;
    }
}
