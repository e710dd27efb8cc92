/*
 * Builds and animates a pop-up folder that lays out the apps of one wallet service in a grid of
 * three columns. showFolder checks the service, clears the previous folder's images and pending
 * handler work, then builds rows of cells through createRowParams, createCellParams and
 * createAppView. It grows the folder out of the tapped view with a scale and translate animation.
 * Each cell queues its icon, and sometimes a corner badge, through loadImage into two lists that
 * clearImages and release empty later. The selected app id persists across builds, so markSelected
 * and setSelectedAppId work before or after a folder is shown.
 */
package com.dorrario.adapter;

import com.dorrario.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrario.adapter.DorrarioMainPageController.RecommendServiceImage;
import com.dorrario.data.ImageDownloadManager;
import com.dorrario.data.ImageDownloadManager.ImageDownloadItem;
import com.dorrario.protocol.Wallet.Public.App;
import com.dorrario.protocol.Wallet.Public.AppService;
import com.dorrario.utils.DorraRioUtils;
import com.dorrario.utils.RecommendUtils;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.mobileqq.widget.BounceScrollView;

import java.util.concurrent.ExecutorService;

import unnamed.FolderAnimationListener;
import unnamed.FolderContainerClickListener;
import unnamed.FolderViewClickListener;
import unnamed.ImageDownloadCallback;

/**
 * 钱包文件夹相关功能，控制文件夹的显示、隐藏、应用点击等行为。
 */
public class DorrarioFolderController {

    /**
     * Set in the constructor and nulled by release. It supplies the context for views, shared
     * preferences and the files directory.
     */
    private BasePluginActivity                 activity;
    /**
     * showFolder removes every pending callback on this handler before it builds, and release
     * removes them again before nulling the field.
     */
    private Handler                            handler         = new Handler();

    /** 每行应用数 */
    public static final int                    COLUMNS         = 3;

    /** 获得图片保存、加载等接口实例 */
    private ImageDownloadManager               imageDownloader;

    /** 当前屏幕宽：像素 */
    private int                                screenWidth;

    /** 存放图片 */
    java.util.List<RecommendServiceImage>      appImages       = new java.util.ArrayList<RecommendServiceImage>();

    /** 存放角标图片 */
    java.util.List<RecommendServiceImage>      cornerImages    = new java.util.ArrayList<RecommendServiceImage>();

    /** 文件夹对应的一级应用页面 */
    AppService                                 currentService;

    /** 选中应用ID */
    private int                                selectedAppId   = -1;

    /**
     * Replaced by a new layout on each showFolder call, so it stays null until the first
     * successful call.
     */
    private RelativeLayout                     folderLayout;

    /**
     * 供外部监听器访问文件夹布局。
     */
    public static RelativeLayout getFolderLayout(DorrarioFolderController controller) {
        // Returns null when showFolder has not yet built a folder.
        return controller.folderLayout;
    }

    /**
     * 供外部监听器访问宿主页面。
     */
    public static BasePluginActivity getActivity(DorrarioFolderController controller) {
        return controller.activity;
    }

    /**
     * 构造函数。
     */
    public DorrarioFolderController(BasePluginActivity activity, ExecutorService service) {
        this.activity = activity;

        // The width is read once here, so a later change in display width does not reach
        // getFolderWidth.
        DisplayMetrics metric = new DisplayMetrics();
        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(metric);
        screenWidth = metric.widthPixels; // 屏幕宽度（像素）

        handler = new Handler();
        // loadImage checks this field for null, so after release no download is queued.
        imageDownloader = new ImageDownloadManager(activity, service);
    }

    /**
     * 获得文件夹宽度。
     */
    public int getFolderWidth() {
        // 整个文件夹宽度占屏幕的 3/4
        return (int) (screenWidth / 4.0 * 3.0);
    }

    /**
     * 获得每行高度。
     */
    public int getItemHeight() {
        // Used both as the cell height and as the unit that sizes the whole folder in showFolder.
        return DisplayUtil.a(this.activity, 90);
    }

