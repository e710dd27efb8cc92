/*
 * Builds a scrollable home page of app cells from a GetHomePageRsp and manages each cell's badges,
 * exposure reports and frame animations. render clears the previous page, sorts the services with
 * collectServices, and builds grids through buildAppGroup and createAppView; createAppView records
 * an ItemHolder in items and starts that cell's icon load. refreshRedPoints later finds those
 * holders by app id to show red points or market corners, and may schedule a scroll to the first
 * highlighted cell. Ids of apps seen on screen build up in sb and prefs and are sent by
 * reportPendingAppsShow from the constructor, render and onDestroy. tryStartPolling may load frame
 * sets into drawableCache and start animations, and onDestroy releases everything.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrario.adapter.DorrarioMainPageController$UnloadFoldersTask;
import com.dorrario.adapter.DorrarioMainPageController$CornerLottieTask;
import com.dorrario.adapter.DorrarioMainPageController$ScrollToAnchorTask;
import com.dorrario.adapter.DorrarioMainPageController$PlayAnimationTask;
import com.dorrario.data.ImageManager;
import com.dorrario.protocol.Wallet.GetHomePageRsp;
import com.dorrario.protocol.Wallet.Public.App;
import com.dorrario.protocol.Wallet.Public.AppService;
import com.dorrario.protocol.Wallet.Public.DateRange;
import com.dorrario.protocol.Wallet.Public.Folder;
import com.dorrario.protocol.Wallet.Public.ImageSeq;
import com.dorrario.protocol.Wallet.Public.Market;
import com.dorrario.protocol.Wallet.Public.RedPoint;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.widget.AnimationView;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.ScrollView;

import cooperation.qwallet.plugin.ipc.QWalletRedTouchInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TouchListener only so that onTouchEvent can record the first drag.
 */
