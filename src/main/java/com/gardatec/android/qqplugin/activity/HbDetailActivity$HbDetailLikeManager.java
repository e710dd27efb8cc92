/*
 * Drives the like/unlike bar of a red-packet detail screen: it shows either two tappable counters
 * or a read-only tips line, and it updates counts, colours and icons when the user taps.
 * Construction stores the container and the send object, and initManager then loads the counts and
 * looks up the child views. setInitLikeUnlikeUI must run after that to choose a layout and
 * register the click listener. setLikeUnlikeAttitude is then called per tap. The current attitude
 * lives in the activity's likeUnlikeStatus[1] array slot, so the activity and this manager read
 * and write the same state.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.LogUtil;
import com.gardatec.android.qqplugin.util.ResourceUtil;

import java.util.Date;

class HbDetailActivity$HbDetailLikeManager
{
    private ImageView likeIcon;
    private ImageView unlikeIcon;
    private TextView likeText;
    private TextView unlikeText;
    private LinearLayout container;
    private TextView likeUnlikeState;
    private RelativeLayout likeContainer;
    private RelativeLayout unlikeContainer;

    private Context context;

    /**
     * Receives clicks on both counter containers, and supplies the application context used for
     * all resource lookups.
     */
    private HbDetailActivity listener;

    /**
     * Displayed counts; both methods that render the bar may raise or lower them locally, without
     * touching the send object.
     */
    public int likeNum, unlikeNum;
    private HbDetailActivity$HBDetailJSONModel$SendObject sendObject;
    final HbDetailActivity activity;

    /**
     * Attitude codes kept in activity.likeUnlikeStatus[1]; a value of 0 there means neither is
     * selected.
     */
    public static final int LikeAttitude = 1;
    public static final int UnlikeAttitude = 2;


    private int getResId(String text)
    {
        // Builds the view id from a fixed prefix, so "liketext" resolves the id named
        // "qb_hbdetail_liketext".
        return ResourceUtil.getId(context, "qb_hbdetail_" + text);
    }

    private void initViews()
    {
        // With a null container every view field stays null, and every later UI method
        // dereferences these fields.
        if (container != null)
        {
            likeUnlikeState = (TextView) container.findViewById(getResId("likeunlikestate"));
            unlikeContainer = (RelativeLayout) container.findViewById(getResId("unlikecontainer"));
            likeContainer = (RelativeLayout) container.findViewById(getResId("likecontainer"));
            likeText = (TextView) container.findViewById(getResId("liketext"));
            unlikeText = (TextView) container.findViewById(getResId("unliketext"));
            likeIcon = (ImageView) container.findViewById(getResId("likeicon"));
            unlikeIcon = (ImageView) container.findViewById(getResId("unlikeicon"));
        }
    }

    /**
     * Must precede setInitLikeUnlikeUI and setLikeUnlikeAttitude, because both write to the views
     * looked up here.
     */
    public void initManager(int likeNum, int unlikeNum)
    {
        this.likeNum = likeNum;
        this.unlikeNum = unlikeNum;
        initViews();
    }

    public HbDetailActivity$HbDetailLikeManager(HbDetailActivity activity, HbDetailActivity listener, LinearLayout likeContainer, HbDetailActivity$HBDetailJSONModel$SendObject sendObject)
    {
        this.activity = activity;
        container = likeContainer;
        this.listener = listener;
        this.sendObject = sendObject;
        // Only the listener's application context is kept, so resource lookups do not depend on
        // the activity instance.
        this.context = listener.getApplicationContext();
    }

    //判断这笔红包是否支持点赞
    public boolean isHBInvalid(HbDetailActivity$HBDetailJSONModel$SendObject sendObject)
    {
        // permit_like 0 gives false and 1 gives true; any other value gives true only when
        // invalid_time is set and later than now. For example, permit_like 2 with an expiry one
        // hour ahead gives true, and with a past or null expiry gives false.
        LogUtil.d("CFT", "invalid_time:" + sendObject.invalid_time);
        LogUtil.d("CFT", "permit_like:" + sendObject.permit_like);
        Date now = new Date();
        boolean isHBInvalid = true;
        if (sendObject.permit_like == 0)
        {
            isHBInvalid = false;
        }
        else if (sendObject.permit_like != 1)
        {
            if (sendObject.invalid_time == null || !sendObject.invalid_time.after(now))
            {
                isHBInvalid = false;
            }
        }

        return isHBInvalid;
    }

    public void setInitLikeUnlikeUI(boolean isHbVisibility, int initLikeUnlikeAttitude, boolean showLikeUnlikeEntrance)
    {
        int hbState = sendObject.state;
        int channel = sendObject.channel;
        LogUtil.d("CFT", "likeNum:" + likeNum + ",unlikeNum:" + unlikeNum + ",channel:" + channel + ",hbState:" + hbState);
        // Negative counts, or channel 2 or 4, hide the whole bar. For example, likeNum 3,
        // unlikeNum 0 and channel 1 pass the check.
        boolean isValid = likeNum >= 0 && unlikeNum >= 0 && (channel != 2
                && channel != 4);

        if (isValid)
        {
            boolean visibility = isHbVisibility;
            // Packet states 3 and 4 override the caller's visibility flag and force the read-only
            // tips line.
            if (hbState == 3 || hbState == 4)
            {
                visibility = false;
            }

            //满足点赞入口的条件，并且可以展示点赞入口
            if (visibility && showLikeUnlikeEntrance)
            {
                LogUtil.d("CFT", "显示点赞入口");
                setVisibility(View.GONE, View.VISIBLE);
                likeContainer.setOnClickListener(listener);
                unlikeContainer.setOnClickListener(listener);
                // A negative argument means no attitude was supplied, so the value is taken from
                // the activity instead.
                if (initLikeUnlikeAttitude < 0)
                {//-1代表没有点赞事件
                    activity.likeUnlikeStatus[1] = activity.getLikeUnlikeAttitude();
                }
                else
                {
                    activity.likeUnlikeStatus[1] = initLikeUnlikeAttitude;
                }
                if (activity.likeUnlikeStatus[1] == LikeAttitude)
                {
                    setAttitudeState(true, false);
                    // A selected attitude implies at least one vote, so a server count of 0 with
                    // the user's own like shown is displayed as 1.
                    if (likeNum <= 0)
                    {
                        likeNum = 1;
                    }
                }
                else if (activity.likeUnlikeStatus[1] == UnlikeAttitude)
                {
                    setAttitudeState(false, true);
                    if (unlikeNum <= 0)
                    {
                        unlikeNum = 1;
                    }
                }
                else
                {
                    // An attitude code other than 1 or 2, including 0, greys out both counters.
                    setAttitudeState(false, false);
                }
                likeText.setText(likeNum + "");
                unlikeText.setText(unlikeNum + "");
            }
            else
            {
                LogUtil.d("CFT", "不显示点赞入口");
                // Counters are hidden and the tips sentence with both counts is shown instead; no
                // click listeners are attached here.
                setVisibility(View.VISIBLE, View.GONE);
                showLikeUnlikeTips();
            }
        }
        else
        {
            // INVISIBLE rather than GONE keeps the bar's space in the layout; the first child's
            // background is recoloured only if it exists.
            setVisibility(View.INVISIBLE, View.INVISIBLE);
            LogUtil.d("CFT", "不显示点赞入口");
            View childAt = container.getChildAt(0);
            if (childAt != null)
            {
                childAt.setBackgroundColor(Color.rgb(248, 249, 250));
            }
        }
    }

    private void setVisibility(int tipsV, int countV)
    {
        // tipsV applies to the tips text; countV applies to both counter containers together.
        likeUnlikeState.setVisibility(tipsV);
        unlikeContainer.setVisibility(countV);
        likeContainer.setVisibility(countV);
    }

    private void showLikeUnlikeTips()
    {
        String earlyText = ResourceUtil.getString(context, "hbdetail_likeunliketips_prfix");
        String middleText = ResourceUtil.getString(context, "hbdetail_likeunliketips_middle");
        String lateText = ResourceUtil.getString(context, "hbdetail_likeunliketips_suffix");
        // With prefix "A", likeNum 5, middle "B", unlikeNum 3 and suffix "C", content is "A5B3C".
        String content = earlyText + likeNum + middleText + unlikeNum + lateText;
        SpannableString span = new SpannableString(content);
        int rgb = Color.rgb(0, 0, 0);
        // Paints everything black first; the two spans below then override just the numbers.
        span.setSpan(new ForegroundColorSpan(rgb), 0, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        rgb = Color.rgb(209, 61, 75);
        // In the "A5B3C" example this colours index 1 to 2, which is "5". The next span runs from
        // 3 to 4, which is "3".
        span.setSpan(new ForegroundColorSpan(rgb), earlyText.length(), content.indexOf(middleText), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(rgb), content.indexOf(middleText) + middleText.length(), content.indexOf(lateText), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        likeUnlikeState.setText(span);
    }

    private void setAttitudeState(boolean isLike, boolean isUnlike)
    {
        setLikeState(isLike);
        setUnlikeState(isUnlike);
    }

    private void setLikeState(boolean isLike)
    {
        if (isLike)
        {
            likeText.setTextColor(Color.rgb(209, 62, 75));
            likeIcon.setImageResource(ResourceUtil.getDrawableId(context, "tenpay_hbdetail_likeicon_click"));
        }
        else
        {
            likeText.setTextColor(Color.rgb(166, 166, 166));
            likeIcon.setImageResource(ResourceUtil.getDrawableId(context, "tenpay_hbdetail_likeicon_unclick"));
        }
    }

    private void setUnlikeState(boolean isUnlike)
    {
        if (isUnlike)
        {
            unlikeText.setTextColor(Color.rgb(209, 62, 75));
            unlikeIcon.setImageResource(ResourceUtil.getDrawableId(context, "tenpay_hbdetail_unlikeicon_click"));
        }
        else
        {
            unlikeText.setTextColor(Color.rgb(166, 166, 166));
            unlikeIcon.setImageResource(ResourceUtil.getDrawableId(context, "tenpay_hbdetail_unlikeicon_unclick"));
        }
    }

    private void startLikeAnimation(int like)
    {
        LogUtil.i("CFT", "开始动画，like:" + like);
        HbDetailActivity$LikeAnimation likeAnim = new HbDetailActivity$LikeAnimation(activity, like, unlikeContainer, likeContainer);
        likeAnim.startAnim();
    }

    public void setLikeUnlikeAttitude(int likeAttitude)
    {
        // Transition rules: tapping the current attitude cancels it (count minus one, status 0, no
        // animation). Tapping the other attitude moves one vote across and animates. With no
        // current attitude, the tapped count gains one and animates. For example, status Like with
        // counts 4/2 and an Unlike tap gives 3/3 and status Unlike.
        if (activity.likeUnlikeStatus[1] == LikeAttitude)
        {
            if (likeAttitude == LikeAttitude)
            {
                likeNum = likeNum - 1;
                likeText.setText(likeNum + "");
                activity.likeUnlikeStatus[1] = 0;
                setLikeState(false);
            }
            else if (likeAttitude == UnlikeAttitude)
            {
                likeNum = likeNum - 1;
                unlikeNum = unlikeNum + 1;
                likeText.setText(likeNum + "");
                unlikeText.setText(unlikeNum + "");
                activity.likeUnlikeStatus[1] = UnlikeAttitude;
                setAttitudeState(false, true);
                startLikeAnimation(UnlikeAttitude);
            }
        }
        else if (activity.likeUnlikeStatus[1] == UnlikeAttitude)
        {
            if (likeAttitude == UnlikeAttitude)
            {
                unlikeNum = unlikeNum - 1;
                unlikeText.setText(unlikeNum + "");
                activity.likeUnlikeStatus[1] = 0;
                setUnlikeState(false);
            }
            else if (likeAttitude == LikeAttitude)
            {
                unlikeNum = unlikeNum - 1;
                likeNum = likeNum + 1;
                likeText.setText(likeNum + "");
                unlikeText.setText(unlikeNum + "");
                activity.likeUnlikeStatus[1] = LikeAttitude;
                setAttitudeState(true, false);
                startLikeAnimation(LikeAttitude);
            }
        }
        else
        {
            if (likeAttitude == LikeAttitude)
            {
                likeNum = likeNum + 1;
                likeText.setText(likeNum + "");
                activity.likeUnlikeStatus[1] = LikeAttitude;
                setLikeState(true);
                startLikeAnimation(LikeAttitude);
            }
            else if (likeAttitude == UnlikeAttitude)
            {
                unlikeNum = unlikeNum + 1;
                unlikeText.setText(unlikeNum + "");
                activity.likeUnlikeStatus[1] = UnlikeAttitude;
                setUnlikeState(true);
                startLikeAnimation(UnlikeAttitude);
            }
        }
        // Slot 0 is set to 1 after every call, whatever the input, including a code that matched
        // no branch.
        activity.likeUnlikeStatus[0] = 1;
    }
}
