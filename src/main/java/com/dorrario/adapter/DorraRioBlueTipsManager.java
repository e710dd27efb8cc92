/*
 * Manages a strip of small notice bars (belts), at most two shown at a time, and remembers per
 * belt how often it was shown or whether it was dismissed. The constructor loads those records
 * from SharedPreferences under spKey, drops records for belts no longer supplied and queues
 * eligible belts in pendingBelts. createContainer moves up to two from the end of that queue into
 * shownBelts and builds a view for each, with only the last visible. Each removal pulls the next
 * queued belt in, and whenever a belt becomes the visible one its show count is raised and saved.
 */
package com.dorrario.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrario.anim.ResizeAnimation;
import com.dorrario.data.ImageDownloadManager;
import com.dorrario.protocol.Wallet.Public.LittleBlueBelt;
import com.dorrario.utils.DorraRioUtils;
import com.dorrario.view.MarqueeTextView;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import unnamed.ResizeHideCallback;
import unnamed.ResizeHideListener;
import unnamed.ResizeShowCallback;
import unnamed.ResizeShowListener;
import unnamed.ShowNextBeltTask;
import unnamed.CloseButtonClickListener;
import unnamed.BeltClickListener;
import unnamed.BeltIconDownloadListener;

public class DorraRioBlueTipsManager {
    // 默认单元行高
    protected final int itemHeight = 44;
    // 容器中同时容纳的最多蓝条
    protected final int maxVisibleCount = 2;
    // 当前正在显示的蓝条消息列表
    public List<LittleBlueBelt> shownBelts;
    // 等待显示的蓝条消息列表
    protected List<LittleBlueBelt> pendingBelts;
    /**
     * Created by createContainer and null until then; updateBelts only adds a view once it exists.
     */
    public FrameLayout container;
    // 蓝条印象记录
    protected List<DorraRioBlueTipsManager$BlueTipsRecord> records;
    /**
     * 蓝条关闭按钮点击事件
     */
    private android.view.View.OnClickListener closeClickListener = new CloseButtonClickListener(this);
    /**
     * 蓝条Item按钮点击事件
     */
    private android.view.View.OnClickListener beltClickListener = new BeltClickListener(this);
    /**
     * Tips图标下载回调
     */
    private ImageDownloadManager.ImageDownloadListener iconDownloadListener = new BeltIconDownloadListener(this);
    public Handler handler;
    /**
     * Views of the shown belts in the same order as shownBelts; the last one is the visible belt
     * and the others wait behind it.
     */
    public List<View> tipViews = new ArrayList();
    protected SharedPreferences prefs;
    public BasePluginActivity activity;
    protected ExecutorService executor;
    protected ImageDownloadManager imageDownloader;
    /**
     * Preferences key under which this manager's records are read and saved.
     */
    protected String spKey;

    public DorraRioBlueTipsManager(BasePluginActivity activity, ExecutorService executor, List<LittleBlueBelt> belts, String spKey) {
        shownBelts = new ArrayList();
        pendingBelts = new ArrayList();

        this.spKey = spKey;
        this.activity = activity;
        this.executor = executor;
        handler = new Handler();
        imageDownloader = new ImageDownloadManager(activity, this.executor);

        // Mode 0 is MODE_PRIVATE; every manager uses this one file, and spKey keeps their records
        // apart.
        prefs = activity.getSharedPreferences("dorrario", 0);

        records = DorraRioBlueTipsManager$BlueTipsRecord.parseRecords(prefs.getString(this.spKey, ""));

        // Records for belts absent from this list are dropped from memory only; the stored string
        // keeps them until the next saveRecords.
        pruneRecords(belts, records);
        collectEligibleBelts(belts, pendingBelts);
    }

    public boolean hasPendingBelts() {
        return pendingBelts.size() > 0;
    }