public class DorrarioMainPageController
  implements TouchListener
{
  /**
   * The account uin is appended to this key, and the stored value is the app id of the last cell
   * chosen as the scroll anchor.
   */
  private static final String PREF_KEY_LAST_SCROLL_ID = "last_scroll_id";
  private final String TAG = "DorrarioMainPageController";
  /**
   * Copied from homePageRsp.extend.iconPollTimes in tryStartPolling, and frame loading starts only
   * when it is above zero.
   */
  long pollTimes;
  /**
   * Last response rendered; render compares a new response with it to decide whether to rebuild,
   * and refreshRedPoints walks its vecApps.
   */
  GetHomePageRsp homePageRsp;
  private ScrollView sv;
  private Refreshable callback;
  /**
   * Pipe-separated ids of apps counted as shown; render replaces it with an empty builder, and
   * every reportAppsShow call saves its whole content to prefs.
   */
  private StringBuilder sb;
  /**
   * Cleared before loadDynamicDrawables and set by startAnimations; once set, later
   * startAnimations calls skip the check that every frame set is ready.
   */
  private boolean iconPolling;
  private boolean touched;
  /**
   * Reset and counted in startAnimations: the number of cells handed frames for the current round
   * of animations.
   */
  int animatingCount;
  /**
   * The vecApps of the latest response; collectServices iterates it, and createAppView builds a
   * holder only while it is non-null.
   */
  List<AppService> services;
  /**
   * Holders for market belt images made by applyRedPoint; recycleBitmaps empties this list on each
   * render.
   */
  List<ItemHolder> recommendItems = new ArrayList<>();
  /**
   * One holder per app cell made by createAppView, searched by app id in findItemById and scanned
   * by the polling and animation methods.
   */
  List<ItemHolder> items = new ArrayList<>();
  private Handler handler = new Handler();
  /**
   * Frame sets keyed by the hashCode of an imageSeq.dynamicImageZip string, so cells with the same
   * zip share one array.
   */
  SparseArray<Drawable[]> drawableCache = new SparseArray<>();
  /**
   * Group views whose tag still holds their app list; unloadVisibleFolders reports each one and
   * drops it the first time it shows on screen.
   */
  private List<View> folderViews = new ArrayList<>();
  /**
   * Red point views of cells matched by the red touch target; refreshRedPoints uses the first one
   * as the scroll anchor.
   */
  private List<IndexedView> redPointViews = new ArrayList<>();
  /**
   * Red point views whose redPoint.centerSwitch is 1; used as the anchor only when redPointViews
   * is empty.
   */
  private List<IndexedView> cornerViews = new ArrayList<>();
  private AnimationView.MyAnimationListener animationListener = new MainPageAnimationEndListener(this);
  private BasePluginActivity activity;
  private int screenWidth;
  private int screenHeight;
  protected SharedPreferences prefs;
  private ImageManager imageManager;

  /**
   * Static accessors like this take a controller and expose a private field to code that holds a
   * reference to one.
   */
  public static int getScreenHeight(DorrarioMainPageController controller)
  {
    return controller.screenHeight;
  }

  public static BasePluginActivity getActivity(DorrarioMainPageController controller)
  {
    return controller.activity;
  }

  public static ScrollView getScrollView(DorrarioMainPageController controller)
  {
    return controller.sv;
  }

  /**
   * Forwards to loadImageAsync, so a null view is ignored.
   */
  static void access$300(DorrarioMainPageController controller, ImageView imageView)
  {
    controller.loadImageAsync(imageView);
  }

  public static boolean isTouched(DorrarioMainPageController controller)
  {
    return controller.touched;
  }

  /**
   * Reads the screen size from the default display metrics and opens the "dorrario" preferences.
   * The Handler is bound to the looper of the thread that constructs the controller.
   */
  public DorrarioMainPageController(BasePluginActivity basePluginActivity)
  {
    this.activity = basePluginActivity;
    DisplayMetrics displayMetrics = new DisplayMetrics();
    ((WindowManager)basePluginActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
    this.screenWidth = displayMetrics.widthPixels;
    this.screenHeight = displayMetrics.heightPixels;
    this.handler = new Handler();
    this.prefs = basePluginActivity.getSharedPreferences("dorrario", Context.MODE_PRIVATE);
    this.imageManager = new ImageManager(basePluginActivity);
    // Must follow the prefs assignment, because loadReportedIds returns null while prefs is null;
    // it sends ids left in prefs by an earlier controller.
    reportPendingAppsShow();
  }

  /**
   * Only type 1 (folder) and type 3 (welfare) services give a view; any other type, or a missing
   * folder or basic, returns null. For type 1 with paramBoolean set, the title is dropped and at
   * most 11 apps are kept, plus the extra type-4 app if it has a name. For example, 15 apps and a
   * named extra app give 12 cells, three rows of four, with the extra app last. Type 3 uses grid
   * mode 2 and at most its first three apps.
   */
  private View createServiceView(AppService appService, View.OnClickListener onClickListener, boolean paramBoolean, AppService paramAppService1)
  {
    View view = null;
    if (appService != null)
    {
      Folder folder;
      if (appService.type == 1)
        folder = appService.folder;
      else if (appService.type == 3)
        folder = appService.welfare;
      else
        folder = null;
      if ((folder != null) && (folder.basic != null))
      {
        List<App> localList = folder.vecApp;
        String str = folder.basic.name;
        int i = 1;
        // true when the extra app is appended as the last cell
        boolean bool = false;
        if (appService.type == 1)
        {
          if (paramBoolean)
          {
            str = "";
            localList = new ArrayList<>();
            if (folder.vecApp != null)
            {
              // Capped at 11 so that, with the extra app added, the grid holds at most 12 cells.
              for (int j = 0; j < Math.min(folder.vecApp.size(), 11); j++)
                localList.add(folder.vecApp.get(j));
            }
            // The extra app is appended only when it has a non-empty name, and bool then tags the
            // last cell with service type 4.
            if ((paramAppService1 != null) && (paramAppService1.app != null) && (paramAppService1.app.basic != null) && (!TextUtils.isEmpty(paramAppService1.app.basic.name)))
            {
              localList.add(paramAppService1.app);
              bool = true;
            }
          }
        }
        else if (appService.type == 3)
        {
          i = 2;
          // Three or fewer apps keep the folder's own list; longer lists are cut to their first
          // three entries.
          if ((folder.vecApp != null) && (folder.vecApp.size() > 3))
          {
            localList = new ArrayList<>();
            for (int k = 0; k < 3; k++)
              localList.add(folder.vecApp.get(k));
          }
        }
        // The folder id becomes the lastIndex of each cell's holder, which marks the cells as
        // belonging to a group.
        view = buildAppGroup(localList, str, folder.basic.id, onClickListener, i, bool);
      }
    }
    return view;
  }

  /**
   * Passes id -1, which becomes each holder's lastIndex; only cells with lastIndex -1 are picked
   * by loadDynamicDrawables and startAnimations.
   */
  private View buildAppList(List<App> paramList, View.OnClickListener onClickListener, boolean paramBoolean)
  {
    return buildAppGroup(paramList, null, -1, onClickListener, 1, paramBoolean);
  }

  /**
   * Returns null for a null or empty list. Otherwise it builds a vertical layout with an optional
   * title, shown only in mode 1, above a grid of rows. Mode 2 uses 2 columns for up to two apps
   * and 3 columns for more; any other mode uses 4. For example, 5 apps in mode 1 give a row of 4
   * and a row of 1 plus 3 blank fillers. paramInt is copied into each holder as lastIndex, and
   * paramBoolean marks the last cell as the extra app.
   */
  private View buildAppGroup(List<App> paramList, String paramString, int paramInt, View.OnClickListener onClickListener, int paramInt1, boolean paramBoolean)
  {
    LinearLayout localLinearLayout1;
    if ((paramList != null) && (paramList.size() > 0))
    {
      localLinearLayout1 = new LinearLayout(this.activity);
      localLinearLayout1.setOrientation(LinearLayout.VERTICAL);
      if ((!TextUtils.isEmpty(paramString)) && (paramInt1 == 1))
      {
        TextView textView = new TextView(this.activity);
        textView.setText(paramString);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        textView.setTextColor(-7697782);
        textView.setPadding(com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 12.0F), com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 10.0F), 0, com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 10.0F));
        textView.setBackgroundColor(this.activity.getResources().getColor(2131558436));
        localLinearLayout1.addView(textView);
      }
      // cells per row
      int i;
      if (paramInt1 == 2)
      {
        if (paramList.size() <= 2)
          i = 2;
        else
          i = 3;
      }
      else
        i = 4;
      int k = com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 0.0F);
      if (paramInt1 == 2)
        k = com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 0.0F);
      LinearLayout localLinearLayout2 = new LinearLayout(this.activity);
      localLinearLayout2.setOrientation(LinearLayout.VERTICAL);
      localLinearLayout2.setBackgroundColor(this.activity.getResources().getColor(2131558436));
      localLinearLayout1.addView(localLinearLayout2);
      localLinearLayout2.setPadding(0, k, 0, k);
      // Divider width, used only between the two cells of a 2-column mode 2 row.
      int dividerWidth = com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 0.5F);
      // Cell height: 70dp in mode 2 and 75dp otherwise.
      int m;
      if (paramInt1 == 2)
        m = com.tencent.mobileqq.util.DisplayUtil.dpToPx(this.activity, 70.0F);
      else
        m = com.tencent.mobileqq.util.DisplayUtil.dpToPx(this.activity, 75.0F);
      LinearLayout localLinearLayout3 = null;
      int n = 0;
      for (int i1 = 0; i1 < paramList.size(); i1++)
      {
        App app = paramList.get(i1);
        if (app != null)
        {
          // A new row starts at each list position that is a multiple of the column count, and n
          // restarts to count the cells placed in that row.
          if (i1 % i == 0)
          {
            localLinearLayout3 = new LinearLayout(this.activity);
            localLinearLayout3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            localLinearLayout3.setOrientation(LinearLayout.HORIZONTAL);
            localLinearLayout3.setBackgroundColor(this.activity.getResources().getColor(2131558436));
            localLinearLayout2.addView(localLinearLayout3);
            n = 0;
          }
          // Zero width with weight 1 makes the cells of a row share its width equally.
          LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, m);
          layoutParams.weight = 1.0F;
          boolean bool;
          // false only for mode 2 with three columns on a small screen.
          if ((paramInt1 == 2) && (paramList.size() > 2) && (isSmallScreen()))
            bool = false;
          else
            bool = true;
          View localObject;
          // The last cell gets service type 4 when the extra app was appended and type 0
          // otherwise; the type is stored in the cell's tag for the click listener.
          if ((paramBoolean) && (i1 == paramList.size() - 1))
            localObject = createAppView(app, layoutParams, onClickListener, paramInt, paramInt1, bool, 4);
          else
            localObject = createAppView(app, layoutParams, onClickListener, paramInt, paramInt1, bool, 0);
          if (localLinearLayout3 != null)
          {
            localLinearLayout3.addView(localObject);
            n++;
            // In a 2-column mode 2 row, a divider follows the first cell, where i1 is even.
            if ((paramInt1 == 2) && (i == 2) && (i1 % i != i - 1))
            {
              View localView2 = new View(this.activity);
              localView2.setBackgroundColor(-1447447);
              localLinearLayout3.addView(localView2, new LinearLayout.LayoutParams(dividerWidth, m));
            }
          }
        }
      }
      // fill the last row with empty cells
      if (localLinearLayout3 != null)
      {
        // Each filler has weight 1, so cells in a short last row keep the width of cells in full
        // rows; with 5 apps and 4 columns, n is 1 and three fillers are added.
        for (; n < i; n++)
        {
          View localView1 = new View(this.activity);
          LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(0, 1);
          localLayoutParams1.weight = 1.0F;
          localLinearLayout3.addView(localView1, localLayoutParams1);
        }
      }
      new View(this.activity).setBackgroundColor(-1447447);
    }
    else
    {
      localLinearLayout1 = null;
    }
    return localLinearLayout1;
  }

  /**
   * Clears both output lists and sorts services: type 0 apps go to paramList, type 1 folders and
   * type 3 welfare groups go to paramList1, and a type 4 service with an app is returned. If
   * several type 4 services exist, the last one wins. A null output list returns null and leaves
   * the other list untouched. services must be set first, because the loop reads it without a null
   * check.
   */
  private AppService collectServices(List<App> paramList, List<AppService> paramList1)
  {
    AppService appService = null;
    if ((paramList != null) && (paramList1 != null))
    {
      paramList.clear();
      paramList1.clear();
      for (AppService localAppService1 : this.services)
      {
        if ((localAppService1.type == 0) && (localAppService1.app != null))
        {
          paramList.add(localAppService1.app);
        }
        else if (((localAppService1.type == 1) && (localAppService1.folder != null)) || ((localAppService1.type == 3) && (localAppService1.welfare != null)))
        {
          paramList1.add(localAppService1);
        }
        else if ((localAppService1.type == 4) && (localAppService1.app != null))
        {
          appService = localAppService1;
        }
      }
    }
    return appService;
  }

  private boolean isSmallScreen()
  {
    // Compares the raw pixel width from the display metrics, so 640 is in pixels, not dp.
    return this.screenWidth <= 640;
  }

  /**
   * Does nothing when any input is missing. When a previous response exists and isHomePageChanged
   * reports no change, only the references are updated and the views are kept. Otherwise the page
   * is rebuilt: with paramBoolean unset, the standalone apps grid, every group and an 80dp bottom
   * spacer; with it set, only the first group with the extra app appended. Afterwards the
   * visibility check is posted to the scroll view.
   */
  public void render(LinearLayout linearLayout, GetHomePageRsp homePageRsp, View.OnClickListener onClickListener, ScrollView scrollView, boolean paramBoolean)
  {
    Folder folder = null;
    if ((linearLayout == null) || (homePageRsp == null) || (homePageRsp.vecApps == null) || (onClickListener == null))
      return;
    if ((this.homePageRsp != null) && (!PopupHelper.isHomePageChanged(homePageRsp, this.homePageRsp)))
    {
      if (QLog.isColorLevel())
        QLog.i("DorrarioMainPageController", 2, "isRecommendsChanged false");
      this.homePageRsp = homePageRsp;
      this.services = homePageRsp.vecApps;
      return;
    }
    if (QLog.isColorLevel())
      QLog.i("DorrarioMainPageController", 2, "mRsp " + (this.homePageRsp != null ? "not null" : "null"));
    this.sv = scrollView;
    this.sb = new StringBuilder();
    this.folderViews.clear();
    // The builder was just emptied, so ids stored for the previous page are sent and cleared first.
    reportPendingAppsShow();
    linearLayout.removeAllViews();
    // Pending loads are cancelled before the old holders are released. The new vecApps is passed
    // so that frame sets the new page still uses stay in drawableCache.
    this.imageManager.cancelAll();
    recycleBitmaps(homePageRsp.vecApps);
    // Removes work still queued on the shared handler, which is also passed to FramesLoader.
    this.handler.removeCallbacksAndMessages(null);
    this.homePageRsp = homePageRsp;
    // services must be updated before collectServices, which iterates it.
    this.services = homePageRsp.vecApps;
    List<App> localArrayList1 = new ArrayList<>();
    List<AppService> localArrayList2 = new ArrayList<>();
    localArrayList1.clear();
    localArrayList2.clear();
    AppService appService = collectServices(localArrayList1, localArrayList2);
    if (!paramBoolean)
    {
      View localView3 = buildAppList(localArrayList1, onClickListener, false);
      if (localView3 != null)
        linearLayout.addView(localView3, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      // Standalone apps are counted as shown at once, while each group's apps wait in the view's
      // tag until unloadVisibleFolders sees that view on screen.
      reportAppsShow(localArrayList1);
      for (AppService localAppService1 : localArrayList2)
      {
        LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View localView4 = createServiceView(localAppService1, onClickListener, false, null);
        if (localView4 != null)
        {
          linearLayout.addView(localView4, localLayoutParams1);
          // The tag holds the group's full vecApp, not the trimmed list that was drawn;
          // reportAppsShow reads it later.
          localView4.setTag((localAppService1.type == 1 ? localAppService1.folder : localAppService1.type == 3 ? localAppService1.welfare : null).vecApp);
          this.folderViews.add(localView4);
        }
      }
      linearLayout.addView(new View(this.activity), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 80.0F)));
    }
    else if ((localArrayList2 != null) && (localArrayList2.size() > 0))
    {
      // In this mode only the first group is built, and standalone apps are neither drawn nor
      // reported.
      AppService localAppService2 = localArrayList2.get(0);
      LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      View localView1 = createServiceView(localAppService2, onClickListener, true, appService);
      if (localView1 != null)
      {
        linearLayout.addView(localView1, localLayoutParams3);
        if (localAppService2.type == 1)
          folder = localAppService2.folder;
        else if (localAppService2.type == 3)
          folder = localAppService2.welfare;
        // Only type 1 and 3 produce a view, so folder is set here.
        localView1.setTag(folder.vecApp);
        this.folderViews.add(localView1);
      }
    }
    // Posting queues the visibility check behind the current work on the UI thread, after the new
    // children have been added.
    if (this.sv != null)
      this.sv.post(new DorrarioMainPageController$UnloadFoldersTask(this));
  }

  /**
   * Inflates the mode 2 layout or the default cell layout and tags the view with a new AppService
   * that wraps the app under type paramInt3 (0 or 4). A holder is created only when services and
   * app are both set. Its index is the app id, redPointIcon is the app's image url, and lastIndex
   * is the group id or -1. The holder is added to items, its icon load starts and its exposure is
   * reported.
   */
  private View createAppView(App app, LinearLayout.LayoutParams layoutParams, View.OnClickListener onClickListener, int paramInt1, int paramInt2, boolean paramBoolean, int paramInt3)
  {
    View view;
    if (paramInt2 == 2)
      view = View.inflate(this.activity, 2130906020, null);
    else
      view = View.inflate(this.activity, 2130906019, null);
    view.setOnClickListener(onClickListener);
    AppService appService = new AppService();
    appService.type = paramInt3;
    appService.app = app;
    view.setTag(appService);
    view.setLayoutParams(layoutParams);
    ImageView localImageView1 = (ImageView)view.findViewById(2131440009);
    ImageView localImageView2 = (AnimationView)view.findViewById(2131440007);
    TextView localTextView1 = (TextView)view.findViewById(2131440006);
    ((ImageView)view.findViewById(2131440008)).setVisibility(View.GONE);
    localImageView1.setVisibility(View.GONE);
    if ((this.services != null) && (app != null))
    {
      String str1 = null;
      int i = 0;
      DateRange dateRange;
      String str2;
      int j;
      int k;
      ImageSeq imageSeq;
      if (app != null)
      {
        str2 = app.image;
        if (app.basic != null)
        {
          str1 = app.basic.name;
          i = app.basic.id;
        }
        if (app.text != null)
        {
          String str3 = app.text.desc;
          DateRange localDateRange1 = app.text.range;
        }
        k = app.type;
        dateRange = app.imageSeqRange;
        j = app.interPlayTime;
        imageSeq = app.imageSeq;
      }
      else
      {
        dateRange = null;
        str2 = null;
        str1 = null;
        j = 0;
        k = 0;
        i = 0;
        imageSeq = null;
      }
      if (!TextUtils.isEmpty(str1))
        localTextView1.setText(str1);
      // index holds the app id that findItemById matches, state holds app.type (1 marks an
      // animated cell), and loadingCount holds interPlayTime, the delay in seconds before the
      // animation plays.
      ItemHolder itemHolder = new ItemHolder();
      itemHolder.index = i;
      itemHolder.redPointIcon = str2;
      itemHolder.isDownloading = true;
      itemHolder.imageView = localImageView2;
      itemHolder.imageView.setTag(itemHolder.redPointIcon);
      itemHolder.container = view;
      itemHolder.service = appService;
      itemHolder.state = k;
      itemHolder.loadingCount = j;
      itemHolder.dateRange = dateRange;
      itemHolder.imageSeq = imageSeq;
      itemHolder.isRedPoint = true;
      itemHolder.lastIndex = paramInt1;
      itemHolder.mode = paramInt2;
      this.items.add(itemHolder);
      // false marks this as a cell icon rather than a market belt image in ImageDownloadCallback.
      loadRecommendImage(itemHolder, false);
      localTextView1.setVisibility(View.VISIBLE);
      localImageView2.setVisibility(View.VISIBLE);
      WalletHostUtils.reportExposure(view, WalletHostUtils.buildReportParams(view, app));
    }
    return view;
  }

  /**
   * Stops once the activity is gone. For each remaining group view, getLocalVisibleRect returns
   * true when any part of the view is on screen; its apps are then reported and it is removed. As
   * a result each group is reported at most once per render.
   */
  public void unloadVisibleFolders(ScrollView scrollView)
  {
    if ((isActivityGone()) || (this.folderViews.size() <= 0) || (scrollView == null))
      return;
    Rect rect = new Rect();
    scrollView.getHitRect(rect);
    Iterator<View> iterator = this.folderViews.iterator();
    while (iterator.hasNext())
    {
      View view = iterator.next();
      if ((view != null) && (view.getLocalVisibleRect(rect)))
      {
        reportAppsShow((List)view.getTag());
        view.setTag(null);
        iterator.remove();
      }
    }
  }

  /**
   * Appends, with "|" between them, the id of each app that isAppShown accepts, then saves the
   * whole builder. For example, ids 101 and 205 after an earlier 17 give "17|101|205". Because the
   * builder is saved whole, prefs always holds every id since the last render.
   */
  private void reportAppsShow(List<App> paramList)
  {
    if ((paramList == null) || (paramList.size() <= 0))
      return;
    for (App app : paramList)
    {
      if ((WalletHostUtils.isAppShown(app, this.prefs)) && (app.basic != null))
      {
        if (this.sb.length() > 0)
          this.sb.append("|");
        this.sb.append(app.basic.id);
      }
    }
    saveReportedIds(this.sb.toString());
  }

  /**
   * The key includes the account uin, so each account keeps its own pending ids; apply writes in
   * the background.
   */
  private void saveReportedIds(String paramString)
  {
    String str = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
    if (this.prefs != null)
      this.prefs.edit().putString("home_page_report_app_id" + str, paramString).apply();
  }

  private String loadReportedIds()
  {
    String str = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
    return this.prefs != null ? this.prefs.getString("home_page_report_app_id" + str, null) : null;
  }

  /**
   * Sends all stored ids in one report and then stores an empty string, so the same ids are not
   * sent twice; a null or empty value sends nothing.
   */
  private void reportPendingAppsShow()
  {
    String str = loadReportedIds();
    if (QLog.isColorLevel())
      QLog.i("DorrarioMainPageController", 2, "tryReportAppsShow:" + str);
    if (!TextUtils.isEmpty(str))
    {
      VACDReportUtil.report(str, "qqwallet", "appShowReport", null, null, 0, null);
      saveReportedIds("");
    }
  }

  /**
   * Reads the red touch entry whose buffer is JSON with serviceId and subId. A standalone app
   * matches when its id equals the target. A folder or welfare group whose id equals the target
   * replaces the target with subId for the rest of the loop. For example, with serviceId 7 and
   * subId 42, folder 7 makes app 42 inside it the match. When paramBoolean is set, the first
   * matched red point, or else the first corner, is scrolled to once per account.
   */
  public void refreshRedPoints(boolean paramBoolean)
  {
    if ((this.homePageRsp == null) || (this.homePageRsp.vecApps == null) || (this.homePageRsp.vecApps.size() <= 0))
      return;
    this.redPointViews.clear();
    this.cornerViews.clear();
    QWalletRedTouchInfo redTouchInfo = RedTouchManager.findRedTouchInfo("100007.100014.100015");
    int subId;
    int targetId;
    if ((redTouchInfo != null) && (redTouchInfo.type >= 0))
    {
      targetId = -1;
      try
      {
        if (!TextUtils.isEmpty(redTouchInfo.buffer))
        {
          JSONObject jsonObject = new JSONObject(redTouchInfo.buffer);
          targetId = jsonObject.getInt("serviceId");
          subId = jsonObject.getInt("subId");
        }
        else
        {
          subId = -1;
          targetId = -1;
        }
      }
      catch (JSONException jsonException)
      {
        jsonException.printStackTrace();
        subId = -1;
      }
    }
    else
    {
      subId = -1;
      targetId = -1;
    }
    for (AppService appService : this.homePageRsp.vecApps)
    {
      // Anything that is not a type 0 or type 4 app with basic info is treated as a possible
      // folder or welfare group; the other services fall through to updateRedPoint at the end.
      if (((appService.type != 0) && (appService.type != 4)) || (appService.app == null) || (appService.app.basic == null))
      {
        if ((appService.type == 1) && (appService.folder != null) && (appService.folder.basic != null))
        {
          // a matching folder passes the highlight on to its sub item
          if (appService.folder.basic.id == targetId)
            targetId = subId;
          List<App> localList1 = appService.folder.vecApp;
          if (localList1 != null)
          {
            for (App localApp1 : localList1)
            {
              if ((localApp1 != null) && (localApp1.basic != null))
                updateRedPoint(targetId, localApp1.basic.id, true);
            }
          }
          continue;
        }
        if ((appService.type == 3) && (appService.welfare != null) && (appService.welfare.basic != null))
        {
          if (appService.welfare.basic.id == targetId)
            targetId = subId;
          List<App> localList2 = appService.welfare.vecApp;
          if (localList2 != null)
          {
            for (App localApp2 : localList2)
            {
              // Welfare cells pass false, so they never show market corners, only red points.
              if ((localApp2 != null) && (localApp2.basic != null))
                updateRedPoint(targetId, localApp2.basic.id, false);
            }
          }
        }
        continue;
      }
      updateRedPoint(targetId, appService.app.basic.id, true);
    }
    if (paramBoolean)
    {
      IndexedView indexedView = null;
      if (this.redPointViews.size() > 0)
        indexedView = this.redPointViews.get(0);
      else if (this.cornerViews.size() > 0)
        indexedView = this.cornerViews.get(0);
      // only scroll to the same highlighted item once
      if ((indexedView != null) && (this.prefs.getInt(PREF_KEY_LAST_SCROLL_ID + com.dorrario.utils.DorraRioUtils.getAccountInfo().uin, -1) != indexedView.index))
      {
        // The anchor id is stored before the scroll is scheduled, so a later refresh with the same
        // anchor does not scroll again.
        this.prefs.edit().putInt(PREF_KEY_LAST_SCROLL_ID + com.dorrario.utils.DorraRioUtils.getAccountInfo().uin, indexedView.index).apply();
        scheduleImageLoad(indexedView.view);
      }
    }
  }

  /**
   * A match forces the red point; any other id goes through the normal red point and market
   * checks, and paramBoolean decides whether market corners may be shown.
   */
  public void updateRedPoint(int paramInt1, int paramInt2, boolean paramBoolean)
  {
    if (paramInt1 == paramInt2)
      applyRedPoint(paramInt2, true, paramBoolean);
    else
      applyRedPoint(paramInt2, false, paramBoolean);
  }

  /**
   * Returns when no holder has this app id. A forced red point always shows and is recorded.
   * Otherwise a red point that isRedPointValid accepts takes priority over a market corner. A
   * corner is shown only when allowed and when the market is inside its date range. getIconRes
   * picks a built-in icon; if it returns 0, a type 5 market with a url loads its image as a belt
   * through a new holder.
   */
  private void applyRedPoint(int paramInt, boolean paramBoolean1, boolean paramBoolean2)
  {
    ItemHolder itemHolder = findItemById(paramInt);
    if ((itemHolder == null) || (itemHolder.service == null) || (itemHolder.container == null))
      return;
    View view = itemHolder.container;
    ImageView localImageView3 = (ImageView)view.findViewById(2131440008);
    ImageView localImageView1 = (ImageView)view.findViewById(2131440009);
    ImageView localImageView2 = (ImageView)view.findViewById(2131440010);
    if (paramBoolean1)
    {
      localImageView1.setVisibility(View.GONE);
      localImageView3.setVisibility(View.VISIBLE);
      this.redPointViews.add(new IndexedView(paramInt, localImageView3));
      return;
    }
    RedPoint redPoint = null;
    int i;
    Market market;
    if ((itemHolder.service.type == 1) && (itemHolder.service.folder != null))
    {
      market = itemHolder.service.folder.market;
      redPoint = itemHolder.service.folder.redPoint;
      i = itemHolder.service.folder.basic.id;
    }
    else if (((itemHolder.service.type != 0) && (itemHolder.service.type != 4)) || (itemHolder.service.app == null))
    {
      i = 0;
      market = null;
    }
    else
    {
      market = itemHolder.service.app.market;
      redPoint = itemHolder.service.app.redPoint;
      i = itemHolder.service.app.basic.id;
    }
    String str1 = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
    // Opens the same "dorrario" preferences file as the prefs field.
    SharedPreferences sharedPreferences = this.activity.getSharedPreferences("dorrario", Context.MODE_PRIVATE);
    if (com.dorrario.utils.DorraRioUtils.isRedPointValid(sharedPreferences, "is_recommend_redpoint_valid_", str1, i, redPoint))
    {
      localImageView1.setVisibility(View.GONE);
      localImageView3.setVisibility(View.VISIBLE);
      if (redPoint.centerSwitch == 1)
        this.cornerViews.add(new IndexedView(paramInt, localImageView3));
      // The report uses i, the id of the service that supplied the red point.
      com.dorrario.utils.DorraRioUtils.reportClickEvent("", "index.hongdian.show", "wallet", 0, 0, "" + i, "", "", "");
    }
    else if ((paramBoolean2) && (market != null) && (com.dorrario.utils.DorraRioUtils.isInValidPeriod(market.range)))
    {
      int j = PopupHelper.getIconRes(market.type, itemHolder.mode);
      if (j != 0)
      {
        if (market.type == 6)
        {
          // Type 6 corners show while the per-account, per-item flag is unset or true; its default
          // is true.
          if (sharedPreferences != null ? sharedPreferences.getBoolean("is_recommend_corner_valid_" + str1 + paramInt, true) : true)
          {
            localImageView1.setVisibility(View.VISIBLE);
            localImageView1.setImageResource(j);
            // The "newreddot.show" event is sent once per account and item, and commit records the
            // flag at once.
            if (sharedPreferences != null ? !sharedPreferences.getBoolean("is_recommend_corner_redpoint_report_" + str1 + paramInt, false) : true)
            {
              com.dorrario.utils.DorraRioUtils.reportClickEvent("", "newreddot.show", "wallet", 0, 0, "" + paramInt, "", "", "");
              if (sharedPreferences != null)
                sharedPreferences.edit().putBoolean("is_recommend_corner_redpoint_report_" + str1 + paramInt, true).commit();
            }
          }
        }
        else
        {
          localImageView1.setVisibility(View.VISIBLE);
          localImageView1.setImageResource(j);
        }
      }
      else if ((market.type == 5) && (!TextUtils.isEmpty(market.url)))
      {
        localImageView1.setVisibility(View.VISIBLE);
        ItemHolder localItemHolder2 = new ItemHolder();
        localItemHolder2.isBelt = true;
        localItemHolder2.index = paramInt;
        localItemHolder2.redPointIcon = market.url;
        localItemHolder2.isDownloading = true;
        localItemHolder2.imageView = localImageView1;
        localItemHolder2.icon = localImageView2;
        localItemHolder2.imageView.setTag(localItemHolder2.redPointIcon);
        localItemHolder2.container = view;
        localItemHolder2.type = market.action;
        // The belt holder joins recommendItems so the next render can release it.
        this.recommendItems.add(localItemHolder2);
        loadRecommendImage(localItemHolder2, true);
      }
    }
  }

  private void loadImageAsync(ImageView imageView)
  {
    // A null view is ignored; otherwise CornerLottieTask runs through ThreadManager off the
    // calling thread.
    if (imageView != null)
      ThreadManager.excute(new DorrarioMainPageController$CornerLottieTask(this, imageView), 16, null, true);
  }

  /**
   * touched latches true and is never reset here.
   */
  @Override
  public void onTouchEvent(MotionEvent motionEvent)
  {
    // Only a move counts, so a plain tap leaves touched false.
    if ((!this.touched) && (motionEvent.getAction() == MotionEvent.ACTION_MOVE))
      this.touched = true;
  }

  private void scheduleImageLoad(View view)
  {
    // Posts ScrollToAnchorTask for the view on the scroll view with a one-second delay; nothing
    // happens before render has set sv.
    if ((this.sv != null) && (view != null))
      this.sv.postDelayed(new DorrarioMainPageController$ScrollToAnchorTask(this, view), 1000L);
  }

  /**
   * Linear search returning the first holder whose index equals the app id; if the same app
   * appears in two cells, only the first cell is found.
   */
  private ItemHolder findItemById(int paramInt)
  {
    if (this.items != null)
    {
      for (int i = 0; i < this.items.size(); i++)
      {
        if (paramInt == this.items.get(i).index)
          return this.items.get(i);
      }
    }
    return null;
  }

  /**
   * True when any type 0 app or type 1 folder in the list has a dynamicImageZip equal to the given
   * one. A null list or a missing zip returns false, which lets onDestroy release every frame set.
   */
  private boolean isSeqShared(ArrayList<AppService> arrayList, ImageSeq imageSeq)
  {
    boolean bool = false;
    if ((arrayList != null) && (imageSeq != null) && (imageSeq.dynamicImageZip != null))
    {
      for (int i = 0; i < arrayList.size(); i++)
      {
        AppService appService = arrayList.get(i);
        if (appService != null)
        {
          if ((appService.type == 0) && (appService.app != null))
          {
            if ((appService.app.imageSeq != null) && (appService.app.imageSeq.dynamicImageZip != null) && (appService.app.imageSeq.dynamicImageZip.equals(imageSeq.dynamicImageZip)))
              return true;
          }
          else if ((appService.type == 1) && (appService.folder != null) && (appService.folder.imageSeq != null) && (appService.folder.imageSeq.dynamicImageZip != null) && (appService.folder.imageSeq.dynamicImageZip.equals(imageSeq.dynamicImageZip)))
          {
            return true;
          }
        }
      }
    }
    return bool;
  }

  /**
   * Clears the belt holders and then the cell holders. For cells, it stops animations, and for
   * animated cells or cells with frames it destroys the cached frame set unless the new list still
   * uses it. An exception while destroying is printed, and the holder's references are still
   * cleared.
   */
  private void recycleBitmaps(ArrayList<AppService> arrayList)
  {
    if (QLog.isColorLevel())
      QLog.i("DorrarioMainPageController", 2, "recycleBitmaps");
    if (this.recommendItems != null)
    {
      int i = this.recommendItems.size();
      for (int j = 0; j < i; j++)
      {
        ItemHolder localItemHolder1 = this.recommendItems.get(j);
        if ((localItemHolder1 != null) && (localItemHolder1.imageView != null))
        {
          localItemHolder1.imageView.setVisibility(View.GONE);
          localItemHolder1.imageView.setImageDrawable(null);
          localItemHolder1.container = null;
          localItemHolder1.placeholder = null;
          localItemHolder1.redPointIcon = null;
          localItemHolder1.imageView = null;
        }
      }
      this.recommendItems.clear();
    }
    if (this.items != null)
    {
      int k = this.items.size();
      for (int n = 0; n < k; n++)
      {
        ItemHolder localItemHolder2 = this.items.get(n);
        if ((localItemHolder2 != null) && (localItemHolder2.imageView != null))
        {
          ((AnimationView)localItemHolder2.imageView).stop();
          localItemHolder2.imageView.setVisibility(View.GONE);
          localItemHolder2.imageView.setImageDrawable(null);
          try
          {
            if ((localItemHolder2.state == 1) || (localItemHolder2.frames != null))
            {
              ImageSeq imageSeq = localItemHolder2.imageSeq;
              // frames still used by the new page stay cached
              if ((imageSeq != null) && (!isSeqShared(arrayList, imageSeq)))
              {
                // Uses the same hashCode key as loadDynamicDrawables, so the right cache entry is
                // removed.
                int i1 = localItemHolder2.imageSeq.dynamicImageZip.hashCode();
                Drawable[] arrayOfDrawable = this.drawableCache.get(i1);
                if (arrayOfDrawable != null)
                {
                  for (Drawable drawable : arrayOfDrawable)
                    com.dorrario.utils.DorraRioUtils.destroyDrawable(drawable);
                }
                this.drawableCache.remove(i1);
              }
            }
          }
          catch (Exception exception)
          {
            exception.printStackTrace();
          }
          localItemHolder2.container = null;
          localItemHolder2.placeholder = null;
          localItemHolder2.redPointIcon = null;
          localItemHolder2.frames = null;
          localItemHolder2.imageView = null;
        }
      }
      this.items.clear();
    }
  }

  /**
   * Sends pending ids and recycles every holder, since a null list means no frame set counts as
   * shared. It then destroys whatever is left in the cache and clears references; isActivityGone
   * then returns true, which stops unloadVisibleFolders and startAnimations.
   */
  public void onDestroy()
  {
    if (QLog.isColorLevel())
      QLog.i("DorrarioMainPageController", 2, "onDestroy");
    reportPendingAppsShow();
    recycleBitmaps(null);
    for (int i = 0; i < this.drawableCache.size(); i++)
    {
      Drawable[] arrayOfDrawable = this.drawableCache.valueAt(i);
      if (arrayOfDrawable != null)
      {
        for (Drawable drawable : arrayOfDrawable)
          com.dorrario.utils.DorraRioUtils.destroyDrawable(drawable);
      }
    }
    this.drawableCache.clear();
    this.activity = null;
    if (this.handler != null)
      this.handler.removeCallbacksAndMessages(null);
    this.handler = null;
    this.services = null;
    this.imageManager = null;
    this.homePageRsp = null;
  }

  /**
   * An empty url returns before anything is queued, and after onDestroy the null imageManager
   * skips the load. paramBoolean is passed to ImageDownloadCallback to tell a belt image from a
   * cell icon.
   */
  public void loadRecommendImage(ItemHolder itemHolder, boolean paramBoolean)
  {
    String str = itemHolder.redPointIcon;
    if (TextUtils.isEmpty(str))
      return;
    if (QLog.isColorLevel())
      QLog.i("DorrarioMainPageController", 2, "loadRecommendServiceImage url:" + str);
    ImageDownloadCallback imageDownloadCallback = new ImageDownloadCallback(this, itemHolder, str, paramBoolean);
    if (this.imageManager != null)
    {
      MainPageItem mainPageItem = new MainPageItem();
      mainPageItem.callback = imageDownloadCallback;
      mainPageItem.name = str;
      mainPageItem.label = com.dorrario.utils.DorraRioUtils.getDorraRioTmpPath(this.activity);
      mainPageItem.checked = true;
      mainPageItem.recyclable = true;
      mainPageItem.expanded = true;
      this.imageManager.loadAsync(mainPageItem);
      if (QLog.isColorLevel())
        QLog.i("DorrarioMainPageController", 2, "loadRecommendServiceImage start");
    }
  }

  public void setCallback(Refreshable refreshable)
  {
    this.callback = refreshable;
  }

  /**
   * Returns until every holder has a placeholder, so with an empty items list it proceeds at once.
   * It then notifies the callback, takes pollTimes from the response, and loads frame sets only
   * when pollTimes is above zero and the memory estimate fits.
   */
  final void tryStartPolling()
  {
    if (!allItemsLoaded())
      return;
    if (this.callback != null)
      this.callback.onDone();
    if ((this.homePageRsp != null) && (this.homePageRsp.extend != null))
      this.pollTimes = this.homePageRsp.extend.iconPollTimes;
    if ((this.pollTimes > 0L) && (shouldPoll()))
    {
      // Cleared so that startAnimations waits until every frame set is ready before the first
      // round.
      this.iconPolling = false;
      loadDynamicDrawables();
    }
  }

  private boolean allItemsLoaded()
  {
    for (ItemHolder itemHolder : this.items)
    {
      if (itemHolder.placeholder == null)
        return false;
    }
    return true;
  }

  // animation frames may use at most 80% of the memory still available
  private boolean shouldPoll()
  {
    // maxMemory minus totalMemory plus freeMemory is the heap still obtainable. For example, 256MB
    // max, 100MB total and 20MB free give 176MB, so frames must stay under about 140.8MB.
    long l = getFreeMemory();
    return estimateDrawableBytes() < l * 0.8D;
  }

  public long getFreeMemory()
  {
    Runtime runtime = Runtime.getRuntime();
    return runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory();
  }

  /**
   * Adds imageNum times 16384 for each animated type 0 holder and imageNum times 20736 for type 1.
   * For example, 30 frames on a type 0 cell add 491,520 bytes. Other service types, such as type
   * 4, add nothing.
   */
  private long estimateDrawableBytes()
  {
    long l = 0L;
    for (ItemHolder itemHolder : this.items)
    {
      if ((itemHolder.state == 1) && (ItemHolder.isValid(itemHolder)))
      {
        if ((itemHolder.service != null) && (itemHolder.service.type == 0))
        {
          l += (long)(itemHolder.imageSeq.imageNum * 16384);
          continue;
        }
        if ((itemHolder.service != null) && (itemHolder.service.type == 1))
          l += (long)(itemHolder.imageSeq.imageNum * 20736);
      }
    }
    return l;
  }

  /**
   * Considers only valid animated standalone cells. A cached frame set is reused at once and
   * startAnimations is tried again; otherwise FramesLoader loads the zip and reports to
   * FrameLoadListener. An empty zip url ends the loop, so holders after it are skipped in this
   * pass.
   */
  private void loadDynamicDrawables()
  {
    for (ItemHolder itemHolder : this.items)
    {
      if ((itemHolder.state != 1) || (itemHolder.lastIndex != -1) || (!ItemHolder.isValid(itemHolder)))
        continue;
      String str = itemHolder.imageSeq.dynamicImageZip;
      if (TextUtils.isEmpty(str))
        break;
      int i = str.hashCode();
      Drawable[] arrayOfDrawable = this.drawableCache.get(i);
      if (arrayOfDrawable != null)
      {
        itemHolder.frames = arrayOfDrawable;
        startAnimations();
        continue;
      }
      FrameLoadListener frameLoadListener = new FrameLoadListener(this, itemHolder);
      new FramesLoader(this.activity, this.imageManager, str, frameLoadListener, this.handler).startLoad();
    }
  }

  /**
   * Runs when the activity is alive and either polling has started or every candidate has frames.
   * It then sets frames on every candidate and posts PlayAnimationTask after loadingCount seconds;
   * a loadingCount of 3 gives a delay of 3000ms.
   */
  final void startAnimations()
  {
    if ((!isActivityGone()) && ((this.iconPolling) || (allAnimationsReady())))
    {
      this.iconPolling = true;
      this.animatingCount = 0;
      for (ItemHolder itemHolder : this.items)
      {
        if ((itemHolder.state == 1) && (itemHolder.lastIndex == -1) && (ItemHolder.isValid(itemHolder)) && (itemHolder.imageView != null))
        {
          AnimationView animationView = (AnimationView)itemHolder.imageView;
          animationView.setAnimationFromDrawabs(itemHolder.frames, itemHolder.imageSeq.interFrameTime, 1);
          animationView.setAnimationListener(this.animationListener);
          this.animatingCount++;
          itemHolder.imageView.postDelayed(new DorrarioMainPageController$PlayAnimationTask(this, itemHolder), itemHolder.loadingCount * 1000);
        }
      }
    }
  }

  /**
   * false while any valid animated standalone cell still lacks frames.
   */
  private boolean allAnimationsReady()
  {
    for (ItemHolder itemHolder : this.items)
    {
      if ((itemHolder.state == 1) && (ItemHolder.isValid(itemHolder)) && (itemHolder.lastIndex == -1) && (itemHolder.frames == null))
        return false;
    }
    return true;
  }

  public boolean isActivityGone()
  {
    // onDestroy sets activity to null, so this becomes true after destruction.
    return this.activity == null;
  }
}
