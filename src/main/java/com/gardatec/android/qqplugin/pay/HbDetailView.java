/*
 * Builds and updates a detail screen for one packet: a sender header with icon, name, wishing text
 * and amount, a receive-count summary, the viewer's own grab record and a list of other grab
 * records. createView inflates the layout and applyIntent binds the views from intent extras;
 * after that, results come in through dispatch as numeric messages handled on this Handler.
 * Message 22 fills the summary, 3, 4 and 5 patch names and portraits by itemId, and 2, 30 and 32
 * end loading. Taps, title clicks and scroll-to-bottom loading go out to uiHandler as other
 * numeric messages. The loading, fingerDown and itemCount state is shared by the touch, scroll and
 * message paths.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.control.ExtensileSemicircle;
import com.gardatec.android.qqplugin.control.ObservableScrollView;
import com.gardatec.android.qqplugin.util.ActionQueue;
import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.ResultCallback;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.List;
import java.util.Locale;

/**
 * Because the constructor implicitly calls the no-argument Handler constructor, messages sent
 * through dispatch are handled on the thread that created this object, which must therefore have a
 * Looper.
 */
public class HbDetailView extends Handler implements DialogInterface.OnClickListener, View.OnClickListener,
        View.OnTouchListener, ObservableScrollView.OnScrollChangedListener, ResultCallback {
    private static final String TAG = HbDetailView.class.getSimpleName();

    private Context context;
    /**
     * Outgoing channel: every user action and load request in this class is posted here, never to
     * this Handler itself.
     */
    private Handler uiHandler;
    private View rootView;

    /**
     * Only stores the two references; no view exists until createView and then applyIntent have
     * run, in that order.
     */
    public HbDetailView(Context context, Handler uiHandler) {
        this.context = context;
        this.uiHandler = uiHandler;
    }

    /**
     * Inflates with no parent, so the caller must attach the returned view; applyIntent and every
     * later lookup search under rootView, so this must be called first.
     */
    public final View createView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.qb_tenpay_hb_detail_activity, null);
        return rootView;
    }

    private RelativeLayout rootContainer;
    private ImageView senderIconView;
    private TextView senderNameView;
    private TextView amountView;
    private TextView wishingText;
    private TextView receiveCountView;
    private TextView continueSendView;
    private ImageView typeIcon;
    private ImageView dividerView;
    private TextView balanceTipsView;
    private LinearLayout itemListLayout;
    private ObservableScrollView scrollView;
    private RelativeLayout senderIconContainer;
    private ExtensileSemicircle semicircle;
    private RelativeLayout myItemView;

    private static final int rootContainerId = R.id.qb_hbdetail_rootcontainer;
    private static final int listViewId = R.id.qb_hbdetail_hblistview;
    private static final int continueSendId = R.id.qb_hbdetail_hbinfo_continuesend;
    private static final int dividerTmpId = R.id.qb_hbdetail_divider_tmp1;

    /**
     * Set only by message 22; the touch handler, onScrollChanged, showWaiting and the index-1
     * branches of updateText and updateImage all read it, so they need that message to have been
     * handled first.
     */
    private ChannelChecker detailData;
    /**
     * The first non-empty value wins: either the sender_name extra or the first name given to
     * setSenderName. A value from the extra may still carry the "的红包" suffix, which is why the
     * suffix is stripped before reuse.
     */
    private String senderName;
    /**
     * Starts at 0, may be replaced by the parsed channel extra, and is overwritten by
     * detailData.hbInfo.channel when message 22 arrives.
     */
    private int channel = 0;

    /**
     * Reads the channel, sendIconPath, sender_name, graphbStateKey and fromHisKey extras and binds
     * most views. It calls showLoading early, which sets loading to true, so touch- or
     * scroll-triggered loading stays blocked until a finishing message clears it.
     */
    public final void applyIntent(Intent intent) {
        String channelStr = intent.getStringExtra("channel");
        if (!TextUtils.isEmpty(channelStr)) {
            // A non-numeric extra such as "abc" is only logged, and channel keeps its previous
            // value.
            try {
                channel = Integer.parseInt(channelStr);
            } catch (Exception e) {
                DebugLog.info(TAG, "nChannel不是整数型的");
            }
        }
        rootContainer = (RelativeLayout) rootView.findViewById(rootContainerId);
        dividerView = (ImageView) rootView.findViewById(dividerTmpId);
        // Kept invisible until updateMyItem decides whether the divider under the viewer's own
        // item is needed.
        dividerView.setVisibility(View.INVISIBLE);
        showLoading();
        itemListLayout = (LinearLayout) rootView.findViewById(listViewId);
        senderIconView = (ImageView) rootView.findViewById(R.id.qb_hbdetail_sender_icon);
        amountView = (TextView) rootView.findViewById(R.id.qb_hbdetail_amount);
        sendIconPath = intent.getStringExtra("sendIconPath");

        // A 100 ms fade from alpha 0 to 1. It is attached to the header only when an icon path was
        // supplied, and to the amount only when the state extra is 2 or 3; the default is -1 when
        // the extra is absent.
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(100);

        // With no icon path, company and business channels get their own default icon and every
        // other channel gets the generic default; the real icon may arrive later through onResult
        // or message 4 with itemId 0.
        if (Utils.isEmpty(sendIconPath)) {
            if (ChannelChecker.isCompanyChannel(channel) || ChannelChecker.isBusinessChannel(channel)) {
                senderIconView.setImageResource(R.drawable.qb_tenpay_hbdetail_companyhb_defaulticon);
            } else {
                senderIconView.setImageResource(R.drawable.qb_tenpay_ico_qq_default);
            }
        } else {
            senderIconView.setImageBitmap(ActionQueue.loadBitmap(sendIconPath, 120));
            rootView.findViewById(R.id.qb_hbdetail_topcontainer).setAnimation(animation);
            int downloadState = intent.getIntExtra(ApiConstants.graphbStateKey, -1);
            if (downloadState == 2 || downloadState == 3) {
                amountView.setAnimation(animation);
            }
        }

        senderNameView = (TextView) rootView.findViewById(R.id.qb_hbdetail_sender_name);
        senderName = intent.getStringExtra("sender_name");
        if (!Utils.isEmpty(senderName)) {
            senderNameView.setText(senderName);
        }

        scrollView = (ObservableScrollView) rootView.findViewById(R.id.qb_hbdetail_containerscrollview);
        // Both listeners are this object: touches drive tap detection, collapse and load-more, and
        // scroll callbacks drive the collapse end states and load-more.
        scrollView.setOnTouchListener(this);
        scrollView.setOnScrollListener(this);

        continueSendView = (TextView) rootView.findViewById(continueSendId);
        rootView.findViewById(R.id.ivTitleBtnLeft).setOnClickListener(this);
        TextView titleRightTxt = (TextView) rootView.findViewById(R.id.ivTitleBtnRightText);
        senderIconContainer = (RelativeLayout) rootView.findViewById(R.id.qb_hbdetail_sendericon_container);
        semicircle = (ExtensileSemicircle) rootView.findViewById(R.id.qb_hbdetail_extensilesemicircle);

        // The right title text is shown and clickable, posting 17, only when fromHisKey is false
        // or absent; otherwise it stays invisible but still takes up space.
        if (!intent.getBooleanExtra(ApiConstants.fromHisKey, false)) {
            titleRightTxt.setVisibility(View.VISIBLE);
            titleRightTxt.setOnClickListener(this);
            titleRightTxt.setText("红包记录");
        } else {
            titleRightTxt.setVisibility(View.INVISIBLE);
        }
        itemListLayout.setFadingEdgeLength(0);
        typeIcon = (ImageView) rootView.findViewById(R.id.qb_hbdetail_type_icon);
        // A single span instance serves both the balance tip and the expired-refund text of the
        // receive count; checkTipClick calls its onClick directly instead of relying on text-view
        // link handling.
        tipSpan = new BalanceClickableSpan(this);

        // The title depends only on whether any bit of mask 0x180 is set in the channel parsed
        // from the extra; for example, a channel of 0x80 gives a nonzero result and selects the
        // first title.
        String title = (channel & 0x180) > 0 ? "打赏红包" : "QQ红包";
        ((TextView) rootView.findViewById(R.id.ivTitleName)).setText(title);
        // The collapse distances are converted to pixels here; at density 2.0, collapseDistance is
        // 72, titleCollapseDistM is 50 and titleCollapseDistK is 22.
        float density = context.getResources().getDisplayMetrics().density;
        collapseDistance = 36 * density;
        titleCollapseDistM = 25 * density;
        titleCollapseDistK = 11 * density;

        // fadeStart sits 26 dp beyond collapseDistance. Scroll positions inside that gap fall into
        // neither band of updateCollapse, so the header keeps whatever state it last had.
        fadeStart = collapseDistance + Utils.dip2px(context, 26);
        fadeEnd = fadeStart + Utils.dip2px(context, 34);

    }

    /**
     * Does nothing without a context, and any exception from building the dialog is printed and
     * ignored. This object is passed as the click listener, so the OK button leads to
     * onClick(DialogInterface, int).
     */
    private void showDialog(String message) {
        if (context != null) {
            try {
                QUIProxy.createCustomDialog(context, 230, null, message, null,
                        context.getString(R.string.qb_hbdetail_buttonname_ok), this, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Posts message 0 regardless of which button was pressed.
        postMessage(0, null);
    }

    /**
     * Applies only while senderName is still empty, so a name from the intent or an earlier call
     * always wins. The stored value has no suffix; the suffix is appended only to the displayed,
     * ellipsized text.
     */
    private void setSenderName(String name) {
        if (Utils.isEmpty(senderName)) {
            senderName = name;
            String ellipsis = Utils.ellipsizeText(context, senderName, 145, senderNameView.getPaint());
            senderNameView.setText(ellipsis + "的红包");
        }
    }

    private BalanceClickableSpan tipSpan;

    /**
     * Makes the characters from indexToClick to the end clickable. For example, a 20-character tip
     * with index 16 covers its last 4 characters. balanceTipsView must already have been found,
     * which message 22 does before calling this method.
     */
    private void showBalanceTip(String tipStr, int indexToClick) {
        balanceTipsView.setVisibility(View.VISIBLE);
        SpannableString hbTipsSpan = new SpannableString(tipStr);
        hbTipsSpan.setSpan(tipSpan, indexToClick, tipStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        balanceTipsView.setText(hbTipsSpan);
    }

    @Override
    public final void onResult(Object result) {
        // Only Bitmap results are used; they are passed through Utils.toIconBitmap before
        // replacing the sender icon, and any other result is ignored.
        if (result != null && result instanceof Bitmap) {
            senderIconView.setImageBitmap(Utils.toIconBitmap((Bitmap) result));
        }
    }

    /**
     * A null item is ignored. When isToTop is true, the divider is anchored to the item's bottom;
     * on APIs without removeRule, full-width params with a 12 dp left margin are built instead.
     * The height is always forced to 1 px, and a negative leftMargin, as passed by addListItem,
     * keeps the existing margin.
     */
    private void layoutDivider(RelativeLayout item, int leftMargin, boolean isToTop) {
        if (item != null) {
            ImageView divider = (ImageView) item.findViewById(R.id.qb_hbdetail_hblistitem_bottomdivider);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) divider.getLayoutParams();

            if (isToTop) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else {
                    layoutParams = new RelativeLayout.LayoutParams(-1, 1);
                    layoutParams.leftMargin = Utils.dip2px(context, 12);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
            }

            layoutParams.height = 1;
            if (leftMargin >= 0) {
                layoutParams.leftMargin = leftMargin;
            }
            divider.setLayoutParams(layoutParams);
        }
    }

    /**
     * Requires message 22 first, since it reads detailData and balanceTipsView; for states that
     * isExpired accepts, it hides the divider and shows the balance tip.
     */
    public final void showWaiting() {
        rootView.findViewById(R.id.qb_hbdetail_waitgrab_container).setVisibility(View.VISIBLE);
        if (isExpired(detailData.hbInfo.state)) {
            dividerView.setVisibility(View.GONE);
            balanceTipsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If the viewer grabbed, their record is shown and bound; with count ≤ 1 the top divider is
     * hidden, otherwise the first list child's divider is reset to a 0 margin, and layoutDivider
     * ignores a null child. If the viewer did not grab, their item is hidden along with the first
     * list child's bottom divider.
     */
    public final void updateMyItem(boolean iEverGrabbed, HbGrabRecord me, int count) {
        dividerView.setVisibility(View.VISIBLE);

        myItemView = (RelativeLayout) rootView.findViewById(R.id.qb_hbdetail_item_me);
        if (iEverGrabbed) {
            myItemView.setVisibility(View.VISIBLE);
            layoutDivider(myItemView, 0, true);

            bindItem(me, myItemView);

            if (count <= 1) {
                dividerView.setVisibility(View.GONE);
            } else {
                layoutDivider((RelativeLayout) itemListLayout.getChildAt(0), 0, false);
            }
        } else {
            myItemView.setVisibility(View.GONE);
            View firstItemV = itemListLayout.getChildAt(0);
            if (firstItemV != null) {
                ImageView bottomItemDivider = (ImageView) firstItemV
                        .findViewById(R.id.qb_hbdetail_hblistitem_bottomdivider);
                bottomItemDivider.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Each item is inflated at 66 dp high and appended to the list. itemCount is not changed here;
     * it changes only through setItemCount.
     */
    public final void addListItem(HbGrabRecord info, boolean isLast) {
        RelativeLayout newItem = (RelativeLayout) LayoutInflater.from(context).inflate(
                R.layout.qb_tenpay_hb_detail_hblist_item_layout, null);
        if (newItem != null) {
            newItem.setLayoutParams(new RelativeLayout.LayoutParams(-1, Utils.dip2px(context, 66)));
            layoutDivider(newItem, -1, false);
        }

        if (newItem != null) {
            bindItem(info, newItem);
            itemListLayout.addView(newItem);
        }
        // The last item is given the sender's name, with a trailing "的红包" removed so that "X的红包"
        // becomes "X", and the sender icon when a path is known.
        if (isLast && newItem != null) {
            if (!Utils.isEmpty(senderName)) {
                String personalName = senderName;
                if (senderName.endsWith("的红包")) {
                    personalName = senderName.replace("的红包", "");
                }
                setPersonalName(newItem, personalName);
            }

            ImageView portraitImg = (ImageView) newItem.findViewById(R.id.qb_hbdetail_hblistitem_personalportraitimg);
            if (!Utils.isEmpty(sendIconPath) && portraitImg != null) {
                portraitImg.setImageBitmap(ActionQueue.loadBitmap(sendIconPath, 120));
            }
        }
    }

    /**
     * The ACTION_DOWN position, compared on ACTION_UP to tell a tap from a drag.
     */
    private float downX;
    private float downY;
    private float collapseDistance;
    private float titleCollapseDistM;
    private float titleCollapseDistK;
    private float fadeStart;
    private float fadeEnd;

    /**
     * Compared against hbInfo.recv_num; no more pages are requested once it reaches that count.
     */
    private int itemCount;

    public final int getItemCount() {
        return itemCount;
    }

    public final void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Empty until set from the intent or by the first sender bitmap in updateImage. Once it is
     * non-empty, later sender bitmaps from message 4 are ignored.
     */
    private String sendIconPath = "";

    /**
     * Fills the name, time and amount, positions or hides the lucky-king badge, and resets the
     * portrait to the default; real portraits arrive later through message 4.
     */
    private void bindItem(HbGrabRecord item, View parentView) {
        setPersonalName(parentView, item.name);
        ((TextView) parentView.findViewById(R.id.qb_hbdetail_hblistitem_contendtime)).setText(item.time);
        ((TextView) parentView.findViewById(R.id.qb_hbdetail_hblistitem_contendamount)).setText(item.amount);

        boolean isLuckyKing = item.isLuckyKing;
        if (parentView != null) {
            TextView luckKing = (TextView) parentView.findViewById(R.id.qb_hbdetail_hblistitem_luckyking);
            ImageView luckKingBg = (ImageView) parentView.findViewById(R.id.qb_hbdetail_hblistitem_luckyking_bg);

            if (isLuckyKing) {
                luckKing.setVisibility(View.INVISIBLE);
                luckKingBg.setVisibility(View.INVISIBLE);

                // Before layout, the measured size can be 0, so the fallback is 44×16 dp.
                int bgWidth = luckKingBg.getMeasuredWidth();
                int bgHeight = luckKingBg.getMeasuredHeight();

                if (bgWidth <= 0) {
                    bgWidth = Utils.dip2px(context, 44);
                }

                if (bgHeight <= 0) {
                    bgHeight = Utils.dip2px(context, 16);
                }

                Paint paint = luckKing.getPaint();
                String luckText = luckKing.getText().toString();
                float textWidth = 0;
                // The text width is the sum of per-character widths, each rounded up; for example,
                // widths of 10.2 and 9.5 give 11 + 10 = 21.
                if (luckText != null) {
                    int len = luckText.length();
                    float[] widths = new float[len];
                    paint.getTextWidths(luckText, widths);
                    for (int j = 0; j < len; j++) {
                        textWidth += (int) Math.ceil(widths[j]);
                    }
                }

                // Half of the free horizontal space; with an 88 px background and 40 px of text,
                // this is 24. It is applied negatively, moving the label left and up.
                float translationX = (bgWidth - textWidth) / 2;

                Paint.FontMetrics fm = luckKing.getPaint().getFontMetrics();
                float translationY = (float) ((bgHeight - Math.ceil((fm.descent - fm.ascent))) / 2);

                // setTranslationX and setTranslationY exist only from Honeycomb. Older versions
                // approximate the shift by adding half of translationY to the bottom margin and a
                // quarter of translationX to the right margin.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    luckKing.setTranslationX(-translationX);
                    luckKing.setTranslationY(-translationY);
                } else {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) luckKing.getLayoutParams();
                    lp.bottomMargin = (int) (translationY / 2) + lp.bottomMargin;
                    lp.rightMargin += translationX / 4;
                    luckKing.setLayoutParams(lp);
                }

                luckKing.setVisibility(View.VISIBLE);
                luckKingBg.setVisibility(View.VISIBLE);

            } else {
                luckKing.setVisibility(View.INVISIBLE);
                luckKingBg.setVisibility(View.INVISIBLE);
            }
        }

        setPersonalName(parentView, item.name);
        setPortrait(parentView, null);
    }

    /**
     * Ellipsizes the name with width argument 136; a parent without a name view is left unchanged.
     */
    private void setPersonalName(View parent, String name) {
        TextView personalName = (TextView) parent.findViewById(R.id.qb_hbdetail_hblistitem_personalname);
        if (personalName != null) {
            personalName.setText(Utils.ellipsizeText(context, name, 136, personalName.getPaint()));
        }
    }

    /**
     * A null bitmap shows the default icon, so bindItem uses it to clear a recycled or fresh item.
     */
    private static void setPortrait(View parent, Bitmap bitmap) {
        ImageView portrait = (ImageView) parent.findViewById(R.id.qb_hbdetail_hblistitem_personalportraitimg);
        if (portrait != null) {
            if (bitmap == null) {
                portrait.setImageResource(R.drawable.qb_tenpay_ico_qq_default);
                DebugLog.info(TAG, "从缓存中取图片失败");
            } else {
                portrait.setImageBitmap(bitmap);
                DebugLog.info(TAG, "设置缓存中的取图片");
            }
        }
    }

    /**
     * A value of -1 means there is no reference position for the upward-move check. fingerDown
     * stays true from ACTION_DOWN until a load is triggered, so one gesture starts at most one
     * load. loading is set by showLoading and cleared by finishLoading.
     */
    private float lastScrollY = -1;
    private boolean fingerDown = false;
    private boolean loading = false;

    @Override
    public boolean onTouch(View view, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            if (Math.abs(downX - e.getX()) <= 10 && Math.abs(downY - e.getY()) <= 10) {
                // The 4 and 2 passed here are the counts of trailing characters treated as
                // clickable, matching the spans set in message 22.
                checkTipClick(balanceTipsView, 4, e);
                // The receive count is checked only when it holds a Spanned, which happens only
                // for the owner's expired-refund text.
                if (receiveCountView.getText() instanceof Spanned) {
                    checkTipClick(receiveCountView, 2, e);
                }

                int channel = detailData.hbInfo.channel;
                if (isTouchInside(e, senderIconView)) {
                    if (!ChannelChecker.isCompanyChannel(channel)
                            && !ChannelChecker.isBusinessChannel(channel)) {
                        postMessage(12, null);
                    }
                } else if (continueSendView.getVisibility() == View.VISIBLE && isTouchInside(e, continueSendView)) {
                    postMessage(15, null);
                } else if (myItemView != null && myItemView.getVisibility() == View.VISIBLE && detailData.everGrabbed && isPortraitTouched(e, myItemView)) {
                    postMessage(13, null);
                } else {
                    for (int i = 0; i < itemListLayout.getChildCount(); i++) {
                        if (isPortraitTouched(e, itemListLayout.getChildAt(i))) {
                            Message msg = uiHandler.obtainMessage();
                            msg.what = 14;
                            // Uses the same numbering as updateText and updateImage: list child 0
                            // is reported as 2, because 0 and 1 are reserved for the sender and
                            // the viewer's own item.
                            msg.arg1 = i + 2;
                            msg.sendToTarget();
                            break;
                        }
                    }
                }
            }
        }

        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                fingerDown = true;
                lastScrollY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = e.getY();
                if (lastScrollY < 0) {
                    lastScrollY = moveY;
                }

                // Requires the finger to move up at least 5 px since the reference, for example
                // from 300 to 294. It loads when the tips' container bottom, offset by the scroll
                // view's top, is within the scroll view's bottom, the finger is down, nothing is
                // loading, and fewer than recv_num items are shown.
                if (lastScrollY - moveY >= 5) {
                    lastScrollY = moveY;
                    DebugLog.info(TAG, "touch");
                    if (((View) balanceTipsView.getParent()).getBottom() + scrollView.getTop() <=
                            scrollView.getBottom() && fingerDown && !loading
                            && itemCount < detailData.hbInfo.recv_num) {
                        fingerDown = false;
                        loadMore();
                        loading = true;
                    }
                }

                updateCollapse(scrollView.getScrollY());
                break;
            case MotionEvent.ACTION_UP:
                // Clears the reference so that the next gesture starts fresh.
                lastScrollY = -1;
                break;
            default:
                break;
        }

        return false;
    }

    @Override
    public final void onScrollChanged(int scrollY, int oldY) {
        if (scrollY == 0) {
            updateCollapse(0);
        } else if (scrollY >= fadeEnd) {
            updateCollapse(fadeEnd);
        }

        if (scrollY >= oldY) {
            DebugLog.info(TAG, "onScrollChanged");
            int offset = ((View) balanceTipsView.getParent()).getBottom() - scrollView.getBottom();
            int showListBottom = scrollView.getTop() + offset;
            DebugLog.info(TAG, "showListBottom:" + showListBottom + ",currentY:" + scrollY
                    + ",containerScroll.getBottom():" + scrollView.getBottom()
                    + ",containerScroll.getTop():" + scrollView.getTop()
                    + ",bottomTipsV.getParent():" + ((View) balanceTipsView.getParent()).getBottom()
                    + ",offset:" + itemCount + ",recv_num:" + detailData.hbInfo.recv_num
                    + ",isFingerDown:" + fingerDown + ",isLoading:" + loading);
            if (scrollY > showListBottom - 5 && fingerDown && !loading
                    && itemCount < detailData.hbInfo.recv_num) {
                fingerDown = false;
                loadMore();
                loading = true;
            }
        }
    }

    /**
     * Estimates the clickable tail as an even share of the view width. For example, with a 300 px
     * view, 20 characters and 4 clickable, the rightmost 60 px respond, and only within the view's
     * vertical bounds.
     */
    private void checkTipClick(TextView tipV, int clickableCharCount, MotionEvent e) {
        if (tipV.getVisibility() == View.VISIBLE) {
            int[] loc = new int[2];
            tipV.getLocationOnScreen(loc);
            float x = e.getRawX();
            float y = e.getRawY();

            float rightX = loc[0] + tipV.getWidth();
            float rightY = loc[1] + tipV.getHeight();
            int totalLength = tipV.getText().length();
            float charWidth = (float) (tipV.getWidth() * clickableCharCount) / totalLength;

            if (x <= rightX && x >= rightX - charWidth && y >= loc[1] && y <= rightY) {
                tipSpan.onClick(tipV);
            }
        }
    }

    private static boolean isPortraitTouched(MotionEvent e, View parentV) {
        ImageView portraitImg = (ImageView) parentV.findViewById(R.id.qb_hbdetail_hblistitem_personalportraitimg);
        return isTouchInside(e, portraitImg);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen rectangle, including the edges.
     */
    private static boolean isTouchInside(MotionEvent e, View imgV) {
        int[] loc = new int[2];
        imgV.getLocationOnScreen(loc);
        float x = e.getRawX();
        float y = e.getRawY();

        return x >= loc[0] && x <= loc[0] + imgV.getWidth()
                && y >= loc[1] && y <= loc[1] + imgV.getHeight();
    }

    /**
     * In the first band, from 0 to collapseDistance, the margins shrink and the wishing text and
     * amount fade; with collapseDistance 72 and scrollY 36, the alpha is 0.5 and the semicircle
     * gets 36² = 1296. In the fadeStart to fadeEnd band, the margins are pinned at 0 and the
     * amount and wishing text are hidden, while the icon, name and type icon fade linearly, for
     * example to 0.5 at the midpoint.
     */
    private void updateCollapse(float scrollY) {
        if (scrollY >= 0 && scrollY <= collapseDistance) {
            setTopMarginRatio(wishingText, scrollY, titleCollapseDistM);
            setTopMarginRatio(senderIconContainer, scrollY, titleCollapseDistK);
            semicircle.setR((int) (scrollY * scrollY));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                wishingText.setAlpha(1 - scrollY / collapseDistance);
                amountView.setAlpha(1 - scrollY / collapseDistance);
                if (senderIconView.getAlpha() < 1) {
                    senderIconView.setAlpha(1);
                }
                if (senderNameView.getAlpha() < 1) {
                    senderNameView.setAlpha(1);
                }
                if (typeIcon.getAlpha() < 1) {
                    typeIcon.setAlpha(1);
                }
            }
        } else if (scrollY >= fadeStart && scrollY <= fadeEnd) {
            semicircle.setR((int) (scrollY * scrollY));
            LinearLayout.LayoutParams threeLabelParams = (LinearLayout.LayoutParams) wishingText
                    .getLayoutParams();

            if (threeLabelParams.topMargin != 0) {
                setTopMarginRatio(wishingText, collapseDistance, titleCollapseDistM);
            }

            LinearLayout.LayoutParams senderIconContainerParams = (LinearLayout.LayoutParams) senderIconContainer
                    .getLayoutParams();
            if (senderIconContainerParams.topMargin != 0) {
                setTopMarginRatio(senderIconContainer, collapseDistance, titleCollapseDistK);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                float ratio = 1 - (scrollY - fadeStart) / (fadeEnd - fadeStart);

                if (wishingText.getAlpha() > 0) {
                    wishingText.setAlpha(0);
                }
                if (amountView.getAlpha() > 0) {
                    amountView.setAlpha(0);
                }

                senderIconView.setAlpha(ratio);
                senderNameView.setAlpha(ratio);
                typeIcon.setAlpha(ratio);
            }
        }
    }

    /**
     * Scales sourceMargin linearly: y = 0 gives the full margin and y = collapseDistance gives 0.
     * The view must use LinearLayout params or the cast fails.
     */
    private void setTopMarginRatio(View v, float y, float sourceMargin) {
        LinearLayout.LayoutParams sendLp = (LinearLayout.LayoutParams) v.getLayoutParams();
        sendLp.topMargin = (int) ((1 - y / collapseDistance) * sourceMargin);
        v.setLayoutParams(sendLp);
    }

    /**
     * Shows the footer, then asks uiHandler for the next page with message 1; the page's outcome
     * returns as message 2, 30 or 32.
     */
    private void loadMore() {
        DebugLog.info(TAG, "开始加载！");
        showLoading();
        postMessage(1, null);
    }

    /**
     * Sets loading first and expands the footer to wrap its content, with a 21 dp bar and a
     * loading text.
     */
    private void showLoading() {
        loading = true;
        View progressBar = rootView.findViewById(R.id.qb_hbdetail_hblist_loadmore);
        if (progressBar != null) {
            ViewGroup.LayoutParams lp = progressBar.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            progressBar.setLayoutParams(lp);

            ProgressBar bar = (ProgressBar) rootView.findViewById(R.id.tenpay_loading_bar);
            ViewGroup.LayoutParams barLp = bar.getLayoutParams();
            barLp.width = Utils.dip2px(context, 21);
            bar.setLayoutParams(barLp);
            ((TextView) rootView.findViewById(R.id.tenpay_loading_state)).setText("正在加载数据...");
        }
    }

    /**
     * Always clears loading, which re-enables load-more. A null hint collapses the footer to 0
     * height; a non-null hint keeps the footer, hides the bar by zeroing its width and shows the
     * hint, as message 30 does.
     */
    private void finishLoading(String hint) {
        loading = false;
        View progressBar = rootView.findViewById(R.id.qb_hbdetail_hblist_loadmore);
        if (progressBar != null) {
            if (hint == null) {
                ViewGroup.LayoutParams lp = progressBar.getLayoutParams();
                lp.height = 0;
                progressBar.setLayoutParams(lp);
            } else {
                ProgressBar bar = (ProgressBar) rootView.findViewById(R.id.tenpay_loading_bar);
                ViewGroup.LayoutParams barLp = bar.getLayoutParams();
                barLp.width = 0;
                bar.setLayoutParams(barLp);
                ((TextView) rootView.findViewById(R.id.tenpay_loading_state)).setText(hint);
            }
        }
    }

    @Override
    public void onClick(View view) {
        DebugLog.info(TAG, "点击事件");
        int viewId = view.getId();

        if (viewId == R.id.ivTitleBtnLeft) {
            postMessage(16, null);
        } else if (viewId == R.id.ivTitleBtnRightText) {
            postMessage(17, null);
        }
    }

    /**
     * A null obj sends an empty message; both forms go to uiHandler.
     */
    private void postMessage(int what, Object obj) {
        if (obj != null) {
            Message msg = uiHandler.obtainMessage();
            msg.what = what;
            msg.obj = obj;
            msg.sendToTarget();
        } else {
            uiHandler.sendEmptyMessage(what);
        }
    }

    final void postWhat(int what) {
        postMessage(what, null);
    }

    /**
     * The inbound path: messages are queued on this Handler itself, so handleMessage runs later on
     * its thread rather than inside this call.
     */
    public final void dispatch(int what, Object obj) {
        if (obj != null) {
            Message msg = new Message();
            msg.what = what;
            msg.obj = obj;
            sendMessage(msg);
        } else {
            sendEmptyMessage(what);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        DebugLog.info(TAG, "msg.what" + msg.what);
        try {
            switch (msg.what) {
                case 2:
                    finishLoading(null);
                    break;
                case 3:
                    // Accepts either a List of UpdateItem or a single UpdateItem; any other obj
                    // type is ignored.
                    if (msg.obj != null) {
                        if (msg.obj instanceof List) {
                            updateTexts((List<UpdateItem>) msg.obj);
                        } else if (msg.obj instanceof UpdateItem) {
                            updateText((UpdateItem) msg.obj);
                        }
                    }
                    break;
                case 4:
                    if (msg.obj != null) {
                        if (msg.obj instanceof List) {
                            List<UpdateItem> items = (List<UpdateItem>) msg.obj;
                            updateImages(items);
                        } else if (msg.obj instanceof UpdateItem) {
                            updateImage((UpdateItem) msg.obj);
                        }
                    }
                    break;
                case 5:
                    // A known sender name, without the suffix, overrides the item's text.
                    // updateText then applies it by itemId; for index 0 it sets the sender name
                    // while none is known yet.
                    if (msg.obj != null && msg.obj instanceof UpdateItem) {
                        UpdateItem tmpInfo = (UpdateItem) msg.obj;
                        if (!Utils.isEmpty(senderName)) {
                            if (senderName.endsWith("的红包")) {
                                tmpInfo.text = senderName.replace("的红包", "");
                            } else {
                                tmpInfo.text = senderName;
                            }
                        }
                        updateText(tmpInfo);
                    }
                    break;
                case 7:
                    // Message 7 hides the whole content before showing the dialog; message 20
                    // shows the dialog and leaves the content visible.
                    rootContainer.setVisibility(View.INVISIBLE);
                    showDialog((String) msg.obj);
                    break;
                case 20:
                    showDialog((String) msg.obj);
                    break;
                case 22:
                    // obj must be a ChannelChecker. From here on, channel follows the server data
                    // rather than the intent extra.
                    detailData = (ChannelChecker) msg.obj;
                    rootContainer.setVisibility(View.VISIBLE);
                    channel = detailData.hbInfo.channel;
                    setSenderName(detailData.summary.senderName);
                    HbInfo info = detailData.hbInfo;

                    wishingText = (TextView) rootView.findViewById(R.id.qb_hbdetail_wishing_text);
                    wishingText.setTextColor(Color.rgb(251, 212, 157));
                    String wishings = detailData.summary.wishing;

                    int hbPin = -1;

                    // bus_type 2 selects a pin icon, but command and reward channels replace it
                    // with their own, also changing the wishing colour and text. An hbPin of -1
                    // leaves typeIcon unchanged.
                    if (info.bus_type == 2) {
                        hbPin = R.drawable.qb_tenpay_hb_pin;
                    }

                    if (ChannelChecker.isCommandChannel(info.channel)) {
                        wishingText.setTextColor(Color.rgb(223, 130, 116));
                        wishings = context.getString(R.string.qb_hbdetail_command_word);
                        hbPin = R.drawable.qb_tenpay_hb_ling;
                    } else if (ChannelChecker.isRewardChannel(info.channel)) {
                        wishingText.setTextColor(Color.rgb(223, 130, 116));
                        wishings = "打赏红包";
                        hbPin = R.drawable.qb_tenpay_hb_shang;
                    }

                    String ellipsisWishing = Utils.ellipsizeText(context, wishings, 253, wishingText.getPaint());
                    wishingText.setText(ellipsisWishing);
                    if (hbPin > 0) {
                        Bitmap pinBitmap = BitmapFactory.decodeResource(context.getResources(), hbPin);
                        typeIcon.setImageBitmap(pinBitmap);
                    }

                    String amount = detailData.summary.amountText;
                    // Only when total_amount > 0, the first and last characters are set to 18 dip
                    // (the true argument); for a 6-character amount, the spans cover indices 0–1
                    // and 5–6. Otherwise amountView keeps its layout text.
                    if (detailData.hbInfo.total_amount > 0) {
                        SpannableString amountSpan = new SpannableString(amount);
                        amountSpan.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        amountSpan.setSpan(new AbsoluteSizeSpan(18, true), amount.length() - 1,
                                amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        amountView.setText(amountSpan);
                    }

                    HbInfo hbInfo = detailData.hbInfo;
                    receiveCountView = (TextView) rootView.findViewById(R.id.qb_hbdetail_hbinfo_hbreceive_countamdamount);

                    // A negative count in either field hides the summary.
                    if (hbInfo.recv_num >= 0 && hbInfo.total_num >= 0) {
                        receiveCountView.setVisibility(View.VISIBLE);
                        String countStr;

                        if (!detailData.hbInfo.isOwner && ChannelChecker.isQrCodeChannel(detailData.hbInfo.channel)) {
                            countStr = context.getString(R.string.qb_tenpay_qrcode_hb_detail_tips);
                            receiveCountView.setText(countStr);
                        } else {
                            if (!hbInfo.hasBalance) {
                                countStr = String.format(Locale.getDefault(), "%d个红包，已领完", hbInfo.recv_num);
                                receiveCountView.setText(countStr);
                            } else {
                                // The remainder is total_amount minus recv_amount, formatted by
                                // Utils.formatAmount; for example, 1000 and 400 pass "600".
                                countStr = String.format(Locale.getDefault(), "领取%d/%d个，剩余%s元",
                                        hbInfo.recv_num, hbInfo.total_num,
                                        Utils.formatAmount(String.valueOf(hbInfo.total_amount - hbInfo.recv_amount)));

                                // For the owner of an expired packet, the refund note is appended
                                // and its last 2 characters become clickable. This also makes the
                                // text Spanned, which onTouch checks before testing it.
                                if (detailData.hbInfo.isOwner && isExpired(hbInfo.state)) {
                                    String remainTips = countStr + "已过期，" + "已退回余额";
                                    SpannableString remainTipsSp = new SpannableString(remainTips);
                                    int start = remainTips.length() - 2;
                                    int end = remainTips.length();
                                    remainTipsSp.setSpan(tipSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    receiveCountView.setText(remainTipsSp);
                                } else {
                                    if (!detailData.hbInfo.isOwner && isExpired(hbInfo.state)) {
                                        countStr += "已过期";
                                    }
                                    receiveCountView.setText(countStr);
                                }

                            }
                        }
                    } else {
                        receiveCountView.setVisibility(View.INVISIBLE);
                    }

                    HbInfo detailInfo = detailData.hbInfo;
                    int channel = detailInfo.channel;
                    boolean showContinueSendBtn = false;

                    // Continue-send requires the owner, a remaining balance, a non-expired state
                    // and type 1. Group channels also need a non-empty group_id and grab_uin_list,
                    // and other channels must match none of the four excluded kinds.
                    if (detailInfo.isOwner && detailInfo.hasBalance && !isExpired(detailInfo.state) && 1 == detailInfo.type) {
                        if (ChannelChecker.isGroupChannel(channel)) {
                            showContinueSendBtn = !TextUtils.isEmpty(detailInfo.group_id)
                                    && !TextUtils.isEmpty(detailInfo.grab_uin_list);
                        } else if (!ChannelChecker.isResendBlockedChannel(channel) && !ChannelChecker.isRewardChannel(channel)
                                && !ChannelChecker.isQrCodeChannel(channel) && !ChannelChecker.isResendDisabledChannel(channel)) {
                            showContinueSendBtn = true;
                        }
                    }

                    if (showContinueSendBtn) {
                        continueSendView.setVisibility(View.VISIBLE);
                        continueSendView.setOnClickListener(this);
                    } else {
                        continueSendView.setVisibility(View.GONE);
                    }

                    boolean iEverGrabbed = detailData.everGrabbed;
                    balanceTipsView = (TextView) rootView.findViewById(R.id.qb_hbdetail_balancetips);
                    String tipStr;
                    // A viewer who grabbed gets a tip whose last 4 characters are clickable; an
                    // owner with a balance gets one with the last 2 clickable; anyone else gets an
                    // invisible tip.
                    if (iEverGrabbed) {
                        tipStr = "收到的红包已存入余额    余额使用";
                        showBalanceTip(tipStr, tipStr.length() - 4);
                    } else if (detailData.hbInfo.isOwner && detailData.hbInfo.hasBalance) {
                        tipStr = "24小时未领完，将退回余额";
                        showBalanceTip(tipStr, tipStr.length() - 2);
                    } else {
                        balanceTipsView.setVisibility(View.INVISIBLE);
                    }
                    // Signals uiHandler with message 8 once the summary has been applied.
                    postMessage(8, null);
                    break;
                case 30:
                    finishLoading((String) msg.obj);
                    break;
                case 32:
                    // Ends any active loading without a hint, then forwards obj to uiHandler as
                    // message 9.
                    if (loading) {
                        finishLoading(null);
                    }
                    postMessage(9, msg.obj);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the caller's list after applying it, so the same list object can be refilled for the
     * next batch.
     */
    private void updateImages(List<UpdateItem> items) {
        if (items.size() > 0) {
            DebugLog.info(TAG, "更新图像：" + items.size() + "个items");
            for (UpdateItem item : items) {
                DebugLog.info(TAG, "更新第" + item.itemId + "个item");
                updateImage(item);
            }
            items.clear();
        }
    }

    // index 0 is the sender, 1 is my own item, the rest map to list children offset by 2
    private void updateImage(UpdateItem item) {
        int index = item.itemId;
        // Negative ids and null bitmaps are ignored. The sender icon is replaced only while
        // sendIconPath is empty, and item.text is then stored there, so only the first such update
        // takes effect; id 1 applies only if the viewer grabbed.
        if (index >= 0 && item.bitmap != null) {
            if (index == 0) {
                if (Utils.isEmpty(sendIconPath)) {
                    senderIconView.setImageBitmap(item.bitmap);
                    sendIconPath = item.text;
                }
            } else if (index == 1) {
                if (detailData.everGrabbed) {
                    setPortrait(myItemView, item.bitmap);
                }
            } else {
                setPortrait(itemListLayout.getChildAt(index - 2), item.bitmap);
            }
        }
    }

    /**
     * Like updateImages, this applies each item in order and then empties the caller's list.
     */
    private void updateTexts(List<UpdateItem> mTitles) {
        if (mTitles.size() > 0) {
            for (UpdateItem item : mTitles) {
                updateText(item);
            }
            mTitles.clear();
        }
    }

    /**
     * Empty text or a negative id is ignored. Id 0 goes through setSenderName, so it has no effect
     * once a sender name is known; id 1 applies only if the viewer grabbed; higher ids target list
     * child id − 2.
     */
    private void updateText(UpdateItem item) {
        int index = item.itemId;
        if (index >= 0 && !Utils.isEmpty(item.text)) {
            if (index == 0) {
                setSenderName(item.text);
            } else if (index == 1) {
                if (detailData.everGrabbed) {
                    setPersonalName(myItemView, item.text);
                }
            } else {
                setPersonalName(itemListLayout.getChildAt(index - 2), item.text);
            }
        }
    }

    /**
     * States 3 and 4 are the only ones treated as expired; the result drives showWaiting, the
     * receive-count text and the continue-send rule.
     */
    private static boolean isExpired(int state) {
        return state == 3 || state == 4;
    }
}
