/*
 * Drives the like/unlike row of a detail screen: it finds the row's views, reconciles the attitude
 * saved on the device with the one the server reports, and then shows either clickable like/unlike
 * buttons with counts or a read-only summary line. Taps update the counts and button styles at
 * once and start a pop-up animation, while persisting and sending the new attitude happen later in
 * a separate static call. All attitude state lives in the static likeUnlikeInfo array, shared by
 * every instance and by the static methods. The expected order is loadLocalAttitude, then
 * whenGetDataFromServer, then changeLikeUnlikeAttitude for each tap, then handleLikeAttitude to
 * flush the change. LikeAnimation runs a two-stage animation and keeps both buttons unclickable
 * until it finishes.
 */
package com.gardatec.android.qqplugin.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.ResultReceiver;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardatec.android.qqplugin.request.HbRequestHandler;
import com.gardatec.android.qqplugin.util.DimenRes;
import com.gardatec.android.qqplugin.util.DrawableRes;
import com.gardatec.android.qqplugin.util.IdRes;
import com.gardatec.android.qqplugin.util.LayoutRes;
import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.Date;

import org.json.JSONObject;

public class HbDetailLikeManager {
    /**
     * Attitude codes used in the likeUnlikeInfo slots; there -1 means no value is known, 0 means
     * neither is chosen, and 3 appears only after sendLikeRequest rewrites a cleared choice.
     */
    public static final int LikeAttitude = 1; //赞
    public static final int UnlikeAttitude = 2;   //踩
    /**
     * Static, so the state survives between instances and is read by the static send methods
     * without a manager reference.
     */
    public static int[] likeUnlikeInfo = {-1, 0, -1, 0};  //0: 已保存了的点赞信息 1：UI上显示的点赞信息 2:服务器上保存了的 3：是否要去服务器保存最新点赞信息

    /**
     * Registered as the click listener on both buttons and used to post the UI refresh message
     * after a consistency correction.
     */
    HbDetailActivity activity;
    /**
     * Application context, used for resource lookups and the preferences file.
     */
    Context context;
    LinearLayout container;
    //点赞入口

    private TextView summaryView;
    private RelativeLayout likeLayout;
    private RelativeLayout unlikeLayout;
    private TextView likeCountView;
    private TextView unlikeCountView;
    private ImageView likeIcon;
    private ImageView unlikeIcon;

    /**
     * Start as the server's counts in whenGetDataFromServer, then change locally on taps, in the
     * consistency check and in updateUI's minimum-of-one rule.
     */
    public int likeNum;
    public int unlikeNum;
    /**
     * Set only by whenGetDataFromServer; updateUI reads it, so updateUI must not run before that
     * call.
     */
    private HbDetailActivity$HBDetailJSONModel$SendObject sendObject;


    public HbDetailLikeManager(HbDetailActivity activity, LinearLayout container){
        this.container = container;
        this.activity= activity;
        this.context = activity.getApplicationContext();
        initViews();

    }

    private void initViews() {
        // With a null container every view stays null, and any later UI method would then throw
        // NullPointerException.
        if(container!=null){
            summaryView = (TextView) container.findViewById(getResourceId(IdRes.likeSummary));
            likeLayout = (RelativeLayout) container.findViewById(getResourceId(IdRes.likeLayout));
            unlikeLayout = (RelativeLayout) container.findViewById(getResourceId(IdRes.unlikeLayout));
            likeCountView = (TextView) container.findViewById(getResourceId(IdRes.likeCount));
            unlikeCountView = (TextView) container.findViewById(getResourceId(IdRes.unlikeCount));
            likeIcon = (ImageView) container.findViewById(getResourceId(IdRes.likeIcon));
            unlikeIcon = (ImageView) container.findViewById(getResourceId(IdRes.unlikeIcon));
        }
    }

    private void startLikeAnimation(int attitude) {
        Logger.info("CFT", "开始动画，like:" + attitude);
        // A new LikeAnimation is built per tap; it holds its own stage counter, so animations do
        // not share progress.
        LikeAnimation likeAnimation = new LikeAnimation(this, attitude, likeLayout, unlikeLayout);
        likeAnimation.startAnim();
    }


