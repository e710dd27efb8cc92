/*
 * Shows an opened merchant red packet: onCreate builds the layout, binds views, then parses the
 * "detailinfo" intent extra and fills the sender, wish text and amount. Icon and banner images
 * load off the UI thread through two AsyncTasks that write into this activity's protected image
 * fields. The back button (and the hardware back key, routed to it) reports, returns an empty
 * result through sendCallback and finishes. Tapping the amount opens the balance screen only after
 * an amount has been shown.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.AnimRes;
import com.gardatec.android.qqplugin.util.IdRes;
import com.gardatec.android.qqplugin.util.LayoutRes;
import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class GrapMchHbActivity extends TenpayUtilActivity {

    /**
     * Returned by getProcessType, so this value is passed to every ReportUtil.report call here.
     */
    protected int mProcessFlag = 151;
    protected TextView mBackBtn;

    protected LinearLayout mSendMoreLayout;
    protected ImageView mSenderIcon;
    protected TextView mSenderInfo;
    protected TextView mWishWord;
    protected TextView mHBCount;
    protected TextView mHBCountYuan;
    protected TextView mHBAddedToYue;
    protected ImageView mMchBgImg;
    /**
     * Pixel size passed by LoadQQIconTask to both the face and the default-face loaders.
     */
    static int iconSize = 240;
    /**
     * Set by onKeyDown before it clicks the back button, so the click listener can report
     * "keyback" rather than "back"; nothing resets it.
     */
    boolean backFromKey;

    @Override
    protected int getProcessType() {
        return mProcessFlag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.IgetImmersiveConfig().mStatusColor = 0xffd13d4b;
        this.getWindow().setWindowAnimations(ResourceUtil.getStyle(mContext, AnimRes.hbWindowAnim));
        // Layout must be set before initViews, and initViews must run before processRefreshHb,
        // because showResult writes to the bound views.
        setContentView(ResourceUtil.getLayout(mContext, LayoutRes.grapMchHb));
        initViews();
        String detailInfo = getIntent().getStringExtra("detailinfo");

        // With an empty or missing extra, nothing is parsed and the views keep their layout
        // defaults.
        if (!Utils.isEmpty(detailInfo)) {
            Logger.log("CFT", "detailinfo received is " + detailInfo);
            processRefreshHb(detailInfo);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backFromKey = true;
            // Reuses the back button's listener so both exits report, send the callback and finish
            // the same way; returning true consumes the key.
            mBackBtn.performClick();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    protected void processRefreshHb(String detailInfo) {
        try {
            JSONObject jsonInfo = new JSONObject(detailInfo);
            if (jsonInfo != null) {
                // optString yields "" for an absent key, so missing fields show as empty rather
                // than failing.
                String sender_name = jsonInfo.optString("send_name");
                String wishing = jsonInfo.optString("wishing");
                String amount = jsonInfo.optString("amount");
                String mch_icon = jsonInfo.optString("mch_icon");
                String mch_top_img = jsonInfo.optString("mch_top_img");
                String send_uin = jsonInfo.optString("send_uin");
                // optInt gives 0 when "channel" is absent, which matches neither case below, so
                // nothing is shown.
                int channel = jsonInfo.optInt("channel");
                Logger.log("CFT", "SEND CHANNEL IS " + channel);
                // shown only when the channel is 4, or has bit 4 set and is above 8
                if (channel == 4 ||
                        (channel & 4) > 0 && channel > 8) {
                    showResult(sender_name, wishing, amount, send_uin, mch_icon, mch_top_img);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON only prints the trace; the screen stays unfilled.
            e.printStackTrace();
        }
    }

    private void showResult(String sender_name, String wishing, String amount, String send_uin,
                            String mch_icon, String mch_top_img) {

        ReportUtil.report(this.mUin, getProcessType(), "redpackets.opened.show", "", "", 2, "", mCallbackReceiver);
        String sInfo = String.format(ResourceUtil.getString(mContext, ResourceIds.senderInfoFormat), sender_name);
        // The 160 and 224 limits are passed to Utils.fitTextToWidth together with each view's own
        // Paint.
        String tempInfo = Utils.fitTextToWidth(mContext, sInfo, 160, mSenderInfo.getPaint());
        mSenderInfo.setText(tempInfo);
        // Cleared first so an empty wish leaves the line blank instead of keeping layout text.
        mWishWord.setText("");
        if (!TextUtils.isEmpty(wishing)) {
            tempInfo = Utils.fitTextToWidth(mContext, wishing, 224, mWishWord.getPaint());
            mWishWord.setText(tempInfo);
        }

        if (!TextUtils.isEmpty(amount)) {
            mHBCount.setText(Utils.formatAmount(amount));
            // Making mHBAddedToYue visible also enables the amount click that opens the balance
            // screen.
            mHBCountYuan.setVisibility(View.VISIBLE);
            mHBAddedToYue.setVisibility(View.VISIBLE);
            ReportUtil.report(this.mUin, getProcessType(), "redpackets.opened.success", "", "", 2, "", mCallbackReceiver);
        }

        // Both loads run in the background and only touch the views in onPostExecute; blank keys
        // are handled inside the tasks.
        new LoadQQIconTask(this).execute(mch_icon);
        new LoadAdImageTask(this).execute(mch_top_img);
    }

    private void initViews() {

        TextView wrap_tit = (TextView) findViewById(ResourceUtil.getId(mContext, IdRes.title));
        wrap_tit.setText("QQ红包");

        mBackBtn = (TextView) findViewById(ResourceUtil.getId(mContext, IdRes.backBtn));
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backFromKey) {
                    ReportUtil.report(mUin, getProcessType(), "theme.grap.keyback",
                            "", "", 2, "", mCallbackReceiver);
                } else {
                    ReportUtil.report(mUin, getProcessType(), "theme.grap.back",
                            "", "", 2, "", mCallbackReceiver);
                }
                Bundle response = new Bundle();
                response.putString("retmsg", "");
                // Result code 0 with an empty "retmsg" is sent before finish, on both the key and
                // button paths.
                sendCallback(0, response);
                GrapMchHbActivity.this.finish();
            }
        });

        mSendMoreLayout = (LinearLayout) findViewById(ResourceUtil.getId(mContext, IdRes.sendMoreLayout));
        mSendMoreLayout.setClickable(true);
        mSendMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportUtil.report(GrapMchHbActivity.this.mUin, getProcessType(), "redpackets.opened.send",
                        "", "", 2, "", mCallbackReceiver);
                Intent intent = new Intent();
                // The extra_data sent is an empty JSON object, serialized as "{}".
                JSONObject jo = new JSONObject();
                intent.putExtra("come_from", 2);
                intent.putExtra("extra_data", jo.toString());
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The intent is resolved against getOutActivity's package and started from that
                // activity, not from this one.
                intent.setClassName(getOutActivity(), "com.tencent.mobileqq.activity.dorrario.SendHbActivity");
                getOutActivity().startActivity(intent);
            }
        });

        mSenderIcon = (ImageView) findViewById(ResourceUtil.getId(mContext, IdRes.senderIcon));
        mSenderInfo = (TextView) findViewById(ResourceUtil.getId(mContext, IdRes.senderInfo));
        mWishWord = (TextView) findViewById(ResourceUtil.getId(mContext, IdRes.wishWord));
        mHBCount = (TextView) findViewById(ResourceUtil.getId(mContext, IdRes.hbCount));
        mHBCountYuan = (TextView) findViewById(ResourceUtil.getId(mContext, IdRes.hbCountYuan));
        // The listener reads mHBAddedToYue at click time, so assigning that field a few lines
        // later is fine: clicks can only arrive after initViews returns.
        mHBCount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (mHBAddedToYue.getVisibility() == View.VISIBLE) {
                    ReportUtil.report(mUin, getProcessType(), "redpackets.opened.balance", "", "", 2, "", mCallbackReceiver);
                    Intent intent = new Intent(GrapMchHbActivity.this, MyBalanceActivity.class);
                    startActivity(intent);
                }
            }
        });
        mHBAddedToYue = (TextView) findViewById(ResourceUtil.getId(mContext, IdRes.hbAddedToYue));
        mMchBgImg = (ImageView) findViewById(ResourceUtil.getId(mContext, IdRes.mchBgImg));
    }

}
