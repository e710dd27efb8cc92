/*
 * Runs a strip of tip belts in which one view is visible at a time, and remembers per belt how
 * often it was shown and whether it was clicked. The constructor loads SlotState records saved in
 * shared preferences under key, prunes records for belts no longer offered and filters the
 * incoming belts into the pending queue. buildView moves belts from the end of pending into shown
 * and creates a view for each, leaving only the last one visible; show and hide then animate the
 * container height. removeBelt refills a dismissed slot from pending, and shown and views are kept
 * in step so index i of each refers to the same belt.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrario.adapter.DorraRioBlueTipsManager$ShowTask;
import com.dorrario.data.ImageManager;
import com.dorrario.protocol.Wallet.Public.LittleBlueBelt;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

import cooperation.qwallet.plugin.ipc.QWalletRedTouchInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BlueTipsBar {
    protected final int baseHeight;  // 40
    protected String key;
    protected BasePluginActivity activity;
    public FrameLayout container;
    /**
     * Set to 2; buildView stops moving belts out of pending once shown reaches it, and updateBelts
     * adds a view only while shown is below it.
     */
    protected final int maxVisibleCount;
    protected Handler handler;
    protected ImageManager imageManager;
    protected SharedPreferences prefs;
    /**
     * Bar height in pixels (40 dp on this screen), the size the container expands to.
     */
    private int height;
    /**
     * One SlotState per belt id of types 0 to 2, parsed from and written back to prefs under key
     * as a single string.
     */
    protected List<SlotState> records;
    /**
     * Parallel to shown: the view at index i displays the belt at index i, new entries go in at
     * index 0, and the last entry is the visible one.
     */
    protected List<View> views;
    protected List<LittleBlueBelt> shown;
    /**
     * A queue consumed from its end; belts leave it for shown through buildView, updateBelts and
     * removeBelt.
     */
    protected List<LittleBlueBelt> pending;
    /**
     * Images taken off recycled icons, held so destroy can release them together.
     */
    private ArrayList<Drawable> drawables;
    /**
     * Attached only to the left icon of type 1 and 2 belts, while viewClickListener goes on every
     * built belt view.
     */
    private View.OnClickListener itemClickListener;
    private View.OnClickListener viewClickListener;
    private ItemCallback imageCallback;

    public BlueTipsBar(BasePluginActivity activity, List<LittleBlueBelt> belts, String key) {
        this.baseHeight = 40;
        this.maxVisibleCount = 2;
        this.views = new ArrayList<View>();
        this.shown = new ArrayList<LittleBlueBelt>();
        this.pending = new ArrayList<LittleBlueBelt>();
        this.drawables = new ArrayList<Drawable>();
        this.itemClickListener = new BlueTipClickListener(this);
        this.viewClickListener = new BeltClickListener(this);
        this.imageCallback = new BeltIconCallback(this);
        this.key = key;
        this.activity = activity;
        this.handler = new Handler();
        this.imageManager = new ImageManager(activity);
        this.prefs = activity.getSharedPreferences("dorrario", Context.MODE_PRIVATE);
        this.records = SlotState.parse(this.prefs.getString(this.key, ""));
        // Records for belts absent from this list are dropped here, so the next saveRecords writes
        // back only ids still offered.
        this.removeStaleRecords(belts, this.records);
        this.filterBelts(belts, this.pending);
        this.height = ScreenUtils.dpToPx(this.activity, 40f);
    }

    /**
     * Merges a fresh belt list: belts already shown are dropped, pending belts with the same id
     * are replaced in place, and the rest go to onBeltsAdded and to the front of pending. Example:
     * shown ids [7], pending [3, 5], incoming [5, 7, 9] leaves new [9] and pending [9, 3, 5]; with
     * one belt shown, 5 is taken from the end, giving shown [5, 7] and pending [9, 3].
     */
    public void updateBelts(List<LittleBlueBelt> belts) {
        ArrayList<LittleBlueBelt> filtered = new ArrayList<LittleBlueBelt>();
        this.filterBelts(belts, filtered);
        // When no incoming belt passes filterBelts nothing changes and onDataChanged is not
        // called.
        if (filtered.size() > 0) {
            for (int i = this.shown.size() - 1; i >= 0; --i) {
                for (int j = filtered.size() - 1; j >= 0; --j) {
                    if (this.shown.get(i).basic.id == filtered.get(j).basic.id) {
                        filtered.remove(j);
                    }
                }
            }

            for (int i = this.pending.size() - 1; i >= 0; --i) {
                for (int j = filtered.size() - 1; j >= 0; --j) {
                    if (this.pending.get(i).basic.id == filtered.get(j).basic.id) {
                        this.pending.remove(i);
                        this.pending.add(i, filtered.get(j));
                        filtered.remove(j);
                    }
                }
            }

            this.onBeltsAdded(filtered);

            // Walking backwards while inserting at 0 keeps filtered's order; since pending is
            // consumed from its end, older pending belts come out before these.
            for (int i = filtered.size() - 1; i >= 0; --i) {
                this.pending.add(0, filtered.get(i));
                filtered.remove(i);
            }

            // The new view goes in at index 0 as INVISIBLE behind the visible last view; it needs
            // container from buildView, since createBeltView returns null for a null parent and
            // the belt then simply leaves pending.
            if (this.shown.size() < this.maxVisibleCount && this.pending.size() > 0) {
                LittleBlueBelt last = this.pending.get(this.pending.size() - 1);
                this.pending.remove(this.pending.size() - 1);
                if (last != null && last.basic != null) {
                    View newView = this.createBeltView(this.activity, this.container, null, last);
                    if (newView != null) {
                        this.container.addView(newView, 0);
                        this.views.add(0, newView);
                        this.shown.add(0, last);
                        newView.setVisibility(View.INVISIBLE);
                    }
                }
            }

            this.onDataChanged();
        }
    }

    /**
     * Empty hook for subclasses, given only belts that were neither shown nor pending.
     */
    protected void onBeltsAdded(ArrayList<LittleBlueBelt> belts) {
    }

    /**
     * Empty hook run at the end of updateBelts whenever some belt passed filtering.
     */
    protected void onDataChanged() {
    }

    public boolean isShowing() {
        return this.activity != null && this.container != null && this.container.getVisibility() == View.VISIBLE;
    }

    // Drops saved records whose belt is no longer in the given list.
    private void removeStaleRecords(List<LittleBlueBelt> belts, List<SlotState> states) {
        if (belts != null && states != null) {
            int i = states.size() - 1;
            while (true) {
                if (i < 0) {
                    return;
                }

                int j;
                for (j = belts.size() - 1; j >= 0; --j) {
                    SlotState record = states.get(i);
                    LittleBlueBelt belt = belts.get(j);
                    if (record != null && belt != null && belt.basic != null && record.beltId == belt.basic.id) {
                        break;
                    }
                }

                // j drops below 0 only when no belt matched; a null record never matches, so null
                // records are removed too.
                if (j < 0) {
                    states.remove(i);
                }

                --i;
            }
        }
    }

    /**
     * Copies into filtered each belt that is non-null with basic data and is type 4 or 5 or inside
     * its valid period. Types 0 to 2 are also skipped once their record has visible set, which
     * onBeltClicked does, or once record.order, which onBeltShown increments, reaches a positive
     * showCount: with showCount 3, order 3 is skipped and order 2 kept.
     */
    private void filterBelts(List<LittleBlueBelt> belts, List<LittleBlueBelt> filtered) {
        if (belts != null && filtered != null) {
            for (int i = 0; i < belts.size(); ++i) {
                LittleBlueBelt belt = belts.get(i);
                if (belt != null && belt.basic != null
                    && (belt.type == 4 || belt.type == 5 || com.dorrario.utils.DorraRioUtils.isInValidPeriod(belt.range))) {
                    if (belt.type == 0 || belt.type == 1 || belt.type == 2) {
                        SlotState record = this.findRecord(belt.basic.id);
                        if (record != null) {
                            if (record.visible) {
                                continue;
                            }
                            if (belt.showCount > 0 && record.order >= belt.showCount) {
                                continue;
                            }
                        }
                    }
                    filtered.add(belts.get(i));
                }
            }
        }
    }

    /**
     * Linear search returning the first record for the id, or null when records is null or has no
     * match.
     */
    protected SlotState findRecord(int id) {
        if (this.records != null) {
            for (int i = 0; i < this.records.size(); ++i) {
                SlotState record = this.records.get(i);
                if (record != null && record.beltId == id) {
                    return record;
                }
            }
        }
        return null;
    }

    /**
     * For types 0 to 2 sets the record's visible flag, adding a record when missing, which makes
     * filterBelts skip that belt from then on; the record is saved only when report is true. Type
     * 3 reports and clears a matching red-touch entry, type 4 only reports, and other types do
     * nothing.
     */
    protected void onBeltClicked(LittleBlueBelt belt, boolean report) {
        if (belt != null && belt.basic != null) {
            if (belt.type != 1 && belt.type != 0 && belt.type != 2) {
                if (belt.type == 3) {
                    com.dorrario.utils.DorraRioUtils.reportClickEvent("", "tiphit", "wallet", 0, 0, belt.closeButtonTitle, "", "", "");
                    QWalletRedTouchInfo redTouch = RedTouchManager.findRedTouchInfo("100007.100013");
                    // The red-touch entry is removed only when found with a non-negative type.
                    if (redTouch != null && redTouch.type >= 0) {
                        RedTouchManager.removeRedTouchInfo("100007.100013");
                    }
                }
                else if (belt.type == 4) {
                    com.dorrario.utils.DorraRioUtils.reportClickEvent("", "frozentipsclick", "wallet", 0, 0, "0", "", "", "");
                }
            } else {
                SlotState record = this.findRecord(belt.basic.id);
                if (record != null) {
                    record.visible = true;
                } else {
                    SlotState newRecord = new SlotState(belt.basic.id, true, 1);
                    this.records.add(newRecord);
                }

                if (report) {
                    this.saveRecords();
                }

                com.dorrario.utils.DorraRioUtils.reportClickEvent("", "bluetipclick", "wallet", 0, 0, "" + belt.basic.id, "", "", "");
            }
        }
    }

    /**
     * For types 0 to 2 counts one more display in record.order, adding a record when none exists,
     * which is the count filterBelts compares with showCount; types 3 and 4 only report an event.
     */
    protected void onBeltShown(LittleBlueBelt belt, boolean report) {
        if (belt != null && belt.basic != null) {
            SlotState record = this.findRecord(belt.basic.id);
            if (belt.type != 1 && belt.type != 0 && belt.type != 2) {
                if (belt.type == 3) {
                    com.dorrario.utils.DorraRioUtils.reportClickEvent("", "tipshow", "wallet", 0, 0, belt.closeButtonTitle, "", "", "");
                }
                else if (belt.type == 4) {
                    com.dorrario.utils.DorraRioUtils.reportClickEvent("", "frozentipsshow", "wallet", 0, 0, "0", belt.basic.url, "", "");
                }
            } else {
                if (record != null) {
                    ++record.order;
                } else {
                    SlotState newRecord = new SlotState(belt.basic.id, false, 1);
                    this.records.add(newRecord);
                }

                if (report) {
                    this.saveRecords();
                }

                com.dorrario.utils.DorraRioUtils.reportClickEvent("", "bluetipshow", "wallet", 0, 0, "" + belt.basic.id, "", "", "");
            }

        }
    }

    /**
     * Writes all records as one string under key; commit writes synchronously on the calling
     * thread, unlike apply.
     */
    protected void saveRecords() {
        String data = SlotState.serialize(this.records);
        this.prefs.edit().putString(this.key, data).commit();
    }

    /**
     * Returns null once the activity is gone or when nothing is pending. The container starts at
     * height 0, so it takes no space until show animates it open.
     */
    public View buildView() {
        if (!this.isFinishing() && this.pending.size() > 0) {
            this.container = new FrameLayout(this.activity);
            ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            this.container.setLayoutParams(containerParams);

            // Takes belts from the end of pending, each placed at the front of shown, until shown
            // reaches maxVisibleCount: pending [a, b, c] yields shown [b, c] and pending [a].
            for(int i = this.pending.size() - 1; i >= 0; --i) {
                this.shown.add(0, this.pending.get(i));
                this.pending.remove(i);
                if (this.shown.size() >= this.maxVisibleCount) {
                    break;
                }
            }

            // createBeltView returns null for types outside 0 to 5; such belts leave shown.
            for(int i = 0; i < this.shown.size(); ++i) {
                View view = this.createBeltView(this.activity, this.container, null, this.shown.get(i));
                if (view != null) {
                    // Every view fills the width at the bar height and is pinned to the bottom, so
                    // all views share one slot and visibility alone decides which is seen.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.height);
                    params.gravity = Gravity.BOTTOM;
                    view.setLayoutParams(params);
                    view.setVisibility(View.GONE);
                    this.container.addView(view);
                    this.views.add(view);
                } else {
                    this.shown.remove(i);
                    // Decrementing i revisits the slot the next belt has just shifted into.
                    --i;
                }
            }

            // Only the last view is revealed, and its belt is the one counted as shown below.
            if (this.views.size() > 0) {
                this.views.get(this.views.size() - 1).setVisibility(View.VISIBLE);
            }

            if (this.shown.size() > 0) {
                this.onBeltShown(this.shown.get(this.shown.size() - 1), true);
            }

            return this.container;
        } else {
            return null;
        }
    }

    /**
     * Runs a 300 ms accelerating animation whose updater writes each step's target value into the
     * container height, opening it toward height.
     */
    public void show() {
        ExpandHeightUpdater updater = new ExpandHeightUpdater(this);
        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        TransformAnimation animation = new TransformAnimation(updater, 0f, 0f, 0f, this.height);
        animation.setInterpolator(interpolator);
        animation.setDuration(300);
        this.container.startAnimation(animation);
    }

    /**
     * Same expansion as show, with the caller's listener attached to the animation.
     */
    public void showWithListener(Animation.AnimationListener listener) {
        ExpandWithListenerUpdater updater = new ExpandWithListenerUpdater(this);
        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        TransformAnimation animation = new TransformAnimation(updater, 0f, 0f, 0f, this.height);
        animation.setInterpolator(interpolator);
        animation.setDuration(300);
        animation.setAnimationListener(listener);
        this.container.startAnimation(animation);
    }

    /**
     * Collapses the container over 300 ms with a decelerating curve, passing height in the second
     * position where show passes it fourth; AnimationEndListener receives the belt id and
     * direction for when the collapse ends.
     */
    protected void hide(int beltId, int direction) {
        CollapseHeightUpdater updater = new CollapseHeightUpdater(this);
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        TransformAnimation animation = new TransformAnimation(updater, 0f, (float)this.height, 0f, 0f);
        animation.setInterpolator(interpolator);
        animation.setDuration(300);
        animation.setAnimationListener(new AnimationEndListener(this, beltId, direction));
        this.container.startAnimation(animation);
    }

    /**
     * Removes the belt with this id from views, shown and the container, recycling its images,
     * then fills the gap from the end of pending, reusing the removed view when there is one; the
     * replacement sits at index 0 as INVISIBLE, so the remaining last view becomes the visible
     * one.
     */
    public void removeBelt(int id, int direction) {
        View removedView = null;
        int i;
        for(i = this.views.size() - 1; i >= 0; --i) {
            // Tags are the boxed belt ids set by createBeltView, so the cast and unboxing compare
            // ids by value.
            if ((Integer)this.views.get(i).getTag() == id) {
                removedView = this.views.get(i);
                break;
            }
        }

        for(i = this.shown.size() - 1; i >= 0; --i) {
            if (this.shown.get(i).basic.id == id) {
                this.shown.remove(i);
                break;
            }
        }

        if (removedView != null) {
            this.recycleImages(removedView);
            this.container.removeView(removedView);
            this.views.remove(removedView);
        }

        if (this.pending.size() > 0) {
            LittleBlueBelt newBelt = this.pending.get(this.pending.size() - 1);
            this.pending.remove(this.pending.size() - 1);
            if (newBelt != null && newBelt.basic != null) {
                View newView = this.createBeltView(this.activity, this.container, removedView, newBelt);
                if (newView != null) {
                    this.container.addView(newView, 0);
                    this.views.add(0, newView);
                    this.shown.add(0, newBelt);
                    newView.setVisibility(View.INVISIBLE);
                }
            }
        }

        this.updateAfterRemoval(direction);
    }

    /**
     * Reveals the new last view, counts it as shown and posts ShowTask after 100 ms; with no belt
     * left the container is hidden instead.
     */
    protected void updateAfterRemoval(int direction) {
        if (this.views.size() > 0) {
            this.views.get(this.views.size() - 1).setVisibility(View.VISIBLE);
        }

        if (this.shown.size() > 0) {
            this.onBeltShown(this.shown.get(this.shown.size() - 1), true);
            this.handler.postDelayed(new DorraRioBlueTipsManager$ShowTask(this), 100);
        } else {
            this.container.setVisibility(View.GONE);
        }
    }

    /**
     * Builds or refills a belt view, returning null when any argument is null or the type is
     * outside 0 to 5. A reused view is reset first: both optional icons are hidden and cleared and
     * the name is set even when empty, so nothing from the previous belt survives. The tag is the
     * belt id that removeBelt and findViewByTag match on.
     */
    protected View createBeltView(Context context, View parent, View recycleView, LittleBlueBelt belt) {
        View view = null;
        if (belt != null && belt.basic != null && context != null && parent != null) {
            view = recycleView;
            if (recycleView == null) {
                view = View.inflate(context, 2130905993, null);
            }

            view.setTag(belt.basic.id);
            view.setClickable(true);
            ImageView iconLeft = (ImageView) view.findViewById(2131439939);
            ImageView iconRight = (ImageView) view.findViewById(2131439940);
            ImageView iconDefault = (ImageView) view.findViewById(2131439937);
            TextView nameText = (TextView) view.findViewById(2131439943);
            ImageView iconItem = (ImageView) view.findViewById(2131439942);
            iconDefault.setVisibility(View.GONE);
            iconDefault.setImageDrawable(null);
            iconItem.setVisibility(View.GONE);
            iconItem.setImageDrawable(null);
            if (!TextUtils.isEmpty(belt.basic.name)) {
                nameText.setText(belt.basic.name);
            } else {
                nameText.setText("");
            }

            // Types 0, 3, 4 and 5 show the right icon; types 1 and 2 show the left one, tagged
            // with the belt so BlueTipClickListener can read it back. Types 0 to 3 fetch icons
            // asynchronously, while types 4 and 5 use bundled images.
            switch(belt.type) {
                case 0: {
                    view.setBackgroundColor(-1052431);
                    iconRight.setVisibility(View.VISIBLE);
                    iconLeft.setVisibility(View.GONE);
                    // iconRedPointType 0 uses a bundled image and 1 fetches iconRedPointUrl into
                    // slot 1; any other value adds neither.
                    if (belt.iconRedPointType == 0) {
                        iconDefault.setImageResource(2130848469);
                        iconDefault.setVisibility(View.VISIBLE);
                    } else if (belt.iconRedPointType == 1) {
                        this.loadIcon(belt.basic.id, belt.iconRedPointUrl, 1);
                    }

                    this.loadIcon(belt.basic.id, belt.iconUrl, 0);
                    break;
                }
                case 1:
                case 2: {
                    view.setBackgroundColor(-1052431);
                    iconRight.setVisibility(View.GONE);
                    iconLeft.setVisibility(View.VISIBLE);
                    iconLeft.setTag(belt);
                    iconLeft.setOnClickListener(this.itemClickListener);
                    this.loadIcon(belt.basic.id, belt.iconUrl, 0);
                    break;
                }
                case 3: {
                    view.setBackgroundColor(-1052431);
                    iconRight.setVisibility(View.VISIBLE);
                    iconLeft.setVisibility(View.GONE);
                    this.loadIcon(belt.basic.id, belt.iconUrl, 1);
                    break;
                }
                case 4: {
                    view.setBackgroundColor(-2877);
                    iconRight.setVisibility(View.VISIBLE);
                    iconLeft.setVisibility(View.GONE);
                    iconItem.setImageResource(2130845961);
                    iconItem.setVisibility(View.VISIBLE);
                    break;
                }
                case 5: {
                    view.setBackgroundColor(-1052431);
                    iconRight.setVisibility(View.VISIBLE);
                    iconLeft.setVisibility(View.GONE);
                    iconItem.setImageResource(2130845704);
                    iconItem.setVisibility(View.VISIBLE);
                    break;
                }
                default: {
                    return null;
                }
            }

            view.setOnClickListener(this.viewClickListener);
            if (belt.basic.name != null) {
                com.dorrario.utils.DorraRioUtils.setViewContentDescription(view, belt.basic.name);
            }
        }

        return view;
    }

    /**
     * Makes no request for an empty URL. The tag lets the callback find the belt's view (tagged
     * with the belt id) and the slot (0 icon, 1 red-point icon).
     */
    private void loadIcon(int id, String url, int position) {
        if (!TextUtils.isEmpty(url)) {
            MainPageItem item = new MainPageItem();
            item.callback = this.imageCallback;
            item.name = url;
            BeltViewTag tag = new BeltViewTag(this);
            tag.position = id;
            tag.type = position;
            item.tag = tag;
            item.visible = true;
            item.clickable = true;
            this.imageManager.loadAsync(item);
        }
    }

    /**
     * Clearing activity makes isFinishing true, which stops buildView and the height updaters from
     * touching the container afterwards. Images on child views are collected before the views are
     * removed, then each collected drawable is destroyed.
     */
    public void destroy() {
        this.activity = null;
        this.shown.clear();
        this.pending.clear();
        this.imageManager.cancelAll();
        if (this.container != null) {
            this.container.setVisibility(View.GONE);

            for(int i = this.container.getChildCount() - 1; i >= 0; --i) {
                View view = this.container.getChildAt(i);
                this.recycleImages(view);
            }

            this.container.removeAllViews();
        }

        Drawable drawable;
        // The update clause destroys each drawable after next() has returned it.
        for(Iterator<Drawable> iter = this.drawables.iterator(); iter.hasNext(); com.dorrario.utils.DorraRioUtils.destroyDrawable(drawable)) {
            drawable = iter.next();
        }
    }

    public boolean isFinishing() {
        return this.activity == null ? true : this.activity.isFinishing();
    }

    /**
     * Searches from the end, so the last belt with the id in list order is returned, or null.
     */
    protected LittleBlueBelt findBelt(int id, List<LittleBlueBelt> belts) {
        if (belts != null) {
            for(int i = belts.size() - 1; i >= 0; --i) {
                LittleBlueBelt belt = belts.get(i);
                if (belt != null && belt.basic != null && belt.basic.id == id) {
                    return belts.get(i);
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * equals lets a boxed belt id match the Integer tags set by createBeltView; every child is
     * expected to carry a tag.
     */
    protected View findViewByTag(Object tag) {
        for(int i = 0; i < this.container.getChildCount(); ++i) {
            if (this.container.getChildAt(i).getTag().equals(tag)) {
                return this.container.getChildAt(i);
            }
        }

        return null;
    }

    /**
     * Only the item and default icons are cleared, their drawables going to drawables for destroy.
     */
    protected void recycleImages(View view) {
        if (view != null) {
            ImageView icon = (ImageView) view.findViewById(2131439942);
            this.recycleImage(icon);

            ImageView icon2 = (ImageView) view.findViewById(2131439937);
            this.recycleImage(icon2);
        }

    }

    private void recycleImage(ImageView view) {
        if (view != null) {
            Drawable drawable = view.getDrawable();
            if (view.getDrawable() != null) {
                view.setImageDrawable(null);
            }

            this.drawables.add(drawable);
        }

    }

    /**
     * Recomputes the pixel height while the activity is alive or when none was set; once finishing
     * a nonzero cached value is returned as is.
     */
    public int getHeight() {
        if (this.height == 0 || !this.isFinishing()) {
            this.height = ScreenUtils.dpToPx(this.activity, 40f);
        }

        return this.height;
    }
}