    /**
     * 修改点赞区要显示还是隐藏
     *
     * @param visibility1 为赞和踩总数文案
     * @param visibility2 为赞和踩按钮
     */
    private void setViewVisibility(int visibility1, int visibility2) {
        // Both buttons take the same visibility, so they are always shown or hidden together.
        summaryView.setVisibility(visibility1);
        likeLayout.setVisibility(visibility2);
        unlikeLayout.setVisibility(visibility2);

    }

    private  static  void saveAttitudeAsync(Context context, String openId, String uin ){
        // Writes only when the shown attitude differs from the saved one; e.g. saved 1 and shown 2
        // triggers a write, while saved 2 and shown 2 does nothing.
        if (HbDetailLikeManager.likeUnlikeInfo[1] != HbDetailLikeManager.likeUnlikeInfo[0]) {
            // Slot 0 is updated on the calling thread before the write runs, so later comparisons
            // already see the new value even while the background write is pending.
            HbDetailLikeManager.likeUnlikeInfo[0] = HbDetailLikeManager.likeUnlikeInfo[1];
            // uin and openId must be non-null, since new String throws NullPointerException on
            // null.
            final String mUin  = new String(uin);
            final String sOpenId = new String(openId);
            final int attitude  = HbDetailLikeManager.likeUnlikeInfo[1];

            // The preferences commit runs off the calling thread.
            Thread saveThread = new Thread(){
                @Override
                public void run() {
                    saveLocalAttitude(context, mUin , sOpenId, attitude);
                }
            };
            saveThread.start();
        }
    }

    private static void sendLikeRequest(Context context, String openId, String uin, String hbSign,
                                        String ad_channel, int hbEntrance, int needSave, String PayTokenId, ResultReceiver resultReceiver) {
        // Skips the request when the server already holds this attitude or when no attitude is
        // known (-1).
        if (HbDetailLikeManager.likeUnlikeInfo[1] != HbDetailLikeManager.likeUnlikeInfo[2] && HbDetailLikeManager.likeUnlikeInfo[1] != -1) {
            // Slot 2 records the value before a cleared choice is rewritten below, so after
            // clearing a like, slot 2 holds 0 while slot 1 holds 3.
            HbDetailLikeManager.likeUnlikeInfo[2] = HbDetailLikeManager.likeUnlikeInfo[1];
            String[] k = new String[]{
                    "like"
            };
            // A cleared choice (0) is sent as 3, and slot 1 keeps that 3 afterwards.
            if(HbDetailLikeManager.likeUnlikeInfo[1] == 0){
                HbDetailLikeManager.likeUnlikeInfo[1] = 3;
            }
            String[] v = new String[]{
                    String.valueOf(HbDetailLikeManager.likeUnlikeInfo[1])
            };
            String mUin  = new String(uin);
            String sOpenId = new String(openId);
            // Null hbSign, channel and token become empty strings, whereas null uin or openId
            // would throw.
            String sHbSign  = new String( hbSign  == null? "": hbSign);
            String sAd_channel  = new String( ad_channel  == null? "": ad_channel);
            String sPayTokenId  = new String( PayTokenId  == null? "": PayTokenId);
            JSONObject jsonObject = HbDetailActivity.getRequestParams(k, v, sOpenId, mUin, sHbSign,
                    sAd_channel, needSave);
            if (jsonObject != null) {
                HbRequestHandler ipcClient = new HbRequestHandler();
                Logger.debug("CFT", "mPayTokenId是否空"+ (Utils.isEmpty(sPayTokenId)));
                Logger.debug("CFT", "mUin是否空"+ (Utils.isEmpty(mUin)));
                Logger.debug("CFT", "发送点赞信息");
                // Sends through HbRequestHandler with the fixed request code 8, the token, the
                // entrance as text and the uin; the receiver gets the reply.
                ipcClient.dispatch(context, 8, jsonObject,
                        sPayTokenId, Integer.toString(hbEntrance), mUin, resultReceiver);
            }
        }
    }

    /**
     * 更新赞按钮的UI样式
     * @param like true为选中了，false为没选中
     */
    private void updateLikeButton(boolean like){
        // Selected and unselected states differ in both text color and icon.
        likeCountView.setTextColor(like? Color.rgb(0xd1,0x3e,0x4b): Color.rgb(0xa6,0xa6,0xa6));
        likeIcon.setImageResource(like? getDrawableRes(DrawableRes.likeSelected): getDrawableRes(DrawableRes.likeNormal));
    }

    private void updateButtons(boolean like, boolean dislike){
        updateLikeButton(like);
        updateUnlikeButton(dislike);
    }