    /**
     * 弹出普通文件夹。
     */
    public void showFolder(final View frontView, RelativeLayout visibleArea, RelativeLayout folderContainer,
                           AppService selectedService, View.OnClickListener clickListener) {

        // Returns silently and changes nothing when there is no folder content to show. Type 0 is
        // the kind createAppView gives to single-app tags. frontView and visibleArea are not
        // checked and must be non-null.
        if (null == folderContainer || null == selectedService ||
                selectedService.type == 0 || null == selectedService.folder ||
                null == selectedService.folder.vecApp || selectedService.folder.vecApp.size() < 1 ||
                null == clickListener) {
            return;
        }

        // Old views, tracked images and queued callbacks are dropped before currentService
        // changes, because createAppView reads currentService while building the new cells.
        folderContainer.removeAllViews();

        clearImages();

        handler.removeCallbacksAndMessages(null); // 把所有事物从队列移除。
        currentService = selectedService;

        // 一些布局参数。
        final int LAYOUT_DEFAULT_MARGIN = DisplayUtil.a(activity, 1.5f);
        final int LAYOUT_GRID_MARGIN = DisplayUtil.a(activity, 3);
        // The cell width splits the folder width, less a grid margin on each side, into three. For
        // example, a folder 810 wide with a grid margin of 9 gives (810 - 18) / 3 = 264.
        final int width = ((int) ((getFolderWidth() - LAYOUT_GRID_MARGIN * 2) / (double) COLUMNS));
        int height = getItemHeight();

        // This is a ceiling division. Seven apps give 2 + 1 = 3 rows, and six apps give exactly 2.
        int rows = currentService.folder.vecApp.size() / COLUMNS + (currentService.folder.vecApp.size() % COLUMNS == 0 ? 0 : 1);
        int allHeight = 0;
        // Up to two rows, the folder is sized to fit two full rows plus margins and padding. With
        // more rows it shows two and a half rows, leaving a half-visible row inside the scroll
        // view.
        if (rows <= 2) {
            allHeight = height * 2 + LAYOUT_DEFAULT_MARGIN * 2 + DisplayUtil.a(activity, 15) * 2;
        } else {
            allHeight = (int) (height * 2.5 + DisplayUtil.a(activity, 15) * 2);
        }

        int[] temp = new int[2];
        // These are on-screen positions. x and y are the top-left corner at which the folder would
        // sit centered in visibleArea.
        frontView.getLocationOnScreen(temp);

        int[] temp1 = new int[2];
        visibleArea.getLocationOnScreen(temp1);
        // 布局居中显示的X。
        int x = temp1[0] + visibleArea.getWidth() / 2 - getFolderWidth() / 2;
        // 布局居中显示的Y。
        int y = temp1[1] + visibleArea.getHeight() / 2 - allHeight / 2;

        // 被点击View显示的X。
        int fclickX = (int) (temp[0] + frontView.getWidth() / 2 - 0.05 * getFolderWidth());
        // 被点击View显示的Y。
        int fclickY = (int) (temp[1] + frontView.getHeight() / 2 - 0.05 * allHeight);
        // 平移量X。
        int clickX = (int) (fclickX - x - 0.45 * getFolderWidth());
        // 平移量Y。
        int clickY = (int) (fclickY - y - 0.45 * allHeight);

        folderLayout = new RelativeLayout(activity);
        // 设置圆角白色背景。
        Drawable background = DorraRioUtils.a(activity, 15, Color.WHITE, 5, Color.WHITE);
        folderLayout.setBackgroundDrawable(background);

        // The folder has a fixed size of folder width by allHeight and is centered in
        // folderContainer.
        RelativeLayout.LayoutParams folderLayoutParams = new RelativeLayout.
                LayoutParams(getFolderWidth(), allHeight);
        folderLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // The scroll view is inflated on every call but only attached when there are more than two
        // rows.
        BounceScrollView scrollView = (BounceScrollView) ((LayoutInflater) activity.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bounce_scrollview, null); //反弹的scrollview
        RelativeLayout.LayoutParams scrollViewLp = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        scrollViewLp.setMargins(0, DisplayUtil.a(activity, 15), 0, DisplayUtil.a(activity, 15));
        scrollView.setLayoutParams(scrollViewLp);

        LinearLayout appContainers = new LinearLayout(activity);
        appContainers.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams appContainersLayoutParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // Two rows or fewer fit without scrolling, so the grid is placed directly with top and
        // bottom padding. Otherwise the grid goes inside the bounce scroll view.
        if(rows <= 2) {
            appContainersLayoutParams.setMargins(0, DisplayUtil.a(activity, 15), 0, DisplayUtil.a(activity, 15));
            folderLayout.addView(appContainers, appContainersLayoutParams);
        } else {
            scrollView.addView(appContainers);
            folderLayout.addView(scrollView, scrollViewLp);

            // This strip is added after the scroll view, so it is drawn over the bottom 45 units
            // of the scrolling content.
            LinearLayout shadeLayout = new LinearLayout(activity);
            RelativeLayout.LayoutParams shadeLayoutParams = new RelativeLayout.LayoutParams(getFolderWidth()
                    - LAYOUT_GRID_MARGIN - DisplayUtil.a(activity, 1), DisplayUtil.a(activity, 45));
            shadeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            shadeLayout.setBackgroundDrawable(DorraRioUtils.a(activity, 0x00FFFFFF, 0xAFFFFFFF, Color.WHITE, 0f, 15));
            folderLayout.addView(shadeLayout, shadeLayoutParams);
        }

        folderContainer.addView(folderLayout, folderLayoutParams);

        int i = 0;
        for (int row = 0; row < rows; row++) {
            LinearLayout appContainer = new LinearLayout(activity);
            // The first row gets no top margin and the last row no bottom margin, so the outer gap
            // comes only from the container padding.
            LinearLayout.LayoutParams appContainerLp = createRowParams(LAYOUT_GRID_MARGIN,
                    LAYOUT_GRID_MARGIN,
                    (row == 0 ? 0 : LAYOUT_DEFAULT_MARGIN),
                    (row == rows - 1 ? 0 : LAYOUT_DEFAULT_MARGIN));

            appContainer.setLayoutParams(appContainerLp);
            appContainer.setOrientation(LinearLayout.HORIZONTAL);

            // 每三个应用一行。
            for (i = row * COLUMNS; i <= row * COLUMNS + 2 && i < currentService.folder.vecApp.size(); i++) {
                // Both side margins are subtracted so that three cells plus their margins fill the
                // computed cell width.
                LinearLayout.LayoutParams appItemLayoutParams = createCellParams(width - LAYOUT_DEFAULT_MARGIN * 2,
                        height, LAYOUT_DEFAULT_MARGIN, LAYOUT_DEFAULT_MARGIN);
                App app = currentService.folder.vecApp.get(i);

                View appView = createAppView(app, appItemLayoutParams, clickListener);
                appContainer.addView(appView);
            }

            appContainers.addView(appContainer);
        }

        // Because folderLayout is clickable, taps on the folder itself reach
        // FolderViewClickListener and do not fall through to the container's listener, which
        // handles taps on the surrounding area.
        folderLayout.setClickable(true);
        folderLayout.setOnClickListener(new FolderViewClickListener(this));

        folderContainer.setVisibility(View.VISIBLE);
        folderContainer.setClickable(true);
        folderContainer.setOnClickListener(new FolderContainerClickListener(this, folderContainer));

        // The folder scales from 0.1 to full size about its center while sliding from the tapped
        // point back to its final place, over 350 ms. fillAfter keeps the end state.
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(clickX, 0, clickY, 0);

        set.addAnimation(new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(translateAnimation);

        set.setFillAfter(true);
        set.setDuration(350);
        set.setAnimationListener(new FolderAnimationListener(this));
        folderLayout.startAnimation(set);
    }

    /**
     * 取消文件夹弹出动画效果。
     */
    public void cancelAnimation() {
        // Does nothing before the first showFolder call.
        if(null != folderLayout) {
            folderLayout.clearAnimation();
        }
    }
    
    /**
     * 创建一行的布局参数。
     */
    private LinearLayout.LayoutParams createRowParams(int left, int right, int top, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
        		RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = left;
        params.rightMargin = right;
        params.topMargin = top;
        params.bottomMargin = bottom;
        
        return params;
    }
    
    /**
     * 创建一个按钮。
     */
    private View createAppView(App app, LinearLayout.LayoutParams cellParams, View.OnClickListener clickListener) {
        // Every cell shares the caller's click listener. The tag is a new type-0 AppService
        // wrapping the app, so the listener can tell which app was tapped from getTag.
        final View appView = View.inflate(activity, R.layout.dorrario_grid_menu_item, null);
        appView.setOnClickListener(clickListener);

        AppService itemService = new AppService();
        itemService.type = 0;
        itemService.app = app;
        appView.setTag(itemService);
        appView.setLayoutParams(cellParams);

        ImageView corner = (ImageView) appView.findViewById(R.id.dorrario_app_item_corner);
        ImageView icon = (ImageView) appView.findViewById(R.id.dorrario_app_item_icon);
        TextView name = (TextView) appView.findViewById(R.id.dorrario_app_item_name);
        ImageView selected = (ImageView) appView.findViewById(R.id.dorrario_app_item_selected);
        TextView desc = (TextView) appView.findViewById(R.id.dorrario_app_item_desc);

        // The overlay, badge and description start hidden and are shown only when the checks below
        // pass.
        selected.setVisibility(View.GONE);
        corner.setVisibility(View.GONE);
        desc.setVisibility(View.GONE);

        // If the service, app or basic info is missing, the view is returned with only these
        // defaults and no image is loaded.
        if (currentService != null && app != null && app.basic != null) {
            if (!TextUtils.isEmpty(app.basic.name)) {
                name.setText(app.basic.name);
            }
            // 处理图标角标。
            if (null != app.market && DorraRioUtils.a(app.market.range)) {
                // A zero resource id means there is no built-in badge image for this market type.
                int imgTipId = RecommendUtils.a(app.market.type);
                if (imgTipId != 0) {
                    // Type 6 badges are shown per user and per app according to a preference flag
                    // that defaults to visible. For example, uin "123" and app id 45 give the key
                    // "is_recommend_corner_valid_12345".
                    if (app.market.type == new Long(0x06).intValue()) {
                        String uin = DorraRioUtils.a().a();
                        SharedPreferences sp = activity.getSharedPreferences("dorrario", 0);
                        boolean isValid = true;
                        if (null != sp) {
                            isValid = sp.getBoolean("is_recommend_corner_valid_" + uin + app.basic.id,
                                    true);
                        }

                        if (isValid) {
                            corner.setVisibility(ImageView.VISIBLE);
                            corner.setImageResource(imgTipId);

                            // The show event is sent only the first time for each user and app.
                            // The flag is then committed, so later builds skip the report.
                            boolean hasReport = false;
                            if (null != sp) {
                                hasReport = sp.getBoolean("is_recommend_corner_redpoint_report_" + uin + app.basic.id,
                                        false);
                            }

                            if (!hasReport) {
                                String param = "" + app.basic.id;
                                DorraRioUtils.a("", "newreddot.show", "wallet", 0, 0, param, "", "", "");
                                if (null != sp) {
                                    sp.edit().putBoolean("is_recommend_corner_redpoint_report_" + uin + app.basic.id,
                                            true).commit();
                                }
                            }
                        }
                    } else {
                        corner.setVisibility(ImageView.VISIBLE);
                        corner.setImageResource(imgTipId);
                    }
                } else if (app.market.type == new Long(0x05).intValue() && !TextUtils.isEmpty(app.market.url)) {
                    corner.setVisibility(View.VISIBLE);

                    RecommendServiceImage image = new RecommendServiceImage();
                    image.a = app.basic.id;
                    image.a_3 = app.market.url;
                    image.a_5 = true;
                    image.a_6 = corner;
                    image.a_6.setTag(image.a_3);
                    image.a_8 = appView;
                    cornerImages.add(image);

                    loadImage(image);
                }
            }

            // 处理选中图标。
            if (selectedAppId == app.basic.id) {
                selected.setVisibility(View.VISIBLE);
            }

            // 处理文案信息。
            if (null != app.text && !TextUtils.isEmpty(app.text.desc) && DorraRioUtils.a(app.text.range)) {
                desc.setVisibility(View.VISIBLE);
                applySingleLine(desc, true);
                desc.setText(app.text.desc);

            }

            // 图标处理。
            RecommendServiceImage image = new RecommendServiceImage();
            // Every valid app gets an icon entry in appImages, which is the list findImageByAppId
            // searches.
            image.a = app.basic.id;
            image.a_3 = app.image;
            image.a_5 = true;
            image.a_6 = icon;
            image.a_6.setTag(image.a_3);
            image.a_8 = appView;
            appImages.add(image);

            loadImage(image);

            name.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);

            // 设置应用背景。
            DorraRioUtils.a(appView, DorraRioUtils.a(appView, app));
        }
        
        return appView;
    }