    /**
     * Merges a fresh belt list into the queues. Eligible belts already shown are dropped, and ones
     * already queued replace their queued copy at the same position. The rest go to the front of
     * pendingBelts in their given order, so they come after earlier queued belts, because the
     * queue is consumed from the end.
     */
    public void updateBelts(List<LittleBlueBelt> belts) {
        List<LittleBlueBelt> newBelts = new ArrayList<>();

        collectEligibleBelts(belts, newBelts);
        if (newBelts.size() > 0) {
            // 首先移除已经显示，或者已经存在缓存中的蓝条
            for (int i = shownBelts.size() - 1; i >= 0; --i) {
                for (int j = newBelts.size() - 1; j >= 0; --j) {
                    if (((LittleBlueBelt) shownBelts.get(i)).basic.id == ((LittleBlueBelt) newBelts.get(j)).basic.id) {
                        newBelts.remove(j);
                    }
                }
            }
            for (int i = pendingBelts.size() - 1; i >= 0; --i) {
                for (int j = newBelts.size() - 1; j >= 0; --j) {
                    if (((LittleBlueBelt) pendingBelts.get(i)).basic.id == ((LittleBlueBelt) newBelts.get(j)).basic.id) {
                        pendingBelts.remove(i);
                        pendingBelts.add(i, newBelts.get(j));
                        newBelts.remove(j);
                    }
                }
            }
            if (newBelts.size() > 0) {
                // Walking backwards and inserting at 0 keeps the given order: new [X, Y] on
                // pending [A] gives [X, Y, A].
                for (int i = newBelts.size() - 1; i >= 0; --i) {
                    ((List) pendingBelts).add(0, newBelts.get(i));
                }
            }
            // 如果shownBelts的个数不够maxVisibleCount，应该把它填满
            if (container != null && shownBelts.size() < maxVisibleCount && pendingBelts.size() > 0) {
                LittleBlueBelt belt = ((LittleBlueBelt) pendingBelts.get(pendingBelts.size() - 1));
                pendingBelts.remove(pendingBelts.size() - 1);
                View v = buildBeltView(activity, container, null, belt);
                if (v != null) {
                    container.addView(v, 0);
                    ((List) tipViews).add(0, v);
                    if ((belt != null) && (belt.basic != null)) {
                        shownBelts.add(0, belt);
                    }
                    v.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    /**
     * True only while a container exists and is VISIBLE; removeBelt and release hide it with GONE.
     */
    public boolean isShowing() {
        boolean result = false;
        if (activity != null) {
            if (container != null) {
                result = container.getVisibility() == View.VISIBLE;
            }
        }
        return result;
    }

    /**
     * 筛选印象缓存内的数据，去除蓝条列表中已经不存在的蓝条印象记录
     *
     * @param canUsed 蓝条数据列表
     * @param records 蓝条印象缓存列表
     */
    private void pruneRecords(List<LittleBlueBelt> canUsed, List<DorraRioBlueTipsManager$BlueTipsRecord> records) {
        // A record is kept only if some belt has the same id. The inner loop scans belts from the
        // end and leaves y at -1 when none matches, so records for ids 3 and 5 with belts 5 and 8
        // keep only the record for 5.
        if ((canUsed != null) && (records != null)) {
            for (int i = records.size() - 1; i >= 0; i--) {
                int y = canUsed.size() - 1;
                do {
                    if (y < 0) {
                        break;
                    }
                    DorraRioBlueTipsManager$BlueTipsRecord r = records.get(i);
                    LittleBlueBelt l = canUsed.get(y);
                    if (r != null && l != null && l.basic != null && r.id == l.basic.id) {
                        break;
                    }
                    y--;
                } while (true);
                if (y < 0) {
                    ((List) records).remove(i);
                }
            }
        }
    }

    /**
     * 筛选能显示的蓝条
     *
     * @param items   服务器下发的全量蓝条列表
     * @param toShows 经过筛选，可以显示的蓝条列表
     */
    private void collectEligibleBelts(List<LittleBlueBelt> items, List<LittleBlueBelt> toShows) {
        // A belt is skipped when it or its basic part is null, when DorraRioUtils.isInValidPeriod
        // rejects its range, when its record is dismissed, or when its own positive showCount
        // limit is already reached. A limit of 0 never blocks: with limit 3, a stored count of 3
        // is skipped and a count of 2 passes.
        if ((items != null) && (toShows != null)) {
            for (int i = 0; i < items.size(); ++i) {
                LittleBlueBelt item = items.get(i);
                if (item != null && item.basic != null) {
                    //先筛选出当前有效的蓝条,若不在所属展示范围内则跳过
                    if (!DorraRioUtils.isInValidPeriod(item.range)) {
                        continue;
                    } else {
                        DorraRioBlueTipsManager$BlueTipsRecord r = findRecord(item.basic.id);

                        if ((r != null) && ((r.dismissed) || ((item.showCount > 0) && (r.showCount >= item.showCount)))) {
                            continue;
                        }
                        toShows.add(items.get(i));
                    }
                }
            }
        }
    }

    /**
     * Returns the first record with this id, or null; markDismissed and incrementShowCount add a
     * record only when none is found, so ids stay unique.
     */
    protected DorraRioBlueTipsManager$BlueTipsRecord findRecord(int id) {
        if (records != null) {
            for (int i = 0; i < records.size(); i++) {
                DorraRioBlueTipsManager$BlueTipsRecord item = records.get(i);
                if ((item != null) && (item.id == id)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Without a record, a new one is created already dismissed with showCount 1; pass saveRecords
     * false to batch changes before one saveRecords call.
     */
    public void markDismissed(int id, boolean saveRecords) {
        DorraRioBlueTipsManager$BlueTipsRecord r = findRecord(id);
        if (r != null) {
            r.dismissed = true;
        } else {

            r = new DorraRioBlueTipsManager$BlueTipsRecord(id, true, 1);
            records.add(r);
        }
        if (saveRecords)
            saveRecords();
    }

    /**
     * A first display creates a record with count 1, one display; every call also reports a
     * "bluetipshow" event for the id, saved or not.
     */
    protected void incrementShowCount(int id, boolean saveRecords) {
        DorraRioBlueTipsManager$BlueTipsRecord r = findRecord(id);
        if (r != null) {
            r.showCount++;
        } else {

            r = new DorraRioBlueTipsManager$BlueTipsRecord(id, false, 1);
            records.add(r);
        }
        if (saveRecords) {
            saveRecords();
        }
        DorraRioUtils.reportClickEvent("", "bluetipshow", "wallet", 0, 0, id + "", "", "", "");
    }

    /**
     * 保存蓝条印象记录
     */
    protected void saveRecords() {
        String str = DorraRioBlueTipsManager$BlueTipsRecord.serializeRecords(records);
        // commit writes synchronously and returns once the value is stored.
        prefs.edit().putString(spKey, str).commit();
    }

    /**
     * Returns null when the activity is finishing or nothing is queued; otherwise builds a
     * zero-height container and fills it from pendingBelts.
     */
    public View createContainer() {
        if ((isActivityFinishing()) || (pendingBelts.size() <= 0)) {
            return null;
        }
        container = new FrameLayout(activity);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(-1, 0);
        container.setLayoutParams(lp);

        // Takes belts from the end of the queue and puts each at the front of shownBelts until two
        // are shown: pending [A, B, C] gives shown [B, C] and pending [A].
        for (int i = pendingBelts.size() - 1; i >= 0; --i) {
            shownBelts.add(0, pendingBelts.get(i));
            pendingBelts.remove(i);
            if (shownBelts.size() >= maxVisibleCount) {
                break;
            }
        }

        //添加相应蓝条项
        int h = DisplayUtil.dip2px(activity, itemHeight);

        // Each view is bottom-aligned and 44 dp high, so all overlap in one slot; all start GONE
        // and only the last, matching the end of shownBelts, is then made visible.
        for (int i = 0; i < shownBelts.size(); i++) {
            View item = buildBeltView(activity, container, null, (LittleBlueBelt) shownBelts.get(i));
            if (item != null) {
                FrameLayout.LayoutParams itemLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, h);
                itemLp.gravity = Gravity.BOTTOM;
                item.setLayoutParams(itemLp);
                item.setVisibility(View.GONE);
                container.addView(item);
                ((List) tipViews).add(item);
            }
        }

        //显示最后一条
        if (tipViews.size() > 0) {
            ((View) tipViews.get(tipViews.size() - 1)).setVisibility(View.VISIBLE);
        }
        //记录显示次数，并保存印象缓存
        if (shownBelts.size() > 0)
            incrementShowCount(shownBelts.get(shownBelts.size() - 1).basic.id, true);
        return container;
    }

    /**
     * Needs the container from createContainer, as it is used without a null check; runs a 300 ms
     * accelerating ResizeAnimation with ResizeHideCallback and ResizeHideListener both given this
     * manager.
     */
    public void hideWithAnimation() {
        ResizeHideCallback cb = new ResizeHideCallback(this);
        int h = DisplayUtil.dip2px(activity, itemHeight);
        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        ResizeAnimation anim = new ResizeAnimation(cb, 0.0F, 0.0F, 0.0F, h);
        anim.setInterpolator(interpolator);
        anim.setDuration(300L);
        anim.setAnimationListener(new ResizeHideListener(this));
        container.startAnimation(anim);
    }

    /**
     * Counterpart of hideWithAnimation with a decelerating 300 ms animation; hiddenId is only
     * passed on to ResizeShowListener.
     */
    public void showWithAnimation(int hiddenId) {
        ResizeShowCallback cb = new ResizeShowCallback(this);
        int h = DisplayUtil.dip2px(activity, itemHeight);
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        ResizeAnimation anim = new ResizeAnimation(cb, 0.0F, h, 0.0F, 0.0F);
        anim.setInterpolator(interpolator);
        anim.setDuration(300L);
        anim.setAnimationListener(new ResizeShowListener(this, hiddenId));
        container.startAnimation(anim);
    }

    /**
     * 删除指定蓝条，此后应该显示被添加到显示序列中的蓝条
     */
    public void removeBelt(int id) {
        // The removed view is taken out of the container and tipViews before buildBeltView reuses
        // it, so it can be added again at index 0 for the next queued belt.
        View removed = null;

        // 查找该条消息View
        for (int i = tipViews.size() - 1; i >= 0; i--) {
            // Every view in tipViews carries its belt id as an Integer tag set by buildBeltView,
            // which this cast relies on.
            int v = ((Integer) ((View) tipViews.get(i)).getTag()).intValue();
            if (v == id) {
                removed = (View) tipViews.get(i);
                break;
            }
        }

        // 从正在展示的列表中消除该条消息
        for (int i = shownBelts.size() - 1; i >= 0; i--) {
            if (shownBelts.get(i).basic.id == id) {
                shownBelts.remove(i);
                break;
            }
        }
        if (removed != null) {
            releaseIcon(removed);
            container.removeView(removed);
            ((MarqueeTextView) removed.findViewById(2131301994)).stopMarquee();
            tipViews.remove(removed);
        }
        // The next belt comes from the end of pendingBelts; with nothing queued the removed view
        // is simply dropped.
        if (pendingBelts.size() > 0) {
            LittleBlueBelt belt = (LittleBlueBelt) pendingBelts.get(pendingBelts.size() - 1);
            pendingBelts.remove(pendingBelts.size() - 1);
            View v = buildBeltView(activity, container, removed, belt);
            if (v != null) {
                container.addView(v, 0);
                ((List) tipViews).add(0, v);
                if ((belt != null) && (belt.basic != null)) {
                    shownBelts.add(0, belt);
                }
                v.setVisibility(View.INVISIBLE);
            }
        }

        // 隐藏外层容器或设置最后一条消息为可见
        if (tipViews.size() > 0) {
            ((View) tipViews.get(tipViews.size() - 1)).setVisibility(View.VISIBLE);
        }
        // The belt at the end of shownBelts is now the visible one, so its count is raised and
        // saved and ShowNextBeltTask runs 100 ms later; with no belts left the container is set
        // GONE (8).
        if (shownBelts.size() > 0) {

            incrementShowCount(shownBelts.get(shownBelts.size() - 1).basic.id, true);
            //延迟100毫秒后执行
            handler.postDelayed(new ShowNextBeltTask(this), 100);
        } else {
            container.setVisibility(8);
        }
    }

    /**
     * 构建一条消息View
     *
     * @param context 上下文
     * @param parent  要添加到的View的父对象
     * @param reuse   需要重用的View
     * @param toBuild 需要显示的蓝条消息
     * @return 构建好的View，参数无效时返回null
     */
    private View buildBeltView(Context context, View parent, View reuse, LittleBlueBelt toBuild) {
        // Returns null for a missing belt, basic part, context or parent, and callers then add no
        // view.
        if ((toBuild == null) || (toBuild.basic == null) || (context == null) || (parent == null)) {
            return null;
        }
        View result = reuse;
        if (result == null) {
            result = View.inflate(context, 2130904230, null);
        }
        // removeBelt and findViewByTag match on this Integer id tag; the close controls below
        // carry the same tag.
        result.setTag(Integer.valueOf(toBuild.basic.id));

        // 使View可点击
        result.setClickable(true);
        // 设置点击事件
        result.setOnClickListener(beltClickListener);

        // 设置关闭按钮
        View closeBtn = result.findViewById(2131301992);
        TextView closeTxt = (TextView) result.findViewById(2131301993);
        // Both close controls are hidden first so a reused view keeps neither from its previous
        // belt; a closeButtonType other than 0 or 1 leaves no close control.
        closeBtn.setVisibility(View.GONE);
        closeTxt.setVisibility(View.GONE);

        // 0：图标关闭按钮，1：文字关闭按钮
        if (toBuild.closeButtonType == 0) {
            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setTag(Integer.valueOf(toBuild.basic.id));
            closeBtn.setClickable(true);
            closeBtn.setOnClickListener(closeClickListener);
        } else if (toBuild.closeButtonType == 1) {
            closeTxt.setVisibility(View.VISIBLE);
            closeTxt.setTag(Integer.valueOf(toBuild.basic.id));
            closeTxt.setText(toBuild.closeButtonTitle);
            closeTxt.setClickable(true);
            closeTxt.setOnClickListener(closeClickListener);
        }

        // 设置消息内容
        TextView text = (TextView) result.findViewById(2131301994);
        // An empty name leaves the text the view already had, which for a reused view is the
        // previous belt's name.
        if (!TextUtils.isEmpty(toBuild.basic.name)) {
            text.setText(toBuild.basic.name);
        }

        // 设置图标
        ImageView icon = (ImageView) result.findViewById(2131301990);
        // The icon is hidden and cleared before any download so a reused view shows no old icon;
        // the download is tagged with the belt id and reported to iconDownloadListener.
        icon.setVisibility(View.GONE);
        icon.setImageDrawable(null);
        if (!TextUtils.isEmpty(toBuild.iconUrl)) {
            ImageDownloadManager.ImageDownloadItem item = new ImageDownloadManager.ImageDownloadItem();
            item.listener = iconDownloadListener;
            item.url = toBuild.iconUrl;
            item.tag = toBuild.basic.id;
            item.finished = true;
            imageDownloader.download(item);
        }
        return result;
    }

    /**
     * 释放相关资源
     */
    public void release() {
        // Queues are cleared, pending downloads cancelled and each child's icon destroyed before
        // the views are removed.
        activity = null;
        executor = null;
        shownBelts.clear();
        pendingBelts.clear();
        imageDownloader.cancelAll();
        if (container != null) {
            container.setVisibility(8);
            for (int i = container.getChildCount() - 1; i >= 0; i--) {
                releaseIcon(container.getChildAt(i));
            }
            container.removeAllViews();
        }
    }

    /**
     * Reports false when there is no activity, including after release.
     */
    public boolean isActivityFinishing() {
        boolean result = false;
        if (activity == null) {
            result = false;
        } else {
            result = activity.isFinishing();
        }
        return result;
    }

    /**
     * @param id    查找蓝条组件标识
     * @param belts 蓝条组件列表
     * @return 找到的蓝条组件，找不到时返回null
     */
    public LittleBlueBelt findBelt(int id, List<LittleBlueBelt> belts) {
        // Scans from the end and returns the last belt with this id, skipping null entries and
        // entries without a basic part.
        if (belts != null) {
            for (int i = belts.size() - 1; i >= 0; i--) {
                LittleBlueBelt item = belts.get(i);
                if ((item != null) && (item.basic != null) && (belts.get(i).basic.id == id)) {
                    return belts.get(i);
                }
            }
        }
        return null;
    }

    /**
     * 获取指定Tag的view
     *
     * @param tag 要查找的Tag
     * @return 找到的view，找不到时返回null
     */
    public View findViewByTag(Object tag) {
        View view = null;
        // Requires an existing container; pass an Integer to match the tags buildBeltView sets,
        // since the comparison uses equals.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getTag().equals(tag)) {
                view = container.getChildAt(i);
                break;
            }
        }
        return view;
    }

    /**
     * 销毁蓝条组件图标
     */
    protected void releaseIcon(View belt) {
        // Does nothing when the icon has no drawable; otherwise hides the icon, detaches the
        // drawable and hands it to DorraRioUtils.destroyDrawable.
        if (belt != null) {
            ImageView icon = (ImageView) belt.findViewById(2131301990);
            Drawable drawable = icon.getDrawable();
            if (drawable != null) {
                icon.setVisibility(8);
                icon.setImageDrawable(null);
                DorraRioUtils.destroyDrawable(drawable);
            }
        }
    }
}
