/*
 * Shows a portrait, title-less screen that lists payment sources for a QR payment: a balance card
 * at the top, then one card per bound bank taken from the intent's "bind_banks" JSON array.
 * Tapping a card reports a "pay.choose.get" event, returns RESULT_OK with an "index" extra (0 for
 * the balance card, bank position plus one for a bank) and finishes. The on-screen back button and
 * the hardware back key both finish without setting a result, and each sends its own report event.
 * Report calls use fields inherited from TenpayUtilActivity, such as mUin, mPayTokenId and
 * mTotalFee.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardatec.android.qqplugin.control.PayTypeCard;
import com.gardatec.android.qqplugin.util.BankImageUtil;
import com.gardatec.android.qqplugin.util.DrawableRes;
import com.gardatec.android.qqplugin.util.IdRes;
import com.gardatec.android.qqplugin.util.LayoutRes;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseQrPayTypeActivity extends TenpayUtilActivity {
    protected TextView mBackBtn;
    protected TextView mProductTxt;
    protected TextView mPriceTxt;
    protected LinearLayout mNewCardLayout;
    protected LinearLayout mListLayout;

    /**
     * Set only by onKeyDown just before it simulates a back-button click, so the shared listener
     * can tell "keyback" from "cancel"; nothing here clears it again.
     */
    protected boolean mBackKeyPressed;
    protected int mPassFlag;
    /**
     * Stays 0 when the activity has no intent; otherwise it comes from the "ProcessType" extra,
     * defaulting to 2.
     */
    private int processType;

    @Override
    public int getProcessType() {
        return processType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws at
        // runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setProgressBarIndeterminateVisibility(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Every layout, view, string and drawable id in this screen is looked up through
        // ResourceUtil with mContext.
        setContentView(ResourceUtil.getLayoutId(mContext, LayoutRes.choosePayType));

        TextView titleView = (TextView) findViewById(ResourceUtil.getViewId(mContext, IdRes.title));
        titleView.setText(ResourceUtil.getStringId(mContext, ResourceIds.chooseTitle));

        mBackBtn = (TextView) findViewById(ResourceUtil.getViewId(mContext, IdRes.backButton));
        mBackBtn.setText(ResourceUtil.getStringId(mContext, ResourceIds.backText));
        mBackBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The same listener handles both back paths, so this flag is the only way to tell
                // which report event to send.
                if (mBackKeyPressed) {
                    ReportUtil.report(mUin, getProcessType(), "pay.choose.keyback", mPayTokenId, mTotalFee, mComeFrom,
                            mAppInfo, mCallbackReceiver);
                } else {
                    ReportUtil.report(mUin, getProcessType(), "pay.choose.cancel",
                            mPayTokenId, mTotalFee, mComeFrom, mAppInfo,
                            mCallbackReceiver);
                }
                finish();
            }
        });

        mProductTxt = (TextView) findViewById(ResourceUtil.getViewId(mContext, IdRes.productText));
        mPriceTxt = (TextView) findViewById(ResourceUtil.getViewId(mContext, IdRes.priceText));
        TextView selectBank = (TextView) findViewById(ResourceUtil.getViewId(mContext, IdRes.selectBank));
        // The select-bank label and the new-card section are hidden, so only sources passed in the
        // intent are offered.
        selectBank.setVisibility(View.GONE);

        mNewCardLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(mContext, IdRes.newCardLayout));
        mNewCardLayout.setVisibility(View.GONE);

        Intent i = getIntent();
        if (i != null) {
            processType = i.getIntExtra("ProcessType", 2);

            LinearLayout infoLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(mContext, IdRes.infoLayout));
            infoLayout.setVisibility(View.GONE);

            mListLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(mContext, IdRes.listLayout));
            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // One LayoutParams instance is shared by every card, giving each a 20-pixel top
            // margin, since setMargins takes pixels.
            cardParams.setMargins(0, 20, 0, 0);

            String bindBanksStr = i.getStringExtra("bind_banks");
            JSONArray bindBanks = null;
            // If parsing fails, total stays 0, so no bank cards are added and only the balance
            // card is shown.
            int total = 0;
            try {
                bindBanks = new JSONArray(bindBanksStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (bindBanks != null) {
                total = bindBanks.length();
            }

            for (int j = 0; j < total; j++) {
                JSONObject bank = bindBanks.optJSONObject(j);
                String bankCode = bank.optString("image_id", "todo");

                PayTypeCard curCard = new PayTypeCard(mContext);
                String bankName = bank.optString("bank_name");
                // A card_type of "D" appends the savings-card suffix and any other value appends
                // the credit-card suffix. For example, bank_name "X", type "D" and tail "1234"
                // give "X储蓄卡(" + prefix + "1234)".
                String bankTitle = "D".equals(bank.optString("card_type")) ? bankName + "储蓄卡" : bankName + "信用卡";
                StringBuilder titleBuilder = new StringBuilder();
                titleBuilder.append(bankTitle);
                if (!TextUtils.isEmpty(bank.optString("card_tail"))) {
                    titleBuilder.append("(");
                    titleBuilder.append(getString(ResourceUtil.getStringId(mContext, ResourceIds.cardTailPrefix)));
                    titleBuilder.append(bank.optString("card_tail"));
                    titleBuilder.append(")");
                }
                curCard.setTitle(titleBuilder.toString());
                curCard.setEnabled(true);

                curCard.setLogoId(bankCode, false);

                int backgroundId = BankImageUtil.getInstance(mContext).getBankCardBackgroundId(bankCode);
                curCard.setBackgroundId(backgroundId);
                // Bank cards are reported from index 1; index 0 is the balance card
                final int index = j;
                curCard.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        ReportUtil.report(mUin, getProcessType(), "pay.choose.get",
                                mPayTokenId, mTotalFee, mComeFrom, mAppInfo,
                                mCallbackReceiver);
                        Intent i = new Intent();
                        i.putExtra("index", index + 1);
                        setResult(RESULT_OK, i);
                        finish();
                    }
                });
                mListLayout.addView(curCard, cardParams);

            }
            // The balance card is built after the loop but inserted at position 0 below, so it
            // sits above the bank cards and matches result index 0.
            PayTypeCard purseCard = new PayTypeCard(mContext);

            int purseLogoId = ResourceUtil.getDrawableId(mContext, DrawableRes.purseLogo);
            purseCard.setLogoId(purseLogoId);

            StringBuilder titleBuilder = new StringBuilder();
            titleBuilder.append(getString(ResourceUtil.getStringId(mContext, ResourceIds.purseTitle)));

            StringBuilder purseMoneyBuilder = new StringBuilder();
            purseMoneyBuilder.append("(");
            // The balance string comes straight from the "balance" extra, and the unit text is
            // appended after the formatted amount, all inside parentheses.
            purseMoneyBuilder.append(Utils.formatMoney(i.getStringExtra("balance"), 0));
            purseMoneyBuilder.append(getString(ResourceUtil.getStringId(mContext, ResourceIds.balanceUnit)));
            purseMoneyBuilder.append(")");
            titleBuilder.append(purseMoneyBuilder.toString());
            purseCard.setTitle(titleBuilder.toString());
            purseCard.setEnabled(true);
            purseCard.setSubTitle(ResourceUtil.getStringId(mContext, ResourceIds.purseSubTitle));
            int paylogoBg = ResourceUtil.getDrawableId(mContext, DrawableRes.purseBackground);
            purseCard.setBackgroundId(paylogoBg);
            purseCard.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    ReportUtil.report(mUin, 1, "pay.choose.get",
                            mPayTokenId, mTotalFee, mComeFrom, mAppInfo,
                            mCallbackReceiver);
                    Intent i = new Intent();
                    // Index 0 means the balance card was chosen.
                    i.putExtra("index", 0);
                    setResult(RESULT_OK, i);
                    finish();
                }
            });

            // Inserting at position 0 puts this card first even though it is added last; every
            // card uses the same spaced params.
            mListLayout.addView(purseCard, 0, cardParams);

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key stops the default handling, so finishing happens only
        // through the button listener.
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mBackKeyPressed = true;
            // performClick sends the hardware back key through the button's listener, which
            // reports "pay.choose.keyback" and finishes.
            mBackBtn.performClick();

        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including a return from the background, so "pay.choose.show"
        // can be reported more than once for one screen.
        ReportUtil.report(mUin, getProcessType(), "pay.choose.show", mPayTokenId, mTotalFee,
                mComeFrom, mAppInfo, mCallbackReceiver);
    }
}