    /**
     * 创建按钮布局参数。
     */
    private LinearLayout.LayoutParams createCellParams(int width, int height, int left, int right) {
        // This sets only left and right margins. Vertical spacing comes from the row parameters.
        LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(width, height);
        cellParams.leftMargin = left;
        cellParams.rightMargin = right;

        return cellParams;
    }

    /**
     * 清除存储图标：角标、应用。
     */
    private void clearImages() {
        // Each tracked image view is hidden and its drawable detached before the old drawable is
        // handed on. Exceptions are logged per item so one failure does not stop the rest.
        // Afterwards the references are cleared and both lists are emptied.
        if (cornerImages != null) {
            for (int i = 0, count = cornerImages.size(); i < count; ++i) {
                RecommendServiceImage advImage = cornerImages.get(i);
                if (advImage != null && advImage.a_6 != null) {
                    try {
                        Drawable d = advImage.a_6.getDrawable();
                        advImage.a_6.setVisibility(View.GONE);
                        advImage.a_6.setImageDrawable(null);
                        DorraRioUtils.a(d);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    advImage.a_8 = null;
                    advImage.a_4 = null;
                    advImage.a_3 = null;
                }
            }

            cornerImages.clear();
        }

        if (appImages != null) {
            for (int i = 0; i < appImages.size(); ++i) {
                RecommendServiceImage advImage = appImages.get(i);
                if (advImage != null && advImage.a_6 != null) {
                    try {
                        Drawable d = advImage.a_6.getDrawable();
                        advImage.a_6.setVisibility(View.GONE);
                        advImage.a_6.setImageDrawable(null);
                        DorraRioUtils.a(d);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    advImage.a_8 = null;
                    advImage.a_4 = null;
                    advImage.a_3 = null;
                }
            }

            appImages.clear();
        }
    }

    /**
     * 释放实例对象。
     */
    public void release() {
        // Images are cleared while activity is still set, then the references are nulled.
        // loadImage later returns early because imageDownloader is null, before it reads activity.
        clearImages();

        activity = null;
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }

        handler = null;
        currentService = null;
        imageDownloader = null;
    }

    /**
     * 设置应用选中状态。
     */
    public void setSelectedAppId(int appId) {
        // -1 is ignored, so this method cannot clear a selection back to the initial -1.
        if (appId != -1) {
            this.selectedAppId = appId;
        }
    }

    /**
     * 标记选中。
     */
    public void markSelected(int appId) {
        // The id is stored in any case. The overlay is shown immediately only when a built icon
        // entry matches, otherwise the next showFolder shows it.
        if (appId != -1) {
            this.selectedAppId = appId;

            RecommendServiceImage img = findImageByAppId(appId);
            if (img != null) {
                ImageView selected = (ImageView) img.a_8.findViewById(R.id.dorrario_app_item_selected);
                selected.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 查询指定图像。
     */
    private RecommendServiceImage findImageByAppId(int appId) {
        // This is a linear search that returns the first match, so with duplicate ids the earliest
        // cell wins. It returns null once clearImages has emptied the list.
        if (appImages != null) {
            for (int i = 0; i < appImages.size(); ++i) {
                if (appId == appImages.get(i).a) {
                    return appImages.get(i);
                }
            }
        }

        return null;
    }

    /**
     * 加载图片。
     */
    public void loadImage(final RecommendServiceImage tag) {
        final String imageUrl = tag.a_3;
        // A null or empty URL queues nothing and creates no callback.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        ImageDownloadCallback callback = new ImageDownloadCallback(this, tag, imageUrl);

        if (null != imageDownloader) {
            // The request carries the callback, the URL, a true flag and the path of the app's
            // internal files directory.
            ImageDownloadItem item = new ImageDownloadItem();
            item.a_6 = callback;
            item.a_9 = imageUrl;
            item.a_11 = true;
            item.b_3 = activity.getFilesDir().getAbsolutePath();

            imageDownloader.a(item);
        }
    }

    /**
     * 设置单行。
     */
    protected void applySingleLine(TextView textView, boolean isSingleLine) {
        // Both branches require the view to already have layout parameters. Single-line mode uses
        // a wrap-content height. Multi-line mode sets an explicit height from the font metrics.
        if (null != textView) {
            if (isSingleLine) {
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);

                ViewGroup.LayoutParams params = textView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                textView.setLayoutParams(params);
            } else {
                textView.setSingleLine(false);
                textView.setEllipsize(null);

                Paint paint = textView.getPaint();
                int h = 0;
                if (null != paint) {
                    Paint.FontMetrics fm = paint.getFontMetrics();
                    if (null != fm) {
                        // The height is ceil(descent - top) + 2. For example, top -30.5 and
                        // descent 8.2 give ceil(38.7) + 2 = 41.
                        h = (int) Math.ceil(fm.descent - fm.top) + 2;
                    }
                }

                if (h <= 0) {
                    // This is the fallback when the metrics are missing or give a height that is
                    // not positive.
                    h = textView.getLineHeight() + DisplayUtil.a(textView.getContext(), 2);
                }

                ViewGroup.LayoutParams params = textView.getLayoutParams();
                params.height = h;
                textView.setLayoutParams(params);
            }
        }
    }

    /**
     * 拼接字符串。
     */
    protected String joinLines(java.util.ArrayList lines) {
        // Null or empty input yields an empty string. Items are joined with a newline between them
        // and none after the last, so ["a", "b"] gives "a\nb". Any item that is not a String
        // throws a ClassCastException.
        String text = "";
        if (null != lines && lines.size() > 0) {
            for (int i = 0; i < lines.size(); ++i) {
                text += (String) lines.get(i);

                // 最后一行不用加回车
                if (i + 1 < lines.size()) {
                    text += "\n";
                }
            }
        }

        return text;
    }
}
