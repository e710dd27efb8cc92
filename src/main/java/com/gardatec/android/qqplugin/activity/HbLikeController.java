/*
 * Drives the like/dislike panel of the detail screen. bindLikeState reconciles the locally saved
 * choice with the server's choice, corrects the counts, and shows either a read-only summary line
 * or two tappable buttons. onLikeClicked toggles the current choice and counts on tap, and
 * sendLikeInfo later saves and sends any changed choice. likeState is static, so it is shared by
 * every instance, by HbDetailUiHandler and by sendLikeInfo. Its values are -1 for unknown, 0 for
 * none, 1 for like and 2 for dislike; 3 stands for a cancelled choice once it has been sent.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.ResultReceiver;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardatec.android.qqplugin.hongbao.HongbaoUrlBuilder;
import com.gardatec.android.qqplugin.util.ActionCodes;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.StateCodes;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.Date;

import org.json.JSONObject;

public final class HbLikeController {
    // [0] locally saved choice, [1] current choice, [2] server choice, [3] pending-send flag
    public static int[] likeState;
    private TextView summaryText;
    private int likeNum;
    RelativeLayout likeButton;
    private RelativeLayout unlikeButton;
    private ImageView likeIcon;
    private ImageView unlikeIcon;
    HbDetailActivity activity;
    private TextView unlikeCountText;
    private TextView likeCountText;
    LinearLayout container;
    Context context;
    private int unlikeNum;
    private HbDetailInfo detail;

    static {
        // Saved choice and server choice start at -1 (unknown); the current choice and the
        // pending-send flag start at 0.
        int[] state = new int[4];
        state[0] = -1;
        state[2] = -1;
        likeState = state;
    }

    /**
     * Views are found inside the container using IDs resolved at runtime; with a null container
     * every view field stays null.
     */
    public HbLikeController(HbDetailActivity hbDetailActivity, LinearLayout linearLayout) {
        this.container = linearLayout;
        this.activity = hbDetailActivity;
        this.context = this.activity.getApplicationContext();
        if (this.container != null) {
            this.summaryText = (TextView) this.container.findViewById(ResourceIds.getViewId(StateCodes.likeSummaryText));
            this.likeButton = (RelativeLayout) this.container.findViewById(ResourceIds.getViewId(StateCodes.likeButton));
            this.unlikeButton = (RelativeLayout) this.container.findViewById(ResourceIds.getViewId(StateCodes.unlikeButton));
            this.likeCountText = (TextView) this.container.findViewById(ResourceIds.getViewId(StateCodes.likeCountText));
            this.unlikeCountText = (TextView) this.container.findViewById(ResourceIds.getViewId(StateCodes.unlikeCountText));

            this.likeIcon = (ImageView) this.container.findViewById(ResourceIds.getViewId(StateCodes.likeIcon));
            this.unlikeIcon = (ImageView) this.container.findViewById(ResourceIds.getViewId(StateCodes.unlikeIcon));
        }
    }

    /**
     * z requests the tappable buttons; the checks below can still force the read-only summary or
     * hide the panel entirely.
     */
    public final void bindLikeState(boolean z, HbDetailInfo hbDetailInfo) {
        this.detail = hbDetailInfo;
        this.likeNum = this.detail.like_yes_num;
        this.unlikeNum = this.detail.like_no_num;
        int layer;
        // When the saved and server choices are both known and differ, the saved choice wins. For
        // example, with server 1, saved 2, like_yes_num 10 and like_no_num 4, the counts become 9
        // and 5, the current choice becomes 2, and code 19 re-tints the user's row.
        if (likeState[0] == -1 || likeState[2] == -1 || likeState[0] == likeState[2]) {
            // When only the server choice is known, it becomes the current choice.
            if (likeState[0] == -1 && likeState[2] != -1) {
                likeState[1] = likeState[2];
            }
        } else {
            Object[] objArr = new Object[1];
            objArr[0] = "本地与服务器保存不一致！本地：" + likeState[0] + ",服务器：" + likeState[2];
            if (likeState[2] == 1) {
                this.likeNum--;
            } else if (likeState[2] == 2) {
                this.unlikeNum--;
            }
            if (likeState[0] == 1) {
                this.likeNum++;
            } else if (likeState[0] == 2) {
                this.unlikeNum++;
            }
            likeState[1] = likeState[0];
            this.activity.sendUiMessage(19, (Object) null);
        }
        // A locally saved choice always turns the buttons on, even if the caller passed false.
        if (likeState[0] != -1 && !z) {
            z = true;
        }
        // layer is the side to highlight: the saved choice if one exists, otherwise the server
        // choice.
        if (likeState[0] == -1) {
            layer = likeState[2];
        } else {
            layer = likeState[0];
        }
        int i = this.detail.channel;
        int i2 = this.detail.state;
        Object[] objArr2 = new Object[1];
        objArr2[0] = "likeNum:" + this.likeNum + ",unlikeNum:" + this.unlikeNum + ",channel:" + i + ",hbState:" + i2;
        // Negative counts or channel 2 or 4 hide both the summary and the buttons (INVISIBLE) and
        // give the panel's first child a flat light background.
        if (this.likeNum < 0 || this.unlikeNum < 0 || i == 2 || i == 4) {
            objArr2 = new Object[1];
            objArr2[0] = "不显示点赞入口1";
            setVisibilities(4, 4);
            View childAt = this.container.getChildAt(0);
            if (childAt != null) {
                childAt.setBackgroundColor(Color.rgb(248, 249, 250));
                return;
            }
            return;
        }
        // Red-packet states 3 and 4 always fall back to the read-only summary.
        if (i2 == 3 || i2 == 4) {
            z = false;
        }
        HbDetailInfo hbDetailInfo2 = this.detail;
        Object[] objArr3 = new Object[1];
        objArr3[0] = "invalid_time:" + hbDetailInfo2.invalid_time;
        objArr3 = new Object[1];
        objArr3[0] = "permit_like:" + hbDetailInfo2.permit_like;
        boolean permitLike;
        // permit_like 0 never allows liking and 1 always does; any other value allows it only
        // until invalid_time, and a null invalid_time means not allowed.
        if (hbDetailInfo2.permit_like == 0) {
            permitLike = false;
        } else if (hbDetailInfo2.permit_like == 1) {
            permitLike = true;
        } else {
            permitLike = hbDetailInfo2.invalid_time != null && hbDetailInfo2.invalid_time.after(new Date());
        }
        if (!z || !permitLike) {
            Object[] objArr5 = new Object[1];
            objArr5[0] = "不显示点赞入口2";
            // Summary VISIBLE, buttons GONE.
            setVisibilities(0, 8);
            String string = ResourceIds.getString2(this.context, StringRes.likeSummaryPrefix);
            String string2 = ResourceIds.getString2(this.context, StringRes.likeSummaryMiddle);
            String string3 = ResourceIds.getString2(this.context, StringRes.likeSummarySuffix);
            // Builds prefix, like count, middle, unlike count and suffix. With prefix "A", middle
            // "B", suffix "C" and counts 9 and 5 this gives "A9B5C".
            String summary = new StringBuilder(String.valueOf(string)).append(this.likeNum).append(string2).append(this.unlikeNum).append(string3).toString();
            SpannableString spannableString = new SpannableString(summary);
            // The whole text is black, then the two counts are colored red. Their ranges are found
            // with indexOf, so in "A9B5C" they are 1 to 2 ("9") and 3 to 4 ("5"). This relies on
            // the middle and suffix strings not appearing earlier in the text.
            spannableString.setSpan(new ForegroundColorSpan(Color.rgb(0, 0, 0)), 0, summary.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.rgb(209, 61, 75)), string.length(), summary.indexOf(string2), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan countSpan = new ForegroundColorSpan(Color.rgb(209, 61, 75));
            int indexOf = summary.indexOf(string2);
            spannableString.setSpan(countSpan, string2.length() + indexOf, summary.indexOf(string3), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.summaryText.setText(spannableString);
            return;
        }
        Object[] objArr4 = new Object[1];
        objArr4[0] = "显示点赞入口";
        setVisibilities(8, 0);
        // Taps go to the activity, which posts code 1 or 2 back to HbDetailUiHandler.
        this.unlikeButton.setOnClickListener(this.activity);
        this.likeButton.setOnClickListener(this.activity);
        if (layer == 1) {
            setButtonStates(true, false);
            // The highlighted side shows at least 1, so a chosen side never displays 0.
            if (this.likeNum <= 0) {
                this.likeNum = 1;
            }
        } else if (layer == 2) {
            setButtonStates(false, true);
            if (this.unlikeNum <= 0) {
                this.unlikeNum = 1;
            }
        } else {
            setButtonStates(false, false);
        }
        this.likeCountText.setText(new StringBuilder(String.valueOf(this.likeNum)).toString());
        TextView textView = this.unlikeCountText;
        StringBuilder append2 = new StringBuilder();
        append2.append(this.unlikeNum);
        textView.setText(append2.toString());
    }

    /**
     * The arguments are View visibility constants: 0 VISIBLE, 4 INVISIBLE, 8 GONE.
     */
    private void setVisibilities(int summaryVisibility, int buttonVisibility) {
        this.summaryText.setVisibility(summaryVisibility);
        this.likeButton.setVisibility(buttonVisibility);
        this.unlikeButton.setVisibility(buttonVisibility);
    }

    private void setButtonStates(boolean likeHighlight, boolean unlikeHighlight) {
        setLikeHighlight(likeHighlight);
        setUnlikeHighlight(unlikeHighlight);
    }

    private void setLikeHighlight(boolean isSelected) {
        if (isSelected) {
            this.likeCountText.setTextColor(Color.rgb(209, 62, 75));
        } else {
            this.likeCountText.setTextColor(Color.rgb(166, 166, 166));
        }

        if (isSelected) {
            this.likeIcon.setImageResource(ResourceIds.getDrawableId(ActionCodes.likeSelected));
        } else {
            this.likeIcon.setImageResource(ResourceIds.getDrawableId(ActionCodes.likeNormal));
        }
    }

    private void setUnlikeHighlight(boolean isSelected) {
        if (isSelected) {
            this.unlikeCountText.setTextColor(Color.rgb(209, 62, 75));
        } else {
            this.unlikeCountText.setTextColor(Color.rgb(166, 166, 166));
        }

        if (isSelected) {
            this.unlikeIcon.setImageResource(ResourceIds.getDrawableId(ActionCodes.unlikeSelected));
        } else {
            this.unlikeIcon.setImageResource(ResourceIds.getDrawableId(ActionCodes.unlikeNormal));
        }
    }

    /**
     * Applies one tap to the current choice. Tapping the chosen side cancels it (count minus 1,
     * choice 0). Tapping the other side switches (one count down, one up). With no choice,
     * including -1, 0 or 3, the tapped side is selected. The animation plays only when a side ends
     * up selected.
     */
    public final void onLikeClicked(int likeType) {
        TextView textView;
        StringBuilder stringBuilder;
        // Marks a change as pending, so the next sendLikeInfo call acts.
        likeState[3] = 1;
        if (likeState[1] == 1) {
            if (likeType == 1) {
                this.likeNum--;
                textView = this.likeCountText;
                stringBuilder = new StringBuilder();
                stringBuilder.append(this.likeNum);
                textView.setText(stringBuilder.toString());
                likeState[1] = 0;
                setLikeHighlight(false);
            } else if (likeType == 2) {
                this.likeNum--;
                this.unlikeNum++;
                textView = this.likeCountText;
                stringBuilder = new StringBuilder();
                stringBuilder.append(this.likeNum);
                textView.setText(stringBuilder.toString());
                textView = this.unlikeCountText;
                stringBuilder = new StringBuilder();
                stringBuilder.append(this.unlikeNum);
                textView.setText(stringBuilder.toString());
                likeState[1] = 2;
                setButtonStates(false, true);
                startLikeAnimation(2);
            }
        } else if (likeState[1] != 2) {
            if (likeType == 1) {
                this.likeNum++;

                textView = this.likeCountText;
                stringBuilder = new StringBuilder();
                stringBuilder.append(this.likeNum);
                textView.setText(stringBuilder.toString());
                likeState[1] = 1;
                setLikeHighlight(true);
                startLikeAnimation(1);
            } else if (likeType == 2) {
                this.unlikeNum++;
                textView = this.unlikeCountText;
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(this.unlikeNum);
                textView.setText(stringBuilder2.toString());
                likeState[1] = 2;
                setUnlikeHighlight(true);
                startLikeAnimation(2);
            }
        } else if (likeType == 2) {
            this.unlikeNum--;
            textView = this.unlikeCountText;
            stringBuilder = new StringBuilder();
            stringBuilder.append(this.unlikeNum);
            textView.setText(stringBuilder.toString());
            likeState[1] = 0;
            setUnlikeHighlight(false);
        } else if (likeType == 1) {
            this.unlikeNum--;
            this.likeNum++;
            textView = this.likeCountText;
            stringBuilder = new StringBuilder();
            stringBuilder.append(this.likeNum);
            textView.setText(stringBuilder.toString());
            textView = this.unlikeCountText;
            stringBuilder = new StringBuilder();
            stringBuilder.append(this.unlikeNum);
            textView.setText(stringBuilder.toString());
            likeState[1] = 1;
            setButtonStates(true, false);
            startLikeAnimation(1);
        }
    }

    /**
     * Each call creates a new LikeAnimator for the chosen side over both buttons.
     */
    private void startLikeAnimation(int like) {
        Object[] objArr = new Object[1];
        objArr[0] = "开始动画，like:" + like;
        new LikeAnimator(this, like, this.likeButton, this.unlikeButton).play();
    }

    /**
     * The controller argument is not used; the ID is resolved through ResourceIds only.
     */
    static int getViewId(HbLikeController controller, int id) {
        return ResourceIds.getViewId(id);
    }

    /**
     * Writes one int into a private preferences file whose name is a fixed prefix plus name.
     * commit writes synchronously, and its result is ignored.
     */
    static void saveLikeState(Context context, String name, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.tencent.tenpay.android." + name, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Flushes a pending choice. It acts only when a tap happened since the last flush and the
     * current choice is known, and the flag is cleared first so repeated calls send once.
     */
    public static void sendLikeInfo(Context context, String str, String str2, String str3, String str4, int baseVersion, int errorCode, String str5, ResultReceiver resultReceiver) {
        (new Object[1])[0] = new StringBuilder("").append(likeState[1]).append(",准备发送点赞信息").append(likeState[2]).toString();
        if (likeState[3] == 1 && likeState[1] != -1) {
            String str6;
            String str8;
            likeState[3] = 0;
            // A choice that differs from the saved one is saved first and written by
            // LikeSyncThread.
            if (likeState[1] != likeState[0]) {
                likeState[0] = likeState[1];
                str6 = new String(str2);
                str8 = new String(str);
                new LikeSyncThread(context, str6, str8, likeState[1]).start();
            }
            // A choice that differs from the server's becomes the new server value before the
            // request is built; that value is not restored if the request is not sent.
            if (likeState[1] != likeState[2] && likeState[1] != -1) {
                likeState[2] = likeState[1];
                String[] keys = new String[]{"like"};
                // A cancel goes out as 3 and is also left in likeState[1], so afterwards the
                // current choice is 3 while the server slot holds 0.
                if (likeState[1] == 0) {
                    likeState[1] = 3;
                }
                String[] values = new String[]{String.valueOf(likeState[1])};
                str6 = new String(str2);
                str8 = new String(str);
                // Null ids and token become empty strings so the request builder and the sender
                // never receive null.
                String str7 = new String(str3 == null ? "" : str3);
                str3 = new String(str4 == null ? "" : str4);
                str4 = new String(str5 == null ? "" : str5);
                JSONObject requestJson = HbDetailActivity.buildRequestJson(keys, values, str8, str6, str7, str3, errorCode);
                // If no JSON could be built, nothing is sent.
                if (requestJson != null) {
                    HongbaoUrlBuilder hongbaoUrlProvider = new HongbaoUrlBuilder();
                    Object[] objArr = new Object[1];
                    objArr[0] = "mPayTokenId是否空" + Utils.isEmpty(str4);
                    objArr = new Object[1];
                    objArr[0] = "mUin是否空" + Utils.isEmpty(str6);
                    objArr = new Object[1];
                    objArr[0] = "发送点赞信息";
                    // Sends request type 8 with the token, the base version as text and the uin;
                    // the outcome is delivered to resultReceiver.
                    hongbaoUrlProvider.sendRequest(context, 8, requestJson, str4, Integer.toString(baseVersion), str6, resultReceiver);
                }
            }
        }
    }
}