    private int getResourceId(String resourceId){
        return ResourceUtil.getId(context, resourceId);
    }
    private int getDrawableRes(String resourceId){
        return ResourceUtil.getDrawableId(context, resourceId);
    }
    private String getRECStringRes(String resourceId) {
        return ResourceUtil.getString(context, resourceId);
    }

    /**
     * 要保证服务器保存的和本地保存的是一致的
     */
    private void checkAttitudeConsistency() {
        // Corrects only when both local and server values are known and they differ; the local
        // value wins.
        if (HbDetailLikeManager.likeUnlikeInfo[0] != -1 && HbDetailLikeManager.likeUnlikeInfo[2] != -1 && HbDetailLikeManager.likeUnlikeInfo[0] != HbDetailLikeManager.likeUnlikeInfo[2]) {
            Logger.debug("CFT", "本地与服务器保存不一致！本地：" + HbDetailLikeManager.likeUnlikeInfo[0] + ",服务器：" + HbDetailLikeManager.likeUnlikeInfo[2]);
            // Moves one vote from the server's choice to the local one, e.g. server 2, local 1,
            // counts like 5 and unlike 3 become like 6 and unlike 2.
            if (HbDetailLikeManager.likeUnlikeInfo[2] == LikeAttitude) {
                likeNum--;
            } else if (HbDetailLikeManager.likeUnlikeInfo[2]== UnlikeAttitude) {
                unlikeNum--;
            }

            if (HbDetailLikeManager.likeUnlikeInfo[0] == LikeAttitude) {
                likeNum++;
            } else if (HbDetailLikeManager.likeUnlikeInfo[0] == UnlikeAttitude) {
                unlikeNum++;
            }
            // Slot 1 becomes the local value so the buttons show it.
            HbDetailLikeManager.likeUnlikeInfo[1] = HbDetailLikeManager.likeUnlikeInfo[0];
            this.activity.sendUpdateUIMessage(19, null);//更新UI
        } else if (HbDetailLikeManager.likeUnlikeInfo[0] == -1 && HbDetailLikeManager.likeUnlikeInfo[2] != -1) {
            HbDetailLikeManager.likeUnlikeInfo[1] = HbDetailLikeManager.likeUnlikeInfo[2];
        }
    }

