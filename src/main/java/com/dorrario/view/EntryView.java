/*
 * Builds and drives one entry row: the constructor only stores the entry data, preferences and
 * loader, and bindViews must then be called to inflate the layout and fill in the title, subtitle,
 * left icon, corner badge and red dot. Images are loaded by submitting RedTouchTask items to the
 * RedTouchCallback, with callbacks that are given this view. Seen-state lives in SharedPreferences
 * under keys built from accountKey. recordCornerTime and updateRedPoint write the values that
 * bindViews reads on its next run to decide whether the corner and the red dot come back. Clicks
 * and touches on the inner container are passed on to the optional listeners.
 */
package com.dorrario.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrario.core.CardUtils;
import com.dorrario.core.RedTouchCallback;
import com.dorrario.core.RedTouchTask;
import com.dorrario.core.TouchCallback;
import com.dorrario.data.model.entry.EntryData;
import com.dorrario.utils.DisplayUtils;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

import cooperation.qwallet.plugin.ipc.QWalletRedTouchInfo;

import unnamed.CornerLoadCallback;
import unnamed.LoadCallbackImpl;

public class EntryView
        extends FrameLayout
        implements View.OnClickListener, View.OnTouchListener {
    /**
     * Read once at construction; it goes into every preference key here, so seen-state is kept per
     * account.
     */
    String accountKey;
    private ImageView leftIcon;
    private RelativeLayout container;
    private TextView titleText;
    private TextView subtitleText;
    private ImageView redDot;
    private ImageView cornerIcon;
    /**
     * May be null: bindViews then hides the whole view, and onClick and onTouch ignore events.
     */
    private EntryData entryData;
    private EntryView.OnEntryViewClickListener clickListener;
    private EntryView.OnEntryViewTouchListener touchListener;
    SharedPreferences prefs = null;
    RedTouchCallback helper = null;
    /**
     * Filled by bindViews; when non-null it takes priority over the preference-backed red point in
     * both bindViews and updateRedPoint.
     */
    QWalletRedTouchInfo redTouchInfo = null;
    /**
     * Set only when the dot comes from the preference-backed red point, not from redTouchInfo;
     * updateRedPoint uses it to know which record to clear.
     */
    private boolean hasRedPoint;
    boolean hasCorner = false;
    int cornerState = 0;
    private TouchCallback loadCallback = new LoadCallbackImpl(this);

    /**
     * Exposes the private views to other classes; both return null until bindViews has run with
     * non-null entryData.
     */
    public static ImageView getCornerIcon(EntryView entryView) {
        return entryView.cornerIcon;
    }

    public static ImageView getLeftIcon(EntryView entryView) {
        return entryView.leftIcon;
    }

    /**
     * Does not inflate or touch any child view, so bindViews must run before any method that uses
     * them.
     */
    public EntryView(Context context, EntryData entryData, SharedPreferences prefs, RedTouchCallback helper) {
        super(context);
        this.entryData = entryData;
        this.prefs = prefs;
        this.helper = helper;
        this.accountKey = DisplayUtils.getInstance().getAccount();
    }

    /**
     * Expects bindViews to have run and entryData.corner to be non-null. The saved server time is
     * what bindViews checks against the corner's valid window for style 6: with a window of 100 to
     * 200, saving 150 hides the corner on later binds until a window that excludes 150 arrives.
     */
    public void recordCornerTime() {
        // 0 is View.VISIBLE.
        if (this.cornerIcon.getVisibility() == 0) {
            this.cornerIcon.setVisibility(GONE);
        }
        long refreshTime = NetConnInfoCenter.getServerTime();
        String key = "is_account_entry_type_corner_valid_" + this.accountKey + "_" + this.entryData.corner.style;
        if (this.prefs != null) {
            // commit() writes synchronously, so the value is stored before a later bind reads it.
            this.prefs.edit().putLong(key, refreshTime).commit();
        }
    }

    /**
     * Clears whichever source bindViews used to show the dot, checking redTouchInfo first in the
     * same order; with neither source, nothing changes.
     */
    public void updateRedPoint() {
        if (this.redTouchInfo != null) {
            this.redDot.setVisibility(GONE);
            CardUtils.clearRedTouch(this.redTouchInfo.path);
        } else if (this.hasRedPoint) {
            this.redDot.setVisibility(GONE);
            if (this.prefs != null) {
                String redPointId = "" + this.entryData.redPoint.id;
                String tag = com.dorrario.utils.DorraRioUtils.buildKey("is_account_business_redpoint_valid_", this.accountKey, redPointId);
                // Stores false under a key built from the same prefix and account that bindViews
                // passes to DisplayUtils.isRedPointValid.
                this.prefs.edit().putBoolean(tag, false).commit();
            }
        }
    }

    public void setOnEntryClickListener(EntryView.OnEntryViewClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnEntryTouchListener(EntryView.OnEntryViewTouchListener listener) {
        this.touchListener = listener;
    }

    public void bindViews() {
        // Inflates into this view even when entryData is null; in that case the view is just
        // hidden and no child view field is set.
        inflate(this.getContext(), 2130905780, this);
        if (this.entryData == null) {
            setVisibility(GONE);
        } else {
            this.container = (RelativeLayout) this.findViewById(2131438932);
            this.leftIcon = (ImageView) this.findViewById(2131438933);
            this.titleText = (TextView) this.findViewById(2131438936);
            this.subtitleText = (TextView) this.findViewById(2131438937);
            this.redDot = (ImageView) this.findViewById(2131438934);
            this.cornerIcon = (ImageView) this.findViewById(2131438935);
            // Collects the text for DisplayUtils.setViewDescription: title "Pay" and subtitle
            // "New" give "Pay,New", while an empty title with subtitle "New" gives ",New".
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(this.entryData.title)) {
                this.titleText.setText(this.entryData.title);
                sb.append(this.entryData.title);
            }

            if (this.entryData.subtitle != null && !TextUtils.isEmpty(this.entryData.subtitle.text) && DisplayUtils.isValid(this.entryData.subtitle.validTime)) {
                this.subtitleText.setText(this.entryData.subtitle.text);
                this.subtitleText.setVisibility(VISIBLE);
                sb.append(",");
                sb.append(this.entryData.subtitle.text);
            } else {
                this.subtitleText.setVisibility(GONE);
            }

            DisplayUtils.setViewDescription(this.container, sb.toString());
            // Without an icon URL or a loader the left icon is hidden; otherwise loadCallback
            // receives the result, with memory and disk caching on.
            if (!TextUtils.isEmpty(this.entryData.iconUrl) && this.helper != null) {
                RedTouchTask item = new RedTouchTask();
                item.callback = this.loadCallback;
                item.url = this.entryData.iconUrl;
                item.useMemoryCache = true;
                item.useDiskCache = true;
                this.helper.submit(item);
            } else {
                this.leftIcon.setVisibility(GONE);
            }

            // With no corner, or a corner whose valid time fails the check, the corner icon keeps
            // its inflated visibility.
            if (this.entryData.corner != null && DisplayUtils.isValid(this.entryData.corner.validTime)) {
                int cornerStyle = this.entryData.corner.style;
                int cornerRes = -1;
                boolean isVisible = false;
                // Styles 1, 2 and 6 use fixed drawables, style 5 loads corner.iconUrl, and any
                // other style leaves isVisible false so the icon is hidden.
                if (cornerStyle == 1) {
                    cornerRes = 2130845157;
                    isVisible = true;
                } else if (cornerStyle == 2) {
                    cornerRes = 2130845159;
                    isVisible = true;
                } else if (cornerStyle == 5) {
                    isVisible = true;
                } else if (cornerStyle == 6) {
                    cornerRes = 2130845159;
                    isVisible = true;
                    String key = "is_account_entry_type_corner_valid_" + this.accountKey + "_" + cornerStyle;
                    if (this.prefs != null) {
                        // A missing key reads as 0, which falls inside the window only if
                        // startTime is 0 or less.
                        long refreshTime = this.prefs.getLong(key, 0L);
                        // Hidden once it was already seen within the current valid period
                        if (refreshTime >= this.entryData.corner.validTime.startTime && refreshTime <= this.entryData.corner.validTime.endTime) {
                            isVisible = false;
                        }
                    }
                }

                if (isVisible) {
                    if (cornerStyle != 1 && cornerStyle != 2 && cornerStyle != 6) {
                        // For style 5 without a loader no request is made, and the corner icon
                        // keeps its inflated visibility.
                        if (cornerStyle == 5 && this.helper != null) {
                            RedTouchTask cornerItem = new RedTouchTask();
                            cornerItem.callback = new CornerLoadCallback(this);
                            cornerItem.url = this.entryData.corner.iconUrl;
                            cornerItem.useMemoryCache = true;
                            cornerItem.useDiskCache = true;
                            this.helper.submit(cornerItem);
                        }
                    } else {
                        this.cornerIcon.setImageResource(cornerRes);
                        this.cornerIcon.setVisibility(VISIBLE);
                    }
                } else {
                    this.cornerIcon.setVisibility(GONE);
                }
            }

            // The remote red touch is checked before the preference-backed red point, and
            // hasRedPoint is set only in the second case.
            this.redTouchInfo = DisplayUtils.getRedTouchInfo(this.entryData.redTouch);
            if (this.redTouchInfo != null) {
                this.redDot.setVisibility(VISIBLE);
            } else if (DisplayUtils.isRedPointValid(this.prefs, "is_account_business_redpoint_valid_", this.accountKey, this.entryData.redPoint)) {
                this.hasRedPoint = true;
                this.redDot.setVisibility(VISIBLE);
            } else {
                this.redDot.setVisibility(GONE);
            }

            // The listeners go on the inner container, so only touches inside it reach onClick and
            // onTouch; the tag lets other code read the entry data from the view.
            this.setTag(this.entryData);
            this.container.setOnClickListener(this);
            this.container.setOnTouchListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (this.clickListener != null && this.entryData != null) {
            this.clickListener.onEntryClick(this, this.entryData);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (this.touchListener != null && this.entryData != null) {
            this.touchListener.onEntryTouch(v, event);
        }
        // Returning false leaves the event unconsumed, so the container's own click handling still
        // runs and onClick fires after the touch listener.
        return false;
    }

    public interface OnEntryViewClickListener {
        void onEntryClick(EntryView entryView, EntryData entryData);
    }

    public interface OnEntryViewTouchListener {
        void onEntryTouch(View view, MotionEvent event);
    }
}
