/*
 * Shows a wallet screen with the user's balance and a confirm button that starts the bank-binding
 * flow, returning RESULT_OK to its caller only if that flow succeeds. initView lays out the screen
 * from the intent's "balance" extra and then calls loadBalance, which either uses the cached
 * balance or sends a request. onBLCallback fills many inherited fields (skey, trans_seq, fees,
 * names, server address) from that response. Back button, back key and confirm each send a report
 * event before leaving the screen.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.request.PayRequestBuilderHolder;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.util.AnimRes;
import com.gardatec.android.qqplugin.util.BalanceCache;
import com.gardatec.android.qqplugin.util.IdRes;
import com.gardatec.android.qqplugin.util.LayoutRes;
import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class HbNewUserActivity extends NetBaseActivity implements android.view.View.OnClickListener
{
    protected ProgressBar mProgressBar;
    protected TextView mBackBtn, mTitleTV, mBalanceTextView;
    protected Button mConfirmBtn;
    protected boolean mIsBackKeyPressed;

    /**
     * Request code for BindBankActivity, checked again in onActivityResult to tell that flow's
     * result apart from others.
     */
    public static int HB_ShiMing_BIND_RESULT_CODE = 5002;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set before initView so the window animation applies as soon as the screen appears.
        getWindow().setWindowAnimations(ResourceUtil.getStyleId(mContext, AnimRes.WINDOW_ANIM));
        initView();
    }

    @Override
    protected int getProcessType()
    {
        // Passed to every ReportUtil.report call here, so all events from this screen carry the
        // same process type.
        return 130;
    }

    protected void initView()
    {
        setContentView(ResourceUtil.getLayoutId(mContext, LayoutRes.HB_NEW_USER_ACTIVITY));

        mBackBtn = (TextView) findViewById(ResourceUtil.getId(mContext, IdRes.BACK_BUTTON));
        mBackBtn.setText(ResourceUtil.getStringId(mContext, ResourceIds.BACK_TEXT));
        mBackBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The flag is set only in onKeyDown, so the hardware back key and a tap on the
                // on-screen button produce different report events through the same listener.
                if(mIsBackKeyPressed)
                    ReportUtil.report(mUin, getProcessType(), "identify.big.keyback", "", "", 2, "", mCallbackReceiver);
                else
                    ReportUtil.report(mUin, getProcessType(), "identify.big.back", "", "", 2, "", mCallbackReceiver);
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

        mTitleTV = (TextView) findViewById(ResourceUtil.getId(mContext, IdRes.TITLE));
        mTitleTV.setText(ResourceUtil.getStringId(mContext, ResourceIds.HB_NEW_USER_TITLE));

        mProgressBar = (ProgressBar) findViewById(ResourceUtil.getId(mContext, IdRes.PROGRESS_BAR));

        String balanceStr = getIntent().getStringExtra("balance");
        mBalanceTextView = (TextView) findViewById(ResourceUtil.getId(mContext, IdRes.BALANCE_TEXT));
        // Shows the balance passed by the caller first; loadBalance may then replace it with a
        // cached or fetched value.
        mBalanceTextView.setText(Utils.formatFee(balanceStr)+"元");


        mConfirmBtn = (Button) findViewById(ResourceUtil.getId(mContext, IdRes.CONFIRM_BUTTON));
        mConfirmBtn.setOnClickListener(this);
        mConfirmBtn.setEnabled(true);

        // The show event is sent once per initView, before any balance request goes out.
        ReportUtil.report(mUin, getProcessType(), "identify.big.show", "", "", 2, "", mCallbackReceiver);

        loadBalance();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Routes the back key through the back button's listener so both paths report, cancel and
        // finish the same way.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            mIsBackKeyPressed = true;
            mBackBtn.performClick();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * A cache hit updates the text and sends no request; with a cache hit but an empty "balance",
     * the intent's value stays on screen and no request is sent either.
     */
    private void loadBalance()
    {
        JSONObject jo_cache = BalanceCache.getInstance().getCachedBalance(mContext);
        if(jo_cache != null)
        {
            String balance = jo_cache.optString("balance");
            if (!TextUtils.isEmpty(balance))
            {
                mBalanceTextView.setText(Utils.formatFee(balance) + "元");
            }
        }
        else {
            // Made visible here only; the callbacks hide it once the request completes or fails.
            mProgressBar.setVisibility(View.VISIBLE);
            JSONObject jo = new JSONObject();
            try
            {
                jo.putOpt("uin", mUin);
                // Loads the stored wallet skey and expiry into mSkey and mSkeyExpireTime so the
                // check below can use them.
                loadDefaultSkey();
                // Fall back to the QQ skey when no valid wallet skey is cached
                if(TextUtils.isEmpty(mSkey) || 0 == mSkeyExpireTime) {
                    Random rand = new Random();
                    // Math.abs(Integer.MIN_VALUE) stays negative, but that value is divisible by
                    // 16, so the sequence is always 0 to 15.
                    mTrans_seq_Wallet = Math.abs(rand.nextInt()) % 16;
                    jo.putOpt("skey", mQqSkey);
                    jo.putOpt("skey_type", mQqSkeyType);
                } else {
                    jo.put("skey", mSkey);
                    jo.putOpt("skey_type", "0");
                }
                jo.put("trans_seq", mTrans_seq_Wallet);
            }
            catch (JSONException e)
            {
                // On a JSON error the request is still sent, with whatever fields were added
                // before the failure.
                e.printStackTrace();
            }
            // 6 is the same code onBLCallback compares against to pick out this balance response.
            sendActivityRequestWithoutLoading(6, jo, PayRequestBuilderHolder.className);
        }
    }

    @Override
    public void onBLCallback(final String command, final int resultCode, final JSONObject data)
    {
        // The base class runs first; the UI work is then posted to mHandler so views change on the
        // handler's thread, not the caller's.
        super.onBLCallback(command, resultCode, data);
        if (mHandler != null)
        {
            mHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (mProgressBar != null)
                    {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    // Only the balance response built in loadBalance is handled; other commands
                    // and result codes just hide the progress bar.
                    if (PayRequestBuilderHolder.className.equals(command) && resultCode == 6)
                    {
                        String balance = data.optString("balance");
                        if (!TextUtils.isEmpty(balance))
                        {
                            mBalanceTextView.setText(Utils.formatFee(balance) + "元");
                        }
                        try
                        {
                            // Stores the server-minus-device clock offset in seconds, for example
                            // a server time of 5000 and a device time of 4990 give 10.
                            mTimestamp = Long.parseLong(data.optString("time_stamp")) - System.currentTimeMillis() / 1000;
                        }
                        catch (NumberFormatException e)
                        {
                            // keep the previous offset
                        }
                        mBargainorName = data.optString("bargainor_true_name");
                        mGoodsName = data.optString("desc");
                        mTotalFee = data.optString("total_fee");
                        mCardID = data.optString("creditcard_id");
                        mTrueName = data.optString("purchaser_true_name");
                        mUserAttr = data.optInt("user_attr");
                        mCacheVer = data.optString("interf_cache_ver");
                        mUserCertType = data.optInt("cert_user");
                        final String skey = data.optString("skey");
                        if (!TextUtils.isEmpty(skey))
                        {
                            // A non-empty skey in the response replaces the one sent, and the
                            // returned trans_seq replaces the random value chosen in loadBalance.
                            mSkey = skey;
                            mTrans_seq_Wallet = data.optInt("trans_seq");
                            Logger.debug("CFT", "transeq from dorrario is " + mTrans_seq_Wallet);
                            int skeyExpire = data.optInt("skey_expire");
                            if(0 != skeyExpire) {
                                // 1000L keeps the multiplication in long, so 7200 seconds adds
                                // 7,200,000 ms without int overflow; with skey_expire 0 the key is
                                // kept in memory but not saved.
                                mSkeyExpireTime = System.currentTimeMillis() + skeyExpire * 1000L;
                                saveDefaultSkey(mSkeyExpireTime, mSkey, mTrans_seq_Wallet);
                            }
                        }
                        mPassFlag = data.optString("pass_flag");
                        final String domain = data.optString("domain_name");
                        if (!TextUtils.isEmpty(domain))
                        {
                            // Changes the address used by later requests only when the response
                            // names a domain.
                            setServerAddr(domain);
                        }
                        // Runs after mCacheVer has been set from "interf_cache_ver" above.
                        checkCacheVersion();
                    }
                }
            });
        }
    }

    @Override
    public void onBLCallbackError(final String command, final int resultCode, final JSONObject data)
    {
        super.onBLCallbackError(command, resultCode, data);
        if (mHandler != null)
        {
            mHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (mProgressBar != null)
                    {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    // Shows an error dialog built from the failed command, result code and
                    // response data, using mEnterType.
                    PayHelper.showErrorDialog(HbNewUserActivity.this.mContext, command, resultCode, data, mEnterType);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful return from the bind flow closes this screen with RESULT_OK; any other
        // result leaves it open.
        if (resultCode == RESULT_OK && requestCode == HB_ShiMing_BIND_RESULT_CODE) {

            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View arg0)
    {
        // The back button has its own listener, so the confirm button is the only view that
        // reaches this method.
        if(arg0.getId() == ResourceUtil.getId(mContext, IdRes.CONFIRM_BUTTON))
        {
            ReportUtil.report(mUin, getProcessType(), "identify.big.go", "", "", 2, "", mCallbackReceiver);
            Intent intent = new Intent(HbNewUserActivity.this, BindBankActivity.class);
            intent.putExtra("IsShiMing", true);
            intent.putExtra("IsIdVerifyValid", true);
            intent.putExtra("FromHBShiMing", true);
            // Replaces the user_attr value taken from the balance response before the bind flow
            // starts.
            mUserAttr = 3;
            startActivityForResult(intent, HB_ShiMing_BIND_RESULT_CODE);
        }
    }
}