    static void saveLocalAttitude(Context context, String uin, String openid, int savedResult) {
        // One preferences file per uin, keyed by openId; loadLocalAttitude reads the same file and
        // key.
        SharedPreferences sp = context.getSharedPreferences("com.tencent.tenpay.android." + uin, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(openid, savedResult);
        editor.commit();
    }

    /**
     * 更新踩按钮的UI样式
     * @param dislike true为选中了，false为没选中
     */
    private void updateUnlikeButton(boolean dislike){
        unlikeCountView.setTextColor(dislike? Color.rgb(0xd1,0x3e,0x4b): Color.rgb(0xa6,0xa6,0xa6));
        unlikeIcon.setImageResource(dislike?getDrawableRes(DrawableRes.unlikeSelected):getDrawableRes(DrawableRes.unlikeNormal));
    }

    /**
     * 获取当前的用户对这个红包的点赞态度
     * @return 如果有本地保存了的，以本地保存了的为准，否则以从服务器获取到的为准
     */
    private int getCurrentAttitude() {
        // Example: local -1 and server 2 gives 2; local 1 and server 2 gives 1.
        if (HbDetailLikeManager.likeUnlikeInfo[0] == -1) {
            return HbDetailLikeManager.likeUnlikeInfo[2];
        } else {
            return HbDetailLikeManager.likeUnlikeInfo[0];
        }
    }

    /**
     * 更新赞和踩的数量统计文案
     */
    private void updateCountText(){
        String strLike = getRECStringRes( ResourceIds.likeSummaryPrefix);
        String strAnd = getRECStringRes(ResourceIds.likeSummaryMiddle);
        String strDislike = getRECStringRes(ResourceIds.likeSummarySuffix);

        // Example: prefix "A", likeNum 12, middle "B", unlikeNum 3, suffix "C" gives "A12B3C".
        String strAll = strLike+likeNum+strAnd+unlikeNum+strDislike;
        SpannableString ss = new SpannableString(strAll);
        ForegroundColorSpan blackStyle = new ForegroundColorSpan(Color.rgb(0,0,0));
        // Everything starts black, and the two number spans below override it.
        ss.setSpan(blackStyle, 0, strAll.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan grayStyle = new ForegroundColorSpan(Color.rgb(0xd1,0x3d,0x4b));
        // Colors the like count, from the end of the prefix to the first match of the middle text;
        // in the example that is characters 1 to 3, "12". The spans assume the middle and suffix
        // texts do not occur earlier in the string.
        ss.setSpan(grayStyle, strLike.length(), strAll.indexOf(strAnd), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        ForegroundColorSpan grayStyle2 = new ForegroundColorSpan(Color.rgb(0xd1,0x3d,0x4b));
        // Colors the unlike count, from the end of the middle text to the suffix; in the example,
        // character 4, "3".
        ss.setSpan(grayStyle2, strAll.indexOf(strAnd) + strAnd.length(), strAll.indexOf(strDislike), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        summaryView.setText(ss);
    }


    /**
     * 点赞发送给服务器
     */
    public static void handleLikeAttitude(Context context, String openId, String uin, String hbSign, String ad_channel, int hbEntrance, int needSave, String payTokenId, ResultReceiver resultReceiver) {
        Logger.debug("CFT", HbDetailLikeManager.likeUnlikeInfo[1] + ",准备发送点赞信息"+HbDetailLikeManager.likeUnlikeInfo[2]);

        // Runs only after a tap set the flag in slot 3 and while an attitude is known; clearing
        // the flag first makes repeated calls do nothing until the next tap.
        if (HbDetailLikeManager.likeUnlikeInfo[3] == 1 && HbDetailLikeManager.likeUnlikeInfo[1] != -1) {
            HbDetailLikeManager.likeUnlikeInfo[3] = 0;

            // Saving comes before sending because sendLikeRequest may rewrite a 0 in slot 1 to 3;
            // this way the device stores 0 while the server is sent 3.
            saveAttitudeAsync(context, openId, uin);
            sendLikeRequest(context, openId, uin, hbSign, ad_channel, hbEntrance, needSave, payTokenId, resultReceiver);
        }
    }

    /**
     * 用户点击点赞区更改态度
     *
     * @param attitude     赞或踩
     */
    public void changeLikeUnlikeAttitude(int attitude) {
        // Marks the change for handleLikeAttitude, even when the attitude code matches no branch
        // below.
        likeUnlikeInfo[3] = 1;

        //原来是赞的点赞
        if (likeUnlikeInfo[1] == LikeAttitude) {
            // Tapping the selected choice again clears it and plays no animation.
            if (attitude == LikeAttitude) { //取消点赞
                likeNum--;
                likeCountView.setText(""+likeNum);
                likeUnlikeInfo[1] = 0;
                updateLikeButton(false);
            } else if (attitude == UnlikeAttitude) {  //点踩
                // Switching choices moves one vote, e.g. like 5 and unlike 3 become like 4 and
                // unlike 4.
                likeNum--;
                unlikeNum++;
                // Only the per-button counts are refreshed; the summary line is not touched here.
                likeCountView.setText(""+likeNum);
                unlikeCountView.setText(""+unlikeNum);
                likeUnlikeInfo[1] = UnlikeAttitude;
                updateButtons(false, true);
                //点赞动画
                startLikeAnimation(UnlikeAttitude);
            }
        } else if (likeUnlikeInfo[1] == UnlikeAttitude) {//原来是踩的状态
            if (attitude == UnlikeAttitude) { //取消点踩
                unlikeNum--;
                unlikeCountView.setText(""+unlikeNum);
                likeUnlikeInfo[1] = 0;
                updateUnlikeButton(false);
            } else if (attitude == LikeAttitude) { //点赞
                unlikeNum--;
                likeNum++;
                likeCountView.setText(""+likeNum);
                unlikeCountView.setText(""+unlikeNum);
                likeUnlikeInfo[1] = LikeAttitude;
                updateButtons(true, false);
                //点赞动画
                startLikeAnimation(LikeAttitude);
            }
        } else { //原来是既不赞也不踩的状态
            // From no choice, the tapped count goes up by one and the animation plays.
            if (attitude == LikeAttitude) { //点赞
                likeNum++;
                likeCountView.setText(""+likeNum);
                likeUnlikeInfo[1] = LikeAttitude;
                updateLikeButton(true);
                //点赞动画
                startLikeAnimation(LikeAttitude);
            } else if (attitude == UnlikeAttitude) { //点踩
                unlikeNum++;
                unlikeCountView.setText(""+unlikeNum);
                likeUnlikeInfo[1] = UnlikeAttitude;
                updateUnlikeButton(true);
                //点赞动画
                startLikeAnimation(UnlikeAttitude);
            }
        }
    }

    /**
     * 是否可点赞的红包
     * @return true可点赞，false不可点赞
     */
    public boolean isHBInvalid(HbDetailActivity$HBDetailJSONModel$SendObject sendObject){
        boolean result = true;
        Logger.debug("CFT", "invalid_time:" + sendObject.invalid_time);
        Logger.debug("CFT", "permit_like:" + sendObject.permit_like);
        // permit_like 0 always returns false and 1 always returns true; any other value depends on
        // invalid_time.
        if (sendObject.permit_like == 0 ) {
            result = false;
        } else if (sendObject.permit_like != 1) { //需要判断是否过期
            // A null time or a time not later than now returns false.
            if (sendObject.invalid_time == null || !sendObject.invalid_time.after(new Date())) { //过期了
                result = false;
            }
        }
        return result;
    }

    /**
     * 从本地加载点赞状态
     */
    public void loadLocalAttitude(String uin, String openId) {
        // Uses the same file and key that saveLocalAttitude writes; -1 means nothing was saved.
        SharedPreferences sp = context.getSharedPreferences("com.tencent.tenpay.android." + uin, Context.MODE_PRIVATE);
        HbDetailLikeManager.likeUnlikeInfo[0] = sp.getInt(openId, -1);
        HbDetailLikeManager.likeUnlikeInfo[1] = HbDetailLikeManager.likeUnlikeInfo[0];
        // Clears the pending-send flag and resets the server slot, so whenGetDataFromServer
        // compares the server's value with the fresh local one.
        HbDetailLikeManager.likeUnlikeInfo[3] = 0;
        HbDetailLikeManager.likeUnlikeInfo[2] = -1;
    }

    /**
     * 根据规则更新差异UI（显示/隐藏某些View）
     * @param shouldShowLike 是否可显示点赞入口
     * @param curAttitude 当前用户对这个红包的点赞态度
     */
    public void updateUI(boolean shouldShowLike, int curAttitude){
        // Reads sendObject, which is null until whenGetDataFromServer runs.
        int state = sendObject.state;
        int channel = sendObject.channel;
        Logger.debug("CFT", "likeNum:" + likeNum + ",unlikeNum:" + unlikeNum + ",channel:" + channel + ",hbState:" +  state);

        // Negative counts or channel 2 or 4 hide the whole row.
        if (likeNum >= 0 && unlikeNum >= 0 && channel != 2 && channel != 4) {
            boolean bShouleShowLikePart = shouldShowLike;
            // States 3 and 4 show only the summary, whatever the caller passed.
            if(state == 3 || state == 4){//不显示点赞的情况3，4
                bShouleShowLikePart = false;
            }

            // Despite the name, this is true when liking is allowed.
            boolean isHBInvalid = isHBInvalid(sendObject);
            if (bShouleShowLikePart && isHBInvalid ) {
                Logger.debug("CFT", "显示点赞入口");
                setViewVisibility(View.GONE, View.VISIBLE);
                unlikeLayout.setOnClickListener(activity);
                likeLayout.setOnClickListener(activity);

                //如果当前用户对这个红包的点赞态度已经是赞了，那么点赞按钮也是选中态，且赞数至少为1
                if (curAttitude == LikeAttitude) {
                    // A selected attitude implies at least one vote, so a server count of 0 is
                    // raised to 1 in the field itself.
                    updateButtons(true, false);
                    if(likeNum<=0){
                        likeNum = 1;
                    }
                }
                //如果当前用户对这个红包的点赞态度已经是踩了，那么点踩按钮也是选中态，且踩数至少为1
                else if (curAttitude == UnlikeAttitude) {
                    updateButtons(false, true);
                    if(unlikeNum<=0){
                        unlikeNum = 1;
                    }
                } else {//当前态度是既不赞也不踩，那么点赞点踩按钮未选中，且各自的赞踩数保持
                    updateButtons(false, false);
                }

                // Counts are written after the minimum-of-one adjustment so the raised value is
                // shown.
                likeCountView.setText(""+likeNum);
                unlikeCountView.setText(""+unlikeNum);

            } else {
                Logger.debug("CFT", "不显示点赞入口2");
                setViewVisibility(View.VISIBLE, View.GONE);//显示赞和踩总数
                updateCountText();
            }
        } else {
            Logger.debug("CFT", "不显示点赞入口1");
            // INVISIBLE keeps the views' space in the layout, unlike GONE, and the first child
            // gets a flat background.
            setViewVisibility(View.INVISIBLE, View.INVISIBLE);
            View child = container.getChildAt(0);
            if (child != null) {
                child.setBackgroundColor(Color.rgb(0xF8, 0xF9, 0xFA));
            }
        }
    }

    /**
     * 从服务器获取到了点赞数目和状态，需要进行一系列处理
     */
    public void whenGetDataFromServer(boolean isPublicAccount, HbDetailActivity$HBDetailJSONModel$SendObject sendObject) {
        this.sendObject = sendObject;
        // Server counts replace any local counts before the consistency check adjusts them.
        likeNum = sendObject.like_yes_num;
        unlikeNum = sendObject.like_no_num;
        //检查点赞保存一致性
        checkAttitudeConsistency();
        // Must be read after the check, which may change slot 1 but never slot 0.
        boolean hadData = likeUnlikeInfo[0] != -1;

        //有本地保存的态度，优先使用本地态度
        isPublicAccount = hadData && !isPublicAccount ? true : isPublicAccount;
        updateUI(isPublicAccount, getCurrentAttitude());
    }

    /**
     * Plays the icon pulse and the floating pop-up for one tap; its moves report back through this
     * listener.
     */
    static class LikeAnimation implements Animation.AnimationListener {
        HbDetailLikeManager manager;
        /**
         * Counts the move animations that have started, since only those have this listener: 1 for
         * the rise and 2 for the return.
         */
        private byte stage;
        private int attitude;             //1：like动画，2：unlike动画
        private float startX;//动画开始位置X
        private float startY;//动画开始位置Y
        private float endY;//动画结束位置Y

        private RelativeLayout likeLayout;
        private RelativeLayout unlikeLayout;
        private ViewGroup parentView;
        private View animView;//一堆移动动画view

        public LikeAnimation(HbDetailLikeManager manager, int attitude, RelativeLayout imgLike, RelativeLayout imgUnlike) {
            this.manager = manager;
            this.likeLayout = imgLike;
            this.unlikeLayout = imgUnlike;
            // The pop-up is added to the container's parent, so the container must already be
            // attached.
            this.parentView = (ViewGroup) manager.container.getParent();
            this.attitude = attitude;
            this.stage = 0;
        }

        @SuppressLint("NewApi")
        private float getViewPosition(View view) {
            // getX includes any translation and exists from API 11; older versions fall back to
            // getLeft.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                return view.getX();
            } else {
                return view.getLeft();
            }
        }

        /**
         * 创建点赞时+1动画初始view
         */
        private View createPopupView() {
            // Inflated with no parent; the first child is expected to be the TextView.
            View popupView = LayoutInflater.from(manager.context).inflate(
                    ResourceUtil.getLayoutId(manager.context, LayoutRes.likePopup),
                    null);
            TextView tvUp = (TextView) ((ViewGroup) popupView).getChildAt(0);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvUp.getLayoutParams();

            Paint.FontMetrics fontMetrics = tvUp.getPaint().getFontMetrics();
            float fontHeight = fontMetrics.descent - fontMetrics.ascent;
            float height = manager.context.getResources().getDisplayMetrics().density * 25;
            // Centers the text vertically in a 25dp band, e.g. density 2 gives 50px, and a 30px
            // font adds 10px to the top margin.
            params.topMargin += (height - fontHeight) / 2;
            tvUp.setLayoutParams(params);

            // Added here and removed only when the second move ends.
            parentView.addView(popupView);
            String resId = ResourceIds.unlikePopupText;
            if (attitude == LikeAttitude) {
                resId = ResourceIds.likePopupText;
            }

            tvUp.setText(ResourceUtil.getText(manager.context, resId));
            return popupView;
        }

        /**
         * 创建上移动画
         */
        private AnimationSet createMoveAnimation(float scaleF, float scaleT, float fromY, float toY) {
            // The shared interpolator and 200ms duration apply to both the scale and the move.
            AnimationSet animSet = new AnimationSet(true);
            animSet.addAnimation(createScaleAnimation(scaleF, scaleT));
            // X stays fixed at startX; only Y travels, in absolute pixels.
            TranslateAnimation trans = new TranslateAnimation(TranslateAnimation.ABSOLUTE, startX, TranslateAnimation.ABSOLUTE, startX,
                    TranslateAnimation.ABSOLUTE, fromY, TranslateAnimation.ABSOLUTE, toY);
            animSet.addAnimation(trans);
            animSet.setDuration(200);
            animSet.setAnimationListener(this);
            return animSet;
        }

        private ScaleAnimation createScaleAnimation(float scaleF, float scaleT) {
            // Pivots at the view's center, so it grows and shrinks in place.
            return new ScaleAnimation(scaleF, scaleT, scaleF, scaleT, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        }

        @Override
        public void onAnimationStart(Animation animation) {
            this.stage++;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // After the rise ends, it waits 900ms and then shrinks from 1 to 0 while moving back
            // down to startY.
            if (stage == 1) {//放大动画
                AnimationSet moveAnim =  createMoveAnimation(1,0,endY,startY);
                moveAnim.setStartOffset(900);
                animView.startAnimation(moveAnim);
            } else if (stage == 2) {//上移动画结束
                // Removes the pop-up and restores the clicks that startAnim removed.
                parentView.removeView(animView);
                unlikeLayout.setOnClickListener(manager.activity);
                likeLayout.setOnClickListener(manager.activity);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        public void startAnim() {
            // Taps are blocked until the second move ends.
            unlikeLayout.setOnClickListener(null);
            likeLayout.setOnClickListener(null);
            ImageView like = (ImageView) likeLayout.findViewById(manager.getResourceId(IdRes.likeIcon));
            ImageView unlike = (ImageView) unlikeLayout.findViewById(manager.getResourceId(IdRes.unlikeIcon));

            //1、向上晃动动画
            ScaleAnimation scaleUp = createScaleAnimation(1f, 4f);
            // Played together, the two scales multiply to 1.5625 at the halfway point (2.5 ×
            // 0.625) and to exactly 1 at the end (4 × 0.25), so the icon swells and returns to its
            // size.
            ScaleAnimation scaleDown = createScaleAnimation(1f, 0.25f);
            AnimationSet animSet = new AnimationSet(true);
            animSet.addAnimation(scaleUp);
            animSet.addAnimation(scaleDown);
            animSet.setDuration(500);

            // Half the difference between the two icon sizes is added to startX, e.g. sizes 40 and
            // 60 add 10px.
            float likeSize = manager.activity.getResources().getDimension(ResourceUtil.getDimenId(manager.context, DimenRes.likeIconSize));
            float likeSizeDetail = manager.activity.getResources().getDimension(ResourceUtil.getDimenId(manager.context, DimenRes.likeIconDetailSize));
            if (attitude == UnlikeAttitude) {
                // Example: screen 1080, icon x 100, offset 10 gives 650.
                this.startX = Utils.getScreenWidth(manager.context)/2 + getViewPosition(unlike) + (likeSizeDetail - likeSize) / 2;   //开始位置以总宽的一半加上图标位置
                unlike.startAnimation(animSet);
            } else {
                this.startX = getViewPosition(like) + (likeSizeDetail - likeSize) / 2;  //开始位置X为图标开始位置
                like.startAnimation(animSet);

            }

            //2、+1 移动动画
            float schemeWidth = manager.activity.getResources().getDimension(ResourceUtil.getDimenId(manager.context, DimenRes.likePopupSize));
            float density = manager.context.getResources().getDisplayMetrics().density;
            int statusBarOffset = Utils.getStatusBarHeight(manager.context);
            // The parent's top minus the status bar height plus the container's top.
            int absoluteTop = parentView.getTop() - statusBarOffset +    //顶部状态栏
                    +   manager.container.getTop();//点赞区距顶部距离

            // Example: absoluteTop 300, icon top 20, popup size 50 and density 2 give startY 320 -
            // 25 - 4 = 291.
            startY = absoluteTop + unlike.getTop() - schemeWidth / 2 - 2 * density;
            // With the same numbers, endY = 291 - (25 + 16) = 250, so the pop-up rises 41px.
            endY = startY - (schemeWidth / 2 + 8 * density);
            // startX, startY and endY must all be set before the pop-up is created, because
            // createMoveAnimation reads startX.
            animView = createPopupView();
            AnimationSet upUp = createMoveAnimation(0,1,startY,endY);
            animView.startAnimation(upUp);
        }

    }
}
